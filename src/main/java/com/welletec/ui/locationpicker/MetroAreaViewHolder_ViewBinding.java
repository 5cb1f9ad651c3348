/*
 * Binds a MetroAreaViewHolder's name field to the TextView in its item layout, and clears it again
 * in unbind, which may run only once.
 */
package com.welletec.ui.locationpicker;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class MetroAreaViewHolder_ViewBinding<T extends MetroAreaViewHolder> implements Unbinder {
  protected T target;

  public MetroAreaViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the inflated layout has no TextView with id name.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  /**
   * A second unbind throws because target is already null; a subclass that overrides unbind must
   * call this one.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the reference so the holder stops holding the view.
    target.name = null;

    this.target = null;
  }
}
