/*
 * Declares the one injection entry point for LoginSignupFragment.
 */
package com.welletec.ui.auth;

interface LoginSignupFragmentComponent {

  void inject(LoginSignupFragment loginSignupFragment);
}
