/*
 * Lists the calls the presenter makes on its screen: replace the rows, show the empty state, drop
 * one row, and show an unread count.
 */
package com.velralio.android.youfang.mvp.presentation.message;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.util.List;

/**
 * 消息列表的View所需做的事情
 *
 */

public interface MessageListView extends BaseView {

    void renderList(List<Object> data);

    void renderEmptyView();

    void removeListItem(int position);

    void renderUnreadMsgCount(int count);
}
