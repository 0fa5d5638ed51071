/*
 * Common contract over different scrollable views, so callers can drive and read the vertical
 * scroll position and receive scroll and touch events through ObservableScrollViewCallbacks
 * without knowing the concrete view.
 */
package com.velralio.android.specialhouse.ui.observeablescrollview;

import android.view.ViewGroup;

/**
 * 抽象出来的公用的Scrollable ScrollView例如ListView，ObservableScrollView
 *
 */
public interface Scrollable {

    public void scrollVerticallyTo(int y);

    /**
     * 获取当前的垂直滚动位置
     * @return 当前滚动的Y值
     */
    public int getCurrentScrollY();

    public void setTouchInterceptionViewGroup(ViewGroup viewGroup);

    /**
     * 设置滚动回掉函数
     *
     * @param listener
     */
    public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener);
}
