/*
 * Finds the location-search fragment's views inside a given root view, stores them on the
 * fragment, and routes the text field's editor actions and the clear button's clicks to the
 * fragment's onEditorAction and clear methods. The constructor does all the binding. unbind undoes
 * it once: it nulls the fragment's five view fields and detaches both listeners. The two private
 * view fields keep the listened-to views, so unbind can still reach them after the fragment's
 * references are cleared.
 */
package com.welletec.ui.firsttimeflow.locationsearch;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welletec.R;

public class FirstTimeFlowLocationSearchFragment_ViewBinding<T extends FirstTimeFlowLocationSearchFragment> implements Unbinder {
  protected T target;

  private View view2131296393;
  private View view2131296340;

  public FirstTimeFlowLocationSearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception quoting the description string when the id is
    // missing from source, so a layout without any of these views fails here rather than later.
    target.root = Utils.findRequiredView(source, R.id.location_search_root, "field 'root'");
    view = Utils.findRequiredView(source, R.id.editText, "field 'editText' and method 'onEditorAction'");
    target.editText = Utils.castView(view, R.id.editText, "field 'editText'", TextView.class);
    // This keeps its own reference to the edit text so unbind can remove the listener after
    // target.editText is set to null.
    view2131296393 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      // The action id p1 is dropped, so only the view and the key event reach the fragment. Its
      // boolean result tells the TextView whether the action was consumed.
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p2);
      }
    });
    target.searchProgressBar = Utils.findRequiredViewAsType(source, R.id.search_progress_bar, "field 'searchProgressBar'", ProgressBar.class);
    // The chained assignment stores the same view in the fragment's clearButton field and in the
    // local, which is then kept for unbind.
    target.clearButton = view = Utils.findRequiredView(source, R.id.clear, "field 'clearButton' and method 'clear'");
    view2131296340 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap calls clear
    // at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_ftf_location_search, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of dereferencing
    // the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.editText = null;
    target.searchProgressBar = null;
    target.clearButton = null;
    target.recyclerView = null;

    ((TextView) view2131296393).setOnEditorActionListener(null);
    view2131296393 = null;
    // Detaching the listeners, as is done for the edit text just above, stops the views holding
    // anonymous listeners that capture the fragment.
    view2131296340.setOnClickListener(null);
    view2131296340 = null;

    this.target = null;
  }
}
