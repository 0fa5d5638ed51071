/*
 * Carries only GorderId, written under that exact key through its JSONField annotation.
 */
package com.velralio.android.youfang.mvp.presentation.entity.order;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GetPaySuccessInfoReq implements Serializable {

	@JSONField(name = "GorderId")
	public String GorderId;

}
