/*
 * Shows a paged, endlessly scrolling list of calendar events for tracked artists, along with a
 * dismissible artist tutorial card and an empty state with two action buttons. Pages come from a
 * PagedRequestHandler driven by the nested Request, which turns a page index into view models and
 * locks the scroll listener while a load runs. Each delivered Page is bound to the adapter, logged
 * to analytics and reported to the host activity as a ResultMonitor. Setup is ordered:
 * onCreateView builds the list, onActivityCreated injects and restores paging state, onResume
 * subscribes and refreshes, and onPause undoes those subscriptions.
 */
package com.welletec.ui.main.eventscalendar

import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import com.welletec.R
import com.welletec.model.CalendarEntriesResults
import com.welletec.model.CalendarEntry
import com.welletec.model.PagedResults
import com.welletec.repository.AnalyticsRepository
import com.welletec.repository.UserRepository
import com.welletec.ui.artistsearchrecommendation.ArtistSearchRecommendationActivity
import com.welletec.ui.entityloader.EntityLoaderActivity
import com.welletec.ui.entityloader.EventLoaderFragment
import com.welletec.ui.main.ActionsEmptyViewHolder
import com.welletec.ui.main.ResultMonitor
import com.welletec.ui.main.Scrollable
import com.welletec.ui.main.TabSwitcher
import com.welletec.ui.shared.BaseFragment
import com.welletec.ui.shared.adapter.ViewModel
import com.welletec.ui.shared.pagination.EndlessScrollListener
import com.welletec.ui.shared.pagination.Page
import com.welletec.ui.shared.pagination.PagedOAuthObserver
import com.welletec.ui.shared.pagination.PagedRequestHandler
import com.welletec.ui.shared.rx.RxUtils
import com.welletec.ui.shared.widget.VerticalSpaceItemDecoration
import com.welletec.ui.trackedlocations.TrackedLocationsActivity
import com.welletec.utils.L
import com.welletec.utils.Preconditions
import com.welletec.utils.RefreshViewFlagHolder

import java.util.ArrayList

import javax.inject.Inject

import org.threeten.bp.OffsetDateTime

import rx.Observable
import rx.Observer
import rx.Scheduler
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class ArtistEventCalendarFragment : BaseFragment(),
        ActionsEmptyViewHolder.ButtonClickListener,
        Scrollable,
        ArtistTutorialViewHolder.ButtonClickListener, EventsCalendarAdapter.EventClickedListener, EndlessScrollListener.OnEndReachedListener {

    @BindView(R.id.recycler_view) lateinit var recyclerView: RecyclerView

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    @Inject
    lateinit var refreshViewFlagHolder: RefreshViewFlagHolder

    private val subscriptions = CompositeSubscription()
    private lateinit var requestHandler: PagedRequestHandler

    private lateinit var adapter: EventsCalendarAdapter
    private lateinit var scrollListener: EndlessScrollListener

    /**
     * The cast happens on every read, so the host activity must implement ResultMonitor or this
     * throws ClassCastException.
     */
    private val resultMonitor: ResultMonitor
        get() = activity as ResultMonitor

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.calendar_recycler_view, container, false)
        ButterKnife.bind(this, view)
        val layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager
        val spacing = resources.getDimensionPixelSize(R.dimen.spacing_regular)
        recyclerView.addItemDecoration(VerticalSpaceItemDecoration(spacing))
        // The listener is only attached to the list in onResume and detached in onPause, so
        // end-of-list callbacks arrive only while the fragment is resumed.
        scrollListener = EndlessScrollListener(layoutManager)
        scrollListener.setOnEndReachedListener(this)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        DaggerArtistEventsCalendarFragmentComponent.builder()
                .artistEventsCalendarActivityComponent(activityComponent as ArtistEventsCalendarActivityComponent)
                .build()
                .inject(this)
        requestHandler = PagedRequestHandler(ArtistEventCalendarFragment::class.java.name)

        adapter = EventsCalendarAdapter(this)
        adapter.setArtistTutorialClickListener(this)
        adapter.setEmptyButtonClickListener(this)
        adapter.setArtistTutorialClickListener(this)
        recyclerView.adapter = adapter
        // Restoring before binding means the first bind shows the page produced by the saved state
        // rather than a fresh handler's page.
        requestHandler.restoreState(savedInstanceState)
        bindPage(requestHandler.currentPage)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        requestHandler.saveState(outState)
    }

    /**
     * A non-forced call is skipped while a load holds the scroll lock. Otherwise the refresh flag
     * is consumed: if it was set, the list is cleared, scrolled to the top and paging reset. A
     * page is then requested only if the first page is not loaded yet. For example, refresh(false)
     * from onResume on a fresh handler finds the flag unset and the first page missing, so it
     * loads the first page.
     */
    fun refresh(shouldForce: Boolean) {
        if (!shouldForce && scrollListener.isLocked) {
            return
        }

        // getAndDisable both reads and clears the flag, so only one refresh acts on a given
        // signal; the !! throws if it yields null.
        val refreshRequired = refreshViewFlagHolder.getAndDisable(calendarTypeToKey())!!
        if (refreshRequired) {
            adapter.clearItems()
            adapter.notifyDataSetChanged()
            recyclerView.scrollToPosition(0)
            requestHandler.resetState()
        }
        if (!requestHandler.isFirstPageLoaded) {
            requestHandler.loadNextPage()
        }
    }

    override fun scrollToTop() {
        recyclerView!!.smoothScrollToPosition(0)
    }

    private fun calendarTypeToKey(): RefreshViewFlagHolder.Key {
        return RefreshViewFlagHolder.Key.TRACKED_ARTISTS_CALENDAR
    }

    override fun onResume() {
        super.onResume()
        val request = Request(userRepository, adapter, scrollListener)
        // Errors are read from each delivered Page's error field in onNext; this observer's own
        // onError and onCompleted do nothing.
        requestHandler.subscribe(request, object : PagedOAuthObserver(fragmentManager) {
            override fun onError(e: Throwable) {}

            override fun onCompleted() {}

            override fun onNext(page: Page) {
                super.onNext(page)
                bindPage(page)
                // Any page index above 1 counts as a load-more, so index 2 sends the event and
                // index 1 does not.
                if (page.index > 1) {
                    sendAnalyticsLoadMoreEvents()
                }
                // Only a page that carries an error and has an index below 1 is reported as an
                // error; every other page, including errored pages with index 1 or higher, is
                // reported as a success.
                if (page.error != null && page.index < 1) {
                    L.d(page.error.toString())
                    resultMonitor.onError(calendarTypeToKey())
                } else {
                    resultMonitor.onSuccess(calendarTypeToKey())
                }
            }
        })

        // A separate one-off fetch of the first page of the ":me" attendance calendar, used only
        // to send an analytics event when no entry was created in the last 30 days; its errors are
        // ignored.
        val attendanceCalendar = userRepository.getAttendanceCalendar(":me", 1)
                .compose(RxUtils.applySchedulers(Schedulers.io()))
                .subscribe(object : Observer<PagedResults<CalendarEntriesResults>> {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onNext(calendarEntriesResultsPagedResults: PagedResults<CalendarEntriesResults>) {
                        if (hasntMarkedAttendanceInLast30Days(calendarEntriesResultsPagedResults.resultsPage().results().calendarEntries())) {
                            analyticsRepository.sendFirebaseEvent("view_your_concerts__plans_empty", Bundle())
                        }
                    }
                })
        subscriptions.add(attendanceCalendar)
        // While resumed, a bus signal for this calendar key forces a refresh that bypasses the
        // scroll lock.
        subscriptions.add(refreshViewFlagHolder.subscribeToBus(calendarTypeToKey(), Action1 { refresh(true) }))
        recyclerView.addOnScrollListener(scrollListener)

        // Runs last so the paging observer and scroll listener are already in place when the first
        // page is requested.
        refresh(false)
    }

    override fun onPause() {
        super.onPause()
        // clear, unlike unsubscribe, leaves the CompositeSubscription usable, so the next onResume
        // can add new subscriptions to it.
        subscriptions.clear()
        requestHandler.unsubscribe()
        recyclerView.removeOnScrollListener(scrollListener)
    }

    override fun onEndReached() {
        // Ignores end-of-list while a page is loading, so continued scrolling does not queue
        // duplicate page requests.
        if (scrollListener.isLocked) {
            return
        }
        requestHandler.loadNextPage()
    }

    override fun onEventClicked(eventId: String, position: Int) {
        // Opens the event inside the current activity; if the transaction throws
        // IllegalStateException, it falls back to starting EntityLoaderActivity. The analytics
        // event below is sent in either case.
        try {
            baseActivity
                    .addSingleFragmentTransaction(EventLoaderFragment.newInstance(eventId))
                    .commit()
        } catch (e: IllegalStateException) {
            L.trace(e)
            startActivity(EntityLoaderActivity.buildIntentForEvent(activity, eventId))
        }

        val analyticsBundle = Bundle()
        analyticsBundle.putString("event_id", eventId)
        analyticsBundle.putInt("num_rows", adapter.itemCount)
        analyticsBundle.putInt("row_num", position)
        analyticsRepository.sendUkEvent("tap_table_row - your_concerts_your_artists", analyticsBundle)
    }

    override fun emptyLeftButtonClicked() {
        analyticsRepository.sendUkEvent("tap_button_more_artists - view_your_concerts_your_artist")
        startActivity(ArtistSearchRecommendationActivity.buildIntentWithoutTransition(activity))
    }

    override fun emptyRightButtonClicked() {
        analyticsRepository.sendUkEvent("tap_button_more_locations - view_your_concerts_your_artists")
        startActivity(TrackedLocationsActivity.buildIntent(activity))
    }

    /**
     * Removes the tutorial card and writes the remaining items back into the current page, so a
     * later bindPage of that page does not show the card again. The dismissal is then persisted
     * and a TabSwitcher host is moved to tab index 2.
     */
    override fun onSeeArtistsClicked(itemPosition: Int) {
        analyticsRepository.sendUkEvent("tap_tutorial_button_see_artists - view_your_concerts_your_artist")
        adapter.removeItem(itemPosition)
        val page: Page = requestHandler.currentPage
        page.setViewModels(adapter.items)
        userRepository.setArtistTutorialDismissedAsync()
        if (activity is TabSwitcher) {
            (activity as TabSwitcher).switchToTab(2)
        }
    }

    override fun onDismissClicked(itemPosition: Int) {
        // A stale view holder reports NO_POSITION once its row is gone, and removing at that
        // position would fail, so the click is dropped.
        if (itemPosition == RecyclerView.NO_POSITION) {
            return
        }
        analyticsRepository.sendUkEvent("tap_tutorial_button_dismiss - view_your_concerts_your_artists")
        adapter.removeItem(itemPosition)
        val page: Page = requestHandler.currentPage
        page.setViewModels(adapter.items)

        userRepository.setArtistTutorialDismissedAsync()
    }

    /**
     * Replaces the adapter contents with the page's full view model list and redraws everything.
     * It then logs the event count and whether the tutorial card is present under two analytics
     * names, on every bind including the one in onActivityCreated.
     */
    private fun bindPage(page: Page) {
        adapter.setItems(page.viewModels)
        adapter.notifyDataSetChanged()
        val analyticsBundle = Bundle()
        analyticsBundle.putInt("num_events", adapter.getItemCount(EventsCalendarAdapter.ViewModelType.EVENT))
        analyticsBundle.putBoolean("tutorial_card_shown", adapter.hasArtistTutorialCard())
        analyticsRepository.sendUkEvent("browse - your_concerts_your_artists", analyticsBundle)
        analyticsRepository.sendFirebaseEvent("browse__view_your_concerts", analyticsBundle)
    }

    private fun sendAnalyticsLoadMoreEvents() {
        analyticsRepository.sendUkEvent("tap_button_load_more - your_concerts_your_artists")
    }

    /**
     * Returns true when the list is null or when no entry's createdAt is after now minus 30 days.
     * Entries created 45 and 31 days ago both fall before the cutoff, so the result is true; one
     * created 10 days ago makes it false. An empty list also gives true.
     */
    private fun hasntMarkedAttendanceInLast30Days(attendanceCalendar: List<CalendarEntry>?): Boolean {
        if (attendanceCalendar == null) {
            return true
        }

        val lastMonth = OffsetDateTime.now().minusDays(30)
        val attendedRecently = ArrayList<CalendarEntry>()
        for (c in attendanceCalendar) {
            if (c.createdAt().isAfter(lastMonth)) {
                attendedRecently.add(c)
            }
        }

        return attendedRecently.isEmpty()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This maps a page index to view models for that page of the tracked-artist calendar, loaded
     * on the shared io scheduler.
     */
    private class Request internal constructor(
            private val userRepository: UserRepository,
            private val adapter: EventsCalendarAdapter,
            private val scrollListener: EndlessScrollListener) : Func1<Int, Observable<List<ViewModel>>> {
        private val scheduler: Scheduler
        private val handler: Handler

        init {
            // The no-argument Handler binds to the looper of the constructing thread; Request is
            // built in onResume on the main thread, so the posted adapter updates run there.
            this.handler = Handler()
            this.scheduler = Schedulers.io()
        }

        /**
         * Fetches one page of the tracked-artist calendar and maps it to view models. Whether the
         * tutorial card is included depends on the dismissal flag read when call runs. Subscribing
         * locks the scroll listener and shows progress. Termination and unsubscription both call
         * hideProgress, so the lock is released whether the load finishes, fails or is cancelled
         * by onPause.
         */
        override fun call(pageIndex: Int): Observable<List<ViewModel>> {
            val observable: Observable<PagedResults<CalendarEntriesResults>> = userRepository.getTrackedArtistCalendar(UserRepository.ME, pageIndex)
            val toViewModels: Func1<PagedResults<CalendarEntriesResults>, Observable<List<ViewModel>>> =
                    EventsCalendarAdapter.concertsCalendarEntryToViewModels(userRepository.hasDismissedArtistTutorial())
            // Fails fast with this message if the repository returned no observable.
            Preconditions.checkNotNull(observable, "Provided calendar type is not supported")
            return observable
                    .concatMap(toViewModels)
                    .compose(RxUtils.applySchedulers(scheduler))
                    .doOnSubscribe(Action0 { showProgress() })
                    .doOnUnsubscribe(Action0 { hideProgress() })
                    .doOnTerminate(Action0 { hideProgress() })
        }

        /**
         * The lock is set right away so that refresh and onEndReached see it immediately, while
         * the adapter change is posted because this can run off the main thread.
         */
        private fun showProgress() {
            scrollListener.lock()
            handler.post { adapter.showProgress() }
        }

        private fun hideProgress() {
            scrollListener.unlock()
            handler.post { adapter.hideProgress() }
        }
    }

    companion object {

        fun newInstance(): ArtistEventCalendarFragment {
            return ArtistEventCalendarFragment()
        }
    }
}
