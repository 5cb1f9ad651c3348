/*
 * Shows the user's tracked locations in a paged, endlessly scrolling list and lets each one be
 * untracked by a swipe or through the adapter's untrack callback. onCreateView binds the views and
 * attaches swipe handling. onActivityCreated injects the repositories, creates the
 * PagedRequestHandler and adapter, and binds whatever page the handler restored. onResume
 * subscribes a fresh Request to the handler and asks for the first page if none is loaded; onPause
 * cancels subscriptions and detaches the scroll listener. Untracking removes the row at once,
 * copies the adapter's items back into the handler's current Page, and puts the row back if the
 * server call fails.
 */
package com.welletec.ui.trackedlocations;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welletec.R;
import com.welletec.model.PagedResults;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.shared.BaseFragment;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.ui.shared.pagination.EndlessScrollListener;
import com.welletec.ui.shared.pagination.Page;
import com.welletec.ui.shared.pagination.PagedOAuthObserver;
import com.welletec.ui.shared.pagination.PagedRequestHandler;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.ui.shared.rx.SilentOAuthObserver;
import com.welletec.ui.shared.widget.VerticalSpaceItemDecoration;
import com.welletec.utils.L;

import java.util.List;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TrackedLocationsFragment extends BaseFragment implements EndlessScrollListener.OnEndReachedListener,
        TrackedLocationsAdapter.OnUntrackLocationClickListener {

    @Inject AnalyticsRepository analyticsRepository;

    @Inject UserRepository userRepository;

    /**
     * Holds the paging state, including the current page and whether the first page is loaded, and
     * carries it across recreation through saveState and restoreState. It is null until
     * onActivityCreated.
     */
    private PagedRequestHandler requestHandler;

    @BindView(R.id.tracked_locations_root)
    ViewGroup root;

    @BindView(R.id.editText)
    EditText editText;

    @BindView(R.id.recyclerview_tracked_locations)
    RecyclerView recyclerView;

    /**
     * Created in onActivityCreated. bindPage and the untrack path both change its item list, and
     * syncPageFromAdapter copies that list back into the current Page.
     */
    TrackedLocationsAdapter adapter;

    /**
     * Created in onCreateView but only added to the list in onResume. Request locks it while a
     * page load is running.
     */
    private EndlessScrollListener scrollListener;

    /**
     * Holds untrack calls so onPause can cancel those still running. clear() keeps the composite
     * usable for later adds, unlike unsubscribe().
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * One background thread per fragment instance, handed to RxUtils.applySchedulers for every
     * untrack call.
     */
    private final Scheduler untrackLocationScheduler = Schedulers.from(Executors.newSingleThreadExecutor());

    public static TrackedLocationsFragment newInstance() {
        return new TrackedLocationsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tracked_locations, container, false);
        // Must run before editText and recyclerView are used below, since those fields are empty
        // until bound.
        ButterKnife.bind(this, view);

        // We don't need this edit text to be focusable, that's why we set it to NOT_FOCUSABLE.
        // By disabling focus, we force the user to click on it. And we attach a startActivity to this click in order
        // to start the location search activity.
        editText.setFocusable(false);

        // We want similar behaviour to onClick, and block any onLongClick events
        editText.setLongClickable(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        int itemSpacing = getResources().getDimensionPixelSize(R.dimen.tracked_locations_vertical_space_between_items);
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(itemSpacing));

        scrollListener = new EndlessScrollListener(layoutManager);
        scrollListener.setOnEndReachedListener(this);

        // Drag flags are 0 and onMove returns false, so rows can only be swiped left or right, and
        // any swipe means untrack.
        ItemTouchHelper itemTouchHelper =
                new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
                    @Override
                    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                          RecyclerView.ViewHolder target) {
                        return false;
                    }

                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                        // getAdapterPosition returns -1 when the holder is no longer bound;
                        // onUntrackClicked ignores that value.
                        int position = viewHolder.getAdapterPosition();
                        onUntrackClicked(position);
                    }
                });

        itemTouchHelper.attachToRecyclerView(recyclerView);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        DaggerTrackedLocationsFragmentComponent.builder()
                .trackedLocationsActivityComponent((TrackedLocationsActivityComponent) getActivityComponent())
                .build()
                .inject(this);

        requestHandler = new PagedRequestHandler(TrackedLocationsFragment.class.getName());
        adapter = new TrackedLocationsAdapter();
        adapter.setOnUntrackLocationClickListener(this);
        recyclerView.setAdapter(adapter);

        // Runs before bindPage so that the restored page, if any, is what the list first shows.
        requestHandler.restoreState(savedInstanceState);

        bindPage(requestHandler.getCurrentPage());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets restoreState in onActivityCreated bring back the loaded page after recreation.
        requestHandler.saveState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume builds a new Request. All Requests share one single-thread executor for
        // page loads.
        Request request = new Request(userRepository, adapter, scrollListener);
        // Errors reach this observer inside the Page rather than through onError, which is left
        // empty along with onCompleted.
        requestHandler.subscribe(request, new PagedOAuthObserver(getFragmentManager()) {
            @Override
            public void onNext(Page page) {
                super.onNext(page);

                // Replaces all adapter items with this page's view models.
                bindPage(page);

                // The analytics event is sent only for page index 1, with that page's item count.
                if (page.getIndex() == 1) {
                    Bundle eventAttributes = new Bundle();
                    eventAttributes.putInt("num_locations_tracked", page.getViewModels().size());

                    analyticsRepository.sendUkEvent("browse - view_add_edit_locations", eventAttributes);
                }

                if (page.getError() != null) {
                    L.trace(page.getError().toString());
                    // The snackbar is shown only for error pages whose index is below 1; other
                    // errors are only logged.
                    if (page.getIndex() < 1) {
                        Snackbar.make(root, 2131755359, Snackbar.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable error) {}
        });

        // Added on resume and removed on pause, so onEndReached can only start loads while the
        // fragment is resumed.
        recyclerView.addOnScrollListener(scrollListener);

        // Later pages are loaded from onEndReached.
        if (!requestHandler.isFirstPageLoaded()) {
            requestHandler.loadNextPage();
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancels untrack calls still in flight, so their failure handler cannot touch the views
        // after pause.
        subscriptions.clear();
        requestHandler.unsubscribe();
        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onEndReached() {
        // Request locks the listener from subscribe until the load ends. End-of-list callbacks
        // during a load are dropped, not queued.
        if (scrollListener.isLocked()) {
            // Do nothing while locked
            return;
        }

        requestHandler.loadNextPage();
    }

    @OnClick
    public void close() {
        // Finishes the host activity, letting any shared element return transition play first.
        ActivityCompat.finishAfterTransition(getActivity());
    }

    private void bindPage(Page page) {
        // setItems gets the Page's own list, and notifyDataSetChanged rebinds every row.
        adapter.setItems(page.getViewModels());
        adapter.notifyDataSetChanged();
    }

    @OnClick
    public void searchContainerCLicked() {
        // The cast below requires the host to be TrackedLocationsActivity.
        L.d("search container clicked");
        ((TrackedLocationsActivity) getActivity()).startLocationSearchActivity();
    }

    @Override
    public void onUntrackClicked(final int position) {
        if(position == -1) {
            // occurs when swipe gesture is detected but no item is present
            return;
        }

        L.trace("Untrack location at position : " + position);

        // The item is read before removal because its id is needed for analytics and the server
        // call, and the item itself is needed to restore it on failure.
        final TrackedLocationViewModel item = (TrackedLocationViewModel) adapter.getItem(position);
        adapter.removeItem(position);
        adapter.notifyItemRemoved(position);
        // Keeps the handler's Page in step, so a later bindPage or saved state does not bring the
        // removed row back.
        syncPageFromAdapter();

        ((TrackedLocationsActivity) getActivity()).notifyTrackedLocationsChanged();

        // Track analytics event
        Bundle eventAttributes = new Bundle();
        eventAttributes.putString("metro_area_id", item.getId());
        analyticsRepository.sendUkEvent("untrack_location - view_add_edit_locations", eventAttributes);
        // The row is already gone locally; only onError is overridden, so a successful response
        // changes nothing further here.
        Subscription subscription = userRepository.untrackLocation(":me", item.getId())
                .compose(RxUtils.<PagedResults>applySchedulers(untrackLocationScheduler))
                .subscribe(new SilentOAuthObserver<PagedResults>(getFragmentManager()) {
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // Put the removed item back when the untrack request fails
                        getView().post(() -> {
                            // Finishes the running removal animation before the full rebind below.
                            recyclerView.getItemAnimator().endAnimations();
                            adapter.addItem(item);
                            adapter.notifyDataSetChanged();
                            // Copies the list again now that the item is back, so the Page matches
                            // the adapter.
                            syncPageFromAdapter();

                            Snackbar.make(root, 2131755359, Snackbar.LENGTH_SHORT).show();
                        });
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Whenever the adapter is modified, we need to also update the corresponding {@link Page}'s results list.
     */
    final void syncPageFromAdapter() {
        // Mutates the current Page's list in place, so getViewModels must return a mutable list.
        Page page = requestHandler.getCurrentPage();
        page.getViewModels().clear();
        page.getViewModels().addAll(adapter.getItems());
    }

    /**
     * Maps a page number to an observable of that page's view models for PagedRequestHandler.
     * While a load is subscribed, it locks the scroll listener and shows the adapter's progress
     * row.
     */
    private static class Request implements Func1<Integer, Observable<List<ViewModel>>> {

        private final UserRepository userRepository;

        private final TrackedLocationsAdapter adapter;

        /**
         * Static, so every Request from every fragment instance loads pages on the same single
         * thread, one at a time.
         */
        private static final Scheduler PAGE_SCHEDULER = Schedulers.from(Executors.newSingleThreadExecutor());

        private final Scheduler scheduler;

        private final EndlessScrollListener scrollListener;

        private final Handler handler;

        private Request(UserRepository userRepository, TrackedLocationsAdapter adapter, EndlessScrollListener scrollListener) {
            this.scrollListener = scrollListener;
            this.scheduler = PAGE_SCHEDULER;
            this.userRepository = userRepository;
            this.adapter = adapter;
            // Built in onResume on the main thread, so posts reach the main looper even when the
            // subscribe and terminate callbacks run on the page thread.
            this.handler = new Handler();
        }

        @Override
        public Observable<List<ViewModel>> call(Integer page) {
            // Progress can be hidden twice, by doOnTerminate and then doOnUnsubscribe, so unlock
            // and hideProgress must tolerate repeated calls.
            return userRepository.getTrackedLocations(":me", page)
                    .concatMap(TrackedLocationsAdapter.toViewModels())
                    .compose(RxUtils.<List<ViewModel>>applySchedulers(scheduler))
                    .doOnSubscribe(() -> showProgress())
                    .doOnUnsubscribe(() -> hideProgress())
                    .doOnTerminate(() -> hideProgress());
        }

        private void showProgress() {
            // Locks before posting, so onEndReached is blocked at once rather than after the main
            // thread runs the post.
            scrollListener.lock();
            handler.post(adapter::showProgress);
        }

        private void hideProgress() {
            scrollListener.unlock();
            handler.post(adapter::hideProgress);
        }
    }
}
