/*
 * Butter Knife binding for StringEmptyViewHolder, made with the holder and its root view and
 * released once through unbind.
 */
package com.welletec.ui.shared.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

/**
 * Binds StringEmptyViewHolder.text to the view with id text. unbind clears that reference.
 */
public final class StringEmptyViewHolder_ViewBinding implements Unbinder {
  private StringEmptyViewHolder target;

  public StringEmptyViewHolder_ViewBinding(StringEmptyViewHolder target, View source) {
    this.target = target;

    // The lookup fails, naming the quoted field, if source lacks a TextView with this id.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    StringEmptyViewHolder target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
