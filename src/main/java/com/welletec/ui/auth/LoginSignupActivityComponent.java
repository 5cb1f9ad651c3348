/*
 * Exposes the session repository and callback manager to child fragment components, and injects
 * LoginSignupActivity.
 */
package com.welletec.ui.auth;

import com.facebook.CallbackManager;
import com.welletec.dagger.component.ActivityComponent;
import com.welletec.repository.SessionRepository;

interface LoginSignupActivityComponent extends ActivityComponent {

  SessionRepository sessionRepository();

  CallbackManager callbackManager();

  void inject(LoginSignupActivity loginSignupActivity);
}
