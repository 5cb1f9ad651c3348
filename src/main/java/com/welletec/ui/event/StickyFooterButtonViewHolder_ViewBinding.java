/*
 * Binds the footer's FrameLayout container and AppCompatButton from the given source view and
 * throws if either id is missing or mistyped. unbind nulls both and throws if called a second
 * time.
 */
package com.welletec.ui.event;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class StickyFooterButtonViewHolder_ViewBinding<T extends StickyFooterButtonViewHolder> implements Unbinder {
  protected T target;

  public StickyFooterButtonViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.sticky_footer, "field 'container'", FrameLayout.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.sticky_button, "field 'button'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.button = null;

    this.target = null;
  }
}
