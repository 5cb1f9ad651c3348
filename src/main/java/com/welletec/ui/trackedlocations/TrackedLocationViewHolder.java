/*
 * One row of the tracked locations list: it shows a location's name and, when the untrack button
 * is tapped, passes the row's position to the listener that the adapter gave it. The listener is
 * read at click time, not at bind time, so it only needs to be set before the tap.
 */
package com.welletec.ui.trackedlocations;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;

class TrackedLocationViewHolder extends ViewHolder {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.untrack_location)
    View untrackLocationButton;

    private TrackedLocationsAdapter.OnUntrackLocationClickListener onUntrackLocationClickListener;

    TrackedLocationViewHolder(ViewGroup viewGroup) {
        super(viewGroup, 2131493001);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(ViewModel viewModel) {
        // The adapter creates this holder only for the LOCATION view type, so the cast holds; any
        // other model would throw ClassCastException.
        final TrackedLocationViewModel trackedLocationViewModel = (TrackedLocationViewModel) viewModel;

        name.setText(trackedLocationViewModel.name);
        // A new click handler replaces the old one on each bind. The position is read when the tap
        // happens, so it stays correct after earlier rows are removed; it is NO_POSITION (-1) if
        // the holder is no longer bound.
        untrackLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUntrackLocationClickListener != null) {
                    onUntrackLocationClickListener.onUntrackClicked(getAdapterPosition());
                }
            }
        });
    }

    public void bindOnUntrackLocationClickListener(TrackedLocationsAdapter.OnUntrackLocationClickListener onUntrackLocationClickListener) {
        this.onUntrackLocationClickListener = onUntrackLocationClickListener;
    }

}
