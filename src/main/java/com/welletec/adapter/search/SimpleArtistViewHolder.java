/*
 * Shows one artist row in search results. The constructor binds the name view once, and bind fills
 * it from a SimpleArtistViewModel and makes a tap open ArtistActivity for that model's artist.
 */
package com.welletec.adapter.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.activity.ArtistActivity;
import com.welletec.adapter.ViewHolder;
import com.welletec.adapter.ViewModel;
import com.welletec.utils.L;

public class SimpleArtistViewHolder extends ViewHolder {

  @Bind(R.id.artist_name) TextView artistName;

  public SimpleArtistViewHolder(View itemView) {
    super(itemView);

    ButterKnife.bind(this, itemView);
  }

  @Override public void bind(ViewModel viewModel) {
    // The cast throws ClassCastException if any other ViewModel type is passed in.
    final SimpleArtistViewModel artistViewModel = (SimpleArtistViewModel) viewModel;

    artistName.setText(artistViewModel.name);
    // A new listener is set on every bind, so a recycled row opens the artist it currently shows.
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        L.trace("artist clicked (from search) : " + artistViewModel.name);
        Context context = v.getContext();
        context.startActivity(ArtistActivity.buildIntent(context, artistViewModel.artist));
      }
    });
  }
}
