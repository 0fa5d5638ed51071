/*
 * Callbacks through which a scrollable view reports scroll changes and the down and up/cancel
 * touch events.
 */
package com.velralio.android.specialhouse.ui.observeablescrollview;

public interface ObservableScrollViewCallbacks {

    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    public void onDownMotionEvent();

    public void onUpOrCancelMotionEvent(ScrollState scrollState);

}
