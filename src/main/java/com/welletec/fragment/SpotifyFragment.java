/*
 * Runs the Spotify step of the first-time flow: the user either connects Spotify, which starts an
 * external activity and then an import task, or skips, which reports a result at once. The connect
 * result is parked in pendingSpotifyResponse and acted on in onResume, which builds a cached
 * SpotifyTask observable and subscribes the injected observer to it, with a progress dialog shown
 * while it runs. Between onPause and onResume the observable is kept in the shared observable
 * memory under OBSERVABLE_MEMORY_TAG, and a flag saved in the instance state reshows the dialog on
 * recreation, so the same task is resubscribed rather than started again.
 */
package com.welletec.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import javax.inject.Inject;

import com.welletec.dagger.component.DaggerSpotifyFragmentComponent;
import com.welletec.dagger.component.FirstTimeFlowActivityComponent;
import com.welletec.dagger.module.FragmentModule;
import com.welletec.firsttimeflow.FirstTimeFlowFragment;
import com.welletec.firsttimeflow.FirstTimeFlowManager;
import com.welletec.firsttimeflow.FirstTimeFlowResult;
import com.welletec.firsttimeflow.SpotifyTask;
import com.welletec.json.JsonReader;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.UserRepository;
import com.welletec.rx.RxUtils;
import com.welletec.utils.L;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

/**
 * Implementation of {@link FirstTimeFlowFragment} for Spotify artists import.
 */
public class SpotifyFragment extends BaseFragment
        implements FirstTimeFlowFragment, SpotifyConnectHelper.Callback {

    /**
     * Bundle key recording whether an import observable existed when state was saved; onCreateView
     * reads it back.
     */
    private static final String PROGRESS_SHOWN_TAG = SpotifyFragment.class.getSimpleName() + ".progress_dialog";
    /**
     * Key under which the running task's observable is kept in getObservableMemory between onPause
     * and onResume.
     */
    private static final String OBSERVABLE_MEMORY_TAG = SpotifyFragment.class.getSimpleName() + ".trackings_observable";

    @Inject
    Observer<FirstTimeFlowResult> observer;

    @Inject
    UserRepository userRepository;

    @Inject
    AnalyticsRepository analyticsRepository;

    @Inject
    JsonReader jsonReader;

    View rootView;

    /**
     * Non-null only once an import has been started; its presence drives resubscription, the saved
     * progress flag and the restored dialog.
     */
    private Observable<FirstTimeFlowResult> observable;

    private ProgressDialog progressDialog;
    private Subscription subscription;
    private SpotifyConnectHelper helper;
    /**
     * Set by onSpotifyResponse and cleared by consumePendingResponse once it has been acted on.
     */
    private SpotifyConnectHelper.SpotifyResponse pendingSpotifyResponse;

    /**
     * @param state current {@link FirstTimeFlowManager.State} of FTF Flow
     * @return an instance of {@link SpotifyFragment}
     */
    @NonNull
    public static SpotifyFragment newInstance(@NonNull FirstTimeFlowManager.State state) {
        // Any state other than SPOTIFY is rejected with IllegalStateException before the fragment
        // is created.
        validateState(state);
        return new SpotifyFragment();
    }

    /**
     * Validates FTF {@link FirstTimeFlowManager.State}.
     *
     * @param state the input state
     * @throws IllegalStateException if invalid
     */
    private static void validateState(FirstTimeFlowManager.State state) {
        if (state == null || state != FirstTimeFlowManager.State.SPOTIFY) {
            throw new IllegalStateException("invalid state " + state + " for SpotifyFragment");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to happen here, before onResume, because the lifecycle callbacks and click
        // handlers below use the injected observer and repositories.
        DaggerSpotifyFragmentComponent.builder()
                .firstTimeFlowActivityComponent((FirstTimeFlowActivityComponent) getActivityComponent())
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);

        subscription = new CompositeSubscription();
        // The helper receives this fragment as its Callback, which is the route by which
        // onSpotifyResponse gets the connect result.
        helper = new SpotifyConnectHelper(this);

        // A non-null bundle means the fragment is being recreated, so the prompt view event is
        // sent only on a fresh display.
        if (savedInstanceState == null) {
            // first time view is created
            analyticsRepository.mpUkSendEvent("browse - view_startup_tasteimport_prompt");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130968649, container, false);
        ButterKnife.bind(this, view);

        // After recreation during an import the dialog is reshown at once; showDialog's null check
        // keeps the later doOnSubscribe call from opening a second one.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean(PROGRESS_SHOWN_TAG, false)) {
                showDialog();
            }
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // True whenever an import observable exists, whether or not it has already finished.
        outState.putBoolean(PROGRESS_SHOWN_TAG, observable != null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A parked observable means an import was started, so it is resubscribed; in that case any
        // pending response is not consumed on this pass.
        observable = getObservableMemory().peek(OBSERVABLE_MEMORY_TAG);
        if (observable != null) {
            subscribe();
        } else {
            consumePendingResponse();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribing stops results reaching the observer while paused; the observable itself is
        // kept in memory so onResume can attach again.
        unsubscribe();
        if (observable != null) {
            getObservableMemory().save(OBSERVABLE_MEMORY_TAG, observable);
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog belongs to the activity window, so it is closed together with the view.
        dismissDialog();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 222 is the request code connectWithSpotify passes to startActivityForResult; other
        // results are not forwarded to the helper.
        if (requestCode == 222) {
            helper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public String getFragmentType() {
        return SpotifyFragment.class.getSimpleName();
    }

    @Override
    public void refresh(FirstTimeFlowManager.State state) {
        // Same SPOTIFY-only rule as newInstance; an existing import is resubscribed, which shows
        // the dialog again.
        validateState(state);
        if (observable != null) {
            subscribe();
        }
    }

    @Override
    public void onEnterAnimationComplete() {
        // not implemented
    }

    public void connectWithSpotify() {
        L.trace("connectWithSpotify clicked");
        analyticsRepository.mpUkSendEvent("tap_button_spotify - startup_tasteimport");
        Intent intent = helper.getIntent(getActivity());
        // The result comes back through onActivityResult with the same code 222.
        startActivityForResult(intent, 222);
    }

    public void noAccount() {
        L.trace("skip spotify clicked");
        analyticsRepository.mpUkSendEvent("tap_button_no_spotify - startup_tasteimport");
        // Skipping emits a single FirstTimeFlowResult with state SPOTIFY and status 1 directly to
        // the observer; with no schedulers applied, Observable.just delivers it synchronously on
        // the calling thread.
        subscription = Observable.just(new FirstTimeFlowResult.Builder()
                .state(FirstTimeFlowManager.State.SPOTIFY)
                .status(1)
                .build())
                .subscribe(observer);
    }

    /**
     * Shows the progress dialog.
     */
    private void showDialog() {
        // The null check keeps repeated calls from stacking dialogs; the dismiss listener resets
        // the field so the next call builds a fresh dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity(), 2131427616);
            // Back press and outside touches cannot close it, so it stays until the task
            // terminates or the view is destroyed.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(2131230914));
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    progressDialog = null;
                }
            });
            progressDialog.show();
        }
    }

    /**
     * Dismisses the progress dialog.
     */
    private void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Re-attaches the observer to the Spotify task observable.
     */
    private void subscribe() {
        // Dropping any earlier subscription first keeps the observer attached to the observable
        // only once.
        unsubscribe();
        subscription = observable
                .compose(RxUtils.<FirstTimeFlowResult>applySchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showDialog();
                    }
                })
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        dismissDialog();
                    }
                })
                .subscribe(observer);
    }

    /**
     * Unsubscribes observer from observable.
     */
    private void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    private void consumePendingResponse() {
        if (pendingSpotifyResponse != null) {
            // Status 1 starts the import with the received token, status 2 shows a failure
            // snackbar, and any other status is discarded with no action.
            switch (pendingSpotifyResponse.status) {
                case 1:
                    analyticsRepository.mpUkSendEvent("startup_tasteimport_prompt - spotify_logged_in");
                    observable = new SpotifyTask(userRepository, analyticsRepository,
                            jsonReader, pendingSpotifyResponse.token)
                            .getObservable().cache();
                    subscribe();
                    break;
                case 2:
                    analyticsRepository.mpUkSendEvent("startup_tasteimport_prompt - spotify_fail_log_in");
                    Snackbar.make(rootView, 2131230931, Snackbar.LENGTH_SHORT).show();
                    break;
            }
            // Cleared in every case so each response is handled at most once.
            pendingSpotifyResponse = null;
        }
    }

    @Override
    public void onSpotifyResponse(SpotifyConnectHelper.SpotifyResponse spotifyResponse) {
        // Only stored here; it is acted on in onResume via consumePendingResponse when no import
        // observable is parked.
        pendingSpotifyResponse = spotifyResponse;
    }
}
