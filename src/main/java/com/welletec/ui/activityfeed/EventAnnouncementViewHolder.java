/*
 * Binds an EventAnnouncementViewModel into a feed row and sends its three touch targets to the
 * adapter's listener: the buy button, the track toggle and the row itself. The artist image url
 * comes from an ImageUrlProvider built once per holder. Button visibility and the track checkmark
 * come from flags that the view model computed. bindButtonListener has to run before any click,
 * because each handler calls the listener directly.
 */
package com.welletec.ui.activityfeed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welletec.R;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.ImageUrlProvider;
import com.welletec.utils.L;

class EventAnnouncementViewHolder extends ViewHolder {

    @BindView(R.id.title) TextView title;

    @BindView(R.id.body) TextView body;

    @BindView(R.id.age_and_type) TextView ageAndType;

    @BindView(R.id.buy_button) TextView buyButton;

    @BindView(R.id.image) ImageView imageView;

    @BindView(R.id.track_event) CheckedTextView trackEvent;

    private final ImageUrlProvider imageUrlProvider;

    private ActivityFeedAdapter.ActivityFeedButtonsListener buttonsListener;

    EventAnnouncementViewHolder(ViewGroup parent) {
        super(parent, 2131492961);
        ButterKnife.bind(this, itemView);
        // The provider is sized once from a dimension resource, so every artist image this holder
        // loads asks for the same size.
        imageUrlProvider = new ImageUrlProvider(itemView.getResources().getDimensionPixelSize(2131165263));
    }

    @Override
    public void bind(ViewModel viewModel) {
        EventAnnouncementViewModel eventAnnouncementViewModel = (EventAnnouncementViewModel) viewModel;

        final Context context = itemView.getContext();

        final String originalSize = imageUrlProvider.getArtistUrl(eventAnnouncementViewModel.artistId);
        // The same drawable is shown while the image loads and when loading fails.
        Glide.with(imageView.getContext())
                .load(originalSize)
                .asBitmap()
                .placeholder(2131230813)
                .error(2131230813)
                .into(imageView);

        this.title.setText(eventAnnouncementViewModel.title);
        this.body.setText(eventAnnouncementViewModel.body);

        this.ageAndType.setText(context.getString(eventAnnouncementViewModel.ageAndTypeContainer, eventAnnouncementViewModel.age.toString(context)));

        // Visibility is set both ways on every bind, so a reused row never keeps a previous item's
        // state.
        this.buyButton.setVisibility(eventAnnouncementViewModel.showBuyButton ? View.VISIBLE : View.GONE);
        this.trackEvent.setVisibility(eventAnnouncementViewModel.showTrackButton ? View.VISIBLE : View.GONE);

        // The checkmark is restored from the model on each bind rather than left over from the
        // last click.
        this.trackEvent.setChecked(eventAnnouncementViewModel.isTrackingEvent());

        buyButton.setOnClickListener(v -> {
            L.trace("buy button clicked (from activity feed) : " + eventAnnouncementViewModel.title);
            buttonsListener.buyEventButtonClicked(eventAnnouncementViewModel);
        });

        trackEvent.setOnClickListener(v -> {
            L.trace("track button clicked (from activity feed) : " + eventAnnouncementViewModel.title);
            // The checkmark flips only when the listener returns true, and a false result leaves
            // the view unchanged. The model's own flag is not touched here.
            if (buttonsListener.trackGoingButtonClicked(eventAnnouncementViewModel)) {
                ((CheckedTextView) v).toggle();
            }
        });

        itemView.setOnClickListener(v -> {
            L.trace("event clicked (from activity feed) : " + eventAnnouncementViewModel.title);
            // Passes the Event object and the position read at click time.
            buttonsListener.eventAnnouncementFeedItemClicked(eventAnnouncementViewModel.event, getAdapterPosition());
        });
    }

    public void bindButtonListener(ActivityFeedAdapter.ActivityFeedButtonsListener buttonsListener) {
        this.buttonsListener = buttonsListener;
    }
}
