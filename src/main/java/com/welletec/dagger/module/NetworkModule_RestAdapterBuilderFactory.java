/*
 * Supplies a Retrofit.Builder from the module's restAdapterBuilder method, which receives an
 * OkHttpClient and a Gson, each taken from its own provider. The result is a builder rather than a
 * finished Retrofit, and a null return throws NullPointerException.
 */
package com.welletec.dagger.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_RestAdapterBuilderFactory
    implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_RestAdapterBuilderFactory(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Java evaluates arguments left to right, so the OkHttpClient provider is queried before the
    // Gson provider; if the first throws, Gson is never requested.
    return proxyRestAdapterBuilder(module, okHttpClientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_RestAdapterBuilderFactory create(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_RestAdapterBuilderFactory(module, okHttpClientProvider, gsonProvider);
  }

  /**
   * Arguments go to restAdapterBuilder in the same order, client then Gson.
   */
  public static Retrofit.Builder proxyRestAdapterBuilder(
      NetworkModule instance, OkHttpClient okhttpClient, Gson gson) {
    return Preconditions.checkNotNull(
        instance.restAdapterBuilder(okhttpClient, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
