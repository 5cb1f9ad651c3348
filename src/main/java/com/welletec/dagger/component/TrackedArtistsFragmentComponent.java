/*
 * Declares one injection entry point for TrackedArtistsFragment and exposes no bindings.
 */
package com.welletec.dagger.component;

import com.welletec.fragment.TrackedArtistsFragment;

public interface TrackedArtistsFragmentComponent {

    void inject(TrackedArtistsFragment trackedArtistsFragmentAndroid);

}
