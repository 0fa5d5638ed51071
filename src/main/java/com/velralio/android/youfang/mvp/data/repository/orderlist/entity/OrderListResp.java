/*
 * One page of order-list results on top of BaseResp's fields: TotalNum and TotalPage for paging,
 * the items in List, and a PayPrompt text.
 */
package com.velralio.android.youfang.mvp.data.repository.orderlist.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.ArrayList;

public class OrderListResp extends BaseResp {
    @JSONField(name = "TotalNum")
    public int TotalNum;
    @JSONField(name = "TotalPage")
    public int TotalPage;
    /**
     * List stays null when the key is absent from the response, so iterate only after a null
     * check.
     */
    @JSONField(name = "List")
    public ArrayList<OrderListItem> List;
    @JSONField(name = "PayPrompt")
    public String PayPrompt;
}
