/*
 * Dagger component for the tracked locations activity, built on the application component plus
 * ActivityModule. Besides injecting the activity, it exposes the user and analytics repositories
 * so the dependent fragment component can pull them.
 */
package com.welletec.ui.trackedlocations;

import com.welletec.dagger.component.ActivityComponent;
import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.UserRepository;

import dagger.Component;

@Component(
        dependencies = {
                ApplicationComponent.class
        },
        modules = {
                ActivityModule.class
        }
)
interface TrackedLocationsActivityComponent extends ActivityComponent {

    void inject(TrackedLocationsActivity trackedLocationsActivity);

    UserRepository userRepository();

    AnalyticsRepository analyticsRepository();
}
