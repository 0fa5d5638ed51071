/*
 * Holds the custom part of an order notification: a list of strings, a title, notification text,
 * tip text and a tip font colour string.
 */
package com.velralio.android.youfang.mvp.presentation.entity.message;

import java.util.List;

public class OrderCustomItem {
	public List<String> internalMap;
	public String internalTitle;
	public String notifyContent;
	public String tipContent;
	public String tipContentFontColor;
}
