package com.welletec.ui.main.concertdiscovery

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.welletec.R
import com.welletec.ui.shared.adapter.ViewHolder
import com.welletec.ui.shared.adapter.ViewModel

internal class HeaderViewHolder(parentView: ViewGroup) :
  ViewHolder(parentView, R.layout.collection_header_item) {

  @BindView(R.id.view_all_link) lateinit var viewAllLink: TextView
  @BindView(R.id.header_title) lateinit var headerTitle: TextView

  /**
   * Must be set before a link click; the link is wired only for the tracked artists' events
   * header, and an unset listener throws UninitializedPropertyAccessException.
   */
  lateinit var seeAllLinkClickListener: SeeAllLinkClickListener

  init {
    ButterKnife.bind(this, itemView)
  }

  override fun bind(viewModel: ViewModel) {
    viewModel as HeaderViewModel

    headerTitle.text = viewModel.title

    // The view-all link shows only for the tracked artists' events; otherwise it is GONE and takes
    // no space.
    if (viewModel.linkedType == ConcertDiscoveryAdapter.VM_EVENT_RECOMMENDATIONS_TRACKED_ARTIST_EVENTS) {
      viewAllLink.setOnClickListener { seeAllLinkClickListener.seeAllLinkClicked() }
      viewAllLink.visibility = View.VISIBLE
    } else {
      viewAllLink.visibility = View.GONE
    }
  }

  /**
   * Interface to listen for clicks on "View All" link
   */
  interface SeeAllLinkClickListener {
    /**
     * Called when the view all link is clicked.
     */
    fun seeAllLinkClicked()
  }
}
