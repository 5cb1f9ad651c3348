/*
 * Writes the shared refresh flag holder into ArtistEventsCalendarActivity's field;
 * DaggerArtistEventsCalendarActivityComponent calls it during injection.
 */
package com.welletec.ui.main.eventscalendar;

import com.welletec.utils.RefreshViewFlagHolder;

public final class ArtistEventsCalendarActivity_MembersInjector {
  public static void injectRefreshViewFlagHolder(ArtistEventsCalendarActivity instance, RefreshViewFlagHolder refreshViewFlagHolder) {
    instance.refreshViewFlagHolder = refreshViewFlagHolder;
  }
}
