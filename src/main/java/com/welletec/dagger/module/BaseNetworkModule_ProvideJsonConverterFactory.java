/*
 * Builds a JsonConverter by passing a Gson from its Provider to
 * BaseNetworkModule.provideJsonConverter, and rejects a null converter.
 */
package com.welletec.dagger.module;

import com.google.gson.Gson;
import com.welletec.utils.json.JsonConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseNetworkModule_ProvideJsonConverterFactory implements Factory<JsonConverter> {
  private final BaseNetworkModule module;

  /**
   * Resolved inside get(), so each converter request also requests a Gson.
   */
  private final Provider<Gson> gsonProvider;

  public BaseNetworkModule_ProvideJsonConverterFactory(BaseNetworkModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public JsonConverter get() {
    // The Gson is obtained before the module runs, on every call; whether it is a new object
    // depends on the provider behind it.
    return proxyProvideJsonConverter(module, gsonProvider.get());
  }

  public static BaseNetworkModule_ProvideJsonConverterFactory create(BaseNetworkModule module, Provider<Gson> gsonProvider) {
    return new BaseNetworkModule_ProvideJsonConverterFactory(module, gsonProvider);
  }

  /**
   * Static path for callers that already hold a Gson; a null converter throws NullPointerException
   * with the shown message.
   */
  public static JsonConverter proxyProvideJsonConverter(BaseNetworkModule instance, Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideJsonConverter(gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
