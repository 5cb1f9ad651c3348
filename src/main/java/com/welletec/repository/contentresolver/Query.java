/*
 * Holds the arguments of one ContentResolver.query call together with a name, filled in through
 * the nested Builder and exposed only through getName and execute. Whatever the builder left unset
 * reaches the resolver as null.
 */
package com.welletec.repository.contentresolver;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class Query {
    private Uri uri;
    private String[] projection;
    private String selection;
    private String[] selectionArgs;
    private String sortOrder;
    private String name;

    public String getName() {
        return name;
    }

    /**
     * Passes the stored values straight to the resolver and returns its cursor unchanged, which
     * may be null; the caller owns the cursor and must close it.
     */
    public Cursor execute(ContentResolver resolver) {
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * Copies each builder field by reference, so arrays given to the builder are shared with the
     * query rather than duplicated.
     */
    private Query(Builder builder) {
        uri = builder.uri;
        projection = builder.projection;
        selection = builder.selection;
        selectionArgs = builder.selectionArgs;
        sortOrder = builder.sortOrder;
        name = builder.name;
    }


    public static final class Builder {
        private Uri uri;
        private String[] projection;
        private String selection;
        private String[] selectionArgs;
        private String sortOrder;
        private String name;

        public Builder() {
        }

        public Builder projection(@Nullable String[] val) {
            projection = val;
            return this;
        }

        public Builder uri(@NonNull Uri val) {
            uri = val;
            return this;
        }

        public Builder selection(@Nullable String val) {
            selection = val;
            return this;
        }

        public Builder selectionArgs(@Nullable String[] val) {
            selectionArgs = val;
            return this;
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        /**
         * No field is checked here, so a missing uri or name is carried into the query as null.
         */
        public Query build() {
            return new Query(this);
        }
    }
}
