/*
 * Connects LocationPickerActivity to its layout. The constructor looks up the scrim and the
 * picker's wrapper, container and list, and stores them on the activity's fields. It also attaches
 * debounced click listeners that call onScrimClicked and addEditClicked. This object keeps the two
 * clicked views itself, so unbind can later detach their listeners. unbind undoes all of this once
 * and throws on a second call.
 */
package com.welletec.ui.locationpicker;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welletec.R;

public class LocationPickerActivity_ViewBinding<T extends LocationPickerActivity> implements Unbinder {
  /**
   * Set to null by unbind; the null check at the start of unbind uses this to detect a repeated
   * call.
   */
  protected T target;

  private View viewScrim;

  private View viewAddEdit;

  public LocationPickerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.scrim, "field 'scrim' and method 'onScrimClicked'");
    target.scrim = view;
    viewScrim = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap cannot start the exit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScrimClicked();
      }
    });
    // Each required lookup throws with its description if the id is missing or the view is not of
    // the requested class, so a layout change fails at bind time rather than later.
    target.menuViewWrapper = Utils.findRequiredViewAsType(source, R.id.location_picker_wrapper, "field 'menuViewWrapper'", ViewGroup.class);
    target.menuViewContainer = Utils.findRequiredViewAsType(source, R.id.location_picker_container, "field 'menuViewContainer'", ViewGroup.class);
    target.menuView = Utils.findRequiredViewAsType(source, R.id.location_picker_list, "field 'menuView'", RecyclerView.class);
    // This view is looked up only to attach the click and is not kept on the target.
    view = Utils.findRequiredView(source, R.id.add_edit, "method 'addEditClicked'");
    viewAddEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addEditClicked();
      }
    });
  }

  /**
   * add_edit only gets a click listener and no field, so only its listener is cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrim = null;
    target.menuViewWrapper = null;
    target.menuViewContainer = null;
    target.menuView = null;

    viewScrim.setOnClickListener(null);
    viewScrim = null;
    viewAddEdit.setOnClickListener(null);
    viewAddEdit = null;

    this.target = null;
  }
}
