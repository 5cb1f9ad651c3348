/*
 * Defines a taste source named google_music, version 3, with one query named artists over an audio
 * content URI. The query reads the artist, rating and file date of each track row. The mapper
 * folds these per-track rows into one GoogleProviderArtist per lower-cased artist name, adding
 * each track's rating and date to it.
 */
package com.welletec.repository.source.contentresolver;

import android.database.Cursor;
import android.net.Uri;

import com.welletec.model.GoogleProviderArtist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class GoogleMusicTasteSource extends TasteSource {
    GoogleMusicTasteSource() {
        super("google_music", 3,
                new Query.Builder<GoogleProviderArtist>()
                        .name("artists")
                        .uri(Uri.parse("content://com.google.android.music.MusicContent/audio"))
                        .projection(
                                new String[]{
                                        "artist",
                                        "Rating",
                                        "FileDate"
                                })
                        .cursorMapper(new AudioCursorMapper())
                        .build());
    }

    static class AudioCursorMapper implements CursorMapper<GoogleProviderArtist> {
        @Override
        public List<GoogleProviderArtist> map(Cursor cursor) {
            if (cursor == null) {
                return new ArrayList<GoogleProviderArtist>();
            }
            final Map<String, GoogleProviderArtist> artistByName = new HashMap<String, GoogleProviderArtist>();
            try {
                while (cursor.moveToNext()) {
                    // Lower-casing with Locale.ROOT merges names that differ only in case, so
                    // "Muse" and "MUSE" both become "muse" whatever the device locale. NULL names
                    // become "" and are skipped.
                    final String artistName = CursorUtils.getString(cursor, 0, "").toLowerCase(Locale.ROOT);
                    if (artistName.length() > 0) {
                        // A missing rating or date counts as 0.
                        final int trackRating = CursorUtils.getInt(cursor, 1, 0);
                        final long trackDate = CursorUtils.getLong(cursor, 2, 0L);
                        final GoogleProviderArtist artist;
                        if (artistByName.containsKey(artistName)) {
                            artist = artistByName.get(artistName);
                        } else {
                            artist = new GoogleProviderArtist(artistName);
                        }
                        artist.addTrack(trackRating, trackDate);
                        // The put matters only for a new artist; for an existing one it stores the
                        // same object again.
                        artistByName.put(artistName, artist);
                    }
                }
            } finally {
                cursor.close();
            }
            // The values come from a HashMap, so the order of artists is unspecified.
            return new ArrayList<GoogleProviderArtist>(artistByName.values());
        }
    }
}
