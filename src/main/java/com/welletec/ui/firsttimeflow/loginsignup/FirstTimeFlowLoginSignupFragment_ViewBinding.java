/*
 * Binds the login/signup fragment. It stores the artists-tracked TextView and the root view on the
 * fragment and attaches debounced click listeners to six buttons. The buttons call the fragment's
 * Facebook, Spotify and email sign-up handlers, its login handler, and its privacy-policy and
 * terms-of-use openers. The constructor does all the binding. unbind clears the two fields and
 * detaches every listener, and it may run only once. The fragment has no fields for the buttons,
 * so their views are held only in the private fields here for unbind to use.
 */
package com.welletec.ui.firsttimeflow.loginsignup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welletec.R;

public final class FirstTimeFlowLoginSignupFragment_ViewBinding implements Unbinder {
  private FirstTimeFlowLoginSignupFragment target;

  private View view2131296629;
  private View view2131296630;
  private View view2131296628;
  private View view2131296483;
  private View view2131296549;
  private View view2131296691;

  public FirstTimeFlowLoginSignupFragment_ViewBinding(final FirstTimeFlowLoginSignupFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts the view and fails if the view under that id is not a
    // TextView.
    target.artistsTracked = Utils.findRequiredViewAsType(source, R.id.number_artists_tracked, "field 'artistsTracked'", TextView.class);
    target.rootView = Utils.findRequiredView(source, R.id.login_signup_root, "field 'rootView'");
    // The description names only a method, so this view is not stored on the fragment. The private
    // field below is the only reference kept.
    view = Utils.findRequiredView(source, R.id.signup_with_facebook_button, "method 'signupWithFacebookClicked'");
    view2131296629 = view;
    // The debouncing listener ignores rapid repeat taps, so one tap starts at most one sign-up
    // flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signupWithFacebookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.signup_with_spotify, "method 'signupWithSpotifyClicked'");
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signupWithSpotifyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.signup_with_email_button, "method 'signupWithEmailClicked'");
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signupWithEmailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "method 'loginClicked'");
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_button, "method 'openPrivacyPolicy'");
    view2131296549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tos_button, "method 'openTermsOfUse'");
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTermsOfUse();
      }
    });
  }

  @Override
  public void unbind() {
    FirstTimeFlowLoginSignupFragment target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.artistsTracked = null;
    target.rootView = null;

    // Each button loses its listener before its reference is dropped; otherwise the view would
    // keep a listener that captures the fragment.
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;

    // Once the target is cleared, this binding cannot be unbound again or reused.
    this.target = null;
  }
}
