/*
 * Connects an EventViewHolder to its container and five text views inside the row view, then lets
 * them go. Each lookup is by id, with a cast to the field's type. unbind nulls all six fields and
 * drops the target, after which a further unbind throws IllegalStateException.
 */
package com.welletec.ui.artist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;
import com.welletec.ui.shared.widget.LightenLinearLayout;

public class EventViewHolder_ViewBinding<T extends EventViewHolder> implements Unbinder {
  protected T target;

  public EventViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.event_item_container, "field 'container'", LightenLinearLayout.class);
    target.eventTitle = Utils.findRequiredViewAsType(source, R.id.event_title, "field 'eventTitle'", TextView.class);
    target.eventSubtitle = Utils.findRequiredViewAsType(source, R.id.event_subtitle, "field 'eventSubtitle'", TextView.class);
    target.eventDate = Utils.findRequiredViewAsType(source, R.id.event_date, "field 'eventDate'", TextView.class);
    // The cancelled label is looked up before the postponed one, the reverse of the field order.
    // The lookups are independent, so their order does not change the result.
    target.canceledLabel = Utils.findRequiredViewAsType(source, R.id.canceled_label, "field 'canceledLabel'", TextView.class);
    target.postponedLabel = Utils.findRequiredViewAsType(source, R.id.postponed_label, "field 'postponedLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.eventTitle = null;
    target.eventSubtitle = null;
    target.eventDate = null;
    target.canceledLabel = null;
    target.postponedLabel = null;

    this.target = null;
  }
}
