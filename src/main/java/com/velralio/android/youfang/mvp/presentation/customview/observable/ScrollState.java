/*
 * Scroll states passed to onUpOrCancelMotionEvent: stopped, scrolling up or scrolling down.
 */
package com.velralio.android.youfang.mvp.presentation.customview.observable;

public enum ScrollState {
	STOP, UP, DOWN
}
