/*
 * Shows a non-cancelable progress dialog while the session is logged out and the stored user id is
 * removed, then replaces itself with LoggedOutDialogFragment. The chain is cached, so a new
 * subscriber gets the result again without repeating the calls. On pause it is saved to observable
 * memory under a fixed key, and on resume it is looked up there before a new one is built.
 */
package com.welletec.ui.auth;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.welletec.R;
import com.welletec.WelletecApp;
import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.repository.source.network.ErrorHandler;
import com.welletec.ui.shared.BaseDialogFragment;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.ui.shared.widget.ProgressDialogCompat;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class LogOutDialogFragment extends BaseDialogFragment {

  SessionRepository sessionRepository;
  UserRepository userRepository;

  private Observable<Boolean> observable;
  private Subscription subscription;

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    ProgressDialog progressDialog = ProgressDialogCompat.create(getActivity());
    progressDialog.setMessage(getString(R.string.log_out_notice));
    progressDialog.setIndeterminate(true);
    progressDialog.setCanceledOnTouchOutside(false);
    return progressDialog;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ApplicationComponent applicationComponent =
        ((WelletecApp) getActivity().getApplication()).getComponent();
    DaggerLogOutDialogFragmentComponent.builder()
        .applicationComponent(applicationComponent)
        .build()
        .inject(this);
    // With this and setCanceledOnTouchOutside(false), neither back nor an outside touch closes the
    // dialog; only the observer dismisses it.
    setCancelable(false);
  }

  @Override public void onResume() {
    super.onResume();

    //noinspection unchecked
    observable = getObservableMemory().peek("logout_dialog_observable");

    // userRepository.removeUserId() is invoked here, when the chain is built, not when logout
    // emits.
    if (observable == null) {
      observable = sessionRepository.logout()
          .concatMap(RxUtils.toSimpleFunc1(userRepository.removeUserId()))
          .compose(RxUtils.<Boolean>applySchedulers())
          .cache();
    }

    subscription = observable.subscribe(new Observer<Boolean>() {
      @Override public void onCompleted() {
        observable = null;
      }

      // On failure the error is logged and the dialog closes without showing the logged-out
      // dialog.
      @Override public void onError(Throwable throwable) {
        ErrorHandler.logException(throwable);
        observable = null;
        dismiss();
      }

      // Any emitted value, true or false, opens the logged-out dialog, because the Boolean is
      // never checked.
      @Override public void onNext(Boolean isSuccess) {
        final String tag = LoggedOutDialogFragment.class.getName();
        new LoggedOutDialogFragment().show(getFragmentManager(), tag);
        dismiss();
      }
    });
  }

  @Override public void onPause() {
    super.onPause();

    // After completion or error, observable is null, so null is what gets saved.
    getObservableMemory().save("logout_dialog_observable", observable);
    subscription.unsubscribe();
  }
}
