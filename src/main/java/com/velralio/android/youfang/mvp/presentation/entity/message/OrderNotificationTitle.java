/*
 * Holds the title block of an order notification; messageTimeStr holds a long, not text.
 */
package com.velralio.android.youfang.mvp.presentation.entity.message;

public class OrderNotificationTitle {
	public String content;
	public String title;
	public long messageTimeStr;
}
