/*
 * Exposes CallbackManagerModule.callbackManager as a Factory of the Facebook CallbackManager.
 */
package com.welletec.dagger.module;

import com.facebook.CallbackManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallbackManagerModule_CallbackManagerFactory implements Factory<CallbackManager> {
  private final CallbackManagerModule module;

  public CallbackManagerModule_CallbackManagerFactory(CallbackManagerModule module) {
    this.module = module;
  }

  @Override
  public CallbackManager get() {
    // Each call goes back to the module; this class keeps no CallbackManager between calls.
    return proxyCallbackManager(module);
  }

  public static CallbackManagerModule_CallbackManagerFactory create(CallbackManagerModule module) {
    return new CallbackManagerModule_CallbackManagerFactory(module);
  }

  /**
   * Static entry; a null from the module throws NullPointerException with the shown message.
   */
  public static CallbackManager proxyCallbackManager(CallbackManagerModule instance) {
    return Preconditions.checkNotNull(
        instance.callbackManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
