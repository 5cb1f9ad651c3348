/*
 * Binds one recommended event into a card: title, subtitle, an optional reason line and an artist
 * image loaded through Glide. The adapter sets eventClickListener and isMainAvatar after each
 * bind. Setting isMainAvatar switches the image height between two dimension values. Views are
 * looked up once in the constructor and reused across binds, so each bind of an event view model
 * overwrites every text field.
 */
package com.welletec.ui.recommendations

import android.support.v7.widget.CardView
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.welletec.R
import com.welletec.ui.shared.adapter.ViewHolder
import com.welletec.ui.shared.adapter.ViewModel
import com.welletec.utils.ImageUrlProvider

import kotlin.properties.Delegates

class MainEventRecommendationViewHolder(parentView: ViewGroup) :
        ViewHolder(parentView, R.layout.item_recommended_event_card) {

    /**
     * Read when the click happens rather than captured during bind, so a listener assigned after
     * bind still gets clicks; while null, clicks are ignored.
     */
    var eventClickListener: MainEventRecommendationsAdapter.EventClickListener? = null
    // Changing this resizes the artist image
    var isMainAvatar: Boolean by Delegates.observable(false) { _, _, showBigAvatar ->
        updateImageHeight(showBigAvatar)
    }
    private val imageUrlProvider: ImageUrlProvider
    /**
     * The non-null assertion makes construction throw if the inflated layout lacks this id; the
     * same holds for the lookups below.
     */
    private val recommended_event_title: TextView = itemView.findViewById<TextView>(R.id.recommended_event_title)!!
    private val recommended_event_subtitle: TextView = itemView.findViewById<TextView>(R.id.recommended_event_subtitle)!!
    private val recommended_event_reason: TextView = itemView.findViewById<TextView>(R.id.recommended_event_reason)!!
    private val recommended_event_image: ImageView = itemView.findViewById<ImageView>(R.id.recommended_event_image)!!
    private val recommended_event_cardview: CardView = itemView.findViewById<CardView>(R.id.recommended_event_cardview)!!
    /**
     * The avatar size in pixels is read once per holder and handed to the URL provider used for
     * every artist image this holder loads.
     */
    init {
        val avatarSize = itemView.resources.getDimensionPixelSize(R.dimen.avatar_size)
        imageUrlProvider = ImageUrlProvider(avatarSize)
    }

    override fun bind(viewModel: ViewModel) {
        // A view model of any other type is ignored, leaving the card showing whatever was bound
        // before.
        val recommendedEventViewModel = viewModel as? MainRecommendedEventViewModel ?: return
        with(itemView) {
            recommended_event_title.text = recommendedEventViewModel.title
            recommended_event_subtitle.text = recommendedEventViewModel.subtitle
            recommended_event_cardview.setOnClickListener {
              eventClickListener?.onEventClicked(recommendedEventViewModel)
            }

            // Holders are reused, so the reason is cleared explicitly when absent; otherwise an
            // earlier event's reason would stay visible.
            if (recommendedEventViewModel.reason != null) {
              recommended_event_reason.text = itemView.resources.getString(R.string.recommended_for_reason, recommendedEventViewModel.reason)
            }
            else {
              recommended_event_reason.text = ""
            }

            // An empty artist id skips the image request entirely.
            if (recommendedEventViewModel.artistId.isNotEmpty()) {
                Glide
                        .with(context)
                        .load(imageUrlProvider.getArtistUrl(recommendedEventViewModel.artistId))
                        .asBitmap()
                        .placeholder(R.drawable.avatar_loading)
                        .error(R.drawable.avatar_loading) // if the image fails to load the placeholder is shown
                        .into(recommended_event_image)
            }
        }
    }

    /**
     * Runs from the isMainAvatar observer on every assignment, even when the value is unchanged,
     * and writes the chosen height straight into the image's existing layout params.
     */
    internal fun updateImageHeight(showBigAvatar: Boolean) {
        val mainHeight = itemView.resources.getDimensionPixelSize(2131165441)
        val nonMainHeight = itemView.resources.getDimensionPixelSize(R.dimen.non_main_avatar_size)

        with(recommended_event_image) {
            val imageHeight = if (showBigAvatar) mainHeight else nonMainHeight
            this.layoutParams.height = imageHeight
        }
    }
}
