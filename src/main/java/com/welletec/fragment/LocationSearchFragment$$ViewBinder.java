/*
 * Binds the LocationSearchFragment's views and callbacks after its layout is inflated, and clears
 * the view fields again on unbind. bind looks up each view by id in source through the Finder,
 * stores it on the target, and attaches listeners that forward to the target's onEditorAction,
 * clear and close methods.
 */
package com.welletec.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LocationSearchFragment$$ViewBinder<T extends LocationSearchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout lacking one of these ids fails at bind
   * time rather than leaving a null field. The description string names the field or method for
   * that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755178, "field 'root'");
    target.root = view;
    view = finder.findRequiredView(source, 2131755180, "field 'editText' and method 'onEditorAction'");
    target.editText = finder.castView(view, 2131755180, "field 'editText'");
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
          // The action id p1 is dropped, so the target decides only from the view and the key
          // event.
          return target.onEditorAction(p0, p2);
        }
      });
    view = finder.findRequiredView(source, 2131755182, "field 'searchProgressBar'");
    target.searchProgressBar = finder.castView(view, 2131755182, "field 'searchProgressBar'");
    view = finder.findRequiredView(source, 2131755181, "field 'clearButton' and method 'clear'");
    target.clearButton = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap runs clear once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clear();
        }
      });
    view = finder.findRequiredView(source, 2131755183, "field 'emptyView'");
    target.emptyView = finder.castView(view, 2131755183, "field 'emptyView'");
    view = finder.findRequiredView(source, 2131755176, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131755176, "field 'recyclerView'");
    // The close button is not stored in a field; only its click handler is bound.
    view = finder.findRequiredView(source, 2131755191, "method 'close'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.close();
        }
      });
  }

  /**
   * Only the fields set in bind are nulled, so any view access after this and before a new bind
   * sees null.
   */
  @Override public void unbind(T target) {
    target.root = null;
    target.editText = null;
    target.searchProgressBar = null;
    target.clearButton = null;
    target.emptyView = null;
    target.recyclerView = null;
  }
}
