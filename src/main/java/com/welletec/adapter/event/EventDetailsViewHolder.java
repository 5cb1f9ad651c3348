/*
 * Shows an event's title, date, optional location and attendance buttons. Once Glide delivers the
 * artist image, it tints the texts with the image's muted palette color. bind first resets the
 * colors to defaultTextColor, so a recycled row does not keep an earlier event's tint while the
 * new image loads. Clicks wired by the view binder call trackEvent or trackGoing, which forward to
 * the listener that EventAdapter passes to bindButtonListener right after bind.
 */
package com.welletec.adapter.event;

import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welletec.R;
import com.welletec.adapter.ViewHolder;
import com.welletec.adapter.ViewModel;
import com.welletec.utils.ImageUrlProvider;
import com.welletec.utils.L;
import com.welletec.view.image.PaletteBitmapTranscoder;
import com.welletec.view.image.PaletteBitmapWrapper;

public class EventDetailsViewHolder extends ViewHolder {

    TextView eventTitle;
    TextView eventDate;
    TextView eventLocation;
    CheckedTextView trackEventButton;
    CheckedTextView trackGoingButton;
    TextView canceledLabel;

    private ImageUrlProvider imageUrlProvider;
    private @ColorInt int defaultTextColor;
    private EventAdapter.AttendanceButtonsListener attendanceButtonsListener;

    public EventDetailsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The URL provider is sized by the event header image dimension, read once per holder.
        imageUrlProvider = new ImageUrlProvider(itemView.getResources().getDimensionPixelSize(R.dimen.event_header_image_dimension));
        this.defaultTextColor = ContextCompat.getColor(itemView.getContext(), R.color.white);
        // ViewCompat applies the elevation only where the platform supports it.
        ViewCompat.setElevation(itemView, itemView.getResources().getDimensionPixelSize(R.dimen.shadowElevation));
    }

    @Override
    public void bind(ViewModel viewModel) {

        EventDetailsViewModel eventViewModel = (EventDetailsViewModel) viewModel;

        eventTitle.setText(eventViewModel.title);
        eventTitle.setTextColor(defaultTextColor);

        eventDate.setText(eventViewModel.date);
        eventDate.setTextColor(defaultTextColor);

        // The location is null when the venue has no id, and that hides the row.
        if (eventViewModel.location != null) {
            eventLocation.setVisibility(View.VISIBLE);
            eventLocation.setText(eventViewModel.location);
            eventLocation.setTextColor(defaultTextColor);
        } else {
            eventLocation.setVisibility(View.GONE);
        }

        // load the artist image and tint the texts with its muted palette color
        Glide.with(itemView.getContext())
                .load(imageUrlProvider.getArtistUrl(eventViewModel.artistId))
                .asBitmap()
                .transcode(new PaletteBitmapTranscoder(), PaletteBitmapWrapper.class)
                .placeholder(R.drawable.artist_placeholder)
                .error(R.drawable.artist_placeholder)
                .into(new SimpleTarget<PaletteBitmapWrapper>() {
                    // getMutedColor returns defaultTextColor when the palette has no muted swatch.
                    // The location text is tinted even when it is hidden.
                    @Override
                    public void onResourceReady(final PaletteBitmapWrapper resource, GlideAnimation<? super PaletteBitmapWrapper> glideAnimation) {

                        final int textColor = resource.getPalette().getMutedColor(defaultTextColor);
                        eventTitle.setTextColor(textColor);
                        eventDate.setTextColor(textColor);
                        eventLocation.setTextColor(textColor);
                    }
                });

        // Canceled events show only the label. Otherwise both buttons show, checked from the
        // model, which has at most one flag set.
        if (eventViewModel.isCanceled) {
            canceledLabel.setVisibility(View.VISIBLE);
            trackEventButton.setVisibility(View.GONE);
            trackGoingButton.setVisibility(View.GONE);
        } else {
            canceledLabel.setVisibility(View.GONE);
            trackEventButton.setVisibility(View.VISIBLE);
            trackGoingButton.setVisibility(View.VISIBLE);
            trackEventButton.setChecked(eventViewModel.trackEvent);
            trackGoingButton.setChecked(eventViewModel.trackGoing);
        }

    }

    public void bindButtonListener(EventAdapter.AttendanceButtonsListener attendanceButtonsListener) {
        this.attendanceButtonsListener = attendanceButtonsListener;
    }

    /**
     * This only reports the click; it does not change the buttons' checked state.
     */
    public void trackEvent() {
        L.trace("track event button clicked");
        attendanceButtonsListener.trackEventButtonClicked();
    }

    public void trackGoing() {
        L.trace("i'm going button clicked");
        attendanceButtonsListener.trackGoingButtonClicked();
    }
}
