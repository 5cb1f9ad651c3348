/*
 * Wires CuratedArtistViewHolder's four view fields to views found by id in the row, and clears
 * them again on unbind.
 */
package com.welletec.ui.firsttimeflow.track20artists;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class CuratedArtistViewHolder_ViewBinding<T extends CuratedArtistViewHolder> implements Unbinder {
  protected T target;

  public CuratedArtistViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted string names the field in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.trackButtonChecked = Utils.findRequiredView(source, R.id.track_button_checked, "field 'trackButtonChecked'");
    target.trackButtonUnchecked = Utils.findRequiredViewAsType(source, R.id.track_button_unchecked, "field 'trackButtonUnchecked'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected, because target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.name = null;
    target.trackButtonChecked = null;
    target.trackButtonUnchecked = null;

    this.target = null;
  }
}
