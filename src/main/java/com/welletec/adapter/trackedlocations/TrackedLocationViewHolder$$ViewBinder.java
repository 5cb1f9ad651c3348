/*
 * Binds and releases the holder's two views: bind looks each one up by id in the source as a
 * required view and stores it on the target, and unbind sets both fields back to null.
 */
package com.welletec.adapter.trackedlocations;

import android.view.View;

import butterknife.ButterKnife;

public class TrackedLocationViewHolder$$ViewBinder<T extends com.welletec.adapter.trackedlocations.TrackedLocationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755232, "field 'name'");
    target.name = finder.castView(view, 2131755232, "field 'name'");
    view = finder.findRequiredView(source, 2131755236, "field 'untrackLocationButton'");
    target.untrackLocationButton = view;
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.untrackLocationButton = null;
  }
}
