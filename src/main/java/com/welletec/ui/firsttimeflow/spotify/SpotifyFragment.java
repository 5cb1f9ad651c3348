/*
 * Shows the Spotify taste-import step of the first-time flow: the user either launches Spotify
 * authentication or skips it. The outcome goes to the hosting activity, which must implement
 * `StepResultListener`, as a SPOTIFY `StepResult`. A login response from `SpotifyConnectHelper`
 * with status 1 starts a cached `SpotifyTask` observable; a non-cancelable progress dialog is
 * shown while it is subscribed and dismissed when it terminates. The observable is parked in the
 * observable memory in `onPause` and peeked again in `onResume`, and the dialog flag goes into the
 * saved state, so an import in progress is picked up again when the fragment is recreated.
 */
package com.welletec.ui.firsttimeflow.spotify;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welletec.R;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.firsttimeflow.FirstTimeFlowActivityComponent;
import com.welletec.ui.firsttimeflow.FirstTimeFlowFragment;
import com.welletec.ui.firsttimeflow.FirstTimeFlowManager;
import com.welletec.ui.firsttimeflow.StepResult;
import com.welletec.ui.firsttimeflow.StepResultListener;
import com.welletec.ui.shared.BaseFragment;
import com.welletec.ui.shared.SpotifyConnectHelper;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.ui.shared.widget.ProgressDialogCompat;
import com.welletec.utils.L;
import com.welletec.utils.json.JsonConverter;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SpotifyFragment extends BaseFragment implements FirstTimeFlowFragment, SpotifyConnectHelper.Callback {

    private static final String BUNDLE_KEY_PROGRESS_DIALOG = "SpotifyFragment.progress_dialog";
    private static final String BUNDLE_KEY_TRACKINGS_OBSERVABLE = "SpotifyFragment.trackings_observable";
    /**
     * Request code used both to launch authentication and to filter `onActivityResult` before
     * handing results to the helper.
     */
    private static final int PAGE_SPOTIFY_AUTHENTICATION = 222;

    public static SpotifyFragment newInstance(FirstTimeFlowManager.State state) {
        // Only the SPOTIFY state is accepted; any other state, or null, throws before a fragment
        // is created.
        validateState(state);
        return new SpotifyFragment();
    }

    private static void validateState(FirstTimeFlowManager.State state) {
        if (state == null || state != FirstTimeFlowManager.State.SPOTIFY) {
            throw new IllegalStateException("invalid state " + state + " for SpotifyFragment");
        }
    }

    @BindView(R.id.root_view) View rootView;

    @Inject UserRepository userRepository;
    @Inject JsonConverter jsonConverter;
    @Inject SessionRepository sessionRepository;
    @Inject AnalyticsRepository analyticsRepository;

    private SpotifyConnectHelper helper;

    private Subscription subscription;
    /**
     * Non-null exactly while an import has been started or restored; it drives the saved dialog
     * flag and the resubscribe in `onResume` and `refresh`.
     */
    private Observable<StepResult> observable;

    /**
     * Holds a helper response until it is handled on the UI thread, then cleared.
     */
    private SpotifyConnectHelper.SpotifyResponse pendingSpotifyResponse;
    private ProgressDialog progressDialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to run before the helper is built, because the helper takes the injected
        // session repository.
        DaggerSpotifyFragmentComponent.builder()
                .firstTimeFlowActivityComponent((FirstTimeFlowActivityComponent) getActivityComponent())
                .build()
                .inject(this);
        subscription = new CompositeSubscription();
        helper = new SpotifyConnectHelper(this, sessionRepository);

        // The prompt-view event is sent only on first creation, not after a restore.
        if (savedInstanceState == null) {
            analyticsRepository.sendEvent("browse - view_startup_tasteimport_prompt");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131492952, container, false);
        ButterKnife.bind(this, view);

        // A saved flag means an import was in flight, so the dialog is shown again straight away;
        // `showDialog`'s null guard keeps the later `doOnSubscribe` from opening a second one.
        if (savedInstanceState != null) {
            boolean visible = savedInstanceState.getBoolean(BUNDLE_KEY_PROGRESS_DIALOG, false);
            if (visible) {
                showDialog();
            }
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The flag mirrors whether an import observable exists, not whether the dialog happens to
        // be visible.
        outState.putBoolean(BUNDLE_KEY_PROGRESS_DIALOG, observable != null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the field with whatever the memory holds under the key, which may be null;
        // because the observable is cached, resubscribing replays its result instead of starting a
        // new import.
        observable = getObservableMemory().peek(BUNDLE_KEY_TRACKINGS_OBSERVABLE);
        if (observable != null) {
            subscribe();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The subscription is dropped on every pause, so results are never delivered while paused;
        // they wait in the cached observable.
        unsubscribe();
        // When the fragment is being removed, the observable is not parked, so an unfinished
        // import is abandoned along with the fragment.
        if (observable != null && !isRemoving()) {
            getObservableMemory().save(BUNDLE_KEY_TRACKINGS_OBSERVABLE, observable);
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog from outliving the fragment's view.
        dismissDialog();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are not passed to the helper.
        if (requestCode == PAGE_SPOTIFY_AUTHENTICATION) {
            helper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void refresh(FirstTimeFlowManager.State state) {
        validateState(state);
        // With nothing in flight there is nothing to refresh; otherwise the subscription is
        // rebuilt and the cached result is delivered again.
        if (observable != null) {
            subscribe();
        }
    }

    @OnClick
    public void connectWithSpotify() {
        L.trace("connectWithSpotify clicked");
        analyticsRepository.sendEvent("tap_button_spotify - startup_tasteimport");
        // The result of this activity comes back through `onActivityResult`, then the helper, then
        // `onSpotifyResponse`.
        startActivityForResult(helper.getIntent(getActivity()), PAGE_SPOTIFY_AUTHENTICATION);
    }

    @OnClick
    public void noAccount() {
        L.trace("skip spotify clicked");
        analyticsRepository.sendEvent("tap_button_no_spotify - startup_tasteimport");
        // Skipping reports a SPOTIFY status 1 result straight away, the same status a completed
        // import produces.
        StepResult result = new StepResult.Builder()
                .state(FirstTimeFlowManager.State.SPOTIFY)
                .status(1)
                .build();
        ((StepResultListener) getActivity()).onNewResult(result);
    }

    private void showDialog() {
        // The field doubles as the "already showing" flag; it is cleared by the dismiss listener
        // below, not by `dismissDialog`.
        if (progressDialog != null) {
            return;
        }

        progressDialog = ProgressDialogCompat.create(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(2131755331));
        // Clearing the field on dismiss lets a later `showDialog` build a new dialog.
        progressDialog.setOnDismissListener(di -> progressDialog = null);
        progressDialog.show();
    }

    private void dismissDialog() {
        if (progressDialog == null) {
            return;
        }
        progressDialog.dismiss();
    }

    private void subscribe() {
        // Tearing down first keeps at most one live subscription, so a result is not delivered
        // twice.
        unsubscribe();
        // `doOnSubscribe` and `doOnTerminate` tie the dialog's lifetime to the subscription, so it
        // closes on both success and error.
        subscription = observable
                .compose(RxUtils.applySchedulers())
                .doOnSubscribe(this::showDialog)
                .doOnTerminate(this::dismissDialog)
                .subscribe(new Observer<StepResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                        //noinspection Convert2Lambda
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                // The error is rethrown from a posted runnable, outside the Rx
                                // chain, so it surfaces on the handler's looper instead of being
                                // absorbed by the subscriber.
                                throw new RuntimeException(e);
                            }
                        });
                    }

                    @Override
                    public void onNext(final StepResult result) {
                        //noinspection Convert2Lambda
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                ((StepResultListener) getActivity()).onNewResult(result);
                            }
                        });
                    }
                });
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

        // Status 1 starts the import; statuses 2 and 4 log a failed login and show different
        // snackbar messages; status 3 does nothing; anything else throws.
        switch (pendingSpotifyResponse.getStatus()) {
            case 1: {
                analyticsRepository.sendEvent("startup_tasteimport_prompt - spotify_logged_in");
                // `cache()` makes later subscriptions, after a pause or refresh, replay the single
                // import instead of calling the repository again.
                observable = new SpotifyTask(
                        userRepository,
                        analyticsRepository,
                        jsonConverter,
                        pendingSpotifyResponse.getToken(),
                        pendingSpotifyResponse.getRefreshToken())
                        .getObservable()
                        .cache();
                subscribe();
                break;
            }
            case 2: {
                analyticsRepository.sendEvent("startup_tasteimport_prompt - spotify_fail_log_in");
                Snackbar.make(rootView, 2131755386, Snackbar.LENGTH_SHORT).show();
                break;
            }
            case 3:
                break;
            case 4: {
                analyticsRepository.sendEvent("startup_tasteimport_prompt - spotify_fail_log_in");
                Snackbar.make(rootView, 2131755078, Snackbar.LENGTH_SHORT).show();
                break;
            }
            default:
                throw new IllegalStateException("invalid spotify state : " + pendingSpotifyResponse.getStatus());
        }
        // Clearing here means each response is handled once; the throwing default case leaves it
        // set.
        pendingSpotifyResponse = null;
    }

    @Override
    public void onSpotifyResponse(SpotifyConnectHelper.SpotifyResponse spotifyResponse) {
        pendingSpotifyResponse = spotifyResponse;
        // The helper may call back off the main thread, so the response is stored and handled via
        // `runOnUiThread`.
        getActivity().runOnUiThread(this::consumePendingResponse);
    }

    @Override
    public String getFragmentType() {
        return "SpotifyFragment";
    }

}
