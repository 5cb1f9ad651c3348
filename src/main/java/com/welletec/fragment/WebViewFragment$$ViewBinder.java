/*
 * Binds the web view fragment's layout views to its fields and wires four click actions. bind
 * finds each view by resource id in the source, stores the root layout and the back and forward
 * views in fields, and attaches debounced click listeners that call the back, forward, refresh and
 * open handlers. unbind clears only the three stored fields.
 */
package com.welletec.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WebViewFragment$$ViewBinder<T extends WebViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755133, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, 2131755133, "field 'rootLayout'");
    view = finder.findRequiredView(source, 2131755191, "field 'backButton' and method 'backButtonClicked'");
    // The back button is stored as a plain View, so no cast is needed.
    target.backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backButtonClicked();
      }
    });
    view = finder.findRequiredView(source, 2131755208, "field 'forwardButton' and method 'forwardButtonClicked'");
    target.forwardButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forwardButtonClicked();
      }
    });
    // The refresh and open views are looked up only for their click handlers and are not kept in
    // fields.
    view = finder.findRequiredView(source, 2131755209, "method 'refreshButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.refreshButtonClicked();
      }
    });
    view = finder.findRequiredView(source, 2131755210, "method 'openButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openButtonClicked();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.rootLayout = null;
    target.backButton = null;
    target.forwardButton = null;
  }
}
