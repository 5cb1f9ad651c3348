/*
 * Looks up the three views EventsCalendarFragment needs in the inflated layout and assigns them to
 * its package-private fields. unbind sets them back to null. Each lookup is required and carries a
 * field description for the failure message.
 */
package com.welletec.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welletec.view.EmptyAwareRecyclerView;

public class EventsCalendarFragment$$ViewBinder<T extends com.welletec.fragment.EventsCalendarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, 2131755176, "field 'recyclerView'");
    target.recyclerView = finder.<EmptyAwareRecyclerView>castView(view, 2131755176, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131755183, "field 'emptyView'");
    target.emptyView = finder.<TextView>castView(view, 2131755183, "field 'emptyView'");
    view = finder.findRequiredView(source, 2131755203, "field 'progressBar'");
    target.progressBar = finder.<ProgressBar>castView(view, 2131755203, "field 'progressBar'");
  }

  /**
   * Clearing the fields drops the fragment's references to views that belong to a destroyed
   * layout.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.emptyView = null;
    target.progressBar = null;
  }
}
