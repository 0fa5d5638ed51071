/*
 * Carries one card number used to log in.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

public class PluginLoginReq extends RequestOption {

	public long ElongCard;// 17卡号，用卡号登录

}
