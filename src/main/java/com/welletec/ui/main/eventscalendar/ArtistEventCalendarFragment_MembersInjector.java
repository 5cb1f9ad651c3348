/*
 * Assigns the three collaborators that ArtistEventCalendarFragment needs by writing them straight
 * into its fields, so those fields cannot be private. The dependency component calls these setters
 * once per fragment, before the fragment uses the repositories.
 */
package com.welletec.ui.main.eventscalendar;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.UserRepository;
import com.welletec.utils.RefreshViewFlagHolder;

public final class ArtistEventCalendarFragment_MembersInjector {
  /**
   * No null check is done here; DaggerArtistEventsCalendarFragmentComponent checks the value
   * before passing it in.
   */
  public static void injectUserRepository(ArtistEventCalendarFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectRefreshViewFlagHolder(ArtistEventCalendarFragment instance, RefreshViewFlagHolder refreshViewFlagHolder) {
    instance.refreshViewFlagHolder = refreshViewFlagHolder;
  }

  public static void injectAnalyticsRepository(ArtistEventCalendarFragment instance, AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
