/*
 * Request parameters for the whole message list. The constructor fills tagType from
 * TagType.AH750_440.tagCode() and passes MessageAPI.getMessageList to setHusky.
 */
package com.velralio.android.youfang.mvp.presentation.message.entity;

import com.velralio.android.specialhouse.utils.TagType;
import com.velralio.android.youfang.mvp.data.repository.message.MessageAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class GetMessageListReq extends RequestOption{
    /**
     * userId is a String here, while GetMessageListByTypeReq carries it as a Long.
     */
    public String userId;
    public int CollectIdentity;

    public int tagType;

    public GetMessageListReq(){
        tagType = TagType.AH750_440.tagCode();
        this.setHusky(MessageAPI.getMessageList);
    }
}
