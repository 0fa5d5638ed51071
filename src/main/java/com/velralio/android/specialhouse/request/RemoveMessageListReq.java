/*
 * Names the sender and receiver ids whose message list is removed.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

public class RemoveMessageListReq extends RequestOption {

	private static final long serialVersionUID = 5413326444260877006L;

	public Long SenderId;
	
	public Long CollectId;
}
