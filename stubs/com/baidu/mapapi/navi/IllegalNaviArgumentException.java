// Stand-in for the Baidu map navigation SDK (a renderer): the start or end of the route is missing.
package com.baidu.mapapi.navi;

public class IllegalNaviArgumentException extends RuntimeException {
    public IllegalNaviArgumentException(String message) {
        super(message);
    }
}
