package com.welletec.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welletec.R;

public class LocationPickerActivity$$ViewBinder<T extends LocationPickerActivity>
implements ButterKnife.ViewBinder<T> {
  /**
   * add_edit only gets a click listener and no field, so it has nothing to clear here.
   */
  @Override public void unbind(T target) {
    target.scrim = null;
    target.menuViewWrapper = null;
    target.menuViewContainer = null;
    target.menuView = null;
  }

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the view is missing from the layout.
    view = finder.findRequiredView(source, R.id.scrim, "field 'scrim' and method 'onScrimClicked'");
    target.scrim = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap cannot start the exit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onScrimClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.location_picker_wrapper, "field 'menuViewWrapper'");
    target.menuViewWrapper = finder.castView(view, R.id.location_picker_wrapper, "field 'menuViewWrapper'");
    view = finder.findRequiredView(source, R.id.location_picker_container, "field 'menuViewContainer'");
    target.menuViewContainer = finder.castView(view, R.id.location_picker_container, "field 'menuViewContainer'");
    view = finder.findRequiredView(source, R.id.location_picker_list, "field 'menuView'");
    target.menuView = finder.castView(view, R.id.location_picker_list, "field 'menuView'");
    // This view is looked up only to attach the click and is not kept on the target.
    view = finder.findRequiredView(source, R.id.add_edit, "method 'addEditClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addEditClicked();
      }
    });
  }
}
