package com.velralio.android.specialhouse.entity.response;

// {
//     "operator": "测试用户",
//     "opTime": "2016-01-06 10:20:00",
//     "opdetail": "测试详情",
//     "orderId": 1234567
// }
public class OrderListLogVo {
    /**
     * No JSONField mapping here, so field names must match the JSON keys exactly, including
     * lowercase opdetail.
     */
    public String opTime;
    public String opdetail;
    public String operator;
    public String orderId;
}
