/*
 * Shows one horizontal recommendations carousel and reports its scrolling. Each bind swaps in a
 * fresh scroll listener that captures the bound view model's type. On every scroll event the
 * listener reads the first visible item position from the carousel's LinearLayoutManager and
 * passes it, with that type, to carouselScrollListener if one is set.
 */
package com.welletec.ui.main.concertdiscovery

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import com.welletec.R
import com.welletec.ui.shared.adapter.ViewHolder
import com.welletec.ui.shared.adapter.ViewModel

internal class EventRecommendationsViewHolder(parentView: ViewGroup) :
  ViewHolder(parentView, R.layout.event_recommendations_carousel_view) {

  @BindView(R.id.rv_item_event_recommendations) lateinit var rvEventRecommendations: RecyclerView

  internal val context: Context = parentView.context

  /**
   * This is optional, and while it is null, scrolls are ignored.
   */
  var carouselScrollListener: EventRecommendationsCarouselScrollListener? = null

  private var boundScrollListener: RecyclerView.OnScrollListener? = null

  init {
    ButterKnife.bind(this, itemView)
  }

  override fun bind(viewModel: ViewModel) {
    viewModel as EventRecommendationsViewModel
    // Removing the listener from an earlier bind keeps a recycled holder from reporting the old
    // carousel's type and from firing once for each past bind.
    boundScrollListener?.let { rvEventRecommendations.removeOnScrollListener(it) }
    val listener = object : RecyclerView.OnScrollListener() {
          override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            onViewScrolled(viewModel.type)
          }
        }
    boundScrollListener = listener
    rvEventRecommendations.addOnScrollListener(listener)
  }

  fun onViewScrolled(@ConcertDiscoveryViewModel.ExperienceType carouselType: Int) {
    val scrollListener = this.carouselScrollListener
    if (scrollListener != null) {
      // The cast requires a LinearLayoutManager, so any other manager, or none, throws. The
      // position is RecyclerView.NO_POSITION (-1) when no item is visible.
      val layoutManager = rvEventRecommendations.layoutManager as LinearLayoutManager
      scrollListener.onCarouselScrolled(
          layoutManager.findFirstVisibleItemPosition(), carouselType)
    }
  }

  /**
   * Interface to listen for scrolls of the inner carousels
   */
  interface EventRecommendationsCarouselScrollListener {
    fun onCarouselScrolled(scrollPosition: Int, @ConcertDiscoveryViewModel.ExperienceType
        carouselType: Int)
  }
}
