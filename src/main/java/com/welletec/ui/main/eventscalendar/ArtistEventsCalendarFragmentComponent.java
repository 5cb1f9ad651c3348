/*
 * Declares the component that fills a calendar fragment's injected fields;
 * DaggerArtistEventsCalendarFragmentComponent implements it.
 */
package com.welletec.ui.main.eventscalendar;

interface ArtistEventsCalendarFragmentComponent {
    void inject(ArtistEventCalendarFragment eventCalendarFragment);
}
