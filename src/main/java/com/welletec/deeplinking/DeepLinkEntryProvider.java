package com.welletec.deeplinking;

import java.util.List;

/**
 * Provides the entries that are registered in the DeepLinkRegistry.
 *
 * To implement a new deep link, add it to {@link DeepLinkEntryProviderImpl}.
 */
public interface DeepLinkEntryProvider {
    /**
     * Order matters: the registry tries entries in list order and returns the first that matches a
     * url.
     */
    List<DeepLinkEntry> getEntries();
}
