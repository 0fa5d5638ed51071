// Stand-in for the Baidu map navigation SDK (a renderer): no map app that can navigate is installed.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends RuntimeException {
    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
