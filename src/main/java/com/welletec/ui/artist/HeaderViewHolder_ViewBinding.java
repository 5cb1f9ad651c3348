/*
 * Finds the header title text view in a header row and assigns it to the holder. unbind nulls it
 * and drops the target, so a second unbind throws IllegalStateException.
 */
package com.welletec.ui.artist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class HeaderViewHolder_ViewBinding<T extends HeaderViewHolder> implements Unbinder {
  protected T target;

  public HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerTitle = null;

    this.target = null;
  }
}
