/*
 * Binds and releases the artist-name TextView of a SimpleArtistViewHolder: bind finds
 * R.id.artist_name in the source view and stores it in the holder's field, and unbind clears that
 * field.
 */
package com.welletec.adapter.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welletec.R;

public class SimpleArtistViewHolder$$ViewBinder<T extends SimpleArtistViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.artist_name, "field 'artistName'");
    target.artistName = finder.castView(view, R.id.artist_name, "field 'artistName'");
  }

  @Override public void unbind(T target) {
    target.artistName = null;
  }
}
