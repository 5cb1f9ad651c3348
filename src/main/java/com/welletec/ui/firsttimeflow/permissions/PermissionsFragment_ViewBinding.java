/*
 * Connects the get started view in the fragment's layout to onGetStartedClicked during
 * ButterKnife.bind, and removes that link on unbind. The constructor throws if the view is
 * missing. Unbind may run only once.
 */
package com.welletec.ui.firsttimeflow.permissions;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welletec.R;

public class PermissionsFragment_ViewBinding<T extends PermissionsFragment> implements Unbinder {
  protected T target;

  /**
   * The view is kept so that unbind can remove the click listener and drop the reference.
   */
  private View view2131296423;

  public PermissionsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.get_started, "method 'onGetStartedClicked'");
    view2131296423 = view;
    // DebouncingOnClickListener debounces repeated taps, so a quick double tap does not report two
    // results.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGetStartedClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131296423.setOnClickListener(null);
    view2131296423 = null;

    this.target = null;
  }
}
