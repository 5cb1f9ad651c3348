/*
 * Builds an alert dialog with a title, a logged-out notice and a single positive button. That
 * button starts LoginSignupActivity from the hosting activity, and there is no negative button.
 */
package com.welletec.ui.auth;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.welletec.R;

public class LoggedOutDialogFragment extends DialogFragment {

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new AlertDialog.Builder(getActivity())
        .setTitle(R.string.dialog_log_authorization_failed)
        .setMessage(R.string.dialog_log_out_notice)
        .setPositiveButton(R.string.dialog_log_in, (dialog, which) -> startActivity(LoginSignupActivity.buildIntent(getActivity())))
        .create();
  }
}
