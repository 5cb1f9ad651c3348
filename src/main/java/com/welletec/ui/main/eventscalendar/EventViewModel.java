/*
 * Turns an Event into the display strings and two status flags for one calendar row. getType
 * reports the EVENT row type, which the adapter uses to pick the holder.
 */
package com.welletec.ui.main.eventscalendar;

import com.welletec.model.Event;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.Objects;

import org.threeten.bp.format.DateTimeFormatter;

public class EventViewModel extends ViewModel {
  /**
   * Gives the full weekday name, the day number, the full month name and the year, in the default
   * locale.
   */
  private static final DateTimeFormatter DATE_FORMATTER =
      DateTimeFormatter.ofPattern("eeee d MMMM uuuu");

  String title;
  String artistId;
  String eventId;
  String subtitle;
  String date;
  boolean isCanceled;
  boolean isPostponed;

  public static EventViewModel toViewModel(Event event) {
    EventViewModel eventViewModel = new EventViewModel();
    eventViewModel.title = event.getName();
    eventViewModel.artistId = event.getArtistId();
    eventViewModel.eventId = event.id();
    eventViewModel.subtitle = event.getDisplayLocation();
    // This formatted string is also the key that groupEventViewModels uses to group events. Events
    // that share a day therefore share one header.
    eventViewModel.date = DATE_FORMATTER.format(event.start().date());
    // Status is compared exactly. Any other status, or null, leaves both flags false.
    eventViewModel.isCanceled = Objects.equal(event.status(), "cancelled");
    eventViewModel.isPostponed = Objects.equal(event.status(), "postponed");
    return eventViewModel;
  }

  @Override
  public int getType() {
    return EventsCalendarAdapter.ViewModelType.EVENT.ordinal();
  }
}
