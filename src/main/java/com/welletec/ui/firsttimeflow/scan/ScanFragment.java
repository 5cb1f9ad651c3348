/*
 * Runs the LOCATION, OAUTH, SCAN, PUSH and REFERRER steps of the first-time flow behind an
 * animated scan view, one step per state. getObservable picks the task for the current state, or a
 * permission request when location or storage access is missing, and caches it. onResume reuses an
 * observable saved in the observable memory or builds a new one, then subscribes. onPause saves
 * the observable back and unsubscribes, so a step in progress can be picked up again after
 * recreation. Each StepResult is posted to the hosting activity, which must implement
 * StepResultListener. refresh switches the fragment to another state and starts that step.
 */
package com.welletec.ui.firsttimeflow.scan;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.SearchRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.firsttimeflow.FirstTimeFlowActivityComponent;
import com.welletec.ui.firsttimeflow.FirstTimeFlowFragment;
import com.welletec.ui.firsttimeflow.FirstTimeFlowManager;
import com.welletec.ui.firsttimeflow.StepResult;
import com.welletec.ui.firsttimeflow.StepResultListener;
import com.welletec.ui.shared.BaseFragment;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.ui.shared.widget.ScanView;
import com.welletec.utils.L;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ScanFragment extends BaseFragment implements FirstTimeFlowFragment {
    /**
     * This request code is passed to requestPermissions. Results with any other code only send
     * analytics events.
     */
    private static final int PERMISSIONS_REQUEST = 100;

    /**
     * The current step. newInstance sets it, onActivityCreated restores it from its ordinal, and
     * refresh changes it. It must be non-null before onResume, because getObservable switches on
     * it.
     */
    private FirstTimeFlowManager.State state;

    /**
     * The cached stream for the current step. It is shared through the observable memory under
     * ScanFragment.observable, so a recreated fragment resubscribes to it instead of starting the
     * task again.
     */
    private Observable<StepResult> observable;
    /**
     * Kept so that onPause and refresh can detach from the stream. Because the observable is
     * cached, unsubscribing stops delivery to this observer but not the underlying task.
     */
    private Subscription subscription;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.scan_view)
    ScanView scanView;

    /**
     * These repositories stay null until inject runs in onActivityCreated. getObservable, called
     * from onResume, relies on them being set.
     */
    SearchRepository searchRepository;
    SessionRepository sessionRepository;
    UserRepository userRepository;
    FirstTimeFlowRepository firstTimeFlowRepository;
    AnalyticsRepository analyticsRepository;

    public static ScanFragment newInstance(FirstTimeFlowManager.State state) {
        validateState(state);
        ScanFragment scanFragment = new ScanFragment();
        scanFragment.state = state;
        return scanFragment;
    }

    /**
     * Accepts only the five states this fragment runs; null or any other state throws
     * IllegalStateException. refresh uses the same check.
     */
    private static void validateState(FirstTimeFlowManager.State state) {
        if (state == null ||
                (state != FirstTimeFlowManager.State.LOCATION &&
                        state != FirstTimeFlowManager.State.OAUTH &&
                        state != FirstTimeFlowManager.State.SCAN &&
                        state != FirstTimeFlowManager.State.PUSH &&
                        state != FirstTimeFlowManager.State.REFERRER)) {

            throw new IllegalStateException("invalid state " + state + " for ScanFragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(2131492949, parent, false);
        ButterKnife.bind(this, view);

        // The animation starts only on first creation, deferred to the next animation frame of the
        // scan view.
        if (savedInstanceState == null) {
            scanView.postOnAnimation(() -> scanView.startAnimationWithDelay());
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        DaggerScanFragmentComponent.builder()
                .firstTimeFlowActivityComponent((FirstTimeFlowActivityComponent) getActivityComponent())
                .build()
                .inject(this);

        // Restores the step from its saved ordinal; for example, a saved 2 selects
        // State.values()[2]. A missing key gives 0, the first declared state. This relies on the
        // enum order being the same at save and restore.
        if (savedInstanceState != null) {
            state = FirstTimeFlowManager.State.values()[savedInstanceState.getInt("ScanFragment.state", 0)];
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // state must be non-null here. The ordinal saved here pairs with the values() lookup in
        // onActivityCreated.
        outState.putInt("ScanFragment.state", state.ordinal());
    }

    @Override
    public void onResume() {
        super.onResume();

        // A stream saved by onPause or onRequestPermissionsResult comes first, so a running or
        // already decided step is resumed rather than built anew.
        observable = getObservableMemory().peek("ScanFragment.observable");
        if (observable == null) {
            observable = getObservable();
        }

        subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Nothing is saved while the fragment is being removed, so a later ScanFragment builds a
        // fresh stream. Otherwise the cached stream, with any result it already produced, is kept
        // for the recreated fragment.
        if (observable != null && !isRemoving()) {
            getObservableMemory().save("ScanFragment.observable", observable);
        }

        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Builds the stream for the current state. The location and scan steps first check their
     * permission; if it is missing, the outcome of requestPermission stands in for the task.
     * LOCATION, OAUTH and SCAN use RxUtils.applySchedulers, while PUSH and REFERRER subscribe and
     * deliver on the main thread.
     */
    private Observable<StepResult> getObservable() {
        // The service-starting tasks get the application context, so they hold no reference to the
        // activity.
        Context appContext = getActivity().getApplicationContext();
        Observable<StepResult> observable = null;

        switch (state) {
            case LOCATION:
                boolean checkLocationPermission =
                        ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.ACCESS_COARSE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED;
                if (checkLocationPermission) {
                    observable = new LocationTask(searchRepository, firstTimeFlowRepository)
                            .getObservable().compose(RxUtils.applySchedulers());
                } else {
                    // Until the system dialog answers, this is an empty observable; it is an
                    // immediate status 2 result if a rationale should be shown.
                    observable = requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
                }
                break;

            case OAUTH:
                observable = new OAuthTask(sessionRepository, firstTimeFlowRepository)
                        .getObservable().compose(RxUtils.applySchedulers());
                break;

            case SCAN:
                boolean checkStoragePermission =
                        ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED;
                if (checkStoragePermission) {
                    observable = new ScanTask(userRepository, firstTimeFlowRepository)
                            .getObservable().compose(RxUtils.applySchedulers());
                } else {
                    observable = requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;

            case PUSH:
                observable = new PushAndVersionTask(appContext).getObservable()
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread());
                break;

            case REFERRER:
                // The scan animation pauses when the referrer result passes through, before the
                // result is posted to the activity.
                observable = new ReferrerTask(appContext).getObservable()
                        .doOnNext(stepResult -> scanView.pauseAnimation())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread());
                break;

            default:
                throw new IllegalStateException("invalid state " + state + " for ScanFragment");
        }

        // cache() runs the source once and replays its results to later subscribers. That is what
        // lets onResume resubscribe to a saved stream without starting the task again.
        return observable != null ? observable.cache() : observable;
    }

    private void subscribe() {
        if (observable == null) {
            return;
        }

        // Any earlier subscription is dropped first, so the fragment never has two observers on
        // the stream.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        final ScanFragment fragment = this;

        subscription = observable.subscribe(new Observer<StepResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(final Throwable e) {
                // rethrow from a posted task so the error crashes outside the Rx chain
                new Handler().post(() -> {
                    throw new RuntimeException(e);
                });
            }

            @Override
            public void onNext(final StepResult result) {
                // Delivery is deferred to a Handler post. The activity is read when the post runs,
                // so a result that arrives after the fragment detaches is dropped rather than
                // hitting a null activity.
                new Handler().post(() -> {
                    StepResultListener activity = (StepResultListener) fragment.getActivity();
                    if (activity != null) {
                        activity.onNewResult(result);
                    }
                });
            }
        });
    }

    @Override
    public void refresh(FirstTimeFlowManager.State state) {
        validateState(state);
        this.state = state;

        // This detaches from the previous step's stream. The new stream then replaces the field,
        // so the next onPause saves the new step instead of the old one.
        subscription.unsubscribe();
        observable = getObservable();
        subscribe();
    }

    /**
     * Provides the stream that stands in for a step while its permission is missing. When a
     * rationale should be shown, which follows an earlier denial, it returns an immediate status 2
     * result for the current state. Otherwise it sends an analytics event, opens the system
     * request and returns an empty observable, leaving the outcome to onRequestPermissionsResult.
     */
    private Observable<StepResult> requestPermission(String permission) {
        if (shouldShowRequestPermissionRationale(permission)) {
            L.d("Permission denied: " + permission);
            return Observable.just(
                    new StepResult.Builder().state(state).status(2).build()
            );
        } else {
            Bundle params = new Bundle();
            // Strips the prefix, so android.permission.ACCESS_COARSE_LOCATION is reported as
            // ACCESS_COARSE_LOCATION.
            params.putString("permission_name", permission.replaceAll("android.permission.", ""));
            analyticsRepository.sendEvent("event_view_request_permission_popup", params);

            requestPermissions(new String[]{permission}, PERMISSIONS_REQUEST);
            return Observable.empty();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Sends one accept or decline event per permission, plus a separate event for coarse
        // location. This loop runs for any request code.
        for (int i = 0; i < grantResults.length; i++) {
            Bundle params = new Bundle();
            params.putString("permission_name", permissions[i].replaceAll("android.permission.", ""));
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                analyticsRepository.sendEvent("event_tap_accept_request_permission", params);
                if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[i])) {
                    analyticsRepository.sendFirebaseEvent("accept_location_permission",
                            null);
                }
            } else {
                analyticsRepository.sendEvent("event_tap_decline_request_permission", params);
                if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[i])) {
                    analyticsRepository.sendFirebaseEvent("decline_location_permission",
                            null);
                }
            }
        }
        // Dropping the saved empty observable makes the next onResume build a new one, which
        // checks the permission again. A denial is instead saved as a status-2 result for the step.
        if (requestCode == PERMISSIONS_REQUEST) {
            // Only the first result decides. An empty result array, which a cancelled request
            // gives, counts as not denied and removes the saved stream.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                getObservableMemory().save("ScanFragment.observable",
                        Observable.just(new StepResult.Builder().state(state).status(2).build()));
            } else {
                getObservableMemory().remove("ScanFragment.observable");
            }
        }
    }

    @Override public String getFragmentType() { return "ScanFragment"; }
}
