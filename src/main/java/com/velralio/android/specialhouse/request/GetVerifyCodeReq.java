package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GetVerifyCodeReq extends RequestOption {

	// CodeType 验证码类型    0:登录 1：注册 2：修改密码
	public int CodeType;
	
	/**
	 * Mobile starts empty, not null; CodeType defaults to 0, the login type.
	 */
	public String Mobile =  "";

}
