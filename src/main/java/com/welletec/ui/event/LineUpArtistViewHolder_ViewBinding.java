/*
 * Stores the artist image, name and divider views on their holder, failing if any is missing or of
 * the wrong type, and nulls them on the first unbind. The divider is kept as a plain View, so it
 * is not cast.
 */
package com.welletec.ui.event;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class LineUpArtistViewHolder_ViewBinding<T extends LineUpArtistViewHolder> implements Unbinder {
  protected T target;

  public LineUpArtistViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.artistImage = Utils.findRequiredViewAsType(source, R.id.artist_image, "field 'artistImage'", ImageView.class);
    target.artistName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistName'", TextView.class);
    target.artist_divider = Utils.findRequiredView(source, R.id.artist_divider, "field 'artist_divider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.artistImage = null;
    target.artistName = null;
    target.artist_divider = null;
  }
}
