// Stand-in for the Baidu map SDK (a renderer): a change of the map status: a whole new status, or a new zoom level only.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    private final MapStatus status;
    private final Float zoom;

    MapStatusUpdate(MapStatus status, Float zoom) {
        this.status = status;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus current) {
        return status != null ? status : new MapStatus(current.target, zoom);
    }
}
