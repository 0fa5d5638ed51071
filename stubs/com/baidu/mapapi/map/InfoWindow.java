// Stand-in for the Baidu map SDK (a renderer): a view shown over a point of the map.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    /**
     * The arguments are not kept here.
     */
    public InfoWindow(View view, LatLng position, int yOffset) {
    }
}
