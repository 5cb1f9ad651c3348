/*
 * Creates a MixpanelClient from an Android Context, a SharedPreferencesClient, a UUIDClient and a
 * SessionManager. Each is taken from its provider when get() is called and passed to
 * RepositoryModule.mixpanelClient. The class implements Factory<MixpanelClient>, so an instance
 * fits wherever the session and user repository factories expect a Provider<MixpanelClient>. Each
 * get() builds through the module again.
 */
package com.welletec.dagger.module;

import android.content.Context;

import com.welletec.repository.source.SharedPreferencesClient;
import com.welletec.repository.source.UUIDClient;
import com.welletec.repository.source.analytics.MixpanelClient;
import com.welletec.repository.source.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class RepositoryModule_MixpanelClientFactory implements Factory<MixpanelClient> {
  private final RepositoryModule module;
  /**
   * Supplies the Android Context, and which Context reaches the module is decided by the provider
   * given, not here.
   */
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferencesClient> sharedPreferencesClientProvider;
  private final Provider<UUIDClient> uuidClientProvider;
  private final Provider<SessionManager> sessionManagerProvider;

  public RepositoryModule_MixpanelClientFactory(RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferencesClient> sharedPreferencesClientProvider,
      Provider<UUIDClient> uuidClientProvider, Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferencesClientProvider = sharedPreferencesClientProvider;
    this.uuidClientProvider = uuidClientProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public MixpanelClient get() {
    // The four providers are called in argument order, context first, and the first one to throw
    // stops the rest and the module call.
    return proxyMixpanelClient(module, contextProvider.get(), sharedPreferencesClientProvider.get(), uuidClientProvider.get(), sessionManagerProvider.get());
  }

  public static RepositoryModule_MixpanelClientFactory create(RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferencesClient> sharedPreferencesClientProvider,
      Provider<UUIDClient> uuidClientProvider, Provider<SessionManager> sessionManagerProvider) {
    return new RepositoryModule_MixpanelClientFactory(module, contextProvider, sharedPreferencesClientProvider, uuidClientProvider, sessionManagerProvider);
  }

  /**
   * A static path for callers holding all four values. A null MixpanelClient from the module
   * method raises a NullPointerException with the message below.
   */
  public static MixpanelClient proxyMixpanelClient(RepositoryModule instance, Context context,
      SharedPreferencesClient sharedPreferencesClient, UUIDClient uuidClient,
      SessionManager sessionManager) {
    return Preconditions.checkNotNull(instance.mixpanelClient(context, sharedPreferencesClient, uuidClient, sessionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
