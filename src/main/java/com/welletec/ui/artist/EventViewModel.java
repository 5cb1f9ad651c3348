/*
 * Turns an Event into an event row model wrapped in an Observable. A null event gives no item.
 * Otherwise the Observable emits one model holding the formatted date, the cancellation and
 * postponement flags, a title and the location's city.
 */
package com.welletec.ui.artist;

import com.welletec.model.Event;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.Objects;

import org.threeten.bp.format.DateTimeFormatter;

import rx.Observable;

class EventViewModel extends ViewModel {
  /**
   * The pattern prints the full day-of-week name, the day of month without padding, the full month
   * name and the year.
   */
  private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("eeee d MMMM uuuu");

  String title;
  String subtitle;
  String date;
  boolean isCanceled;
  boolean isPostponed;
  Event event;

  public static Observable<ViewModel> toViewModel(Event event) {
    if (event == null) {
      return Observable.empty();
    }
    final EventViewModel eventViewModel = new EventViewModel();

    eventViewModel.event = event;
    eventViewModel.date = DATE_FORMATTER.format(event.start().date());
    eventViewModel.isCanceled = Objects.equal(event.status(), "cancelled");
    eventViewModel.isPostponed = Objects.equal(event.status(), "postponed");

    // The venue's name is used only when the venue and its id are present and the type equals
    // "Concert". A Concert whose venue lacks an id, or any other type, falls back to the event's
    // own display name.
    if (event.venue() != null && event.venue().id() != null && Objects.equal(event.type(), "Concert")) {
      eventViewModel.title = event.venue().displayName();
    } else {
      eventViewModel.title = event.displayName();
    }

    eventViewModel.subtitle = event.location().city();

    return Observable.just(eventViewModel);
  }

  @Override
  public int getType() {
    return 2;
  }
}
