/*
 * Holds the arguments of one ContentResolver.query call plus a name and a CursorMapper, set
 * through a Builder. execute runs the query and passes the cursor to the mapper, or null if the
 * query threw, so mappers must accept null. Fields left unset stay null and are passed to query as
 * null.
 */
package com.welletec.repository.source.contentresolver;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.welletec.utils.L;

import java.util.Arrays;
import java.util.List;

class Query<T> {

    /**
     * There is no setter for sortOrder, so every built Query passes a null sort order.
     */
    static public final class Builder<T> {
        private String [] projection;
        private Uri uri;
        private String selection;
        private String [] selectionArgs;
        private String sortOrder;
        private String name;
        private CursorMapper<T> cursorMapper;

        Builder() {
        }

        Builder<T> projection(String [] projection) {
            // The array is copied so later changes by the caller cannot alter the query; a null
            // array throws here.
            this.projection = Arrays.copyOf(projection, projection.length);
            return this;
        }

        Builder<T> uri(Uri uri) {
            this.uri = uri;
            return this;
        }
        Builder<T> selection(String selection) {
            this.selection = selection;
            return this;
        }

        Builder<T> selectionArgs(String [] selectionArgs) {
            this.selectionArgs = Arrays.copyOf(selectionArgs, selectionArgs.length);
            return this;
        }

        Builder<T> name(String name) {
            this.name = name;
            return this;
        }

        Builder<T> cursorMapper(CursorMapper<T> cursorMapper) {
            this.cursorMapper = cursorMapper;
            return this;
        }

        Query<T> build() {
            return new Query<T>(this);
        }
    }


    private final String name;
    private final String [] projection;
    private final Uri uri;
    private final String selection;
    private final String [] selectionArgs;
    private final String sortOrder;
    private final CursorMapper<T> cursorMapper;


    /**
     * Takes the builder's arrays as they are, since the setters already copied them.
     */
    private Query(Builder<T> builder) {
        this.uri = builder.uri;
        this.projection = builder.projection;
        this.selection = builder.selection;
        this.selectionArgs = builder.selectionArgs;
        this.sortOrder = builder.sortOrder;
        this.name = builder.name;
        this.cursorMapper = builder.cursorMapper;
    }

    public String getName() {
        return name;
    }

    List<T> execute(ContentResolver contentResolver) {
        Cursor cursor = null;

        try {
            cursor = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
        }
        catch (Throwable e) {
            // On any Throwable the cursor stays null, the URI and its type are logged, and the
            // mapper below receives null.
            L.trace("uri: " + uri + "/n Content resolver type: " + contentResolver.getType(uri));
            L.trace(e);
        }

        // Both mappers shown close the cursor they get, so it is not closed here.
        return cursorMapper.map(cursor);
    }
}
