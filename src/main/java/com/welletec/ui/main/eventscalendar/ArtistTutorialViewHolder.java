/*
 * Shows the artist tutorial card in the events calendar list and reports its two buttons to a
 * listener along with the card's adapter position. bind loads the view model's hero image with
 * Glide, using a dark colour as both placeholder and fallback. A per-holder request listener
 * reports a failed load once, when the failure message mentions 404, and otherwise leaves Glide's
 * error handling alone. Click handlers are bound to the layout by ButterKnife in the constructor.
 * The adapter must call setButtonClickListener or clicks are ignored.
 */
package com.welletec.ui.main.eventscalendar;

import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welletec.R;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.L;

class ArtistTutorialViewHolder extends ViewHolder {
    interface ButtonClickListener {
        void onSeeArtistsClicked(int artistPosition);

        void onDismissClicked(int artistPosition);
    }

    @BindView(R.id.image)
    ImageView image;

    /**
     * May stay null; both click handlers check it first, so a card with no listener just swallows
     * clicks.
     */
    private ButtonClickListener buttonClickListener;

    private final ImageLoadingRequestListener imageRequestListener;

    ArtistTutorialViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_events_calendar_artist_tutorial);
        ButterKnife.bind(this, itemView);

        imageRequestListener = new ImageLoadingRequestListener();
    }

    @Override
    public void bind(ViewModel viewModel) {
        ArtistTutorialViewModel artistTutorialViewModel = (ArtistTutorialViewModel) viewModel;

        // The same listener instance is reused across binds, so its sent flag spans every image
        // this holder loads.
        Glide
                .with(image.getContext())
                .load(artistTutorialViewModel.getImageUrl())
                .placeholder(R.color.black_80)
                .error(R.color.black_80)
                .listener(imageRequestListener)
                .into(image);
    }

    @OnClick(R.id.see_more)
    void onSeeArtistsClicked() {
        if (buttonClickListener != null) {
            // The position is read when the click happens, so it follows later moves; RecyclerView
            // returns NO_POSITION (-1) while the item is being removed.
            buttonClickListener.onSeeArtistsClicked(getAdapterPosition());
        }
    }

    @OnClick(R.id.dismiss)
    void onDismissClicked() {
        if (buttonClickListener != null) {
            buttonClickListener.onDismissClicked(getAdapterPosition());
        }
    }

    void setButtonClickListener(ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    /**
     * Only observes loads; both callbacks return false, so Glide still shows the error colour or
     * the loaded image itself.
     */
    private static class ImageLoadingRequestListener implements RequestListener<String, GlideDrawable> {

        /**
         * Once true it stays true for this holder's lifetime, so at most one failure is traced per
         * holder.
         */
        private boolean sent;

        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            if (!sent) {
                // Only failures whose message contains "404" are traced; other errors, such as
                // timeouts, are ignored and sent stays false.
                if (e.getMessage() != null && e.getMessage().contains("404")) {
                    L.trace(new Throwable("invalid hero url: " + model, e));
                    sent = true;
                }
            }

            // Returning false lets Glide apply the error drawable set in bind.
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    }
}
