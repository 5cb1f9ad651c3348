/*
 * Shows one recommended event card with an artist image loaded by Glide, a date, a title, a
 * subtitle and an attendance checkbox. Clicks on the card and on the checkbox go to the two
 * listeners passed to bindButtonListeners. That call must come before any click, because both
 * listener fields are lateinit.
 */
package com.welletec.ui.main.concertdiscovery

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.welletec.R
import com.welletec.ui.shared.adapter.ViewHolder
import com.welletec.ui.shared.adapter.ViewModel
import com.welletec.utils.ImageUrlProvider

internal class RecommendedEventViewHolder(parentView: ViewGroup) :
    ViewHolder(parentView, R.layout.event_recommendation_item_view) {

  private val imageUrlProvider: ImageUrlProvider

  @BindView(R.id.recommended_event_date) lateinit var date: TextView
  @BindView(R.id.event_title) lateinit var title: TextView
  @BindView(R.id.event_image_content) lateinit var eventImage: ImageView
  @BindView(R.id.event_subtitle) lateinit var subtitle: TextView
  @BindView(R.id.mark_attendance_checkbox) lateinit var markAttendance: CheckBox

  lateinit var buttonListener: EventRecommendationsAdapter.RecommendedEventClickListener
  lateinit var attendanceListener: EventRecommendationsAdapter.RecommendedEventAttendanceClickListener

  init {
    ButterKnife.bind(this, itemView)
    val resources = itemView.resources
    // The image size is read once for each holder, in pixels, and sets the size the URL provider
    // is built with.
    val imageSize = resources.getDimensionPixelSize(R.dimen.recommended_event_image_size)
    imageUrlProvider = ImageUrlProvider(imageSize)
  }

  override fun bind(viewModel: ViewModel) {
    viewModel as RecommendedEventViewModel

    // The placeholder shows while the image loads and also stays in place when the load fails.
    Glide.with(itemView.context).load(imageUrlProvider.getArtistUrl(viewModel.artistId))
        .asBitmap()
        .placeholder(R.drawable.ic_event_placeholder)
        .error(R.drawable.ic_event_placeholder).into(eventImage)

    date.text = viewModel.date

    title.text = viewModel.title

    subtitle.text = viewModel.subtitle

    // Setting isChecked here does not reach attendanceListener, which hears only user clicks.
    markAttendance.isChecked = viewModel.isAttending

    // A CheckBox toggles before its click listener runs, so isChecked already holds the new state.
    // layoutPosition is read at click time, so it follows any later moves.
    markAttendance.setOnClickListener { attendanceListener.onRecommendedEventAttendanceClicked(viewModel, markAttendance.isChecked, layoutPosition) }

    itemView.setOnClickListener { buttonListener.onRecommendedEventClicked(viewModel, layoutPosition) }
  }

  fun bindButtonListeners(buttonListener: EventRecommendationsAdapter.RecommendedEventClickListener, attendanceListener: EventRecommendationsAdapter.RecommendedEventAttendanceClickListener) {
    this.buttonListener = buttonListener
    this.attendanceListener = attendanceListener
  }
}
