/*
 * Title block of an order notification; messageTimeStr holds epoch milliseconds, which callers
 * turn into a Date for display.
 */
package com.velralio.android.youfang.mvp.presentation.message.entity;

public class OrderNotificationTitle {
    public long messageTimeStr;
    public String title;
    public String content;
}
