/*
 * Produces the API Retrofit by taking a Retrofit.Builder and a base URL String from two Providers
 * and passing both to NetworkModule.apiRetrofit.
 */
package com.welletec.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ApiRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  /**
   * Resolved on every get(); which builder arrives depends on the component's binding.
   */
  private final Provider<Retrofit.Builder> builderProvider;

  /**
   * Read on every call, so the URL in effect when get() runs is the one the new Retrofit keeps.
   */
  private final Provider<String> apiBaseUrlProvider;

  public NetworkModule_ApiRetrofitFactory(NetworkModule module, Provider<Retrofit.Builder> builderProvider, Provider<String> apiBaseUrlProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.apiBaseUrlProvider = apiBaseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // The builder is fetched before the URL, then both go to the module; each call finishes the
    // builder again into a new Retrofit.
    return proxyApiRetrofit(module, builderProvider.get(), apiBaseUrlProvider.get());
  }

  public static NetworkModule_ApiRetrofitFactory create(NetworkModule module, Provider<Retrofit.Builder> builderProvider, Provider<String> apiBaseUrlProvider) {
    return new NetworkModule_ApiRetrofitFactory(module, builderProvider, apiBaseUrlProvider);
  }

  /**
   * A null from apiRetrofit throws NullPointerException with the shown message; Retrofit's own
   * exceptions for a missing or malformed base URL pass through unchanged.
   */
  public static Retrofit proxyApiRetrofit(NetworkModule instance, Retrofit.Builder builder, String apiBaseUrl) {
    return Preconditions.checkNotNull(
        instance.apiRetrofit(builder, apiBaseUrl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
