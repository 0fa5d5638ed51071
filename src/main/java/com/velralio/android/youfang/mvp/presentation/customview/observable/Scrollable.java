/*
 * Contract for a vertically scrollable view that reports events to one
 * ObservableScrollViewCallbacks, scrolls to or reports a Y offset, and accepts a ViewGroup for
 * touch interception.
 */
package com.velralio.android.youfang.mvp.presentation.customview.observable;

import android.view.ViewGroup;

public interface Scrollable {

    void setScrollViewCallbacks(ObservableScrollViewCallbacks listener);

    void scrollVerticallyTo(int y);

    int getCurrentScrollY();

    /**
     * そのViewをタッチイベントを受け取るタイプのViewに設定する。
     * そうすると、タッチイベントのハンドリングを調整する機能があるViewに通知され、
     * ドラッグの方向に応じて処理を調整する。
     */
    void setTouchInterceptionViewGroup(ViewGroup viewGroup);
}
