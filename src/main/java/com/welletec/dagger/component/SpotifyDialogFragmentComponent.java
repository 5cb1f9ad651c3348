/*
 * Declares one injection entry point for SpotifyDialogFragment and exposes no bindings.
 */
package com.welletec.dagger.component;

import com.welletec.fragment.SpotifyDialogFragment;

public interface SpotifyDialogFragmentComponent {

    void inject(SpotifyDialogFragment spotifyDialogFragmentAndroid);

}
