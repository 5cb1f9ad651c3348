/*
 * Binds the tracked-locations fragment's layout views to its fields and wires two click actions.
 * bind looks up each view by resource id in the source, casts it into the matching field on the
 * target, and hooks debounced click listeners to the search box and to a separate view that calls
 * close. unbind clears only the five view fields.
 */
package com.welletec.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TrackedLocationsFragment$$ViewBinder<T extends TrackedLocationsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755207, "field 'root'");
    target.root = finder.castView(view, 2131755207, "field 'root'");
    // The description string names both the field and the handler; ButterKnife uses it in the
    // error it raises when the required view is absent.
    view = finder.findRequiredView(source, 2131755180, "field 'editText' and method 'searchContainerCLicked'");
    target.editText = finder.castView(view, 2131755180, "field 'editText'");
    // The same view stored in editText also takes this click listener; DebouncingOnClickListener
    // drops rapid repeat clicks, so one tap opens search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchContainerCLicked();
      }
    });
    view = finder.findRequiredView(source, 2131755176, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131755176, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131755183, "field 'emptyView'");
    target.emptyView = finder.castView(view, 2131755183, "field 'emptyView'");
    view = finder.findRequiredView(source, 2131755203, "field 'progressBar'");
    target.progressBar = finder.castView(view, 2131755203, "field 'progressBar'");
    // This view is looked up only to attach the close handler and is never stored, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, 2131755191, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.root = null;
    target.editText = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.progressBar = null;
  }
}
