/*
 * Builds an AssetsClient from the Context's AssetManager and the given JsonConverter; each call
 * makes a new client.
 */
package com.welletec.dagger.module;

import android.content.Context;

import com.welletec.repository.source.AssetsClient;
import com.welletec.utils.json.JsonConverter;

public class AssetsModule {
    public AssetsClient provideAssetsClient(Context context, JsonConverter jsonConverter) {
        return new AssetsClient(context.getAssets(), jsonConverter);
    }
}
