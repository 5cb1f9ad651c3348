/*
 * Wires three views in the fragment's layout to its click handlers. Each view is fetched as
 * required through the finder and given a debouncing listener that calls one method on the target.
 */
package com.welletec.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginSignupFragment$$ViewBinder<T extends LoginSignupFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131755186, "method 'signupWithFacebookClicked'");
    // The debouncing listener ignores a click that comes right after one it has just handled, so a
    // quick double tap does not start two flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signupWithFacebookClicked();
      }
    });
    view = (View) finder.findRequiredView(source, 2131755188, "method 'signupWithEmailClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signupWithEmailClicked();
      }
    });
    view = (View) finder.findRequiredView(source, 2131755189, "method 'loginClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClicked();
      }
    });
  }

  /**
   * Nothing to release here, because bind assigns no fields on the target.
   */
  @Override
  public void unbind(T target) {
  }
}
