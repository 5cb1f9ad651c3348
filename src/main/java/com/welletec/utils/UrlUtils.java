/*
 * String helpers for building welletec URLs and recognising welletec hosts.
 */
package com.welletec.utils;

import java.util.Locale;

public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * createUrl("https", "www", "welletec.com/calendar") gives "https://www.welletec.com/calendar";
     * an empty subdomain gives "https://welletec.com/calendar".
     */
    public static String createUrl(String scheme, String subdomain, String path) {
        // No slash is inserted, so the path starts with the domain and carries its own slashes; a
        // null subdomain throws.
        return scheme + "://" + (subdomain.isEmpty() ? "" : subdomain + ".") + path;
    }

    /**
     * Case-insensitive; matches "welletec.com" and "x.welletec.com" but not "notwelletec.com".
     */
    public static boolean isWelletecHost(String host) {
        if (host == null) {
            return false;
        }
        String lowerHost = host.toLowerCase(Locale.US);
        // The leading dot in the suffix is what rejects hosts that merely end in the same letters.
        return lowerHost.equals("welletec.com") || lowerHost.endsWith(".welletec.com");
    }
}
