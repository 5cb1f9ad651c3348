/*
 * Accumulates per-artist listening statistics, one track at a time through addTrack, into fields
 * Gson can serialize under snake_case names.
 */
package com.welletec.model;

import com.google.gson.annotations.SerializedName;

public class GoogleProviderArtist {

    String name;

    @SerializedName("num_tracks")
    int numberTracks;

    @SerializedName("num_starred_tracks")
    int numberStarredTracks;

    @SerializedName("avg_rating")
    float averageRating;

    /**
     * Zero means no play date yet; addTrack treats it as unset.
     */
    @SerializedName("date_first_played")
    long dateFirstPlayed;

    /**
     * Starts every counter, the average and the first-play date at zero.
     */
    public GoogleProviderArtist(String name) {
        this.name = name;
        this.numberTracks = 0;
        this.numberStarredTracks = 0;
        this.averageRating = 0;
        this.dateFirstPlayed = 0;
    }

    public String name() {
        return name;
    }

    public int numberTracks() {
        return numberTracks;
    }

    public int numberStarredTracks() {
        return numberStarredTracks;
    }

    public float averageRating() {
        return averageRating;
    }

    public long dateFirstPlayed() {
        return dateFirstPlayed;
    }

    public void addTrack(int trackRating, long trackPlayedDate) {
        numberTracks += 1;
        // The first track's date is taken as is; later tracks keep the earliest date seen.
        dateFirstPlayed = dateFirstPlayed != 0 ? Math.min(dateFirstPlayed, trackPlayedDate) : trackPlayedDate;

        int rating = 0;
        // Rating 5 counts as starred and scores +1, rating 1 scores -1, rating 0 scores 0; any
        // other value returns here after the track has already been counted and its date recorded,
        // leaving the average untouched.
        switch (trackRating) {
            case 5:
                numberStarredTracks += 1;
                rating = 1;
                break;
            case 1:
                rating = -1;
                break;
            case 0:
                rating = 0;
                break;
            default:
                return;
        }
        // Running mean over numberTracks: a first track rated 5 gives (0*0+1)/1 = 1, then a track
        // rated 1 gives (1*1-1)/2 = 0.
        averageRating = (averageRating * (numberTracks - 1) + rating) / numberTracks;
    }
}
