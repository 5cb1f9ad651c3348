/*
 * Assigns the refresh flag holder straight into the activity's package-visible field, with no null
 * check of its own.
 */
package com.welletec.ui.recommendations;

import com.welletec.utils.RefreshViewFlagHolder;

public final class EventRecommendationsActivity_MembersInjector {
  public static void injectRefreshViewFlagHolder(EventRecommendationsActivity instance, RefreshViewFlagHolder refreshViewFlagHolder) {
    instance.refreshViewFlagHolder = refreshViewFlagHolder;
  }
}
