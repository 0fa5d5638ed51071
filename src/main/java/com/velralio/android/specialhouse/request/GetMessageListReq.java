/*
 * Asks for a user's message list. tagType starts at 1 unless changed.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GetMessageListReq extends RequestOption {

	private static final long serialVersionUID = 7966892887488199479L;

	public Long userId;

	public Integer tagType = 1;

}
