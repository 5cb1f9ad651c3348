/*
 * Binds the six views of a custom feed row into the holder's fields by id when it is constructed,
 * and sets them back to null on unbind. Every lookup is required, so a layout that lacks one of
 * these ids fails at construction. The same happens when an id holds a different view class.
 */
package com.welletec.ui.activityfeed;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class CustomFeedViewHolder_ViewBinding<T extends CustomFeedViewHolder> implements Unbinder {
  protected T target;

  public CustomFeedViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The descriptive string only names the field in the error raised when the view is missing or
    // has the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", TextView.class);
    target.ageAndType = Utils.findRequiredViewAsType(source, R.id.age_and_type, "field 'ageAndType'", TextView.class);
    target.buyButton = Utils.findRequiredViewAsType(source, R.id.buy_button, "field 'buyButton'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.trackEvent = Utils.findRequiredViewAsType(source, R.id.track_event, "field 'trackEvent'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind fails here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.body = null;
    target.ageAndType = null;
    target.buyButton = null;
    target.imageView = null;
    target.trackEvent = null;

    this.target = null;
  }
}
