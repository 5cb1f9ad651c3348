/*
 * A content provider that stands in for MediaStore and answers every query from a fixed list of
 * artists. holding() registers a new instance under MediaStore's authority, so the app's content
 * resolver queries reach it. query() gives one row per artist, shaped by the URI: an artist row
 * for the artists URI and a track row for any other URI. The write methods change nothing.
 */
package com.welletec.testing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;

/** The device's media store with one album of tracks for each artist given. */
public class MusicLibrary extends ContentProvider {
  private final String[] artists;

  private MusicLibrary(String... artists) {
    this.artists = artists;
  }

  public static void holding(String... artists) {
    // Registering again replaces the earlier provider, so each call sets the whole library.
    ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MusicLibrary(artists));
  }

  @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
    // Values are placed by position under the caller's projection columns, so the projection must
    // list exactly the columns in the comment below, in that order, or MatrixCursor rejects the
    // row.
    MatrixCursor rows = new MatrixCursor(projection);
    // Only the external artists URI gets artist rows, and every other URI is answered with track
    // rows.
    boolean artistRows = uri.equals(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI);
    for (String artist : artists) {
      // Artists: name, albums, tracks. Tracks: artist, album, title, date modified.
      rows.addRow(artistRows ? new Object[] {artist, 1, 10} : new Object[] {artist, artist + " LP", "Track 1", 1500000000L});
    }
    return rows;
  }

  @Override public boolean onCreate() {
    return true;
  }

  @Override public String getType(Uri uri) {
    return null;
  }

  @Override public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override public int delete(Uri uri, String selection, String[] args) {
    return 0;
  }

  @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
    return 0;
  }
}
