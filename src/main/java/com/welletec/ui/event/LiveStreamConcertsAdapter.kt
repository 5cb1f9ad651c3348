/*
 * Backs one RecyclerView that shows a live-stream concert page as a flat list of view models,
 * where each model's integer type picks its view holder. Each setter first deletes the section it
 * owns through remove and isOfType, then inserts fresh models. Line-up and recommendation rows
 * each host a nested RecyclerView fed by a single reused child adapter. The companion builds Rx
 * mapping functions that turn fetched data into these models.
 */
package com.welletec.ui.event

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.welletec.R
import com.welletec.model.Event
import com.welletec.model.PagedResults
import com.welletec.model.TicketResults
import com.welletec.ui.shared.adapter.HeroHeaderToolbarViewModel
import com.welletec.ui.shared.adapter.ViewHolder
import com.welletec.ui.shared.adapter.ViewModel

import rx.Observable

// View types: 0 header, 1 ticket, 2 event details, 4 line-up, 6 divider, 10 recommendations header, 11 recommendations
class LiveStreamConcertsAdapter(loadMoreLineUpButtonListener: LineUpAdapter.LoadMoreLineUpButtonListener, recommendedEventClickListener: EventRecommendationsAdapter.RecommendedEventClickListener, liveStreamConcertTicketClickListener: LiveStreamConcertsAdapter.LiveStreamConcertTicketClickListener, shareWithFriendsButtonListener: LiveStreamConcertsAdapter.ShareWithFriendsButtonListener, private val items: ArrayList<ViewModel> = ArrayList(),
                                private val lineUpAdapter: LineUpAdapter = LineUpAdapter(loadMoreLineUpButtonListener),
                                private val eventRecommendationsAdapter: EventRecommendationsAdapter = EventRecommendationsAdapter(recommendedEventClickListener),
                                private val mLiveStreamConcertTicketClickListener: LiveStreamConcertsAdapter.LiveStreamConcertTicketClickListener = liveStreamConcertTicketClickListener,
                                private val mShareWithFriendsButtonListener: ShareWithFriendsButtonListener = shareWithFriendsButtonListener)
  : RecyclerView.Adapter<ViewHolder>() {

  /**
   * Removing type 1 also drops the old ticket header, so repeated calls do not stack tickets; no
   * setter here notifies the RecyclerView, so a notify must follow a change.
   */
  fun setTicketItem(ticketViewModel: ViewModel) {
    remove(1)
    val model = HeaderViewModel(1, R.string.ticket_action_dialog_title)
    val count = items.size
    // Example: [details(2), line-up header, line-up(4)] stops at index 1 and becomes [details,
    // ticket header, ticket, line-up header, line-up]; with no line-up the scan reaches count and
    // both rows go at the end.
    var index = 0
    // The ticket section goes right before the line-up
    while (index < count) {
      val item = items[index]
      if (isOfType(item, 4)) {
        break
      }
      index++
    }
    items.add(index, model)
    items.add(index + 1, ticketViewModel)
  }

  /**
   * Details go first and the line-up after every remaining row, including any ticket or
   * recommendation rows already present.
   */
  fun setEventItem(item: ViewModel, lineUp: List<ViewModel>) {
    remove(2)
    remove(4)
    remove(6)
    items.add(0, item)
    items.addAll(lineUp)
  }

  /**
   * The new section is appended after whatever rows already exist.
   */
  fun setEventRecommendationsItem(headerViewModel: HeaderViewModel, recommendationsItem: ViewModel) {
    remove(11)
    remove(10)
    items.add(headerViewModel)
    items.add(items.size, recommendationsItem)
  }

  /**
   * Deletes rows of the given type and headers linked to it; the iterator's own remove avoids a
   * ConcurrentModificationException.
   */
  internal fun remove(typeToRemove: Int) {
    val it = items.iterator()
    while (it.hasNext()) {
      val item = it.next()
      if (isOfType(item, typeToRemove)) {
        it.remove()
      }
    }
  }

  // A header counts as the type it is linked to
  private fun isOfType(model: ViewModel, type: Int): Boolean {
    return if (model.type == type) {
      true
    } else {
      // Any type-0 model must be a HeaderViewModel or the cast throws; remove(0) matches every
      // header directly.
      if (model.type == 0) {
        val specificModel = model as HeaderViewModel
        if (specificModel.linkedType == type) {
          return true
        }
      }
      false
    }
  }

  override fun getItemViewType(position: Int): Int {
    val item = items[position]
    return item.type
  }

  /**
   * Types without a case here, such as 6 and 10, get a LiveStreamTicketViewHolder.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
      when (viewType) {
        0 -> HeaderViewHolder(parent)
        1 -> LiveStreamTicketViewHolder(parent)
        2 -> EventDetailsViewHolder(parent)
        4 -> LineUpViewHolder(parent)
        11 -> EventRecommendationsViewHolder(parent)
        else -> LiveStreamTicketViewHolder(parent)
      }

  override fun getItemCount() = items.size

  fun expandLineUp(animate: Boolean) {
    lineUpAdapter.expandLineUp(animate)
  }

  /**
   * Generic binding runs first, then type-specific wiring; the casts require type 4 rows to be
   * LineUpViewModel and type 11 rows EventRecommendationsViewModel.
   */
  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val viewType = holder.itemViewType
    holder.bind(items[position])
    when (viewType) {
      4 -> {
        initLineUpRecyclerView(holder as LineUpViewHolder, items[position] as LineUpViewModel)
      }
      11 -> {
        initEventRecommendationsRecyclerView(holder as EventRecommendationsViewHolder, items[position] as EventRecommendationsViewModel)
      }
      1 -> {
        (holder as LiveStreamTicketViewHolder).bindClickListener(mLiveStreamConcertTicketClickListener)
      }
      2 -> {
        (holder as EventDetailsViewHolder).bindLiveStreamShareButtonListener(mShareWithFriendsButtonListener)
      }
    }
  }


  /**
   * The inner list cannot scroll and nested scrolling is off, so the outer list handles vertical
   * scrolling. The same lineUpAdapter, also used by expandLineUp, has its items replaced on each
   * bind.
   */
  private fun initLineUpRecyclerView(holder: LineUpViewHolder, lineUpViewModel: LineUpViewModel) {
    val layoutManager = object : LinearLayoutManager(holder.context, LinearLayoutManager.VERTICAL, false) {
      override fun canScrollVertically(): Boolean {
        return false
      }
    }
    holder.rvLineUp.layoutManager = layoutManager
    holder.rvLineUp.isNestedScrollingEnabled = false

    lineUpAdapter.setItems(lineUpViewModel.lineUpItems)
    holder.rvLineUp.adapter = lineUpAdapter
  }

  /**
   * Horizontal carousel; the reused adapter receives the recommended events on every bind, and
   * fixed size lets item changes skip re-measuring the list.
   */
  private fun initEventRecommendationsRecyclerView(holder: EventRecommendationsViewHolder, eventRecommendationsViewModel: EventRecommendationsViewModel) {
    val layoutManager = LinearLayoutManager(holder.context, RecyclerView.HORIZONTAL, false)
    holder.rvEventRecommendations.layoutManager = layoutManager
    holder.rvEventRecommendations.isNestedScrollingEnabled = true
    holder.rvEventRecommendations.setHasFixedSize(true)

    eventRecommendationsAdapter.setItems(eventRecommendationsViewModel.recommendedEventItems)
    holder.rvEventRecommendations.adapter = eventRecommendationsAdapter
  }

  interface LiveStreamConcertTicketClickListener {
    fun onLiveStreamConcertTicketClicked(liveStreamConcertTicketViewModel: LiveStreamTicketViewModel)
    fun onConcertReminderClicked(liveStreamConcertTicketViewModel: LiveStreamTicketViewModel)
  }

  interface ShareWithFriendsButtonListener {
    fun shareWithFriendsButtonClicked()
  }


  companion object {

    /**
     * Returns a mapper for Rx chains that reads one result page's primary tickets and emits a
     * single view model from the event and the first ticket.
     */
    fun toLiveStreamTicketViewModel(event: Event): (PagedResults<TicketResults>) -> Observable<LiveStreamTicketViewModel> {
      return {
        val pagedResults = it

        val primaryTickets = pagedResults.resultsPage().results().primaryTickets()

        // An empty or null list gives a null ticket.
        val ticket = primaryTickets?.firstOrNull()

        Observable.just(LiveStreamTicketViewModel.toViewModel(event, ticket))
      }
    }

    /**
     * Returns a mapper that emits, once, the hero header, the details model and the line-up rows;
     * an event with no performances yields an empty row list and no line-up header.
     */
    fun toLiveStreamConcertViewModelWrapper(): (Event) -> Observable<EventViewModelWrapper> {
      return {
        val event = it

        val eventViewModel = EventDetailsViewModel.toViewModel(event, "none")

        val model = HeroHeaderToolbarViewModel.Builder()
            .withArtistId(eventViewModel.artistId)
            .withTitle(eventViewModel.title)
            .build()

        val eventViewModelList = ArrayList<ViewModel>()
        if (event.performances().size > 0) {
          eventViewModelList.add(HeaderViewModel(4, R.string.line_up))
          // At most 3 line-up entries are shown
          val lineUpViewModel = LineUpViewModel.toViewModel(event.performances(), 3)
          eventViewModelList.add(lineUpViewModel)
        }

        Observable.just(EventViewModelWrapper(model, eventViewModel, eventViewModelList))

      }
    }
  }
}
