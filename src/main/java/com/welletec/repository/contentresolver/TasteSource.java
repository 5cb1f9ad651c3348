/*
 * Turns the named queries given to the constructor into a Provider: getProvider runs each query
 * through fetchData and wraps the resulting cursors, keyed by query name, together with the
 * service name and the constant 2.
 */
package com.welletec.repository.contentresolver;

import android.content.ContentResolver;
import android.database.Cursor;
import android.support.v4.util.ArrayMap;

import com.welletec.model.Provider;

import java.util.Map;

public abstract class TasteSource {

    private String service;
    private Query[] queries;

    public TasteSource(String service, Query... queries) {
        this.service = service;
        this.queries = queries;
    }

    public Provider getProvider(ContentResolver contentResolver) {
        Map<String, Cursor> data = fetchData(contentResolver);
        return new Provider(service, 2, data);
    }

    /**
     * Queries run in array order; a duplicate name overwrites the earlier cursor in the map, and a
     * query that threw IllegalArgumentException leaves null under its name.
     */
    private Map<String, Cursor> fetchData(ContentResolver contentResolver) {
        Map<String, Cursor> result = new ArrayMap<>();
        for (Query query : queries) {
            Cursor cursor = getCursor(query, contentResolver);
            result.put(query.getName(), cursor);
        }
        return result;
    }

    private Cursor getCursor(Query query, ContentResolver contentResolver) {
        Cursor cursor = null;
        try {
            cursor = query.execute(contentResolver);
        } catch (IllegalArgumentException e) {
            // the ContentProvider may not exist on this device
        }
        return cursor;
    }
}
