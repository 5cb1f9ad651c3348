/*
 * Each onScrolled call with a dy of zero or more checks whether the last position is visible.
 * Nothing prevents repeated calls at the end except lock, so callers lock before loading a page
 * and unlock afterward.
 */
package com.welletec.ui.shared.pagination;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Tells its listener when scrolling shows the last item. While locked (a page request is in
 * flight) it tells nothing.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public interface OnEndReachedListener {
        void onEndReached();
    }

    private final LinearLayoutManager layoutManager;
    private OnEndReachedListener onEndReachedListener;
    /**
     * volatile, so a value set by unlock on another thread is seen by the next onScrolled.
     */
    private volatile boolean locked;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setOnEndReachedListener(OnEndReachedListener onEndReachedListener) {
        this.onEndReachedListener = onEndReachedListener;
    }

    public void lock() {
        locked = true;
    }

    public void unlock() {
        locked = false;
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Scrolling up never reaches the end.
        if (dy < 0 || locked || onEndReachedListener == null) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        // For 20 items, the end is reached when the last visible position is 19. With no items,
        // findLastVisibleItemPosition gives -1, and the itemCount > 0 check keeps -1 >= -1 from
        // firing.
        if (itemCount > 0 && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            onEndReachedListener.onEndReached();
        }
    }
}
