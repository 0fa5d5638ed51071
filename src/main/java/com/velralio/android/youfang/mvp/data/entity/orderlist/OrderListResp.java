/*
 * Holds one page of the order list, with the orders as OrderListItem entries in the field List,
 * plus the page and order totals and a payment-time prompt; List is null when its key is absent.
 */
package com.velralio.android.youfang.mvp.data.entity.orderlist;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.ArrayList;

public class OrderListResp extends BaseResp {

    /**
     * 支付时间提示描述
     */
    @JSONField(name = "PayPrompt")
    public String PayPrompt;

    /**
     * 总页数
     */
    @JSONField(name = "TotalPage")
    public int TotalPage;

    /**
     * 总订单数
     */
    @JSONField(name = "TotalNum")
    public int TotalNum;

    /**
     * 订单信息
     */
    @JSONField(name = "List")
    public ArrayList<OrderListItem> List;
}
