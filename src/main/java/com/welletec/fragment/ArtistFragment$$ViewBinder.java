/*
 * Binds the coordinator layout, collapsing toolbar, toolbar and recycler view of ArtistFragment's
 * layout to the matching fields by resource id, and sets those fields back to null on unbind.
 */
package com.welletec.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welletec.R;

// Generated code from Butter Knife. Do not modify!
public class ArtistFragment$$ViewBinder<T extends ArtistFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated view; the quoted field name
    // is used in that failure message.
    view = finder.findRequiredView(source, R.id.coordinator_layout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinator_layout, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  /**
   * Dropping the references stops the fragment from holding views it no longer shows.
   */
  @Override public void unbind(T target) {
    target.coordinatorLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.recyclerView = null;
  }
}
