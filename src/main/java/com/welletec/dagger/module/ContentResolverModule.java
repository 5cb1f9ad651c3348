/*
 * Builds a TasteContentResolverClient around the given Context; every call constructs a new
 * client.
 */
package com.welletec.dagger.module;

import android.content.Context;

import com.welletec.repository.source.contentresolver.TasteContentResolverClient;

public class ContentResolverModule {
    public TasteContentResolverClient tasteContentResolverClient(Context context) {
        return new TasteContentResolverClient(context);
    }
}
