/*
 * Describes a second taste source under the service name "google_music", made of two queries on
 * content URIs parsed from fixed strings: "thumbsup" reads title, album and artist, and "audio"
 * reads those plus further columns.
 */
package com.welletec.repository.contentresolver;

import android.net.Uri;

public class GoogleMusicTasteSource extends TasteSource {

    public GoogleMusicTasteSource() {
        // Column names are plain strings rather than platform constants, and neither query sets a
        // selection, so all rows are requested; an IllegalArgumentException from either query is
        // caught in TasteSource, leaving null under that query's name.
        super("google_music",
                new Query.Builder()
                        .name("thumbsup")
                        .uri(Uri.parse("content://com.google.android.music.MusicContent/audio/thumbsup"))
                        .projection(new String[]{
                                "title",
                                "album",
                                "artist"
                        })
                        .build(),
                new Query.Builder()
                        .name("audio")
                        .uri(Uri.parse("content://com.google.android.music.MusicContent/audio"))
                        .projection(new String[]{
                                "title",
                                "album",
                                "artist",
                                "hasRemote",
                                "hasLocal",
                                "year",
                                "Genre"
                        })
                        .build());
    }
}
