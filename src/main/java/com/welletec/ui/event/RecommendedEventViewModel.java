/*
 * Converts an Event into the display strings of a recommendation row and keeps the Event itself
 * alongside them. The date comes from the event start, the subtitle from its recommendation
 * location, and the artist id is later used for the image URL.
 */
package com.welletec.ui.event;

import com.welletec.model.Event;
import com.welletec.ui.shared.adapter.ViewModel;

import org.threeten.bp.format.DateTimeFormatter;

public class RecommendedEventViewModel extends ViewModel {
    /**
     * The pattern gives a short day-of-week name, an unpadded day of month, the full month name
     * and the year, in the default locale.
     */
    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("eee d MMMM uuuu");

    String date;
    String title;
    String subtitle;
    String artistId;
    Event event;

    public static RecommendedEventViewModel toViewModel(Event event) {
        RecommendedEventViewModel model = new RecommendedEventViewModel();
        model.event = event;
        model.date = DATE_FORMATTER.format(event.start().date());
        model.title = event.getName();
        model.subtitle = event.getRecommendationDisplayLocation();
        model.artistId = event.getArtistId();
        return model;
    }

    @Override
    public int getType() {
        return 10;
    }
}
