/*
 * Activity-scoped Dagger component built on the application component and ActivityModule. It
 * injects AuthActivity. It also exposes the host switcher, session repository and Facebook
 * callback manager, so that AuthFragmentComponent, which depends on it, can inject them into
 * AuthFragment.
 */
package com.welletec.ui.auth;

import com.facebook.CallbackManager;
import com.welletec.dagger.component.ActivityComponent;
import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.dagger.scope.ActivityScope;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.source.network.HostnameSwitcher;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = {ApplicationComponent.class},
        modules = {ActivityModule.class}
)
interface AuthActivityComponent extends ActivityComponent {

    HostnameSwitcher hostnameSwitcher();
    SessionRepository sessionRepository();
    CallbackManager callbackManager();

    void inject(AuthActivity activity);
}
