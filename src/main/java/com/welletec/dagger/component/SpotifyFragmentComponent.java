/*
 * Declares one injection entry point for SpotifyFragment and exposes no bindings.
 */
package com.welletec.dagger.component;

import com.welletec.fragment.SpotifyFragment;

public interface SpotifyFragmentComponent {

    void inject(SpotifyFragment spotifyFragmentAndroid);

}
