/*
 * Holds the live stream section header, with its title and subtitle views taken from
 * livestream_header_item.
 */
package com.welletec.ui.main.concertdiscovery

import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.welletec.R
import com.welletec.ui.shared.adapter.ViewHolder
import com.welletec.ui.shared.adapter.ViewModel

class LivestreamHeaderViewHolder(parentView: ViewGroup):
    ViewHolder(parentView, R.layout.livestream_header_item) {

  @BindView(R.id.header_title) lateinit var headerTitle: TextView
  @BindView(R.id.subheader_title) lateinit var subheaderTitle: TextView

  override fun bind(viewModel: ViewModel) {
  // The cast throws ClassCastException if any other view model type reaches this holder.
  viewModel as LivestreamHeaderViewModel
  }
  init {
    ButterKnife.bind(this, itemView)
  }
}
