/*
 * Declares a single injection entry point that fills an ArtistFragment's members.
 */
package com.welletec.dagger.component;

import com.welletec.fragment.ArtistFragment;

public interface ArtistFragmentComponent {

    void inject(ArtistFragment artistFragment);

}
