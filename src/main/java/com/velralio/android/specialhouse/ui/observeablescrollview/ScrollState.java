package com.velralio.android.specialhouse.ui.observeablescrollview;

/**
 * ScrollView的滚动状态
 *
 */
public enum ScrollState {
    /**
     * 停止状态
     */
    STOP,
    /**
     * 向上滚动状态
     */
    UP,
    /**
     * 向下滚动状态
     */
    DOWN
}
