/*
 * Binds TrackedLocationsFragment's root, edit text and list views from an inflated layout. It
 * wires taps on the edit text to searchContainerCLicked and taps on the back view to close,
 * through debouncing click listeners. The constructor does all binding. unbind nulls the fields
 * and removes both listeners, and throws if called a second time.
 */
package com.welletec.ui.trackedlocations;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welletec.R;

public class TrackedLocationsFragment_ViewBinding<T extends TrackedLocationsFragment> implements Unbinder {
  /**
   * Cleared by unbind, which makes a second unbind throw.
   */
  protected T target;

  /**
   * Edit text view, kept so unbind can remove its click listener.
   */
  private View view2131296393;

  /**
   * Back view, kept for the same reason.
   */
  private View view2131296308;

  public TrackedLocationsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent, with the quoted description in the message.
    target.root = Utils.findRequiredViewAsType(source, R.id.tracked_locations_root, "field 'root'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.editText, "field 'editText' and method 'searchContainerCLicked'");
    target.editText = Utils.castView(view, R.id.editText, "field 'editText'", EditText.class);
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.searchContainerCLicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_tracked_locations, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'close'");
    view2131296308 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.editText = null;
    target.recyclerView = null;

    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;

    this.target = null;
  }
}
