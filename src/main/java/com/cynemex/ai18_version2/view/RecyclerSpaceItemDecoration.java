/*
 * Spaces the cells of a grid filled row by row, offsetting each item according to its column.
 */
package com.cynemex.ai18_version2.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid: hSpace between columns, vSpace between rows (pixels).
 */
public class RecyclerSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int hSpace;
    private final int vSpace;

    public RecyclerSpaceItemDecoration(int spanCount, int hSpace, int vSpace) {
        this.spanCount = spanCount;
        this.hSpace = hSpace;
        this.vSpace = vSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Every cell gets left plus right equal to hSpace minus hSpace/spanCount, so all cells
        // shrink equally. With spanCount 3 and hSpace 30, column 0 gets 0 and 20, column 1 gets 10
        // and 10, and column 2 gets 20 and 0.
        outRect.left = column * hSpace / spanCount;
        outRect.right = hSpace - (column + 1) * hSpace / spanCount;
        // Only rows after the first get a top gap, so there is no space above the grid.
        outRect.top = position >= spanCount ? vSpace : 0;
    }
}
