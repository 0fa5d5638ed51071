// Stand-in for the Baidu map SDK (a renderer): a named place on the map.
package com.baidu.mapapi.map;

public class MapPoi {
    String name;

    public String getName() {
        return name;
    }
}
