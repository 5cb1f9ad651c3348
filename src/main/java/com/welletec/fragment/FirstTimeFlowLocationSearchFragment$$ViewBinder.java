/*
 * Looks up each view the location search fragment needs from the given source, stores it in the
 * fragment's package-visible fields, and attaches the editor-action and clear-button listeners
 * that forward to the fragment. unbind later nulls those same fields. bind must run before the
 * fragment touches any of its views. Every lookup is required, so a layout lacking one of these
 * ids fails at bind time rather than later.
 */
package com.welletec.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welletec.R;
import com.welletec.view.EmptyAwareRecyclerView;

public class FirstTimeFlowLocationSearchFragment$$ViewBinder<T extends FirstTimeFlowLocationSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_view, "field 'root'");
    target.root = view;
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText' and method 'onEditorAction'");
    target.editText = finder.<TextView>castView(view, R.id.edit_text, "field 'editText'");
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        // The action id p1 is not forwarded. The fragment decides only from the TextView and the
        // possibly null key event, and its return value becomes this listener's result.
        @Override public boolean onEditorAction(
          TextView p0,
          int p1,
          KeyEvent p2
        ) {
          return target.onEditorAction(p0, p2);
        }
      });
    view = finder.findRequiredView(source, R.id.search_progress_bar, "field 'searchProgressBar'");
    target.searchProgressBar = finder.<ProgressBar>castView(view, R.id.search_progress_bar, "field 'searchProgressBar'");
    view = finder.findRequiredView(source, R.id.search_clear, "field 'clearButton' and method 'clear'");
    target.clearButton = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being debounced, so rapid taps run clear() once.
        @Override public void doClick(
          View p0
        ) {
          target.clear();
        }
      });
    view = finder.findRequiredView(source, R.id.empty, "field 'emptyView'");
    target.emptyView = finder.<TextView>castView(view, R.id.empty, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.<EmptyAwareRecyclerView>castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  /**
   * Sets all six view fields to null, so the fragment holds no views after its view is torn down.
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
