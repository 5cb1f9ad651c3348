/*
 * Binds the holder's rvEventRecommendations RecyclerView from the item view when constructed and
 * nulls it in unbind(). The constructor throws if the id is missing or the view is not a
 * RecyclerView, and a second unbind() call throws.
 */
package com.welletec.ui.main.concertdiscovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public final class EventRecommendationsViewHolder_ViewBinding implements Unbinder {
  private EventRecommendationsViewHolder target;

  @UiThread
  public EventRecommendationsViewHolder_ViewBinding(EventRecommendationsViewHolder target,
      View source) {
    this.target = target;

    target.rvEventRecommendations = Utils.findRequiredViewAsType(source, R.id.rv_item_event_recommendations, "field 'rvEventRecommendations'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    EventRecommendationsViewHolder target = this.target;
    // Reads the target into a local and clears the field before nulling views, so the null check
    // catches any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEventRecommendations = null;
  }
}
