package com.welletec.adapter.metroarea;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welletec.adapter.ViewHolder;
import com.welletec.adapter.ViewModel;

public class MetroAreaViewHolder extends ViewHolder {

    TextView name;

    /**
     * ButterKnife fills name here. bind expects a MetroAreaViewModel and throws ClassCastException
     * for anything else.
     */
    public MetroAreaViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(ViewModel aViewModel) {
        MetroAreaViewModel viewModel = (MetroAreaViewModel) aViewModel;

        name.setText(viewModel.name);
        name.setSelected(viewModel.isSelected);
    }
}
