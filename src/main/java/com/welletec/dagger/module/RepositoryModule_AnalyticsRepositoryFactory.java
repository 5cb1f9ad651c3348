/*
 * Supplies AnalyticsRepository by resolving six analytics-related dependencies from their
 * providers and passing them to RepositoryModule.analyticsRepository. The constructor only stores
 * the providers, so building the factory resolves nothing; all work happens in get(). Every get()
 * fetches each dependency again and calls the module again. The static proxy wraps the module call
 * in a non-null check, and get() uses the same proxy, so both paths have the same null rule.
 */
package com.welletec.dagger.module;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.source.SharedPreferencesClient;
import com.welletec.repository.source.analytics.FacebookAnalyticsClient;
import com.welletec.repository.source.analytics.FirebaseAnalyticsClient;
import com.welletec.repository.source.analytics.MixpanelClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_AnalyticsRepositoryFactory implements Factory<AnalyticsRepository> {
  /**
   * The module instance whose analyticsRepository method performs the construction.
   */
  private final RepositoryModule module;

  private final Provider<Tracker> trackerProvider;

  private final Provider<GoogleApiClient> googleApiClientProvider;

  private final Provider<MixpanelClient> mixpanelClientProvider;

  private final Provider<FacebookAnalyticsClient> facebookAnalyticsClientProvider;

  private final Provider<SharedPreferencesClient> sharedPreferencesClientProvider;

  private final Provider<FirebaseAnalyticsClient> firebaseAnalyticsClientProvider;

  /**
   * The providers are stored without being called; a provider that would fail does not surface
   * until the first get().
   */
  public RepositoryModule_AnalyticsRepositoryFactory(RepositoryModule module, Provider<Tracker> trackerProvider, Provider<GoogleApiClient> googleApiClientProvider, Provider<MixpanelClient> mixpanelClientProvider, Provider<FacebookAnalyticsClient> facebookAnalyticsClientProvider, Provider<SharedPreferencesClient> sharedPreferencesClientProvider, Provider<FirebaseAnalyticsClient> firebaseAnalyticsClientProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
    this.googleApiClientProvider = googleApiClientProvider;
    this.mixpanelClientProvider = mixpanelClientProvider;
    this.facebookAnalyticsClientProvider = facebookAnalyticsClientProvider;
    this.sharedPreferencesClientProvider = sharedPreferencesClientProvider;
    this.firebaseAnalyticsClientProvider = firebaseAnalyticsClientProvider;
  }

  @Override
  public AnalyticsRepository get() {
    // Arguments are evaluated left to right, so the providers are queried in this order: tracker,
    // Google API client, Mixpanel, Facebook, shared preferences, Firebase. If one throws, the
    // providers after it are not asked and no repository is built.
    return proxyAnalyticsRepository(module, trackerProvider.get(), googleApiClientProvider.get(), mixpanelClientProvider.get(), facebookAnalyticsClientProvider.get(), sharedPreferencesClientProvider.get(), firebaseAnalyticsClientProvider.get());
  }

  /**
   * Equivalent to the constructor, with the same arguments in the same order.
   */
  public static RepositoryModule_AnalyticsRepositoryFactory create(RepositoryModule module, Provider<Tracker> trackerProvider, Provider<GoogleApiClient> googleApiClientProvider, Provider<MixpanelClient> mixpanelClientProvider, Provider<FacebookAnalyticsClient> facebookAnalyticsClientProvider, Provider<SharedPreferencesClient> sharedPreferencesClientProvider, Provider<FirebaseAnalyticsClient> firebaseAnalyticsClientProvider) {
    return new RepositoryModule_AnalyticsRepositoryFactory(module, trackerProvider, googleApiClientProvider, mixpanelClientProvider, facebookAnalyticsClientProvider, sharedPreferencesClientProvider, firebaseAnalyticsClientProvider);
  }

  /**
   * A caller that already holds resolved arguments can use this directly and skip the providers;
   * it applies the same non-null check as get().
   */
  public static AnalyticsRepository proxyAnalyticsRepository(RepositoryModule instance, Tracker tracker, GoogleApiClient googleApiClient, MixpanelClient mixpanelClient, FacebookAnalyticsClient facebookAnalyticsClient, SharedPreferencesClient sharedPreferencesClient, FirebaseAnalyticsClient firebaseAnalyticsClient) {
    return Preconditions.checkNotNull(
        instance.analyticsRepository(tracker, googleApiClient, mixpanelClient, facebookAnalyticsClient, sharedPreferencesClient, firebaseAnalyticsClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
