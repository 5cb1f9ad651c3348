/*
 * Gives every cell the same offsets, whatever its position in the grid.
 */
package com.welletec.ui.shared.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a fixed gap between the cells of a grid: half of it on each side of every cell.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public GridSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = space / 2;
        // With space 5, left and top get 2 and right and bottom get 3, so neighbouring cells sit 5
        // apart; outer edges get only half.
        outRect.set(half, half, space - half, space - half);
    }
}
