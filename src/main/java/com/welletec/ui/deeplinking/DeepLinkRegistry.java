/*
 * Holds the deep link entries in the order the provider returns them; the provider is asked only
 * once, at construction.
 */
package com.welletec.ui.deeplinking;

import com.welletec.utils.Optional;

import java.util.List;

public final class DeepLinkRegistry {
    private final List<DeepLinkEntry> entries;

    public DeepLinkRegistry(DeepLinkEntryProvider deepLinkEntryProvider) {
        this.entries = deepLinkEntryProvider.getEntries();
    }

    /**
     * Returns the first match in list order, so an earlier entry wins when several patterns fit.
     * The result is absent when nothing matches or the list is empty.
     */
    Optional<DeepLinkMatch> parseUri(String uri) {
        for (DeepLinkEntry element : entries) {
            Optional<DeepLinkMatch> match = element.matches(uri);
            if (match.isPresent()) {
                return match;
            }
        }
        return Optional.absent();
    }
}
