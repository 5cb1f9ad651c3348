/*
 * Binds MainActivity's views and button clicks for ButterKnife. The constructor looks up each
 * required view in the source view, stores it in the activity's field and attaches click handlers
 * to the two floating buttons, and unbind reverses all of it. The two button views are also kept
 * here so their listeners can be removed on unbind.
 */
package com.welletec.ui.main;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welletec.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View view2131296497;

  private View view2131296302;

  /**
   * findRequiredView throws if an id is missing from the layout, so a layout without any of these
   * six views fails at bind time instead of later with a null field.
   */
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.metro_area_fab, "field 'metroAreaFab' and method 'metroAreaFabClicked'");
    target.metroAreaFab = Utils.castView(view, R.id.metro_area_fab, "field 'metroAreaFab'", FloatingActionButton.class);
    view2131296497 = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.metroAreaFabClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.artists_fab, "field 'artistsFab' and method 'artistsFabClicked'");
    target.artistsFab = Utils.castView(view, R.id.artists_fab, "field 'artistsFab'", FloatingActionButton.class);
    view2131296302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.artistsFabClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is cleared at the end; the fields are nulled and the
    // click listeners removed so the views and this binding stop referring to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.coordinatorLayout = null;
    target.appBarLayout = null;
    target.tabLayout = null;
    target.pager = null;
    target.metroAreaFab = null;
    target.artistsFab = null;

    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296302.setOnClickListener(null);
    view2131296302 = null;

    this.target = null;
  }
}
