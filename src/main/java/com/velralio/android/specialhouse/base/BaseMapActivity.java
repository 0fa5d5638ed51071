/*
 * Base activity for screens that show a Baidu map. It initializes the map SDK, finds the map view
 * in the subclass's layout, and registers itself for marker, map click and long-click events.
 * Subclasses add markers through the draw methods, which build overlay options with BDMapUtils.
 * Hotel item markers are kept in mHotelItemsOnMap so recycleHotelItemsMarker can remove them all
 * at once; the single destination marker is kept in mDestinationOverlay. Marker taps go by the
 * OverlayType value in each marker's extra bundle to the pop methods, which do nothing unless
 * overridden. The map view's pause, resume and destroy follow the activity's lifecycle.
 */
package com.velralio.android.specialhouse.base;

import android.os.Bundle;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.utils.BDMapUtils;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.utils.BDLocationManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMapActivity extends BaseVolleyActivity<IResponse<?>>
        implements BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLongClickListener, BaiduMap.OnMapClickListener {

    protected BaiduMap mBaiduMap = null;
    protected MapView mMapView = null;
    // 目的地图标
    protected Overlay mDestinationOverlay = null;

    // 地图上有多少展示出来的酒店Item
    protected List<Overlay> mHotelItemsOnMap = null;

    /**
     * Values stored under the OverlayType key of a marker's extra bundle and compared in
     * onMarkerClick.
     */
    public static final int OVERLAY_TYPE_DESTINATION = 0x00;

    public static final int OVERLAY_TYPE_HOTELITEM = 0x01;

    public static final int OVERLAY_TYPE_HOTELDETAILS = 0x02;
    public static final int OVERLAY_TYPE_NORMAL = 0x03;

    public static final float ZOOM_LEVEL_DRAW_POINT_VIEW = 14.5f;
    public static final int ZOOM_LEVEL_HOTEL_LIST = 15;

    public static final int ZOOM_LEVEL_HOTEL_DETAILS = 16;


    // 查询条件展示个数
    protected static final int ADVANCED_SEARCH_NUM = 3;
    protected static final int INFOWINDOW_Y_OFFSET = -130;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The SDK is initialized before super.setContentView inflates the layout, because a MapView in
     * that layout needs the SDK ready when it is created. Layouts without R.id.mapView leave
     * mBaiduMap and mHotelItemsOnMap null, and the null-checked helpers then do nothing.
     */
    @Override
    public void setContentView(int layoutResID) {
        SDKInitializer.initialize(this);
        super.setContentView(layoutResID);

        mMapView = (MapView) findViewById(R.id.mapView);
        if (mMapView != null) {
            mBaiduMap = mMapView.getMap();
            mBaiduMap.setOnMarkerClickListener(this);
            mBaiduMap.setOnMapLongClickListener(this);
            mBaiduMap.setOnMapClickListener(this);
            mBaiduMap.setMyLocationEnabled(true);
            mMapView.showZoomControls(false);
            mHotelItemsOnMap = new ArrayList<Overlay>();
        }
    }

    /**
     * Copies the current map status and changes only the centre, so zoom, rotation and tilt are
     * kept while the map animates to the point.
     */
    protected void animateToPoint(LatLng centerPoint) {
        if (mBaiduMap != null) {
            MapStatus ms = new MapStatus.Builder(mBaiduMap.getMapStatus()).target(centerPoint).build();
            MapStatusUpdate u = MapStatusUpdateFactory
                    .newMapStatus(ms);
            mBaiduMap.animateMapStatus(u);
        }
    }

    /**
     * Same pattern as animateToPoint, changing only the zoom level.
     */
    protected void zoomToLevel(float level) {
        if (mBaiduMap != null) {
            MapStatus ms = new MapStatus.Builder(mBaiduMap.getMapStatus()).zoom(level).build();
            MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(ms);
            mBaiduMap.animateMapStatus(u);
        }
    }

    /**
     * Does nothing until the location manager reports a successful fix. Then the fix's radius
     * becomes the accuracy, with a fixed direction of 100. Needs mBaiduMap to be set.
     */
    protected void updateMyLacationOverlay() {
        if (BDLocationManager.getInstance().isLocateSuccess()) {
            BDLocation location = BDLocationManager.getInstance().mCurrentLocation;
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
        }
    }

    public void onMapLongClick(LatLng arg0) {

    }

    public void onMapClick(LatLng point) {
        // 点击地图其他位置，隐藏 infowindow
        mBaiduMap.hideInfoWindow();
    }

    public boolean onMapPoiClick(MapPoi poi) {

        return false;
    }

    @Override
    protected void initContentView() {

    }

    /**
     * Only OVERLAY_TYPE_HOTELDETAILS returns true; it passes the marker's z-index to
     * popHotelItemInfo. OVERLAY_TYPE_NORMAL calls popHotelDetailsInfo, and type value 4 calls
     * popNormalInfo with the marker's title and position. Both of those, and markers without an
     * extra bundle, return false.
     */
    public boolean onMarkerClick(Marker marker) {
        Bundle bundle = marker.getExtraInfo();
        if (bundle != null) {
            int overlayType = bundle.getInt("OverlayType");
            if (overlayType == OVERLAY_TYPE_HOTELDETAILS) {
                popHotelItemInfo(marker.getZIndex());
                return true;
            } else if (overlayType == OVERLAY_TYPE_NORMAL) {
                popHotelDetailsInfo();
            } else if (overlayType == 4) {
                popNormalInfo(marker.getTitle(), marker.getPosition());
            }
        }
        return false;
    }

    public void popHotelItemInfo(int index) {
    }

    public void popNormalInfo(String desc, LatLng pos) {

    }

    public void popHotelDetailsInfo() {

    }

    /**
     * Keeps each hotel item overlay so recycleHotelItemsMarker can remove it later. It uses
     * mBaiduMap without a null check, so it needs a layout that has the map view.
     */
    protected void drawHotelItemOverlay(LatLng point, View view, int which) {
        mHotelItemsOnMap.add(mBaiduMap.addOverlay(BDMapUtils.createHotelItemOverlay(point, view, which)));
    }

    protected void drawHotelDetailsOverlay(LatLng point, View view) {
        if (mBaiduMap != null) {
            OverlayOptions overlay = BDMapUtils.createHotelDetailsOverlay(point, view);
            mBaiduMap.addOverlay(overlay);
        }
    }

    protected void drawNormalItemOverlay(String desc, LatLng point, View view) {
        if (mBaiduMap != null) {
            OverlayOptions overlay = BDMapUtils.createCustumizeOverlay(desc, point, view);
            mBaiduMap.addOverlay(overlay);
        }
    }

    /**
     * Removes the previous destination marker first, so at most one is on the map.
     */
    protected void drawDestinationOverlay(LatLng point, View view) {
        if (mDestinationOverlay != null) {
            mDestinationOverlay.remove();
            mDestinationOverlay = null;
        }
        OverlayOptions overlay = BDMapUtils.createDestinationOverlay(point, view);
        mDestinationOverlay = mBaiduMap.addOverlay(overlay);
    }

    /**
     * Runs only when at least one hotel item has been drawn. It removes each overlay, empties and
     * drops the list, then has BDMapUtils recycle its markers. Both back and onDestroy call it; a
     * second call finds the list null and does nothing.
     */
    protected void recycleHotelItemsMarker() {
        if (mHotelItemsOnMap != null && mHotelItemsOnMap.size() > 0) {
            for (Overlay overlay : mHotelItemsOnMap) {
                if (overlay != null) {
                    overlay.remove();
                }
            }
            mHotelItemsOnMap.clear();
            mHotelItemsOnMap = null;
            BDMapUtils.recycleMarkers();
        }
    }

    /**
     * The MapView needs the activity's pause and resume passed on to it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    /**
     * Clears hotel item markers before the inherited back behaviour runs.
     */
    @Override
    public void back() {
        recycleHotelItemsMarker();
        super.back();
    }

    /**
     * Markers are removed and the map view destroyed before super.onDestroy. The references are
     * then cleared so the finished activity holds no map objects.
     */
    @Override
    protected void onDestroy() {
        recycleHotelItemsMarker();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
        mMapView = null;
        mBaiduMap = null;
        mDestinationOverlay = null;
    }
}
