/*
 * Dagger component for the location search activity, built from ActivityModule and the application
 * component; it injects the activity and exposes the search, user and analytics repositories to a
 * dependent component.
 */
package com.welletec.ui.locationsearch;

import com.welletec.dagger.component.ActivityComponent;
import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SearchRepository;
import com.welletec.repository.UserRepository;

import dagger.Component;

@Component(
        modules = ActivityModule.class,
        dependencies = ApplicationComponent.class
)
interface LocationSearchActivityComponent extends ActivityComponent {

    void inject(LocationSearchActivity activity);

    SearchRepository searchRepository();

    UserRepository userRepository();

    AnalyticsRepository analyticsRepository();
}
