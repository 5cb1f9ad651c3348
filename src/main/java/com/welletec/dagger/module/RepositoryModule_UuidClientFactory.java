/*
 * Supplies a UUIDClient from the module's uuidClient method, giving it an Android Context taken
 * from the injected provider, and refuses a null result.
 */
package com.welletec.dagger.module;

import android.content.Context;

import com.welletec.repository.source.UUIDClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_UuidClientFactory implements Factory<UUIDClient> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_UuidClientFactory(RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UUIDClient get() {
    // The Context is fetched on each call, so every get runs uuidClient again with whatever the
    // provider returns.
    return proxyUuidClient(module, contextProvider.get());
  }

  public static RepositoryModule_UuidClientFactory create(
      RepositoryModule module, Provider<Context> contextProvider) {
    return new RepositoryModule_UuidClientFactory(module, contextProvider);
  }

  /**
   * A null from uuidClient throws NullPointerException with the message below.
   */
  public static UUIDClient proxyUuidClient(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.uuidClient(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
