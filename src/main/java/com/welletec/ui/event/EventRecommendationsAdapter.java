/*
 * Shows a list of view models in a RecyclerView and uses each item's getType as its view type.
 * Type 10 is served by RecommendedEventViewHolder, which receives the shared click listener on
 * every bind. setItems replaces the whole list and refreshes everything at once.
 */
package com.welletec.ui.event;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class EventRecommendationsAdapter extends RecyclerView.Adapter<ViewHolder> {

  public interface RecommendedEventClickListener {
    void onRecommendedEventClicked(RecommendedEventViewModel event);
  }

  final List<ViewModel> items = new ArrayList<>();
  private final EventRecommendationsAdapter.RecommendedEventClickListener recommendedEventClickListener;

  public EventRecommendationsAdapter(RecommendedEventClickListener recommendedEventClickListener) {
    this.recommendedEventClickListener = recommendedEventClickListener;
  }

  /**
   * The entries are copied into the adapter's own list, so later structural changes to the
   * argument list do not reach the adapter.
   */
  public void setItems(List<ViewModel> items) {
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    switch (type) {
      case 10:
        return new RecommendedEventViewHolder(parent);
    }
    return null;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    ViewModel item = items.get(position);
    holder.bind(item);
    // The listener is bound again on each bind because recycled holders move between positions.
    switch (holder.getItemViewType()) {
      case 10:
        RecommendedEventViewHolder recommendedEventViewHolder = (RecommendedEventViewHolder) holder;
        recommendedEventViewHolder.bindButtonListener(this.recommendedEventClickListener);
        break;
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position).getType();
  }
}
