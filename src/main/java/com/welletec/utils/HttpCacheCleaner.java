/*
 * Wraps an OkHttp Cache: evict walks the cached URLs and removes those matching any pattern, and
 * evictAll clears everything. I/O failures in either are logged, not thrown.
 */
package com.welletec.utils;

import java.io.IOException;
import java.util.Iterator;
import java.util.regex.Pattern;

import okhttp3.Cache;

/**
 * Drops cached HTTP responses whose request URL matches, so the next request reaches the server.
 */
public class HttpCacheCleaner {
    private final Cache cache;

    public HttpCacheCleaner(Cache cache) {
        this.cache = cache;
    }

    /**
     * Each regex must match the whole URL.
     */
    public void evict(String... regexes) {
        // Compiling first means an invalid regex throws PatternSyntaxException before the cache is
        // touched; no regexes means nothing is removed.
        Pattern[] patterns = new Pattern[regexes.length];
        for (int i = 0; i < regexes.length; i++) {
            patterns[i] = Pattern.compile(regexes[i]);
        }
        try {
            // OkHttp's URL iterator supports remove, which evicts the entry for the URL just
            // returned.
            Iterator<String> urls = cache.urls();
            while (urls.hasNext()) {
                String url = urls.next();
                for (Pattern pattern : patterns) {
                    if (pattern.matcher(url).matches()) {
                        urls.remove();
                        // Stops at the first matching pattern, since remove may be called only
                        // once per next.
                        break;
                    }
                }
            }
        } catch (IOException e) {
            // A failure partway through leaves the entries already removed evicted.
            L.e("Error while evicting cached responses", e);
        }
    }

    public void evictAll() {
        try {
            cache.evictAll();
        } catch (IOException e) {
            L.e("Error while evicting cached responses", e);
        }
    }
}
