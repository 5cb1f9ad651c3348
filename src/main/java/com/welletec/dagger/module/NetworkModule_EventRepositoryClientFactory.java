/*
 * Produces an EventRepositoryClient: get pulls a Retrofit from its provider and hands it, with the
 * stored module, to the static proxy. The proxy calls eventRepositoryClient and throws if that
 * returns null.
 */
package com.welletec.dagger.module;

import com.welletec.repository.source.network.EventRepositoryClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_EventRepositoryClientFactory
    implements Factory<EventRepositoryClient> {
  private final NetworkModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public NetworkModule_EventRepositoryClientFactory(
      NetworkModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public EventRepositoryClient get() {
    // A fresh provider lookup happens on each call; nothing is cached in this factory.
    return proxyEventRepositoryClient(module, restAdapterProvider.get());
  }

  public static NetworkModule_EventRepositoryClientFactory create(
      NetworkModule module, Provider<Retrofit> restAdapterProvider) {
    return new NetworkModule_EventRepositoryClientFactory(module, restAdapterProvider);
  }

  public static EventRepositoryClient proxyEventRepositoryClient(
      NetworkModule instance, Retrofit restAdapter) {
    // A null from the module method ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.eventRepositoryClient(restAdapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
