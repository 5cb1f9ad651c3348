/*
 * Shows a full-screen list of recommended artists that the user can open or track, with an
 * optional circular-reveal enter and exit on Android 5.0 and above. onActivityCreated injects the
 * repositories and fills the adapter with default rows. onResume then subscribes to a cached
 * recommendation stream, reusing one kept in the observable memory, and onPause clears the
 * subscriptions and stores the stream back. Adapter clicks come back through the click-listener
 * methods: tracking flips the row at once and flips it back if the request fails, while the scan
 * and search actions open dialogs or another screen. The back button and the back control both go
 * through close, which picks the animated or the plain finish.
 */
package com.welletec.ui.artistsearchrecommendation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welletec.R;
import com.welletec.model.Artist;
import com.welletec.model.PagedResults;
import com.welletec.model.TrackingResults;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.repository.source.network.ErrorHandler;
import com.welletec.repository.source.network.RetrofitError;
import com.welletec.repository.source.session.Session;
import com.welletec.ui.artist.ArtistActivity;
import com.welletec.ui.auth.LoginSignupActivity;
import com.welletec.ui.scandialog.ScanLibraryDialogFragment;
import com.welletec.ui.scandialog.SpotifyDialogFragment;
import com.welletec.ui.shared.BaseFragment;
import com.welletec.ui.shared.OnBackPressedDelegate;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.ui.shared.rx.SilentOAuthObserver;
import com.welletec.ui.shared.widget.VerticalSpaceItemDecoration;
import com.welletec.utils.AndroidVersion;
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

/**
 * Serves as the adapter's click listener and as the activity's back-press delegate; onBackPressed
 * always returns true, so back presses are handled here and never passed on.
 */
public class ArtistSearchRecommendationFragment extends BaseFragment implements ArtistSearchRecommendationAdapter.ArtistSearchRecommendationClickListener, OnBackPressedDelegate {

  /**
   * Key under which the recommendation stream is kept in the observable memory between onPause and
   * the next onResume.
   */
  private static final String OBSERVABLE = "ArtistSearchRecommendationFragment.observable";
  /**
   * Argument key set by newInstance and read by isTransitionEnabled; a missing key counts as
   * false.
   */
  private static final String RIPPLE_TRANSITION_ENABLED = "ArtistSearchRecommendationFragment.ripple_transition_enabled";

  @BindView(R.id.scrim)
  View scrim;
  @BindView(R.id.editText)
  EditText editText;
  @BindView(R.id.recyclerview_search_recommendation)
  RecyclerView recyclerView;
  @BindView(R.id.search_container)
  View searchContainer;
  @BindView(R.id.root_layout)
  LinearLayout rootLayout;

  @Inject
  UserRepository userRepository;
  @Inject
  SessionRepository sessionRepository;
  @Inject
  AnalyticsRepository analyticsRepository;

  /**
   * Created in onActivityCreated; onPause clears it, which stops the load and any track requests
   * still running but leaves it usable for the next onResume.
   */
  private CompositeSubscription subscriptions;
  private ArtistSearchRecommendationAdapter adapter;
  /**
   * Cached stream of recommendation rows; because of cache(), a new subscription after a resume
   * replays the loaded list instead of requesting it again.
   */
  private Observable<List<ViewModel>> observable;
  /**
   * The snackbar now on screen, or null; showError uses it so that at most one error shows at a
   * time.
   */
  private Snackbar snackbar;

  /**
   * Scheduler backed by one thread, handed to RxUtils.applySchedulers for track requests.
   */
  private final Scheduler trackArtistScheduler = Schedulers.from(Executors.newSingleThreadExecutor());

  /**
   * Stores the transition flag in a fresh argument bundle; the flag only takes effect on Android
   * 5.0 and above, per isTransitionEnabled.
   */
  public static ArtistSearchRecommendationFragment newInstance(boolean enableTransition) {
    ArtistSearchRecommendationFragment fragment = new ArtistSearchRecommendationFragment();
    fragment.setArguments(new Bundle());
    fragment.getArguments().putBoolean(RIPPLE_TRANSITION_ENABLED, enableTransition);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(2131492951, container, false);
    ButterKnife.bind(this, view);

    // Without focus or long-click the field opens no keyboard; a tap only reaches the click
    // binding that calls searchContainerCLicked.
    editText.setFocusable(false);
    editText.setLongClickable(false);

    final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(layoutManager);

    int itemGap = getResources().getDimensionPixelSize(2131165450);
    recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(itemGap));

    // The scrim and list start transparent only on a first creation with the transition on,
    // because doEnterAnimation then fades them to 1. For example, after a rotation the saved state
    // is non-null, so alpha is 1 and no fade runs.
    float initialAlpha = savedInstanceState != null || !isTransitionEnabled() ? 1f : 0f;
    scrim.setAlpha(initialAlpha);
    recyclerView.setAlpha(initialAlpha);

    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Same condition as the alpha choice in onCreateView, so a view that starts transparent always
    // gets faded in.
    if (isTransitionEnabled() && savedInstanceState == null) {
      doEnterAnimation();
    }

    // Must run before the adapter is used and before onResume, which reads the injected
    // repositories.
    DaggerArtistSearchRecommendationFragmentComponent.builder()
        .artistSearchRecommendationActivityComponent((ArtistSearchRecommendationActivityComponent)getActivityComponent())
        .build()
        .inject(this);

    subscriptions = new CompositeSubscription();
    adapter = new ArtistSearchRecommendationAdapter(this);
    // Default rows fill the list until the recommendations arrive in onResume.
    adapter.setDefaultItems();
    recyclerView.setAdapter(adapter);
  }

  @Override
  public boolean onBackPressed() {
    close();
    return true;
  }

  @Override
  public void onResume() {
    super.onResume();

    // A stream saved by onPause is reused, so resuming does not send a new request; a new one is
    // built only when none is kept.
    observable = getObservableMemory().peek(OBSERVABLE);

    if (observable == null) {
      // Fetches shuffled recommendations for the current user and maps them to rows; cache() keeps
      // the result for later subscribers.
      observable = userRepository
          .getShuffledRecommendedArtists(":me")
          .concatMap(ArtistSearchRecommendationAdapter.toViewModels())
          .compose(RxUtils.applySchedulers())
          .cache();
    }

    // Progress shows while subscribed and hides on completion, on error, or when onPause clears
    // the subscription.
    subscriptions.add(observable
        .doOnSubscribe(() -> adapter.showProgress())
        .doOnUnsubscribe(() -> adapter.hideProgress())
        .doOnTerminate(() -> adapter.hideProgress())
        .subscribe(new Subscriber<List<ViewModel>>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            ErrorHandler.logException(e);
            // A failed load is not kept, so the next onResume requests it again.
            observable = null;
          }

          @Override
          public void onNext(List<ViewModel> viewModels) {
            // Each delivered list replaces all rows and sends one view event carrying the artist
            // count.
            adapter.setItems(viewModels);
            adapter.notifyDataSetChanged();
            sendAnalyticsViewRecommendationsEvent();
          }
        }));
  }

  @Override
  public void onPause() {
    super.onPause();

    subscriptions.clear();

    // Saved only while still set; after a failed load onError has set it to null.
    if (observable != null) {
      getObservableMemory().save(OBSERVABLE, observable);
    }
  }

  /**
   * Bound to the back control and also called by onBackPressed.
   */
  @OnClick
  public void close() {
    // With the transition on, the activity finishes only when the exit reveal ends; otherwise it
    // finishes at once.
    if (isTransitionEnabled()) {
      doExitAnimation();
    } else {
      ActivityCompat.finishAfterTransition(getActivity());
    }
  }

  @OnClick
  public void searchContainerCLicked() {
    L.d("search container clicked");
    // The cast assumes the host activity is ArtistSearchRecommendationActivity; any other host
    // throws ClassCastException.
    analyticsRepository.sendUkEvent("tap_search_bar - add_artist");
    ((ArtistSearchRecommendationActivity)getActivity()).startSearchActivity();
  }

  @Override
  public void scanSpotifyClicked() {
    analyticsRepository.sendUkEvent("tap_button_scan_spotify - add_artist");
    // commitAllowingStateLoss lets the dialog be added even after state was saved, at the cost of
    // losing it on restore.
    getBaseActivity().addSingleFragmentTransaction(SpotifyDialogFragment.newInstance()).commitAllowingStateLoss();
  }

  @Override
  public void scanLibraryClicked() {
    analyticsRepository.sendUkEvent("tap_button_scan_music - add_artist");
    getBaseActivity().addSingleFragmentTransaction(ScanLibraryDialogFragment.newInstance()).commitAllowingStateLoss();
  }

  @Override
  public void artistClicked(Artist artist) {
    Bundle bundle = new Bundle();
    bundle.putString("artist_id", artist.id());
    analyticsRepository.sendUkEvent("tap_table_row - search_recommendations", bundle);
    startActivity(ArtistActivity.buildIntent(getContext(), artist));
  }

  /**
   * Returns true only when the user is logged in and a track request was sent. On false the view
   * holder leaves the button unchanged and the login screen opens.
   */
  @Override
  public boolean trackArtistButtonClicked(final RecommendedArtistViewModel artistViewModel) {
    if (sessionRepository.getSession().getState() == Session.State.LOGGED_IN) {
      Bundle bundle = new Bundle();
      bundle.putString("artist_id", artistViewModel.getArtistId());
      analyticsRepository.sendUkEvent("tap_track_button - search_recommendations", bundle);

      // The row flips before the request so the button responds at once; onError flips it back.
      artistViewModel.toggleTracking();

      Subscription subscription = userRepository
          .trackArtist(":me", artistViewModel.getArtistId())
          .compose(RxUtils.applySchedulers(trackArtistScheduler))
          .subscribe(new SilentOAuthObserver<PagedResults<TrackingResults>>(getFragmentManager()) {
            @Override
            public void onError(Throwable e) {
              super.onError(e);
              // Network failures get one message and every other failure gets another.
              int messageId = RetrofitError.getKind(e) == RetrofitError.Kind.NETWORK ? 2131755386 : 2131755160;
              ArtistSearchRecommendationFragment.this.showError(messageId);
              artistViewModel.toggleTracking();
              // The whole list is redrawn so the reverted row shows its unchecked button again.
              adapter.notifyDataSetChanged();
            }
          });

      // Held in subscriptions, so a pause unsubscribes it and no error handling runs after that.
      subscriptions.add(subscription);

      return true;
    } else {
      startActivity(LoginSignupActivity.buildIntent(getActivity()));
      return false;
    }
  }

  /**
   * Fades the scrim and list in over 500 ms and reveals the search bar once it has a size.
   */
  @TargetApi(21)
  private void doEnterAnimation() {
    scrim.animate().alpha(1f).setDuration(500).setInterpolator(new FastOutSlowInInterpolator()).start();
    recyclerView.animate().alpha(1f).setDuration(500).setInterpolator(new FastOutSlowInInterpolator()).start();

    searchContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      @Override
      public boolean onPreDraw() {
        // The listener removes itself so the reveal runs once; waiting for pre-draw means the
        // container has been measured.
        searchContainer.getViewTreeObserver().removeOnPreDrawListener(this);

        // Circular reveal with origin at the top-right corner
        float finalRadius = (float)Math.hypot(searchContainer.getWidth(), searchContainer.getHeight());

        // The radius is the container's diagonal, so a circle from a corner covers all of it; a
        // 400 by 300 pixel bar gives 500.
        Animator circularReveal = ViewAnimationUtils.createCircularReveal(
            searchContainer,
            searchContainer.getRight(),
            searchContainer.getTop(),
            0,
            finalRadius);
        circularReveal.setDuration(250);
        circularReveal.setInterpolator(new FastOutSlowInInterpolator());
        circularReveal.start();

        // Returning false skips this one frame, so the bar is never drawn at full size before the
        // reveal starts.
        return false;
      }
    });
  }

  /**
   * Shrinks the bar with a 200 ms reverse reveal while fading the scrim and list out; the activity
   * finishes when the reveal ends.
   */
  @TargetApi(21)
  private void doExitAnimation() {
    // Circular reveal with origin at the top-right corner
    float finalRadius = (float)Math.hypot(searchContainer.getWidth(), searchContainer.getHeight());

    Animator circularReveal = ViewAnimationUtils.createCircularReveal(
        searchContainer,
        searchContainer.getRight(),
        searchContainer.getTop(),
        finalRadius,
        0);
    circularReveal.setDuration(200);
    circularReveal.setInterpolator(new FastOutSlowInInterpolator());
    circularReveal.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // Hidden before finishing so that the bar does not show again at full size once the circle
        // has closed.
        searchContainer.setVisibility(View.INVISIBLE);
        ActivityCompat.finishAfterTransition(getActivity());
      }
    });
    circularReveal.start();

    scrim.animate().alpha(0f).setDuration(200).setInterpolator(new FastOutSlowInInterpolator()).start();
    recyclerView.animate().alpha(0f).setDuration(200).setInterpolator(new FastOutSlowInInterpolator()).start();
  }

  private void sendAnalyticsViewRecommendationsEvent() {
    // Only artist rows are counted; headers and other rows are left out of the analytics value.
    int numArtists = adapter.getItemCount(ArtistSearchRecommendationAdapter.ViewModelType.ARTIST);
    L.w("Number of artists: " + numArtists);
    Bundle bundle = new Bundle();
    bundle.putInt("num_artists", numArtists);
    analyticsRepository.sendUkEvent("view_search_recommendations - add_artist", bundle);
  }

  private boolean isTransitionEnabled() {
    // Both conditions are needed: Android 5.0 or above, where circular reveal exists, and the
    // argument set to true.
    return AndroidVersion.isLollipopOrAbove() && getArguments().getBoolean(RIPPLE_TRANSITION_ENABLED, false);
  }

  private void showError(int errorMessageId) {
    // While a snackbar is showing, further errors are dropped rather than queued.
    if (snackbar != null) {
      return;
    }
    snackbar = Snackbar.make(
        rootLayout,
        errorMessageId,
        Snackbar.LENGTH_LONG);
    snackbar.show();
    // Setting the field back to null on dismissal lets the next error show.
    snackbar.setCallback(new Snackbar.Callback() {
      @Override
      public void onDismissed(Snackbar snackbar, int event) {
        super.onDismissed(ArtistSearchRecommendationFragment.this.snackbar, event);
        ArtistSearchRecommendationFragment.this.snackbar = null;
      }
    });
  }
}
