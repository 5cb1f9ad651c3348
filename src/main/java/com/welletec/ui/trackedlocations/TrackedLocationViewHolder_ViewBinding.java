/*
 * Fills the holder's name text view and untrack button from its item view, and fails if either id
 * is missing. unbind() clears those fields and the target, so a second call does nothing.
 */
package com.welletec.ui.trackedlocations;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class TrackedLocationViewHolder_ViewBinding<T extends TrackedLocationViewHolder> implements Unbinder {
    protected T target;

    public TrackedLocationViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException if the layout lacks the id, so a layout
        // without these views fails at construction.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.untrackLocationButton = Utils.findRequiredView(source, R.id.untrack_location, "field 'untrackLocationButton'");
    }

    @Override
    public void unbind() {
        if (target != null) {
            target.name = null;
            target.untrackLocationButton = null;
            target = null;
        }
    }
}
