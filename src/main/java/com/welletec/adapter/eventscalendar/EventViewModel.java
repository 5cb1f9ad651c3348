/*
 * Builds the event-list row model: toViewModel maps each emitted Event to an EventViewModel
 * holding its name, artist id, location text, formatted start date and cancellation flag, and
 * keeps the Event itself. getType reports the EVENT row kind to the adapter.
 */
package com.welletec.adapter.eventscalendar;

import android.support.annotation.Nullable;

import com.welletec.adapter.ViewModel;
import com.welletec.model.Event;
import com.welletec.utils.Objects;

import org.threeten.bp.format.DateTimeFormatter;

import rx.Observable;
import rx.functions.Func1;

public class EventViewModel extends ViewModel {

    /**
     * Pattern yields the full weekday name, unpadded day of month, full month name and year,
     * separated by spaces.
     */
    private static final DateTimeFormatter DATE_FORMATTER =
            DateTimeFormatter.ofPattern("eeee d MMMM uuuu");

    String title;
    String date;
    String subtitle;
    @Nullable String artistId;
    boolean isCanceled;
    Event event;

    public static Observable<EventViewModel> toViewModel(Observable<Event> event){
        return event.map(new Func1<Event, EventViewModel>() {
            @Override
            public EventViewModel call(Event event) {
                EventViewModel viewModel = new EventViewModel();
                viewModel.title = event.getName();
                viewModel.artistId = event.getArtistId();
                viewModel.event = event;
                viewModel.subtitle = event.getDisplayLocation();
                viewModel.date = DATE_FORMATTER.format(event.getStart().getDate());
                viewModel.isCanceled = Objects.equal(event.getStatus(), "cancelled");
                return viewModel;
            }
        });
    }

    /**
     * Returns the ordinal of EventsCalendarAdapter.ViewModelType.EVENT, so reordering that enum
     * changes this value.
     */
    @Override public int getType() {
        return EventsCalendarAdapter.ViewModelType.EVENT.ordinal();
    }
}
