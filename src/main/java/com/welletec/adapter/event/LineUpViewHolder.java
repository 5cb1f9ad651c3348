/*
 * Row holder for one line-up artist. bind loads the artist picture through Glide from a URL built
 * by ImageUrlProvider, shows the display name, and makes the row open ArtistActivity for that
 * artist.
 */
package com.welletec.adapter.event;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welletec.activity.ArtistActivity;
import com.welletec.adapter.ViewHolder;
import com.welletec.adapter.ViewModel;
import com.welletec.model.Artist;
import com.welletec.utils.ImageUrlProvider;
import com.welletec.utils.L;

import org.threeten.bp.LocalDate;

public class LineUpViewHolder extends ViewHolder{

    private final ImageUrlProvider imageUrlProvider;
    ImageView artistImage;
    TextView artistName;

    public LineUpViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, itemView);
        // The provider is created once per holder from a dimension resource converted to pixels,
        // then reused for every bind.
        imageUrlProvider = new ImageUrlProvider(itemView.getResources().getDimensionPixelSize(2131361878));
    }

    @Override
    public void bind(final ViewModel viewModel) {
        final LineUpViewModel lineUpViewModel = (LineUpViewModel) viewModel;

        // The same drawable is the placeholder while loading and the fallback on error. A recycled
        // row therefore shows it instead of the previous artist's picture until the new one
        // arrives.
        Glide.with(itemView.getContext())
                .load(imageUrlProvider.getArtistUrl(lineUpViewModel.artistId))
                .asBitmap()
                .placeholder(2130837575)
                .error(2130837575)
                .into(artistImage);

        artistName.setText(lineUpViewModel.artistName);

        // Each bind replaces the listener, so a recycled row opens the artist it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.trace("artist clicked (from event line up) : " + lineUpViewModel.artistName);

                Artist artist = lineUpViewModel.artist;
                // The model's Artist object is changed in place: its on-tour-until date is set to
                // today before it goes into the intent.
                artist.setOnTourUntil(LocalDate.now());
                Context context = v.getContext();
                context.startActivity(ArtistActivity.buildIntent(context, artist));
            }
        });
    }
}
