/*
 * Shows one of two paged event calendars in a RecyclerView, chosen by the "calendar_type"
 * argument, which must be "attendance" or "tracked_artist_events". newInstance stores the type.
 * onActivityCreated injects dependencies, builds a PagedRequestHandler named from the class and
 * the type, restores saved state and shows its current page. onResume subscribes the handler with
 * a Request that turns a page index into view models, listens on the refresh bus and starts a
 * load; onPause undoes all three. Each page that reaches onNext replaces the adapter contents and
 * updates browse analytics. The scroll listener is locked while a request runs and asks for the
 * next page at the list end.
 */
package com.welletec.ui.main.eventscalendar;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.artistsearchrecommendation.ArtistSearchRecommendationActivity;
import com.welletec.ui.entityloader.EntityLoaderActivity;
import com.welletec.ui.entityloader.EventLoaderFragment;
import com.welletec.ui.main.ActionsEmptyViewHolder;
import com.welletec.ui.main.BrowseAnalyticsManager;
import com.welletec.ui.main.MainActivityComponent;
import com.welletec.ui.main.ResultMonitor;
import com.welletec.ui.main.Scrollable;
import com.welletec.ui.main.TabSwitcher;
import com.welletec.ui.shared.BaseFragment;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.ui.shared.pagination.EndlessScrollListener;
import com.welletec.ui.shared.pagination.Page;
import com.welletec.ui.shared.pagination.PagedOAuthObserver;
import com.welletec.ui.shared.pagination.PagedRequestHandler;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.ui.shared.widget.VerticalSpaceItemDecoration;
import com.welletec.ui.trackedlocations.TrackedLocationsActivity;
import com.welletec.utils.L;
import com.welletec.utils.Preconditions;
import com.welletec.utils.RefreshViewFlagHolder;

import java.util.List;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Acts as the click listener for empty-state buttons, tutorial cards and event rows, and as the
 * end-of-list callback for its own scroll listener.
 */
public class EventsCalendarFragment extends BaseFragment
        implements ActionsEmptyViewHolder.ButtonClickListener, Scrollable, ArtistTutorialViewHolder.ButtonClickListener,
                   EventsCalendarAdapter.EventClickedListener, EndlessScrollListener.OnEndReachedListener {

    /**
     * Created in onActivityCreated, not in onCreateView, so it is null until the activity is
     * created.
     */
    private EventsCalendarAdapter adapter;
    @BindView(R.id.recyclerview_events_calendar)
    RecyclerView recyclerView;

    /**
     * Read from the arguments in onActivityCreated; calendarTypeToKey and Request.call throw
     * IllegalStateException for any value other than the two supported types.
     */
    private String calendarType;

    /**
     * Named by class name plus calendar type; for "attendance" the name is the fully qualified
     * class name followed directly by "attendance".
     */
    private PagedRequestHandler requestHandler;
    /**
     * Built in onCreateView, attached in onResume and removed in onPause; Request locks it while a
     * page request is in flight.
     */
    private EndlessScrollListener scrollListener;
    /**
     * Holds the refresh-bus subscription; clear() in onPause unsubscribes it but keeps the
     * composite usable for the next onResume.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    UserRepository userRepository;

    @Inject
    RefreshViewFlagHolder refreshViewFlagHolder;

    @Inject
    BrowseAnalyticsManager browseAnalyticsManager;

    @Inject
    AnalyticsRepository analyticsRepository;

    /**
     * The type goes into the arguments Bundle rather than a field so it survives when the system
     * recreates the fragment.
     */
    public static EventsCalendarFragment newInstance(String calendarType) {
        EventsCalendarFragment fragment = new EventsCalendarFragment();
        fragment.setArguments(new Bundle());
        fragment.getArguments().putString("calendar_type", calendarType);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_events_calendar, container, false);
        ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        final int verticalSpacing = getResources().getDimensionPixelSize(R.dimen.events_calendar_vertical_spacing);
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(verticalSpacing));
        // The listener calls back onEndReached on this fragment, which loads the next page only if
        // no request holds the lock.
        scrollListener = new EndlessScrollListener(layoutManager);
        scrollListener.setOnEndReachedListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection needs the activity's component, so the @Inject fields stay null until this
        // runs; everything below relies on them.
        DaggerEventsCalendarFragmentComponent.builder() //
                .mainActivityComponent((MainActivityComponent) getActivityComponent()) //
                .build() //
                .inject(this);

        calendarType = getArguments().getString("calendar_type");

        requestHandler = new PagedRequestHandler(EventsCalendarFragment.class.getName() + calendarType);

        adapter = new EventsCalendarAdapter(this);
        adapter.setArtistTutorialClickListener(this);

        recyclerView.setAdapter(adapter);

        // Restoring before bindPage makes the first bind show the saved page, so after recreation
        // the list reappears without a new request.
        requestHandler.restoreState(savedInstanceState);

        // display latest loaded page
        bindPage(requestHandler.getCurrentPage());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        requestHandler.saveState(outState);
    }

    /**
     * A forced call skips the lock check. When the flag for this type is set, the list is emptied
     * and the handler reset. A load starts only if no first page is loaded yet. Example: the flag
     * is unset and page 0 is already loaded, so nothing happens.
     */
    public void refresh(boolean forced) {
        if (!forced && scrollListener.isLocked()) {
            // not overriding current loading process
            return;
        }
        RefreshViewFlagHolder.Key key = calendarTypeToKey();
        if (refreshViewFlagHolder.getAndDisable(key)) {
            // 1 for "attendance", 0 for "tracked_artist_events"; the same mapping is used in
            // bindPage.
            int isMyEvent = !calendarType.equals("tracked_artist_events") ? 1 : 0;
            browseAnalyticsManager.clearProperties(isMyEvent);

            adapter.clearItems();
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
            requestHandler.resetState();
        }
        if (!requestHandler.isFirstPageLoaded()) {
            requestHandler.loadNextPage();
        }
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Maps the calendar type to its refresh flag, which is used for the refresh bus and for
     * reporting to the result monitor.
     */
    private RefreshViewFlagHolder.Key calendarTypeToKey() {
        final RefreshViewFlagHolder.Key key;
        switch (calendarType) {
            case "attendance":
                key = RefreshViewFlagHolder.Key.EVENTS_ATTENDANCE;
                break;

            case "tracked_artist_events":
                key = RefreshViewFlagHolder.Key.TRACKED_ARTISTS_CALENDAR;
                break;

            default:
                throw new IllegalStateException("invalid calendarType " + calendarType);
        }
        return key;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh Request is built on every resume, capturing the current adapter and scroll
        // listener; the subscription is dropped in onPause.
        requestHandler.subscribe(new Request(userRepository, calendarType, adapter, scrollListener),
                new PagedOAuthObserver(getFragmentManager()) {

                    @Override
                    public void onNext(Page page) {
                        super.onNext(page);

                        bindPage(page);

                        // Load-more analytics fire only for page indexes above 1, so pages 0 and 1
                        // send none.
                        if (page.getIndex() > 1) {
                            sendAnalyticsLoadMoreEvents();
                        }

                        // An error is reported only when the page carries one and its index is
                        // below 1; every other page, including a later page with an error, reports
                        // success.
                        if (page.getError() != null && page.getIndex() < 1) {
                            L.d(page.getError().toString());
                            getResultMonitor().onError(calendarTypeToKey());
                        }else {
                            getResultMonitor().onSuccess(calendarTypeToKey());
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });

        // A bus event for this calendar forces a refresh, so it runs even while a load holds the
        // lock.
        subscriptions.add(refreshViewFlagHolder.subscribeToBus(calendarTypeToKey(), event -> refresh(true)));

        recyclerView.addOnScrollListener(scrollListener);

        // Runs after the handler is subscribed and the listener attached, so a page loaded here is
        // delivered to onNext.
        refresh(false);
    }

    @Override
    public void onPause() {
        super.onPause();

        subscriptions.clear();

        requestHandler.unsubscribe();

        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onEndReached() {
        // The lock stops repeated end-of-list callbacks from queuing duplicate page loads while
        // one is running.
        if (!scrollListener.isLocked()) {
            requestHandler.loadNextPage();
        }
    }

    @Override
    public void onEventClicked(String eventId, int rowNum) {
        // If building or committing the fragment transaction throws IllegalStateException, the
        // event opens in EntityLoaderActivity instead.
        try {
            getBaseActivity().addSingleFragmentTransaction(EventLoaderFragment.newInstance(eventId)).commit();
        } catch (IllegalStateException e) {
            L.trace(e);
            startActivity(EntityLoaderActivity.buildIntentForEvent(getActivity(), eventId));
        }

        Bundle bundle = new Bundle();
        bundle.putString("event_id", eventId);
        // Counts every adapter row, not only events; bindPage uses getItemCount(EVENT) for the
        // events-only count.
        bundle.putInt("num_rows", adapter.getItemCount());
        bundle.putInt("row_num", rowNum);

        final String eventName;
        if (calendarType.equals("attendance")) {
            eventName = "tap_table_row - your_concerts_your_plans";
        } else if (calendarType.equals("tracked_artist_events")) {
            eventName = "tap_table_row - your_concerts_your_artists";
        } else {
            eventName = null;
        }
        analyticsRepository.sendUkEvent(eventName, bundle);
    }

    @Override
    public void emptyLeftButtonClicked() {
        String event = "tap_button_more_artists - view_your_concerts_your_artist";
        analyticsRepository.sendUkEvent(event);
        startActivity(ArtistSearchRecommendationActivity.buildIntentWithoutTransition(getActivity()));
    }

    @Override
    public void emptyRightButtonClicked() {
        String event = "tap_button_more_locations - view_your_concerts_your_artists";
        analyticsRepository.sendUkEvent(event);
        startActivity(TrackedLocationsActivity.buildIntent(getActivity()));
    }

    @Override
    public void onSeeArtistsClicked(int position) {
        analyticsRepository.sendUkEvent("tap_tutorial_button_see_artists - view_your_concerts_your_artist");

        // removing an item and updating the currentPage.viewModels list
        adapter.removeItem(position);
        // Writes the shortened list back to the current page so a later bindPage, such as after
        // recreation, does not bring the card back.
        requestHandler.getCurrentPage().setViewModels(adapter.getItems());
        userRepository.setArtistTutorialDismissedAsync();

        // Switches to tab 2 only when the hosting activity implements TabSwitcher; otherwise the
        // card is just removed.
        if(getActivity() instanceof TabSwitcher){
            ((TabSwitcher)getActivity()).switchToTab(2);
        }
    }

    @Override
    public void onDismissClicked(int position) {
        // Ignores clicks whose holder no longer has an adapter position, so removeItem never gets
        // an invalid index.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        analyticsRepository.sendUkEvent("tap_tutorial_button_dismiss - view_your_concerts_your_artists");

        // removing an item and updating the currentPage.viewModels list
        adapter.removeItem(position);
        requestHandler.getCurrentPage().setViewModels(adapter.getItems());

        userRepository.setArtistTutorialDismissedAsync();
    }

    /**
     * Casts the hosting activity, so a host that does not implement ResultMonitor fails with
     * ClassCastException when a page arrives.
     */
    private ResultMonitor getResultMonitor(){
        return ((ResultMonitor)getActivity());
    }

    /**
     * Replaces all rows with the page's view models. For index 0 it clears the browse properties;
     * for later pages it records the event count and, for tracked artists only, whether the
     * tutorial card is shown.
     */
    private void bindPage(Page page) {
        adapter.setItems(page.getViewModels());
        adapter.notifyDataSetChanged();

        int isMyEvent = !calendarType.equals("tracked_artist_events") ? 1 : 0;

        if (page.getIndex() == 0) {
            // clears previous properties if we are loading first page
            browseAnalyticsManager.clearProperties(isMyEvent);
        } else {
            // set current page properties
            Bundle bundle = new Bundle();
            bundle.putInt("num_events", adapter.getItemCount(EventsCalendarAdapter.ViewModelType.EVENT));
            if (isMyEvent == 0) {
                bundle.putBoolean("tutorial_card_shown", adapter.hasArtistTutorialCard());
            }
            browseAnalyticsManager.setProperties(isMyEvent, bundle);
        }
    }

    private void sendAnalyticsLoadMoreEvents() {
        final String event;
        if (calendarType.equals("attendance")) {
            event = "tap_button_load_more - your_concerts_your_plans";
        } else if (calendarType.equals("tracked_artist_events")) {
            event = "tap_button_load_more - your_concerts_your_artists";
        } else {
            event = null;
        }
        analyticsRepository.sendUkEvent(event);
    }

    /**
     * Maps a page index to an observable of view models for the chosen calendar, locking the
     * scroll listener and showing the adapter's progress row while subscribed.
     */
    private static class Request implements Func1<Integer, Observable<List<ViewModel>>> {

        private final UserRepository userRepository;
        private final EventsCalendarAdapter adapter;
        private final EndlessScrollListener scrollListener;
        private final Handler handler;
        private final String calendarType;
        private final Scheduler scheduler;

        private Request(UserRepository userRepository,
                        String calendarType,
                        EventsCalendarAdapter adapter,
                        EndlessScrollListener scrollListener) {
            this.scrollListener = scrollListener;
            // Page requests made through one Request run one after another on its own single
            // worker thread.
            this.scheduler = Schedulers.from(Executors.newSingleThreadExecutor());
            this.userRepository = userRepository;
            this.calendarType = calendarType;
            this.adapter = adapter;
            // Created on the main thread in onResume, so posted adapter updates run there even
            // when the callbacks fire on the worker thread.
            this.handler = new Handler();
        }

        /**
         * For tracked artists, the tutorial-dismissed flag is read on each call, so a page
         * requested after dismissal builds its rows without the card.
         */
        @Override
        public Observable<List<ViewModel>> call(Integer index) {
            Observable<List<ViewModel>> observable = null;

            switch (calendarType) {
                case "attendance":
                    observable = userRepository.getAttendanceCalendar(":me", index) //
                            .concatMap(EventsCalendarAdapter.plansCalendarEntryToViewModels());
                    break;

                case "tracked_artist_events":
                    observable =
                            userRepository.getTrackedArtistCalendar(":me", index) //
                                    .concatMap(EventsCalendarAdapter.concertsCalendarEntryToViewModels(
                                            userRepository.hasDismissedArtistTutorial()));
                    break;

                default:
                    throw new IllegalStateException("invalid calendarType " + calendarType);
            }
            Preconditions.checkNotNull(observable, "Provided calendar type is not supported");
            // Unlocking on both unsubscribe and terminate lets the listener unlock whether the
            // request completes, fails or is cancelled by onPause.
            return observable.compose(RxUtils.<List<ViewModel>>applySchedulers(scheduler)) //
                    .doOnSubscribe(() -> showProgress()) //
                    .doOnUnsubscribe(() -> hideProgress()) //
                    .doOnTerminate(() -> hideProgress());
        }

        /**
         * The lock is set at once on the subscribing thread; only the adapter change is posted,
         * because RecyclerView adapters must change on the main thread.
         */
        private void showProgress() {
            scrollListener.lock();
            handler.post(adapter::showProgress);
        }

        private void hideProgress() {
            scrollListener.unlock();
            handler.post(adapter::hideProgress);
        }
    }
}
