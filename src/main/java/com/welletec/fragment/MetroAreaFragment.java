/*
 * Shows a paged list of events for a chosen metro area, and hands the user's tracked metro areas
 * to the host activity. Views are bound in onCreateView. Dependencies are injected and the
 * SearchPagedRequestHandler is created and restored in onActivityCreated, so onResume, which
 * subscribes to the handler and to refresh flags, relies on both having run. The handler calls the
 * nested Request with a page index and search term for each page, and every emitted SearchPage is
 * bound to the adapter. Tracked metro areas are fetched separately; choosing one resets the list
 * and starts paging for that area.
 */
package com.welletec.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.activity.BaseActivity;
import com.welletec.activity.ResultMonitor;
import com.welletec.adapter.ViewModel;
import com.welletec.adapter.eventscalendar.EventsCalendarAdapter;
import com.welletec.adapter.eventscalendar.TitleViewModel;
import com.welletec.adapter.metroarea.MetroAreaAdapter;
import com.welletec.adapter.metroarea.MetroAreaViewModel;
import com.welletec.dagger.component.DaggerMetroAreaFragmentComponent;
import com.welletec.dagger.component.MainActivityComponent;
import com.welletec.dagger.module.FragmentModule;
import com.welletec.repository.MetroAreasRepository;
import com.welletec.repository.UserRepository;
import com.welletec.rx.OAuthObserver;
import com.welletec.rx.RxUtils;
import com.welletec.rx.SearchPage;
import com.welletec.rx.SearchPagedRequestHandler;
import com.welletec.rx.SearchTerm;
import com.welletec.utils.L;
import com.welletec.utils.RefreshViewFlagHolder;
import com.welletec.utils.ResourceUtils;
import com.welletec.view.EmptyAwareRecyclerView;
import com.welletec.view.EndlessScrollListener;
import com.welletec.view.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import static com.welletec.utils.RefreshViewFlagHolder.Key.SELECTED_METRO_AREA;
import static com.welletec.utils.RefreshViewFlagHolder.Key.TRACKED_METRO_AREAS;

public class MetroAreaFragment extends BaseFragment implements MetroAreaViewModel.MetroAreaOnClickListener,
        Refreshable,
        Scrollable,
        EndlessScrollListener.OnEndReachedListener {


    /**
     * Filled by the view binder from the inflated layout and nulled on unbind; package-visible so
     * the binder can assign them.
     */
    EmptyAwareRecyclerView recyclerView;
    TextView               emptyView;
    ProgressBar            progressBar;

    /**
     * Holds paging state and page results. It is created in onActivityCreated, so it is null
     * before that.
     */
    private SearchPagedRequestHandler requestHandler;
    private EventsCalendarAdapter     adapter;
    /**
     * Created once in the constructor. onPause clears it rather than unsubscribing it, so it stays
     * usable for the subscriptions added on the next resume.
     */
    private CompositeSubscription     subscriptions;
    private EndlessScrollListener     scrollListener;
    /**
     * Set by MetroAreaFragment_MembersInjector during injection in onActivityCreated.
     */
    UserRepository       userRepository;
    MetroAreasRepository metroAreasRepository;
    RefreshViewFlagHolder refreshViewFlagHolder;
    /**
     * Tracks the tracked-metro-areas fetch. A null or unsubscribed value means no fetch is
     * running, which gates both new fetches and next-page loads.
     */
    private Subscription  metroAreaSubscription;

    /**
     * Implemented by the host activity to receive tracked metro areas. An empty list is sent when
     * that list is reset or the fetch fails.
     */
    public interface OnMetroAreasFetchListener {
        void onMetroAreaFetched(List<ViewModel> viewModels);
    }

    public MetroAreaFragment() {
        subscriptions = new CompositeSubscription();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view_metro_area, container, false);
        ButterKnife.bind(this, view);

        recyclerView.setHasFixedSize(true);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setProgressBar(progressBar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        int dividerHeight = getResources().getDimensionPixelSize(R.dimen.divider_height);
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(dividerHeight));

        // Created here but attached to the list only while the fragment is resumed, in onResume
        // and onPause.
        scrollListener =  new EndlessScrollListener(layoutManager);
        scrollListener.setOnEndReachedListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        DaggerMetroAreaFragmentComponent.builder()
                .mainActivityComponent((MainActivityComponent)getActivityComponent())
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);

        requestHandler = new SearchPagedRequestHandler(MetroAreaFragment.class.getName());
        requestHandler.setNoItemResId(R.string.search_empty_events);

        adapter = new EventsCalendarAdapter();
        recyclerView.setAdapter(adapter);

        // Restoring before bindPage makes the first bind show the handler's restored current page.
        requestHandler.restoreState(savedInstanceState);
        bindPage(requestHandler.getCurrentPage());
    }

    private void bindPage(SearchPage page) {
        // Empty-state text follows the page's resource id. The adapter's items are then replaced
        // with the page's view models and the whole list is redrawn.
        emptyView.setText(ResourceUtils.getStringOrNull(getResources(), page.getEmptyTextResId()));
        adapter.setItems(page.getViewModels());
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        requestHandler.saveState(outState);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Reattaches page results to this fragment on every resume; onPause detaches them with
        // requestHandler.unsubscribe.
        subscribe();

        // Either flag, when raised on the bus, forces a refresh. refresh itself reads and clears
        // both flags to decide what to reset.
        subscriptions.add(
                refreshViewFlagHolder.subscribeToBus(TRACKED_METRO_AREAS, new Action1<RefreshViewFlagHolder.Key>() {
                    @Override
                    public void call(RefreshViewFlagHolder.Key key) {
                        refresh(true);
                    }
                }));

        subscriptions.add(
                refreshViewFlagHolder.subscribeToBus(SELECTED_METRO_AREA, new Action1<RefreshViewFlagHolder.Key>() {
                    @Override
                    public void call(RefreshViewFlagHolder.Key key) {
                        refresh(true);
                    }
                }));
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear unsubscribes the bus listeners and any running metro area fetch. After the next
        // resume, refresh can start a new fetch if no first page has loaded yet.
        subscriptions.clear();
        requestHandler.unsubscribe();
        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onEndReached() {
        // A next page is requested only when no tracked-metro-area fetch is running and no page
        // request holds the scroll lock, which Request takes while a page loads.
        if ((metroAreaSubscription == null || metroAreaSubscription.isUnsubscribed()) && !scrollListener.isLocked()) {
            requestHandler.loadNextPage();
        }
    }


    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void refresh(boolean shouldForce) {
        // A forced refresh skips the lock check; otherwise a refresh during a page load does
        // nothing.
        if (shouldForce || !scrollListener.isLocked()) {
            // getAndDisable reads and clears a flag. Reading TRACKED_METRO_AREAS first keeps it
            // read and cleared even when SELECTED_METRO_AREA is true and the || below
            // short-circuits.
            Boolean refreshMetroAreaList = refreshViewFlagHolder.getAndDisable(TRACKED_METRO_AREAS);
            // Example: with only SELECTED_METRO_AREA set, the list is cleared and paging reset,
            // but the metro area fetch is kept. With TRACKED_METRO_AREAS set, the activity's list
            // is also emptied and that fetch is cancelled.
            if (refreshViewFlagHolder.getAndDisable(SELECTED_METRO_AREA) || refreshMetroAreaList ) {
                adapter.clearItems();
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
                requestHandler.resetState();
            }

            if(refreshMetroAreaList) {
                if (getOnMetroAreasFetchListener() != null) {
                    getOnMetroAreasFetchListener().onMetroAreaFetched(new ArrayList<ViewModel>());
                }
                if(metroAreaSubscription != null) {
                    metroAreaSubscription.unsubscribe();
                }
            }
            // Starts the tracked-metro-area fetch only while no page has loaded.
            // subscribeObservableMetroArea ignores the call if a fetch is already running.
            if(!requestHandler.isFirstPageLoaded()) {
                subscribeObservableMetroArea();
            }

        }
    }

    private void subscribe() {
        // A new Request, with its own single-thread scheduler, is built on every resume.
        Request request = new Request(metroAreasRepository, recyclerView, scrollListener);
        requestHandler.subscribe(request, new Observer<SearchPage>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                L.e(e.getMessage(), e);
                getResultMonitor().onError(TRACKED_METRO_AREAS);
            }

            @Override
            public void onNext(SearchPage page) {
                bindPage(page);
                // Only an error page with an index below 1 is reported as a failure. Example: an
                // error page at index 0 calls onError, while one at index 2 calls onSuccess.
                if (page.isError() && page.getIndex() < 1) {
                    getResultMonitor().onError(TRACKED_METRO_AREAS);
                } else {
                    getResultMonitor().onSuccess(TRACKED_METRO_AREAS);
                }
            }
        });
    }

    private Observable<List<ViewModel>> createObservableMetroArea() {
        // switchIfEmpty makes an empty source still emit one empty list, so unless the fetch
        // errors, onNext receives a list.
        return userRepository.getTrackedLocations(":me", 1)
                .flatMap(MetroAreaAdapter.toMetroAreaViewModel())
                .switchIfEmpty(Observable.just((List<ViewModel>) new ArrayList<ViewModel>()))
                .compose(RxUtils.<List<ViewModel>>applySchedulers())
                .cache();
    }

    private void subscribeObservableMetroArea() {
        if(metroAreaSubscription == null || metroAreaSubscription.isUnsubscribed()) {
            metroAreaSubscription = createObservableMetroArea()
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // The progress bar shown here is hidden in onNext only for an empty
                            // result; a non-empty result leaves it as it is.
                            recyclerView.showProgressBar();
                        }
                    })
                    .subscribe(new OAuthObserver<List<ViewModel>>(getFragmentManager()) {
                @Override
                public void onCompleted() {}

                @Override
                public void onError(Throwable e) {
                    // OAuthObserver's onError runs first. The activity is then told about the
                    // failure and, if it listens, receives an empty list.
                    super.onError(e);
                    recyclerView.hideProgressBar();
                    L.e(e.getMessage(), e);
                    getResultMonitor().onError(TRACKED_METRO_AREAS);
                    if (getOnMetroAreasFetchListener() != null) {
                        getOnMetroAreasFetchListener().onMetroAreaFetched(new ArrayList<ViewModel>());
                    }
                }

                @Override
                public void onNext(List<ViewModel> viewModels) {
                    if(viewModels.isEmpty()) {
                        emptyView.setText(ResourceUtils.getStringOrNull(getResources(), R.string.search_empty_tracked_metro_area));
                        recyclerView.hideProgressBar();
                    }
                    if (getOnMetroAreasFetchListener() != null) {
                        getOnMetroAreasFetchListener().onMetroAreaFetched(viewModels);
                    }
                }
            });
            subscriptions.add(metroAreaSubscription);
        }
    }

    /**
     * Throws ClassCastException if the host activity does not implement ResultMonitor.
     */
    private ResultMonitor getResultMonitor() {
        return (ResultMonitor) getActivity();
    }


    @Override
    public void onMetroAreaClicked(MetroAreaViewModel metroAreaViewModel) {
        // Performs the same reset as refresh. loadNextPage with a term then starts paging for the
        // chosen area, and Request adds a title row with the area's name on page 1.
        adapter.clearItems();
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
        requestHandler.resetState();
        requestHandler.loadNextPage(new MetroAreaSearchTerm(metroAreaViewModel));
    }

    @Nullable
    private OnMetroAreasFetchListener getOnMetroAreasFetchListener() {
        BaseActivity activity = getBaseActivity();
        // Returns null when there is no activity or it does not implement the listener, so every
        // caller checks before calling.
        return activity != null && activity instanceof OnMetroAreasFetchListener
                ? (OnMetroAreasFetchListener) activity
                : null;
    }

    /**
     * Passed through the request handler to Request, and parceled by its $$Parcelable wrapper,
     * which uses the no-argument constructor. getStringValue returns the metro area's id and
     * throws if no view model is set.
     */
    public static class MetroAreaSearchTerm extends SearchTerm {
        MetroAreaViewModel metroAreaViewModel;

        public MetroAreaSearchTerm() {
        }

        public MetroAreaSearchTerm(MetroAreaViewModel metroAreaViewModel) {
            this.metroAreaViewModel = metroAreaViewModel;
        }

        public MetroAreaViewModel getMetroAreaViewModel() {
            return metroAreaViewModel;
        }
        @Override
        public String getStringValue() {
            return metroAreaViewModel.getId();
        }
    }

    /**
     * Maps a page index and search term to one page of view models. The term must be a
     * MetroAreaSearchTerm, or the cast in call fails.
     */
    private static class Request implements Func1<Pair<Integer, SearchTerm>, Observable<List<ViewModel>>> {
        EmptyAwareRecyclerView recyclerView;
        private           MetroAreasRepository metroAreasRepository;
        private Scheduler           scheduler;
        private EndlessScrollListener scrollListener;

        private Request(MetroAreasRepository metroAreasRepository, EmptyAwareRecyclerView recyclerView, EndlessScrollListener scrollListener) {
           this.scrollListener =  scrollListener;
            // Each Request gets its own single-thread executor, so its page fetches run one at a
            // time on that thread.
            scheduler = Schedulers.from(Executors.newSingleThreadExecutor());
            this.metroAreasRepository = metroAreasRepository;
            this.recyclerView = recyclerView;
        }

        @Override
        public Observable<List<ViewModel>> call(Pair<Integer, SearchTerm> pair) {
            final Integer pageIndex = pair.first;
            final MetroAreaSearchTerm searchTerm = (MetroAreaSearchTerm) pair.second;
            // concatMap keeps the converted lists in the order the repository emits them.
            return metroAreasRepository.getEventsAtLocation(searchTerm.getStringValue(), pageIndex)
                    .concatMap(EventsCalendarAdapter.metroAreaToViewModels())
                    .compose(RxUtils.<List<ViewModel>>applySchedulers(scheduler))
                    .map(new Func1<List<ViewModel>, List<ViewModel>>() {
                        @Override
                        public List<ViewModel> call(List<ViewModel> viewModels) {
                            // Only index 1 gets the metro area's name as a title row at position
                            // 0. The list from metroAreaToViewModels must therefore accept an
                            // insert.
                            if (pageIndex == 1) {
                                viewModels.add(0, new TitleViewModel(searchTerm.getMetroAreaViewModel().getName()));
                            }
                            return viewModels;
                        }
                    })
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            showProgress();
                        }
                    })
                    .doOnUnsubscribe(new Action0() {
                        @Override
                        public void call() {
                            hideProgress();

                        }
                    })
                    .doOnTerminate(new Action0() {
                        @Override
                        public void call() {
                            hideProgress();
                        }
                    });
        }

        /**
         * Locking the scroll listener stops onEndReached from requesting another page. The
         * instanceof check avoids a failed cast if a different adapter is set.
         */
        private void showProgress() {
                recyclerView.showProgressBar();
                scrollListener.lock();
            if(recyclerView.getAdapter() instanceof EventsCalendarAdapter) {
                ((EventsCalendarAdapter)recyclerView.getAdapter()).showProgress();
            }
        }

        private void hideProgress() {
                recyclerView.hideProgressBar();
                scrollListener.unlock();
            if(recyclerView.getAdapter() instanceof EventsCalendarAdapter) {
                ((EventsCalendarAdapter)recyclerView.getAdapter()).hideProgress();
            }
        }
    }
}
