/*
 * Binds six views of LiveStreamTicketViewHolder from the row's root view and nulls them on unbind.
 * Five are cast to their declared widget types. The divider is fetched as a plain View, so its
 * lookup checks only that the view exists, not its type.
 */
package com.welletec.ui.event;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public final class LiveStreamTicketViewHolder_ViewBinding implements Unbinder {
  private LiveStreamTicketViewHolder target;

  public LiveStreamTicketViewHolder_ViewBinding(LiveStreamTicketViewHolder target, View source) {
    this.target = target;

    target.streamingPlatform = Utils.findRequiredViewAsType(source, R.id.streaming_platform, "field 'streamingPlatform'", TextView.class);
    target.streamDate = Utils.findRequiredViewAsType(source, R.id.stream_date, "field 'streamDate'", TextView.class);
    // setReminder is typed as TextView, so any TextView or subclass behind this id passes the
    // check.
    target.setReminder = Utils.findRequiredViewAsType(source, R.id.set_reminder_button, "field 'setReminder'", TextView.class);
    target.ticketContainer = Utils.findRequiredViewAsType(source, R.id.ticket_container, "field 'ticketContainer'", ConstraintLayout.class);
    target.detailsSpacer = Utils.findRequiredViewAsType(source, R.id.details_spacer, "field 'detailsSpacer'", Space.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    LiveStreamTicketViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail on the null check and leaves the holder
    // untouched.
    this.target = null;

    target.streamingPlatform = null;
    target.streamDate = null;
    target.setReminder = null;
    target.ticketContainer = null;
    target.detailsSpacer = null;
    target.divider = null;
  }
}
