/*
 * Reply of the status endpoint, plus shared constants for document types and the letter status
 * codes. The letter codes are the values that both auth handlers pass to Account.setIdentityPass,
 * and the only strings that AuthState.parse(String) maps to a state other than FAIL by default.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.specialhouse.entity.response.BaseResp;

public class GetAuthStateResponse extends BaseResp {

    /**
     * Document type codes, matching the values carried in IdentityType.
     */
    public static final int IDENTITY_TYPE_ID_CARD = 1;

    public static final int IDENTITY_TYPE_PASSPORT = 2;

    public static final String AUTH_STATE_PASSED = "Y";

    public static final String AUTH_STATE_FAIL = "N";

    public static final String AUTH_STATE_DOING = "A";

    public static final String AUTH_STATE_UNDO = "E";

	/*返回变量*/

    public long CreateTime;

    public int Uid;

    /**
     * 恒定值<br/>
     * Y：认证通过；N：认证失败；A：认证中；E：尚未认证；
     */
    public String IdentityPass;

    public long IdentityTime;

    public String Message;

    public String RealName;

    public int IdentityType;

    public String IdNumber;

    public String IdentityPassDecription;

}
