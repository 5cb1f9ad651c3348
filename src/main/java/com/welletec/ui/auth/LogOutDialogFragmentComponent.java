/*
 * Declares the single injection entry point for LogOutDialogFragment.
 */
package com.welletec.ui.auth;

interface LogOutDialogFragmentComponent {

  void inject(LogOutDialogFragment logOutDialogFragment);
}
