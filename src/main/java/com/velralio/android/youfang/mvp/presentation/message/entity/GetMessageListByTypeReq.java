/*
 * Request parameters for fetching one type of message a page at a time. The constructor hands
 * MessageAPI.getMessageListByType to setHusky.
 */
package com.velralio.android.youfang.mvp.presentation.message.entity;

import com.velralio.android.youfang.mvp.data.repository.message.MessageAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class GetMessageListByTypeReq extends RequestOption{
    public Long userId;
    public int CollectIdentity;
    public Integer msgType;

    /**
     * By default a request asks for page 1 with up to 1000 items. SysMessageListPresenter replaces
     * pageSize with 10 and pageIndex with its own page counter.
     */
    public Integer pageSize = 1000;
    public Integer pageIndex = 1;

    public GetMessageListByTypeReq(){
        this.setHusky(MessageAPI.getMessageListByType);
    }
}
