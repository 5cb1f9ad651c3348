/*
 * Finds ActivityInfoViewHolder's icon and title views by id in the constructor and clears them in
 * unbind. findRequiredViewAsType throws if either view is missing or has another type. A second
 * unbind throws IllegalStateException because target is nulled after the first.
 */
package com.welletec.ui.intentshare;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class ActivityInfoViewHolder_ViewBinding<T extends ActivityInfoViewHolder> implements Unbinder {
  protected T target;

  public ActivityInfoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.title = null;

    this.target = null;
  }
}
