/*
 * Finds the six views an event row needs in its item layout and assigns them to the holder's
 * fields, then nulls them all on unbind. A missing or mistyped view fails at construction.
 */
package com.welletec.ui.main.eventscalendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;
import com.welletec.ui.shared.widget.LightenLinearLayout;

public class EventViewHolder_ViewBinding<T extends EventViewHolder> implements Unbinder {
  protected T target;

  public EventViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The container must be a LightenLinearLayout, because EventViewHolder calls setIsLighten on
    // it.
    target.container = Utils.findRequiredViewAsType(source, R.id.event_item_container, "field 'container'", LightenLinearLayout.class);
    target.eventImage = Utils.findRequiredViewAsType(source, R.id.event_image, "field 'eventImage'", ImageView.class);
    target.eventTitle = Utils.findRequiredViewAsType(source, R.id.event_title, "field 'eventTitle'", TextView.class);
    target.eventLocation = Utils.findRequiredViewAsType(source, R.id.event_location, "field 'eventLocation'", TextView.class);
    target.canceledLabel = Utils.findRequiredViewAsType(source, R.id.canceled_label, "field 'canceledLabel'", TextView.class);
    target.postponedLabel = Utils.findRequiredViewAsType(source, R.id.postponed_label, "field 'postponedLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one clears target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.eventImage = null;
    target.eventTitle = null;
    target.eventLocation = null;
    target.canceledLabel = null;
    target.postponedLabel = null;

    // target is cleared only after the fields are, so the repeat-unbind check above relies on this
    // last step.
    this.target = null;
  }
}
