/*
 * Callback contract through which a scrollable view reports each change in vertical scroll
 * position and the start and end of a touch gesture.
 */
package com.velralio.android.youfang.mvp.presentation.customview.observeablescrollview;

public interface ObservableScrollViewCallbacks {
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
