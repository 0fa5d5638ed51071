/*
 * View contract for the recommend list; renderList receives one page, with isRefresh true when it
 * replaces rather than appends the rows.
 */
package com.velralio.android.youfang.mvp.presentation.chat.recommend;

import com.velralio.android.youfang.mvp.data.repository.chat.entity.ChatRecommendListItem;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.util.List;

/**
 * 推荐房源列表页 View
 */

public interface IChatRecommendListView extends BaseView {
    void renderList(List<ChatRecommendListItem> list, boolean isRefresh);
}
