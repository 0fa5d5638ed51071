/*
 * Serializable fastjson request body that carries a list of user ids and a TagType string, which
 * is "0" unless the caller changes it.
 */
package com.velralio.android.youfang.mvp.presentation.entity.account;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

public class GetLandlordInfoReq implements Serializable {
	@JSONField(name = "TagType")
	public String TagType = "0";
	@JSONField(name = "UidList")
	public ArrayList<Long> UidList;
}
