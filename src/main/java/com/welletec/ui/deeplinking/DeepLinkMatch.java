/*
 * Pairs the registry entry that matched a URI with the parameters taken from it. The map is
 * returned as is, and DeepLinkActivity adds query parameters to it.
 */
package com.welletec.ui.deeplinking;

import java.util.Map;

class DeepLinkMatch {
    private final DeepLinkEntry entry;
    private final Map<String, String> parameters;

    DeepLinkMatch(DeepLinkEntry entry, Map<String, String> parameters) {
        this.entry = entry;
        this.parameters = parameters;
    }

    public DeepLinkEntry getEntry() {
        return entry;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }
}
