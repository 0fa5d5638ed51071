/*
 * Carries the single user id, Uid, for an auth state lookup.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GetAuthStateReq extends RequestOption {
	public long Uid;
}
