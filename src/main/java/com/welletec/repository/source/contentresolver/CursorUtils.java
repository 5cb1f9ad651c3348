/*
 * Reads one column of the cursor's current row as a boxed value. isNull is checked first, so a SQL
 * NULL becomes null or the caller's default instead of whatever the raw getter returns for it.
 * Each type has a two-argument form that returns null and a three-argument form that returns a
 * given default.
 */
package com.welletec.repository.source.contentresolver;

import android.database.Cursor;

class CursorUtils {

    static String getString(Cursor cursor, int position) {
        return cursor.isNull(position) ? null : cursor.getString(position);
    }

    static String getString(Cursor cursor, int position, String defaultValue) {
        return cursor.isNull(position) ? defaultValue : cursor.getString(position);
    }

    static Integer getInt(Cursor cursor, int position) {
        return cursor.isNull(position) ? null : cursor.getInt(position);
    }

    static Integer getInt(Cursor cursor, int position, Integer defaultValue) {
        return cursor.isNull(position) ? defaultValue : cursor.getInt(position);
    }

    static Long getLong(Cursor cursor, int position) {
        return cursor.isNull(position) ? null : cursor.getLong(position);
    }

    static Long getLong(Cursor cursor, int position, Long defaultValue) {
        return cursor.isNull(position) ? defaultValue : cursor.getLong(position);
    }
}
