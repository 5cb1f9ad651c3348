/*
 * Shows a paged, endlessly scrolling list of calendar entries for one of three types:
 * "attendance", "tracked_artist_events" or "notifications". The type chooses the repository call
 * in Request, the empty-list text, the refresh-bus key and the result-monitor key. onCreateView
 * binds the views and builds the scroll listener. onActivityCreated injects, creates the paged
 * handler, restores its state and binds the current page. onResume subscribes that handler with a
 * Request and attaches the listener, and onPause tears both down. The scroll listener's lock is
 * the shared flag: Request locks it while a page loads, and refresh and onEndReached only start a
 * load when it is unlocked.
 */
package com.welletec.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welletec.activity.ResultMonitor;
import com.welletec.adapter.ViewModel;
import com.welletec.adapter.eventscalendar.EventsCalendarAdapter;
import com.welletec.dagger.component.DaggerEventsCalendarFragmentComponent;
import com.welletec.dagger.component.MainActivityComponent;
import com.welletec.dagger.module.FragmentModule;
import com.welletec.model.CalendarEntriesResults;
import com.welletec.model.PagedResults;
import com.welletec.repository.UserRepository;
import com.welletec.rx.Page;
import com.welletec.rx.PagedOAuthObserver;
import com.welletec.rx.PagedRequestHandler;
import com.welletec.rx.RxUtils;
import com.welletec.utils.L;
import com.welletec.utils.Preconditions;
import com.welletec.utils.RefreshViewFlagHolder;
import com.welletec.utils.ResourceUtils;
import com.welletec.view.EmptyAwareRecyclerView;
import com.welletec.view.EndlessScrollListener;
import com.welletec.view.VerticalSpaceItemDecoration;

import java.util.List;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class EventsCalendarFragment extends BaseFragment implements Refreshable, Scrollable, EndlessScrollListener.OnEndReachedListener {

    /**
     * These three views are assigned by the view binder in onCreateView and are usable only while
     * the view exists.
     */
    EmptyAwareRecyclerView recyclerView;
    TextView emptyView;
    ProgressBar progressBar;

    private EventsCalendarAdapter adapter;
    private PagedRequestHandler requestHandler;
    private EndlessScrollListener scrollListener;
    /**
     * Holds the refresh-bus subscription; onPause calls clear(), which keeps the composite usable
     * for the next onResume, unlike unsubscribe().
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Read from the arguments in onActivityCreated; the switches on it would throw a
     * NullPointerException if they ran before then.
     */
    private String calendarType;

    UserRepository userRepository;
    RefreshViewFlagHolder refreshViewFlagHolder;

    public static EventsCalendarFragment newInstance(String calendarType) {
        final EventsCalendarFragment fragment = new EventsCalendarFragment();
        fragment.setArguments(new Bundle());
        fragment.getArguments().putString("calendar_type", calendarType);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(2130968640, container, false);
        ButterKnife.bind(this, view);

        // The recycler view gets the empty view and progress bar so it can switch them itself.
        recyclerView.setEmptyView(emptyView);
        recyclerView.setProgressBar(progressBar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        int verticalSpacing = getResources().getDimensionPixelSize(2131361946);
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(verticalSpacing));

        // Created here but attached to the recycler only in onResume and removed in onPause, so
        // end-of-list loads happen only while resumed.
        scrollListener = new EndlessScrollListener(layoutManager);
        scrollListener.setOnEndReachedListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        DaggerEventsCalendarFragmentComponent.builder()
                .mainActivityComponent((MainActivityComponent) getActivityComponent())
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);

        calendarType = getArguments().getString("calendar_type");

        // The type is part of the handler key, for example the class name followed by
        // "attendance", so calendars of different types keep separate paging state.
        requestHandler = new PagedRequestHandler(EventsCalendarFragment.class.getName() + calendarType);
        // An unknown type yields 0 here.
        requestHandler.setNoItemResId(getNoItemResId());

        adapter = new EventsCalendarAdapter();
        recyclerView.setAdapter(adapter);

        // State is restored before bindPage, so the page shown first is the restored one when a
        // saved state exists.
        requestHandler.restoreState(savedInstanceState);
        bindPage(requestHandler.getCurrentPage());

        removeNotifications();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        requestHandler.saveState(outState);
    }

    @Override
    public void refresh(boolean shouldForce) {
        // A forced refresh ignores the lock; a normal refresh while a page is loading is skipped.
        if (shouldForce || !scrollListener.isLocked()) {
            // For now we reset the view to start only if the view is dirty
            RefreshViewFlagHolder.Key refreshFlagKey = calendarTypeToKey();

            // getAndDisable reads and clears the dirty flag in one step, so the list is reset once
            // per marking. For an unknown type the key is null.
            if(refreshViewFlagHolder.getAndDisable(refreshFlagKey)) {
                adapter.clearItems();
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
                requestHandler.resetState();
            }

            // make sure we load the first page even if we haven't restored state
            if (!requestHandler.isFirstPageLoaded()) {
                // This covers a fresh start with no saved state, where nothing has been loaded
                // yet.
                requestHandler.loadNextPage();
            }
        }
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Maps the calendar type to its refresh-bus key and returns null for any other type.
     */
    private RefreshViewFlagHolder.Key calendarTypeToKey() {
        RefreshViewFlagHolder.Key refreshFlagKey = null;

        switch (calendarType) {
            case "attendance":
                refreshFlagKey = RefreshViewFlagHolder.Key.EVENTS_ATTENDANCE;
                break;
            case "tracked_artist_events":
                refreshFlagKey = RefreshViewFlagHolder.Key.TRACKED_ARTISTS_CALENDAR;
                break;
            case "notifications":
                refreshFlagKey = RefreshViewFlagHolder.Key.NOTIFICATIONS;
                break;
        }

        return refreshFlagKey;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new Request is built on each resume, capturing the current views and scroll listener.
        Request request = new Request(userRepository, calendarType, recyclerView, scrollListener);
        requestHandler.subscribe(request, new PagedOAuthObserver(getFragmentManager()) {
            @Override
            public void onCompleted() {
                // No-op.
            }

            @Override
            public void onError(Throwable error) {
                // No-op.
            }

            @Override
            public void onNext(Page page) {
                super.onNext(page);

                bindPage(page);

                // Only an error on the first page (index below 1) is reported as a failure. For
                // example, an error on page 2 still calls onSuccess.
                if (page.getError() != null && page.getIndex() < 1) {
                    L.d(page.getError().toString());
                    getResultMonitor().onError(calendarTypeToKey());
                } else {
                    getResultMonitor().onSuccess(calendarTypeToKey());
                }
            }
        });

        // A signal on the bus forces a refresh, so it goes ahead even while the lock is held.
        subscriptions.add(refreshViewFlagHolder.subscribeToBus(calendarTypeToKey(), new Action1<RefreshViewFlagHolder.Key>() {
                    @Override
                    public void call(RefreshViewFlagHolder.Key key) {
                        refresh(true); // refresh this Fragment when the refresh bus signals its key
                    }
                }));

        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear() unsubscribes the bus listener but leaves the composite ready for the next add in
        // onResume.
        subscriptions.clear();
        requestHandler.unsubscribe();
        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onEndReached() {
        // Skips the request while a page is in flight; showProgress sets the lock.
        if (!scrollListener.isLocked()) {
            requestHandler.loadNextPage();
        }
    }

    /**
     * Returns 0 when the type matches none of the three cases.
     */
    private int getNoItemResId() {
        int resId = 0;

        switch (calendarType) {
            case "attendance":
                resId = 2131230860;
                break;
            case "notifications":
                resId = 2131230862;
                break;
            case "tracked_artist_events":
                resId = 2131230863;
                break;
        }

        return resId;
    }

    /**
     * Turns a page index into the stream of view models for that page. It holds the views so it
     * can show progress and lock scrolling while the page loads.
     */
    private static class Request implements Func1<Integer, Observable<List<ViewModel>>> {

        private EndlessScrollListener scrollListener;
        private Scheduler scheduler;
        private UserRepository userRepository;
        private String calendarType;
        private EmptyAwareRecyclerView recyclerView;

        private Request(UserRepository userRepository, String calendarType, EmptyAwareRecyclerView recyclerView, EndlessScrollListener scrollListener) {
            this.scrollListener = scrollListener;
            // A single-thread executor backs the scheduler that this Request passes to
            // applySchedulers.
            this.scheduler = Schedulers.from(Executors.newSingleThreadExecutor());
            this.userRepository = userRepository;
            this.calendarType = calendarType;
            this.recyclerView = recyclerView;
        }

        @Override
        public Observable<List<ViewModel>> call(Integer pageIndex) {
            Observable<PagedResults<CalendarEntriesResults>> observable = null;
            switch (calendarType) {
                case "attendance":
                    observable = userRepository.getAttendanceCalendar(":me", pageIndex);
                    break;
                case "tracked_artist_events":
                    observable = userRepository.getTrackedArtistCalendar(":me", pageIndex);
                    break;
                case "notifications":
                    observable = userRepository.getTrackedArtistRecentCalendar(":me", pageIndex);
                    break;
            }

            // A type outside the three cases leaves observable null, which checkNotNull receives
            // together with the unsupported-type message.
            Preconditions.checkNotNull(observable, "Provided calendar type is not supported");

            return observable
                    .concatMap(EventsCalendarAdapter.calendarEntryToViewModels())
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

        /**
         * Locking here stops onEndReached and non-forced refreshes from starting a second load of
         * the same page.
         */
        private void showProgress() {
            recyclerView.showProgressBar();
            scrollListener.lock();
            if (recyclerView.getAdapter() instanceof EventsCalendarAdapter) {
                ((EventsCalendarAdapter) recyclerView.getAdapter()).showProgress();
            }
        }

        private void hideProgress() {
            recyclerView.hideProgressBar();
            scrollListener.unlock();
            if (recyclerView.getAdapter() instanceof EventsCalendarAdapter) {
                ((EventsCalendarAdapter) recyclerView.getAdapter()).hideProgress();
            }

        }
    }

    /**
     * The cast requires the host activity to implement ResultMonitor.
     */
    private ResultMonitor getResultMonitor() {
        return (ResultMonitor) getActivity();
    }

    /**
     * Replaces the adapter's items with the page's view models. The empty text can be null when
     * the page's resource id resolves to nothing.
     */
    private void bindPage(Page page) {
        emptyView.setText(ResourceUtils.getStringOrNull(getResources(), page.getEmptyTextResId()));
        adapter.setItems(page.getViewModels());
        adapter.notifyDataSetChanged();
    }

    private void removeNotifications() {
        // Cancels that notification only when the fragment shows the notifications calendar.
        if (calendarType.equals("notifications")) {
            NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(282);
        }
    }
}
