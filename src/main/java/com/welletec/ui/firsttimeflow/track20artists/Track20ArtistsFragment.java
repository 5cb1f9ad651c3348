/*
 * Runs the first-time-flow step where the user tracks curated artists. onActivityCreated injects
 * the repositories, sets up the list and logs a view event. onResume subscribes to a cached
 * observable of artist view models, which observable memory keeps across pauses; each emission
 * refills the adapter and recounts tracked rows. A tap by a logged-in user tracks the artist and
 * raises the progress count. Done compares that count with the progress view's threshold to show a
 * one-time bribing dialog, show a drawing dialog, or hand a StepResult to the activity.
 */
package com.welletec.ui.firsttimeflow.track20artists;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welletec.R;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.repository.source.session.Session;
import com.welletec.ui.Track20ArtistsActivity;
import com.welletec.ui.auth.LoginSignupActivity;
import com.welletec.ui.firsttimeflow.FirstTimeFlowActivity;
import com.welletec.ui.firsttimeflow.FirstTimeFlowActivityComponent;
import com.welletec.ui.firsttimeflow.FirstTimeFlowFragment;
import com.welletec.ui.firsttimeflow.FirstTimeFlowManager;
import com.welletec.ui.firsttimeflow.StepResult;
import com.welletec.ui.firsttimeflow.StepResultListener;
import com.welletec.ui.shared.BaseFragment;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.ui.shared.rx.SilentOAuthObserver;
import com.welletec.ui.shared.widget.TrackProgressTextView;
import com.welletec.ui.shared.widget.VerticalSpaceItemDecoration;
import com.welletec.utils.L;

import java.util.List;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class Track20ArtistsFragment extends BaseFragment implements FirstTimeFlowFragment, Track20ArtistsAdapter.TrackArtistButtonListener {

    @Inject UserRepository userRepository;
    @Inject SessionRepository sessionRepository;
    @Inject AnalyticsRepository analyticsRepository;

    @BindView(R.id.recyclerview_track_20_artists) RecyclerView recyclerView;
    @BindView(R.id.count) TrackProgressTextView trackProgressTextView;

    /**
     * Backed by a single-thread executor, so work scheduled on it runs one task at a time.
     */
    private final Scheduler trackArtistScheduler = Schedulers.from(Executors.newSingleThreadExecutor());

    private Observable<List<ViewModel>> observable;
    private Track20ArtistsAdapter adapter;
    private CompositeSubscription subscriptions;

    /**
     * Recounted from the view models on each emission, then raised by one for each successful tap;
     * Done compares it with the progress view's threshold.
     */
    private int trackedArtistsCount;

    private AlertDialog bribingDialog;
    private AlertDialog drawingDialog;
    /**
     * Set the first time the bribing dialog is shown and never reset here, so onDoneClicked offers
     * that dialog at most once per fragment instance.
     */
    private boolean hasAlreadyTriedToBribe;

    public static Track20ArtistsFragment newInstance() {
        return new Track20ArtistsFragment();
    }

    /**
     * Throws IllegalStateException unless state is TRACK20; the state is only checked, not kept.
     */
    public static Track20ArtistsFragment newInstance(FirstTimeFlowManager.State state) {
        validateState(state);
        return new Track20ArtistsFragment();
    }

    private static void validateState(FirstTimeFlowManager.State state) {
        if (state == null || state != FirstTimeFlowManager.State.TRACK20) {
            throw new IllegalStateException("invalid state " + state + " for Track20ArtistsFragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131492953, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection has to happen here, before the analytics call below and before onResume uses
        // the repositories. The fragment component depends on the activity's component, hence the
        // cast.
        FirstTimeFlowActivityComponent component = (FirstTimeFlowActivityComponent) getActivityComponent();
        Track20ArtistsFragmentComponent fragmentComponent = DaggerTrack20ArtistsFragmentComponent.builder()
                .firstTimeFlowActivityComponent(component)
                .build();
        fragmentComponent.inject(this);

        subscriptions = new CompositeSubscription();

        adapter = new Track20ArtistsAdapter(this);
        adapter.setDefaultItems();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        int spacerSize = getResources().getDimensionPixelSize(2131165450);
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(spacerSize));

        recyclerView.setAdapter(adapter);

        // Logged only on first creation, not when the fragment is restored with saved state.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putString("launched_from", getMpLaunchedFrom());
            bundle.putString("artists_shown", "curated");
            analyticsRepository.sendEvent("browse - view_startup_recommendations", bundle);
        }
    }

    @Override public void onResume() {
        super.onResume();
        // cache() makes later subscribers get the first result again instead of starting another
        // getCuratedArtists request, so reusing the observable saved in onPause replays the list.
        observable = getObservableMemory().peek("Track20ArtistsFragment.observable");
        if (observable == null) {
            observable = userRepository.getCuratedArtists()
                    .concatMap(Track20ArtistsAdapter.toViewModels())
                    .cache()
                    .compose(RxUtils.applySchedulers());
        }
        subscriptions.add(observable
                .subscribe(new Subscriber<List<ViewModel>>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // The error is rethrown from a Runnable posted to a Handler, so it
                        // surfaces outside the subscriber callback.
                        new Handler().post(() -> {
                            throw new RuntimeException(e);
                        });
                    }

                    @Override
                    public void onNext(List<ViewModel> viewModels) {
                        adapter.setItems(viewModels);
                        adapter.notifyDataSetChanged();

                        // Recounts from the flags because the cached list holds the same view
                        // model objects that taps toggle, so a replay after resume keeps earlier
                        // taps. For example, three rows with isTracking true give 3; the progress
                        // view is set without animation.
                        trackedArtistsCount = 0;
                        for (ViewModel vm : viewModels) {
                            if (vm instanceof CuratedArtistViewModel) {
                                if (((CuratedArtistViewModel) vm).isTracking()) {
                                    trackedArtistsCount++;
                                }
                            }
                        }
                        updateTrackingCount(false);
                    }
                }));
    }

    @Override public void onPause() {
        super.onPause();
        // Unsubscribes the list load and any pending track requests. clear leaves the composite
        // usable for the next onResume.
        subscriptions.clear();
        // Saved only when the fragment is not being removed, so a screen that is going away does
        // not store its observable.
        if (!isRemoving()) {
            getObservableMemory().save("Track20ArtistsFragment.observable", observable);
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        dismissBribingDialog();
        dismissDrawingDialog();
    }

    /**
     * Returns true only when logged in, after flipping the model, raising the count with animation
     * and starting the request. Otherwise it opens login and returns false, so the row stays
     * unchecked.
     */
    @Override public boolean trackArtistButtonClicked(CuratedArtistViewModel viewModel) {
        Session session = sessionRepository.getSession();
        if (session.getState() == Session.State.LOGGED_IN) {
            viewModel.toggleTracking();
            Observable observable = userRepository.trackArtist(":me", viewModel.getArtistId());
            trackedArtistsCount++;
            updateTrackingCount(true);
            Subscription subscription = observable.compose(RxUtils.applySchedulers(trackArtistScheduler))
                    .subscribe(new SilentOAuthObserver(getFragmentManager()));
            subscriptions.add(subscription);
            return true;
        } else {
            Intent intent = LoginSignupActivity.buildIntent(getActivity());
            startActivity(intent);
            return false;
        }
    }

    private void updateTrackingCount(boolean animate) {
        trackProgressTextView.setProgress(trackedArtistsCount, animate);
    }

    @OnClick(R.id.done)
    public void onDoneClicked() {
        L.trace("Track20 : Done button clicked");
        // There are three outcomes. Below the threshold on the first Done, the bribing dialog
        // shows. After that dialog has been shown, reaching the threshold shows the drawing
        // dialog. Otherwise the step completes. With a threshold of 10: a count of 4 the first
        // time gives bribing, then 4 again completes, and 10 after bribing gives drawing.
        if (hasAlreadyTriedToBribe && trackedArtistsCount >= trackProgressTextView.getThreshold()) {
            showDrawingDialog();
        } else if (!hasAlreadyTriedToBribe && trackedArtistsCount < trackProgressTextView.getThreshold()) {
            showBribingDialog();
        } else {
            completeStep();
        }
    }

    /**
     * Logs the manual tracking count, then gives a TRACK20 result with status 1 to the host
     * activity, which must implement StepResultListener or the cast throws.
     */
    private void completeStep() {
        Bundle bundle = new Bundle();
        bundle.putString("launched_from", getMpLaunchedFrom());
        bundle.putInt("manual_trackings", trackedArtistsCount);
        analyticsRepository.sendEvent("tap_button_done - startup_recommendations", bundle);

        StepResult result = new StepResult.Builder()
                .state(FirstTimeFlowManager.State.TRACK20)
                .status(1)
                .build();
        ((StepResultListener) getActivity()).onNewResult(result);
    }

    private void showDrawingDialog() {
        // The dialog is built only while the field is null, and nothing here nulls it again.
        if (drawingDialog != null) {
            return;
        }

        // adjustViewBounds keeps the drawable's aspect ratio; the same resource is the Glide
        // placeholder, so it shows before loading finishes.
        ImageView view = new ImageView(getActivity());
        view.setAdjustViewBounds(true);
        Glide.with(getActivity())
                .load(Integer.valueOf(2131230928))
                .placeholder(2131230928)
                .into(view);

        // Not cancelable, so the button is the only way out, and it completes the step.
        drawingDialog = new AlertDialog.Builder(getActivity())
                .setTitle(2131755343)
                .setView(view)
                .setPositiveButton(2131755344, (dialog, which) -> completeStep())
                .setCancelable(false)
                .show();
    }

    private void dismissDrawingDialog() {
        if (drawingDialog == null) {
            return;
        }

        drawingDialog.dismiss();
    }

    private void showBribingDialog() {
        // The dismiss listener below nulls the field, so a new dialog can only be built once the
        // previous one is gone.
        if (bribingDialog != null) {
            return;
        }

        hasAlreadyTriedToBribe = true;

        bribingDialog = new AlertDialog.Builder(getActivity())
                .setMessage(2131755336)
                .setNegativeButton(2131755337, (dialog, which) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("launched_from", getMpLaunchedFrom());
                    analyticsRepository.sendEvent("tap_button_modal_continue - startup_recommendations", bundle);
                    completeStep();
                })
                .setPositiveButton(2131755338, (dialog, which) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("launched_from", getMpLaunchedFrom());
                    analyticsRepository.sendEvent("tap_button_modal_go_back - startup_recommendations", bundle);
                })
                .setOnCancelListener((dialog) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("launched_from", getMpLaunchedFrom());
                    analyticsRepository.sendEvent("cancel_modal - startup_recommendations", bundle);
                })
                .setOnDismissListener((dialog) -> bribingDialog = null)
                .show();
    }

    private void dismissBribingDialog() {
        if (bribingDialog == null) {
            return;
        }

        bribingDialog.dismiss();
    }

    @Override public void refresh(FirstTimeFlowManager.State state) {
    }

    @Override public String getFragmentType() {
        return "Track20ArtistsFragment";
    }

    /**
     * Analytics source label taken from the host activity's type; any other host gives an empty
     * string.
     */
    private String getMpLaunchedFrom() {
        FragmentActivity activity = getActivity();
        if (activity instanceof FirstTimeFlowActivity) {
            return "onboarding";
        } else if (activity instanceof Track20ArtistsActivity) {
            return "menu";
        }
        return "";
    }
}
