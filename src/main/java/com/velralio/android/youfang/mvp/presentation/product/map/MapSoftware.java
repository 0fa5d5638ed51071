/*
 * Holds one map-app choice: a display name, one of the three MAP_ST ids, a package name, and
 * whether the entry is listed even when the app is not installed.
 */
package com.velralio.android.youfang.mvp.presentation.product.map;

public class MapSoftware {
    public static final int MAP_ST_BAIDU = 1;
    public static final int MAP_ST_TENCENT = 2;
    public static final int MAP_ST_A_MAP = 3;

    public String name;
    public int id;
    public String packageName;

    public boolean insistShow = false;

    public MapSoftware(String name, int id, String packageName) {
        this.name = name;
        this.id = id;
        this.packageName = packageName;
    }

}
