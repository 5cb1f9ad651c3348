/*
 * Finds the image, name and on-tour views of a TrackedArtistViewHolder in the source view and
 * assigns them to its fields; unbind sets all three back to null.
 */
package com.welletec.adapter.trackedartists;

import android.view.View;

import butterknife.ButterKnife;

import com.welletec.R;

public class TrackedArtistViewHolder$$ViewBinder<T extends TrackedArtistViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails and reports the given field description if the id is absent from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.artist_image, "field 'artistImage'");
    target.artistImage = finder.castView(view, R.id.artist_image, "field 'artistImage'");
    view = finder.findRequiredView(source, R.id.artist_name, "field 'artistName'");
    target.artistName = finder.castView(view, R.id.artist_name, "field 'artistName'");
    view = finder.findRequiredView(source, R.id.artist_on_tour, "field 'artistOnTour'");
    target.artistOnTour = finder.castView(view, R.id.artist_on_tour, "field 'artistOnTour'");
  }

  @Override public void unbind(T target) {
    target.artistImage = null;
    target.artistName = null;
    target.artistOnTour = null;
  }
}
