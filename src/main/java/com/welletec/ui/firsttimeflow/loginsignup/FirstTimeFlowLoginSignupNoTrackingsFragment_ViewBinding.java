/*
 * Binds the login/signup variant shown without trackings. It stores only the root view, found
 * under login_signup_no_trackings_root, on the fragment. It attaches debounced click listeners to
 * six buttons that call the fragment's Facebook, Spotify and email sign-up handlers, login,
 * privacy policy and terms of use. The constructor performs all the lookups, and unbind reverses
 * them exactly once. The button views live only in this class's private fields, because the
 * fragment keeps no references to them.
 */
package com.welletec.ui.firsttimeflow.loginsignup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welletec.R;

public final class FirstTimeFlowLoginSignupNoTrackingsFragment_ViewBinding implements Unbinder {
  private FirstTimeFlowLoginSignupNoTrackingsFragment target;

  private View view2131296629;
  private View view2131296630;
  private View view2131296628;
  private View view2131296483;
  private View view2131296549;
  private View view2131296691;

  public FirstTimeFlowLoginSignupNoTrackingsFragment_ViewBinding(final FirstTimeFlowLoginSignupNoTrackingsFragment target,
      View source) {
    this.target = target;

    View view;
    // Missing ids make findRequiredView throw with the quoted description, so the layout must
    // contain the root and all six buttons.
    target.rootView = Utils.findRequiredView(source, R.id.login_signup_no_trackings_root, "field 'rootView'");
    view = Utils.findRequiredView(source, R.id.signup_with_facebook_button, "method 'signupWithFacebookClicked'");
    view2131296629 = view;
    // Each listener captures the final target parameter, which is why unbind must detach them.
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
    // The debouncing listener drops a second tap that arrives in quick succession, so the login
    // handler runs once per tap.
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
    FirstTimeFlowLoginSignupNoTrackingsFragment target = this.target;
    // A second unbind finds target null and throws, instead of calling setOnClickListener on views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;

    // The listeners are removed one by one so that no button keeps a reference to the fragment
    // after unbinding.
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

    this.target = null;
  }
}
