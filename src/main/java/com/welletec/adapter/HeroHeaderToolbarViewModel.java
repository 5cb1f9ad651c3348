/*
 * Carries the hero header's artist id, title and subtitle resource. The private constructor means
 * instances come only from the nested Builder, whose build copies its three fields across. The
 * view holder reads the fields directly.
 */
package com.welletec.adapter;

import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

public class HeroHeaderToolbarViewModel extends ViewModel {

    /**
     * Null when withArtistId is never called.
     */
    @Nullable
    String artistId;
    String title;
    /**
     * Stays 0 unless withSubtitle is called, and the view holder treats 0 as no subtitle.
     */
    @StringRes
    int subtitle;

    private HeroHeaderToolbarViewModel() {}

    public static class Builder {
        String artistId;
        String title;
        @StringRes
        int subtitle;

        public Builder withArtistId(String artistId) {
            this.artistId = artistId;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withSubtitle(@StringRes int subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public HeroHeaderToolbarViewModel build() {
            HeroHeaderToolbarViewModel viewModel = new HeroHeaderToolbarViewModel();
            viewModel.artistId = artistId;
            viewModel.title = title;
            viewModel.subtitle = subtitle;
            return viewModel;
        }
    }
}
