/*
 * Base for map screens. onCreate initializes the map SDK, inflates the subclass layout and takes
 * its MapView. It then registers the activity for marker, click, load and map-status callbacks,
 * most of which are empty hooks for subclasses to override. Activity lifecycle calls are forwarded
 * to the MapView. Helpers pan or zoom the camera, add icon markers tagged with an overlay type,
 * draw a straight line, and request a walking route. The route search is created lazily; its
 * asynchronous result is drawn through a WalkingRouteOverlay, and the search is destroyed with the
 * activity.
 */
package com.velralio.android.youfang.mvp.presentation.base;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.velralio.android.specialhouse.utils.MsLog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMapActivity<T extends BasePresenter> extends KeyInputDetectActivity<T> implements
        BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLongClickListener, BaiduMap.OnMapClickListener,
        OnGetRoutePlanResultListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapLoadedCallback {

    public static final String TAG = "BaseMapActivity";
    /**
     * Bundle key in each marker's extra info; it holds the overlayType given to createOverlay so a
     * clicked marker's kind can be read back.
     */
    public static final String OVERLAY_TYPE = "overlay_type";
    protected BaiduMap mBaiduMap = null;
    protected MapView mMapView = null;

    /**
     * Null until makeSureSearch first runs; onDestroy destroys it only if it was created.
     */
    RoutePlanSearch mSearch = null;    // 搜索模块，也可去掉地图模块独立使用
    /**
     * First line of the last successful walking search; routeOverlay is the overlay drawing it,
     * which also receives marker clicks from then on.
     */
    RouteLine route = null;
    OverlayManager routeOverlay = null;

    /**
     * Layout used by setContentView; it must contain the view that getMapView returns.
     */
    protected abstract int createLayoutId();

    /**
     * Called after setContentView, so it can look the map up in the inflated layout; it must not
     * return null, as onCreate uses the result at once.
     */
    protected abstract MapView getMapView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        setContentView(createLayoutId());
        mMapView = getMapView();
        mMapView.onCreate(this, savedInstanceState);
        mBaiduMap = mMapView.getMap();
        // The activity handles marker clicks only until a walking route is drawn, when the route
        // overlay takes over.
        mBaiduMap.setOnMarkerClickListener(this);
        mBaiduMap.setOnMapLongClickListener(this);
        mBaiduMap.setOnMapClickListener(this);
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.setOnMapStatusChangeListener(this);
        // Built-in zoom buttons are hidden; zoomToLevel changes zoom from code.
        mMapView.showZoomControls(false);
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onMapLongClick(LatLng latlng) {

    }

    @Override
    public void onMapClick(LatLng latlng) {

    }

    @Override
    public boolean onMapPoiClick(MapPoi mappoi) {
        // Only logs the POI name; returning false does not consume the click.
        MsLog.d(TAG, "onMapPoiClick:mappoi.getName()" + mappoi.getName());
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    protected void animateToPoint(LatLng centerPoint) {
        if (mBaiduMap != null) {
            // The builder starts from the current status, so only the centre moves and the zoom
            // and rotation stay as they are. The method does nothing before onCreate has set
            // mBaiduMap.
            MapStatus ms = new MapStatus.Builder(mBaiduMap.getMapStatus()).target(centerPoint).build();
            MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(ms);
            mBaiduMap.animateMapStatus(u);
        }
    }

    protected void zoomToLevel(float level) {
        if (mBaiduMap != null) {
            // Same approach as animateToPoint, but only the zoom level changes.
            MapStatus ms = new MapStatus.Builder(mBaiduMap.getMapStatus()).zoom(level).build();
            MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(ms);
            mBaiduMap.animateMapStatus(u);
        }
    }

    protected Overlay drawOverlay(int overlayType, LatLng point, int drawableId) {
        // Returns null when the map is not set up yet.
        return mBaiduMap != null ? mBaiduMap.addOverlay(createOverlay(overlayType, point, drawableId)) : null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        mBaiduMap.clear();
        // The search exists only if walkTheRoute was ever called.
        if (mSearch != null) {
            mSearch.destroy();
        }
    }

    public OverlayOptions createOverlay(int overlayType, LatLng point, int drawableId) {
        Bundle data = new Bundle();
        data.putInt(OVERLAY_TYPE, overlayType);
        // A drawable that is not a BitmapDrawable fails this cast with ClassCastException.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(drawableId);
        // Returns null when the bitmap or the point is missing; otherwise the marker carries the
        // overlay type in its extra-info bundle.
        if (bitmapDrawable != null && bitmapDrawable.getBitmap() != null && point != null) {
            // 构建MarkerOption，用于在地图上添加Marker
            return new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromBitmap(bitmapDrawable
                    .getBitmap())).extraInfo(data);
        }
        return null;
    }

    public void drawLine(LatLng srcLatLng, LatLng desLatLng) {
        if (srcLatLng != null && desLatLng != null) {
            List<LatLng> polyLines = new ArrayList<>();
            polyLines.add(srcLatLng);
            polyLines.add(desLatLng);
            // Red segment 10 wide between the two points.
            PolylineOptions polylineOptions = new PolylineOptions().points(polyLines).width(10).color(Color.RED);
            mBaiduMap.addOverlay(polylineOptions);
            MapStatus.Builder builder = new MapStatus.Builder();
            // The camera jumps, without animation, to the plain average of the two coordinates;
            // for example (30, 120) and (32, 122) give (31, 121).
            builder.target(new LatLng((srcLatLng.latitude + desLatLng.latitude) / 2, (srcLatLng.longitude + desLatLng
                    .longitude) / 2));
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * Does nothing if either point is null; the route arrives later in onGetWalkingRouteResult
     * through the listener set by makeSureSearch.
     */
    public void walkTheRoute(LatLng srcLatLng, LatLng desLatLng) {
        if (srcLatLng != null && desLatLng != null) {
            makeSureSearch();
            // 设置起终点信息
            PlanNode planNodeStart = PlanNode.withLocation(srcLatLng);
            PlanNode planNodeEnd = PlanNode.withLocation(desLatLng);
            WalkingRoutePlanOption walkingRoutePlanOption = new WalkingRoutePlanOption();
            walkingRoutePlanOption.from(planNodeStart).to(planNodeEnd);
            mSearch.walkingSearch(walkingRoutePlanOption);
        }
    }

    /**
     * Only walking searches are issued here, so the other result callbacks are empty.
     */
    public void onGetTransitRouteResult(TransitRouteResult result) {}

    public void onGetMassTransitRouteResult(MassTransitRouteResult result) {}

    public void onGetDrivingRouteResult(DrivingRouteResult result) {}

    public void onGetBikingRouteResult(BikingRouteResult result) {}

    public void onGetIndoorRouteResult(IndoorRouteResult result) {}

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {

        // A null result or any error code shows the not-found toast.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {

            // 检索地址有歧义
            Toast.makeText(this, "检索地址有歧义，请重新设置。\n可通过getSuggestAddrInfo()接口获得建议查询信息", Toast
                    .LENGTH_SHORT).show();
        } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first suggested route is kept and drawn.
            route = result.getRouteLines().get(0);
            WalkingRouteOverlay overlay = getWalkingRouteOverlay(mBaiduMap);
            // From here on, marker clicks go to the route overlay instead of this activity's
            // onMarkerClick.
            mBaiduMap.setOnMarkerClickListener(overlay);
            routeOverlay = overlay;
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            // Runs after addToMap so the camera fits the route just drawn.
            overlay.zoomToSpan();
        }
    }

    /**
     * Idempotent: creates the search and registers this activity as its listener only once.
     */
    public void makeSureSearch() {
        if (mSearch == null) {
            mSearch = RoutePlanSearch.newInstance();
            mSearch.setOnGetRoutePlanResultListener(this);
        }
    }

    /**
     * Subclasses can override this to return their own overlay subclass for drawing walking
     * routes.
     */
    protected WalkingRouteOverlay getWalkingRouteOverlay(BaiduMap baiduMap) {
        return new WalkingRouteOverlay(baiduMap);
    }

    /**
     * Map-status hooks are left empty for subclasses.
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {

    }
}
