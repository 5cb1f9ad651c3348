/*
 * Holds display-ready strings and flags for one event-details row, which toViewModel builds from
 * an Event and an attendance code. The flags trackEvent and trackGoing are kept mutually exclusive
 * by both toggles and by setAttendance, and getAttendance maps them back to the same two codes.
 * getType returns 2, the view type an adapter can use to choose a holder.
 */
package com.welletec.ui.event;

import com.welletec.model.Event;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.Objects;
import com.welletec.utils.Optional;
import com.welletec.utils.Preconditions;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.jdk8.DefaultInterfaceTemporal;

class EventDetailsViewModel extends ViewModel {
  /**
   * The date pattern yields the full weekday name, day of month, short month name and year;
   * TIME_FORMATTER gives 12-hour time with an AM/PM marker.
   */
  private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("eeee d MMM uuuu");
  private static final DateTimeFormatter TIME_FORMATTER = DateTimeFormatter.ofPattern("h:mm a");

  String date;
  String time;
  String location;
  String title;
  String artistId;
  boolean isCanceled;
  boolean isPostponed;
  boolean trackEvent;
  boolean trackGoing;
  boolean isLiveStream;
  /**
   * toViewModel always sets this to absent; only setHasOnSaleDate fills it.
   */
  Optional<LocalDate> onSaleDate;

  public static EventDetailsViewModel toViewModel(Event event, String attendance) {
    Preconditions.checkNotNull(event);

    EventDetailsViewModel viewModel = new EventDetailsViewModel();

    // Live streams are shown in the device's timezone, other events by their local date
    DefaultInterfaceTemporal temporal;
    if (event.isEventLiveStream()) {
      temporal = event.start().dateTimeInDeviceTimezone();
    } else {
      temporal = event.start().date();
    }
    viewModel.date = DATE_FORMATTER.format(temporal);
    // time is left null for events that are not live streams.
    viewModel.time = event.isEventLiveStream() ? TIME_FORMATTER.format(event.start().dateTimeInDeviceTimezone()) : null;
    // location stays null unless both the venue and its id are present.
    viewModel.location = event.venue() != null && event.venue().id() != null ? event.venue().displayName()
        : null;
    viewModel.title = event.getName();
    viewModel.artistId = event.getArtistId();
    viewModel.isCanceled = Objects.equal(event.status(), "cancelled");
    viewModel.isPostponed = Objects.equal(event.status(), "postponed");
    viewModel.isLiveStream = event.isEventLiveStream();
    viewModel.onSaleDate = Optional.absent();

    // attendance must be non-null here. A code other than the two known ones leaves both flags
    // false, whereas setAttendance throws on unknown codes.
    if (attendance.equals("i_might_go")) {
      viewModel.trackEvent = true;
    } else if (attendance.equals("im_going")) {
      viewModel.trackGoing = true;
    }

    return viewModel;
  }

  @Override
  public int getType() {
    return 2;
  }

  /**
   * Flips the "might go" flag and always clears "going", so at most one flag is set. Both false,
   * then one call gives trackEvent true; a second call makes both false again.
   */
  public void changeTrackEvent() {
    trackEvent = !trackEvent;
    trackGoing = false;
  }

  public void changeTrackGoing() {
    trackGoing = !trackGoing;
    trackEvent = false;
  }

  public void setAttendance(Optional<String> attendance) {
    if (!attendance.isPresent()) {
      trackGoing = false;
      trackEvent = false;
      return;
    }

    switch (attendance.get()) {
      case "i_might_go":
        trackEvent = true;
        trackGoing = false;
        break;

      case "im_going":
        trackGoing = true;
        trackEvent = false;
        break;

      default:
        throw new IllegalStateException("invalid attendance " + attendance.get());
    }
  }

  /**
   * trackGoing is checked first, so it wins if both flags are true, although no method in this
   * class sets both.
   */
  public Optional<String> getAttendance() {
    if (trackGoing) return Optional.of("im_going");
    if (trackEvent) return Optional.of("i_might_go");
    return Optional.absent();
  }

  public void setHasOnSaleDate(Optional<LocalDate> onSaleDate) {
    this.onSaleDate = onSaleDate;
  }

  public Optional<LocalDate> getOnSaleDate() {
    return this.onSaleDate;
  }

}
