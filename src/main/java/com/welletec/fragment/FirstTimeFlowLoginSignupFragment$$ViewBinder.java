/*
 * Connects the login/signup fragment's inflated layout to the fragment. bind looks up each view by
 * id in the source, stores the artists-tracked text view on the target, and attaches debounced
 * click listeners that forward taps to the fragment's Facebook signup, email signup and login
 * methods. unbind releases only the stored field.
 */
package com.welletec.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welletec.R;

public class FirstTimeFlowLoginSignupFragment$$ViewBinder<T extends FirstTimeFlowLoginSignupFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if an id is absent from the layout, so all four ids must exist in
    // the inflated view.
    view = finder.findRequiredView(source, R.id.artists_tracked, "field 'artistsTracked'");
    target.artistsTracked = finder.castView(view, R.id.artists_tracked, "field 'artistsTracked'");
    view = finder.findRequiredView(source, R.id.facebook_signup_button, "method 'signupWithFacebookClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.signupWithFacebookClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.email_signup_button, "method 'signupWithEmailClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.signupWithEmailClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.login_button, "method 'loginClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.loginClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay attached to their views; only the field reference is released here.
    target.artistsTracked = null;
  }
}
