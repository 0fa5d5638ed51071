package com.velralio.android.specialhouse.entity.response;

/**
 * Unannotated public fields. A missing flag below reads 0, the not-activated state.
 */
public class LoginRegisterResp {
	public String AccessToken;

	public String Uid;

	public String Avatar;

	public String NickName;

	public String IdentityPassDecription;

	public String IdentityPass;

	// 客户身份标识(0:未激活 1:有效客户, -1:暂时封锁)
	public int IsCustomer;
	// 房东身份标识( 0:未激活 1:有效房东, -1:暂时封锁)
	public int IsLandlord;

}
