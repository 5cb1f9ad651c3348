/*
 * Binds the title, status, price and fees TextViews of TicketViewHolder by id and fails at once if
 * any is missing or not a TextView. unbind nulls all four.
 */
package com.welletec.ui.event;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class TicketViewHolder_ViewBinding<T extends TicketViewHolder> implements Unbinder {
  protected T target;

  public TicketViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ticketTitle = Utils.findRequiredViewAsType(source, R.id.ticket_title, "field 'ticketTitle'", TextView.class);
    target.ticketStatus = Utils.findRequiredViewAsType(source, R.id.ticket_status, "field 'ticketStatus'", TextView.class);
    target.ticketPrice = Utils.findRequiredViewAsType(source, R.id.ticket_price, "field 'ticketPrice'", TextView.class);
    target.ticketFees = Utils.findRequiredViewAsType(source, R.id.ticket_fees, "field 'ticketFees'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local first lets the null check reject a repeated unbind before any
    // field is touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ticketTitle = null;
    target.ticketStatus = null;
    target.ticketPrice = null;
    target.ticketFees = null;

    this.target = null;
  }
}
