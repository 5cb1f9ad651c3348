/*
 * Looks up each required child view of the row by its id through the ButterKnife finder, casts it,
 * and stores it in the matching field of the holder. unbind clears those same fields, so the
 * fields hold views only between a bind and an unbind.
 */
package com.welletec.adapter.eventscalendar;

import android.view.View;

import butterknife.ButterKnife;

import com.welletec.R;

public class EventViewHolder$$ViewBinder<T extends EventViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so a row layout lacking any of these views cannot be bound.
    view = finder.findRequiredView(source, R.id.row_container, "field 'container'");
    target.container = finder.castView(view, R.id.row_container, "field 'container'");
    view = finder.findRequiredView(source, R.id.row_item_image_view, "field 'eventImage'");
    target.eventImage = finder.castView(view, R.id.row_item_image_view, "field 'eventImage'");
    view = finder.findRequiredView(source, R.id.row_item_city_text_view, "field 'eventTitle'");
    target.eventTitle = finder.castView(view, R.id.row_item_city_text_view, "field 'eventTitle'");
    view = finder.findRequiredView(source, R.id.row_item_date_text_view, "field 'eventLocation'");
    target.eventLocation = finder.castView(view, R.id.row_item_date_text_view, "field 'eventLocation'");
    view = finder.findRequiredView(source, R.id.row_item_canceled_text_view, "field 'canceledLabel'");
    target.canceledLabel = finder.castView(view, R.id.row_item_canceled_text_view, "field 'canceledLabel'");
  }

  /**
   * Nulls every reference bind set, so the holder keeps no views afterwards.
   */
  @Override public void unbind(T target) {
    target.container = null;
    target.eventImage = null;
    target.eventTitle = null;
    target.eventLocation = null;
    target.canceledLabel = null;
  }
}
