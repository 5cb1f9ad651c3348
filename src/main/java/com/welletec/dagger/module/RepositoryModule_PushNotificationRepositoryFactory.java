/*
 * Creates a PushNotificationRepository from the module's pushNotificationRepository method, which
 * takes a JsonConverter and a SharedPreferencesClient, each drawn from its own injected provider.
 * get fetches both and forwards them, with the stored module, to the static proxy. A null from the
 * module method is turned into a NullPointerException rather than returned.
 */
package com.welletec.dagger.module;

import com.welletec.repository.PushNotificationRepository;
import com.welletec.repository.source.SharedPreferencesClient;
import com.welletec.utils.json.JsonConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_PushNotificationRepositoryFactory
    implements Factory<PushNotificationRepository> {
  private final RepositoryModule module;

  private final Provider<JsonConverter> jsonConverterProvider;

  private final Provider<SharedPreferencesClient> sharedPreferencesClientProvider;

  public RepositoryModule_PushNotificationRepositoryFactory(
      RepositoryModule module,
      Provider<JsonConverter> jsonConverterProvider,
      Provider<SharedPreferencesClient> sharedPreferencesClientProvider) {
    this.module = module;
    this.jsonConverterProvider = jsonConverterProvider;
    this.sharedPreferencesClientProvider = sharedPreferencesClientProvider;
  }

  @Override
  public PushNotificationRepository get() {
    // Arguments evaluate left to right, so the JsonConverter provider runs before the
    // SharedPreferencesClient provider; if the first throws, the second is never asked.
    return proxyPushNotificationRepository(
        module,
        jsonConverterProvider.get(),
        sharedPreferencesClientProvider.get());
  }

  public static RepositoryModule_PushNotificationRepositoryFactory create(
      RepositoryModule module,
      Provider<JsonConverter> jsonConverterProvider,
      Provider<SharedPreferencesClient> sharedPreferencesClientProvider) {
    return new RepositoryModule_PushNotificationRepositoryFactory(
        module, jsonConverterProvider, sharedPreferencesClientProvider);
  }

  /**
   * Parameter order, converter then preferences client, matches the module method.
   */
  public static PushNotificationRepository proxyPushNotificationRepository(
      RepositoryModule instance,
      JsonConverter jsonConverter,
      SharedPreferencesClient sharedPreferencesClient) {
    return Preconditions.checkNotNull(
        instance.pushNotificationRepository(jsonConverter, sharedPreferencesClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
