/*
 * Per-activity Dagger component for the artist screen, built on the application component plus
 * ActivityModule. Its provision methods expose four repositories to components that depend on it,
 * such as ArtistFragmentComponent, and inject fills the activity.
 */
package com.welletec.ui.artist;

import com.welletec.dagger.component.ActivityComponent;
import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.dagger.scope.PerActivity;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.ArtistRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;

import dagger.Component;

@PerActivity
@Component (
    dependencies = ApplicationComponent.class,
    modules = { ActivityModule.class }
)
interface ArtistActivityComponent extends ActivityComponent {
  void inject(ArtistActivity artistActivity);

  ArtistRepository artistRepository();

  SessionRepository sessionRepository();

  AnalyticsRepository analyticsRepository();

  UserRepository userRepository();
}
