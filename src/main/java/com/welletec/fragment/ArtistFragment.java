/*
 * Shows an artist screen: a collapsing hero header over a list whose first item is the artist
 * details, followed by the artist's events. onResume builds two cached observables, one for the
 * artist view model with its tracking state and one for the calendar events, or reuses them from
 * observable memory, and subscribes to both. onPause drops the subscriptions and saves both
 * observables, so a later resume reattaches to the same cached results instead of repeating the
 * requests. Tapping the track button flips the tracking flag in the view model at once, sends a
 * track or untrack request, and flips the flag back if the request fails.
 */
package com.welletec.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.activity.LoginSignupActivity;
import com.welletec.adapter.HeroHeaderToolbarViewHolder;
import com.welletec.adapter.ViewModel;
import com.welletec.adapter.artist.ArtistAdapter;
import com.welletec.adapter.artist.ArtistDetailsViewModel;
import com.welletec.adapter.artist.ArtistViewModelWrapper;
import com.welletec.dagger.component.ArtistActivityComponent;
import com.welletec.dagger.component.DaggerArtistFragmentComponent;
import com.welletec.dagger.module.FragmentModule;
import com.welletec.model.Artist;
import com.welletec.model.PagedResults;
import com.welletec.network.ErrorHandler;
import com.welletec.network.RetrofitError;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.ArtistRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.rx.OAuthObserver;
import com.welletec.rx.RxUtils;
import com.welletec.rx.SilentOAuthObserver;
import com.welletec.utils.L;
import com.welletec.utils.UrlUtils;

import java.util.List;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ArtistFragment extends BaseFragment implements ArtistAdapter.TrackArtistButtonListener {

  @Bind(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;
  @Bind(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbarLayout;
  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.recycler_view) RecyclerView recyclerView;

  @Inject SessionRepository sessionRepository;
  @Inject UserRepository userRepository;
  @Inject AnalyticsRepository analyticsRepository;
  @Inject ArtistRepository artistRepository;

  private static final String ARTIST_PARCELABLE = "artist_object";
  private static final String TRACK_ARTIST_MEMORY_KEY = "track";
  private static final String EVENTS_MEMORY_KEY = "events";

  HeroHeaderToolbarViewHolder heroHeaderToolbarViewHolder;

  private Artist artist;
  private ArtistAdapter adapter;
  private CompositeSubscription subscriptions;
  Snackbar snackbar;
  private Observable<ArtistViewModelWrapper> artistObservable;
  /**
   * A single-thread executor makes the track and untrack requests and the events load run one at a
   * time, in the order they were submitted; each fragment instance creates its own executor.
   */
  Scheduler trackArtistScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
  private Observable<List<ViewModel>> eventsObservable;

  /**
   * The artist is set on the field rather than in arguments, so after recreation it comes back
   * only through onSaveInstanceState and onActivityCreated.
   */
  public static ArtistFragment newInstance(@NonNull Artist artist) {
    ArtistFragment artistFragment = new ArtistFragment();
    artistFragment.artist = artist;
    return artistFragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(2130968636, container, false);
    ButterKnife.bind(this, view);

    heroHeaderToolbarViewHolder = new HeroHeaderToolbarViewHolder(collapsingToolbarLayout);
    getBaseActivity().bindToolbar(toolbar);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Injection has to finish here, before onResume and the click handlers use the repositories.
    DaggerArtistFragmentComponent.builder()
        .artistActivityComponent((ArtistActivityComponent) getActivityComponent())
        .fragmentModule(new FragmentModule(this))
        .build()
        .inject(this);

    // Restores the artist saved in onSaveInstanceState, because a recreated fragment does not get
    // it from newInstance.
    if (savedInstanceState != null) {
      artist = Parcels.unwrap(savedInstanceState.getParcelable(ARTIST_PARCELABLE));
    }

    subscriptions = new CompositeSubscription();
    adapter = new ArtistAdapter(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable(ARTIST_PARCELABLE, Parcels.wrap(artist));
  }

  @Override
  public void onResume() {
    super.onResume();

    // A saved observable is reused so a request started before the pause is not sent again.
    Observable<ArtistViewModelWrapper> cachedArtistObservable = (Observable<ArtistViewModelWrapper>) getObservableMemory().peek(TRACK_ARTIST_MEMORY_KEY);
    if (cachedArtistObservable != null) {
      artistObservable = cachedArtistObservable;
    } else {
      // Each emission is paired with the artist. onErrorReturn replaces a failed tracking check
      // with the fallback pair, so that failure does not end the stream with an error.
      Observable<ArtistViewModelWrapper> trackedRequest = userRepository
          .getIsTrackingArtist(":me", artist.getId())
          .map(RxUtils.<Artist>pairWith(artist))
          .onErrorReturn(RxUtils.<Artist>pairwithNull(artist))
          .concatMap(ArtistAdapter.toArtistViewModelWrapper());

      // The first item, built from a pair with no tracking state, fills the screen at once from
      // the artist already in hand. The tracking request's item follows it. cache() replays both
      // items to any later subscriber, including one that reattaches after onPause.
      artistObservable = Observable.concat(
          Observable.just(new Pair<Boolean, Artist>(null, artist)).concatMap(ArtistAdapter.toArtistViewModelWrapper()),
          trackedRequest).compose(RxUtils.<ArtistViewModelWrapper>applySchedulers()).cache();
    }
    subscribeArtistObservable();


    Observable<List<ViewModel>> cachedEventsObservable = (Observable<List<ViewModel>>) getObservableMemory().peek(EVENTS_MEMORY_KEY);
    if (cachedEventsObservable != null) {
      eventsObservable = cachedEventsObservable;
    } else {
      // The events load runs on the same single-thread scheduler as the tracking requests.
      eventsObservable = artistRepository.getArtistCalendar(artist.getId())
          .concatMap(ArtistAdapter.toEventsViewModel())
          .compose(RxUtils.<List<ViewModel>>applySchedulers(trackArtistScheduler))
          .cache();
    }
    subscribeEventsObservable();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Opened here and closed in onStop with the same title and URI, so each start has a matching
    // stop.
    analyticsRepository.startGoogleApiClient(getAppIndexTitle(), getAppIndexUri());
  }

  @Override
  public void onStop() {
    analyticsRepository.stopGoogleApiClient(getAppIndexTitle(), getAppIndexUri());
    super.onStop();
  }

  @Override
  public void onPause() {
    super.onPause();
    // clear() unsubscribes every subscription but leaves the composite usable for the next
    // onResume. The cached observables saved below keep their results for that resume.
    subscriptions.clear();
    if (artistObservable != null) {
      getObservableMemory().save(TRACK_ARTIST_MEMORY_KEY, artistObservable);
    }
    if (eventsObservable != null) {
      getObservableMemory().save(EVENTS_MEMORY_KEY, eventsObservable);
    }
  }

  /**
   * Shows only one snackbar at a time: while one is on screen, later messages are dropped. The
   * dismissal callback resets the field so the next error can be shown.
   */
  private void showError(int messageId) {
    if (this.snackbar == null) {
      this.snackbar = Snackbar.make(coordinatorLayout, messageId, Snackbar.LENGTH_LONG);
      this.snackbar.show();
      this.snackbar.setCallback(new Snackbar.Callback() {
        @Override
        public void onDismissed(Snackbar snackbar, int event) {
          super.onDismissed(ArtistFragment.this.snackbar, event);
          ArtistFragment.this.snackbar = null;
        }
      });
    }
  }

  private void subscribeArtistObservable() {
    Subscription subscription = artistObservable.subscribe(new OAuthObserver<ArtistViewModelWrapper>(getFragmentManager()) {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable throwable) {
        // The OAuthObserver base class handles the error first, then it is logged and a message is
        // shown.
        super.onError(throwable);
        L.e(throwable.getMessage(), throwable);
        showError(2131230839);
      }

      @Override
      public void onNext(ArtistViewModelWrapper viewModelWrapper) {
        // Called twice for a fresh load, first with the preloaded artist and then with the
        // tracking state; each call replaces the details item at position 0.
        adapter.setArtistItem(viewModelWrapper.getArtistDetailsViewModel());
        adapter.notifyDataSetChanged();
        heroHeaderToolbarViewHolder.bind(viewModelWrapper.getHeroHeaderToolbarViewModel());
      }
    });
    subscriptions.add(subscription);
  }

  private void subscribeEventsObservable() {
    Subscription subscription = eventsObservable.subscribe(new Observer<List<ViewModel>>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable throwable) {
        ErrorHandler.logException(throwable);
        showError(2131230839);
      }

      @Override
      public void onNext(List<ViewModel> eventViewModels) {
        adapter.setEventItems(eventViewModels);
        adapter.notifyDataSetChanged();
      }
    });
    subscriptions.add(subscription);
  }

  @Override
  public void trackArtistButtonClicked() {
    // Users who cannot change tracking are sent to the login/sign-up screen instead.
    if (sessionRepository.canChangeTracking()) {
      ArtistDetailsViewModel viewModel = (ArtistDetailsViewModel) adapter.getViewModel(0);
      adapter.notifyDataSetChanged();
      // The tracked value is read before changeTracking flips it, so updateTrackArtist receives
      // the state from before the tap.
      updateTrackArtist(viewModel.getIsTracked());
      viewModel.changeTracking();
    } else {
      startActivity(LoginSignupActivity.buildIntent(getActivity(), false));
    }
  }


  private void updateTrackArtist(Boolean tracked) {
    Observable<PagedResults> observable;

    // The tracked value from before the tap picks the call: true sends untrack, false sends track.
    if (tracked) {
      observable = userRepository.untrackArtist(":me", artist.getId());
    } else {
      observable = userRepository.trackArtist(":me", artist.getId());
    }

    Subscription subscription = observable
        .compose(RxUtils.<PagedResults>applySchedulers(trackArtistScheduler))
        .doOnError(new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            int messageId = 2131230931;
            if (RetrofitError.getKind(throwable) == RetrofitError.Kind.NETWORK) {
              messageId = 2131230931;
            }
            showError(messageId);
            // Revert the optimistic tracking change
            ArtistDetailsViewModel viewModel = (ArtistDetailsViewModel) adapter.getViewModel(0);
            adapter.notifyDataSetChanged();
            viewModel.changeTracking();
          }
        })
        // cache() keeps the request running when onPause clears the subscription, so the
        // revert above still runs on failure.
        .cache()
        .subscribe(new SilentOAuthObserver(getFragmentManager()));
    subscriptions.add(subscription);
  }

  private String getAppIndexTitle() {
    return artist.getDisplayName();
  }

  private Uri getAppIndexUri() {
    // The artist id replaces the {entity_id} placeholder in the path before the https URL is
    // built.
    String url = UrlUtils.createUrl("https", "www", "concerts.example/artists/{entity_id}".replace("{entity_id}", artist.getId()));
    return Uri.parse(url);
  }
}
