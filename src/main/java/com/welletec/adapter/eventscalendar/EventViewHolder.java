/*
 * Shows one calendar event in a list row by filling the title and subtitle, marking canceled
 * events with a label and a lightened row, and loading the artist image through Glide. The
 * constructor binds the views and reads the image size and default text color once, and each bind
 * call reuses them. A second bitmap request retints both texts with the image's muted palette
 * color, and tapping the row opens the event's activity.
 */
package com.welletec.adapter.eventscalendar;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welletec.R;
import com.welletec.activity.EventActivity;
import com.welletec.adapter.ViewHolder;
import com.welletec.adapter.ViewModel;
import com.welletec.utils.ImageUrlProvider;
import com.welletec.utils.L;
import com.welletec.view.LightenLinearLayout;
import com.welletec.view.image.PaletteBitmapTranscoder;
import com.welletec.view.image.PaletteBitmapWrapper;

public class EventViewHolder extends ViewHolder {
    @Bind(R.id.row_container) LightenLinearLayout container;
    @Bind(R.id.row_item_image_view) ImageView eventImage;
    @Bind(R.id.row_item_city_text_view) TextView eventTitle;
    @Bind(R.id.row_item_date_text_view) TextView eventLocation;
    @Bind(R.id.row_item_canceled_text_view) TextView canceledLabel;

    private final ImageUrlProvider imageUrlProvider;

    /**
     * Color both texts are reset to on every bind, and the fallback when the palette has no muted
     * color.
     */
    @ColorInt private final int defaultTextColor;

    public EventViewHolder(View itemView) {
        super(itemView);
        // Must run before bind touches the annotated fields.
        ButterKnife.bind(this, itemView);

        int artistImageSize = itemView.getResources().getDimensionPixelSize(2131361877);
        imageUrlProvider = new ImageUrlProvider(artistImageSize);
        defaultTextColor = ContextCompat.getColor(itemView.getContext(), 2131689541);
    }

    @Override
    public void bind(ViewModel viewModel) {
        // Only EventViewModel instances may reach this holder, since any other model makes the
        // cast throw ClassCastException.
        final EventViewModel eventViewModel = (EventViewModel) viewModel;
        eventTitle.setText(eventViewModel.title);
        // A reused row may still carry the previous event's palette tint, so the color is reset
        // before the new image loads.
        eventTitle.setTextColor(defaultTextColor);

        eventLocation.setText(eventViewModel.subtitle);
        eventLocation.setTextColor(defaultTextColor);

        // GONE rather than INVISIBLE, so rows for events that are not canceled give no space to
        // the label.
        canceledLabel.setVisibility(eventViewModel.isCanceled ? View.VISIBLE : View.GONE);

        container.setIsLighten(eventViewModel.isCanceled);

        // One request drives two loads: the drawable into the image view with a placeholder and
        // error image, and a bitmap transcoded into a palette.
        DrawableTypeRequest<String> request = Glide.with(itemView.getContext()).load(imageUrlProvider.getArtistUrl(eventViewModel.artistId));
        request.placeholder(2130837576)
                .error(2130837576)
                .into(eventImage);

        // Tint the texts with the muted color of the artist image once it is loaded
        request.asBitmap().transcode(new PaletteBitmapTranscoder(), PaletteBitmapWrapper.class)
                .into(new SimpleTarget<PaletteBitmapWrapper>() {
                    @Override
                    public void onResourceReady(PaletteBitmapWrapper resource, GlideAnimation<? super PaletteBitmapWrapper> animation) {
                        // getMutedColor returns defaultTextColor when the palette holds no muted
                        // swatch.
                        @ColorInt int paletteColor = resource.getPalette().getMutedColor(defaultTextColor);
                        eventTitle.setTextColor(paletteColor);
                        eventLocation.setTextColor(paletteColor);
                    }
                });

        // Replaced on each bind and captures the current model, so a tap opens the event the row
        // shows now.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.trace("event clicked (from calendar) : " + eventViewModel.title);
                Context context = v.getContext();
                context.startActivity(EventActivity.buildIntent(context, eventViewModel.event));
            }
        });
    }
}
