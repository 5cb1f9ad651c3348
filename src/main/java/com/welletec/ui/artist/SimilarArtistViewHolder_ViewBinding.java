/*
 * The constructor looks up the holder's image view and two text views inside the row view it is
 * given, and unbind() clears those fields again.
 */
package com.welletec.ui.artist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class SimilarArtistViewHolder_ViewBinding<T extends SimilarArtistViewHolder> implements Unbinder {
  protected T target;

  public SimilarArtistViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent from the source view or the view found is not of the stated
    // class. The quoted field name appears in the error message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.ontour = Utils.findRequiredViewAsType(source, R.id.ontour, "field 'ontour'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.name = null;
    target.ontour = null;

    this.target = null;
  }
}
