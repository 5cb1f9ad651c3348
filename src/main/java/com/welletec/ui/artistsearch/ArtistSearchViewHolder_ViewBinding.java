/*
 * Finds the artist name TextView in the row layout and stores it on the holder; unbind clears it
 * and throws if called a second time.
 */
package com.welletec.ui.artistsearch;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class ArtistSearchViewHolder_ViewBinding<T extends ArtistSearchViewHolder> implements Unbinder {
  protected T target;

  public ArtistSearchViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.artistName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.artistName = null;

    this.target = null;
  }
}
