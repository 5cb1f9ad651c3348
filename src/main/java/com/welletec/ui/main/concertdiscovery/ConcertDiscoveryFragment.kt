/*
 * Builds the concert discovery screen from seven per-user repository requests: live streams, top
 * picks, tracked artists' events, recently added, artist-based recommendations, trending events
 * and attendances. Each request becomes a cached, published ConnectableObservable. All seven are
 * zipped into one ConcertDiscoveryRecommendations that the adapter renders. On pause the
 * observables are stored in observableMemory under string keys, and the next subscribe restores
 * them, so a resumed screen reuses results unless the refresh flag says otherwise. Card taps
 * navigate and send analytics, while attendance toggles run on a single-thread scheduler and
 * revert the view model if the request fails.
 */
package com.welletec.ui.main.concertdiscovery

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import com.google.gson.Gson
import com.welletec.R
import com.welletec.model.CalendarEntriesResults
import com.welletec.model.CalendarEntry
import com.welletec.model.EventsResults
import com.welletec.model.LiveStreamConcertsResults
import com.welletec.model.PagedResults
import com.welletec.model.RecommendedArtistEventsResults
import com.welletec.model.TopPicksResults
import com.welletec.model.TrackingResults
import com.welletec.model.TrendingInXEventsResults
import com.welletec.repository.AnalyticsRepository
import com.welletec.repository.UserRepository
import com.welletec.repository.source.network.ErrorHandler
import com.welletec.repository.source.network.RetrofitError
import com.welletec.ui.artistsearchrecommendation.ArtistSearchRecommendationActivity
import com.welletec.ui.entityloader.EntityLoaderActivity
import com.welletec.ui.entityloader.EventLoaderFragment
import com.welletec.ui.main.ActionsEmptyViewHolder
import com.welletec.ui.main.BrowseAnalyticsManager
import com.welletec.ui.main.MainActivityComponent
import com.welletec.ui.main.eventscalendar.ArtistEventsCalendarActivity
import com.welletec.ui.shared.BaseFragment
import com.welletec.ui.shared.rx.RxUtils
import com.welletec.ui.shared.rx.SilentOAuthObserver
import com.welletec.ui.shared.widget.AttendanceMarkedFeedbackSnackbar
import com.welletec.ui.trackedlocations.TrackedLocationsActivity
import com.welletec.utils.L
import com.welletec.utils.Optional
import com.welletec.utils.RefreshViewFlagHolder

import java.util.concurrent.Executors

import javax.inject.Inject

import org.threeten.bp.OffsetDateTime

import rx.Observable
import rx.observables.ConnectableObservable
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Acts as the listener for every adapter callback (empty-state buttons, education card dismissal,
 * event taps, attendance taps, see-all link), so the adapter receives this fragment in several
 * roles.
 */
class ConcertDiscoveryFragment : BaseFragment(), ActionsEmptyViewHolder.ButtonClickListener,
    ConcertDiscoveryEducationCardViewHolder.DismissEducationCardClickListener,
    EventRecommendationsAdapter.RecommendedEventAttendanceClickListener,
    EventRecommendationsAdapter.RecommendedEventClickListener, HeaderViewHolder.SeeAllLinkClickListener {

    /**
     * Created in onActivityCreated; onResume, refresh and subscribe all use it, so they depend on
     * that having run first.
     */
    lateinit var adapter: ConcertDiscoveryAdapter
    // Attendance updates are run one after another on a dedicated thread
    private val attendanceScheduler = Schedulers.from(Executors.newSingleThreadExecutor())
    /**
     * Holds the zip subscription, the attendance analytics subscription, the seven connect()
     * handles and any pending attendance updates; clearing it in onPause or at the start of
     * subscribe unsubscribes all of them together.
     */
    private lateinit var subscriptions: CompositeSubscription

    /**
     * Assigned on every subscribe by the matching restoreOrCreate method, either from
     * observableMemory or as a new request chain, and saved back to observableMemory in onPause
     * under the same key.
     */
    private lateinit var liveStreamsObservable: ConnectableObservable<Optional<LiveStreamConcertsResults>>
    private lateinit var topPicksObservable: ConnectableObservable<Optional<TopPicksResults>>
    private lateinit var trackedArtistEventsObservable: ConnectableObservable<Optional<CalendarEntriesResults>>
    private lateinit var recentlyAddedEventsObservable: ConnectableObservable<Optional<EventsResults>>
    private lateinit var artistRecommendedEventsObservable: ConnectableObservable<Optional<RecommendedArtistEventsResults>>
    private lateinit var trendingEventsObservable: ConnectableObservable<Optional<TrendingInXEventsResults>>
    private lateinit var attendancesObservable: ConnectableObservable<Optional<CalendarEntriesResults>>

    /**
     * The injected fields are only set once the Dagger component injects in onActivityCreated;
     * they must not be used before that.
     */
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var browseAnalyticsManager: BrowseAnalyticsManager
    @Inject
    lateinit var analyticsRepository: AnalyticsRepository
    @Inject
    lateinit var refreshViewFlagHolder: RefreshViewFlagHolder
    /**
     * Bound by ButterKnife in onCreateView; the snackbars are also anchored to this view.
     */
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    /**
     * Holds only the most recently shown snackbar; showError and showAttendanceFeedback overwrite
     * it.
     */
    lateinit var snackbar: Snackbar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated unattached (false) because the fragment manager adds the returned
        // view itself.
        val view = inflater.inflate(R.layout.fragment_concert_discovery, container, false)
        ButterKnife.bind(this, view)
        val manager = LinearLayoutManager(activity)
        recyclerView.layoutManager = manager
        return view
    }

    /**
     * Runs injection first because the adapter setup and later lifecycle calls use the injected
     * repositories and managers.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        DaggerConcertDiscoveryFragmentComponent.builder()
            .mainActivityComponent(activityComponent as MainActivityComponent)
            .build()
            .inject(this)
        subscriptions = CompositeSubscription()

        // The activity!! assertion throws if the fragment is not attached at this point.
        adapter = ConcertDiscoveryAdapter(this, this, this, activity!!.baseContext)
        adapter.setEmptyButtonClickListener(this)
        adapter.setSeeAllLinkClickListener(this)

        recyclerView.adapter = adapter

        // Carousel scroll offsets are kept across recreation as a Gson JSON string of a
        // SparseIntArray, written in onSaveInstanceState under the same key.
        if (savedInstanceState?.get("carousel_scroll_state") != null) {
            val scrollPositionList = Gson().fromJson(
                savedInstanceState.get("carousel_scroll_state") as String,
                SparseIntArray::class.java
            )
            adapter.setScrollPositionList(scrollPositionList)
        }
    }

    /**
     * Each resume rebuilds the subscriptions, because onPause cleared them; the data itself may
     * come from the stored observables.
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun onPause() {
        super.onPause()
        // Clearing first unsubscribes the observers and connections, then the observables
        // themselves are stored so subscribe can pick them up again via peek.
        subscriptions.clear()
        observableMemory.save("live_stream_concerts", liveStreamsObservable)
        observableMemory.save("top_picks", topPicksObservable)
        observableMemory.save("your_tracked_artists_events", trackedArtistEventsObservable)
        observableMemory.save("recently_added_events", recentlyAddedEventsObservable)
        observableMemory.save("trending_events", trendingEventsObservable)
        observableMemory.save("because_you_like_events", artistRecommendedEventsObservable)
        observableMemory.save("attendances", attendancesObservable)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Serialised as JSON so the per-carousel positions fit into a single Bundle string.
        val scrollState = adapter.getScrollPositionList()
        outState.putString("carousel_scroll_state", Gson().toJson(scrollState))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * When the flag for this screen is set, every stored observable is dropped so subscribe builds
     * new requests; otherwise it resubscribes to the stored ones.
     */
    fun refresh() {
        val shouldRefresh = refreshViewFlagHolder.getAndDisable(RefreshViewFlagHolder.Key.CONCERT_DISCOVERY)

        if (shouldRefresh) {
            observableMemory.remove("live_stream_concerts")
            observableMemory.remove("top_picks")
            observableMemory.remove("your_tracked_artists_events")
            observableMemory.remove("recently_added_events")
            observableMemory.remove("trending_events")
            observableMemory.remove("because_you_like_events")
            observableMemory.remove("attendances")
            // Index 0 is the same slot that setBrowseAnalyticsEvent fills with setProperties, so
            // stale carousel counts are removed before new data arrives.
            browseAnalyticsManager.clearProperties(0)
            // Scroll positions, items and the list position are all reset so no old carousel state
            // shows over the fresh load.
            adapter.clearScrollPositionList()
            adapter.clearItems()
            adapter.notifyDataSetChanged()
            recyclerView.scrollToPosition(0)
        }

        subscribe()
    }

    /**
     * Subscribers must be attached before any connect() call below: publish() does not replay to
     * late subscribers, so attaching after connecting could miss the single result.
     */
    fun subscribe() {
        subscriptions.clear()
        adapter.showProgress()

        restoreOrCreateLiveStreamObservable()
        restoreOrCreateTopPicksObservable()
        restoreOrCreateTrackedArtistEventsObservable()
        restoreOrCreateRecentlyAddedEvenyObservable()
        restoreOrCreateArtistRecommendedEventsObservable()
        restoreOrCreateTrendingEventsObservable()
        restoreOrCreateAttendancesObservable()

        // zip waits for one item from each of the seven sources before building the
        // recommendations, so one slow request delays the whole screen and any single error goes
        // to onError.
        val recommendations = Observable.zip(
            liveStreamsObservable,
            topPicksObservable,
            trackedArtistEventsObservable,
            recentlyAddedEventsObservable,
            artistRecommendedEventsObservable,
            trendingEventsObservable,
            attendancesObservable,
            { optionalLiveStreams,
                optionalTopPicks,
                optionalTrackedArtistEvents,
                optionalRecentlyAddedEvents,
                optionalArtistRecommendedEvents,
                optionalTrendingEvents,
                optionalAttendances ->
                ConcertDiscoveryRecommendations(
                    optionalLiveStreams.get(),
                    optionalTopPicks.get(),
                    optionalTrackedArtistEvents.get().calendarEntries(),
                    optionalRecentlyAddedEvents.get(),
                    optionalTrendingEvents.get(),
                    optionalArtistRecommendedEvents.get().recommendations(),
                    optionalAttendances.get()
                )
            }).subscribe(object : SilentOAuthObserver<ConcertDiscoveryRecommendations>(fragmentManager) {
            override fun onNext(recs: ConcertDiscoveryRecommendations) {
                super.onNext(recs)
                // The education card visibility is read from userRepository each time data
                // arrives, so a dismissal persisted earlier stays hidden.
                adapter.setDiscoveryData(recs, userRepository.hasDismissedDiscoveryEducationCard())
                setBrowseAnalyticsEvent(recs)
                adapter.hideProgress()
            }

            // Any failure in one of the seven requests replaces the whole screen with the empty
            // state rather than showing partial carousels.
            override fun onError(error: Throwable) {
                super.onError(error)
                ErrorHandler.logException(error)
                adapter.hideProgress()
                adapter.setEmptyScreenExperience()
            }
        })
        subscriptions.add(recommendations)

        // A second subscriber to the same published attendances source shares its single upstream
        // request with the zip above.
        subscriptions.add(attendancesObservable.subscribe(object : SilentOAuthObserver<Optional<CalendarEntriesResults>>(fragmentManager) {
            override fun onNext(results: Optional<CalendarEntriesResults>) {
                super.onNext(results)
                val attendanceCalendar = results.get().calendarEntries()
                // Reports the empty-plans analytics event when the user has no attendance created
                // within the last 30 days.
                if (hasntMarkedAttendanceInLast30Days(attendanceCalendar)) {
                    analyticsRepository.sendFirebaseEvent(
                        "view_your_concerts__plans_empty",
                        Bundle()
                    )
                }
            }
        }))
        // Each connect() starts its upstream request. The returned handles go into subscriptions,
        // so clear() disconnects them.
        subscriptions.add(liveStreamsObservable.connect())
        subscriptions.add(topPicksObservable.connect())
        subscriptions.add(trackedArtistEventsObservable.connect())
        subscriptions.add(recentlyAddedEventsObservable.connect())
        subscriptions.add(artistRecommendedEventsObservable.connect())
        subscriptions.add(trendingEventsObservable.connect())
        subscriptions.add(attendancesObservable.connect())
    }

    /**
     * Tap analytics are sent before navigation. If the fragment transaction cannot be committed
     * and throws IllegalStateException, the event is opened in EntityLoaderActivity instead.
     */
    override fun onRecommendedLiveStreamConcertClicked(viewModel: RecommendedLiveStreamConcertViewModel, position: Int) {
        val eventId = viewModel.event.id()
        val recommendationType = recommendationTypeAnalyticProperty(viewModel.recType)

        sendEventCardTapAnalytics(recommendationType, position)

        try {
            baseActivity
                .addSingleFragmentTransaction(EventLoaderFragment.newInstance(eventId))
                .commit()
        } catch (e: IllegalStateException) {
            L.trace(e)
            startActivity(EntityLoaderActivity.buildIntentForEvent(activity, eventId))
        }
    }

    /**
     * Same flow as the live stream tap: analytics, then a fragment transaction with an activity
     * fallback on IllegalStateException.
     */
    override fun onRecommendedEventClicked(viewModel: RecommendedEventViewModel, position: Int) {
        val eventId = viewModel.event.id()
        val recommendationType = recommendationTypeAnalyticProperty(viewModel.recType)

        sendEventCardTapAnalytics(recommendationType, position)

        try {
            baseActivity
                .addSingleFragmentTransaction(EventLoaderFragment.newInstance(eventId))
                .commit()
        } catch (e: IllegalStateException) {
            L.trace(e)
            startActivity(EntityLoaderActivity.buildIntentForEvent(activity, eventId))
        }
    }

    /**
     * One bundle carries the carousel name and card position to both analytics channels, each
     * under its own event name.
     */
    private fun sendEventCardTapAnalytics(recommendationType: String, position: Int) {
        val data = Bundle()
        data.putInt("discovery_carousel_card_position", position)
        data.putString("discovery_carousel_name", recommendationType)
        analyticsRepository.sendEvent("tap - discovery_event", data)
        analyticsRepository.sendFirebaseEvent("tap__discovery_event", data)
    }

    /**
     * Only marking attendance sends analytics and sets the "i_might_go" status; unmarking deletes
     * the attendance instead.
     */
    override fun onRecommendedEventAttendanceClicked(viewModel: RecommendedEventViewModel, isAttending: Boolean, position: Int) {
        val eventId = viewModel.event.id()
        val observable = if (isAttending) {
            val recommendationType = recommendationTypeAnalyticProperty(viewModel.recType)
            val data = Bundle()
            data.putInt("discovery_carousel_card_position", position)
            data.putString("discovery_carousel_name", recommendationType)
            analyticsRepository.sendEvent("tap_button_attendance - concert_discovery", data)
            analyticsRepository.sendFirebaseEvent("tap_button_attendance__concert_discovery", data)
            userRepository.updateAttendance(":me", eventId, "i_might_go")
        } else {
            userRepository.deleteAttendance(":me", eventId)
        }
        // Running on attendanceScheduler queues rapid toggles of the same event in tap order.
        val attendance = observable
            .compose(RxUtils.applySchedulers(attendanceScheduler))
            .doOnNext {
                // Feedback appears only for a successful mark, never for an unmark.
                if (isAttending) {
                    showAttendanceFeedback()
                }
            }
            .doOnError {
                // A network failure shows the no-connection message; any other kind of error shows
                // the generic message.
                val message = if (RetrofitError.getKind(it) === RetrofitError.Kind.NETWORK)
                    R.string.no_connection
                else
                    R.string.error_occurred
                showError(message)
                // The view model was already flipped optimistically below, so on error it is
                // toggled back and the list redrawn to match the server state.
                viewModel.toggleTracking()
                adapter.notifyDataSetChanged()
            }
            .subscribe(SilentOAuthObserver<PagedResults<TrackingResults>>(fragmentManager))
        // Kept in subscriptions so a pending update is cancelled when the fragment pauses or
        // resubscribes.
        subscriptions.add(attendance)
        // Set right after subscribing, so the card shows the new state before the request
        // completes.
        viewModel.isAttending = isAttending
    }

    override fun emptyLeftButtonClicked() {
        // The left empty-state button leads to artist search and recommendations, the right one to
        // tracked locations.
        startActivity(ArtistSearchRecommendationActivity.buildIntentWithoutTransition(activity))
    }

    override fun emptyRightButtonClicked() {
        startActivity(TrackedLocationsActivity.buildIntent(activity))
    }

    override fun seeAllLinkClicked() {
        analyticsRepository.sendEvent(
            "tap - view_all_your_artists_events"
        )
        analyticsRepository.sendFirebaseEvent(
            "tap__view_all_your_artists_events",
            Bundle()
        )
        // Sends analytics on both channels before opening the full tracked-artists calendar.
        startActivity(ArtistEventsCalendarActivity.buildIntent(activity!!.baseContext))
    }

    override fun dismissEducationCardButtonClicked(position: Int) {
        // NO_POSITION means the holder is no longer bound to an adapter position, so nothing is
        // removed.
        if (position == RecyclerView.NO_POSITION) return
        // The card is removed locally at once, and the dismissal is persisted without waiting for
        // it to finish.
        adapter.removeItem(position)
        userRepository.setDiscoveryEducationCardDismissedAsync()
        analyticsRepository.sendEvent(
            "tap_dismiss_button - attendance_education_card"
        )
    }

    /**
     * Returns true for an empty list, or when no entry's createdAt is after now minus 30 days.
     * Example: one entry created 10 days ago gives false; entries created 40 and 60 days ago give
     * true. An entry exactly 30 days old does not count because isAfter is strict.
     */
    private fun hasntMarkedAttendanceInLast30Days(attendanceCalendar: List<CalendarEntry>): Boolean {
        if (attendanceCalendar.isEmpty()) return true

        val min30days = OffsetDateTime.now().minusDays(30)
        val list = mutableListOf<CalendarEntry>()

        for (entry in attendanceCalendar) {
            if (entry.createdAt().isAfter(min30days)) {
                list.add(entry)
            }
        }

        return list.isEmpty()
    }

    /**
     * Counts the carousels that have at least one item and records their sizes. Example: 5 live
     * streams, no top picks, 3 tracked artist events, nothing recently added or trending, and
     * artist lists of sizes 4, 0 and 2 give 4 visible carousels. The keys written are
     * live_stream_concerts_count=5, your_tracked_artists_count=3, because_you_like_count_1=4 and
     * because_you_like_count_3=2.
     */
    private fun setBrowseAnalyticsEvent(recommendedEvents: ConcertDiscoveryRecommendations) {
        val recEvents = Bundle()
        val liveStreams = recommendedEvents.liveStreamConcerts
        val topPicks = recommendedEvents.topPicks
        val trackedArtistEventRecs = recommendedEvents.trackedArtistEventRecommendations
        val recentlyAdded = recommendedEvents.recentlyAddedEvents
        // Trending recommendations are a pair, and only the second element, the list, is counted.
        val trendingRecs = recommendedEvents.trendingEventRecommendations.second
        val trendingArtistRecs =
            recommendedEvents.eventRecommendationsByArtistList.map { it.second }
        var visibleCards = 0

        if (liveStreams.isNotEmpty()) {
            visibleCards += 1
            recEvents.putInt("live_stream_concerts_count", liveStreams.size)
        }

        if (topPicks.isNotEmpty()) {
            visibleCards += 1
            recEvents.putInt("top_picks_count", topPicks.size)
        }

        if (trackedArtistEventRecs.isNotEmpty()) {
            visibleCards += 1
            recEvents.putInt("your_tracked_artists_count", trackedArtistEventRecs.size)
        }

        if (recentlyAdded.isNotEmpty()) {
            visibleCards += 1
            recEvents.putInt("recently_added_events_count", recentlyAdded.size)
        }

        if (trendingRecs.isNotEmpty()) {
            visibleCards += 1
            recEvents.putInt("trending_concerts_count", trendingRecs.size)
        }

        // The list index decides the key number, so an empty list leaves a gap. A list at index 3
        // or beyond still adds to visibleCards but writes no count key.
        trendingArtistRecs.forEachIndexed { index, artistRecs ->
            if (artistRecs.isNotEmpty()) {
                visibleCards += 1
                when (index) {
                    0 -> recEvents.putInt(
                        "because_you_like_count_1", artistRecs.size)
                    1 -> recEvents.putInt(
                        "because_you_like_count_2", artistRecs.size)
                    2 -> recEvents.putInt(
                        "because_you_like_count_3", artistRecs.size)
                }
            }
        }

        recEvents.putInt("concert_discovery_visible_carousels", visibleCards)
        // Recorded as the inverse of the dismissal flag, so true means the education card is
        // shown.
        recEvents.putBoolean("view_attendance_education_card", !userRepository.hasDismissedDiscoveryEducationCard())

        browseAnalyticsManager.setProperties(
            0,
            recEvents
        )
    }

    /**
     * Maps the adapter's recommendation view type to the carousel name used in analytics. A null
     * or unlisted type gives an empty string.
     */
    private fun recommendationTypeAnalyticProperty(recommendationType: Int?): String {
        return when (recommendationType) {
            ConcertDiscoveryAdapter.VM_EVENT_RECOMMENDATIONS_LIVE_STREAM -> "live_stream_concerts"
            ConcertDiscoveryAdapter.VM_EVENT_RECOMMENDATIONS_TOP_PICKS -> "top_picks"
            ConcertDiscoveryAdapter.VM_EVENT_RECOMMENDATIONS_TRACKED_ARTIST_EVENTS -> "your_tracked_artists_events"
            ConcertDiscoveryAdapter.VM_EVENT_RECOMMENDATIONS_RECENTLY_ADDED -> "recently_added_events"
            ConcertDiscoveryAdapter.VM_EVENT_RECOMMENDATIONS_ARTIST_1 -> "because_you_like_events_1"
            ConcertDiscoveryAdapter.VM_EVENT_RECOMMENDATIONS_ARTIST_2 -> "because_you_like_events_2"
            ConcertDiscoveryAdapter.VM_EVENT_RECOMMENDATIONS_ARTIST_3 -> "because_you_like_events_3"
            ConcertDiscoveryAdapter.VM_EVENT_RECOMMENDATIONS_TRENDING -> "trending_events"
            else -> ""
        }
    }

    /**
     * Each restoreOrCreate method follows this pattern: reuse the stored observable when peek
     * finds one, or else build a chain. The chain normalises the response, wraps it in Optional,
     * applies the schedulers, caches the result and publishes it. Because cache sits under
     * publish, connecting a restored observable again replays the cached value instead of issuing
     * a new request.
     */
    private fun restoreOrCreateLiveStreamObservable() {
        val cachedValue = observableMemory.peek<Optional<LiveStreamConcertsResults>>("live_stream_concerts")
        if (cachedValue != null) {
            // The stored value comes back untyped and is cast to the type saved under this key in
            // onPause.
            liveStreamsObservable = cachedValue as ConnectableObservable<Optional<LiveStreamConcertsResults>>
        } else {
            liveStreamsObservable = userRepository.getLiveStreamConcerts(":me")
                .concatMap { value ->
                    val data = value.resultsPage().results() as LiveStreamConcertsResults
                    // An empty events list is replaced by a fresh result with an empty list, so
                    // the zip always receives a non-empty Optional.
                    if (data.events().isNotEmpty()) {
                        Observable.just(data)
                    } else {
                        val result = LiveStreamConcertsResults()
                        result.setEvents(emptyList())
                        Observable.just(result)
                    }
                }
                .compose(RxUtils.toOptional())
                .compose(RxUtils.applySchedulers())
                .cache()
                .publish()
        }
    }

    private fun restoreOrCreateTopPicksObservable() {
        val cachedValue = observableMemory.peek<Optional<TopPicksResults>>("top_picks")
        if (cachedValue != null) {
            topPicksObservable = cachedValue as ConnectableObservable<Optional<TopPicksResults>>
        } else {
            // When top picks are null, a new TopPicksResults with null top picks is emitted in
            // place of the response object.
            topPicksObservable = userRepository.getTopPicks(":me")
                .concatMap { value ->
                    val data = value.resultsPage().results() as TopPicksResults
                    if (data.topPicks() != null) {
                        Observable.just(data)
                    } else {
                        val result = TopPicksResults()
                        result.setTopPicks(null)
                        Observable.just(result)
                    }
                }
                .compose(RxUtils.toOptional())
                .compose(RxUtils.applySchedulers())
                .cache()
                .publish()
        }
    }

    private fun restoreOrCreateTrackedArtistEventsObservable() {
        val cachedValue = observableMemory.peek<Optional<CalendarEntriesResults>>("your_tracked_artists_events")
        if (cachedValue != null) {
            trackedArtistEventsObservable = cachedValue as ConnectableObservable<Optional<CalendarEntriesResults>>
        } else {
            // Requests the first page of the tracked artists' calendar only. A null entries list
            // becomes an empty one, so the zip lambda can call calendarEntries() safely.
            trackedArtistEventsObservable = userRepository.getTrackedArtistCalendar(":me", 1)
                .concatMap { value ->
                    val data = value.resultsPage().results() as CalendarEntriesResults
                    if (data.calendarEntries() != null) {
                        Observable.just(data)
                    } else {
                        val result = CalendarEntriesResults()
                        result.setCalendarEntries(emptyList())
                        Observable.just(result)
                    }
                }
                .compose(RxUtils.toOptional())
                .compose(RxUtils.applySchedulers())
                .cache()
                .publish()
        }
    }

    private fun restoreOrCreateRecentlyAddedEvenyObservable() {
        val cachedValue = observableMemory.peek<Optional<EventsResults>>("recently_added_events")
        if (cachedValue != null) {
            recentlyAddedEventsObservable = cachedValue as ConnectableObservable<Optional<EventsResults>>
        } else {
            // A null events list becomes an empty list before being wrapped in Optional.
            recentlyAddedEventsObservable = userRepository.getRecentlyAddedEvents(":me")
                .concatMap { value ->
                    val data = value.resultsPage().results() as EventsResults
                    if (data.events() != null) {
                        Observable.just(data)
                    } else {
                        val result = EventsResults()
                        result.setEvents(emptyList())
                        Observable.just(result)
                    }
                }
                .compose(RxUtils.toOptional())
                .compose(RxUtils.applySchedulers())
                .cache()
                .publish()
        }
    }

    private fun restoreOrCreateTrendingEventsObservable() {
        val cachedValue = observableMemory.peek<Optional<TrendingInXEventsResults>>("trending_events")
        if (cachedValue != null) {
            trendingEventsObservable = cachedValue as ConnectableObservable<Optional<TrendingInXEventsResults>>
        } else {
            // A null events list becomes an empty list, so the trending carousel can still be
            // counted and rendered.
            trendingEventsObservable = userRepository.getTrendingEvents(":me")
                .concatMap { value ->
                    val data = value.resultsPage().results() as TrendingInXEventsResults
                    if (data.events() != null) {
                        Observable.just(data)
                    } else {
                        val result = TrendingInXEventsResults()
                        result.setEvents(emptyList())
                        Observable.just(result)
                    }
                }
                .compose(RxUtils.toOptional())
                .compose(RxUtils.applySchedulers())
                .cache()
                .publish()
        }
    }

    private fun restoreOrCreateArtistRecommendedEventsObservable() {
        val cachedValue = observableMemory.peek<Optional<RecommendedArtistEventsResults>>("because_you_like_events")
        if (cachedValue != null) {
            artistRecommendedEventsObservable = cachedValue as ConnectableObservable<Optional<RecommendedArtistEventsResults>>
        } else {
            // A null recommendations list becomes an empty list, because the zip lambda passes
            // recommendations() straight through.
            artistRecommendedEventsObservable = userRepository.getArtistRecommendedEvents(":me")
                .concatMap { value ->
                    val data = value.resultsPage().results() as RecommendedArtistEventsResults
                    if (data.recommendations() != null) {
                        Observable.just(data)
                    } else {
                        val result = RecommendedArtistEventsResults()
                        result.setRecommendations(emptyList())
                        Observable.just(result)
                    }
                }
                .compose(RxUtils.toOptional())
                .compose(RxUtils.applySchedulers())
                .cache()
                .publish()
        }
    }

    private fun restoreOrCreateAttendancesObservable() {
        val cachedValue = observableMemory.peek<Optional<CalendarEntriesResults>>("attendances")
        if (cachedValue != null) {
            attendancesObservable = cachedValue as ConnectableObservable<Optional<CalendarEntriesResults>>
        } else {
            // Requests the first page of attendances. This one observable feeds both the zip and
            // the 30-day analytics check, so normalising null entries here keeps both subscribers
            // working.
            attendancesObservable = userRepository.getAttendanceCalendar(":me", 1)
                .concatMap { value ->
                    val data = value.resultsPage().results() as CalendarEntriesResults
                    if (data.calendarEntries() != null) {
                        Observable.just(data)
                    } else {
                        val result = CalendarEntriesResults()
                        result.setCalendarEntries(emptyList())
                        Observable.just(result)
                    }
                }
                .compose(RxUtils.toOptional())
                .compose(RxUtils.applySchedulers())
                .cache()
                .publish()
        }
    }

    /**
     * The callback forwards the dismissal to the base class using the snackbar stored in the
     * field, which may already be a newer one.
     */
    private fun showError(message: Int) {
        snackbar = Snackbar.make(recyclerView, message, Snackbar.LENGTH_LONG)
        snackbar.show()
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(snackbar: Snackbar?, event: Int) {
                super.onDismissed(this@ConcertDiscoveryFragment.snackbar, event)
            }
        })
    }

    /**
     * Uses the same field and callback pattern as showError, so showing feedback replaces the
     * stored reference to any earlier snackbar.
     */
    private fun showAttendanceFeedback() {
        snackbar = AttendanceMarkedFeedbackSnackbar.make(recyclerView)
        snackbar.show()
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(snackbar: Snackbar?, event: Int) {
                super.onDismissed(this@ConcertDiscoveryFragment.snackbar, event)
            }
        })
    }

    companion object {
        /**
         * Creates a fragment with no arguments; all state comes from injection, observableMemory
         * and the saved scroll positions.
         */
        fun newInstance(): ConcertDiscoveryFragment {
            return ConcertDiscoveryFragment()
        }
    }
}
