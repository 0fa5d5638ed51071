/*
 * Keeps GridLayoutManager's two constructors unchanged and overrides two answers. Auto-measure is
 * always on, so the RecyclerView can wrap its rows, and vertical scrolling is always refused.
 */
package com.velralio.android.youfang.mvp.presentation.product.filter.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * GridLayoutManager for RecyclerViews nested in list rows, dialogs and pop-ups: the grid takes the
 * height of all its rows and leaves vertical scrolling to the view around it.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false also keeps the grid from taking vertical drags, leaving them to the
        // parent.
        return false;
    }
}
