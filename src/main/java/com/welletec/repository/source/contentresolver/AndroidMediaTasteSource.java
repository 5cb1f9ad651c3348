/*
 * Describes the device media store as a taste source named android_music_provider, version 2, with
 * two queries: artists and music tracks. Each query pairs a content URI and a column list with a
 * mapper that reads cursor columns by position into model objects. The projection order and the
 * mapper's column indices must therefore stay in step. TasteSource runs the queries and stores
 * each list under the query's name.
 */
package com.welletec.repository.source.contentresolver;

import android.database.Cursor;
import android.provider.MediaStore;

import com.welletec.model.AndroidMediaProviderArtist;
import com.welletec.model.AndroidMediaProviderTrack;

import java.util.ArrayList;
import java.util.List;

class AndroidMediaTasteSource extends TasteSource {
    AndroidMediaTasteSource() {
        // The tracks query keeps only rows flagged as music whose artist is not the media store's
        // unknown placeholder. The two ? marks take "1" and MediaStore.UNKNOWN_STRING, in that
        // order. Neither query sets a sort order, so rows come in whatever order the provider
        // returns them.
        super("android_music_provider", 2,
                new Query.Builder<AndroidMediaProviderArtist>()
                        .name("artists")
                        .uri(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI)
                        .projection(
                                new String []{
                                        MediaStore.Audio.Artists.ARTIST,
                                        MediaStore.Audio.Artists.NUMBER_OF_ALBUMS,
                                        MediaStore.Audio.Artists.NUMBER_OF_TRACKS,
                                })
                        .cursorMapper(new ArtistCursorMapper())
                        .build(),

                new Query.Builder<AndroidMediaProviderTrack>()
                        .name("tracks")
                        .uri(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)
                        .projection(
                                new String[]{
                                        MediaStore.Audio.Media.ARTIST,
                                        MediaStore.Audio.Media.ALBUM,
                                        MediaStore.Audio.Media.TITLE,
                                        MediaStore.Audio.Media.DATE_MODIFIED
                                })
                        .selection(MediaStore.Audio.Media.IS_MUSIC + " =? AND " + MediaStore.Audio.Media.ARTIST + " <>? ")
                        .selectionArgs(new String[]{"1", MediaStore.UNKNOWN_STRING})
                        .cursorMapper(new TrackCursorMapper())
                        .build());
    }

    /**
     * Reads artist, album, title and date modified from columns 0 to 3, matching the tracks
     * projection; a NULL column leaves a null value via CursorUtils.
     */
    static class TrackCursorMapper implements CursorMapper<AndroidMediaProviderTrack> {
        @Override
        public List<AndroidMediaProviderTrack> map(Cursor cursor) {
            final List<AndroidMediaProviderTrack> tracks = new ArrayList<AndroidMediaProviderTrack>();
            // A null cursor, which Query.execute passes on when the query itself threw, gives an
            // empty list instead of an error.
            if (cursor == null) {
                return tracks;
            }

            try {
                while (cursor.moveToNext()) {
                    final AndroidMediaProviderTrack track = new AndroidMediaProviderTrack();
                    track.setArtist(CursorUtils.getString(cursor, 0));
                    track.setAlbum(CursorUtils.getString(cursor, 1));
                    track.setTitle(CursorUtils.getString(cursor, 2));
                    track.setDateModified(CursorUtils.getLong(cursor, 3));
                    tracks.add(track);
                }
            } finally {
                // The mapper owns the cursor it is given. Closing it in finally releases it even
                // if reading a row throws.
                cursor.close();
            }
            return tracks;
        }
    }

    /**
     * Columns 0 to 2 follow the artists projection: name, album count and track count.
     */
    static class ArtistCursorMapper implements CursorMapper<AndroidMediaProviderArtist> {

        @Override
        public List<AndroidMediaProviderArtist> map(Cursor cursor) {
            final List<AndroidMediaProviderArtist> artists = new ArrayList<AndroidMediaProviderArtist>();
            if (cursor == null) {
                return artists;
            }

            try {
                while (cursor.moveToNext()) {
                    final AndroidMediaProviderArtist artist = new AndroidMediaProviderArtist();
                    artist.setArtist(CursorUtils.getString(cursor, 0));
                    artist.setNumberOfAlbums(CursorUtils.getInt(cursor, 1));
                    artist.setNumberOfTracks(CursorUtils.getInt(cursor, 2));

                    artists.add(artist);
                }
            } finally {
                cursor.close();
            }
            return artists;
        }
    }
}
