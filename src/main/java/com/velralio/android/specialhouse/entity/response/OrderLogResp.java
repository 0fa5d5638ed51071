/*
 * Holds one page of order operation log entries with total record and page counts, inheriting the
 * common reply fields of BaseResp.
 */
package com.velralio.android.specialhouse.entity.response;

import java.util.ArrayList;

// {
//     "list": [
//         {
//             "operator": "测试用户",
//             "opTime": "2016-01-06 10:20:00",
//             "opdetail": "测试详情",
//             "orderId": 1234567
//         }
//     ],
//             "totalNum": 13,
//             "totalPage": 2
// }
public class OrderLogResp extends BaseResp {
    public ArrayList<OrderListLogVo> list;
    /**
     * Primitive types, so missing totals read as 0.
     */
    public long totalNum;
    public int totalPage;
}
