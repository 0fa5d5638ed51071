/*
 * Adds spacing between RecyclerView items through getItemOffsets, which RecyclerView calls for
 * each child during layout. In GRID mode with a GridLayoutManager, each column gap is split
 * between the two cells beside it, so every cell keeps the same width. In any other case the gap
 * goes under each item except the last.
 */
package com.velralio.android.specialhouse.ui.utils;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space between a RecyclerView's items. Mode VERTICAL puts the space below every item but the
 * last; mode GRID puts it between the columns and rows of a GridLayoutManager.
 */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {
    public static final int GRID = 0;
    public static final int VERTICAL = 1;

    private final int mMode;
    private final int mSpace;

    public DefaultItemDecoration(Resources resources, int mode, int spaceDp) {
        mMode = mode;
        // Rounds dp to the nearest whole pixel: 5 dp at density 1.5 gives 7.5 + 0.5 = 8 px.
        mSpace = (int) (spaceDp * resources.getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            // A view being removed or not yet bound has no adapter position, so it keeps a zero
            // offset.
            return;
        }
        if (mMode == GRID && parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // Assumes every item takes exactly one span, so the column follows from the position
            // alone.
            int column = position % spanCount;
            outRect.left = column * mSpace / spanCount;
            // With 3 columns and 30 px, columns get left/right 0/20, 10/10 and 20/0, so every cell
            // gives up 20 px and each inner gap adds up to 30 px.
            outRect.right = mSpace - (column + 1) * mSpace / spanCount;
            // Only the first row has no space above it.
            outRect.top = position < spanCount ? 0 : mSpace;
        } else if (position < state.getItemCount() - 1) {
            // Also covers GRID mode when the layout manager is not a GridLayoutManager.
            outRect.bottom = mSpace;
        }
    }
}
