/*
 * Keeps the signed-in account's details in one named preferences store reached through
 * PreferencesUtil, with one shared instance handed out by getInstance. saveAccountInfo writes the
 * login response fields in a single commit, isLogin reads the stored token back, and logout clears
 * the whole store, which also removes every value written by the other setters. Phone number and
 * password are stored only after passing through AESUtils.encryptAndEncoding.
 */
package com.velralio.android.specialhouse.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.android.specialhouse.utils.AESUtils;
import com.velralio.android.specialhouse.utils.PreferencesUtil;

/**
 * 用户相关信息管理，登陆、注销、用户、token等
 *
 */

public class UserManager {

    private static UserManager instance;
    private static Context context;

    public static void init(Context context) {
    }

    /**
     * The instance is created on the first call; the second null check inside the lock stops two
     * threads that both passed the first check from each creating one.
     */
    public static UserManager getInstance() {
        if (null == instance) {
            synchronized (UserManager.class) {
                if (null == instance) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * Logged in means a non-empty token is stored, so a null or empty AccessToken saved by
     * saveAccountInfo counts as logged out.
     */
    public boolean isLogin() {
        String token = getPrefUtil().getString("token", null);
        // token是否为空
        return !TextUtils.isEmpty(token);
    }

    public void logout() {
        getPrefUtil().clearPreference();
    }

    /**
     * A null response writes nothing. The integer flags become booleans where only the value 1
     * gives true, so 0, 2 or -1 all store false. All keys are written together by the one commit.
     */
    public void saveAccountInfo(LoginRegisterResp resp) {
        if (resp != null) {
            SharedPreferences.Editor editor = getPrefUtil().getEdit();
            editor.putString("token", resp.AccessToken);
            editor.putString("userId", resp.Uid);
            editor.putString("avatar", resp.Avatar);
            editor.putString("identityPass", resp.IdentityPass);
            editor.putString("identityPassDecription", resp.IdentityPassDecription);
            editor.putString("nickName", resp.NickName);
            editor.putBoolean("isCustomer", resp.IsCustomer == 1);
            editor.putBoolean("isLandlord", resp.IsLandlord == 1);
            editor.commit();
        }
    }

    public void setRealName(String realName) {
        getPrefUtil().putString("realName", realName);
    }

    public void setIdCardNumber(String idCardNumber) {
        getPrefUtil().putString("idCardNumber", idCardNumber);
    }


    public void setSex(int sex) {
        getPrefUtil().putInt("user_sex", sex);
    }

    public void setBirthday(String birthday) {
        getPrefUtil().putString("birthday", birthday);
    }

    public void setPersonalProfile(String personalProfile) {
        getPrefUtil().putString("personnal_profile", personalProfile);
    }

    public String getUserId() {
        return getPrefUtil().getString("userId", null);
    }

    /**
     * Falls back to 0 when no id is stored or the stored text is not a number, because the parse
     * exception is swallowed; for example "123" gives 123 and "abc" gives 0.
     */
    public long getLongUserId() {
        long uid = 0;
        try {
            uid = Long.parseLong(getUserId());
        } catch (Exception e) {

        }
        return uid;
    }

    public String getAvatar() {
        return getPrefUtil().getString("avatar", null);
    }

    public String getIdentityPass() {
        return getPrefUtil().getString("identityPass", null);
    }

    public void setPhoneNumber(String phoneNumber) {
        getPrefUtil().putString("phoneNumber", AESUtils.encryptAndEncoding(phoneNumber));
    }

    public void setPassword(String password) {
        getPrefUtil().putString("password", AESUtils.encryptAndEncoding(password));
    }


    /**
     * Every read and write in this class goes through this one store name, which is why clearing
     * it in logout covers all the keys set here.
     */
    private PreferencesUtil getPrefUtil() {
        return PreferencesUtil.getInstance(context,"minsu_user_sp_data");
    }
}
