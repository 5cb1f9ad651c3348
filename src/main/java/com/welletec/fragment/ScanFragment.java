/*
 * Runs one step of a first-time flow (the LOCATION, OAUTH, SCAN or PUSH state) behind an animated
 * scan view and passes each step result to an injected observer. getObservable builds the step's
 * stream and caches it, and onResume subscribes the observer to it. onPause saves the stream in
 * the observable memory and unsubscribes, so a later onResume resubscribes to the same cached
 * stream instead of starting the task again. A step that needs a runtime permission asks for it
 * first. The permission callback then either removes the saved stream so it is rebuilt, or
 * replaces it with a status-2 result. The PUSH step emits only after the scan animation has
 * repeated at least twice.
 */
package com.welletec.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.dagger.component.DaggerScanFragmentComponent;
import com.welletec.dagger.component.FirstTimeFlowActivityComponent;
import com.welletec.dagger.module.FragmentModule;
import com.welletec.firsttimeflow.FirstTimeFlowFragment;
import com.welletec.firsttimeflow.FirstTimeFlowManager;
import com.welletec.firsttimeflow.FirstTimeFlowResult;
import com.welletec.firsttimeflow.LocationTask;
import com.welletec.firsttimeflow.OAuthTask;
import com.welletec.firsttimeflow.PushAndVersionTask;
import com.welletec.firsttimeflow.ScanTask;
import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.SearchRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.rx.RxUtils;
import com.welletec.utils.L;
import com.welletec.view.ScanView;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;

public class ScanFragment extends BaseFragment
        implements FirstTimeFlowFragment, ScanView.OnAnimationRepeatListener {

    /**
     * Request code for every permission request made here; onRequestPermissionsResult ignores
     * results that carry any other code.
     */
    private static final int REQUEST_CODE = 100;

    @Inject
    SearchRepository searchRepository;

    @Inject
    SessionRepository sessionRepository;

    @Inject
    UserRepository userRepository;

    @Inject
    FirstTimeFlowRepository firstTimeFlowRepository;

    /**
     * Receives the step results; the same observer is subscribed again each time the stream is
     * rebuilt or resumed.
     */
    @Inject
    Observer<FirstTimeFlowResult> observer;

    /**
     * Current step; set by newInstance or refresh, and restored from its ordinal after the
     * fragment is recreated.
     */
    private FirstTimeFlowManager.State state;

    /**
     * Cached stream for the current step; it may be null, and then subscribe does nothing.
     */
    private Observable<FirstTimeFlowResult> observable;
    private Subscription subscription;

    @Bind(R.id.scanView)
    ScanView scanView;
    /**
     * Receives the animation repeat count once it reaches two; as a BehaviorSubject it keeps the
     * latest count, so a PUSH stream that subscribes later can still pair with it.
     */
    private BehaviorSubject<Integer> scanViewAnimDoneSubject = BehaviorSubject.create();


    /**
     * Only LOCATION, OAUTH, SCAN and PUSH are accepted; null or any other state throws before a
     * fragment is created.
     */
    public static ScanFragment newInstance(@NonNull FirstTimeFlowManager.State state) {
        validateState(state);

        ScanFragment fragment = new ScanFragment();
        fragment.state = state;
        return fragment;
    }

    private static void validateState(FirstTimeFlowManager.State state) {
        // && binds tighter than ||, so the condition means "null, or none of the four accepted
        // states".
        if (state == null
                || state != FirstTimeFlowManager.State.LOCATION
                && state != FirstTimeFlowManager.State.OAUTH
                && state != FirstTimeFlowManager.State.SCAN
                && state != FirstTimeFlowManager.State.PUSH) {
            throw new IllegalStateException("invalid state " + state + " for ScanFragment");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130968647, container, false);
        ButterKnife.bind(this, view);
        // Repeat callbacks from the view drive scanViewAnimDoneSubject, which the PUSH step waits
        // on.
        scanView.setOnAnimationRepeatListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection happens here, before onResume uses the repositories and the observer.
        DaggerScanFragmentComponent.builder()
                .firstTimeFlowActivityComponent((FirstTimeFlowActivityComponent) getActivityComponent())
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);

        if (savedInstanceState != null) {
            // Restores the step from its saved ordinal; if the key is missing the ordinal is 0,
            // the first State constant.
            state = FirstTimeFlowManager.State.values()[savedInstanceState.getInt("ScanFragment.state", 0)];
        }
        // Below API 21 the animation starts here; from API 21 on it starts in
        // onEnterAnimationComplete.
        if (Build.VERSION.SDK_INT < 21) {
            scanView.startAnimation();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved as an ordinal, so reordering the State constants would change which step is
        // restored.
        outState.putInt("ScanFragment.state", state.ordinal());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Prefers a stream saved by onPause or by the permission callback, so a resume reuses
        // cached work or a stored denial result.
        observable = getObservableMemory().peek("ScanFragment.observable");
        if (observable == null) {
            observable = getObservable();
        }
        subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (observable != null) {
            // Keeps the cached stream so that the next onResume continues it instead of running
            // the task again.
            getObservableMemory().save("ScanFragment.observable", observable);
        }

        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Builds the stream for the current state. The task streams are composed with
     * RxUtils.applySchedulers, except PUSH, which subscribes and observes on the Android main
     * thread; a state with no case returns null.
     */
    @TargetApi(16)
    @Nullable
    private Observable<FirstTimeFlowResult> getObservable() {
        Observable<FirstTimeFlowResult> observable = null;
        Context appContext = getActivity().getApplicationContext();
        switch (state) {
            case LOCATION:
                // LOCATION runs its task only when coarse location is granted; otherwise the
                // stream comes from requestPermission.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    observable = new LocationTask(searchRepository, firstTimeFlowRepository)
                            .getObservable()
                            .compose(RxUtils.<FirstTimeFlowResult>applySchedulers());
                } else {
                    observable = requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
                }
                break;
            case OAUTH:
                observable = new OAuthTask(sessionRepository, firstTimeFlowRepository)
                        .getObservable()
                        .compose(RxUtils.<FirstTimeFlowResult>applySchedulers());
                break;
            case SCAN:
                // Storage permission is checked only from JELLY_BEAN (API 16) on; earlier releases
                // run the scan task directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    observable = requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    observable = new ScanTask(userRepository, firstTimeFlowRepository)
                            .getObservable()
                            .compose(RxUtils.<FirstTimeFlowResult>applySchedulers());
                }
                break;
            case PUSH:
                observable = new PushAndVersionTask(appContext)
                        .getObservable()
                        .zipWith(scanViewAnimDoneSubject, new Func2<FirstTimeFlowResult, Integer, FirstTimeFlowResult>() {
                            @Override
                            public FirstTimeFlowResult call(FirstTimeFlowResult firstTimeFlowResult, Integer animCount) {
                                return firstTimeFlowResult;
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread());
            default:
                // Do nothing...
        }

        if (observable != null) {
            // cache runs the work once and replays its items to each later subscriber, such as
            // after a pause and resume.
            observable = observable.cache();
        }

        return observable;
    }

    private void subscribe() {
        if (observable != null) {
            // Drops any earlier subscription first, so the observer is never attached to two
            // streams at once.
            if (subscription != null) {
                subscription.unsubscribe();
            }
            subscription = observable.subscribe(observer);
        }
    }

    @Override
    public String getFragmentType() {
        return "ScanFragment";
    }

    @Override
    public void refresh(FirstTimeFlowManager.State state) {
        validateState(state);
        this.state = state;
        subscription.unsubscribe();
        observable = getObservable();
        subscribe();
    }

    @TargetApi(21)
    @Override
    public void onEnterAnimationComplete() {
        // The check keeps a repeated call from restarting an animation that is already running.
        if (!scanView.isAnimationRunning()) {
            scanView.startAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(int count) {
        // The PUSH result is only released once the scan animation has run at least two iterations.
        if (count >= 2) {
            scanViewAnimDoneSubject.onNext(count);
        }
    }

    /**
     * If a rationale should be shown, meaning the user has already denied this permission once,
     * the step is answered at once with a status-2 result. Otherwise the system prompt is
     * requested and an empty stream is returned, which completes with no result.
     * onRequestPermissionsResult then decides what the next onResume uses.
     */
    private Observable<FirstTimeFlowResult> requestPermission(@NonNull String permission) {
        Observable<FirstTimeFlowResult> observable;
        if (shouldShowRequestPermissionRationale(permission)) {
            L.d("Permission denied: " + permission);
            FirstTimeFlowResult result = new FirstTimeFlowResult.Builder()
                    .state(state)
                    .status(2)
                    .build();
            observable = Observable.just(result);
        } else {
            requestPermissions(new String[]{permission}, REQUEST_CODE);
            observable = Observable.empty();
        }

        return observable;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            // Removing the saved stream makes the next onResume rebuild the task and check the
            // permission again. A denial is instead saved as a status-2 result for the step.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                FirstTimeFlowResult result = new FirstTimeFlowResult.Builder()
                        .state(state)
                        .status(2)
                        .build();
                getObservableMemory().save("ScanFragment.observable", Observable.just(result));
            } else {
                getObservableMemory().remove("ScanFragment.observable");
            }
        }
    }

}
