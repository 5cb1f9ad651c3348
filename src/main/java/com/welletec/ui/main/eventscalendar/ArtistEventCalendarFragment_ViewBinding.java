/*
 * Looks up the fragment's event list in the inflated view when the binding is created and clears
 * that reference on unbind.
 */
package com.welletec.ui.main.eventscalendar;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public final class ArtistEventCalendarFragment_ViewBinding implements Unbinder {
  private ArtistEventCalendarFragment target;

  public ArtistEventCalendarFragment_ViewBinding(ArtistEventCalendarFragment target, View source) {
    this.target = target;

    // Throws if the source view has no view with this id or it is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_events_calendar, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ArtistEventCalendarFragment target = this.target;
    // Calling unbind a second time throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
