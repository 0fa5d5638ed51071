/*
 * Callback surface the presenter uses to show one page of raw JSON message strings, with pageIndex
 * telling the screen whether to replace or append.
 */
package com.velralio.android.youfang.mvp.presentation.message.sysmessage;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.util.List;

public interface SysMessageListView extends BaseView {
    void renderList(List<String> messageVos, int pageIndex);
}
