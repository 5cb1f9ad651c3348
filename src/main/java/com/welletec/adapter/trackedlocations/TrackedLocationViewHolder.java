/*
 * Shows one tracked location row. The constructor binds the row's views, bind fills in the name
 * and wires the untrack button, and the adapter hands in the click listener once, when the holder
 * is created.
 */
package com.welletec.adapter.trackedlocations;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.adapter.ViewHolder;
import com.welletec.adapter.ViewModel;

public class TrackedLocationViewHolder extends ViewHolder {

    @Bind(R.id.name) TextView name;
    @Bind(R.id.untrack_location) View untrackLocationButton;

    private TrackedLocationsAdapter.OnUntrackLocationClickListener onUntrackLocationClickListener;

    public TrackedLocationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(final ViewModel viewModel) {
        // The cast means only TrackedLocationViewModel items may be bound here; any other
        // ViewModel throws ClassCastException.
        final TrackedLocationViewModel trackedLocationViewModel = (TrackedLocationViewModel) viewModel;
        name.setText(trackedLocationViewModel.name);
        // A new click listener is set on each bind, so a recycled holder reports the id of its
        // current item. The listener field is read at click time, so a null listener makes the
        // click do nothing.
        untrackLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUntrackLocationClickListener != null) {
                    onUntrackLocationClickListener.onUntrackClicked(trackedLocationViewModel.id);
                }
            }
        });
    }

    public void bindOnUntrackLocationClickListener(
            TrackedLocationsAdapter.OnUntrackLocationClickListener onUntrackLocationClickListener) {
        this.onUntrackLocationClickListener = onUntrackLocationClickListener;
    }

}
