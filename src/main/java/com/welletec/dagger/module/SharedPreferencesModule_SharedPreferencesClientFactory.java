/*
 * Supplies SharedPreferencesClient by resolving a Context and passing it to
 * SharedPreferencesModule.sharedPreferencesClient. Many bindings in RepositoryModule depend on
 * this client, so this factory is queried often. It holds no instance of its own, so each get()
 * asks the module again.
 */
package com.welletec.dagger.module;

import android.content.Context;

import com.welletec.repository.source.SharedPreferencesClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesModule_SharedPreferencesClientFactory implements Factory<SharedPreferencesClient> {
  private final SharedPreferencesModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferencesModule_SharedPreferencesClientFactory(SharedPreferencesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesClient get() {
    // The context provider is queried on every call, not only at construction.
    return proxySharedPreferencesClient(module, contextProvider.get());
  }

  public static SharedPreferencesModule_SharedPreferencesClientFactory create(SharedPreferencesModule module, Provider<Context> contextProvider) {
    return new SharedPreferencesModule_SharedPreferencesClientFactory(module, contextProvider);
  }

  /**
   * A null from the module method becomes a NullPointerException here.
   */
  public static SharedPreferencesClient proxySharedPreferencesClient(SharedPreferencesModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.sharedPreferencesClient(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
