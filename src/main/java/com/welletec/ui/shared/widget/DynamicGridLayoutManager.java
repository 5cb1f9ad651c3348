/*
 * Recomputes the column count on every layout pass from the width inside the padding, before
 * GridLayoutManager lays out the children with it.
 */
package com.welletec.ui.shared.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A grid with as many columns as fit the list's width, each at least minItemWidthPx wide.
 */
public class DynamicGridLayoutManager extends GridLayoutManager {
    private final int minItemWidthPx;

    public DynamicGridLayoutManager(Context context, int minItemWidthPx) {
        // Starts with one span until the first layout pass sets the real count.
        super(context, 1);
        this.minItemWidthPx = minItemWidthPx;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // A zero width before measurement, or a non-positive minimum, keeps the previous count and
        // avoids dividing by zero.
        if (width > 0 && minItemWidthPx > 0) {
            // Width 1000 with minimum 300 gives 3 columns; width 250 gives 0, which is raised to
            // 1.
            setSpanCount(Math.max(1, width / minItemWidthPx));
        }
        super.onLayoutChildren(recycler, state);
    }
}
