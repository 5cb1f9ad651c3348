/*
 * Stores the nested recommendations RecyclerView on its holder, failing if it is missing or of the
 * wrong type, and nulls it again on the first unbind.
 */
package com.welletec.ui.event;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public class EventRecommendationsViewHolder_ViewBinding<T extends EventRecommendationsViewHolder> implements Unbinder {
  protected T target;

  public EventRecommendationsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rvEventRecommendations = Utils.findRequiredViewAsType(source, R.id.rv_item_event_recommendations, "field 'rvEventRecommendations'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEventRecommendations = null;
  }
}
