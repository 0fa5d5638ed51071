/*
 * Shared-preferences file name plus key strings for an old phone number, version-check info, a
 * version code and a service text index, all as plain string constants.
 */
package com.velralio.android.specialhouse.account;

public class CommonPrefKey {

    public static final String SP_FILE_NAME_COMMON = "minsu_common_sp_data";

    public static final String PRE_KEY_OLD_PHONE = "oldPhone";
    public static final String PRE_KEY_CHECK_VERSION_INFO = "checkVersionInfo";
    public static final String PRE_KEY_VERSION_CODE = "versionCode";
    public static final String PRE_KEY_SERVICE_INDEX = "apartment_server_txt_index";    //服务文案索引
    private static final String FIRST_SHOW_DISCOUNT_ACTIVITY_PRODUCT_LIST = "first_show_discount_activity_product_list";    //专题活动跳转产品列表
}
