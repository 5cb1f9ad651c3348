/*
 * Supplies AssetsClient to the graph: get() takes a Context and a JsonConverter from its providers
 * and calls the module through the static proxy, which rejects null.
 */
package com.welletec.dagger.module;

import android.content.Context;

import com.welletec.repository.source.AssetsClient;
import com.welletec.utils.json.JsonConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AssetsModule_ProvideAssetsClientFactory implements Factory<AssetsClient> {
    private final AssetsModule module;
    
    /**
     * Both providers are read on each get(), and the module uses new, so every get() builds a
     * separate AssetsClient.
     */
    private final Provider<Context> contextProvider;
    
    private final Provider<JsonConverter> jsonConverterProvider;
    
    public AssetsModule_ProvideAssetsClientFactory(AssetsModule module, Provider<Context> contextProvider, Provider<JsonConverter> jsonConverterProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.jsonConverterProvider = jsonConverterProvider;
    }
    
    @Override
    public AssetsClient get() {
        return proxyProvideAssetsClient(module, contextProvider.get(), jsonConverterProvider.get());
    }
    
    /**
     * Static alternative to the constructor with the same arguments.
     */
    public static AssetsModule_ProvideAssetsClientFactory create(AssetsModule module, Provider<Context> contextProvider, Provider<JsonConverter> jsonConverterProvider) {
        return new AssetsModule_ProvideAssetsClientFactory(module, contextProvider, jsonConverterProvider);
    }
    
    /**
     * Usable without a factory instance; a null from provideAssetsClient raises
     * NullPointerException carrying the message below.
     */
    public static AssetsClient proxyProvideAssetsClient(AssetsModule instance, Context context, JsonConverter jsonConverter) {
        return Preconditions.checkNotNull(instance.provideAssetsClient(context, jsonConverter),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
