/*
 * Serializable parameter carrying a list of house ids and a user id, written by fastjson under
 * keys matching the field names.
 */
package com.velralio.android.youfang.mvp.presentation.home;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ExtendInfoParam implements Serializable {
	@JSONField(name = "HouseIdList")
	public List<Long> HouseIdList;
	@JSONField(name = "UserId")
	public String UserId;
}
