package com.welletec.deeplinking;

import com.welletec.utils.Optional;

import java.util.List;

/**
 * Registry that matches entries that are registered in the DeepLinkEntryProvider implementation.
 */
public final class DeepLinkRegistry {
    // List of deep link entries that this class will match against
    private final List<DeepLinkEntry> entries;

    public DeepLinkRegistry(final DeepLinkEntryProvider deepLinkEntryProvider) {
        // The entry list is read once here and kept; the provider is not asked again.
        entries = deepLinkEntryProvider.getEntries();
    }

    /**
     * Parse the url to see if there's an entry that matches it.
     *
     * @return the first match, or null if none matches.
     */
    public DeepLinkMatch parseUri(final String url) {
        // Entries are tried in list order and the first match wins, so an earlier, broader pattern
        // hides any later one that would also match.
        for (DeepLinkEntry entry : entries) {
            Optional<DeepLinkMatch> deepLinkMatch = entry.matches(url);
            if (deepLinkMatch.isPresent()) {
                return deepLinkMatch.get();
            }
        }
        // If none of the patterns match return null
        return null;
    }

}
