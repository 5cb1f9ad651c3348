/*
 * Binds one metro area row, passing the parent and layout id to the shared ViewHolder base; each
 * bind copies a model's name and selected flag onto one text view.
 */
package com.welletec.ui.locationpicker;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;

public class MetroAreaViewHolder extends ViewHolder {

    TextView name;

    /**
     * ButterKnife fills name here. bind expects a MetroAreaViewModel and throws ClassCastException
     * for anything else.
     */
    public MetroAreaViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        // Runs after super so that itemView exists for the view lookup.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(ViewModel aViewModel) {
        MetroAreaViewModel viewModel = (MetroAreaViewModel) aViewModel;

        name.setText(viewModel.name);
        // Set on every bind so that a recycled row never keeps an earlier area's selection.
        name.setSelected(viewModel.isSelected);
    }
}
