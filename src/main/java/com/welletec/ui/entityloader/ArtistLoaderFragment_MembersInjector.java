/*
 * Static helper that writes an ArtistRepository into the fragment's package-private injected
 * field.
 */
package com.welletec.ui.entityloader;

import com.welletec.repository.ArtistRepository;

public final class ArtistLoaderFragment_MembersInjector {
  public static void injectArtistRepository(
      ArtistLoaderFragment instance, ArtistRepository artistRepository) {
    instance.artistRepository = artistRepository;
  }
}
