/*
 * Asks for member info on several user ids. TagType defaults to empty.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.ArrayList;

public class GetMemberInfoListReq extends RequestOption {

	public ArrayList<Long> UidList;
	public String TagType = "";

}
