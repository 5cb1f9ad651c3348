/*
 * Declares one injection entry point for LoginSignupFragment and exposes no bindings.
 */
package com.welletec.dagger.component;

import com.welletec.fragment.LoginSignupFragment;

public interface LoginSignupFragmentComponent {

    void inject(LoginSignupFragment loginSignupFragment);

}
