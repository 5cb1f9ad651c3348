/*
 * Shows a button that opens the venue's website by passing the address to the adapter's click
 * listener when pressed. The button is hidden when the view model has no website.
 */
package com.welletec.ui.event;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;

class VisitVenueViewHolder extends ViewHolder {

    @BindView(R.id.venue_button)
    Button venueButton;

    /**
     * Set by bindClickListener, which must be called before the button is pressed, because onClick
     * calls this listener without a null check.
     */
    EventAdapter.VisitVenueClickListener visitVenueClickListener;

    VisitVenueViewHolder(ViewGroup parent) {
        super(parent, R.layout.list_item_visit_venue_view);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(ViewModel viewModel) {
        final VisitVenueViewModel venueViewModel = (VisitVenueViewModel) viewModel;
        // isEmpty treats both null and "" as no website; a hidden button may keep an earlier
        // listener but cannot be pressed.
        if (TextUtils.isEmpty(venueViewModel.website)) {
            venueButton.setVisibility(View.GONE);
        } else {
            venueButton.setVisibility(View.VISIBLE);
            venueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    visitVenueClickListener.onVisitVenueClicked(venueViewModel.website);
                }
            });
        }
    }

    public void bindClickListener(EventAdapter.VisitVenueClickListener visitVenueClickListener) {
        this.visitVenueClickListener = visitVenueClickListener;
    }
}
