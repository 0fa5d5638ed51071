/*
 * Pages through a house's comments. TagType chooses all, landlord or guest comments.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.Map;

public class GetCommentListReq extends RequestOption{
	private static final long serialVersionUID = 1L;
	public long HouseId;
	public int PageNumber;
	public int PageSize;
	public int TagType;// 0：查询全部 1：查询房东评论 2：查询房客评论

	/**
	 * Only delegates to the parent, so headers are handled as RequestOption does.
	 */
	@Override
	public void setHttpHeader(Map<String, String> httpHeader) {
		super.setHttpHeader(httpHeader);
	}
}
