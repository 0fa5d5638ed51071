/*
 * One order notification parsed from a list entry: the order id, plus its customer body and its
 * title block.
 */
package com.velralio.android.youfang.mvp.presentation.message.entity;

public class OrderNotificationItem {
	
	public String orderId;
    public OrderCustomItem customItems;
    public OrderNotificationTitle templateTitle;
}
