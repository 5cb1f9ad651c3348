/*
 * Copies the required views of an EventFragment layout into the fragment's fields and clears those
 * fields again. Each view is looked up by id and cast to the field's type. The quoted field name
 * is what the finder reports when that id is absent, so a missing view stops binding rather than
 * leaving a null field.
 */
package com.welletec.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welletec.R;

public class EventFragment$$ViewBinder<T extends EventFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the six lookups in a fixed order; a failure at any id leaves the later fields unset. The
   * cast takes its type from the field being assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coordinator_layout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinator_layout, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.bottom_sheet_layout, "field 'bottomSheetLayout'");
    target.bottomSheetLayout = finder.castView(view, R.id.bottom_sheet_layout, "field 'bottomSheetLayout'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.buy_button_container, "field 'buyButtonContainer'");
    target.buyButtonContainer = finder.castView(view, R.id.buy_button_container, "field 'buyButtonContainer'");
  }

  /**
   * Sets every bound field back to null, so the fragment stops holding its view tree until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.coordinatorLayout = null;
    target.bottomSheetLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.buyButtonContainer = null;
  }
}
