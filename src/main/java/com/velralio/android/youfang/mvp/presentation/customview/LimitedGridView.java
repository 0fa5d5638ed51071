/*
 * Makes a GridView take the full height of all its rows by changing only how its height is
 * measured.
 */
package com.velralio.android.youfang.mvp.presentation.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView as tall as all its rows, for use inside a scrolling list or page (it does not
 * scroll itself).
 */
public class LimitedGridView extends GridView {

    public LimitedGridView(Context context) {
        super(context);
    }

    public LimitedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitedGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, because the top two
        // bits hold the mode. With AT_MOST, the grid measures every row and takes their total
        // height, ignoring the parent's height limit.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
