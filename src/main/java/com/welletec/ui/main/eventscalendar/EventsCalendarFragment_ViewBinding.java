/*
 * Sets the fragment's recyclerView from the inflated layout when ButterKnife.bind runs in
 * onCreateView, and clears it on unbind.
 */
package com.welletec.ui.main.eventscalendar;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class EventsCalendarFragment_ViewBinding<T extends EventsCalendarFragment> implements Unbinder {
    protected T target;

    public EventsCalendarFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout has no recyclerview_events_calendar view of type RecyclerView; the
        // field name is used in the error message.
        target.recyclerView =
                Utils.findRequiredViewAsType(source, R.id.recyclerview_events_calendar, "field 'recyclerView'",
                        RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;

        this.target = null;
    }
}
