/*
 * Binds one tracked-artist row: it loads the artist image with Glide, shows the name, an on-tour
 * label and a checkbox, and passes click, long-click and the popup menu's select action to the
 * adapter's ArtistClickListener. The adapter calls bindButtonListener and setShowCheckBox before
 * bind, because bind reads showCheckBox and the click handlers read listener when they fire.
 * setChecked changes the checkbox directly and plays a scale pulse when checking, with no re-bind.
 */
package com.welletec.ui.main.trackedartists;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welletec.R;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.ImageUrlProvider;
import com.welletec.utils.L;

class TrackedArtistViewHolder extends ViewHolder{

    @BindView(R.id.artist_image)
    ImageView artistImage;

    @BindView(R.id.artist_name)
    TextView artistName;

    @BindView(R.id.artist_ontour)
    TextView artistOnTour;

    @BindView(R.id.checkbox)
    CheckBox checkBox;

    @BindView(R.id.more)
    ImageView more;

    private final ImageUrlProvider imageUrlProvider;
    private TrackedArtistsAdapter.ArtistClickListener listener;
    private Animator checkAnimator;
    /**
     * Read only inside bind, so a change takes effect the next time the row is bound.
     */
    private boolean showCheckBox;

    TrackedArtistViewHolder(ViewGroup parent) {
        super(parent, 2131492963);
        // Fills the @BindView fields from itemView; every view field stays null until this runs.
        ButterKnife.bind(this, itemView);
        this.imageUrlProvider = new ImageUrlProvider(itemView.getResources().getDimensionPixelSize(2131165260));
        this.showCheckBox = false;
    }

    @Override
    public void bind(ViewModel item) {
        final TrackedArtistViewModel viewModel = (TrackedArtistViewModel) item;
        // The same drawable serves as placeholder and error image, so a failed load looks the same
        // as one still in progress.
        Glide.with(itemView.getContext()).load(imageUrlProvider.getArtistUrl(viewModel.id))
                .placeholder(2131230810)
                .error(2131230810)
                .into(artistImage);

        artistName.setText(viewModel.name);
        // GONE rather than INVISIBLE, so the label takes no space for artists not on tour.
        artistOnTour.setVisibility(viewModel.isOnTour ? View.VISIBLE : View.GONE);

        // Views are recycled, so the checked state and checkbox visibility are set again on every
        // bind, from the view model and from showCheckBox.
        checkBox.setChecked(viewModel.isChecked);
        checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);

        // Captured so the listener and the menu handler get this holder and can call setChecked on
        // it.
        final TrackedArtistViewHolder holder = this;

        itemView.setOnClickListener(v -> {
            L.trace("artist clicked (from tracked artists) : " + viewModel.name);
            TrackedArtistViewHolder.this.listener.onArtistClicked(viewModel, holder);
        });

        itemView.setOnLongClickListener(v -> {
            L.trace("artist long clicked (from tracked artists) : " + viewModel.name);
            TrackedArtistViewHolder.this.listener.onArtistLongClicked(viewModel, holder);
            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            return true;
        });

        more.setOnClickListener(v -> {
            L.trace("more button clicked for artist : " + viewModel.name);

            final PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
            popupMenu.inflate(2131558404);
            // The title is picked from viewModel.isChecked as read when the button is pressed, so
            // it follows any change made after bind.
            popupMenu.getMenu().findItem(R.id.action_toggle_select).setTitle(viewModel.isChecked ? 2131755355 : 2131755354);
            popupMenu.setOnMenuItemClickListener(new OnMenuItemClickListener(viewModel, holder));
            popupMenu.show();
        });
    }

    /**
     * Changes only the checkbox, not the view model; the pulse plays only when checking, and
     * unchecking just clears the box.
     */
    void setChecked(final boolean isChecked) {
        checkBox.setChecked(isChecked);

        if (isChecked) {
            lazyLoadCheckAnimator().start();
        }
    }

    void bindButtonListener(final TrackedArtistsAdapter.ArtistClickListener listener) {
        this.listener = listener;
    }

    void setShowCheckBox(final boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    /**
     * Built once per holder and reused, with start values taken from the checkbox scale at first
     * use, for example 1.0 to 1.2 and back to 1.0 on both axes.
     */
    private Animator lazyLoadCheckAnimator() {
        if (checkAnimator == null) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(checkBox, "scaleX", checkBox.getScaleX(), 1.2f, 1f),
                    ObjectAnimator.ofFloat(checkBox, "scaleY", checkBox.getScaleY(), 1.2f, 1f));
            animatorSet.setInterpolator(new FastOutSlowInInterpolator());
            checkAnimator = animatorSet;
        }
        return checkAnimator;
    }

    /**
     * Static, so it reaches the holder only through the reference it is given, not through an
     * implicit outer instance.
     */
    private static class OnMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        private final TrackedArtistViewModel viewModel;
        private final TrackedArtistViewHolder viewHolder;

        OnMenuItemClickListener(TrackedArtistViewModel viewModel, TrackedArtistViewHolder viewHolder) {
            this.viewModel = viewModel;
            this.viewHolder = viewHolder;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Other menu items return false and are left unhandled.
            if (item.getItemId() != R.id.action_toggle_select) {
                return false;
            }

            L.trace("select button clicked for artist : " + viewModel.name);
            // With no listener bound, the click is still consumed and nothing else happens.
            if (viewHolder.listener != null) {
                viewHolder.listener.onArtistSelectMenuItemClicked(viewModel, viewHolder);
            }
            return true;
        }
    }
}
