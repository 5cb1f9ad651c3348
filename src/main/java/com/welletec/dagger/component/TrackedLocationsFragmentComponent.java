/*
 * Declares one injection entry point for TrackedLocationsFragment and exposes no bindings.
 */
package com.welletec.dagger.component;

import com.welletec.fragment.TrackedLocationsFragment;

public interface TrackedLocationsFragmentComponent {

    void inject(TrackedLocationsFragment trackedLocationsFragmentAndroid);

}
