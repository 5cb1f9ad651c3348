/*
 * Shows the user's tracked locations as a paged list that can be swiped or clicked to untrack,
 * plus a read-only search box that opens location search. onCreateView binds views and configures
 * the list, onActivityCreated injects repositories, builds the adapter and paging handler and
 * shows any restored page, onResume subscribes to page results and loads the first page if needed,
 * and onPause tears those subscriptions down. Reaching the list end loads another page only while
 * no request is running, because Request locks the scroll listener for the duration of each load.
 * Untracking removes the row at once and puts it back if the server call fails.
 */
package com.welletec.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.activity.TrackedLocationsActivity;
import com.welletec.adapter.ViewModel;
import com.welletec.adapter.trackedlocations.TrackedLocationViewModel;
import com.welletec.adapter.trackedlocations.TrackedLocationsAdapter;
import com.welletec.dagger.component.DaggerTrackedLocationsFragmentComponent;
import com.welletec.dagger.component.TrackedLocationsActivityComponent;
import com.welletec.dagger.module.FragmentModule;
import com.welletec.model.PagedResults;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.UserRepository;
import com.welletec.rx.Page;
import com.welletec.rx.PagedOAuthObserver;
import com.welletec.rx.PagedRequestHandler;
import com.welletec.rx.RxUtils;
import com.welletec.rx.SilentOAuthObserver;
import com.welletec.utils.IntPair;
import com.welletec.utils.L;
import com.welletec.utils.ResourceUtils;
import com.welletec.view.EmptyAwareRecyclerView;
import com.welletec.view.EndlessScrollListener;
import com.welletec.view.VerticalSpaceItemDecoration;

import java.util.List;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TrackedLocationsFragment extends BaseFragment implements TrackedLocationsAdapter.OnUntrackLocationClickListener, EndlessScrollListener.OnEndReachedListener {

    //----------------------------------------------------------------------------------------------
    // Members
    //----------------------------------------------------------------------------------------------

    ViewGroup root;
    /**
     * These view fields are assigned by the view binder in onCreateView and nulled on unbind, so
     * they must stay non-private for the binder in the same package to reach them.
     */
    EditText editText;
    EmptyAwareRecyclerView recyclerView;
    TextView emptyView;
    ProgressBar progressBar;
    /**
     * Holds only the untrack requests; clear() in onPause unsubscribes them while keeping the
     * composite usable for later untracks.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private TrackedLocationsAdapter adapter;
    private PagedRequestHandler requestHandler;
    private EndlessScrollListener scrollListener;
    /**
     * A single-thread executor makes untrack requests run one at a time in the order they were
     * issued.
     */
    private Scheduler untrackLocationScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
    /**
     * Both repositories are set by the members injector during onActivityCreated and are null
     * before then.
     */
    AnalyticsRepository analyticsRepository;
    UserRepository userRepository;

    //----------------------------------------------------------------------------------------------
    // Static Factories
    //----------------------------------------------------------------------------------------------

    public static TrackedLocationsFragment newInstance() {
        // Takes no arguments; the paging state comes from the saved instance state instead.
        return new TrackedLocationsFragment();
    }

    //----------------------------------------------------------------------------------------------
    // Android Lifecycle
    //----------------------------------------------------------------------------------------------

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tracked_locations, container, false);
        ButterKnife.bind(this, view);

        // Make the search box non-editable so a click opens the location search instead
        editText.setFocusable(false);
        // The click itself is routed to searchContainerCLicked by the view binder.
        editText.setLongClickable(false);

        // Recycler view empty and progress views
        recyclerView.setEmptyView(emptyView);
        // Request later drives the progress bar through showProgressBar and hideProgressBar on
        // this same list view.
        recyclerView.setProgressBar(progressBar);

        // Set up RecylcerView with layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Add some Item Decoration so that the RecyclerViewItems have some separation at the top
        // and bottom
        int dividerHeight = getResources().getDimensionPixelSize(R.dimen.tracked_locations_list_bias);
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(dividerHeight));

        // Set up the endless scroll listener
        scrollListener = new EndlessScrollListener(layoutManager);
        scrollListener.setOnEndReachedListener(this);

        // Swipe to delete
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Returning false rejects every move, which matches the zero drag flags.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The swipe does not remove the row itself; onUntrackClicked removes it by id, and
                // the cast requires every swipeable item to be a TrackedLocationViewModel.
                int position = viewHolder.getAdapterPosition();
                ViewModel viewModel = adapter.getItem(position);
                onUntrackClicked(((TrackedLocationViewModel) viewModel).getId());
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection happens here because it needs the host activity's component, which must be a
        // TrackedLocationsActivityComponent for the cast to succeed.
        DaggerTrackedLocationsFragmentComponent.builder()
            .trackedLocationsActivityComponent((TrackedLocationsActivityComponent) getActivityComponent())
            .fragmentModule(new FragmentModule(this))
            .build()
            .inject(this);

        // The adapter must exist and be attached before bindPage, and restoreState must run before
        // getCurrentPage, so a recreated fragment redraws its saved page without a new request.
        requestHandler = new PagedRequestHandler(TrackedLocationsFragment.class.getName());
        adapter = new TrackedLocationsAdapter();
        adapter.setOnUntrackLocationClickListener(this);
        recyclerView.setAdapter(adapter);
        requestHandler.restoreState(savedInstanceState);
        bindPage(requestHandler.getCurrentPage());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the paging state that restoreState reads back in onActivityCreated after
        // recreation.
        requestHandler.saveState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh Request, with its own single-thread scheduler, is built on every resume and
        // passed to the handler as the page loader.
        Request request = new Request(userRepository, recyclerView, scrollListener);

        // Subscribe to the paged results
        requestHandler.subscribe(request, new PagedOAuthObserver(getFragmentManager()) {
            @Override
            public void onCompleted() {
                // No-Operation
            }

            @Override
            public void onError(Throwable e) {
                // Nothing should happen after the OAuth Subscriber receives an Error event
            }

            @Override
            public void onNext(Page page) {
                super.onNext(page);
                bindPage(page);

                // Only errors on the first page are logged: a page with index 0 and an error is
                // logged, while index 2 with an error is only bound.
                if (page.getError() != null && page.getIndex() < 1) {
                    L.d(page.getError().toString());
                }
            }
        });
        recyclerView.addOnScrollListener(scrollListener);

        // After a restore or an earlier resume the first page already exists, so this avoids
        // reloading it on every resume.
        if (!requestHandler.isFirstPageLoaded()) {
            // Load the First Page
            requestHandler.loadNextPage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the untrack subscriptions also means the error rollback of an untrack still in
        // flight will not run after pausing.
        subscriptions.clear();
        requestHandler.unsubscribe();
        // Detaching the scroll listener stops onEndReached from firing while the fragment is
        // paused.
        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onEndReached() {
        // The listener is locked from the moment a page request subscribes until it ends, which
        // keeps a second load from starting during one in flight.
        if (!scrollListener.isLocked()) {
            requestHandler.loadNextPage();
        }
    }

    public void close() {
        // finishAfterTransition plays the activity's exit transition where the platform supports
        // it and otherwise simply finishes.
        ActivityCompat.finishAfterTransition(getActivity());
    }

    //----------------------------------------------------------------------------------------------
    // Helpers
    //----------------------------------------------------------------------------------------------

    private void bindPage(Page page) {
        // Runs both on restore and on every delivered page, and refreshes every row with
        // notifyDataSetChanged rather than a range update.
        emptyView.setText(ResourceUtils.getStringOrNull(getResources(), page.getEmptyTextResId()));
        adapter.setItems(page.getViewModels());
        adapter.notifyDataSetChanged();
    }

    //----------------------------------------------------------------------------------------------
    // UI Event Handlers
    //----------------------------------------------------------------------------------------------

    public void searchContainerCLicked() {
        // The cast requires the host activity to be a TrackedLocationsActivity.
        L.d("search container clicked");

        ((TrackedLocationsActivity) getActivity()).startLocationSearchActivity();
    }

    //----------------------------------------------------------------------------------------------
    // UI Callbacks
    //----------------------------------------------------------------------------------------------

    @Override
    public void onUntrackClicked(String metroAreaId) {
        L.d("Untrack " + metroAreaId);

        // removeItem returns the removed row's position in first and its view model in second,
        // which is kept for the rollback below.
        final IntPair<ViewModel> item = adapter.removeItem(metroAreaId);
        adapter.notifyItemRemoved(item.first);
        ((TrackedLocationsActivity) getActivity()).notifyTrackedLocationsChanged();
        // The analytics event is sent before the server confirms the untrack.
        analyticsRepository.gaSendEvent("untrack - edit_locations`");
        Subscription subscription = userRepository.untrackLocation(":me", metroAreaId)
            .compose(RxUtils.applySchedulers(untrackLocationScheduler))
            .subscribe(new SilentOAuthObserver<PagedResults>(getFragmentManager()) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // On failure the item is appended at the end rather than back at its old
                    // position: removing row 2 of 5 leaves 4 items, and addItem makes 5 with the
                    // insert notified at index 4.
                    getView().post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.addItem(item.second);
                            adapter.notifyItemInserted(adapter.getItemCount() - 1);
                            Snackbar.make(root, R.string.untrack_location_error_message, Snackbar.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        // Tracking the subscription lets onPause unsubscribe it.
        subscriptions.add(subscription);
    }

    //----------------------------------------------------------------------------------------------
    // Request Handler
    //----------------------------------------------------------------------------------------------

    private static class Request implements Func1<Integer, Observable<List<ViewModel>>> {

        /**
         * Request turns a page index into an observable of view models for PagedRequestHandler,
         * and owns a single-thread scheduler so its loads run one at a time off the calling
         * thread.
         */
        private Scheduler scheduler;
        private UserRepository userRepository;
        private EmptyAwareRecyclerView recyclerView;
        private EndlessScrollListener scrollListener;

        private Request(UserRepository userRepository, EmptyAwareRecyclerView recyclerView, EndlessScrollListener scrollListener) {
            this.scrollListener = scrollListener;
            // A new executor is created for each Request, and onResume builds a new Request on
            // every resume.
            this.scheduler = Schedulers.from(Executors.newSingleThreadExecutor());
            this.userRepository = userRepository;
            this.recyclerView = recyclerView;
        }

        @Override
        public Observable<List<ViewModel>> call(Integer pageIndex) {
            // concatMap keeps the converted view models in the order the repository emits them.
            return userRepository.getTrackedLocations(":me", pageIndex)
                .concatMap(TrackedLocationsAdapter.toViewModels())
                .compose(RxUtils.applySchedulers(scheduler))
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
         * The lock set here is what onEndReached checks before loading another page.
         */
        private void showProgress() {
            recyclerView.showProgressBar();
            scrollListener.lock();
        }

        private void hideProgress() {
            recyclerView.hideProgressBar();
            scrollListener.unlock();
        }
    }

}
