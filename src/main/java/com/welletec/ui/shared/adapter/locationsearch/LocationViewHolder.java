/*
 * Holds one location row: it inflates a dark or light layout, shows the model's display name and,
 * when asked, wires row clicks to report the model's id.
 */
package com.welletec.ui.shared.adapter.locationsearch;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.L;

class LocationViewHolder extends ViewHolder {

    @BindView(R.id.location_name)
    TextView locationName;

    LocationViewHolder(ViewGroup parent, boolean isLayoutDark) {
        // The flag only chooses between two layout resources; ButterKnife binding must follow
        // super so that itemView exists.
        super(parent, isLayoutDark ? 2131492988 : 2131492987);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(ViewModel viewModel) {
        final LocationViewModel model = (LocationViewModel) viewModel;
        locationName.setText(model.name.toString(itemView.getContext()));
    }

    public void bindOnClickListener(ViewModel viewModel, LocationSearchAdapter.OnItemLocationClickListener listener) {
        final LocationViewModel model = (LocationViewModel) viewModel;
        // Each call replaces the previous listener, so a recycled row reports the id of the item
        // it now shows; with a null listener, clicks do nothing.
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                L.trace("location clicked: " + model.id);
                listener.onLocationClicked(model.id);
            }
        });
    }
}
