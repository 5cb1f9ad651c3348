/*
 * Produces a FacebookAnalyticsClient: it passes a Context from its Provider to
 * AnalyticsModule.facebookAnalyticsClient and refuses a null result.
 */
package com.welletec.dagger.module;

import android.content.Context;

import com.welletec.repository.source.analytics.FacebookAnalyticsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_FacebookAnalyticsClientFactory implements Factory<FacebookAnalyticsClient> {
  private final AnalyticsModule module;

  /**
   * Fetched again on every get(); which Context arrives depends on how the component binds it.
   */
  private final Provider<Context> contextProvider;

  public AnalyticsModule_FacebookAnalyticsClientFactory(AnalyticsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FacebookAnalyticsClient get() {
    // Each call returns whatever the module returns for that call; this factory holds no instance,
    // so sharing one client relies on a caching wrapper such as DoubleCheck.
    return proxyFacebookAnalyticsClient(module, contextProvider.get());
  }

  public static AnalyticsModule_FacebookAnalyticsClientFactory create(AnalyticsModule module, Provider<Context> contextProvider) {
    return new AnalyticsModule_FacebookAnalyticsClientFactory(module, contextProvider);
  }

  /**
   * Static entry that skips the Provider; a null from the module throws NullPointerException with
   * the shown message.
   */
  public static FacebookAnalyticsClient proxyFacebookAnalyticsClient(AnalyticsModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.facebookAnalyticsClient(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
