/*
 * Groups one order notification: its title block, its custom items and its order id.
 */
package com.velralio.android.youfang.mvp.presentation.entity.message;

public class OrderNotificationItem {
	public OrderNotificationTitle templateTitle;
	public OrderCustomItem customItems;
	public String orderId;
}
