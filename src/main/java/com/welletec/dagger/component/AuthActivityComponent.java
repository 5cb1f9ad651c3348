/*
 * Declares injection for AuthActivity and exposes the CallbackManager, HostnameSwitcher and
 * SessionRepository, in addition to anything inherited from ActivityComponent.
 */
package com.welletec.dagger.component;

import com.facebook.CallbackManager;
import com.welletec.activity.AuthActivity;
import com.welletec.network.HostnameSwitcher;
import com.welletec.repository.SessionRepository;

public interface AuthActivityComponent extends ActivityComponent {

    void inject(AuthActivity authActivity);
    CallbackManager callbackManager();
    HostnameSwitcher hostnameSwitcher();
    SessionRepository sessionRepository();

}
