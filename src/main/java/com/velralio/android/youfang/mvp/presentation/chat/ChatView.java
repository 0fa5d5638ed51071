package com.velralio.android.youfang.mvp.presentation.chat;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;
import com.velralio.android.youfang.mvp.presentation.chat.entity.ChatMsgItem;

import java.util.List;

public interface ChatView extends BaseView {
    void renderHeaderName(String name);

    void isPushHouseMsg(boolean isShowHouse);

    void renderChatList(List<ChatMsgItem> list, boolean isLoadMore);

    void renderSendMessage(ChatMsgItem item);
}
