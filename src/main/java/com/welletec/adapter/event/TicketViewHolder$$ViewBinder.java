/*
 * ButterKnife binder for TicketViewHolder. bind looks up four required views by resource id,
 * casting each to TextView for the title, status, price and fees fields. findRequiredView fails
 * with the quoted field name if a view is missing. unbind nulls all four.
 */
package com.welletec.adapter.event;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TicketViewHolder$$ViewBinder<T extends TicketViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755225, "field 'ticketTitle'");
    target.ticketTitle = finder.<TextView>castView(view, 2131755225, "field 'ticketTitle'");
    view = finder.findRequiredView(source, 2131755233, "field 'ticketStatus'");
    target.ticketStatus = finder.<TextView>castView(view, 2131755233, "field 'ticketStatus'");
    view = finder.findRequiredView(source, 2131755234, "field 'ticketPrice'");
    target.ticketPrice = finder.<TextView>castView(view, 2131755234, "field 'ticketPrice'");
    view = finder.findRequiredView(source, 2131755235, "field 'ticketFees'");
    target.ticketFees = finder.<TextView>castView(view, 2131755235, "field 'ticketFees'");
  }

  @Override public void unbind(T target) {
    target.ticketTitle = null;
    target.ticketStatus = null;
    target.ticketPrice = null;
    target.ticketFees = null;
  }
}
