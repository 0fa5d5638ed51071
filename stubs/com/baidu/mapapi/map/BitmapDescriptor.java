// Stand-in for the Baidu map SDK (a renderer): an icon image; nothing is drawn, so it holds nothing.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    /**
     * Frees nothing here, unlike the real SDK.
     */
    public void recycle() {
    }
}
