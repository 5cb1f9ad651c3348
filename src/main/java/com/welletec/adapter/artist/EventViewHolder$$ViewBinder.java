/*
 * ButterKnife binder for EventViewHolder. bind finds the container, title, subtitle, date and
 * canceled-label views by id and casts each into the holder field of the same name. unbind sets
 * all five back to null.
 */
package com.welletec.adapter.artist;

import android.view.View;

import butterknife.ButterKnife;

public class EventViewHolder$$ViewBinder<T extends com.welletec.adapter.artist.EventViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails at bind time with the
    // quoted field named in the error.
    view = finder.findRequiredView(source, 2131755220, "field 'container'");
    target.container = finder.castView(view, 2131755220, "field 'container'");
    view = finder.findRequiredView(source, 2131755222, "field 'eventTitle'");
    target.eventTitle = finder.castView(view, 2131755222, "field 'eventTitle'");
    view = finder.findRequiredView(source, 2131755223, "field 'eventSubtitle'");
    target.eventSubtitle = finder.castView(view, 2131755223, "field 'eventSubtitle'");
    view = finder.findRequiredView(source, 2131755221, "field 'eventDate'");
    target.eventDate = finder.castView(view, 2131755221, "field 'eventDate'");
    view = finder.findRequiredView(source, 2131755224, "field 'canceledLabel'");
    target.canceledLabel = finder.castView(view, 2131755224, "field 'canceledLabel'");
  }

  @Override
  public void unbind(T target) {
    target.container = null;
    target.eventTitle = null;
    target.eventSubtitle = null;
    target.eventDate = null;
    target.canceledLabel = null;
  }
}
