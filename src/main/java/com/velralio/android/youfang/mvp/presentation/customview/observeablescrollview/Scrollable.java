/*
 * Operations a scrollable view exposes. It can register the callbacks listener and a parent view
 * group used for touch interception, and it can read or set the vertical scroll offset.
 */
package com.velralio.android.youfang.mvp.presentation.customview.observeablescrollview;

import android.view.ViewGroup;

public interface Scrollable {

    void setScrollViewCallbacks(ObservableScrollViewCallbacks listener);

    void setTouchInterceptionViewGroup(ViewGroup viewGroup);

    void scrollVerticallyTo(int scrollY);

    int getCurrentScrollY();
}
