/*
 * Shows one recommended live-stream concert as a list row. The constructor inflates the row
 * layout, binds its views and sets up an image URL provider sized from a thumbnail dimension. bind
 * then fills those views from a RecommendedLiveStreamConcertViewModel, and Glide loads the artist
 * image with a small placeholder for both loading and failure. Row clicks go to the listener set
 * through bindButtonListeners, so that method must run before the row can be clicked.
 */
package com.welletec.ui.main.concertdiscovery

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.welletec.R
import com.welletec.ui.shared.adapter.ViewHolder
import com.welletec.ui.shared.adapter.ViewModel
import com.welletec.utils.ImageUrlProvider

class RecommendedLiveStreamConcertViewHolder(parentView: ViewGroup) : ViewHolder(parentView, R.layout.item_recommended_live_stream_list_view) {

    @BindView(R.id.live_stream_badge) lateinit var badge: TextView
    @BindView(R.id.live_stream_title) lateinit var title: TextView
    @BindView(R.id.live_stream_start_date) lateinit var date: TextView
    @BindView(R.id.live_stream_start_time) lateinit var time: TextView
    @BindView(R.id.live_stream_artist_image) lateinit var eventImage: ImageView

    private val imageUrlProvider: ImageUrlProvider

    /**
     * Lateinit, so a click before bindButtonListeners has run throws an uninitialized property
     * exception.
     */
    lateinit var buttonListener: EventRecommendationsAdapter.RecommendedEventClickListener

    init {
        ButterKnife.bind(this, itemView)
        // The thumbnail size in pixels is read once per holder and given to the ImageUrlProvider
        // that later supplies every artist image URL for this holder.
        val dimen = itemView.resources.getDimensionPixelSize(R.dimen.recommended_live_stream_event_thumbnail)
        imageUrlProvider = ImageUrlProvider(dimen)
    }

    override fun bind(viewModel: ViewModel) {
        // This is a smart cast: any other ViewModel subtype throws ClassCastException here, so the
        // adapter must hand this holder only items of this type.
        viewModel as RecommendedLiveStreamConcertViewModel
        Glide.with(itemView.context)
                .load(imageUrlProvider.getArtistUrl(viewModel.artistId))
                .asBitmap()
                .placeholder(R.drawable.placeholder_small)
                .error(R.drawable.placeholder_small)
                .into(eventImage)
        badge.text = itemView.resources.getString(R.string.live_stream_badge)
        title.text = viewModel.title
        date.text = viewModel.date
        time.text = viewModel.time
        // A new click listener replaces the old one on every bind. layoutPosition is read when the
        // click happens, so the reported position is the row's current place in the layout.
        itemView.setOnClickListener {
            buttonListener.onRecommendedLiveStreamConcertClicked(viewModel, layoutPosition)
        }
    }

    fun bindButtonListeners(buttonListener: EventRecommendationsAdapter.RecommendedEventClickListener) {
        this.buttonListener = buttonListener
    }

}
