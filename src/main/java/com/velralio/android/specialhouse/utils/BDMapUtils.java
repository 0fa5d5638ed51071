/*
 * Builds Baidu map marker options from Android views and tags each one's extra-info Bundle with an
 * int under OverlayType, so code reading a marker's extras can tell destination, list-item,
 * details and normal markers apart. Each factory turns its view into a BitmapDescriptor and
 * records it in the shared static BITMAP_LIST. recycleMarkers later recycles every recorded
 * descriptor and empties the list. A separate helper checks whether the Baidu Map app is
 * installed.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class BDMapUtils {
    /**
     * Every descriptor made by the factory methods below, kept so recycleMarkers can free them
     * together; being static, descriptors from every caller accumulate here until that call.
     */
    public static final List<BitmapDescriptor> BITMAP_LIST = new ArrayList<BitmapDescriptor>();

    public static final String OVERLAY_TYPE_KEY = "OverlayType";

    /**
     * Values stored under OVERLAY_TYPE_KEY in a marker's extra info; each factory writes exactly
     * one of them.
     */
    public static final int OVERLAY_TYPE_DESTINATION = 1;
    public static final int OVERLAY_TYPE_HOTELITEM = 2;
    public static final int OVERLAY_TYPE_HOTELDETAILS = 3;
    public static final int OVERLAY_TYPE_NORMAL = 4;

    //显示在地图上最上层的点的zIndex
    public static final int DESTINATION_ZINDEX = 10000;

    /**
     * 创建列表页 Overlay点
     *
     * @param latlng 点的经纬度
     * @param iconView 该点的图标
     * @param zIndex 该点的zIndex
     * @return 包含该点的MarkerOptions
     */
    public static final OverlayOptions createHotelItemOverlay(LatLng latlng, View iconView, int zIndex) {
        BitmapDescriptor icon = BitmapDescriptorFactory.fromView(iconView);
        // Recorded before the options are returned, so the descriptor is freed by recycleMarkers
        // even if the marker is never added to a map.
        if (BITMAP_LIST != null) {
            BITMAP_LIST.add(icon);
        }
        // 构建MarkerOption，用于在地图上添加Marker
        Bundle bundle = new Bundle();
        bundle.putInt(OVERLAY_TYPE_KEY, OVERLAY_TYPE_HOTELITEM);
        // The zIndex comes from the caller, so item markers need values below DESTINATION_ZINDEX
        // for the destination marker to draw above them.
        return new MarkerOptions().position(latlng).icon(icon).zIndex(zIndex).extraInfo(bundle);
    }

    /**
     * 创建详情页 Overlay点
     *
     * @param latlng 点的经纬度
     * @param iconView 该点的图标
     * @return 包含该点的MarkerOptions
     */
    public static final OverlayOptions createHotelDetailsOverlay(LatLng latlng, View iconView) {
        BitmapDescriptor icon = BitmapDescriptorFactory.fromView(iconView);
        if (BITMAP_LIST != null) {
            BITMAP_LIST.add(icon);
        }
        // 构建MarkerOption，用于在地图上添加Marker
        Bundle bundle = new Bundle();
        bundle.putInt(OVERLAY_TYPE_KEY, OVERLAY_TYPE_HOTELDETAILS);
        // No zIndex is set here, so the SDK's default ordering applies to the details marker.
        return new MarkerOptions().position(latlng).icon(icon).extraInfo(bundle);
    }

    /**
     * 创建目的地所在小区Overlay点
     *
     * @param latlng 点的经纬度
     * @param locationView 该点的图标
     * @return 包含该点的MarkerOptions
     */
    public static final OverlayOptions createDestinationOverlay(LatLng latlng, View locationView) {
        BitmapDescriptor icon = BitmapDescriptorFactory
                .fromView(locationView);
        if (BITMAP_LIST != null) {
            BITMAP_LIST.add(icon);
        }
        // 构建MarkerOption，用于在地图上添加Marker
        Bundle bundle = new Bundle();
        bundle.putInt(OVERLAY_TYPE_KEY, OVERLAY_TYPE_DESTINATION);
        // DESTINATION_ZINDEX (10000) puts the destination above markers with lower zIndex values,
        // such as list items given smaller numbers.
        return new MarkerOptions()
                .position(latlng).icon(icon).zIndex(DESTINATION_ZINDEX).extraInfo(bundle);
    }

    /**
     * 创建Overlay点
     *
     * @param key 标识
     * @param latlng 点的经纬度
     * @param iconView 该点的图标
     * @return 包含该点的MarkerOptions
     */
    public static final OverlayOptions createCustumizeOverlay(String key, LatLng latlng,
            View iconView) {
        BitmapDescriptor icon = BitmapDescriptorFactory
                .fromView(iconView);
        if (BITMAP_LIST != null) {
            BITMAP_LIST.add(icon);
        }
        // 构建MarkerOption，用于在地图上添加Marker
        Bundle bundle = new Bundle();
        bundle.putInt(OVERLAY_TYPE_KEY, OVERLAY_TYPE_NORMAL);
        // The key is kept only as the marker title; the extras carry just OVERLAY_TYPE_NORMAL.
        return new MarkerOptions().position(latlng)
                .title(key).icon(icon).extraInfo(bundle);
    }

    /**
     * Frees the bitmap of every descriptor the factories recorded, skipping null entries.
     */
    public static final void recycleMarkers() {
        if (BITMAP_LIST != null) {
            for (BitmapDescriptor marker : BITMAP_LIST) {
                if (marker != null) {
                    marker.recycle();
                }
            }
            // Clearing after the loop stops the same descriptors from being recycled again on a
            // later call.
            BITMAP_LIST.clear();
        }

    }

    /**
     * 判断是否安装了百度地图App
     *
     * @param context
     */
    public static boolean isInstallBaiduApp(Context context) {
        // Flag 0 asks for basic package info only; the loop compares each installed package name
        // with the Baidu Map package name, exactly and case-sensitively, and returns on the first
        // match.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo temp : packages) {
            String packageName = temp.packageName;
            if (("com.baidu.BaiduMap").equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
