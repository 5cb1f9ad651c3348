/*
 * Returns a fresh Facebook SDK CallbackManager from its factory on every call.
 */
package com.welletec.dagger.module;

import com.facebook.CallbackManager;

public class CallbackManagerModule {
    public CallbackManager callbackManager() {
        return CallbackManager.Factory.create();
    }
}
