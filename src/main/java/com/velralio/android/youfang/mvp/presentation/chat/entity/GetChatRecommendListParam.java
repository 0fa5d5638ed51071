/*
 * Request parameters for the paged recommended-house list; fastjson writes each field under its
 * @JSONField name, and the constructor passes ChatAPI.getChatRecommendList to setHusky on every
 * instance.
 */
package com.velralio.android.youfang.mvp.presentation.chat.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.chat.ChatAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class GetChatRecommendListParam extends RequestOption {
    //每页的数量
    @JSONField(name = "PageSize")
    public int PageSize;

    //当前请求的页数，例如取第一页数据，应该设置PageIndex=0，并且通过param.PageIndex++来增加。
    @JSONField(name = "PageIndex")
    public int PageIndex;

    /**
     * The presenter fills this with the logged-in account's user id.
     */
    @JSONField(name = "LandlordId")
    public String LandlordId;

    @JSONField(name = "StartTime")
    public String StartTime;

    @JSONField(name = "EndTime")
    public String EndTime;



    public GetChatRecommendListParam() {
        setHusky(ChatAPI.getChatRecommendList);
    }


}
