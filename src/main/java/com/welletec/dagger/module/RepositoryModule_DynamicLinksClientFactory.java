/*
 * Builds a DynamicLinksClient on demand. It takes a SharedPreferencesClient and an
 * AnalyticsRepository from its two providers and hands them to
 * RepositoryModule.dynamicLinksClient. The module and providers are fixed at construction, and
 * each get() resolves both providers again and calls the module method again, with nothing cached
 * here.
 */
package com.welletec.dagger.module;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.source.SharedPreferencesClient;
import com.welletec.ui.dynamiclinks.DynamicLinksClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The suppression only silences the inspection that would suggest narrower visibility for the
 * public members.
 */
@SuppressWarnings("WeakerAccess")
public final class RepositoryModule_DynamicLinksClientFactory implements Factory<DynamicLinksClient> {
  private final RepositoryModule module;
  private final Provider<SharedPreferencesClient> sharedPreferencesClientProvider;
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public RepositoryModule_DynamicLinksClientFactory(RepositoryModule module,
      Provider<SharedPreferencesClient> sharedPreferencesClientProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.module = module;
    this.sharedPreferencesClientProvider = sharedPreferencesClientProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public DynamicLinksClient get() {
    // Providers are resolved left to right, so if the preference provider throws, the analytics
    // provider and the module method are never reached.
    return proxyDynamicLinksClient(module, sharedPreferencesClientProvider.get(), analyticsRepositoryProvider.get());
  }

  public static RepositoryModule_DynamicLinksClientFactory create(RepositoryModule module,
      Provider<SharedPreferencesClient> sharedPreferencesClientProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new RepositoryModule_DynamicLinksClientFactory(module, sharedPreferencesClientProvider, analyticsRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds both dependencies can call the module method without
   * providers. A null result becomes a NullPointerException carrying the message below rather than
   * reaching the caller.
   */
  public static DynamicLinksClient proxyDynamicLinksClient(RepositoryModule instance,
      SharedPreferencesClient sharedPreferencesClient, AnalyticsRepository analyticsRepository) {
    return Preconditions.checkNotNull(instance.dynamicLinksClient(sharedPreferencesClient, analyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
