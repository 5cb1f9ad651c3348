/*
 * Feeds a RecyclerView with a list of ViewModel rows: section headers, horizontal event carousels,
 * an education card, an empty-state card and a trailing loader. setDiscoveryData rebuilds the
 * whole list in a fixed section order from a ConcertDiscoveryRecommendations object and calls
 * notifyDataSetChanged once. onCreateViewHolder and onBindViewHolder then map each row's type to a
 * holder. For a carousel row, they hand the row's events to one of eight child
 * EventRecommendationsAdapter instances kept for the adapter's lifetime. Carousel holders report
 * horizontal scrolling back through onCarouselScrolled, which records the position per carousel
 * type in positionList so that a rebound carousel returns to where it was.
 */
package com.welletec.ui.main.concertdiscovery

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.SparseIntArray
import android.view.ViewGroup

import com.welletec.R
import com.welletec.ui.main.ActionsEmptyViewHolder
import com.welletec.ui.main.ActionsEmptyViewModel
import com.welletec.ui.main.concertdiscovery.EventRecommendationsViewModel.Companion.toLiveStreamViewModel
import com.welletec.ui.main.concertdiscovery.EventRecommendationsViewModel.Companion.toViewModel
import com.welletec.ui.shared.adapter.LoaderViewHolder
import com.welletec.ui.shared.adapter.LoaderViewModel
import com.welletec.ui.shared.adapter.ViewHolder
import com.welletec.ui.shared.adapter.ViewModel
import com.welletec.utils.ListUtils
import com.welletec.utils.Objects

/**
 * Each carousel child adapter defaults to a new instance built from the same two click listeners,
 * so event clicks from any section reach the same handlers; context defaults to nContext, and
 * items defaults to a fresh empty list that this adapter mutates in place.
 */
class ConcertDiscoveryAdapter
(
    recommendedEventClickListener: EventRecommendationsAdapter.RecommendedEventClickListener,
    recommendedEventAttendanceClickListener: EventRecommendationsAdapter.RecommendedEventAttendanceClickListener,
    dismissEducationCardClickListener: ConcertDiscoveryEducationCardViewHolder.DismissEducationCardClickListener,
    nContext: Context,
    private val context: Context = nContext,
    private val items: ArrayList<ViewModel> = ArrayList(),
    private val loader: ViewModel = LoaderViewModel(VM_LOADER),
    private val liveStreamConcertsAdapter: EventRecommendationsAdapter = EventRecommendationsAdapter(recommendedEventClickListener, recommendedEventAttendanceClickListener),
    private val topPicksAdapter: EventRecommendationsAdapter = EventRecommendationsAdapter(recommendedEventClickListener, recommendedEventAttendanceClickListener),
    private val recentlyAddedEventsAdapter: EventRecommendationsAdapter = EventRecommendationsAdapter(recommendedEventClickListener, recommendedEventAttendanceClickListener),
    private val trackedArtistsEventRecommendationsAdapter: EventRecommendationsAdapter = EventRecommendationsAdapter(recommendedEventClickListener, recommendedEventAttendanceClickListener),
    private val trendingEventsAdapter: EventRecommendationsAdapter = EventRecommendationsAdapter(recommendedEventClickListener, recommendedEventAttendanceClickListener),
    private val artistRecommendedEvents1Adapter: EventRecommendationsAdapter = EventRecommendationsAdapter(recommendedEventClickListener, recommendedEventAttendanceClickListener),
    private val artistRecommendedEvents2Adapter: EventRecommendationsAdapter = EventRecommendationsAdapter(recommendedEventClickListener, recommendedEventAttendanceClickListener),
    private val artistRecommendedEvents3Adapter: EventRecommendationsAdapter = EventRecommendationsAdapter(recommendedEventClickListener, recommendedEventAttendanceClickListener),
    private val mDismissEducationCardClickListener: ConcertDiscoveryEducationCardViewHolder.DismissEducationCardClickListener = dismissEducationCardClickListener
) : RecyclerView.Adapter<ViewHolder>(), EventRecommendationsViewHolder.EventRecommendationsCarouselScrollListener {

    // Maps a carousel's recommendation type to a position in its horizontal list. A missing key
    // reads as 0 in initEventRecommendationsRecyclerView, so a carousel with no saved position
    // starts at its first item.
    private var positionList = SparseIntArray()
    // Both lateinit listeners must be set through their setters before a VM_HEADER or
    // VM_ACTIONS_EMPTY row is bound; otherwise reading them in onBindViewHolder throws
    // UninitializedPropertyAccessException.
    private lateinit var emptyButtonClickListener: ActionsEmptyViewHolder.ButtonClickListener
    private lateinit var seeAllLinkClickListener: HeaderViewHolder.SeeAllLinkClickListener

    // Row view types returned by getItemViewType. Values 0 to 7 each name one carousel section and
    // also serve as keys in positionList, while 8 to 12 are the non-carousel rows; the values must
    // stay distinct because onCreateViewHolder and onBindViewHolder branch on them.
    companion object {
        const val VM_LIVE_STREAM_HEADER = 12
        const val VM_EVENT_RECOMMENDATIONS_LIVE_STREAM = 0
        const val VM_EVENT_RECOMMENDATIONS_TOP_PICKS = 1
        const val VM_EVENT_RECOMMENDATIONS_TRACKED_ARTIST_EVENTS = 2
        const val VM_EVENT_RECOMMENDATIONS_RECENTLY_ADDED = 3
        const val VM_EVENT_RECOMMENDATIONS_ARTIST_1 = 4
        const val VM_EVENT_RECOMMENDATIONS_ARTIST_2 = 5
        const val VM_EVENT_RECOMMENDATIONS_ARTIST_3 = 6
        const val VM_EVENT_RECOMMENDATIONS_TRENDING = 7
        const val VM_HEADER = 8
        const val VM_ACTIONS_EMPTY = 9
        const val VM_LOADER = 10
        const val VM_CONCERT_DISCOVERY_EDUCATION_CARD = 11
    }

    fun getScrollPositionList(): SparseIntArray {
        return positionList
    }

    // Replaces the reference instead of copying it, so later scrolls write into the caller's
    // array; this lets a caller hand back a map it obtained earlier from getScrollPositionList.
    fun setScrollPositionList(positionsArray: SparseIntArray) {
        positionList = positionsArray
    }

    // Takes the fragment itself, which must implement ActionsEmptyViewHolder.ButtonClickListener
    // for this assignment to compile; the same holds for the see-all listener below.
    fun setEmptyButtonClickListener(emptyButtonClickListener: ConcertDiscoveryFragment) {
        this.emptyButtonClickListener = emptyButtonClickListener
    }

    fun setSeeAllLinkClickListener(seeAllLinkClickListener: ConcertDiscoveryFragment) {
        this.seeAllLinkClickListener = seeAllLinkClickListener
    }

    // Does not notify the RecyclerView; callers follow it with notifyDataSetChanged, as
    // setDiscoveryData and setEmptyScreenExperience do.
    fun clearItems() {
        items.clear()
    }

    fun clearScrollPositionList() {
        positionList.clear()
    }

    // Rebuilds the list from scratch in this order: live stream, top picks, tracked artists,
    // recently added, artist 1, artist 2, trending, artist 3. Each section adds a header row
    // followed by its carousel row and is skipped when its list is empty. Saved scroll positions
    // survive because only items is cleared.
    fun setDiscoveryData(recommendations: ConcertDiscoveryRecommendations, hasDismissedDiscoveryEducationCard: Boolean) {
        clearItems()

        // The live stream section uses its own untitled header view model and
        // toLiveStreamViewModel, which, unlike toViewModel, is not given attendanceEvents.
        if (recommendations.liveStreamConcerts.isNotEmpty()) {
            val liveStreamHeaderViewModel = LivestreamHeaderViewModel()
            val liveStreamViewModel = toLiveStreamViewModel(recommendations.liveStreamConcerts, VM_EVENT_RECOMMENDATIONS_LIVE_STREAM)

            items.add(liveStreamHeaderViewModel)
            items.add(liveStreamViewModel)

        }

        if (recommendations.topPicks.isNotEmpty()) {
            val title = context.getString(R.string.discovery_top_picks_header)
            val headerViewModel = HeaderViewModel(VM_EVENT_RECOMMENDATIONS_TOP_PICKS, title)
            val topPicksViewModel = toViewModel(recommendations.topPicks, recommendations.attendanceEvents, VM_EVENT_RECOMMENDATIONS_TOP_PICKS)
            items.add(headerViewModel)
            items.add(topPicksViewModel)
        }

        if (recommendations.trackedArtistEventRecommendations.isNotEmpty()) {
            // The education card goes to index 0, ahead of any live stream or top picks rows
            // already added, and only when tracked artist events exist and the card has not been
            // dismissed.
            if (!hasDismissedDiscoveryEducationCard) {
                items.add(0, ConcertDiscoveryEducationCardViewModel())
            }

            val title = context.getString(R.string.discovery_tracked_artists_header)
            val headerViewModel = HeaderViewModel(VM_EVENT_RECOMMENDATIONS_TRACKED_ARTIST_EVENTS, title)
            val trackedArtistEventRecommendationsViewModel = toViewModel(recommendations.trackedArtistEventRecommendations, recommendations.attendanceEvents, VM_EVENT_RECOMMENDATIONS_TRACKED_ARTIST_EVENTS)
            items.add(headerViewModel)
            items.add(trackedArtistEventRecommendationsViewModel)
        } else {
            // With no tracked artist events, this clears everything added so far, including live
            // stream and top picks, and leaves the empty-state row first. The sections below are
            // still appended after it, for example giving [empty, recently added header, recently
            // added carousel, ...].
            setEmptyScreenExperience()
        }

        if (recommendations.recentlyAddedEvents.isNotEmpty()) {
            val title = context.getString(R.string.discovery_recently_added_events_header)
            val headerViewModel = HeaderViewModel(VM_EVENT_RECOMMENDATIONS_RECENTLY_ADDED, title)
            val recentlyAddedEventRecommendationsViewModel = toViewModel(recommendations.recentlyAddedEvents, recommendations.attendanceEvents, VM_EVENT_RECOMMENDATIONS_RECENTLY_ADDED)
            items.add(headerViewModel)
            items.add(recentlyAddedEventRecommendationsViewModel)
        }

        if (recommendations.eventRecommendationsByArtistList.isNotEmpty()) {
            // Each pair in eventRecommendationsByArtistList carries the value formatted into the
            // header title as first and the events as second.
            val title = context.getString(R.string.discovery_recommended_artist_1_header, recommendations.eventRecommendationsByArtistList[0].first)
            val headerViewModel = HeaderViewModel(VM_EVENT_RECOMMENDATIONS_ARTIST_1, title)
            val artistRecommendedEvents1ViewModel = toViewModel(recommendations.eventRecommendationsByArtistList[0].second, recommendations.attendanceEvents, VM_EVENT_RECOMMENDATIONS_ARTIST_1)
            items.add(headerViewModel)
            items.add(artistRecommendedEvents1ViewModel)
        }

        // Artist 2 appears when there are two or more entries; with exactly two, the rows run
        // artist 1, artist 2, trending.
        if (recommendations.eventRecommendationsByArtistList.size >= 2) {
            val title = context.getString(R.string.discovery_recommended_artist_2_header, recommendations.eventRecommendationsByArtistList[1].first)
            val headerViewModel = HeaderViewModel(VM_EVENT_RECOMMENDATIONS_ARTIST_2, title)
            val artistRecommendedEvents2ViewModel = toViewModel(recommendations.eventRecommendationsByArtistList[1].second, recommendations.attendanceEvents, VM_EVENT_RECOMMENDATIONS_ARTIST_2)
            items.add(headerViewModel)
            items.add(artistRecommendedEvents2ViewModel)
        }

        // trendingEventRecommendations is a pair: its first value fills the header title, and its
        // second list decides whether the section appears.
        if (recommendations.trendingEventRecommendations.second.isNotEmpty()) {
            val title = context.getString(R.string.discovery_trending_events_header, recommendations.trendingEventRecommendations.first)
            val trendingEventsViewModel = toViewModel(recommendations.trendingEventRecommendations.second, recommendations.attendanceEvents, VM_EVENT_RECOMMENDATIONS_TRENDING)
            val headerViewModel = HeaderViewModel(VM_EVENT_RECOMMENDATIONS_TRENDING, title)
            items.add(headerViewModel)
            items.add(trendingEventsViewModel)
        }

        // Artist 3 needs exactly three entries and sits after trending; with four or more entries
        // this section is not added, so only the entries at index 0 and 1 are shown.
        if (recommendations.eventRecommendationsByArtistList.size == 3) {
            val title = context.getString(R.string.discovery_recommended_artist_3_header, recommendations.eventRecommendationsByArtistList[2].first)
            val headerViewModel = HeaderViewModel(VM_EVENT_RECOMMENDATIONS_ARTIST_3, title)
            val artistRecommendedEvents3ViewModel = toViewModel(recommendations.eventRecommendationsByArtistList[2].second, recommendations.attendanceEvents, VM_EVENT_RECOMMENDATIONS_ARTIST_3)
            items.add(headerViewModel)
            items.add(artistRecommendedEvents3ViewModel)
        }

        // One full refresh after all additions, since the list may have changed shape entirely.
        notifyDataSetChanged()
    }

    // Replaces every row with the single empty-state row built by
    // buildEmptyArtistCalendarViewModel, then refreshes.
    fun setEmptyScreenExperience() {
        clearItems()

        val emptyArtistCalendarViewModel = buildEmptyArtistCalendarViewModel()
        items.add(emptyArtistCalendarViewModel)

        notifyDataSetChanged()
    }

    // The type comes straight from the stored ViewModel, so the type passed when each row was
    // built decides which holder is created.
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    // Uses notifyItemRemoved so only that row is animated out; a position outside 0 until
    // items.size makes removeAt throw.
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    // Appends the loader only when it is not already the last row, so repeated calls leave a
    // single loader; the check compares against the one loader instance held by this adapter.
    fun showProgress() {
        if (!Objects.equal(ListUtils.lastOrNull(items), loader)) {
            items.add(loader)
            notifyDataSetChanged()
        }
    }

    // Removes the last row only when it is the loader, so calling this when no loader is shown, or
    // after setDiscoveryData cleared the list, changes nothing.
    fun hideProgress() {
        if (Objects.equal(ListUtils.lastOrNull(items), loader)) {
            items.removeAt(items.size - 1)
            notifyDataSetChanged()
        }
    }

    // All eight carousel types share EventRecommendationsViewHolder, and the section a holder
    // shows is decided at bind time; any unlisted type also falls back to a carousel holder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            VM_EVENT_RECOMMENDATIONS_LIVE_STREAM -> EventRecommendationsViewHolder(parent)
            VM_EVENT_RECOMMENDATIONS_TOP_PICKS -> EventRecommendationsViewHolder(parent)
            VM_EVENT_RECOMMENDATIONS_TRACKED_ARTIST_EVENTS -> EventRecommendationsViewHolder(parent)
            VM_EVENT_RECOMMENDATIONS_RECENTLY_ADDED -> EventRecommendationsViewHolder(parent)
            VM_EVENT_RECOMMENDATIONS_ARTIST_1 -> EventRecommendationsViewHolder(parent)
            VM_EVENT_RECOMMENDATIONS_ARTIST_2 -> EventRecommendationsViewHolder(parent)
            VM_EVENT_RECOMMENDATIONS_ARTIST_3 -> EventRecommendationsViewHolder(parent)
            VM_EVENT_RECOMMENDATIONS_TRENDING -> EventRecommendationsViewHolder(parent)
            VM_HEADER -> HeaderViewHolder(parent)
            VM_LOADER -> LoaderViewHolder(parent)
            VM_ACTIONS_EMPTY -> ActionsEmptyViewHolder(parent)
            VM_CONCERT_DISCOVERY_EDUCATION_CARD -> ConcertDiscoveryEducationCardViewHolder(parent)
            VM_LIVE_STREAM_HEADER -> LivestreamHeaderViewHolder(parent)
            else -> EventRecommendationsViewHolder(parent)
        }
    }

    // holder.bind runs first for every row, then the type-specific step wires listeners or the
    // carousel's child adapter. Each cast relies on the holder that onCreateViewHolder returned
    // for the same type, so the two when blocks must stay in step.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewType = getItemViewType(position)

        holder.bind(items[position])

        when (viewType) {
            VM_EVENT_RECOMMENDATIONS_LIVE_STREAM -> {
                initEventRecommendationsRecyclerView(holder as EventRecommendationsViewHolder, liveStreamConcertsAdapter, items[position] as EventRecommendationsViewModel)
            }
            VM_EVENT_RECOMMENDATIONS_TOP_PICKS -> {
                initEventRecommendationsRecyclerView(holder as EventRecommendationsViewHolder, topPicksAdapter, items[position] as EventRecommendationsViewModel)
            }
            VM_EVENT_RECOMMENDATIONS_TRACKED_ARTIST_EVENTS -> {
                initEventRecommendationsRecyclerView(holder as EventRecommendationsViewHolder, trackedArtistsEventRecommendationsAdapter, items[position] as EventRecommendationsViewModel)
            }
            VM_EVENT_RECOMMENDATIONS_RECENTLY_ADDED -> {
                initEventRecommendationsRecyclerView(holder as EventRecommendationsViewHolder, recentlyAddedEventsAdapter, items[position] as EventRecommendationsViewModel)
            }
            VM_EVENT_RECOMMENDATIONS_ARTIST_1 -> {
                initEventRecommendationsRecyclerView(holder as EventRecommendationsViewHolder, artistRecommendedEvents1Adapter, items[position] as EventRecommendationsViewModel)
            }
            VM_EVENT_RECOMMENDATIONS_ARTIST_2 -> {
                initEventRecommendationsRecyclerView(holder as EventRecommendationsViewHolder, artistRecommendedEvents2Adapter, items[position] as EventRecommendationsViewModel)
            }
            VM_EVENT_RECOMMENDATIONS_ARTIST_3 -> {
                initEventRecommendationsRecyclerView(holder as EventRecommendationsViewHolder, artistRecommendedEvents3Adapter, items[position] as EventRecommendationsViewModel)
            }
            VM_EVENT_RECOMMENDATIONS_TRENDING -> {
                initEventRecommendationsRecyclerView(holder as EventRecommendationsViewHolder, trendingEventsAdapter, items[position] as EventRecommendationsViewModel)
            }
            VM_HEADER -> {
                (holder as HeaderViewHolder).seeAllLinkClickListener = seeAllLinkClickListener
            }
            VM_ACTIONS_EMPTY -> {
                (holder as ActionsEmptyViewHolder).setButtonClickListener(emptyButtonClickListener)
            }
            VM_CONCERT_DISCOVERY_EDUCATION_CARD -> {
                (holder as ConcertDiscoveryEducationCardViewHolder).dismissEducationCardClickListener = mDismissEducationCardClickListener
            }
            // No listener is wired for this row; the cast throws ClassCastException if the holder
            // is of another class.
            VM_LIVE_STREAM_HEADER -> {
                holder as LivestreamHeaderViewHolder
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // Called by carousel holders through carouselScrollListener; put overwrites the earlier value
    // for that carousel type, so only the latest reported position is kept.
    override fun onCarouselScrolled(scrollPosition: Int, carouselType: Int) {
        getScrollPositionList().put(carouselType, scrollPosition)
    }

    // Each bind gives the inner RecyclerView a fresh horizontal LinearLayoutManager, loads the
    // section's events into that section's shared child adapter, attaches it and restores the
    // saved position. For example, if positionList holds 5 under key 1, rebinding the top picks
    // row scrolls item 5 to the start edge with zero offset.
    private fun initEventRecommendationsRecyclerView(holder: EventRecommendationsViewHolder, adapter: EventRecommendationsAdapter, eventRecommendationsViewModel: EventRecommendationsViewModel) {
        holder.rvEventRecommendations.apply {
            layoutManager = LinearLayoutManager(holder.context, RecyclerView.HORIZONTAL, false)
            setNestedScrollingEnabled(true)
            setHasFixedSize(true)

            // setItems runs before setAdapter, so the child adapter already holds this row's
            // events when it is attached; since one child adapter serves each section type,
            // rebinding refreshes it with the current row's events.
            adapter.setItems(eventRecommendationsViewModel.recommendedEventItems)
            setAdapter(adapter)
            // Registers this adapter so that scrolling the carousel reaches onCarouselScrolled.
            holder.carouselScrollListener = this@ConcertDiscoveryAdapter

            val scrollPosition = getScrollPositionList().get(eventRecommendationsViewModel.recommendationType, 0)
            // Only negative stored values skip the restore; a missing key reads as 0, which
            // scrolls to the first item.
            if(scrollPosition >= 0){
                (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(scrollPosition, 0)
            }

        }
    }

    // Builds the only row of type VM_ACTIONS_EMPTY, with a title, a subtitle, two button labels
    // and an illustration given as resource ids; onBindViewHolder attaches
    // emptyButtonClickListener to it.
    private fun buildEmptyArtistCalendarViewModel(): ActionsEmptyViewModel {
        return ActionsEmptyViewModel.Builder()
                .withViewModelType(VM_ACTIONS_EMPTY)
                .withTitle(R.string.actions_empty_calendar_title)
                .withSubtitle(R.string.discovery_tracked_attist_empty_description)
                .withButtonLeft(R.string.actions_empty_login)
                .withButtonRight(R.string.discovery_tracked_attist_empty_leave_feedback)
                .withImageId(R.drawable.ic_illo_unicorn)
                .build()
    }
}
