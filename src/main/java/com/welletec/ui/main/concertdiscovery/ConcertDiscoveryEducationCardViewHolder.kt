/*
 * Holds the concert discovery education card and reports taps on its dismiss button, with the
 * card's adapter position, to a listener.
 */
package com.welletec.ui.main.concertdiscovery

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.welletec.R
import com.welletec.ui.shared.adapter.ViewHolder
import com.welletec.ui.shared.adapter.ViewModel

class ConcertDiscoveryEducationCardViewHolder(parentView: ViewGroup)
    : ViewHolder(parentView, R.layout.feed_fragment_concert_discovery_education_card_item_view) {

    interface DismissEducationCardClickListener {
        fun dismissEducationCardButtonClicked(position: Int)
    }

    @BindView(R.id.concert_discovery_education_card_dismiss_button) lateinit var dismissButton: TextView

    lateinit var dismissEducationCardClickListener: DismissEducationCardClickListener

    init {
        // Binding in init makes dismissButton usable before the first bind call.
        ButterKnife.bind(this, itemView)
    }

    override fun bind(viewModel: ViewModel) {
        // The listener and adapterPosition are read at tap time, not at bind time. So the listener
        // must be set before any tap, and the position follows later moves. The view model passed
        // in is not used.
        dismissButton.setOnClickListener({ _: View ->
            dismissEducationCardClickListener.dismissEducationCardButtonClicked(adapterPosition)
        })
    }
}
