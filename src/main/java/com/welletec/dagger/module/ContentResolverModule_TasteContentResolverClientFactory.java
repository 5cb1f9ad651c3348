/*
 * Produces a TasteContentResolverClient by passing a Context from its Provider to
 * ContentResolverModule.tasteContentResolverClient, and refuses null.
 */
package com.welletec.dagger.module;

import android.content.Context;

import com.welletec.repository.source.contentresolver.TasteContentResolverClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentResolverModule_TasteContentResolverClientFactory implements Factory<TasteContentResolverClient> {
  private final ContentResolverModule module;

  /**
   * Fetched on every get(), not once when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public ContentResolverModule_TasteContentResolverClientFactory(ContentResolverModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TasteContentResolverClient get() {
    // The Context is resolved, then the module is called; nothing is cached, so repeated requests
    // reach the module each time.
    return proxyTasteContentResolverClient(module, contextProvider.get());
  }

  public static ContentResolverModule_TasteContentResolverClientFactory create(ContentResolverModule module, Provider<Context> contextProvider) {
    return new ContentResolverModule_TasteContentResolverClientFactory(module, contextProvider);
  }

  /**
   * Static path taking a Context directly; a null client throws NullPointerException with the
   * shown message.
   */
  public static TasteContentResolverClient proxyTasteContentResolverClient(ContentResolverModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.tasteContentResolverClient(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
