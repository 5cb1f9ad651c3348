/*
 * Finds the fragment's RecyclerView in the root view and assigns it to the recyclerView field.
 * unbind() nulls that field and drops the target, so the fragment keeps no reference to the view.
 */
package com.welletec.ui.main.concertdiscovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public final class ConcertDiscoveryFragment_ViewBinding implements Unbinder {
  private ConcertDiscoveryFragment target;

  @UiThread
  public ConcertDiscoveryFragment_ViewBinding(ConcertDiscoveryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_concert_discovery, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ConcertDiscoveryFragment target = this.target;
    // A second unbind() throws because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
