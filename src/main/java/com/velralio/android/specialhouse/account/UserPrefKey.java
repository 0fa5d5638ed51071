/*
 * Shared-preferences file name and key strings for a user's stored profile: id, phone, token,
 * names, birthday, role flags, password, avatar, sex, identity and card details, and a JSON
 * personal configuration.
 */
package com.velralio.android.specialhouse.account;

public class UserPrefKey {

    /**
     * This file name differs from CommonPrefKey.SP_FILE_NAME_COMMON, so user keys and common keys
     * go to two separate files.
     */
    public static final String SP_FILE_NAME_USER = "minsu_userinfo";

    //用户信息 开头

    public static final String PRE_KEY_USERID = "userId";
    public static final String PRE_KEY_PHONE_NUMBER = "phoneNumber";
    public static final String PRE_KEY_TOKEN = "token";
    public static final String PRE_KEY_REALNAME = "realName";
    public static final String PRE_KEY_BIRTHDAY = "birthday";
    /**
     * isLandlord, isCustomer and currentIsCustomer are three separate keys, so each role flag is
     * stored on its own and they can hold different values.
     */
    public static final String PRE_KEY_ISLANDLORD = "isLandlord";
    public static final String PRE_KEY_ISCUSTOMER = "isCustomer";
    public static final String PRE_KEY_CURRENTISCUSTOMER = "currentIsCustomer";
    public static final String PRE_KEY_PASSWORD = "password";
    public static final String PRE_KEY_NICKNAME = "nickName";
    public static final String PRE_KEY_AVATAR = "avatar";                                // url
    public static final String PRE_KEY_USER_SEX = "user_sex";
    public static final String PRE_KEY_IDENTITYPASS = "identityPass";
    public static final String PRE_KEY_IDCARDNUMBER = "idCardNumber";
    public static final String PRE_KEY_EL_CARD_NO = "elCardNo";                          // 会员卡号
    public static final String PRE_KEY_PERSONNAL_PROFILE = "personnal_profile";    // 个性化配置信息，json数据

    //用户信息 结束
}
