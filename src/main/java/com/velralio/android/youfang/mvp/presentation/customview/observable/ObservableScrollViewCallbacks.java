package com.velralio.android.youfang.mvp.presentation.customview.observable;

/**
 * Listener set on a Scrollable through setScrollViewCallbacks. It receives the vertical offset and
 * the touch phases of a gesture from the view's touch handling. That handling runs on the Android
 * UI thread, so work done here delays scrolling and should stay short.
 */
public interface ObservableScrollViewCallbacks {

	/**
	 * Called when the scroll position is changed.
	 * 滑动的距离回调
	 *
	 * @param scrollY Current vertical scroll origin.
	 * @param firstScroll True when this is the first scroll event when grabbing the scrollable view.
	 *                    This is useful when you need to record the position of other views
	 *                    when Scrollable view try scrolling.
	 *
	 * @param dragging True when the view is in dragging.
	 * 标识是否是拖动
	 */
	void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

	/**
	 * Called when ACTION_DOWN/UP/CANCEL event is dispatched.
	 *判断是否进行切换
	 * To know what state the view is in, use the arguments in this order:
	 * - View.getTranslationY()
	 * - <pre>scrollState</pre>
	 * - <pre>ScrollState.UP</pre>
	 *   : The view's translationY is from y to totalDisplacement,
	 *     and the scroll state was UP.
	 *   : The view is as 'Stashed'.
	 * - <pre>ScrollState.DOWN</pre>
	 *   : The view's translationY is from zero to y,
	 *     and the scroll state was DOWN.
	 *   : The view is as 'Fixed'.
	 * - <pre>View.getTranslationY() == 0</pre>
	 *   : The view is as 'Anchored'.
	 * - <pre>onDownMotionEvent</pre>
	 *   : The view's translationY may change from somewhere between y-totalDisplacement
	 *     to y-zero, and the scroll state is STOP.
	 *   : The view is as 'being Dragged'.
	 * - <pre>View.getTranslationY()</pre>
	 *   : The view's translationY may change from somewhere between y-totalDisplacement
	 *     to y-zero, and the scroll state is STOP.
	 *   : The view is as 'being Settled'.
	 *
	 * @param scrollState Scroll state when it the view was released.
	 *                    In other words, state before this ACTION_*.
	 *                    There is no need to care about below cases;
	 *                    - ScrollState.STOP -> onDownMotionEvent/onUpOrCancelMotionEvent
	 *                    - ScrollState.UP -> onDownMotionEvent/onUpOrCancelMotionEvent
	 *                    - ScrollState.DOWN -> onDownMotionEvent/onUpOrCancelMotionEvent
	 */
	void onUpOrCancelMotionEvent(ScrollState scrollState);

    /**
     * Called when DOWN event is dispatched.
     * 按下事件回调
     */
    void onDownMotionEvent();

}
