// Stand-in for the Baidu map SDK (a renderer): the description of a line; nothing is drawn, so nothing is kept.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolylineOptions extends OverlayOptions {
    /**
     * Adding these options gives a plain Overlay here, not the real SDK's Polyline.
     */
    public PolylineOptions points(List<LatLng> points) {
        return this;
    }

    public PolylineOptions width(int width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }
}
