/*
 * Dagger component that injects ArtistFragment using bindings from ArtistActivityComponent.
 */
package com.welletec.ui.artist;

import dagger.Component;

@Component(
    dependencies = ArtistActivityComponent.class
)
interface ArtistFragmentComponent {
  void inject(ArtistFragment fragment);
}
