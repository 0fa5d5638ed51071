// Stand-in for the Baidu map navigation SDK (a renderer): there is no navigation
// app or service here, so a well-formed request fails as it does where none is installed.
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {
    public static void openBaiduMapNavi(NaviPara para, Context context)
            throws BaiduMapAppNotSupportNaviException, IllegalNaviArgumentException {
        if (para == null || para.startPoint == null || para.endPoint == null) {
            throw new IllegalNaviArgumentException("start or end point missing");
        }
        throw new BaiduMapAppNotSupportNaviException("no map app for navigation");
    }

    public static void openWebBaiduMapNavi(NaviParaOption option, Context context) {
        if (option == null || option.startPoint == null || option.endPoint == null) {
            throw new IllegalNaviArgumentException("start or end point missing");
        }
        // The real SDK opens the route in a browser instead of throwing.
        throw new IllegalStateException("no web navigation service");
    }
}
