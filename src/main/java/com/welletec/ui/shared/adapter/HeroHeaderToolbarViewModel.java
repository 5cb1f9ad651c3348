/*
 * Data for the hero header: an artist id for the image, the title text and a subtitle string
 * resource id. The private constructor means instances come only from Builder.build. build copies
 * the builder's current values, so one builder can produce several models.
 */
package com.welletec.ui.shared.adapter;

public class HeroHeaderToolbarViewModel extends ViewModel {

    String artistId;
    String title;
    /**
     * String resource id; 0 means no subtitle, and the view holder clears the text in that case.
     */
    int subtitle;

    private HeroHeaderToolbarViewModel() {}

    public static class Builder {
        String artistId;
        String title;
        int subtitle;

        public Builder withArtistId(String artistId) {
            this.artistId = artistId;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withSubtitle(int subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public HeroHeaderToolbarViewModel build() {
            HeroHeaderToolbarViewModel model = new HeroHeaderToolbarViewModel();
            model.artistId = this.artistId;
            model.title = this.title;
            model.subtitle = this.subtitle;
            return model;
        }
    }
}
