/*
 * Binds and releases the location name view of a LocationViewHolder: the constructor finds it by
 * id in the row's view, and unbind clears the field.
 */
package com.welletec.ui.shared.adapter.locationsearch;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class LocationViewHolder_ViewBinding<T extends LocationViewHolder> implements Unbinder {
  protected T target;

  public LocationViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.locationName = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'locationName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one nulls the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.locationName = null;

    this.target = null;
  }
}
