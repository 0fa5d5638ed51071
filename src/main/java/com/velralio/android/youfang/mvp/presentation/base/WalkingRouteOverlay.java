/*
 * setData only stores the route. Nothing is drawn until addToMap calls getOverlayOptions, and
 * zoomToSpan calls getSpanPoints; both read the route as it is at that time. The way points of all
 * steps are joined in step order into one list, which serves both for the line and for the span.
 * Subclasses override the two icon methods to change the markers.
 */
package com.velralio.android.youfang.mvp.presentation.base;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * A walking route on the map: a marker at its start and one at its end (getStartMarker and
 * getTerminalMarker give their icons) and a line along the way points of its steps.
 */
public class WalkingRouteOverlay extends OverlayManager {
    private WalkingRouteLine mRouteLine;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine line) {
        // Replacing the route does not redraw it; call addToMap again, which removes the old
        // overlays first.
        mRouteLine = line;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (mRouteLine == null) {
            return options;
        }
        if (mRouteLine.getStarting() != null) {
            options.add(marker(mRouteLine.getStarting().getLocation(), getStartMarker()));
        }
        if (mRouteLine.getTerminal() != null) {
            options.add(marker(mRouteLine.getTerminal().getLocation(), getTerminalMarker()));
        }
        List<LatLng> wayPoints = getWayPoints();
        // With fewer than two points the line is skipped and only the markers are drawn.
        if (wayPoints.size() >= 2) {
            // Alpha 178 of 255 makes the blue line about 70% opaque, so the map shows through it.
            options.add(new PolylineOptions().points(wayPoints).width(10).color(Color.argb(178, 0, 78, 255)));
        }
        return options;
    }

    @Override
    protected List<LatLng> getSpanPoints() {
        // getWayPoints returns a fresh list, so adding the start and the end here leaves the
        // line's points unchanged.
        List<LatLng> points = getWayPoints();
        if (mRouteLine != null && mRouteLine.getStarting() != null) {
            points.add(mRouteLine.getStarting().getLocation());
        }
        if (mRouteLine != null && mRouteLine.getTerminal() != null) {
            points.add(mRouteLine.getTerminal().getLocation());
        }
        return points;
    }

    private List<LatLng> getWayPoints() {
        List<LatLng> points = new ArrayList<>();
        if (mRouteLine != null && mRouteLine.getAllStep() != null) {
            for (WalkingRouteLine.WalkingStep step : mRouteLine.getAllStep()) {
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        return points;
    }

    private MarkerOptions marker(LatLng position, BitmapDescriptor icon) {
        // zIndex 10 sets where the marker is drawn in the order of other overlays.
        MarkerOptions options = new MarkerOptions().position(position).zIndex(10);
        return icon != null ? options.icon(icon) : options;
    }

    /** Icon of the start marker; null for the map's default marker. */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /** Icon of the end marker; null for the map's default marker. */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }
}
