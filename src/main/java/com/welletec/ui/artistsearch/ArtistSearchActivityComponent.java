/*
 * Dagger component contract that exposes the search and analytics repositories to components built
 * on top of it and injects the activity.
 */
package com.welletec.ui.artistsearch;

import com.welletec.dagger.component.ActivityComponent;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SearchRepository;

interface ArtistSearchActivityComponent extends ActivityComponent {

    SearchRepository searchRepository();

    AnalyticsRepository analyticsRepository();

    void inject(ArtistSearchActivity artistSearchActivity);
}
