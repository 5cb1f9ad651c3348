/*
 * Turns a query cursor into a typed list of rows.
 */
package com.welletec.repository.source.contentresolver;

import android.database.Cursor;

import java.util.List;

interface CursorMapper<T> {
    List<T> map(Cursor cursor);
}
