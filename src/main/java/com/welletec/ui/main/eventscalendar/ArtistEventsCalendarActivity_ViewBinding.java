/*
 * Connects the activity's toolbar and linear layout fields to views in the content view, then
 * releases both on unbind so the activity no longer holds them.
 */
package com.welletec.ui.main.eventscalendar;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public final class ArtistEventsCalendarActivity_ViewBinding implements Unbinder {
  private ArtistEventsCalendarActivity target;

  public ArtistEventsCalendarActivity_ViewBinding(ArtistEventsCalendarActivity target,
      View source) {
    this.target = target;

    // Both lookups throw when the id is absent or the type differs, so the layout must provide
    // toolbar and linear_layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ArtistEventsCalendarActivity target = this.target;
    // Guards against a second unbind: the first call nulls target, so a repeat call throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.linearLayout = null;
  }
}
