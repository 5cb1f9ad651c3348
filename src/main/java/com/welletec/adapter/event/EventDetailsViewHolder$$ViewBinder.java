/*
 * Finds the title, date, location, canceled label and two tracking buttons of an
 * EventDetailsViewHolder in the source view and assigns them to its fields. The two buttons also
 * get click handlers that call trackEvent and trackGoing on the target. unbind clears every field
 * reference but does not remove the click listeners from the views.
 */
package com.welletec.adapter.event;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EventDetailsViewHolder$$ViewBinder<T extends com.welletec.adapter.event.EventDetailsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755222, "field 'eventTitle'");
    target.eventTitle = finder.castView(view, 2131755222, "field 'eventTitle'");
    view = finder.findRequiredView(source, 2131755221, "field 'eventDate'");
    target.eventDate = finder.castView(view, 2131755221, "field 'eventDate'");
    view = finder.findRequiredView(source, 2131755227, "field 'eventLocation'");
    target.eventLocation = finder.castView(view, 2131755227, "field 'eventLocation'");
    view = finder.findRequiredView(source, 2131755219, "field 'trackEventButton' and method 'trackEvent'");
    target.trackEventButton = finder.castView(view, 2131755219, "field 'trackEventButton'");
    // The handler goes on the same view that was cast into trackEventButton and calls
    // target.trackEvent. A click therefore reaches the holder's attendance listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.trackEvent();
      }
    });
    view = finder.findRequiredView(source, 2131755228, "field 'trackGoingButton' and method 'trackGoing'");
    target.trackGoingButton = finder.castView(view, 2131755228, "field 'trackGoingButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.trackGoing();
      }
    });
    // Every lookup here is required, so the layout must contain all six views.
    view = finder.findRequiredView(source, 2131755224, "field 'canceledLabel'");
    target.canceledLabel = finder.castView(view, 2131755224, "field 'canceledLabel'");
  }

  @Override public void unbind(T target) {
    target.eventTitle = null;
    target.eventDate = null;
    target.eventLocation = null;
    target.trackEventButton = null;
    target.trackGoingButton = null;
    target.canceledLabel = null;
  }
}
