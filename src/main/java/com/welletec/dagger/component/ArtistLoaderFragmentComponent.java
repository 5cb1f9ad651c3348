/*
 * Declares one injection entry point for ArtistLoaderFragment and exposes no bindings.
 */
package com.welletec.dagger.component;

import com.welletec.fragment.ArtistLoaderFragment;

public interface ArtistLoaderFragmentComponent {

    void inject(ArtistLoaderFragment artistLoaderFragment);

}
