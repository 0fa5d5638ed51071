/*
 * Builds navigation URIs for map apps and Tencent's web route planner by adding query parameters
 * to each app's scheme. Input points are BD-09 coordinates: Baidu takes them unchanged and says so
 * with coord_type, while Tencent and Gaode receive points converted by bd09ToGcj02. The
 * destination must not be null.
 */
package com.velralio.android.specialhouse.utils;

import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

/**
 * Navigation links for the Baidu, Tencent and Gaode map apps (and Tencent's web page), from a start
 * point to a destination. Points are Baidu (BD-09) coordinates; Tencent and Gaode get them converted
 * to GCJ-02. A null start leaves the start to the map app: the user's own position.
 */
public class MapUtils {
    /**
     * Sent to the map apps as src, sourceApplication or referer.
     */
    private static final String SRC = "youfang";
    /**
     * Used by bd09ToGcj02 to scale coordinates before taking sin and cos.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static String getBaiduNavIntentUri(LatLng from, String fromName, LatLng to, String toName, String city) {
        StringBuilder sb = new StringBuilder("baidumap://map/direction?");
        // Without an origin, the Baidu link has no origin parameter at all.
        if (from != null) {
            sb.append("origin=latlng:").append(from.latitude).append(",").append(from.longitude)
                    .append("|name:").append(Uri.encode(fromName)).append("&");
        }
        // Names are URI-encoded so that characters such as '|', '&' or Chinese text do not break
        // the query.
        sb.append("destination=latlng:").append(to.latitude).append(",").append(to.longitude)
                .append("|name:").append(Uri.encode(toName));
        sb.append("&mode=driving&coord_type=bd09ll");
        // region is added only when a city is given.
        if (city != null) {
            sb.append("&region=").append(Uri.encode(city));
        }
        sb.append("&src=").append(SRC);
        return sb.toString();
    }

    public static String getTencentNavIntentUri(LatLng from, String fromName, LatLng to, String toName) {
        return "qqmap://map/routeplan?" + tencentRouteParams(from, fromName, to, toName);
    }

    public static String getTencentNavWebUrl(LatLng from, String fromName, LatLng to, String toName) {
        return "https://apis.map.qq.com/uri/v1/routeplan?" + tencentRouteParams(from, fromName, to, toName);
    }

    public static String getGaodeNavIntentUri(LatLng from, String fromName, LatLng to, String toName) {
        StringBuilder sb = new StringBuilder("androidamap://route?sourceApplication=").append(SRC);
        if (from != null) {
            // bd09ToGcj02 returns latitude first, so start[0] is slat and start[1] is slon.
            double[] start = bd09ToGcj02(from);
            sb.append("&slat=").append(start[0]).append("&slon=").append(start[1])
                    .append("&sname=").append(Uri.encode(fromName));
        }
        double[] end = bd09ToGcj02(to);
        sb.append("&dlat=").append(end[0]).append("&dlon=").append(end[1])
                .append("&dname=").append(Uri.encode(toName));
        sb.append("&dev=0&t=0");
        return sb.toString();
    }

    private static String tencentRouteParams(LatLng from, String fromName, LatLng to, String toName) {
        StringBuilder sb = new StringBuilder("type=drive");
        sb.append("&from=").append(Uri.encode(fromName));
        // Tencent's parameters are shared by the app link and the web link; the coordinates are
        // written as "lat,lon".
        if (from != null) {
            double[] start = bd09ToGcj02(from);
            sb.append("&fromcoord=").append(start[0]).append(",").append(start[1]);
        } else {
            // With no start point, the literal CurrentLocation takes the place of the coordinates.
            sb.append("&fromcoord=CurrentLocation");
        }
        double[] end = bd09ToGcj02(to);
        sb.append("&to=").append(Uri.encode(toName));
        sb.append("&tocoord=").append(end[0]).append(",").append(end[1]);
        sb.append("&referer=").append(SRC);
        return sb.toString();
    }

    /** BD-09 to GCJ-02: {latitude, longitude}. */
    private static double[] bd09ToGcj02(LatLng point) {
        // Removes the BD-09 offset to get the shifted x (longitude) and y (latitude), then
        // corrects the radius and the angle before converting back to latitude and longitude.
        double x = point.longitude - 0.0065;
        double y = point.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        // theta is measured from the x (longitude) axis, so sin gives the latitude and cos the
        // longitude.
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
