/*
 * Builds artist image URLs with a fixed pixel size for both width and height.
 */
package com.welletec.utils;

import java.util.Locale;

/**
 * Builds image URLs on the app's static-assets host (the host of the calendar's hero images), for
 * images of a fixed pixel size.
 */
public class ImageUrlProvider {
    private static final String ARTIST_URL_FORMAT = "https://static-assets.example/images/artists/%s/%dx%d.jpg";

    private final int sizePx;

    public ImageUrlProvider(int sizePx) {
        this.sizePx = sizePx;
    }

    public String getArtistUrl(String artistId) {
        // Locale.ROOT keeps the digits ASCII whatever the device locale; id "a1" with sizePx 300
        // gives a path ending in /a1/300x300.jpg.
        return String.format(Locale.ROOT, ARTIST_URL_FORMAT, artistId, sizePx, sizePx);
    }
}
