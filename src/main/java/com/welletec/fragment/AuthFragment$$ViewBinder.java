/*
 * Binds AuthFragment's rootLayout to the view with id auth_root_layout, and clears the reference
 * again on unbind.
 */
package com.welletec.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welletec.R;

public class AuthFragment$$ViewBinder<T extends AuthFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the given field description, when no view with this id
    // exists.
    view = finder.findRequiredView(source, R.id.auth_root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.auth_root_layout, "field 'rootLayout'");
  }

  @Override
  public void unbind(T target) {
    target.rootLayout = null;
  }
}
