/*
 * Base for a named, versioned set of content queries. getProvider runs each query in array order
 * against the given ContentResolver and wraps the resulting lists, keyed by query name, in a
 * Provider.
 */
package com.welletec.repository.source.contentresolver;

import android.content.ContentResolver;
import android.support.v4.util.ArrayMap;

import com.welletec.model.Provider;
import com.welletec.utils.L;

import java.util.List;
import java.util.Map;

abstract class TasteSource {
    private final String service;
    private final int version;
    private final Query[] queries;

    TasteSource(String service,
                final int version,
                final Query ... queries) {
        this.service = service;
        this.version = version;
        // The varargs array is kept as passed, without a copy.
        this.queries = queries;
    }

    Provider getProvider(ContentResolver contentResolver) {
        final Map<String, List> data = fetchData(contentResolver);
        return new Provider(service, version, data);
    }

    private Map<String, List> fetchData(ContentResolver contentResolver) {

        L.trace("Fetch data for taste source: " + service);

        final Map<String, List> result = new ArrayMap<String, List>();

        for (final Query query : queries) {
            final List datum = executeQuery(query, contentResolver);
            // Queries with the same name overwrite one another, and a failed query still adds its
            // name with a null list.
            result.put(query.getName(), datum);
        }
        return result;
    }

    /**
     * IllegalArgumentException is swallowed silently, while SecurityException, such as a missing
     * read permission, is logged. Both give null instead of a list.
     */
    private List executeQuery(Query query, ContentResolver contentResolver) {
        try {
            return query.execute(contentResolver);
        } catch (final IllegalArgumentException e) {
            return null;
        } catch (final SecurityException e) {
            L.trace(e);
            return null;
        }
    }
}
