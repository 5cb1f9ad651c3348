/*
 * Holds a hero-header toolbar view model together with an artist-details view model in final
 * fields, so both travel as one value. Both are set once in the constructor and only read through
 * the getters afterwards.
 */
package com.welletec.ui.artist;

import com.welletec.ui.shared.adapter.HeroHeaderToolbarViewModel;

class ArtistViewModelWrapper {

  private final HeroHeaderToolbarViewModel  heroHeaderToolbarViewModel;
  private final ArtistDetailsViewModel artistDetailsViewModel;

  ArtistViewModelWrapper(HeroHeaderToolbarViewModel heroHeaderToolbarViewModel, ArtistDetailsViewModel artistDetailsViewModel) {
    this.heroHeaderToolbarViewModel = heroHeaderToolbarViewModel;
    this.artistDetailsViewModel = artistDetailsViewModel;
  }

  HeroHeaderToolbarViewModel getHeroHeaderToolbarViewModel() {
    return heroHeaderToolbarViewModel;
  }

  ArtistDetailsViewModel getArtistDetailsViewModel() {
    return artistDetailsViewModel;
  }
}
