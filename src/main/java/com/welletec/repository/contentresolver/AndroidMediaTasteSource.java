/*
 * Describes the device's own MediaStore audio library as a taste source under the service name
 * "android_music_provider", through two named queries that TasteSource runs against a
 * ContentResolver. The "artists" query reads each artist with album and track counts, and the
 * "tracks" query reads tracks with artist, album, title and modification date.
 */
package com.welletec.repository.contentresolver;

import android.provider.MediaStore;

public class AndroidMediaTasteSource extends TasteSource {

    public AndroidMediaTasteSource() {
        // The two placeholders bind in order to the selection args, so a row is kept only when
        // IS_MUSIC equals "1" and ARTIST is not "<unknown>".
        super("android_music_provider",
                new Query.Builder()
                        .name("artists")
                        .uri(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI)
                        .projection(new String[]{
                                MediaStore.Audio.Artists.ARTIST,
                                MediaStore.Audio.Artists.NUMBER_OF_ALBUMS,
                                MediaStore.Audio.Artists.NUMBER_OF_TRACKS
                        })
                        .build(),
                new Query.Builder()
                        .name("tracks")
                        .uri(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)
                        .projection(new String[]{
                                MediaStore.Audio.Media.ARTIST,
                                MediaStore.Audio.Media.ALBUM,
                                MediaStore.Audio.Media.TITLE,
                                MediaStore.Audio.Media.DATE_MODIFIED
                        })
                        .selection(MediaStore.Audio.Media.IS_MUSIC + " =? AND "
                                + MediaStore.Audio.Media.ARTIST + " <>? ")
                        .selectionArgs(new String[]{"1", "<unknown>"} )
                        .build());
    }
}
