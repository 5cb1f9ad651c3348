/*
 * Shows an alert telling the user they were logged out, with one OK button that starts
 * LoginSignupActivity from an intent built with the flag true. The dialog holds no state, so
 * DialogFragment rebuilds it from onCreateDialog after recreation.
 */
package com.welletec.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.welletec.R;
import com.welletec.activity.LoginSignupActivity;

public class LoggedOutDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.logout_dialog_title)
                .setMessage(R.string.logout_dialog_message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No explicit dismiss is needed, because AlertDialog's buttons close the
                        // dialog after this click handler runs.
                        startActivity(LoginSignupActivity.buildIntent(getActivity(), true));
                    }
                })
                .create();
    }
}
