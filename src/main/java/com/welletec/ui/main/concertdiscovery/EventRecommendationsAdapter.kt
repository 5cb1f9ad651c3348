/*
 * Shows recommendation view models in a RecyclerView and picks a holder by each item's type: 0 for
 * artist event recommendations, 1 for live stream concerts. setItems replaces the items wholesale.
 * On bind, each holder first receives its view model and then the click listeners that match its
 * type.
 */
package com.welletec.ui.main.concertdiscovery

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.welletec.ui.shared.adapter.ViewHolder
import com.welletec.ui.shared.adapter.ViewModel

class EventRecommendationsAdapter(private val recommendedEventClickListener: RecommendedEventClickListener,
                                  private val recommendedEventAttendanceClickListener: RecommendedEventAttendanceClickListener,
                                  private var items: ArrayList<ViewModel> = arrayListOf()) : RecyclerView.Adapter<ViewHolder>() {
    companion object {
        private const val ARTIST_EVENT_RECOMMENDATION = 0
        private const val RECOMMENDED_LIVE_STREAM_CONCERT = 1
    }

    interface RecommendedEventClickListener {
        fun onRecommendedEventClicked(viewModel: RecommendedEventViewModel, position: Int)
        fun onRecommendedLiveStreamConcertClicked(viewModel: RecommendedLiveStreamConcertViewModel, position: Int)
    }

    interface RecommendedEventAttendanceClickListener {
        fun onRecommendedEventAttendanceClicked(viewModel: RecommendedEventViewModel, attendance: Boolean, position: Int)
    }

    /**
     * Replaces the contents in place and redraws every row, with no per-item change animation.
     */
    fun setItems(eventRecommendations: List<ViewModel>) {
        items.clear()
        items.addAll(eventRecommendations)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Unknown types still get a RecommendedEventViewHolder, so holder creation never fails.
        return when (viewType) {
            ARTIST_EVENT_RECOMMENDATION -> RecommendedEventViewHolder(parent)
            RECOMMENDED_LIVE_STREAM_CONCERT -> RecommendedLiveStreamConcertViewHolder(parent)
            else -> RecommendedEventViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
        // itemViewType is the type given to onCreateViewHolder, so each cast matches the holder
        // created there. Fallback holders built for any other type get no listeners.
        when (holder.itemViewType) {
            ARTIST_EVENT_RECOMMENDATION -> (holder as RecommendedEventViewHolder).bindButtonListeners(recommendedEventClickListener, recommendedEventAttendanceClickListener)
            RECOMMENDED_LIVE_STREAM_CONCERT -> (holder as RecommendedLiveStreamConcertViewHolder).bindButtonListeners(recommendedEventClickListener)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Each view model reports its own type, and it must be 0 or 1 for its holder to receive
        // listeners.
        return items[position].type
    }
}
