/*
 * Lists a user's messages of one type. The defaults ask for page 1 with up to 1000 entries.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GetMessageListByTypeReq extends RequestOption {

	private static final long serialVersionUID = 7087814663080176625L;

	public Long userId;

	public Integer msgType;

	public Integer pageSize = 1000;

	public Integer pageIndex = 1;

}
