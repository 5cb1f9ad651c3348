/*
 * Creates a new SessionManager around the given Context on every call.
 */
package com.welletec.dagger.module;

import android.content.Context;

import com.welletec.repository.source.session.SessionManager;

public class LocalAccountModule {
    public SessionManager sessionManager(Context context) {
        return new SessionManager(context);
    }
}
