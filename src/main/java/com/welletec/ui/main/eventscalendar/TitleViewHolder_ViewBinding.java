/*
 * Finds TitleViewHolder's headerTitle in a given view, failing at construction if it is missing or
 * not a TextView, and nulls the field again on unbind.
 */
package com.welletec.ui.main.eventscalendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class TitleViewHolder_ViewBinding<T extends TitleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TitleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerTitle = null;

    // Dropping the target marks this binding as spent.
    this.target = null;
  }
}
