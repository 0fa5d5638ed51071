/*
 * Enum of the three scroll states that onUpOrCancelMotionEvent receives when a touch ends.
 */
package com.velralio.android.youfang.mvp.presentation.customview.observeablescrollview;

public enum ScrollState {
    STOP,
    UP,
    DOWN,
}
