/*
 * Pages through a user's saved houses by page index and size. Each JSONField fixes its JSON key.
 */
package com.velralio.android.specialhouse.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class GetHouseCollectionReq extends RequestOption {
    @JSONField(name = "UserId")
    public long UserId;
    @JSONField(name = "PageIndex")
    public int PageIndex;
    @JSONField(name = "PageSize")
    public int PageSize;
}
