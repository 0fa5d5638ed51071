// Stand-in for the Baidu map SDK (a renderer): a marker on the map, keeping what its options gave.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    /**
     * Fixed at creation here; the real marker can be moved with setPosition.
     */
    private final LatLng position;
    private final String title;
    private final int zIndex;
    private Bundle extraInfo;

    Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        zIndex = options.zIndex;
        extraInfo = options.extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public int getZIndex() {
        return zIndex;
    }
}
