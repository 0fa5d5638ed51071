/*
 * Request parameters for removing a message list, addressed by sender, collector and collector
 * identity. The constructor passes MessageAPI.removeMessageList to setHusky.
 */
package com.velralio.android.youfang.mvp.presentation.message.entity;

import com.velralio.android.youfang.mvp.data.repository.message.MessageAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class RemoveMessageListReq extends RequestOption {
    public Long SenderId;
    public Long CollectId;
    public int CollectIdentity;

    public RemoveMessageListReq(){
        this.setHusky(MessageAPI.removeMessageList);
    }

    public int position;
}
