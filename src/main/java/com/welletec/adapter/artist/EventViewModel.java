/*
 * Maps one API Event to the text an event row shows, emitted as an Observable so ArtistAdapter can
 * concatMap over a list of events; a null event emits nothing.
 */
package com.welletec.adapter.artist;

import android.support.annotation.Nullable;

import com.welletec.adapter.ViewModel;
import com.welletec.model.Event;
import com.welletec.utils.Objects;

import org.threeten.bp.format.DateTimeFormatter;

import rx.Observable;

public class EventViewModel extends ViewModel {
  /**
   * Formats as full weekday name, day number, full month name and year.
   */
  private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("eeee d MMMM uuuu");
  String title;
  String subtitle;
  String date;
  boolean isCanceled;
  Event event;

  public static Observable<ViewModel> toViewModel(@Nullable Event event) {
    Observable<ViewModel> switchObs;
    if (event == null) {
      switchObs = Observable.empty();
    } else {
      EventViewModel eventViewModel = new EventViewModel();
      eventViewModel.event = event;
      eventViewModel.date = DATE_FORMATTER.format(event.getStart().getDate());
      eventViewModel.isCanceled = Objects.equal(event.getStatus(), "cancelled");

      // Concerts at a venue with an id are titled by the venue name; other events use their own
      // display name.
      if (event.getVenue().getId() != null && Objects.equal(event.getType(), "Concert")) {
        eventViewModel.title = event.getVenue().getDisplayName();
      } else {
        eventViewModel.title = event.getDisplayName();
      }
      eventViewModel.subtitle = event.getLocation().getCity();
      switchObs = Observable.just((ViewModel) eventViewModel);
    }
    return switchObs;
  }

  @Override public int getType() {
    return 2;
  }
}
