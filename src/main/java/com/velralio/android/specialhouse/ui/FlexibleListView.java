package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A SuperListView that gives way a little when flung or dragged past its ends and springs back
 * (elastic over-scroll).
 */
public class FlexibleListView extends SuperListView {

    private static final int MAX_OVER_SCROLL_DP = 60;

    public FlexibleListView(Context context) {
        super(context);
    }

    public FlexibleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexibleListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        int maxOverScroll = (int) (MAX_OVER_SCROLL_DP * getResources().getDisplayMetrics().density);
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScroll, isTouchEvent);
    }
}
