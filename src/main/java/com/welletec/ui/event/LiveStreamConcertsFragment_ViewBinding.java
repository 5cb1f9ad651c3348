/*
 * Binds the fragment's coordinator layout, collapsing toolbar, toolbar and recycler view from its
 * root view, and clears them on unbind. Each lookup throws if the id is missing or the view is not
 * of the declared class, so the constructor fails before the fragment gets a partly bound set of
 * fields.
 */
package com.welletec.ui.event;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public final class LiveStreamConcertsFragment_ViewBinding implements Unbinder {
  private LiveStreamConcertsFragment target;

  public LiveStreamConcertsFragment_ViewBinding(LiveStreamConcertsFragment target, View source) {
    this.target = target;

    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_live_stream_event, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveStreamConcertsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields are nulled, a second unbind fails at the check
    // above instead of touching the fragment again.
    this.target = null;

    target.coordinatorLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.recyclerView = null;
  }
}
