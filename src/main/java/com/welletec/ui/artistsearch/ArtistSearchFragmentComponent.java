/*
 * Dagger component contract that fills the fragment's injected repository fields.
 */
package com.welletec.ui.artistsearch;

interface ArtistSearchFragmentComponent {
    void inject(ArtistSearchFragment artistSearchFragment);
}
