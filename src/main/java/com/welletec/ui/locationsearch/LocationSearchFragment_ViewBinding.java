/*
 * Binds LocationSearchFragment's views and handlers to an inflated layout and later releases them.
 * The constructor finds each required view by id, fills the fragment's fields, and routes the
 * editor action to onEditorAction and the clear and back clicks to clear() and close(). The views
 * carrying listeners are kept so unbind can detach them. unbind nulls every bound field and
 * listener and may run only once.
 */
package com.welletec.ui.locationsearch;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welletec.R;

public class LocationSearchFragment_ViewBinding<T extends LocationSearchFragment> implements Unbinder {
  protected T target;

  /**
   * These three views are kept only so unbind can remove the listeners set on them.
   */
  private View editTextView;

  private View clearButtonView;

  private View backButtonView;

  public LocationSearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.location_search_root, "field 'root'");
    target.root = view;
    view = Utils.findRequiredView(source, R.id.editText, "field 'editText' and method 'onEditorAction'");
    target.editText = Utils.castView(view, R.id.editText, "field 'editText'", TextView.class);
    editTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The action id is dropped; only the text view and key event reach the fragment.
        return target.onEditorAction(textView, event);
      }
    });
    target.searchProgressBar = Utils.findRequiredViewAsType(source, R.id.search_progress_bar, "field 'searchProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clearButton' and method 'clear'");
    target.clearButton = view;
    clearButtonView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clear();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_location_search, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'close'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.editText = null;
    target.searchProgressBar = null;
    target.clearButton = null;
    target.recyclerView = null;

    ((TextView) editTextView).setOnEditorActionListener(null);
    editTextView = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    this.target = null;
  }
}
