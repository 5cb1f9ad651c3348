/*
 * Inflates item_event_recommendations and binds its nested RecyclerView through ButterKnife,
 * keeping the parent's Context for later use.
 */
package com.welletec.ui.event;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;

public class EventRecommendationsViewHolder extends ViewHolder {
  @BindView(R.id.rv_item_event_recommendations)
  RecyclerView rvEventRecommendations;
  final Context context;

  public EventRecommendationsViewHolder(ViewGroup parent) {
    super(parent, R.layout.item_event_recommendations);
    context = parent.getContext();
    // Binding must follow super, which inflates the layout and provides itemView.
    ButterKnife.bind(this, itemView);
  }

  @Override public void bind(ViewModel viewModel) {

  }
}
