/*
 * Builds the Retrofit instance that NetworkModule.oauthRetrofit makes from a Retrofit.Builder and
 * a base URL string. get() takes both inputs from their providers and passes them to the static
 * proxy. Nothing is cached here, so every get() asks both providers again and calls the module
 * method again.
 */
package com.welletec.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_OauthRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<String> baseUrlProvider;

  public NetworkModule_OauthRetrofitFactory(NetworkModule module, Provider<Retrofit.Builder> builderProvider, Provider<String> baseUrlProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the builder provider is always queried before the
    // base-URL provider.
    return proxyOauthRetrofit(module, builderProvider.get(), baseUrlProvider.get());
  }

  public static NetworkModule_OauthRetrofitFactory create(NetworkModule module, Provider<Retrofit.Builder> builderProvider, Provider<String> baseUrlProvider) {
    return new NetworkModule_OauthRetrofitFactory(module, builderProvider, baseUrlProvider);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException with this message if oauthRetrofit
   * returns null, so a null Retrofit never reaches an injection site.
   */
  public static Retrofit proxyOauthRetrofit(NetworkModule instance, Retrofit.Builder builder, String baseUrl) {
    return Preconditions.checkNotNull(
        instance.oauthRetrofit(builder, baseUrl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
