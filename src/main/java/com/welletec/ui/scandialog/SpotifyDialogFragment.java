/*
 * Runs a connect-and-import flow as a fragment: on first creation it launches the
 * SpotifyConnectHelper intent, passes the activity result back to the helper, and receives the
 * outcome through onSpotifyResponse. The response is handled on the UI thread, where one status
 * starts a cached import observable and the others remove the fragment. A progress dialog shows
 * while subscribed. Its visibility survives re-creation through the saved-state bundle, and the
 * observable through the ObservableMemory.
 */
package com.welletec.ui.scandialog;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.welletec.WelletecApp;
import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.model.ImportResults;
import com.welletec.model.PagedResults;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.shared.BaseFragment;
import com.welletec.ui.shared.SpotifyConnectHelper;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.ui.shared.rx.SilentOAuthObserver;
import com.welletec.ui.shared.widget.ProgressDialogCompat;

import rx.Observable;
import rx.Subscription;

public class SpotifyDialogFragment extends BaseFragment implements SpotifyConnectHelper.Callback {

    private static final int REQUEST_SPOTIFY = 222;

    UserRepository userRepository;

    SessionRepository sessionRepository;

    private SpotifyConnectHelper helper;

    private Observable<PagedResults<ImportResults>> observable;

    private Subscription subscription;

    /**
     * Holds the helper's latest response until consumePendingResponse runs on the UI thread.
     */
    private SpotifyConnectHelper.SpotifyResponse pendingSpotifyResponse;

    private ProgressDialog progressDialog;

    private boolean isFinishing;

    public static SpotifyDialogFragment newInstance() {
        return new SpotifyDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Re-shows the progress dialog when the saved state recorded one as open.
        if (savedInstanceState != null && savedInstanceState.getBoolean("SpotifyDialogFragment.progress_dialog", false)) {
            showDialog();
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The dismiss listener clears progressDialog, so non-null here means a dialog was still
        // open.
        outState.putBoolean("SpotifyDialogFragment.progress_dialog", progressDialog != null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection happens here and must come before the helper is built, because the helper
        // takes sessionRepository.
        ApplicationComponent applicationComponent = ((WelletecApp) getActivity().getApplication()).getComponent();
        DaggerSpotifyDialogFragmentComponent.builder()
                .applicationComponent(applicationComponent).build().inject(this);
        this.helper = new SpotifyConnectHelper(this, sessionRepository);

        // Only on first creation, so re-creation after a configuration change does not relaunch
        // the connect screen.
        if (savedInstanceState == null) {
            startActivityForResult(helper.getIntent(getActivity()), REQUEST_SPOTIFY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SPOTIFY) {
            helper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // An observable held in the field keeps priority, otherwise a saved import is reattached;
        // with neither, nothing subscribes until a response arrives.
        if (observable == null) {
            observable = getObservableMemory().peek("SpotifyDialogFragment.trackings_observable");
        }

        if (observable != null) {
            subscribe();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unsubscribe();
        // Skipped once finishing, so a completed or cancelled flow is not resumed by a new
        // instance.
        if (observable != null && !isFinishing) {
            getObservableMemory().save("SpotifyDialogFragment.trackings_observable", observable);
        }
    }

    @Override
    public void onDestroyView() {
        dismissDialog();
        super.onDestroyView();
    }

    private void subscribe() {
        unsubscribe();

        final SpotifyDialogFragment fragment = this;

        // The dialog opens on subscribe and closes through doOnTerminate on both completion and
        // error.
        subscription = observable
                .compose(RxUtils.applySchedulers())
                .doOnSubscribe(fragment::showDialog)
                .doOnTerminate(fragment::dismissDialog)
                .subscribe(new SilentOAuthObserver<PagedResults>(getFragmentManager()) {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        Toast.makeText(getActivity(), 2131755335, Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onError(Throwable exception) {
                        super.onError(exception);
                        showError();
                        finish();
                    }
                });
    }

    private void showDialog() {
        // Returns early when a dialog already exists, so repeated subscribes or restores show only
        // one.
        if (progressDialog != null) {
            return;
        }

        progressDialog = ProgressDialogCompat.create(getActivity());
        progressDialog.setMessage(getString(2131755334));
        progressDialog.setOnDismissListener(dialog -> progressDialog = null);
        progressDialog.setOnCancelListener(dialog -> finish());
        progressDialog.show();
    }

    private void dismissDialog() {
        // Only dismisses; the dismiss listener set in showDialog resets the field.
        if(progressDialog == null){
            return;
        }
        progressDialog.dismiss();
    }

    private void finish() {
        // Sets isFinishing so onPause stops saving the observable, then commits the removal
        // through the base activity.
        isFinishing = true;
        getBaseActivity().removeSingleFragment(this).commit();
    }

    private void showError() {
        Toast.makeText(getActivity(), 2131755386, Toast.LENGTH_SHORT).show();
    }

    private void showSwapError() {
        Toast.makeText(getActivity(), 2131755078, Toast.LENGTH_SHORT).show();
    }

    private void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    private void consumePendingResponse() {
        if (pendingSpotifyResponse == null) {
            return;
        }
        // Status 1 builds a cached import from the token and refresh token and subscribes. Status
        // 2 shows the general error toast, 3 shows nothing and 4 shows the swap error toast, and
        // each of these removes the fragment. Any other value throws IllegalStateException and
        // leaves the response pending.
        switch (pendingSpotifyResponse.getStatus()) {
            case 1:
                observable = userRepository.spotifyImport(":me", pendingSpotifyResponse.getToken(), pendingSpotifyResponse.getRefreshToken()).cache();
                subscribe();
                break;
            case 2:
                showError();
                finish();
                break;
            case 3:
                finish();
                break;
            case 4:
                showSwapError();
                finish();
                break;
            default:
                throw new IllegalStateException("invalid spotify state : " + pendingSpotifyResponse.getStatus());
        }

        // Cleared after handling, so a later call with no new response returns at the null check.
        pendingSpotifyResponse = null;
    }

    @Override
    public void onSpotifyResponse(SpotifyConnectHelper.SpotifyResponse response) {
        this.pendingSpotifyResponse = response;
        final SpotifyDialogFragment fragment = this;
        // Requires an attached activity; handling is posted to the UI thread, where the dialog,
        // toasts and fragment removal in consumePendingResponse run.
        getActivity().runOnUiThread(fragment::consumePendingResponse);
    }
}
