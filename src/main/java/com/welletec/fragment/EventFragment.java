/*
 * Shows one event as a list: details and line-up, tickets with a buy button, and the venue, plus a
 * share sheet and attendance tracking. onResume builds three cached RxJava observables for event,
 * tickets and venue, or takes stored ones back from the observable memory. It subscribes each so
 * its items fill the EventAdapter. onPause unsubscribes and stores them again, so a return replays
 * results instead of repeating requests. Attendance buttons change the details model at list
 * position 0 at once, send the change, and restore the old state if the request fails.
 */
package com.welletec.fragment;

import android.content.Intent;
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
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.IntentPickerSheetView;
import com.welletec.R;
import com.welletec.activity.LoginSignupActivity;
import com.welletec.activity.WebViewActivity;
import com.welletec.adapter.HeroHeaderToolbarViewHolder;
import com.welletec.adapter.ViewModel;
import com.welletec.adapter.event.BuyButtonViewHolder;
import com.welletec.adapter.event.BuyButtonViewModel;
import com.welletec.adapter.event.EventAdapter;
import com.welletec.adapter.event.EventDetailsViewModel;
import com.welletec.adapter.event.EventViewModelWrapper;
import com.welletec.adapter.event.TicketsViewModelWrapper;
import com.welletec.dagger.component.DaggerEventFragmentComponent;
import com.welletec.dagger.component.EventActivityComponent;
import com.welletec.dagger.module.FragmentModule;
import com.welletec.model.Event;
import com.welletec.model.PagedResults;
import com.welletec.model.TrackingResults;
import com.welletec.network.ErrorHandler;
import com.welletec.network.RetrofitError;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.EventRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.repository.VenueRepository;
import com.welletec.rx.OAuthObserver;
import com.welletec.rx.RxUtils;
import com.welletec.rx.SilentOAuthObserver;
import com.welletec.utils.L;
import com.welletec.utils.UrlUtils;

import java.util.List;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.parceler.Parcels;
import org.threeten.bp.format.DateTimeFormatter;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class EventFragment extends BaseFragment implements BuyButtonViewHolder.OnButtonClickListener,
    EventAdapter.AttendanceButtonsListener, EventAdapter.LoadMoreLineUpButtonListener {

  /**
   * Start-date format for the app-index title: full weekday name, unpadded day of month, full
   * month name, then year.
   */
  private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("eeee d MMMM uuuu");

  /**
   * Filled by EventFragment_MembersInjector when onActivityCreated runs the component's inject, so
   * they are null before that; onResume and the click handlers depend on it.
   */
  @Inject SessionRepository sessionRepository;
  @Inject EventRepository eventRepository;
  @Inject VenueRepository venueRepository;
  @Inject UserRepository userRepository;
  @Inject AnalyticsRepository analyticsRepository;

  /**
   * Assigned by EventFragment$$ViewBinder when onCreateView calls ButterKnife.bind; every id is
   * required there.
   */
  @Bind(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;
  @Bind(R.id.bottom_sheet_layout) BottomSheetLayout bottomSheetLayout;
  @Bind(R.id.collapsing_toolbar_layout) CollapsingToolbarLayout collapsingToolbarLayout;
  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.list_view) RecyclerView recyclerView;
  @Bind(R.id.buy_button_container) FrameLayout buyButtonContainer;

  private EventAdapter adapter;
  /**
   * Holds every live subscription; onPause clears it, and the same instance keeps taking new ones
   * on the next onResume.
   */
  private CompositeSubscription subscriptions;
  BuyButtonViewHolder buyButtonViewHolder;
  HeroHeaderToolbarViewHolder heroHeaderToolbarViewHolder;
  /**
   * These are saved in onPause under "event", "tickets" and "venue" and peeked back in onResume,
   * so they outlive one pause.
   */
  private Observable<EventViewModelWrapper> eventObservable;
  private Observable<TicketsViewModelWrapper> ticketObservable;
  private Observable<ViewModel> venueObservable;

  /**
   * Set by newInstance as a plain field, not a bundle argument, so after recreation it comes back
   * only through "event_object" in onActivityCreated.
   */
  private Event event;
  /**
   * Written to the saved state and reapplied after every event emission, so an expanded line-up
   * stays expanded.
   */
  private boolean isLineUpExpanded;
  /**
   * Non-null only while an error snackbar is showing; showError uses this to show one at a time.
   */
  Snackbar snackbar;

  /**
   * Built on a one-thread executor, so work it runs is carried out one task at a time in the order
   * it was submitted.
   */
  Scheduler attendanceScheduler = Schedulers.from(Executors.newSingleThreadExecutor());

  public static EventFragment newInstance(@NonNull Event event) {
    EventFragment eventFragment = new EventFragment();
    eventFragment.event = event;
    return eventFragment;
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Binding right after inflating gives the view holders and bindToolbar below non-null views.
    View view = inflater.inflate(2130968639, container, false);
    ButterKnife.bind(this, view);

    heroHeaderToolbarViewHolder = new HeroHeaderToolbarViewHolder(collapsingToolbarLayout);
    buyButtonViewHolder = new BuyButtonViewHolder(buyButtonContainer);
    buyButtonViewHolder.setOnButtonClickListener(this);

    getBaseActivity().bindToolbar(toolbar);

    return view;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setHasOptionsMenu(true);

    // Injection happens here, before onResume is reached, because onResume reads the repositories.
    DaggerEventFragmentComponent.builder()
        .eventActivityComponent((EventActivityComponent) getActivityComponent())
        .fragmentModule(new FragmentModule(this))
        .build()
        .inject(this);

    if(savedInstanceState != null) {
      // The event is restored before showBottomSheet runs, because the sheet text is built from
      // the event's name, venue and URI.
      event = Parcels.unwrap(savedInstanceState.getParcelable("event_object"));
      isLineUpExpanded = savedInstanceState.getBoolean("line_up_expanded");
      if (savedInstanceState.getBoolean("bottom_sheet"))
        showBottomSheet();
    }
    subscriptions = new CompositeSubscription();

    adapter = new EventAdapter(this, this);
    // The adapter is given the fragment twice, as attendance-button and load-more listener.
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(adapter);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable("event_object", Parcels.wrap(event));
    outState.putBoolean("line_up_expanded", isLineUpExpanded);
    // Records whether the share sheet is open so onActivityCreated can show it again after
    // recreation.
    outState.putBoolean("bottom_sheet", bottomSheetLayout.getState() != BottomSheetLayout.State.HIDDEN);
  }

  @Override public void onResume() {
    super.onResume();

    // A stored observable is reused as is; its cache replays earlier items without issuing the
    // requests again.
    Observable<EventViewModelWrapper> cachedEventObservable = getObservableMemory().peek("event");
    if (cachedEventObservable != null) {
      eventObservable = cachedEventObservable;
    } else {
      // The attendance call cannot fail this stream: an error turns into a pair with null via
      // pairwithNull, so the details still render.
      Observable<EventViewModelWrapper> attendanceRequest = userRepository.getEventAttendance(":me", event.getId()).
          map(RxUtils.pairWith(event))
          .onErrorReturn(RxUtils.pairwithNull(event))
          .concatMap(EventAdapter.toEventViewModelWrapper());
      // concat puts items built from the already-known event, paired with null attendance, before
      // the ones built with the server attendance, so the screen fills before the request returns.
      eventObservable = Observable.concat(
          Observable.just(new Pair(null, event)).concatMap(EventAdapter.toEventViewModelWrapper()),
          attendanceRequest)
          .compose(RxUtils.<EventViewModelWrapper>applySchedulers())
          .cache();
    }
    subscribeEventObservable();

    Observable<TicketsViewModelWrapper> cachedTicketObservable = getObservableMemory().peek("tickets");
    if (cachedTicketObservable != null) {
      ticketObservable = cachedTicketObservable;
    } else {
      // Tickets are fetched by event id and turned into view models for the list and the buy
      // button.
      ticketObservable = eventRepository.getTicketsForEvent(event.getId())
          .concatMap(EventAdapter.toTicketsViewModelWrapper())
          .compose(RxUtils.<TicketsViewModelWrapper>applySchedulers())
          .cache();
    }
    subscribeTicketObservable();

    Observable<ViewModel> cachedVenueObservable = getObservableMemory().peek("venue");
    if (cachedVenueObservable != null) {
      venueObservable = cachedVenueObservable;
    } else {
      String venueId = event.getVenue().getId();
      // TextUtils.isEmpty covers null and "": then the stream is empty, so the subscriber only
      // completes and no venue row is set.
      if(TextUtils.isEmpty(venueId)) {
        venueObservable = Observable.empty();
      } else {
        venueObservable = venueRepository.getVenue(venueId)
            .map(RxUtils.pairWith(event))
            .concatMap(EventAdapter.toVenueViewModel());
      }
      // Schedulers and cache are applied to both branches, including the empty one.
      venueObservable = venueObservable.compose(RxUtils.<ViewModel>applySchedulers()).cache();
    }
    subscribeVenueObservable();
  }

  @Override public void onPause() {
    super.onPause();
    // Clearing stops UI updates while paused; the cached observables saved next keep their
    // results. eventObservable may be null after updateAttendance, so a stale attendance result is
    // not saved.
    subscriptions.clear();
    if (ticketObservable != null) {
      getObservableMemory().save("tickets", ticketObservable);
    }
    if (venueObservable != null) {
      getObservableMemory().save("venue", venueObservable);
    }
    if (eventObservable != null) {
      getObservableMemory().save("event", eventObservable);
    }
    // The sheet is closed on pause.
    bottomSheetLayout.dismissSheet();
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(2131886081, menu);
  }

  @Override public void onStart() {
    super.onStart();
    // Start and stop pass the same title and URI, both built from the event.
    analyticsRepository.startGoogleApiClient(getAppIndexTitle(), getAppIndexUri());
  }

  @Override public void onStop() {
    analyticsRepository.stopGoogleApiClient(getAppIndexTitle(), getAppIndexUri());
    super.onStop();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean consumed;
    switch (item.getItemId()) {
      // The share item opens the sheet and reports the item handled; other items go to the
      // superclass.
      case R.id.action_share:
        showBottomSheet();
        consumed = true;
        break;
      default:
        consumed = super.onOptionsItemSelected(item);
        break;
    }
    return consumed;
  }

  /**
   * Builds a text/plain ACTION_SEND intent. Its text is a string resource formatted with event
   * name, venue display name and event URI. Its subject is formatted with name and venue only. The
   * intent is shown as an app picker in the bottom sheet.
   */
  private void showBottomSheet() {
    L.trace("share event clicked");
    final Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);

    String eventName = event.getName();
    String venueName = event.getVenue().getDisplayName();
    String text = getString(2131230851, eventName, venueName, event.getUri());
    sendIntent.putExtra(Intent.EXTRA_TEXT, text);

    String subject = getString(2131230850, eventName, venueName);
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
    sendIntent.setType("text/plain");

    IntentPickerSheetView intentPickerSheet = new IntentPickerSheetView(getActivity(), sendIntent, getString(2131230852), new IntentPickerSheetView.OnIntentPickedListener() {
      @Override public void onIntentPicked(IntentPickerSheetView.ActivityInfo activityInfo) {
        // The sheet is dismissed before the chosen app starts, using a concrete intent built from
        // sendIntent.
        bottomSheetLayout.dismissSheet();
        startActivity(activityInfo.getConcreteIntent(sendIntent));
      }
    });

    bottomSheetLayout.showWithSheetView(intentPickerSheet);
  }

  /**
   * While a snackbar is showing, further errors are dropped; the dismiss callback clears the field
   * so the next error can show.
   */
  private void showError(int errorMessageResId) {
    if (snackbar == null) {
      snackbar = Snackbar.make(coordinatorLayout, errorMessageResId, Snackbar.LENGTH_LONG);
      snackbar.show();
      // The callback is set after show(); it only acts on dismissal, which comes later.
      snackbar.setCallback(new Snackbar.Callback() {
        @Override public void onDismissed(Snackbar snackbar, int event) {
          super.onDismissed(EventFragment.this.snackbar, event);
          EventFragment.this.snackbar = null;
        }
      });
    }
  }

  private void bindBuyButton(final BuyButtonViewModel buyButtonViewModel) {
    // The list's bottom padding comes from one of two dimension resources, chosen by whether the
    // buy button has a URL; the other three paddings are kept.
    int bottomPaddingResId = buyButtonViewModel.hasUrl() ? 2131361881 : 2131361944;
    int bottomPadding = getResources().getDimensionPixelSize(bottomPaddingResId);
    recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), bottomPadding);
    buyButtonViewHolder.bind(buyButtonViewModel);
  }

  private void subscribeTicketObservable() {
    // Each ticket emission replaces the ticket rows and rebinds the buy button; errors go to
    // OAuthObserver first, then are logged and shown.
    subscriptions.add(ticketObservable.subscribe(new OAuthObserver<TicketsViewModelWrapper>(getFragmentManager()) {
      @Override public void onCompleted() {
      }

      @Override public void onError(Throwable throwable) {
        super.onError(throwable);
        L.e(throwable.getMessage(), throwable);
        showError(2131230839);
      }

      @Override public void onNext(TicketsViewModelWrapper wrapper) {
        adapter.setTicketsItems(wrapper.getTickets());
        adapter.notifyDataSetChanged();
        bindBuyButton(wrapper.getBuyButtonViewModel());
      }
    }));
  }

  private void subscribeVenueObservable() {
    // A plain Observer: errors are logged through ErrorHandler and shown, with no OAuthObserver
    // handling.
    subscriptions.add(venueObservable.subscribe(new Observer<ViewModel>() {
      @Override public void onCompleted() {
      }

      @Override public void onError(Throwable throwable) {
        ErrorHandler.logException(throwable);
        showError(2131230839);
      }

      @Override public void onNext(ViewModel viewModel) {
        adapter.setVenueItem(viewModel);
        adapter.notifyDataSetChanged();
      }
    }));
  }

  private void subscribeEventObservable() {
    subscriptions.add(eventObservable.subscribe(new OAuthObserver<EventViewModelWrapper>(getFragmentManager()) {
      @Override public void onCompleted() {
      }

      @Override public void onError(Throwable throwable) {
        super.onError(throwable);
        L.e(throwable.getMessage(), throwable);
        showError(2131230839);
      }

      @Override public void onNext(EventViewModelWrapper wrapper) {
        adapter.setEventItem(wrapper.getEventDetailsViewModel(), wrapper.getLineUpViewModels());
        adapter.notifyDataSetChanged();
        heroHeaderToolbarViewHolder.bind(wrapper.getHeroHeaderToolbarViewModel());

        // setEventItem replaces the details and line-up, so the expanded state from saved state or
        // an earlier onLoadMoreArtists is applied again.
        if(isLineUpExpanded) {
          adapter.expandLineUp(false);
        }
      }
    }));
  }

  /**
   * Changes the screen first, then sends the request with both new and previous attendance so a
   * failure can roll the screen back.
   */
  @Override public void trackGoingButtonClicked() {
    if (sessionRepository.canChangeTracking()) {
      // Assumes position 0 holds the EventDetailsViewModel; any other model there fails the cast.
      EventDetailsViewModel detailsViewModel = (EventDetailsViewModel) adapter.getViewModel(0);
      String previousAttendance = detailsViewModel.getAttendance();
      detailsViewModel.changeTrackGoing();
      adapter.notifyDataSetChanged();
      updateAttendance(detailsViewModel.getAttendance(), previousAttendance);
    } else {
      // Without tracking rights the login and signup screen opens and nothing changes.
      startActivity(LoginSignupActivity.buildIntent(getActivity(), false));
    }
  }

  /**
   * Same flow as trackGoingButtonClicked, toggling with changeTrackEvent instead.
   */
  @Override public void trackEventButtonClicked() {
    if (sessionRepository.canChangeTracking()) {
      EventDetailsViewModel detailsViewModel = (EventDetailsViewModel) adapter.getViewModel(0);
      String previousAttendance = detailsViewModel.getAttendance();
      detailsViewModel.changeTrackEvent();
      adapter.notifyDataSetChanged();
      updateAttendance(detailsViewModel.getAttendance(), previousAttendance);
    } else {
      startActivity(LoginSignupActivity.buildIntent(getActivity(), false));
    }
  }

  private void updateAttendance(String attendance, final String previousAttendance) {
    Observable<PagedResults<TrackingResults>> attendanceObservable;
    // An empty or null attendance deletes the record; any other value updates it. For example, a
    // toggle that leaves "" sends deleteAttendance.
    if(!TextUtils.isEmpty(attendance)) {
      attendanceObservable = userRepository.updateAttendance(":me", event.getId(), attendance);
    }
    else {
      attendanceObservable = userRepository.deleteAttendance(":me", event.getId());
    }
    Subscription subscription = attendanceObservable
        .compose(RxUtils.applySchedulers(attendanceScheduler))
        .doOnError(new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            int errorMessage = 2131230931;
            final RetrofitError.Kind errorKind = RetrofitError.getKind(throwable);
            if (errorKind == RetrofitError.Kind.NETWORK) {
              errorMessage = 2131230931;
            }
              showError(errorMessage);
              EventDetailsViewModel detailsViewModel = (EventDetailsViewModel) adapter.getViewModel(0);
              detailsViewModel.returnToState(previousAttendance);
              adapter.notifyDataSetChanged();
          }
        })
        // cache() keeps the request running when onPause clears the subscription, so the
        // server records the change shown on screen.
        .cache()
        .subscribe(new SilentOAuthObserver(getFragmentManager()));
    // Added so it can be cleared together with the other subscriptions.
    subscriptions.add(subscription);

    // The stored event stream replays the old attendance, so it is dropped: the next onResume
    // builds a new one and fetches attendance again, and onPause skips saving a null one.
    getObservableMemory().remove("event");
    eventObservable = null;
  }

  @Override public void onBuyButtonClick(String url) {
    // The buy URL opens inside WebViewActivity through its authorized intent.
    Intent intent = WebViewActivity.buildAuthorizedIntent(getActivity(), url);
    startActivity(intent);
  }

  /**
   * The lineUp argument is not used; the adapter expands its own line-up, and the flag is kept for
   * saved state and later emissions.
   */
  @Override public void onLoadMoreArtists(List<ViewModel> lineUp) {
    adapter.expandLineUp(true);
    isLineUpExpanded = true;
  }

  private String getAppIndexTitle() {
    // For name "Summer Gig", venue "Main Hall" and city "Leeds" this yields "Summer Gig Tickets,
    // Main Hall Leeds, " followed by the formatted start date; venue, location and start must be
    // non-null.
    return event.getName() + " Tickets, "
        + event.getVenue().getDisplayName() + " "
        + event.getLocation().getCity() + ", "
        + DATE_FORMATTER.format(event.getStart().getDate());
  }

  /**
   * For id "123" the path becomes "welletec.com/events/123", which createUrl joins with "https"
   * and "www".
   */
  private Uri getAppIndexUri() {
    String path = "welletec.com/events/{entity_id}";
    String uriString = UrlUtils.createUrl("https", "www", path.replace("{entity_id}", event.getId()));
    return Uri.parse(uriString);
  }
}
