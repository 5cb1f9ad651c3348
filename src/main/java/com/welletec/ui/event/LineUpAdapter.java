/*
 * Shows an event's line-up, where type 5 items are artist rows and type 6 is a "more" row carrying
 * the artists still hidden. onBindViewHolder gives each artist row a divider unless it sits in the
 * last position, and hands the load-more listener to the "more" row. expandLineUp swaps the first
 * "more" item for its artists in place.
 */
package com.welletec.ui.event;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class LineUpAdapter extends RecyclerView.Adapter<ViewHolder> {

  public interface LoadMoreLineUpButtonListener {
    void onLoadMoreArtists(int position);
  }

  final List<ViewModel> items = new ArrayList<>();
  private final LoadMoreLineUpButtonListener loadMoreLineUpButtonListener;

  public LineUpAdapter(LoadMoreLineUpButtonListener loadMoreLineUpButtonListener) {
    this.loadMoreLineUpButtonListener = loadMoreLineUpButtonListener;
  }

  public void setItems(List<ViewModel> items) {
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    switch (type) {
      case 5:
        return new LineUpArtistViewHolder(parent);

      case 6:
        return new LineUpMoreViewHolder(parent);
    }

    return null;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    ViewModel item = items.get(position);

    holder.bind(item);

    switch (holder.getItemViewType()) {
      case 5:
        LineUpArtistViewHolder artistViewHolder = (LineUpArtistViewHolder) holder;
        // For four items, positions 0 to 2 get a divider and position 3 does not.
        if (position < items.size() - 1) {
          artistViewHolder.showDivider();
        }
        break;

      case 6:
        LineUpMoreViewHolder linuUpViewHolder = (LineUpMoreViewHolder) holder;
        linuUpViewHolder.bindButtonListener(this.loadMoreLineUpButtonListener);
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

  /**
   * Searches for the first type-6 item and does nothing if there is none. For [A, B, More(C, D,
   * E)], i becomes 2; More is removed and C, D and E are inserted at 2, which is reported as three
   * insertions at 2.
   */
  public void expandLineUp(boolean shouldAnimateChanges) {
    final int count = items.size();
    int i = 0;
    while (i < count && items.get(i).getType() != 6) {
      i = i + 1;
    }

    if (i < count) {
      final LineUpMoreViewModel vm = (LineUpMoreViewModel) items.remove(i);
      final List<ViewModel> artists = vm.artists;

      if (shouldAnimateChanges) {
        // When animating, the removal and the insertions are reported separately so RecyclerView
        // can animate both; otherwise one full refresh covers everything.
        notifyItemRemoved(i);
      }

      items.addAll(i, artists);

      if (shouldAnimateChanges) {
        notifyItemRangeInserted(i, artists.size());
      } else {
        notifyDataSetChanged();
      }
    }
  }
}
