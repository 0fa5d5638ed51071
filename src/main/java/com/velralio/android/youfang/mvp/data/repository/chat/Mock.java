/*
 * Builds a fixed unread-message response in memory, without any network call.
 */
package com.velralio.android.youfang.mvp.data.repository.chat;

import com.velralio.android.youfang.mvp.data.repository.chat.entity.MessageListItem;
import com.velralio.android.youfang.mvp.data.repository.chat.entity.MessageListResponse;

import java.util.ArrayList;

public class Mock {

    public MessageListResponse mockUnreadData() {
        MessageListResponse unreadMsg = new MessageListResponse();
        // Num is set apart from the list: it reports 30 while only ten items are added below.
        unreadMsg.Num = 30;
        unreadMsg.MessageList = new ArrayList<MessageListItem>();
        // Each item is default-constructed, so its long and int fields are 0, its strings are null
        // and its Integer State is null.
        unreadMsg.MessageList.add(new MessageListItem());
        unreadMsg.MessageList.add(new MessageListItem());
        unreadMsg.MessageList.add(new MessageListItem());
        unreadMsg.MessageList.add(new MessageListItem());
        unreadMsg.MessageList.add(new MessageListItem());
        unreadMsg.MessageList.add(new MessageListItem());
        unreadMsg.MessageList.add(new MessageListItem());
        unreadMsg.MessageList.add(new MessageListItem());
        unreadMsg.MessageList.add(new MessageListItem());
        unreadMsg.MessageList.add(new MessageListItem());
        return unreadMsg;
    }

}
