/*
 * Binds views from a MainActivity layout to the activity's fields and routes clicks on the
 * floating button to metroAreaFabClicked. unbind nulls the same five fields, so the fields can be
 * read only between bind and unbind.
 */
package com.welletec.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends com.welletec.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755140, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, 2131755140, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, 2131755139, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, 2131755139, "field 'drawerLayout'");
    view = finder.findRequiredView(source, 2131755142, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, 2131755142, "field 'tabLayout'");
    view = finder.findRequiredView(source, 2131755143, "field 'pager'");
    target.pager = finder.castView(view, 2131755143, "field 'pager'");
    // A single lookup serves both the field and the click handler, so the description names both.
    // If the view is missing, findRequiredView fails instead of returning null.
    view = finder.findRequiredView(source, 2131755144, "field 'metroAreaFab' and method 'metroAreaFabClicked'");
    target.metroAreaFab = finder.castView(view, 2131755144, "field 'metroAreaFab'");
    // The debouncing base collapses clicks that arrive together into a single doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.metroAreaFabClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.coordinatorLayout = null;
    target.drawerLayout = null;
    target.tabLayout = null;
    target.pager = null;
    target.metroAreaFab = null;
  }
}
