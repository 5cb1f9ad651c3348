/*
 * Creates a DeepLinkRegistry backed by a new DeepLinkEntryProviderImpl, so each registry gets its
 * own entry provider.
 */
package com.welletec.dagger.module;

import com.welletec.ui.deeplinking.DeepLinkEntryProviderImpl;
import com.welletec.ui.deeplinking.DeepLinkRegistry;

public class DeepLinkModule {
    public DeepLinkRegistry deepLinkRegistry() {
        return new DeepLinkRegistry(new DeepLinkEntryProviderImpl());
    }
}
