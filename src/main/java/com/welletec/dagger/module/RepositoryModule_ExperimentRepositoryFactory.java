/*
 * Yields an ExperimentRepository built from a FirebaseRemoteConfig and a SharedPreferencesClient.
 * Each is drawn from its provider when get() runs and passed to
 * RepositoryModule.experimentRepository. The factory keeps no result between calls, so each get()
 * call reaches the module method once and nothing here reuses a previous repository.
 */
package com.welletec.dagger.module;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.welletec.repository.ExperimentRepository;
import com.welletec.repository.source.SharedPreferencesClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class RepositoryModule_ExperimentRepositoryFactory implements Factory<ExperimentRepository> {
  private final RepositoryModule module;
  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;
  private final Provider<SharedPreferencesClient> sharedPreferencesClientProvider;

  public RepositoryModule_ExperimentRepositoryFactory(RepositoryModule module,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<SharedPreferencesClient> sharedPreferencesClientProvider) {
    this.module = module;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.sharedPreferencesClientProvider = sharedPreferencesClientProvider;
  }

  @Override
  public ExperimentRepository get() {
    // The remote config provider is asked first, and if it throws, the preference provider is not
    // called and no repository is built.
    return proxyExperimentRepository(module, firebaseRemoteConfigProvider.get(), sharedPreferencesClientProvider.get());
  }

  public static RepositoryModule_ExperimentRepositoryFactory create(RepositoryModule module,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<SharedPreferencesClient> sharedPreferencesClientProvider) {
    return new RepositoryModule_ExperimentRepositoryFactory(module, firebaseRemoteConfigProvider, sharedPreferencesClientProvider);
  }

  /**
   * Skips the providers for callers that already hold both values. A null from the module method
   * is turned into a NullPointerException with the message shown.
   */
  public static ExperimentRepository proxyExperimentRepository(RepositoryModule instance,
      FirebaseRemoteConfig firebaseRemoteConfig,
      SharedPreferencesClient sharedPreferencesClient) {
    return Preconditions.checkNotNull(instance.experimentRepository(firebaseRemoteConfig, sharedPreferencesClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
