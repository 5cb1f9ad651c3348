/*
 * Wraps a recommendation as a list row model for the artist search recommendation adapter. It
 * copies the artist, its id and display name, and a tracking flag that the row can flip. When the
 * recommendation's reason has type "artistSimilarity", it also keeps the display name of the
 * reason's artist as the reason text; for any other reason, or none, that text stays null.
 */
package com.welletec.ui.artistsearchrecommendation;

import com.welletec.model.Artist;
import com.welletec.model.Recommendation;
import com.welletec.ui.shared.adapter.ViewModel;

class RecommendedArtistViewModel extends ViewModel {

    private String artistId;
    private String name;
    private boolean isTracking;
    private Artist artist;
    private String artistReason;

    /**
     * Tracking always starts off. The recommendation and its artist are dereferenced without
     * checks, so neither may be null.
     */
    public static ViewModel toViewModel(Recommendation recommendation) {

        RecommendedArtistViewModel artistViewModel = new RecommendedArtistViewModel();
        Artist artist = recommendation.artist();
        artistViewModel.name = artist.displayName();
        artistViewModel.artistId = artist.id();
        artistViewModel.isTracking = false;
        artistViewModel.artist = artist;

        // The null check must come first, so that a recommendation without a reason leaves
        // artistReason null instead of throwing.
        if (recommendation.getRecommendationReason() != null
                && "artistSimilarity".equals(recommendation.getRecommendationReason().type())) {
            artistViewModel.artistReason = recommendation.getRecommendationReason().artist().displayName();
        }
        return artistViewModel;
    }

    @Override
    public int getType() {
        // The row type is the enum's position, so reordering ViewModelType changes the value
        // returned here.
        return ArtistSearchRecommendationAdapter.ViewModelType.ARTIST.ordinal();
    }

    String getArtistId() {
        return artistId;
    }

    void toggleTracking() {
        isTracking = !isTracking;
    }

    boolean isTracking() {
        return isTracking;
    }

    Artist getArtist() {
        return artist;
    }

    String getName() {
        return name;
    }

    String getArtistReason() {
        return artistReason;
    }
}
