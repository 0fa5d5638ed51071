/*
 * Builds the unread-count request: the constructor hands MessageAPI.fetchUnReadMsgCount to the
 * inherited setHusky, and callers then fill userId and CollectIdentity.
 */
package com.velralio.android.youfang.mvp.presentation.entity.message;

import com.velralio.android.youfang.mvp.data.repository.message.MessageAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class FetchUnReadMsgCountReq extends RequestOption {
	public String userId;
	public int CollectIdentity;

	public FetchUnReadMsgCountReq() {
		setHusky(MessageAPI.fetchUnReadMsgCount);
	}
}
