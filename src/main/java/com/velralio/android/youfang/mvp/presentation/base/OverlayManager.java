/*
 * Subclasses supply the options and the span points. addToMap first removes what an earlier call
 * drew, then copies the current options and keeps the Overlay returned for each one in
 * mOverlayList, which removeFromMap and onMarkerClick use. zoomToSpan takes the bounding box of
 * the span points, centres the map on it and picks the largest zoom from 3 to 19 that fits it.
 * When getWidth or getHeight returns 0, that side sets no limit.
 */
package com.velralio.android.youfang.mvp.presentation.base;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of overlays put on a BaiduMap together. Subclasses give the overlay options; addToMap
 * draws them, and zoomToSpan centres the map on them at the zoom that shows them all within
 * getWidth() x getHeight() pixels. It is also the map's marker click listener for its markers.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 19f;

    protected final BaiduMap mBaiduMap;
    private final List<OverlayOptions> mOverlayOptionList = new ArrayList<>();
    protected final List<Overlay> mOverlayList = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public abstract List<OverlayOptions> getOverlayOptions();

    /** The points whose span zoomToSpan shows. */
    protected abstract List<LatLng> getSpanPoints();

    public final void addToMap() {
        if (mBaiduMap == null) {
            return;
        }
        // Removing first keeps repeated calls from stacking duplicate overlays on the map.
        removeFromMap();
        List<OverlayOptions> options = getOverlayOptions();
        if (options != null) {
            mOverlayOptionList.addAll(options);
        }
        for (OverlayOptions option : mOverlayOptionList) {
            mOverlayList.add(mBaiduMap.addOverlay(option));
        }
    }

    public final void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayOptionList.clear();
        mOverlayList.clear();
    }

    public void zoomToSpan() {
        List<LatLng> points = getSpanPoints();
        if (mBaiduMap == null || points == null || points.isEmpty()) {
            return;
        }
        // The start values are the opposite ends of the valid ranges, so the first point sets all
        // four bounds.
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (LatLng point : points) {
            minLat = Math.min(minLat, point.latitude);
            maxLat = Math.max(maxLat, point.latitude);
            minLng = Math.min(minLng, point.longitude);
            maxLng = Math.max(maxLng, point.longitude);
        }
        LatLng center = new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
        float zoom = MAX_ZOOM;
        // Web Mercator: the whole world is 256 * 2^zoom pixels wide.
        double lngSpan = maxLng - minLng;
        double latSpan = maxLat - minLat;
        if (getWidth() > 0 && lngSpan > 0) {
            // This is the zoom at which the longitude span fills the width, since 360 degrees take
            // 256 * 2^zoom pixels. Example: width 1080 and a span of 0.1 degree give log2(1080 *
            // 360 / 25.6) = log2(15187.5), about 13.9.
            zoom = (float) Math.min(zoom, log2(getWidth() * 360d / (lngSpan * 256d)));
        }
        if (getHeight() > 0 && latSpan > 0) {
            // Latitude is scaled linearly over 180 degrees in the same way, and the smaller of the
            // two zooms wins so that both spans fit.
            zoom = (float) Math.min(zoom, log2(getHeight() * 180d / (latSpan * 256d)));
        }
        // A single point leaves both spans at 0 and the zoom at 19; the clamp also keeps a very
        // wide span from going below 3.
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        MapStatus status = new MapStatus.Builder().target(center).zoom(zoom).build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(status));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    /** Width in pixels that zoomToSpan fits the overlays into; 0 leaves the zoom to the points alone. */
    public int getWidth() {
        return 0;
    }

    /**
     * The same rule for the height: 0 leaves the latitude span out of the zoom.
     */
    public int getHeight() {
        return 0;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // true, meaning the click is handled, only for markers this group added; any other marker
        // gives false.
        return mOverlayList.contains(marker);
    }
}
