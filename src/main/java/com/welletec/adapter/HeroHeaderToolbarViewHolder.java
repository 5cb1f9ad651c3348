/*
 * Fills a collapsing toolbar header from a HeroHeaderToolbarViewModel: the title on the toolbar,
 * an artist image loaded with Glide, and an optional subtitle. The constructor binds the three
 * views through ButterKnife and creates an ImageUrlProvider from the hero image height in pixels.
 * bind then reads the view model's fields directly.
 */
package com.welletec.adapter;

import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.welletec.R;
import com.welletec.utils.ImageUrlProvider;

/**
 * Hero image header for a toolbar
 */
public class HeroHeaderToolbarViewHolder {

    /**
     * The three view fields are assigned by the ButterKnife binder, which writes them directly, so
     * they must stay non-private.
     */
    CollapsingToolbarLayout collapsingToolbarLayout;

    ImageView heroImage;

    TextView subtitle;

    private ImageUrlProvider imageUrlProvider;

    public HeroHeaderToolbarViewHolder(View rootView) {
        ButterKnife.bind(this, rootView);
        imageUrlProvider = new ImageUrlProvider(rootView.getResources().getDimensionPixelSize(R.dimen.hero_image_height));
    }

    public void bind(ViewModel viewModel) {
        // The cast throws ClassCastException for any other ViewModel subclass.
        HeroHeaderToolbarViewModel headerViewModel = (HeroHeaderToolbarViewModel) viewModel;

        collapsingToolbarLayout.setTitle(headerViewModel.title);
        // Loaded at IMMEDIATE priority, with a placeholder while loading and cd_noheroimage if
        // loading fails.
        Glide.with(heroImage.getContext())
                .load(imageUrlProvider.getArtistUrl(headerViewModel.artistId))
                .placeholder(2131689478)
                .error(R.drawable.cd_noheroimage)
                .priority(Priority.IMMEDIATE)
                .into(heroImage);

        // 0 is the builder's unset value and means no subtitle. GONE hides the view so it takes no
        // layout space.
        if (headerViewModel.subtitle == 0) {
            subtitle.setVisibility(View.GONE);
        } else {
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setText(headerViewModel.subtitle);
        }
    }
}
