/*
 * RecyclerView that switches between showing itself, an optional empty view and an optional
 * progress bar. An adapter observer re-evaluates the three visibilities whenever items change, and
 * setAdapter moves that observer from the old adapter to the new one. showProgressBar and
 * hideProgressBar toggle a loading flag that takes priority over the empty state.
 */
package com.welletec.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

public class EmptyAwareRecyclerView extends RecyclerView {
  private View emptyView;
  private ProgressBar progressBar;
  private boolean isLoading = false;

  /**
   * Reacts to full changes, insertions and removals, the callbacks that can change the item count.
   */
  private final AdapterDataObserver observer = new AdapterDataObserver() {
    @Override public void onChanged() {
      setVisibilities();
    }

    @Override public void onItemRangeInserted(int positionStart, int itemCount) {
      setVisibilities();
    }

    @Override public void onItemRangeRemoved(int positionStart, int itemCount) {
      setVisibilities();
    }
  };

  public EmptyAwareRecyclerView(Context context) {
    super(context);
  }

  public EmptyAwareRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EmptyAwareRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Loading shows only the progress bar, and an adapter with zero items shows only the empty view;
   * otherwise, including when there is no adapter, the list itself is shown.
   */
  void setVisibilities() {
    if (isLoading) {
      setViewVisibility(progressBar, VISIBLE);
      setViewVisibility(emptyView, GONE);
      setVisibility(GONE);
    } else if (getAdapter() != null && getAdapter().getItemCount() == 0) {
      setViewVisibility(progressBar, GONE);
      setViewVisibility(emptyView, VISIBLE);
      setVisibility(GONE);
    } else {
      setViewVisibility(progressBar, GONE);
      setViewVisibility(emptyView, GONE);
      setVisibility(VISIBLE);
    }
  }

  private void setViewVisibility(View view, int visibility) {
    if (view != null) {
      view.setVisibility(visibility);
    }
  }

  @Override public void setAdapter(Adapter adapter) {
    Adapter oldAdapter = getAdapter();
    // Unregistering first stops a replaced adapter from still driving this view.
    if (oldAdapter != null) {
      oldAdapter.unregisterAdapterDataObserver(observer);
    }

    super.setAdapter(adapter);

    if (adapter != null) {
      adapter.registerAdapterDataObserver(observer);
    }
    setVisibilities();
  }

  public void setEmptyView(View emptyView) {
    // The new view is only shown or hidden at the next visibility update.
    this.emptyView = emptyView;
  }

  public void setProgressBar(ProgressBar progressBar) {
    this.progressBar = progressBar;
  }

  public void showProgressBar() {
    // Loading is shown only when there is nothing to display, so a refresh over existing items
    // keeps the list visible.
    if (getAdapter() == null || getAdapter().getItemCount() == 0) {
      isLoading = true;
      setVisibilities();
    }
  }

  public void hideProgressBar() {
    isLoading = false;
    setVisibilities();
  }
}
