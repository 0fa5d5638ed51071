/*
 * Customer-facing body of an order notification, parsed by fastjson and drawn by
 * OrderMessageListActivity.setCustomerItem.
 */
package com.velralio.android.youfang.mvp.presentation.message.entity;

import java.util.List;

public class OrderCustomItem {
    public String notifyContent;
    // 订单信息
    public String internalTitle;
    // 提示内容
    public String tipContent;
    /**
     * Passed to Color.parseColor whenever tipContent is non-empty, so it must be a color string
     * that method accepts, such as #FF6600.
     */
    public String tipContentFontColor;

    public List<String> internalMap;
}
