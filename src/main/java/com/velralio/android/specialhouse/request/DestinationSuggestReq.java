/*
 * Carries one search string used to ask for destination suggestions.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

public class DestinationSuggestReq extends RequestOption {
	public String Search;
}
