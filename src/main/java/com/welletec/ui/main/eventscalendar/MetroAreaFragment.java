/*
 * Shows events for one metro area in a paged, endlessly scrolling list, fetches the user's tracked
 * metro areas for the host activity, and reports analytics and load results. From onResume to
 * onPause it holds a subscription to the paged request handler, listens on a bus for refresh flags
 * and runs refresh. Choosing an area through onMetroAreaClicked resets paging and requests that
 * area's first page, keyed by the area id. Every page from the handler passes through bindPage,
 * which fills the adapter and updates browse analytics slot 3. The scroll listener's lock marks a
 * page load in flight: Request sets it while loading, and onEndReached and shallow refreshes back
 * off while it is held.
 */
package com.welletec.ui.main.eventscalendar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.MetroAreasRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.entityloader.EntityLoaderActivity;
import com.welletec.ui.entityloader.EventLoaderFragment;
import com.welletec.ui.locationpicker.MetroAreaAdapter;
import com.welletec.ui.locationpicker.MetroAreaViewModel;
import com.welletec.ui.main.BrowseAnalyticsManager;
import com.welletec.ui.main.MainActivityComponent;
import com.welletec.ui.main.ResultMonitor;
import com.welletec.ui.main.Scrollable;
import com.welletec.ui.shared.BaseActivity;
import com.welletec.ui.shared.BaseFragment;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.ui.shared.pagination.EndlessScrollListener;
import com.welletec.ui.shared.pagination.SearchPage;
import com.welletec.ui.shared.pagination.SearchPagedRequestHandler;
import com.welletec.ui.shared.pagination.SearchTerm;
import com.welletec.ui.shared.rx.OAuthObserver;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.ui.shared.widget.VerticalSpaceItemDecoration;
import com.welletec.utils.L;
import com.welletec.utils.RefreshViewFlagHolder;

import org.parceler.Parcel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MetroAreaFragment extends BaseFragment implements
        MetroAreaViewModel.MetroAreaOnClickListener, Scrollable,
        EventsCalendarAdapter.EventClickedListener, EndlessScrollListener.OnEndReachedListener {

    /**
     * Optional interface for the host activity; bindPage adds its count to analytics only when the
     * activity implements it.
     */
    public interface MetroAreaCountProvider {
        int getMetroAreaCount();
    }

    /**
     * The host receives the fetched tracked areas here, or an empty list when the tracked set has
     * changed or the fetch fails.
     */
    public interface OnMetroAreasFetchListener {
        void onMetroAreaFetched(List<ViewModel> list);
    }

    @BindView(R.id.recyclerview_metro_area)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Inject
    UserRepository userRepository;
    @Inject
    MetroAreasRepository metroAreasRepository;
    @Inject
    AnalyticsRepository analyticsRepository;
    @Inject
    RefreshViewFlagHolder refreshViewFlagHolder;
    @Inject
    BrowseAnalyticsManager browseAnalyticsManager;

    /**
     * Created in onActivityCreated, so it is null before then; onSaveInstanceState, onPause and
     * refresh all use it.
     */
    private SearchPagedRequestHandler requestHandler;
    private EventsCalendarAdapter adapter;
    private EndlessScrollListener scrollListener;
    /**
     * The running tracked-areas fetch; while it is active, a second fetch is not started and
     * onEndReached does not page.
     */
    private Subscription metroAreaSubscription;
    /**
     * Cleared in onPause; holds both bus subscriptions and each metroAreaSubscription.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container; ButterKnife then fills recyclerView and
        // progressBar from this view.
        View view = inflater.inflate(2131492947, container, false);
        ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        int spaceDp = getResources().getDimensionPixelSize(2131165450);
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(spaceDp));
        // Created here but attached to the list only in onResume and removed in onPause, so
        // end-of-list events arrive only while resumed.
        scrollListener = new EndlessScrollListener(layoutManager);
        scrollListener.setOnEndReachedListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The @Inject fields stay null until this runs, so onCreateView cannot use them.
        DaggerMetroAreaFragmentComponent.builder()
                .mainActivityComponent((MainActivityComponent) getActivityComponent())
                .build()
                .inject(this);
        requestHandler = new SearchPagedRequestHandler(MetroAreaFragment.class.getName());
        adapter = new EventsCalendarAdapter(this);
        recyclerView.setAdapter(adapter);
        // Restoring before bindPage lets a recreated fragment show its saved page instead of an
        // empty list.
        requestHandler.restoreState(savedInstanceState);
        bindPage(requestHandler.getCurrentPage());
    }

    /**
     * Fills the adapter from the page, either with its view models or with a placeholder when the
     * page asks for empty text. It then updates analytics slot 3. A page with index 0 clears the
     * slot. Any other index replaces it with the tracked-area count, the area id and the number of
     * event rows now in the adapter.
     */
    private void bindPage(SearchPage page) {
        if (page.shouldShowEmptyText()) {
            adapter.setPlaceholderAsItems(2131755306);
        } else {
            adapter.setItems(page.getViewModels());
        }
        adapter.notifyDataSetChanged();

        if (page.getIndex() == 0) {
            browseAnalyticsManager.clearProperties(3);
        } else {
            Bundle properties = new Bundle();

            if (getActivity() != null && getActivity() instanceof MetroAreaCountProvider) {
                int numMetroAreasTracked = ((MetroAreaCountProvider) getActivity()).getMetroAreaCount();
                properties.putInt("num_locations_tracked", numMetroAreasTracked);
            }

            if (page.getSearchTerm() != null) {
                // Assumes that every search term given to the request handler is a
                // MetroAreaSearchTerm, as onMetroAreaClicked supplies.
                String metroAreaId = ((MetroAreaSearchTerm) page.getSearchTerm()).getMetroAreaViewModel()
                        .getId();
                properties.putString("metro_area_id", metroAreaId);
            }

            // Counts only EVENT rows, so headers and placeholders do not inflate num_events.
            int numberOfEventsInLocation = adapter.getItemCount(EventsCalendarAdapter.ViewModelType.EVENT);
            properties.putInt("num_events", numberOfEventsInLocation);
            browseAnalyticsManager.setProperties(3, properties);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the paging state that onActivityCreated restores after recreation.
        requestHandler.saveState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribing first means pages loaded by the calls below reach bindPage.
        subscribe();
        // Either flag on the bus forces a deep refresh, which skips the in-flight check that a
        // shallow refresh makes.
        subscriptions.add(refreshViewFlagHolder.subscribeToBus(RefreshViewFlagHolder.Key.TRACKED_METRO_AREAS, key -> refresh(true)));
        subscriptions.add(refreshViewFlagHolder.subscribeToBus(RefreshViewFlagHolder.Key.SELECTED_METRO_AREA, key -> refresh(true)));
        recyclerView.addOnScrollListener(scrollListener);
        // Shallow refresh on every resume; it does nothing while a page load holds the lock.
        refresh(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear unsubscribes every held subscription, including metroAreaSubscription, and leaves
        // the composite usable for the next onResume.
        subscriptions.clear();
        requestHandler.unsubscribe();
        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onEndReached() {
        // No paging while tracked areas are still being fetched or while a page load holds the
        // scroll lock.
        if (metroAreaSubscription != null && !metroAreaSubscription.isUnsubscribed()) {
            return;
        }
        if (scrollListener.isLocked()) {
            return;
        }
        requestHandler.loadNextPage();
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * A deep refresh always proceeds; a shallow one returns while a page is loading. When either
     * refresh flag was set, the list, paging state and analytics are reset. When the tracked set
     * changed, the host also gets an empty list and the old fetch is cancelled. Tracked areas are
     * fetched again only while the first page is not yet loaded.
     */
    public void refresh(boolean deep) {
        if (!deep && scrollListener.isLocked()) {
            return;
        }
        // Read into a local before the condition so both flags are always consumed; written inline
        // after the ||, this call would be skipped whenever the selected-area flag was set.
        Boolean locationsChangedFlag = refreshViewFlagHolder.getAndDisable(RefreshViewFlagHolder.Key.TRACKED_METRO_AREAS);

        // Flush the data
        if (refreshViewFlagHolder.getAndDisable(RefreshViewFlagHolder.Key.SELECTED_METRO_AREA) ||
                locationsChangedFlag) {
            // Clears slot 3, the same one bindPage fills.
            browseAnalyticsManager.clearProperties(3);

            adapter.clearItems();
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
            requestHandler.resetState();
        }

        // Tracked locations changed
        if (locationsChangedFlag) {
            // Hand the listener an empty list of metro areas
            if (getOnMetroAreasFetchListener() != null) {
                // An empty list lets the host drop the old areas until the new fetch delivers.
                getOnMetroAreasFetchListener().onMetroAreaFetched(new ArrayList<>());
            }

            // Unsubscribe
            if (metroAreaSubscription != null) {
                // Cancelling lets the subscribeObservableMetroArea call below start a fresh fetch,
                // since it skips while the old one is still active.
                metroAreaSubscription.unsubscribe();
            }
        }

        // Example: a shallow refresh with no flags set and a first page already shown fetches
        // nothing.
        if (!requestHandler.isFirstPageLoaded()) {
            subscribeObservableMetroArea();
        }
    }

    /**
     * Each call builds a new Request around the current repository, list and scroll listener.
     * Pages go to bindPage and then to the ResultMonitor.
     */
    private void subscribe() {
        Request request = new Request(metroAreasRepository, recyclerView, scrollListener);
        requestHandler.subscribe(request, new Observer<SearchPage>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                L.e(e.getMessage(), e);
                getResultMonitor().onError(RefreshViewFlagHolder.Key.TRACKED_METRO_AREAS);
            }

            @Override
            public void onNext(SearchPage searchPage) {
                bindPage(searchPage);
                // Only an error page with index below 1 reports onError; for example, an error
                // page at index 2 still reports onSuccess.
                if (searchPage.isError() && searchPage.getIndex() < 1) {
                    getResultMonitor().onError(RefreshViewFlagHolder.Key.TRACKED_METRO_AREAS);
                } else {
                    getResultMonitor().onSuccess(RefreshViewFlagHolder.Key.TRACKED_METRO_AREAS);
                }
            }
        });
    }

    /**
     * Asks for page 1 of the tracked locations of ":me" and maps them to view models. An empty
     * source still yields one empty list. cache replays the result to any later subscriber instead
     * of fetching again.
     */
    private Observable<List<ViewModel>> createObservableMetroArea() {
        return userRepository
                .getTrackedLocations(":me", 1)
                .flatMap(MetroAreaAdapter.toMetroAreaViewModel())
                .switchIfEmpty(Observable.just(new ArrayList<>()))
                .compose(RxUtils.applySchedulers())
                .cache();
    }

    /**
     * The guard allows at most one fetch at a time.
     */
    private void subscribeObservableMetroArea() {
        if (metroAreaSubscription != null && !metroAreaSubscription.isUnsubscribed()) {
            return;
        }

        metroAreaSubscription =
                createObservableMetroArea()
                        .subscribe(new OAuthObserver<List<ViewModel>>(getFragmentManager()) {

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                getResultMonitor().onError(RefreshViewFlagHolder.Key.TRACKED_METRO_AREAS);
                                // Hand the listener an empty list of metro areas
                                if (getOnMetroAreasFetchListener() != null) {
                                    getOnMetroAreasFetchListener().onMetroAreaFetched(new ArrayList<>());
                                }
                            }

                            @Override
                            public void onNext(List<ViewModel> list) {
                                // An empty result shows a placeholder; the host still receives the
                                // empty list below.
                                if (list.isEmpty()) {
                                    adapter.setPlaceholderAsItems(2131755307);
                                }

                                // Pass the fetched metro areas on to the listener
                                if (getOnMetroAreasFetchListener() != null) {
                                    getOnMetroAreasFetchListener().onMetroAreaFetched(list);
                                }
                            }
                        });
        subscriptions.add(metroAreaSubscription);
    }

    /**
     * Assumes the host activity implements ResultMonitor.
     */
    private ResultMonitor getResultMonitor() {
        return (ResultMonitor) getActivity();
    }

    /**
     * Clearing and resetting before loadNextPage starts the new area at its first page, with no
     * rows left from the previous area.
     */
    @Override
    public void onMetroAreaClicked(MetroAreaViewModel metroAreaViewModel) {
        adapter.clearItems();
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
        requestHandler.resetState();
        requestHandler.loadNextPage(new MetroAreaSearchTerm(metroAreaViewModel));
    }

    /**
     * Maps a (page number, search term) pair to one page of events for that area. The term's id is
     * used as the location and its name as the title. The load runs on this Request's own
     * single-thread scheduler. It shows progress and locks the scroll listener on subscribe, and
     * undoes both when the load ends or is cancelled.
     */
    private static class Request implements
            Func1<Pair<Integer, SearchTerm>, Observable<List<ViewModel>>> {

        private final EndlessScrollListener scrollListener;
        private final Scheduler scheduler;
        private final MetroAreasRepository metroAreasRepository;
        private final RecyclerView recyclerView;

        private Request(MetroAreasRepository metroAreasRepository, RecyclerView recyclerView, EndlessScrollListener scrollListener) {
            this.scrollListener = scrollListener;
            // A single-thread executor per Request runs that Request's page loads one at a time on
            // one background thread.
            this.scheduler = Schedulers.from(Executors.newSingleThreadExecutor());
            this.metroAreasRepository = metroAreasRepository;
            this.recyclerView = recyclerView;
        }

        @Override
        public Observable<List<ViewModel>> call(Pair<Integer, SearchTerm> pageNumberPage) {
            Integer pageNumber = pageNumberPage.first;
            MetroAreaSearchTerm searchTerm = (MetroAreaSearchTerm) pageNumberPage.second;
            String metroAreaTitle = searchTerm.getMetroAreaViewModel().getName();
            // getStringValue returns the area id, so events are requested per id. Hiding runs on
            // unsubscribe and on termination alike, so the lock is released whether the load
            // finishes, fails or is cancelled.
            return metroAreasRepository.getEventsAtLocation(searchTerm.getStringValue(), pageNumber)
                    .concatMap(EventsCalendarAdapter.metroAreaToViewModels(metroAreaTitle))
                    .compose(RxUtils.applySchedulers(scheduler))
                    .doOnSubscribe(this::showProgress)
                    .doOnUnsubscribe(this::hideProgress)
                    .doOnTerminate(this::hideProgress);
        }

        private void showProgress() {
            // The lock is set at once on the subscribing thread; the adapter change is posted to
            // the view's thread and is skipped when the list's adapter is not an
            // EventsCalendarAdapter.
            scrollListener.lock();
            recyclerView.post(() -> {
                if (recyclerView.getAdapter() instanceof EventsCalendarAdapter) {
                    EventsCalendarAdapter adapter = (EventsCalendarAdapter) recyclerView.getAdapter();
                    adapter.showProgress();
                }
            });

        }

        private void hideProgress() {
            scrollListener.unlock();
            recyclerView.post(() -> {
                if (recyclerView.getAdapter() instanceof EventsCalendarAdapter) {
                    EventsCalendarAdapter adapter = (EventsCalendarAdapter) recyclerView.getAdapter();
                    adapter.hideProgress();
                }
            });
        }

    }

    @Parcel
    public static class MetroAreaSearchTerm extends SearchTerm {

        MetroAreaViewModel metroAreaViewModel;

        public MetroAreaSearchTerm() {
            // Has to be non-private as required by Parceler
        }

        public MetroAreaSearchTerm(MetroAreaViewModel metroAreaViewModel) {
            this.metroAreaViewModel = metroAreaViewModel;
        }

        public MetroAreaViewModel getMetroAreaViewModel() {
            return metroAreaViewModel;
        }

        @Override
        public String getStringValue() {
            // Supplies the id that Request sends as the location.
            return metroAreaViewModel.getId();
        }
    }

    /**
     * Returns null when there is no activity or it does not implement the interface, so every
     * caller checks first.
     */
    @Nullable
    private OnMetroAreasFetchListener getOnMetroAreasFetchListener() {
        BaseActivity activity = getBaseActivity();
        if (activity != null && activity instanceof OnMetroAreasFetchListener) {
            return ((OnMetroAreasFetchListener) activity);
        }
        return null;
    }

    /**
     * Sends tap analytics with the row number, the event-row count, the area id and the event id.
     * It then opens the event inside the current activity.
     */
    @Override
    public void onEventClicked(String eventId, int rowNumber) {
        int numberOfEventsInLocation = adapter.getItemCount(EventsCalendarAdapter.ViewModelType.EVENT);

        MetroAreaSearchTerm searchTerm = (MetroAreaSearchTerm) requestHandler.getCurrentPage().getSearchTerm();
        String metroAreaId = searchTerm.getMetroAreaViewModel().getId();

        Bundle properties = new Bundle();
        properties.putInt("row_num", rowNumber);
        properties.putInt("num_rows", numberOfEventsInLocation);
        properties.putString("metro_area_id", metroAreaId);
        properties.putString("event_id", eventId);
        analyticsRepository.sendUkEvent("tap_table_row - view_locations", properties);

        // commit throws IllegalStateException in states such as after the instance state is saved;
        // the event then opens in a separate activity instead.
        try {
            getBaseActivity()
                    .addSingleFragmentTransaction(EventLoaderFragment.newInstance(eventId))
                    .commit();
        } catch (IllegalStateException e) {
            L.trace(e);
            startActivity(EntityLoaderActivity.buildIntentForEvent(getActivity(), eventId));
        }
    }

}
