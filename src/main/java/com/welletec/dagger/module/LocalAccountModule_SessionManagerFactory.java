/*
 * Produces a SessionManager by passing a Context from its Provider to
 * LocalAccountModule.sessionManager, and refuses a null result.
 */
package com.welletec.dagger.module;

import android.content.Context;

import com.welletec.repository.source.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalAccountModule_SessionManagerFactory implements Factory<SessionManager> {
  private final LocalAccountModule module;

  /**
   * Resolved again on every get().
   */
  private final Provider<Context> contextProvider;

  public LocalAccountModule_SessionManagerFactory(LocalAccountModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionManager get() {
    // Builds nothing itself and keeps nothing; whether every caller shares one SessionManager is
    // decided by the module or a caching wrapper.
    return proxySessionManager(module, contextProvider.get());
  }

  public static LocalAccountModule_SessionManagerFactory create(LocalAccountModule module, Provider<Context> contextProvider) {
    return new LocalAccountModule_SessionManagerFactory(module, contextProvider);
  }

  /**
   * Static entry taking a Context directly; a null manager throws NullPointerException with the
   * shown message.
   */
  public static SessionManager proxySessionManager(LocalAccountModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.sessionManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
