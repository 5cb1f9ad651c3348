package com.welletec.deeplinking;

import java.util.Map;

/**
 * Deep Link found in the DeepLinkRegistry for a specific uri.
 * It contains the parameters found in the uri.
 */
public class DeepLinkMatch {
    private final DeepLinkEntry entry;

    private final Map<String, String> parameters;

    /**
     * Parameters map placeholder names such as entity_id to the values found in the url; the map
     * is kept as passed, not copied.
     */
    public DeepLinkMatch(final DeepLinkEntry entry, final Map<String, String> parameters) {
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
