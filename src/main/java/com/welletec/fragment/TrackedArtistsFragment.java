/*
 * Shows the current user's tracked artists in a paged grid. A PagedRequestHandler holds the paging
 * state and loads pages through the nested Request, whose progress hooks lock the
 * EndlessScrollListener while a page loads; each delivered Page is drawn by bindPage and reported
 * to the host ResultMonitor. Loads start from refresh or from onEndReached, and both skip while
 * the listener is locked. The handler subscription, refresh-bus subscription and scroll listener
 * are attached in onResume and removed in onPause, while paging state goes through the
 * instance-state bundle.
 */
package com.welletec.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welletec.activity.ResultMonitor;
import com.welletec.adapter.ViewModel;
import com.welletec.adapter.trackedartists.TrackedArtistsAdapter;
import com.welletec.dagger.component.DaggerTrackedArtistsFragmentComponent;
import com.welletec.dagger.component.MainActivityComponent;
import com.welletec.dagger.module.FragmentModule;
import com.welletec.repository.UserRepository;
import com.welletec.rx.Page;
import com.welletec.rx.PagedOAuthObserver;
import com.welletec.rx.PagedRequestHandler;
import com.welletec.rx.RxUtils;
import com.welletec.utils.RefreshViewFlagHolder;
import com.welletec.utils.ResourceUtils;
import com.welletec.view.EmptyAwareRecyclerView;
import com.welletec.view.EndlessScrollListener;
import com.welletec.view.GridSpaceItemDecoration;

import java.util.List;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * A {@link Fragment} displaying the tracked artists of the current user.
 */
public class TrackedArtistsFragment extends BaseFragment
        implements Refreshable, Scrollable, EndlessScrollListener.OnEndReachedListener {

    /**
     * These view fields are assigned by TrackedArtistsFragment$$ViewBinder during ButterKnife.bind
     * in onCreateView.
     */
    EmptyAwareRecyclerView recyclerView;

    TextView emptyView;

    ProgressBar progressBar;

    /**
     * Assigned by the injection in onActivityCreated, so it is null before then.
     */
    UserRepository userRepository;

    RefreshViewFlagHolder refreshViewFlagHolder;

    private EndlessScrollListener scrollListener;
    private TrackedArtistsAdapter adapter;
    private PagedRequestHandler requestHandler;
    /**
     * Holds the refresh-bus subscription; it is cleared on each pause and refilled on each resume.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130968637, container, false);
        ButterKnife.bind(this, view);
        recyclerView.setHasFixedSize(true);
        // The empty view and progress bar are handed to the recycler, which switches them itself.
        recyclerView.setEmptyView(emptyView);
        recyclerView.setProgressBar(progressBar);

        int spacing = getResources().getDimensionPixelSize(2131361941);
        GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(spacing);
        recyclerView.addItemDecoration(itemDecoration);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        DaggerTrackedArtistsFragmentComponent.builder()
                .mainActivityComponent((MainActivityComponent) getActivityComponent())
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);

        // The class name is the handler's identifier; the no-item string id supplies the text for
        // an empty result.
        requestHandler = new PagedRequestHandler(TrackedArtistsFragment.class.getName());
        requestHandler.setNoItemResId(2131230919);

        adapter = new TrackedArtistsAdapter();

        int columns = getResources().getInteger(2131492864);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), columns);
        // The loader row takes 2 spans and each artist 1; any other view-model type returns -1.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adapter.getItemViewModelType(position)) {
                    case LOADER:
                        return 2;
                    case ARTIST:
                        return 1;
                    default:
                        return -1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The listener is created here but only attached to the recycler in onResume.
        scrollListener = new EndlessScrollListener(layoutManager);
        scrollListener.setOnEndReachedListener(this);

        // Paging state is restored from the bundle, if any, and the current page is drawn at once,
        // so restored items appear before any new request.
        requestHandler.restoreState(savedInstanceState);
        bindPage(requestHandler.getCurrentPage());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        requestHandler.saveState(outState);
    }

    @Override
    public void refresh(boolean force) {
        // A locked listener means a page is loading, so a non-forced refresh does nothing; the
        // refresh bus passes force as true.
        if (force || !scrollListener.isLocked()) {
            // When getAndDisable returns true for this key, the list and paging state are
            // discarded so loading restarts from the first page.
            if (refreshViewFlagHolder.getAndDisable(RefreshViewFlagHolder.Key.TRACKED_ARTIST_LISTS)) {
                adapter.clearItems();
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
                requestHandler.resetState();
            }

            // A request is made only when no first page is present, so refreshing an already
            // populated list issues none.
            if (!requestHandler.isFirstPageLoaded()) {
                requestHandler.loadNextPage();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new Request, with its own single-thread scheduler, is built on each resume around the
        // current views.
        Request request = new Request(userRepository, recyclerView, scrollListener);
        requestHandler.subscribe(request, new PagedOAuthObserver(getFragmentManager()) {
            @Override
            public void onCompleted() {
                // not implemented
            }

            @Override
            public void onError(Throwable e) {
                // not implemented
            }

            @Override
            public void onNext(Page page) {
                super.onNext(page);
                bindPage(page);

                // Only an error on a page with index below 1 is reported as a failure: index 0
                // with an error calls onError, while index 3 with an error still calls onSuccess.
                if (page.getError() != null && page.getIndex() < 1) {
                    getResultMonitor().onError(RefreshViewFlagHolder.Key.TRACKED_ARTIST_LISTS);
                } else {
                    getResultMonitor().onSuccess(RefreshViewFlagHolder.Key.TRACKED_ARTIST_LISTS);
                }
            }
        });

        // A bus event for TRACKED_ARTIST_LISTS forces a refresh, bypassing the lock check.
        subscriptions.add(refreshViewFlagHolder.subscribeToBus(RefreshViewFlagHolder.Key.TRACKED_ARTIST_LISTS,
                new Action1<RefreshViewFlagHolder.Key>() {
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
        // clear unsubscribes the bus subscription but leaves the CompositeSubscription usable for
        // the next onResume, unlike unsubscribe.
        subscriptions.clear();
        requestHandler.unsubscribe();
        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onEndReached() {
        // The lock blocks a second page load while one is in flight.
        if (!scrollListener.isLocked()) {
            requestHandler.loadNextPage();
        }
    }

    @Override
    public void scrollToTop() {
        // Guards calls made before onCreateView has bound the view.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    private ResultMonitor getResultMonitor() {
        // The host activity must implement ResultMonitor; otherwise this cast throws
        // ClassCastException.
        return (ResultMonitor) getActivity();
    }

    /**
     * Binds the specified {@link Page} to the views.
     *
     * @param page a {@link Page}
     */
    private void bindPage(Page page) {
        // The empty text comes from each page and may resolve to null through getStringOrNull.
        emptyView.setText(ResourceUtils.getStringOrNull(getResources(), page.getEmptyTextResId()));
        // The whole item list is replaced and the adapter fully notified.
        adapter.setItems(page.getViewModels());
        adapter.notifyDataSetChanged();
    }

    /**
     * Loads pages of the current user's tracked artists on a single thread scheduler
     * and shows progress while a page is loading.
     */
    private static class Request implements Func1<Integer, Observable<List<ViewModel>>> {

        private EndlessScrollListener scrollListener;
        private Scheduler scheduler;
        private UserRepository userRepository;
        private EmptyAwareRecyclerView recyclerView;

        private Request(UserRepository userRepository, EmptyAwareRecyclerView recyclerView,
                        EndlessScrollListener scrollListener) {
            this.scrollListener = scrollListener;
            // Each Request gets its own single-thread executor, which is passed to
            // RxUtils.applySchedulers for this request's page loads.
            this.scheduler =  Schedulers.from(Executors.newSingleThreadExecutor());
            this.userRepository = userRepository;
            this.recyclerView = recyclerView;
        }

        @Override
        public Observable<List<ViewModel>> call(Integer page) {
            // Fetches the given page of tracked artists for ":me" and maps each emitted batch to
            // view models in order through concatMap.
            return userRepository.getTrackedArtists(":me", page)
                    .concatMap(TrackedArtistsAdapter.toViewModels())
                    .compose(RxUtils.<List<ViewModel>>applySchedulers(scheduler))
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

        private void showProgress() {
            recyclerView.showProgressBar();
            // Locking here is what makes onEndReached and a non-forced refresh skip until
            // hideProgress unlocks.
            scrollListener.lock();

            // The adapter's loader row is toggled only when the recycler's adapter is a
            // TrackedArtistsAdapter.
            if (recyclerView.getAdapter() instanceof TrackedArtistsAdapter) {
                ((TrackedArtistsAdapter) recyclerView.getAdapter()).showProgress();
            }
        }

        private void hideProgress() {
            recyclerView.hideProgressBar();
            scrollListener.unlock();

            if (recyclerView.getAdapter() instanceof TrackedArtistsAdapter) {
                ((TrackedArtistsAdapter) recyclerView.getAdapter()).hideProgress();
            }
        }
    }
}
