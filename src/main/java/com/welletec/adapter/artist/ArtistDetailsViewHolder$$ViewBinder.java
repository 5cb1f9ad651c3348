/*
 * ButterKnife binder for ArtistDetailsViewHolder. bind looks up the required name and track-button
 * views by id, casts them into the holder's fields and routes debounced button clicks to
 * trackEvent. unbind clears both fields.
 */
package com.welletec.adapter.artist;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ArtistDetailsViewHolder$$ViewBinder<T extends com.welletec.adapter.artist.ArtistDetailsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755218, "field 'artistName'");
    target.artistName = finder.castView(view, 2131755218, "field 'artistName'");
    // The description text names the field and method in the error raised if the view is missing.
    view = finder.findRequiredView(source, 2131755219, "field 'trackButton' and method 'trackEvent'");
    target.trackButton = finder.castView(view, 2131755219, "field 'trackButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.trackEvent();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.artistName = null;
    target.trackButton = null;
  }
}
