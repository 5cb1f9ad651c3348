/*
 * Shows one event's detail screen and keeps it in step with attendance changes the user makes. On
 * resume it builds or reuses four replaying, connectable streams (event with attendance, tickets,
 * venue, recommendations), subscribes the adapter and header to each, zips the first three into
 * one analytics bundle, and only then connects them all. On pause the connections are dropped and
 * the streams are kept in the observable memory, so the next resume replays cached results instead
 * of fetching again. Attendance taps update the view model at once, post the change through a
 * separate subscription set and roll back on failure. Other taps send analytics and open web
 * views, calendar inserts, share sheets or other events.
 */
package com.welletec.ui.event;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.model.Event;
import com.welletec.model.PagedResults;
import com.welletec.model.Performance;
import com.welletec.model.TrackingResults;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.EventRepository;
import com.welletec.repository.ExperimentRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.repository.VenueRepository;
import com.welletec.repository.source.network.ErrorHandler;
import com.welletec.repository.source.network.RetrofitError;
import com.welletec.repository.source.session.Session;
import com.welletec.ui.auth.LoginSignupActivity;
import com.welletec.ui.deeplinking.DeepLinkEntryProviderImpl;
import com.welletec.ui.shared.BaseFragment;
import com.welletec.ui.shared.adapter.HeroHeaderToolbarViewHolder;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.ui.shared.rx.SilentOAuthObserver;
import com.welletec.ui.shared.rx.SilentObserver;
import com.welletec.ui.shared.widget.AttendanceMarkedFeedbackSnackbar;
import com.welletec.ui.track.TrackService;
import com.welletec.ui.webview.WebViewActivity;
import com.welletec.utils.L;
import com.welletec.utils.Objects;
import com.welletec.utils.Optional;
import com.welletec.utils.UrlUtils;

import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.parceler.Parcels;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Acts as the listener for every adapter and footer callback, so the adapter is built with this
 * fragment in each listener slot.
 */
public class EventFragment extends BaseFragment
        implements EventAdapter.AttendanceButtonsListener,
        EventAdapter.WelletecPresaleTicketClickListener,
        EventAdapter.TicketClickListener,
        EventAdapter.VisitVenueClickListener,
        EventRecommendationsAdapter.RecommendedEventClickListener,
        LineUpAdapter.LoadMoreLineUpButtonListener,
        StickyFooterButtonViewHolder.OnButtonClickListener {

    /**
     * Formats the event's start date for the app-index title as full weekday name, day of month,
     * full month name and year.
     */
    private static final DateTimeFormatter DATE_FORMATTER =
            DateTimeFormatter.ofPattern("eeee d MMMM uuuu");

    /**
     * All six repositories are injected in onActivityCreated and stay null until then, so no
     * lifecycle step before it may touch them.
     */
    @Inject SessionRepository sessionRepository;
    @Inject UserRepository userRepository;
    @Inject EventRepository eventRepository;
    @Inject VenueRepository venueRepository;
    @Inject AnalyticsRepository analyticsRepository;
    @Inject ExperimentRepository experimentRepository;

    /**
     * Both holders are created in onCreateView around bound views and then fed view models from
     * the ticket and event streams.
     */
    HeroHeaderToolbarViewHolder heroHeaderToolbarViewHolder;
    StickyFooterButtonViewHolder stickyFooterButtonViewHolder;

    /**
     * ButterKnife fills these in onCreateView; they are usable only after that bind call.
     */
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.sticky_footer_button_container) FrameLayout stickyFooterButtonContainer;

    /**
     * Created in onActivityCreated; several callbacks call getEventItem().get() on it, which
     * assumes the event stream has already set the event item.
     */
    private EventAdapter adapter;

    /**
     * Backed by a single-thread executor, so attendance work passed to it runs one task at a time
     * in the order it is scheduled.
     */
    final Scheduler attendanceScheduler =
            Schedulers.from(Executors.newSingleThreadExecutor());

    /**
     * Set by newInstance or restored from saved state; almost every method reads its id, so it
     * must be non-null before onActivityCreated returns.
     */
    private Event event;
    /**
     * Each stream is cached and then published: connect starts the upstream once, and cache
     * replays its items to any later subscriber, including one made after a pause.
     */
    private ConnectableObservable<EventViewModelWrapper> eventObservable;
    private ConnectableObservable<TicketsViewModelWrapper> ticketObservable;
    private ConnectableObservable<Optional<VenueViewModelWrapper>> venueObservable;
    private ConnectableObservable<Optional<EventRecommendationsViewModelWrapper>>
            eventRecommendationsObservable;
    /**
     * Survives recreation through saved state so the line-up is re-expanded when the event stream
     * emits again.
     */
    private boolean isLineUpExpanded;
    /**
     * Holds the observers and the four connections of one resumed period; cleared in onPause and
     * refilled in onResume.
     */
    private CompositeSubscription subscriptions;
    private final CompositeSubscription attendanceSubscriptions = new CompositeSubscription();
    /**
     * At most one snackbar is shown at a time; this field is non-null while one is visible and is
     * reset when it is dismissed.
     */
    Snackbar snackbar;

    /**
     * The event goes into a field rather than the arguments bundle; onSaveInstanceState and
     * onActivityCreated carry it across recreation instead.
     */
    public static EventFragment newInstance(Event event) {
        EventFragment eventFragment = new EventFragment();
        eventFragment.event = event;
        return eventFragment;
    }

    @Nullable @Override
    public View onCreateView(
            final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.event_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // The header holder wraps the collapsing toolbar and the footer holder wraps its
        // container; the footer reports clicks back to this fragment.
        heroHeaderToolbarViewHolder = new HeroHeaderToolbarViewHolder(collapsingToolbarLayout);
        stickyFooterButtonViewHolder = new StickyFooterButtonViewHolder(stickyFooterButtonContainer);
        stickyFooterButtonViewHolder.setOnButtonClickListener(this);
        // Hands the toolbar to the hosting activity; getBaseActivity assumes a BaseFragment host.
        getBaseActivity().bindToolbar(toolbar);
        return rootView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // The cast requires the host's activity component to be an EventActivityComponent; any
        // other host throws ClassCastException here.
        DaggerEventFragmentComponent.builder()
                .eventActivityComponent((EventActivityComponent) getActivityComponent())
                .build().inject(this);
        // On recreation the field set by newInstance is lost, so the event and line-up flag are
        // read back from the keys written in onSaveInstanceState.
        if (savedInstanceState != null) {
            event = Parcels.unwrap(savedInstanceState.getParcelable("event_object"));
            isLineUpExpanded = savedInstanceState.getBoolean("line_up_expanded");
        }
        // Created here rather than at field declaration, so it exists before onResume, the first
        // method that adds to it.
        subscriptions = new CompositeSubscription();
        adapter = new EventAdapter(this, this, this, this, this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match the ones read in onActivityCreated; Parceler wraps the event so it can
        // go into the bundle.
        outState.putParcelable("event_object", Parcels.wrap(event));
        outState.putBoolean("line_up_expanded", isLineUpExpanded);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Event
        {
            // Must run before subscribing, as it sets the field that the subscription below and
            // the zip further down read.
            restoreOrCreateEventObservable();
            subscriptions.add(
                    eventObservable.subscribe(new SilentOAuthObserver<EventViewModelWrapper>(
                            getFragmentManager()) {
                        @Override
                        public void onError(final Throwable e) {
                            super.onError(e);
                            showError(R.string.snackbar_error);
                        }
                        @Override
                        public void onNext(final EventViewModelWrapper
                                                   eventViewModelWrapper) {
                            super.onNext(eventViewModelWrapper);
                            // The event stream usually emits twice, first without attendance and
                            // then with it, so the item is replaced each time.
                            adapter.setEventItem(
                                    eventViewModelWrapper.getEventDetailsViewModel(),
                                    eventViewModelWrapper.getLineUpViewModels());
                            adapter.updatePresaleTicketViewItemStateIfPresent();
                            adapter.notifyDataSetChanged();
                            heroHeaderToolbarViewHolder.bind(
                                    eventViewModelWrapper.getHeroHeaderToolbarViewModel());
                            // A fresh event item resets the line-up, so a line-up the user had
                            // expanded is expanded again here.
                            if (isLineUpExpanded) {
                                adapter.expandLineUp(false);
                            }
                        }
                    }));
        }

        // Tickets
        {
            restoreOrCreateTicketsObservable();
            subscriptions.add(
                    ticketObservable.subscribe(new SilentOAuthObserver<TicketsViewModelWrapper>(
                            getFragmentManager()) {
                        @Override
                        public void onError(final Throwable e) {
                            super.onError(e);
                            showError(R.string.snackbar_error);
                        }
                        @Override
                        public void onNext(final TicketsViewModelWrapper ticketsViewModelWrapper) {
                            // Tickets may arrive before or after the event item; the presale state
                            // is refreshed because it depends on both.
                            adapter.setTicketsItems(
                                    ticketsViewModelWrapper.getTickets(),
                                    ticketsViewModelWrapper.getWelletecPresaleTicketViewModels());
                            adapter.updatePresaleTicketViewItemStateIfPresent();
                            adapter.notifyDataSetChanged();
                            // Also adjusts the list's bottom padding to match whether the footer
                            // is visible.
                            bindStickyFooterButton(
                                    ticketsViewModelWrapper.getStickyFooterButtonViewModel());
                            // Does nothing when the event item is not set yet.
                            setHasOnSaleDate(ticketsViewModelWrapper.onSaleDate);
                        }
                    }));
        }


        // Venue
        {
            restoreOrCreateVenueObservable();
            subscriptions.add(
                    venueObservable.subscribe(new SilentOAuthObserver<Optional<VenueViewModelWrapper>>(
                            getFragmentManager()) {
                        @Override
                        public void onError(final Throwable e) {
                            super.onError(e);
                            showError(R.string.snackbar_error);
                        }
                        @Override
                        public void onNext(final
                                           Optional<VenueViewModelWrapper> venueViewModelWrapper) {
                            // An absent venue, as produced when the event has no venue id, leaves
                            // the list unchanged.
                            if (venueViewModelWrapper.isPresent()) {
                                VenueViewModelWrapper venueWrapper = venueViewModelWrapper.get();
                                adapter.setVenueItem(
                                        venueWrapper.getHeader(),
                                        venueWrapper.getVenueViewModel());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }));
        }

        // Recommendations
        {
            restoreOrCreateRecommendationsObservable();
            subscriptions.add(
                    eventRecommendationsObservable.subscribe(new SilentOAuthObserver<Optional<EventRecommendationsViewModelWrapper>>(
                            getFragmentManager()) {
                        @Override
                        public void onNext(final Optional<EventRecommendationsViewModelWrapper>
                                                   eventRecommendationsViewModelWrapper) {
                            // An absent value, as when the event has no headliner artists, adds no
                            // recommendations section.
                            if (eventRecommendationsViewModelWrapper.isPresent()) {
                                EventRecommendationsViewModelWrapper viewModelWrapper = eventRecommendationsViewModelWrapper.get();
                                adapter.setEventRecommendationsItem(
                                        viewModelWrapper.getHeader(),
                                        viewModelWrapper.getEventRecommendationsViewModel());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }));
        }

        // Send the view analytics event once event, tickets and venue have loaded
        {
            // zip pairs items by position and last() yields one item, so this emits at most one
            // bundle, after the final event item and the first ticket and venue items. It
            // subscribes before the connect calls below, so it sees every emission.
            subscriptions.add(
                    Observable.zip(
                            eventObservable.last(),
                            ticketObservable,
                            venueObservable,
                            (eventViewModelWrapper, ticketsViewModelWrapper, venueViewModelWrapperOptional) -> {

                                // Venue Analytics
                                boolean venueLinkShown = false;
                                // Copies the venue's website onto the first visit-venue item from
                                // tickets; venueLinkShown is true only when both the venue and
                                // that item exist.
                                if (venueViewModelWrapperOptional.isPresent()) {
                                    VenueViewModelWrapper venueViewModelWrapper = venueViewModelWrapperOptional.get();
                                    Optional<VisitVenueViewModel> visitVenueViewModel
                                            = ticketsViewModelWrapper.getFirstVisitVenueViewModel();
                                    if (visitVenueViewModel.isPresent()) {
                                        // Mutates a view model the adapter already holds, which is
                                        // why the adapter is notified straight away.
                                        visitVenueViewModel.get().website = venueViewModelWrapper.getWebsiteUrl();
                                        adapter.notifyDataSetChanged();
                                        venueLinkShown = true;
                                    }
                                }

                                // Ticket Analytics
                                String eventId = event.id();
                                Optional<String> attendance =
                                        eventViewModelWrapper.getEventDetailsViewModel().getAttendance();
                                // The attendance value is sent as is, or "none" when the user has
                                // no attendance set.
                                String attendanceStatus = attendance.isPresent()
                                        ? attendance.get() : "none";
                                String eventType = event.type();
                                TicketsAnalyticsViewModel ticketsAnalyticsModel =
                                        ticketsViewModelWrapper.getAnalyticsViewModel();
                                boolean skTicketed = ticketsAnalyticsModel.getSkTicketed();
                                boolean skAvailabilty = ticketsAnalyticsModel.getSkHasAvailableAllocation();
                                int numPrimaryVendors = ticketsAnalyticsModel.getNumPrimaryVendors();
                                int numResellerVendors = ticketsAnalyticsModel.getNumResellerVendors();
                                StickyFooterButtonViewModel stickyFooterButtonViewModel =
                                        ticketsViewModelWrapper.getStickyFooterButtonViewModel();
                                // Type 8: get tickets button
                                boolean getTicketsVisible =
                                        stickyFooterButtonViewModel.isVisible()
                                                && stickyFooterButtonViewModel.getType() == 8;
                                // Type 9: remind me button
                                boolean remindMeButtonVisible =
                                        stickyFooterButtonViewModel.isVisible()
                                                && stickyFooterButtonViewModel.getType() == 9;
                                // The three prices are optional; each is put in the bundle only
                                // when present, so absent prices leave their keys out entirely.
                                Optional<Double> minSkPrice = ticketsAnalyticsModel.getMinSkPrice();
                                Optional<Double> minNonSkPrice =
                                        ticketsAnalyticsModel.getMinNonSkPrice();
                                Optional<Double> maxNonSkPrice =
                                        ticketsAnalyticsModel.getMaxNonSkPrice();

                                // Bundle
                                Bundle viewEventDetailsBundle = new Bundle();
                                // Every value is taken from the same zipped set, so the bundle
                                // describes one consistent snapshot of event, tickets and venue.
                                viewEventDetailsBundle.putString("event_id", eventId);
                                viewEventDetailsBundle.putString("attendance_status",
                                        attendanceStatus);
                                viewEventDetailsBundle.putString("event_type", eventType);
                                viewEventDetailsBundle.putBoolean("SK_ticketed", skTicketed);
                                viewEventDetailsBundle.putBoolean("sk_has_available_allocation", skAvailabilty);
                                viewEventDetailsBundle.putInt("num_primary_vendors", numPrimaryVendors);
                                viewEventDetailsBundle.putInt("num_reseller_vendors", numResellerVendors);
                                viewEventDetailsBundle.putBoolean("SK_tickets_button_visible",
                                        getTicketsVisible);
                                viewEventDetailsBundle.putBoolean("remind_me_button_visible",
                                        remindMeButtonVisible);
                                viewEventDetailsBundle.putBoolean("venue_link_shown",
                                        venueLinkShown);
                                if (minSkPrice.isPresent()) {
                                    viewEventDetailsBundle.putDouble("min_SK_price",
                                            minSkPrice.get());
                                }
                                if (minNonSkPrice.isPresent()) {
                                    viewEventDetailsBundle.putDouble("min_non_SK_price",
                                            minNonSkPrice.get());
                                }
                                if (maxNonSkPrice.isPresent()) {
                                    viewEventDetailsBundle.putDouble("max_non_SK_price",
                                            maxNonSkPrice.get());
                                }

                                return viewEventDetailsBundle;
                            })
                            .subscribe(new SilentObserver<Bundle>() {
                                @Override
                                public void onNext(final Bundle bundle) {
                                    // The same bundle goes to both analytics sends, under the two
                                    // event names each one uses.
                                    analyticsRepository.sendUkEvent("browse - view_concert_details", bundle);
                                    analyticsRepository.sendFirebaseEvent("browse__view_concert_details", bundle);
                                }
                                @Override
                                public void onError(final Throwable throwable) {
                                    // A failure in any of the three streams ends the zip here and
                                    // sends no view analytics.
                                    ErrorHandler.logException(throwable);
                                }
                            }));
        }

        // Connecting after every subscription is in place means no subscriber misses an item; each
        // connection is added to the composite so onPause can drop it.
        subscriptions.add(eventObservable.connect());
        subscriptions.add(ticketObservable.connect());
        subscriptions.add(venueObservable.connect());
        subscriptions.add(eventRecommendationsObservable.connect());
    }

    /**
     * A stream found in memory is reused as is, so its cached items replay without another
     * request; peek returns null when nothing was saved or it was removed.
     */
    private void restoreOrCreateEventObservable() {
        Observable<EventViewModelWrapper> observable =
                getObservableMemory().peek("event");
        if (observable != null) {
           eventObservable = (ConnectableObservable) observable;
        } else {
            // An attendance request failure is turned into a pair with null results, so the stream
            // still yields a second view model instead of failing.
            Observable<EventViewModelWrapper> attendanceViewModelObservable =
                    userRepository.getEventAttendance(":me", event.id())
                            .map(RxUtils.pairWith(event))
                            .onErrorReturn(RxUtils.pairwithNull(event))
                            .concatMap(EventAdapter.toEventViewModelWrapper());

            // The first part emits at once from the event already held, with null results, so the
            // page renders before attendance loads; concat then appends the attendance-based item.
            eventObservable = Observable.concat(
                    Observable.<Pair<PagedResults<TrackingResults>, Event>>just(new Pair(null, event))
                            .concatMap(EventAdapter.toEventViewModelWrapper()),
                    attendanceViewModelObservable)
                    .compose(RxUtils.applySchedulers())
                    .cache()
                    .publish();
        }
    }

    private void restoreOrCreateTicketsObservable() {
        Observable<TicketsViewModelWrapper> observable =
                getObservableMemory().peek("tickets");
        if (observable != null) {
            ticketObservable = (ConnectableObservable) observable;
        } else {
            // One request for the event's tickets, mapped to view models and made replayable like
            // the other streams.
            ticketObservable = eventRepository.getTicketsForEvent(event.id())
                    .concatMap(EventAdapter.toTicketsViewModelWrapper())
                    .compose(RxUtils.applySchedulers())
                    .cache()
                    .publish();
        }
    }

    private void restoreOrCreateVenueObservable() {
        Observable<Optional<VenueViewModelWrapper>> observable =
                getObservableMemory().peek("venue");
        if (observable != null) {
            venueObservable = (ConnectableObservable) observable;
        } else {
            // A missing venue gives an empty id, and an empty id skips the request and emits an
            // absent value instead.
            String venueId = event.venue() != null ? event.venue().id() : "";
            Observable<Optional<VenueViewModelWrapper>> venueViewModelObservable;
            if (TextUtils.isEmpty(venueId)) {
                venueViewModelObservable = Observable.just(Optional.<VenueViewModelWrapper>absent());
            } else {
                venueViewModelObservable = venueRepository.getVenue(venueId)
                        .map(RxUtils.pairWith(event))
                        .concatMap(EventAdapter.toVenueViewModelWrapper())
                        .compose(RxUtils.toOptional());
            }
            // Both branches share the same scheduling, caching and publishing so callers treat
            // them alike.
            venueObservable = venueViewModelObservable.compose(RxUtils.applySchedulers())
                    .cache()
                    .publish();
        }
    }

    private void restoreOrCreateRecommendationsObservable() {
        Observable<Optional<EventRecommendationsViewModelWrapper>> observable =
                getObservableMemory()
                        .peek("event_recommendations");
        if (observable != null) {
            eventRecommendationsObservable = (ConnectableObservable) observable;
        } else {
            Observable<Optional<EventRecommendationsViewModelWrapper>> recommendationsObservable;
            // Without headliner artist ids no recommendation request is made and an absent value
            // is emitted.
            if (event.getHeadlinerArtistIds().isEmpty()) {
                recommendationsObservable = Observable.just(Optional.<EventRecommendationsViewModelWrapper>absent());
            } else {
                // The repository call takes the whole event rather than its id, then maps the
                // result to an optional wrapper.
                recommendationsObservable = userRepository.getRecommendedEvents(":me", event).concatMap(EventAdapter.toEventRecommendationsViewModelWrapper())
                .compose(RxUtils.toOptional());
            }

            eventRecommendationsObservable = recommendationsObservable
                    .compose(RxUtils.applySchedulers())
                    .cache()
                    .publish();
        }
    }

    /**
     * clear() unsubscribes the observers and the four connections.
     * The connectables are then saved so the next onResume can take them from memory and reconnect
     * to their cached results.
     */
    @Override
    public void onPause() {
        super.onPause();
        subscriptions.clear();
        // A null field, as after updateAttendance or trackEventWithService clears the event
        // stream, is not saved, so the next resume builds it afresh.
        if (ticketObservable != null) {
            getObservableMemory().save("tickets", ticketObservable);
        }
        if (venueObservable != null) {
            getObservableMemory().save("venue", venueObservable);
        }
        if (eventObservable != null) {
            getObservableMemory().save("event", eventObservable);
        }
        if (eventRecommendationsObservable != null) {
            getObservableMemory().save("event_recommendations", eventRecommendationsObservable);
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_event, menu);
        // A cancelled event gets no add-to-calendar action.
        if (Objects.equal(event.status(), "cancelled")) {
            menu.findItem(R.id.action_calendar).setVisible(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts with the same title and URI that onStop passes, so each start has a matching
        // stop.
        analyticsRepository.startGoogleApiClient(getAppIndexTitle(), getAppIndexUri());
    }

    @Override
    public void onStop() {
        // Called before super so the fragment's view and resources are still available for
        // building the title.
        analyticsRepository.stopGoogleApiClient(getAppIndexTitle(), getAppIndexUri());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Attendance requests outlive pause and are released only here.
        attendanceSubscriptions.clear();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int menuItem = item.getItemId();
        switch (menuItem) {
            case R.id.action_calendar:
                // Returns true to mark the menu item as handled.
                startAddEventToCalendarIntent();
                return true;

            default:
                // Pass to super to handle
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns at once while any snackbar is up, so an error that arrives during another snackbar
     * is not shown.
     */
    private void showError(int messageRes) {
        if (snackbar != null) {
            return;
        }
        snackbar = Snackbar.make(coordinatorLayout, messageRes, Snackbar.LENGTH_LONG);
        snackbar.show();
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbarObject, int event) {
                super.onDismissed(snackbar, event);
                // Clearing the field lets the next call show a new snackbar.
                snackbar = null;
            }
        });
    }

    private void showAttendanceFeedback() {
        if (snackbar != null) {
            return;
        }
        // Shares the single-snackbar rule with showError, so feedback is skipped while an error
        // snackbar is visible.
        snackbar = AttendanceMarkedFeedbackSnackbar.Companion.make(coordinatorLayout);
        snackbar.show();
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbarObject, int event) {
                super.onDismissed(snackbar, event);
                snackbar = null;
            }
        });
    }

    private void bindStickyFooterButton(
            StickyFooterButtonViewModel stickyFooterButtonViewModel) {
        // Bottom padding equals the footer's height when it is visible and the default spacing
        // otherwise, so the list's last rows can scroll clear of the footer.
        int recyclerViewPaddingBottom = getResources()
                .getDimensionPixelSize(stickyFooterButtonViewModel.isVisible()
                        ? R.dimen.sticky_footer_button_container_height
                        : R.dimen.default_spacing);
        recyclerView.setPadding(
                recyclerView.getPaddingLeft(),
                recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(),
                recyclerViewPaddingBottom);
        // The holder receives the model after the padding has been set.
        stickyFooterButtonViewHolder.bind(stickyFooterButtonViewModel);
    }

    private void setHasOnSaleDate(Optional<LocalDate> maybeOnSaleDate) {
        // Tickets can arrive before the event item exists; in that case the on-sale date is not
        // stored.
        Optional<EventDetailsViewModel> eventDetailsViewModelOptional =
                adapter.getEventItem();
        if (eventDetailsViewModelOptional.isPresent()) {
            eventDetailsViewModelOptional.get().setHasOnSaleDate(maybeOnSaleDate);
        }
    }

    /**
     * EventAdapter.AttendanceButtonsListener Implementation
     */

    @Override
    public void trackGoingButtonClicked() {
        // Logged-out users are sent to login and nothing changes locally.
        Session session = sessionRepository.getSession();
        if (session.getState() == Session.State.LOGGED_IN) {
            // The previous attendance is read before the toggle so it can be reported and restored
            // if the request fails.
            EventDetailsViewModel eventDetailsViewModel = adapter.getEventItem().get();
            Optional<String> prevAttendance = eventDetailsViewModel.getAttendance();
            // The view model is changed first, so the UI reflects the tap before the network call
            // finishes.
            eventDetailsViewModel.changeTrackGoing();
            updateAttendance(eventDetailsViewModel.getAttendance(), prevAttendance);
            adapter.updatePresaleTicketViewItemStateIfPresent();
        } else {
            startActivity(LoginSignupActivity.buildIntent(getActivity()));
        }
    }

    @Override
    public void trackEventButtonClicked() {
        Session session = sessionRepository.getSession();
        if (session.getState() == Session.State.LOGGED_IN) {

            EventDetailsViewModel eventDetailsViewModel = adapter.getEventItem().get();
            Optional<String> prevAttendance = eventDetailsViewModel.getAttendance();
            eventDetailsViewModel.changeTrackEvent();
            Optional<String> newAttendance = eventDetailsViewModel.getAttendance();
            updateAttendance(newAttendance, prevAttendance);
            adapter.updatePresaleTicketViewItemStateIfPresent();
            // Only a change to "i_might_go" on an event with a known on-sale date shows the
            // calendar prompt, with its own analytics call first.
            if (newAttendance.isPresent()
                    && "i_might_go".equals(newAttendance.get())
                    && eventDetailsViewModel.getOnSaleDate().isPresent()) {

                Bundle bundle = new Bundle();
                bundle.putString("event_id", event.id());
                analyticsRepository.sendUkEvent("view_calendar_prompt - concert_details", bundle);
                // The prompt offers to create a reminder on the on-sale date.
                createDialog(eventDetailsViewModel.getOnSaleDate().get()).show();
            }
        } else {
            startActivity(LoginSignupActivity.buildIntent(getActivity()));
        }
    }

    @Override
    public void explicitShareAppButtonClicked() {
        startEventShareIntent(event);
    }

    /**
     * Only acts when no attendance is set; an existing attendance is left alone, and the analytics
     * then report none changing to "i_might_go".
     */
    private void trackEventWithService() {
        EventDetailsViewModel eventDetailsViewModel = adapter.getEventItem().get();
        Optional<String> eventStatus = eventDetailsViewModel.getAttendance();
        if (!eventStatus.isPresent()) {
            Bundle bundle = new Bundle();
            bundle.putString("event_id", event.id());
            bundle.putString("starting_state", "none");
            bundle.putString("target_state", "i_might_go");

            analyticsRepository.sendEvent("tap_button_attendance - concert_details", bundle);
            // The change is made by a service instead of updateAttendance, so the view model is
            // not changed here.
            Intent intent = TrackService.createIntentForEvent(getActivity(), event.id());
            getActivity().startService(intent);
            // Clearing the field means onPause does not save the current event stream, so the next
            // resume rebuilds it and reloads attendance.
            eventObservable = null;
        }
    }

    private void updateAttendance(
            final Optional<String> newAttendance, final Optional<String> prevAttendance) {
        // Missing attendance is reported as "none" in both the starting and target state.
        Bundle bundle = new Bundle();
        bundle.putString("event_id", event.id());
        bundle.putString("starting_state",
                prevAttendance.isPresent() ? prevAttendance.get() : "none");
        bundle.putString("target_state",
                newAttendance.isPresent() ? newAttendance.get() : "none");

        analyticsRepository.sendEvent("tap_button_attendance - concert_details", bundle);
        analyticsRepository.sendFirebaseEvent("tap_attendance__concert", bundle);

        Observable<?> updateAttendanceObservable;
        UserRepository userRepository = this.userRepository;
        // A present value is set on the server; an absent value means the attendance was cleared,
        // so it is deleted.
        if (newAttendance.isPresent()) {
            updateAttendanceObservable =
                    userRepository.updateAttendance(":me", event.id(), newAttendance.get());
        } else {
            updateAttendanceObservable =
                    userRepository.deleteAttendance(":me", event.id());
        }
        // Runs the request through the single-thread attendance scheduler, so rapid taps are
        // handled one after another.
        Subscription subscription = updateAttendanceObservable
                .compose(RxUtils.applySchedulers(attendanceScheduler))
                .doOnNext(attendance -> {
                    // The feedback snackbar appears only when the user had no attendance before
                    // this change.
                    if (!prevAttendance.isPresent()){
                        showAttendanceFeedback();
                    }
                })
                .doOnError(exception -> {
                    RetrofitError.getKind(exception);
                    // On failure an error snackbar is shown and the view model goes back to the
                    // attendance held before the tap.
                    showError(R.string.snackbar_attendance_network_error);
                    // Roll back to the previous attendance
                    adapter.getEventItem().get().setAttendance(prevAttendance);
                    // Presale state and list rows depend on attendance, so both are refreshed
                    // after the rollback.
                    adapter.updatePresaleTicketViewItemStateIfPresent();
                    adapter.notifyDataSetChanged();
                })
                .subscribe(new SilentOAuthObserver(getFragmentManager()));
        // Kept apart from the screen's composite, so a pending request survives onPause and is
        // only released at destroy.
        attendanceSubscriptions.add(subscription);

        // Drop the saved event observable so it is rebuilt with the new attendance
        getObservableMemory().remove("event");
        // Also clears the field, so onPause skips saving the old stream.
        eventObservable = null;
    }

    /**
     * StickyFooterButtonViewHolder.OnButtonClickListener Implementation
     */

    @Override
    public void onBuyButtonClick(final String link) {
        Bundle bundle = new Bundle();
        bundle.putString("event_id", event.id());
        analyticsRepository.sendEvent("tap_button_SK_ticket_button - concert_details", bundle);
        analyticsRepository.sendFirebaseEvent("tap_SK_ticket_button__concert", bundle);
        // Opens the footer's buy link inside the app's web view.
        startActivity(WebViewActivity.buildWebViewIntent(getActivity(), link));
    }

    @Override
    public void onRemindMeButtonClick(LocalDate date) {
        Bundle bundle = new Bundle();
        bundle.putString("event_id", event.id());
        analyticsRepository.sendEvent("tap_button_notify_me - concert_details", bundle);
        analyticsRepository.sendFirebaseEvent("tap_notify_me__concert", bundle);

        // Logged-in users get the event tracked, if not tracked yet, and a calendar insert; others
        // are sent to login without either.
        if (sessionRepository.getSession().getState() == Session.State.LOGGED_IN) {
            trackEventWithService();
            startCalendarIntent(date);
        } else {
            startActivity(LoginSignupActivity.buildIntent(getActivity()));
        }
    }

    /**
     * LineUpAdapter.LoadMoreLineUpButtonListener Implementation
     */

    @Override
    public void onLoadMoreArtists(int extraLineUpItemCount) {
        Bundle bundle = new Bundle();
        bundle.putString("event_id", event.id());
        bundle.putInt("num_extra_artists", extraLineUpItemCount);
        analyticsRepository.sendUkEvent("tap_button_more_artists - concert_details", bundle);
        analyticsRepository.sendFirebaseEvent("tap_more_artists__concert", bundle);
        // Sets the flag after expanding so the expansion is re-applied when the event stream emits
        // again or the fragment is recreated.
        adapter.expandLineUp(true);
        isLineUpExpanded = true;
    }

    /**
     * EventAdapter.VisitVenueClickListener Implementation
     */
    @Override
    public void onVisitVenueClicked(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("event_id", event.id());
        analyticsRepository.sendUkEvent("tap_venue_button - concert_details", bundle);
        // Opens the venue site in a custom tab rather than the in-app web view.
        WebViewActivity.startChromeCustomeTabs(getActivity(), url);
    }

    /**
     * EventAdapter.TicketClickListener Implementation
     */

    @Override
    public void onTicketClicked(TicketViewModel ticketViewModel) {
        // A ticket tap on an event with no attendance first runs the track-event toggle, which may
        // also show the calendar prompt.
        Optional<String> attendance = adapter.getEventItem().get().getAttendance();
        if (!attendance.isPresent()) {
            trackEventButtonClicked();
        }
        Bundle bundle = new Bundle();
        bundle.putString("event_id", event.id());
        bundle.putBoolean("SK_ticketed_event", ticketViewModel.isWelletec());
        bundle.putString("ticket_vendor_name", ticketViewModel.getTitle());
        bundle.putInt("row_num", ticketViewModel.getTicketPosition());
        analyticsRepository.sendEvent("tap_ticket_vendor - concert_details", bundle);

        // Vendor tickets from the app's own sale open in the in-app web view; other vendors open
        // in a custom tab.
        if (ticketViewModel.isWelletec()) {
            Intent intent =
                    WebViewActivity.buildWebViewIntent(getActivity(), ticketViewModel.getLink());
            getActivity().startActivity(intent);
        } else {
            WebViewActivity.startChromeCustomeTabs(getActivity(), ticketViewModel.getLink());
        }
    }

    /**
     * EventAdapter.WelletecPresaleTicketClickListener Implementation
     */

    @Override
    public void onWelletecPresaleTicketClicked(WelletecPresaleTicketViewModel skPresale) {
        // The presale-code dialog is shown only when the code should be displayed and the user is
        // in the presale; every other case falls back to the track-event toggle.
        if (skPresale.shouldDisplayPresaleCode() && skPresale.getUserEligibility()
                == WelletecPresaleUserEligibility.IN_PRESALE) {
            createPresalesDialog(skPresale).show();
        } else {
            trackEventButtonClicked();
        }
    }

    /**
     * EventRecommendationsAdapter.RecommendedEventClickListener Implementation
     */

    @Override
    public void onRecommendedEventClicked(RecommendedEventViewModel recommendedEventViewModel) {
        Bundle bundle = new Bundle();
        bundle.putString("event_id", event.id());
        bundle.putString("source_event_id", recommendedEventViewModel.event.id());
        analyticsRepository.sendEvent("tap_recommended_event - concert_details", bundle);

        // Only traces the tapped id; the analytics bundle above carries the current event and the
        // tapped one under separate keys.
        L.trace("event clicked (from recommended event) : " + recommendedEventViewModel.event.id());

        // Opens a new event screen for the tapped event instead of replacing this one.
        startActivity(EventActivity.buildIntent(getContext(), recommendedEventViewModel.event));
    }

    private void startAddEventToCalendarIntent() {
        ZoneId zone = getZone();
        // Uses the start date at midnight in the event's zone, since the entry is inserted as
        // all-day.
        long beginTime = event.start().date().atStartOfDay(zone).toInstant().toEpochMilli();
        Uri uri = event.buildUri("android_calendar_app", "calendar_event", "add_to_calendar");
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, event.displayName())
                .putExtra(CalendarContract.Events.EVENT_LOCATION, event.getDisplayLocation())
                .putExtra(CalendarContract.Events.ALL_DAY, true)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime)
                .putExtra(CalendarContract.Events.DESCRIPTION, uri.toString());
        // Events without an end date get only a begin time.
        if (event.end() != null) {
            long endTime = event.end().date().atStartOfDay(zone).toInstant().toEpochMilli();
            // Adds 60,000 ms, one minute, to midnight of the end date.
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime + 60000L);
        }

        Bundle bundle = new Bundle();
        bundle.putString("event_id", event.id());
        // Checks for a handling activity before starting, so the case with no calendar app shows a
        // toast and a separate analytics event instead of throwing.
        if (getActivity().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            startActivity(intent);
            analyticsRepository.sendEvent("tap_button_add_to_calendar - concert_details", bundle);
        } else {
            L.trace("No calendar app installed");
            Toast.makeText(
                    getActivity(),
                    R.string.toast_no_calendar_app_error,
                    Toast.LENGTH_LONG)
                    .show();
            analyticsRepository.sendUkEvent("tap_button_error_add_to_calendar - concert_details", bundle);
        }
    }

    /**
     * Uses the zone of the event's start date-time when one exists, otherwise the device's default
     * zone.
     */
    private ZoneId getZone() {
        OffsetDateTime dateTime = event.start().dateTime();
        return dateTime == null ? ZoneId.systemDefault() : dateTime.toZonedDateTime().getZone();
    }

    private void startCalendarIntent(LocalDate preOnsaleDate) {
        // The reminder runs from 08:50 to 09:20 local time on the given date, a 30-minute span of
        // 1,800,000 ms between the two millisecond values.
        ZonedDateTime dateTimePreOnsale =
                ZonedDateTime.of(preOnsaleDate, LocalTime.of(8, 50), ZoneId.systemDefault());
        ZonedDateTime dateTimePreOnsaleEnd =
                ZonedDateTime.of(preOnsaleDate, LocalTime.of(9, 20), ZoneId.systemDefault());

        long startDate = dateTimePreOnsale.toInstant().toEpochMilli();
        long endDate = dateTimePreOnsaleEnd.toInstant().toEpochMilli();

        // Event url with tracking parameters for the calendar app
        Uri.Builder uriBuilder = new Uri.Builder()
                .scheme("https")
                .authority("www.welletec.com")
                .appendPath("events")
                .appendPath(event.id())
                .appendQueryParameter("utm_source", "calendar_app")
                .appendQueryParameter("utm_medium", "calendar_app")
                .appendQueryParameter("utm_campaign", "notify_me_preonsale");
        Uri eventUri = uriBuilder.build();

        // The title uses the first performance's artist, so the event must have at least one
        // performance.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate)
                .putExtra(CalendarContract.Events.TITLE,
                        ((Performance) event.performances().get(0)).artist().displayName() +
                                getString(R.string.calendar_reminder_event_title))
                .putExtra(CalendarContract.Events.DESCRIPTION,
                        getString(R.string.calendar_reminder_event_description)
                                + "\n"
                                + eventUri.toString());

        // Unlike the add-to-calendar path, this one starts directly and catches the error when no
        // calendar app can handle it.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            L.trace("No calendar app installed");
            Toast.makeText(getActivity(), R.string.toast_no_calendar_app_installed, Toast.LENGTH_LONG)
                    .show();
        }
    }

    private Dialog createDialog(final LocalDate preOnsaleDate) {
        Context context = getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String dialogMessage = context.getString(R.string.dialog_alert_calendar_message);
        String stringPositive = context.getString(R.string.dialog_alert_calendar_button_positive);
        String stringNegative = context.getString(R.string.dialog_alert_calendar_button_negative);

        builder.setMessage(dialogMessage);
        // Accepting logs the choice and opens the reminder calendar insert for the same date.
        builder.setPositiveButton(stringPositive, (dialog, which) -> {

            Bundle bundle = new Bundle();
            bundle.putString("event_id", event.id());
            analyticsRepository.sendUkEvent("tap_button_create_calendar_prompt - concert_details", bundle);
            startCalendarIntent(preOnsaleDate);
        });
        // Declining only logs the choice and dismisses.
        builder.setNegativeButton(stringNegative, (dialog, which) -> {

            Bundle bundle = new Bundle();
            bundle.putString("event_id", event.id());
            analyticsRepository.sendUkEvent("tap_button_cancel_calendar_prompt - concert_details", bundle);

            dialog.dismiss();
        });

        return builder.create();
    }

    private Dialog createPresalesDialog(final WelletecPresaleTicketViewModel skPresale) {
        Context context = getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String dialogMessage = context.getString(R.string.dialog_alert_presales_message);
        String stringPositive = context.getString(R.string.dialog_alert_presales_button_positive);
        String stringNegative = context.getString(R.string.dialog_alert_presales_button_negative);

        builder.setMessage(dialogMessage);
        // Accepting opens the presale ticket URL in the in-app web view.
        builder.setPositiveButton(stringPositive, (dialog, which) -> {
            Intent intent = WebViewActivity.buildWebViewIntent(getActivity(),
                    skPresale.getTicketUrl());
            getActivity().startActivity(intent);
        });
        builder.setNegativeButton(stringNegative, (dialog, which) -> dialog.dismiss());

        return builder.create();
    }

    private String getAppIndexTitle() {
        // Fills the title resource with the event name, venue name or an empty string, city and
        // formatted start date.
        return getString(R.string.app_index_event_title, event.getName(),
                event.venue() != null ? event.venue().displayName() : "",
                event.location().city(),
                DATE_FORMATTER.format(event.start().date()));
    }

    private Uri getAppIndexUri() {
        // Puts the event id into the "{entity_id}" placeholder of the event deep-link path and
        // builds an https URL from it.
        return Uri.parse(UrlUtils.createUrl("https", "www", DeepLinkEntryProviderImpl.Companion.getPATH_EVENT().replace("{entity_id}", event.id())));
    }

    private void startEventShareIntent(Event event) {
        L.trace("share event clicked");
        Bundle bundle = new Bundle();
        bundle.putString("event_id", event.id());
        analyticsRepository.sendEvent("tap_button_share - concert_details", bundle);
        analyticsRepository.sendFirebaseEvent("tap_button_share__concert", bundle);

        String eventName = event.getName();
        String uri = event.uri();
        String sendBody;
        String subject;

        // Venue text is used only when the venue and its id are both present; otherwise the
        // strings without a venue are used.
        if (event.venue() != null && event.venue().id() != null) {
            String venueName = event.venue().displayName();
            sendBody = getString(R.string.share_event_with_venue, eventName, venueName, uri);
            subject = getString(R.string.subject_share_event_with_venue, eventName, venueName);
        } else {
            sendBody = getString(R.string.share_event_without_venue, eventName, uri);
            subject = getString(R.string.subject_share_event_without_venue, eventName);
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, sendBody);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.setType("text/plain");
        // Sends plain text through a chooser, so the user picks the target app every time.
        startActivity(Intent.createChooser(intent, getResources().getText(R.string.event_share)));
    }

}
