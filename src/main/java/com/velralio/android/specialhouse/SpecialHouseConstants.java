/*
 * Constants for the house screens: the debug switch, the house path segment, the image server root
 * and the default stay length.
 */
package com.velralio.android.specialhouse;

/**
 * Constants shared by the house screens and the API enums. SERVER_URL_HOUSE is the path segment
 * placed after Config.getServerUrl() and before each endpoint name.
 */
public class SpecialHouseConstants {

    /**
     * Copies IConfig.DEBUG_ON, so the switch in IConfig also controls debugging here.
     */
    public static final boolean DEBUG_ON = IConfig.DEBUG_ON;

    public static final String SERVER_URL_HOUSE = "house/";

    // 图片服务器，图片地址为 SERVER_IMAGE_URL + "/i/" + 尺寸 + "/" + 图片名 + ".webp"
    public static final String SERVER_IMAGE_URL = "http://127.0.0.1:18080";

    // 默认入住天数：今天入住，明天离店
    public static final int DEFAULT_CHECKIN_CHECKOUT_DAYS = 1;
}
