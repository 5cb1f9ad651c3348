/*
 * Fills a TrackedArtistViewHolder's five view fields by looking up each id in the source view and
 * casting it to the field's widget type. findRequiredViewAsType fails when a view is missing or of
 * another type, and names the field in its message. unbind nulls every field and the target.
 */
package com.welletec.ui.main.trackedartists;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class TrackedArtistViewHolder_ViewBinding<T extends TrackedArtistViewHolder> implements Unbinder {
  protected T target;

  public TrackedArtistViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.artistImage = Utils.findRequiredViewAsType(source, R.id.artist_image, "field 'artistImage'", ImageView.class);
    target.artistName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistName'", TextView.class);
    target.artistOnTour = Utils.findRequiredViewAsType(source, R.id.artist_ontour, "field 'artistOnTour'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
  }

  @Override
  public void unbind() {
    // After the first unbind, target is null, so later calls return here.
    if (target == null) {
      return;
    }
    target.artistImage = null;
    target.artistName = null;
    target.artistOnTour = null;
    target.checkBox = null;
    target.more = null;
    target = null;
  }
}
