/*
 * Shows a progress dialog while it logs the session out and then removes the stored user id, and
 * on success opens LoggedOutDialogFragment. The combined cached observable is built in onResume
 * and parked in the observable memory on pause. A recreated fragment therefore resubscribes to the
 * same work instead of logging out again.
 */
package com.welletec.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.welletec.R;
import com.welletec.WelletecApp;
import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.component.DaggerLogOutDialogFragmentComponent;
import com.welletec.dagger.module.FragmentModule;
import com.welletec.network.ErrorHandler;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.rx.RxUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class LogOutDialogFragment extends BaseDialogFragment {

    private Observable<Boolean> observable;
    private Subscription subscription;

    SessionRepository sessionRepository;
    UserRepository userRepository;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The dialog is indeterminate and ignores taps outside it. Together with
        // setCancelable(false) in onCreate, the user cannot dismiss it.
        ProgressDialog progressDialog = new ProgressDialog(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        progressDialog.setMessage(getString(R.string.logging_out));
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationComponent applicationComponent = ((WelletecApp) getActivity().getApplication()).getComponent();

        DaggerLogOutDialogFragmentComponent.builder()
                .applicationComponent(applicationComponent)
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);

        // setCancelable(false) also blocks the back key from closing the dialog.
        setCancelable(false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResume() {
        super.onResume();
        observable = (Observable<Boolean>) getObservableMemory().peek("logout_dialog_observable");

        // cache() replays the result to later subscribers, so a resubscribe after pause does not
        // repeat the logout and user-id removal.
        if (observable == null) {
            observable = sessionRepository.logout()
                    .concatMap(RxUtils.toSimpleFunc1(userRepository.removeUserId()))
                    .compose(RxUtils.<Boolean>applySchedulers())
                    .cache();
        }

        subscription = observable.subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {
                // Clearing the field on completion makes onPause park null, so a later resume
                // builds a new chain.
                observable = null;
            }

            // On failure the error is logged and the dialog closes with no message to the user.
            @Override
            public void onError(Throwable e) {
                ErrorHandler.logException(e);
                observable = null;
                dismiss();
            }

            @Override
            public void onNext(Boolean accessTokenDeleted) {
                String tag = LoggedOutDialogFragment.class.getName();
                // The follow-up dialog is shown before this one dismisses itself.
                new LoggedOutDialogFragment().show(getFragmentManager(), tag);
                dismiss();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // null is saved as well, which replaces any earlier observable under this key.
        getObservableMemory().save("logout_dialog_observable", observable);
        // Only this subscriber detaches; the cached chain's work keeps running and can be replayed
        // on the next resume.
        subscription.unsubscribe();
    }
}
