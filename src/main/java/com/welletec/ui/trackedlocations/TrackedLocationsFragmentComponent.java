/*
 * Dagger component that injects TrackedLocationsFragment using bindings from the
 * TrackedLocationsActivityComponent given to its builder.
 */
package com.welletec.ui.trackedlocations;

import dagger.Component;

@Component(dependencies = TrackedLocationsActivityComponent.class)
interface TrackedLocationsFragmentComponent {
    void inject(TrackedLocationsFragment fragment);
}
