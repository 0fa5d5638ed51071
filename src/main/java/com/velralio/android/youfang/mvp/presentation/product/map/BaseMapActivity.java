/*
 * Abstract map screen that wraps a Baidu MapView. onCreate inflates the subclass layout, binds the
 * view with id mapView and registers this activity for marker, map click, long click and
 * route-plan callbacks. The activity lifecycle is forwarded to the MapView, and onDestroy also
 * clears the map and releases the route search. Subclasses use helpers to move or zoom the camera,
 * add marker overlays tagged with a type, draw a straight line, and request a walking route. The
 * route arrives asynchronously in onGetWalkingRouteResult, which draws it through a
 * WalkingRouteOverlay. mSearch is created lazily and shared by later searches.
 */
package com.velralio.android.youfang.mvp.presentation.product.map;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.Toast;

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
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.base.OverlayManager;
import com.velralio.android.youfang.mvp.presentation.base.WalkingRouteOverlay;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMapActivity<P extends BasePresenter> extends BaseMvpActivity<P> implements BaiduMap
        .OnMarkerClickListener,BaiduMap.OnMapLongClickListener,BaiduMap.OnMapClickListener,
        OnGetRoutePlanResultListener{

    public static final String TAG = "BaseMapActivity";

    /**
     * Both map references are set in onCreate. The null checks in the camera helpers cover calls
     * made before that point.
     */
    protected MapView mMapView = null;
    protected BaiduMap mBaiduMap = null;

    public static final String OVERLAY_TYPE = "overlay_type";

    RoutePlanSearch mSearch = null;    // 搜索模块，也可去掉地图模块独立使用
    /**
     * route keeps the last walking route drawn, and routeOverlay keeps the overlay that drew it.
     */
    RouteLine route = null;
    OverlayManager routeOverlay = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass layout must contain a MapView with id mapView, or the lookup below yields
        // null and the next call fails.
        setContentView(createLayoutId());

        mMapView = (MapView)findViewById(R.id.mapView);
        mMapView.onCreate(this, savedInstanceState);

        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMarkerClickListener(this);
        mBaiduMap.setOnMapLongClickListener(this);
        mBaiduMap.setOnMapClickListener(this);
        // Enables the my-location layer. Location data itself is not supplied here.
        mBaiduMap.setMyLocationEnabled(true);

        mMapView.showZoomControls(false);
    }

    protected abstract int createLayoutId();

    /**
     * Copies the current map status and changes only the target, so zoom, rotation and tilt are
     * kept while the camera animates.
     */
    protected void animateToPoint(LatLng centerPoint){
        if(mBaiduMap != null){
            MapStatus ms = new MapStatus.Builder(mBaiduMap.getMapStatus()).target(centerPoint).build();
            MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(ms);
            mBaiduMap.animateMapStatus(u);
        }
    }

    /**
     * Like animateToPoint, but changes only the zoom and keeps the current center.
     */
    protected void zoomToLevel(float level){
        if(mBaiduMap != null){
            MapStatus ms = new MapStatus.Builder(mBaiduMap.getMapStatus()).zoom(level).build();
            MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(ms);
            mBaiduMap.animateMapStatus(u);
        }
    }

    @Override
    public void onMapLongClick(LatLng latlng) {

    }

    @Override
    public void onMapClick(LatLng latlng) {

    }

    @Override
    public boolean onMapPoiClick(MapPoi mappoi) {
        MsLog.d(TAG, "onMapPoiClick:mappoi.getName()" + mappoi.getName());
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * Returns null when the map is not ready. Otherwise it returns the overlay the map created
     * from createOverlay's options.
     */
    protected Overlay drawOverlay(int overlayType, LatLng point, int drawableId){
        return mBaiduMap != null ? mBaiduMap.addOverlay(createOverlay(overlayType, point, drawableId)) : null;
    }

    /**
     * The Bundle stores overlayType under OVERLAY_TYPE as the marker's extra info, so a click
     * handler can read back which kind of marker was tapped.
     */
    public OverlayOptions createOverlay(int overlayType, LatLng point, int drawableId){
        Bundle data = new Bundle();
        data.putInt(OVERLAY_TYPE, overlayType);
        BitmapDrawable bitmapDrawable = (BitmapDrawable)getResources().getDrawable(drawableId);
        // Returns null when the drawable has no bitmap or the point is null. The drawable must be
        // a bitmap resource because of the cast above.
        if (bitmapDrawable != null && bitmapDrawable.getBitmap() != null && point != null) {
            return new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromBitmap(bitmapDrawable.getBitmap())).extraInfo(data);
        }
        return null;

    }

    /**
     * Draws a 10-pixel red segment between the two points and centers the map on their midpoint.
     * Nothing happens if either point is null.
     */
    public void drawLine(LatLng srcLatLng,LatLng desLatLng){
        if(srcLatLng != null && desLatLng != null) {
            List<LatLng> polyLines = new ArrayList<LatLng>();
            polyLines.add(srcLatLng);
            polyLines.add(desLatLng);
            OverlayOptions polylineOptions = new PolylineOptions().points(polyLines).width(10).color(Color.RED);
            mBaiduMap.addOverlay(polylineOptions);
            MapStatus.Builder builder=new MapStatus.Builder();
            // The midpoint is the plain average of the coordinates. For example, (30,120) and
            // (32,122) give (31,121). The builder starts empty, so only the target is set here.
            builder.target(new LatLng((srcLatLng.latitude+desLatLng.latitude)/2,(srcLatLng.longitude+desLatLng.longitude)/2));
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }
    //检索步行路线规划线路
    public void walkTheRoute(LatLng srcLatLng,LatLng desLatLng){
        if(srcLatLng != null && desLatLng != null){
            // Ensures the search exists and has this activity as its listener before searching,
            // since the result is delivered to onGetWalkingRouteResult.
            makeSureSearch();
            PlanNode planNodeStart = PlanNode.withLocation(srcLatLng);
            PlanNode planNodeEnd= PlanNode.withLocation(desLatLng);
            WalkingRoutePlanOption walkingRoutePlanOption = new WalkingRoutePlanOption();
            walkingRoutePlanOption.from(planNodeStart).to(planNodeEnd);
            // The search is asynchronous. This method returns before any route is known.
            mSearch.walkingSearch(walkingRoutePlanOption);
        }
    }

    //确定查询实例
    public void makeSureSearch(){
        // Creates the search only once and reuses it for later calls. onDestroy releases it.
        if(mSearch == null) {
            mSearch = RoutePlanSearch.newInstance();
            mSearch.setOnGetRoutePlanResultListener(this);
        }
    }

    /**
     * On success, the first returned route line is drawn and the map zooms to fit it. A null
     * result or any error code shows a "no result found" toast.
     */
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR){
                Toast.makeText(this, "检索地址有歧义，请重新设置。\n可通过getSuggestAddrInfo()接口获得建议查询信息", Toast.LENGTH_SHORT).show();
            } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                route = result.getRouteLines().get(0);
                WalkingRouteOverlay overlay = getWalkingRouteOverlay( mBaiduMap);
                // The route overlay replaces this activity as the marker click listener, so
                // onMarkerClick here no longer runs after a route is shown.
                mBaiduMap.setOnMarkerClickListener(overlay);
                routeOverlay = overlay;
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
            }
        } else {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Subclasses can override this to supply an overlay with their own styling. The default draws
     * with the base WalkingRouteOverlay.
     */
    protected WalkingRouteOverlay getWalkingRouteOverlay(BaiduMap baiduMap) {
        return new WalkingRouteOverlay(baiduMap);
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView must receive the pause and resume calls along with the activity.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView add its own state to the same Bundle that onCreate later passes back to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Clears overlays after the view is destroyed. It relies on mBaiduMap having been set in
        // onCreate.
        mBaiduMap.clear();
        // mSearch exists only if a walking route was requested, so it is released only in that
        // case.
        if(mSearch != null) {
            mSearch.destroy();
        }
    }
}
