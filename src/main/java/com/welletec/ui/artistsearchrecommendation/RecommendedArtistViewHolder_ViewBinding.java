/*
 * Looks up the holder's five views by id in the row layout and fails if one is missing or has the
 * wrong type; unbind sets them back to null.
 */
package com.welletec.ui.artistsearchrecommendation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class RecommendedArtistViewHolder_ViewBinding<T extends RecommendedArtistViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendedArtistViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
    target.trackButtonChecked = Utils.findRequiredView(source, R.id.track_button_checked, "field 'trackButtonChecked'");
    target.trackButtonUnchecked = Utils.findRequiredViewAsType(source, R.id.track_button_unchecked, "field 'trackButtonUnchecked'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.name = null;
    target.reason = null;
    target.trackButtonChecked = null;
    target.trackButtonUnchecked = null;

    this.target = null;
  }
}
