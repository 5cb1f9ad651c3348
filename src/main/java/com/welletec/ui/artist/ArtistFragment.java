/*
 * Shows one artist: a details row with a track button and a hero header, followed by either the
 * event calendar (for an artist on tour) or a list of similar artists. Both streams are built as
 * cached ConnectableObservables, subscribed and connected in onResume, and saved to the observable
 * memory in onPause. A recreated fragment picks them up instead of repeating the requests. When
 * both have produced results, a zip sends a browse analytics event. Track clicks update the model
 * optimistically and send requests on a single-thread scheduler, reverting on failure.
 */
package com.welletec.ui.artist;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.model.Artist;
import com.welletec.model.Event;
import com.welletec.model.PagedResults;
import com.welletec.model.TrackingResults;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.ArtistRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.repository.source.network.ErrorHandler;
import com.welletec.repository.source.network.RetrofitError;
import com.welletec.repository.source.session.Session;
import com.welletec.ui.auth.LoginSignupActivity;
import com.welletec.ui.deeplinking.DeepLinkEntryProviderImpl;
import com.welletec.ui.event.EventActivity;
import com.welletec.ui.shared.BaseFragment;
import com.welletec.ui.shared.adapter.HeroHeaderToolbarViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.ui.shared.rx.SilentOAuthObserver;
import com.welletec.ui.shared.rx.SilentObserver;
import com.welletec.utils.UrlUtils;

import java.util.List;
import java.util.concurrent.Executors;

import org.parceler.Parcels;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ArtistFragment extends BaseFragment implements ArtistAdapter.ArtistButtonsListener {

  // Serial scheduler so that track/untrack requests are sent sequentially
  final Scheduler trackArtistScheduler = Schedulers.from(Executors.newSingleThreadExecutor());

  SessionRepository sessionRepository;
  ArtistRepository artistRepository;
  UserRepository userRepository;
  AnalyticsRepository analyticsRepository;

  /**
   * Set by newInstance, or read back from saved state in onActivityCreated after recreation; every
   * request and analytics bundle uses its id.
   */
  private Artist artist;
  private CompositeSubscription subscriptions;
  private ArtistAdapter adapter;
  /**
   * Emits the artist wrapper twice: first built from memory as untracked, then with the tracking
   * state from the network.
   */
  private ConnectableObservable<ArtistViewModelWrapper> artistObservable;
  /**
   * Emits the event list or the similar-artist list, depending on whether the artist is on tour.
   */
  private ConnectableObservable<List<ViewModel>> otherObservable;

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbarLayout;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;

  HeroHeaderToolbarViewHolder heroHeaderToolbarViewHolder;

  Snackbar snackbar;

  /**
   * The artist is held in a field, not in fragment arguments, so onSaveInstanceState must store it
   * for the fragment to survive recreation.
   */
  public static ArtistFragment newInstance(Artist artist) {
    ArtistFragment fragment = new ArtistFragment();
    fragment.artist = artist;
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_artist, container, false);
    ButterKnife.bind(this, view);
    heroHeaderToolbarViewHolder = new HeroHeaderToolbarViewHolder(collapsingToolbarLayout);
    getBaseActivity().bindToolbar(this.toolbar);
    return view;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    DaggerArtistFragmentComponent.builder()
        .artistActivityComponent((ArtistActivityComponent) getActivityComponent())
        .build()
        .inject(this);
    // On recreation the framework builds the fragment without newInstance, so the artist comes
    // from the bundle written by onSaveInstanceState under "artist_object".
    if (savedInstanceState != null) {
      artist = Parcels.unwrap(savedInstanceState.getParcelable("artist_object"));
    }
    // A new subscription container for each view; onPause clears it and onResume refills it.
    subscriptions = new CompositeSubscription();
    adapter = new ArtistAdapter(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(adapter);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable("artist_object", Parcels.wrap(artist));
  }

  @Override public void onResume() {
    super.onResume();
    restoreOrCreateArtistObservable();
    // Each emission replaces the artist row and rebinds the hero header. The first arrives from
    // memory; the second carries the network tracking state.
    subscriptions.add(
            artistObservable.subscribe(new SilentOAuthObserver<ArtistViewModelWrapper>(getFragmentManager()) {
              @Override public void onError(Throwable e) {
                super.onError(e);
                showError(R.string.error_loading_artist_calendar);
              }

              @Override public void onNext(ArtistViewModelWrapper artistViewModelWrapper) {
                adapter.setArtistItem(artistViewModelWrapper.getArtistDetailsViewModel());
                adapter.notifyDataSetChanged();
                ArtistFragment.this.heroHeaderToolbarViewHolder.
                    bind(artistViewModelWrapper.getHeroHeaderToolbarViewModel());
              }
            })
    );
    restoreOrCreateOtherObservable();
    // The loader row is shown on subscribe and removed on completion, error or unsubscribe, so
    // pausing mid-request also clears it. hideProgressItem tolerates being called by both
    // terminate and unsubscribe.
    subscriptions.add(otherObservable
            .doOnSubscribe(() -> adapter.showProgressItem())
            .doOnUnsubscribe(() -> adapter.hideProgressItem())
            .doOnTerminate(() -> adapter.hideProgressItem())
            .subscribe(new SilentOAuthObserver<List<ViewModel>>(getFragmentManager()) {
              @Override public void onError(Throwable e) {
                super.onError(e);
                showError(R.string.error_loading_artist_calendar);
              }

              @Override public void onNext(List<ViewModel> viewModels) {
                adapter.setOtherItems(viewModels);
                adapter.notifyDataSetChanged();
              }
            })
    );
    // last() waits for the network-backed artist emission, so the analytics event reports the real
    // tracking state and fires only after both streams have produced values.
    Subscription analyticsSubscription = Observable.zip(
            artistObservable.last(), otherObservable,
            (artistViewModelWrapper, viewModels) -> {
              Bundle bundle = new Bundle();
              boolean isTracked = artistViewModelWrapper.getArtistDetailsViewModel().getIsTracked();
              bundle.putString("artist_id", artist.id());
              // On tour, the list size is reported as the event count. Off tour, the
              // EmptyViewModel and header are subtracted, so five items report three similar
              // artists.
              if (artist.onTourUntil() != null) {
                // On tour
                bundle.putInt("num_events", viewModels.size());
              } else {
                // Off Tour - has header and empty event items
                bundle.putInt("num_similar_artists", viewModels.size() - 2);
              }
              bundle.putBoolean("tracking_status", isTracked);
              return bundle;
            })
            .subscribe(new SilentObserver<Bundle>() {
              @Override public void onNext(Bundle bundle) {
                sendAnalyticsEventBrowse(bundle);
              }

              @Override public void onError(Throwable e) {
                ErrorHandler.logException(e);
              }
            });
    subscriptions.add(analyticsSubscription);
    // Connecting last, after the three subscriptions above exist, means none of them misses the
    // first emission. The connection subscriptions go into the same container, so onPause
    // disconnects them as well.
    subscriptions.add(artistObservable.connect());
    subscriptions.add(otherObservable.connect());
  }

  @Override
  public void onStart() {
    super.onStart();
    // Starts the Google API client with the app index title and URI; onStop stops it with the same
    // pair.
    analyticsRepository.startGoogleApiClient(getAppIndexTitle(), getAppIndexUri());
  }

  @Override
  public void onStop() {
    analyticsRepository.stopGoogleApiClient(getAppIndexTitle(), getAppIndexUri());
    super.onStop();
  }

  @Override public void onPause() {
    super.onPause();
    // Clearing unsubscribes the observers and disconnects both connections, while the cache()
    // layer keeps its results. Saving the observables lets onResume replay those results instead
    // of requesting again.
    subscriptions.clear();
    if (artistObservable != null) getObservableMemory().save("track", artistObservable);
    if (otherObservable != null) getObservableMemory().save("other", otherObservable);
  }

  private void restoreOrCreateOtherObservable() {
    Observable otherObservableTmp = getObservableMemory().peek("other");
    if (otherObservableTmp != null) {
      // Screen rotation or recreated fragment.
      // If processing finished observable will have a value. Otherwise processing is in progress so will resume.
      otherObservable = (ConnectableObservable<List<ViewModel>>) otherObservableTmp;
    } else {
      Observable<List<ViewModel>> fromNetworkObservable = artist.onTourUntil() != null ?
              artistRepository.getArtistCalendar(artist.id())
                      .concatMap(ArtistAdapter.toEventsViewModel()) :
              artistRepository.getSimilarArtists(artist.id())
                      .concatMap(ArtistAdapter.toSimilarArtistsViewModel());
      // With cache() below publish(), a later connect replays what was already fetched rather than
      // resubscribing to the network call.
      otherObservable = fromNetworkObservable
              .compose(RxUtils.applySchedulers())
              .cache()
              .publish();
    }
  }

  private void restoreOrCreateArtistObservable() {
    Observable artistObservableTmp = getObservableMemory().peek("track");
    if (artistObservableTmp != null) {
      // Screen rotation or recreated fragment.
      artistObservable = (ConnectableObservable<ArtistViewModelWrapper>) artistObservableTmp;
    } else {
      // onErrorReturn turns a failed tracking lookup into a pair for the same artist, so the
      // network half ends with a value rather than an error.
      Observable<ArtistViewModelWrapper> fromNetworkObservable =
              userRepository.getIsTrackingArtist(":me", artist.id())
                      .map(RxUtils.pairWith(artist))
                      .onErrorReturn(RxUtils.pairwithNull(artist))
                      .concatMap(ArtistAdapter.toArtistViewModelWrapper());
      // Emitted first so the name and header appear at once, before the tracking lookup returns;
      // its null tracking result makes it untracked.
      Observable<Pair<PagedResults<TrackingResults>, Artist>> fromMemoryObservable =
              Observable.just(new Pair<>(null, artist));
      artistObservable = Observable
              .concat(fromMemoryObservable.concatMap(ArtistAdapter.toArtistViewModelWrapper()), fromNetworkObservable)
              .compose(RxUtils.applySchedulers())
              .cache()
              .publish();
    }
  }

  private void showError(int resId) {
    // Only one snackbar is shown at a time; the callback clears the field on dismissal so the next
    // error can show.
    if (snackbar != null) return; // error already shown

    snackbar = Snackbar.make(coordinatorLayout, resId, Snackbar.LENGTH_LONG);
    snackbar.show();
    snackbar.setCallback(new Snackbar.Callback() {
      @Override public void onDismissed(Snackbar snackbar, int event) {
        super.onDismissed(ArtistFragment.this.snackbar, event);
        ArtistFragment.this.snackbar = null;
      }
    });
  }

  @Override public void trackArtistButtonClicked() {
    // Logged-out users are sent to login instead of changing tracking.
    if (sessionRepository.getSession().getState() == Session.State.LOGGED_IN) {
      ArtistDetailsViewModel viewModel = adapter.getArtistItem().get();
      // The pre-click state chooses the request and the analytics action. For example, tracked
      // true sends an untrack request and "stop", then the model flips to false.
      boolean isTracking = viewModel.getIsTracked();
      updateTrackArtist(isTracking);
      sendAnalyticsEventTapTrackingButton(isTracking);
      viewModel.changeTracking();
    } else {
      startActivity(LoginSignupActivity.buildIntent(getActivity()));
    }
  }

  @Override public void eventClicked(Event event) {
    // Analytics are sent before navigating; tapping a similar artist opens another ArtistActivity
    // for that artist.
    sendAnalyticsEventTapOnEvent(event.id());
    startActivity(EventActivity.buildIntent(getActivity(), event));
  }

  @Override public void similarArtistClicked(Artist similarArtist) {
    sendAnalyticsEventTapOnSimilarArtist(similarArtist.id());
    startActivity(ArtistActivity.buildIntent(getActivity(), similarArtist));
  }

  private void updateTrackArtist(Boolean isTracking) {
    Observable<?> observable;
    if (isTracking) {
      observable = userRepository.untrackArtist(":me", artist.id());
    } else {
      observable = userRepository.trackArtist(":me", artist.id());
    }
    Subscription subscription = observable
            .compose(RxUtils.applySchedulers(trackArtistScheduler))
            .doOnError(throwable -> {
                      RetrofitError.getKind(throwable);
                      showError(R.string.save_changes_error);
                      // Revert the optimistic tracking change
                      ArtistDetailsViewModel viewModel = adapter.getArtistItem().get();
                      adapter.notifyDataSetChanged();
                      viewModel.changeTracking();
                    }
            )
            // cache() keeps the request running when onPause clears the subscription, so the
            // revert above still runs on failure.
            .cache()
            .subscribe(new SilentOAuthObserver(getFragmentManager()));

    subscriptions.add(subscription);
  }

  private void sendAnalyticsEventBrowse(Bundle bundle) {
    analyticsRepository.sendUkEvent("browse - view_artist_details", bundle);
    analyticsRepository.sendFirebaseEvent("browse__view_artist_details", bundle);
  }

  private void sendAnalyticsEventTapTrackingButton(boolean isTracking) {
    Bundle bundle = new Bundle();
    bundle.putString("artist_id", artist.id());
    // A stop sends only the UK event; a start also sends a Firebase event, and the action string
    // records which one happened.
    if (isTracking) {
      bundle.putString("action", "stop");
    } else {
      bundle.putString("action", "start");
      analyticsRepository.sendFirebaseEvent("tap_button_track__artist_details", bundle);
    }
    analyticsRepository.sendUkEvent("tap_button_tracking_button - artist_details", bundle);
  }

  private void sendAnalyticsEventTapOnEvent(String eventId) {
    Bundle bundle = new Bundle();
    bundle.putString("artist_id", artist.id());
    bundle.putString("SK_event_id", eventId);
    analyticsRepository.sendUkEvent("tap_table_row - artist_details", bundle);
  }

  private void sendAnalyticsEventTapOnSimilarArtist(String artistId) {
    Bundle bundle = new Bundle();
    bundle.putString("artist_id", artist.id());
    bundle.putString("similar_artist_id", artistId);
    analyticsRepository.sendUkEvent("tap_table_row - similar_artist", bundle);
  }

  private String getAppIndexTitle() {
    return artist.displayName();
  }

  private Uri getAppIndexUri() {
    // The deep-link path template has its "{entity_id}" placeholder replaced with the artist id,
    // then UrlUtils builds it into an https URI.
    return Uri.parse(UrlUtils.createUrl(
        "https",
        "www",
        DeepLinkEntryProviderImpl.Companion.getPATH_ARTIST().replace("{entity_id}", artist.id()))
    );
  }

}
