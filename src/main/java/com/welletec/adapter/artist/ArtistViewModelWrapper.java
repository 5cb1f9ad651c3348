/*
 * Pairs the hero header view model with the artist details view model, so one Rx emission from
 * ArtistAdapter.toArtistViewModelWrapper delivers both.
 */
package com.welletec.adapter.artist;

import android.support.annotation.NonNull;

import com.welletec.adapter.HeroHeaderToolbarViewModel;

public class ArtistViewModelWrapper {

    /**
     * Both fields are marked non-null and are set only through the constructor.
     */
    @NonNull
    HeroHeaderToolbarViewModel heroHeaderToolbarViewModel;
    @NonNull
    ArtistDetailsViewModel artistDetailsViewModel;

    public ArtistViewModelWrapper(@NonNull HeroHeaderToolbarViewModel heroHeaderToolbarViewModel, @NonNull ArtistDetailsViewModel artistDetailsViewModel) {
        this.heroHeaderToolbarViewModel = heroHeaderToolbarViewModel;
        this.artistDetailsViewModel = artistDetailsViewModel;
    }

    @NonNull
    public HeroHeaderToolbarViewModel getHeroHeaderToolbarViewModel() {
        return heroHeaderToolbarViewModel;
    }

    @NonNull
    public ArtistDetailsViewModel getArtistDetailsViewModel() {
        return artistDetailsViewModel;
    }
}
