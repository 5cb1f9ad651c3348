/*
 * Looks up the event fragment's coordinator layout, collapsing toolbar, toolbar, recycler view and
 * sticky footer container in a source view and stores them on the fragment; unbind nulls those
 * fields again. No listeners are attached, so clearing the fields is all that unbind has to undo.
 */
package com.welletec.ui.event;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class EventFragment_ViewBinding<T extends EventFragment> implements Unbinder {
  protected T target;

  public EventFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view is of the wrong class.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_event, "field 'recyclerView'", RecyclerView.class);
    target.stickyFooterButtonContainer = Utils.findRequiredViewAsType(source, R.id.sticky_footer, "field 'stickyFooterButtonContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Nulling target first makes a second unbind throw on the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.stickyFooterButtonContainer = null;
  }
}
