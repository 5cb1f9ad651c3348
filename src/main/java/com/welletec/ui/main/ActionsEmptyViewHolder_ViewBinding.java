/*
 * Binds the title, image, subtitle and two button views of an ActionsEmptyViewHolder's layout to
 * its fields, and unbind clears them once.
 */
package com.welletec.ui.main;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class ActionsEmptyViewHolder_ViewBinding<T extends ActionsEmptyViewHolder> implements Unbinder {
  protected T target;

  public ActionsEmptyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with its description if the id is absent or the view has another class;
    // the buttons are bound as TextView, so a layout view that does not extend TextView fails
    // here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", TextView.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.image = null;
    target.subtitle = null;
    target.leftButton = null;
    target.rightButton = null;

    this.target = null;
  }
}
