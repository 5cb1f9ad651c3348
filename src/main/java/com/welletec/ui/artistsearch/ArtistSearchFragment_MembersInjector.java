/*
 * Static setters copy the given repositories into the fragment's injected fields. The class sits
 * in the same package because those fields are package-private.
 */
package com.welletec.ui.artistsearch;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SearchRepository;

public final class ArtistSearchFragment_MembersInjector {
  public static void injectSearchRepository(ArtistSearchFragment instance,
      SearchRepository searchRepository) {
    instance.searchRepository = searchRepository;
  }

  public static void injectAnalyticsRepository(ArtistSearchFragment instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
