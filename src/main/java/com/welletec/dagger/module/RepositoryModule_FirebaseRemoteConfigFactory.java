/*
 * Supplies a FirebaseRemoteConfig through the module's firebaseRemoteConfig method, giving it an
 * Android Context taken from the injected provider and rejecting a null result.
 */
package com.welletec.dagger.module;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_FirebaseRemoteConfigFactory
    implements Factory<FirebaseRemoteConfig> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_FirebaseRemoteConfigFactory(
      RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseRemoteConfig get() {
    // The Context provider is consulted on every call, before the module method runs.
    return proxyFirebaseRemoteConfig(module, contextProvider.get());
  }

  public static RepositoryModule_FirebaseRemoteConfigFactory create(
      RepositoryModule module, Provider<Context> contextProvider) {
    return new RepositoryModule_FirebaseRemoteConfigFactory(module, contextProvider);
  }

  /**
   * Static route for callers that already hold a Context; a null from firebaseRemoteConfig throws
   * NullPointerException with the message below.
   */
  public static FirebaseRemoteConfig proxyFirebaseRemoteConfig(
      RepositoryModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.firebaseRemoteConfig(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
