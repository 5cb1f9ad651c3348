/*
 * Turns NetworkModule.oauthRestAdapter into a Factory. Each get call takes a fresh builder and URL
 * from the providers and calls the module again; this class caches nothing.
 */
package com.welletec.dagger.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class NetworkModule_OauthRestAdapterFactory implements Factory<RestAdapter> {
  private final NetworkModule module;
  private final Provider<RestAdapter.Builder> builderProvider;
  private final Provider<String> urlProvider;

  public NetworkModule_OauthRestAdapterFactory(NetworkModule module, Provider<RestAdapter.Builder> builderProvider, Provider<String> urlProvider) {  
    // These asserts run only when assertions are enabled, so a null argument can otherwise get
    // through and fail later inside get.
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
    assert urlProvider != null;
    this.urlProvider = urlProvider;
  }

  @Override 
  public RestAdapter get() {  
    RestAdapter provided = module.oauthRestAdapter(builderProvider.get(), urlProvider.get());
    // A module method that returns null is rejected here, so callers never receive a null adapter.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RestAdapter> create(NetworkModule module, Provider<RestAdapter.Builder> builderProvider, Provider<String> urlProvider) {  
    return new NetworkModule_OauthRestAdapterFactory(module, builderProvider, urlProvider);
  }
}
