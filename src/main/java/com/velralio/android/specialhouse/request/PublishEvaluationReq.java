package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 提交评价内容
 * 
 */
public class PublishEvaluationReq extends RequestOption {

	// 房源ID
	public Long HouseId;
	// 房源评价
	public String Content;
	// 住房开始时间
	public String CheckinDate;
	// 订单号
	public String OrderId;
	// 供应商订单号
	public String GorderId;
	// 评论者用户ID
	public Long SenderId;
	// 评论星级
	public Integer Star;

}
