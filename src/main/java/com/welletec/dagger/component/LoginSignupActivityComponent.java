/*
 * Declares injection for LoginSignupActivity and exposes the CallbackManager and SessionRepository
 * in addition to ActivityComponent's members.
 */
package com.welletec.dagger.component;

import com.facebook.CallbackManager;
import com.welletec.activity.LoginSignupActivity;
import com.welletec.repository.SessionRepository;

public interface LoginSignupActivityComponent extends ActivityComponent {

    void inject(LoginSignupActivity loginSignupActivity);
    CallbackManager callbackManager();
    SessionRepository sessionRepository();

}
