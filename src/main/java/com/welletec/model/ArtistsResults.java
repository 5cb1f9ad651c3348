/*
 * Gson target for the artist list inside a results page; artists() returns the parsed list itself,
 * not a copy.
 */
package com.welletec.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArtistsResults {

    /**
     * Maps the JSON array "artist". The list stays null when the key is absent.
     */
    @SerializedName("artist")
    List<Artist> artists;

    public List<Artist> artists() {
        return artists;
    }
}
