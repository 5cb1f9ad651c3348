/*
 * Connects the navigation drawer layout to a NavigationDrawerFragment. bind looks up each view id
 * through the ButterKnife finder, stores the three views the fragment keeps as fields, and
 * attaches click listeners that call the fragment's handler methods. It runs when the fragment
 * calls ButterKnife.bind in onCreateView, which is before any of those fields or handlers are
 * used. unbind only clears the stored fields.
 */
package com.welletec.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welletec.R;

public class NavigationDrawerFragment$$ViewBinder<T extends NavigationDrawerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The login view is both stored and clickable, so one lookup serves both uses; the description
    // string names both and is used in the error if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'loginSignupClicked'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginSignupClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = finder.castView(view, R.id.version, "field 'version'");
    view = finder.findRequiredView(source, R.id.linearLayoutContainer, "field 'linearLayoutContainer'");
    target.linearLayoutContainer = finder.castView(view, R.id.linearLayoutContainer, "field 'linearLayoutContainer'");
    // The feedback, terms, privacy, Spotify and library views are bound only for clicks and are
    // not kept as fields, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.feedback, "method 'feedbackClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedbackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tos, "method 'tosClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tosClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.privacyPolicy, "method 'privacyPolicyClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyPolicyClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.scan_spotify, "method 'scanSpotify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanSpotify();
      }
    });
    view = finder.findRequiredView(source, R.id.scanLibraryClicked, "method 'scanLibraryClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanLibraryClicked();
      }
    });
  }

  /**
   * Only the field references are dropped; the click listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.login = null;
    target.version = null;
    target.linearLayoutContainer = null;
  }
}
