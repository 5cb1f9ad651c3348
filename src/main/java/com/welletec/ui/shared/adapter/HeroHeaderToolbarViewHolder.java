/*
 * Fills a collapsing-toolbar header from a HeroHeaderToolbarViewModel. The title goes on the
 * toolbar, the artist image is loaded into the header image with Glide, and an optional subtitle
 * resource is set. Butter Knife binds the views in the constructor, which has to happen before
 * bind can touch them.
 */
package com.welletec.ui.shared.adapter;

import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.welletec.R;
import com.welletec.utils.ImageUrlProvider;

public class HeroHeaderToolbarViewHolder {

    private final ImageUrlProvider imageUrlProvider;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.hero_header)
    ImageView heroImage;

    @BindView(R.id.subtitle)
    TextView subtitle;

    public HeroHeaderToolbarViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
        // The URL provider is sized by a dimension resource read from the item view's resources.
        imageUrlProvider = new ImageUrlProvider(itemView.getResources().getDimensionPixelSize(2131165360));
    }

    public void bind(ViewModel viewModel) {
        // The cast expects only HeroHeaderToolbarViewModel; passing any other ViewModel throws
        // ClassCastException.
        HeroHeaderToolbarViewModel model = (HeroHeaderToolbarViewModel) viewModel;
        collapsingToolbarLayout.setTitle(model.title);

        // Loads at IMMEDIATE priority, showing a placeholder while loading and a fallback drawable
        // on error.
        Glide.with(heroImage.getContext())
                .load(imageUrlProvider.getArtistUrl(model.artistId))
                .placeholder(2131099674)
                .error(2131230811)
                .priority(Priority.IMMEDIATE)
                .into(heroImage);

        // A subtitle of 0 means none, so the text is cleared instead of being passed to
        // setText(int), which would look up resource 0.
        if (model.subtitle == 0) subtitle.setText(null);
        else subtitle.setText(model.subtitle);
    }
}
