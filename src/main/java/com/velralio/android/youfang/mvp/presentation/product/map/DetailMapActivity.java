/*
 * Shows a house's position on a Baidu map, optionally with a landmark or the user's own position,
 * and hands navigation off to an external map app. onCreate binds views and runs initData, which
 * copies intent extras and the location snapshot into fields. Once the map loads, onMapLoaded
 * draws the overlays and walking route from those fields. Marker clicks are dispatched by the int
 * tag under "overlay_type" in each marker's extra bundle. The navigation button opens
 * MapSelectDialog, whose choice reaches one per-app method; each of these picks the start point in
 * the order current location, then landmark, then none.
 */
package com.velralio.android.youfang.mvp.presentation.product.map;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.utils.AppUtils;
import com.velralio.android.specialhouse.utils.LocationManager;
import com.velralio.android.specialhouse.utils.MapUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.HouseTrafficResponse;
import com.velralio.android.youfang.mvp.presentation.base.BaseMapActivity;
import com.velralio.android.youfang.mvp.presentation.base.WalkingRouteOverlay;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.permissions.AppSettingsDialog;
import com.velralio.utils.permissions.ElongPermissions;

import java.net.URISyntaxException;
import java.util.List;

/**
 * 地图模块
 */
public class DetailMapActivity extends BaseMapActivity<DetailMapPresenter> implements DetailMapView, ElongPermissions.PermissionCallbacks {

    /**
     * Created on the first ensureDialog call and kept for later calls, so its listener is
     * installed only once.
     */
    MapSelectDialog mapSelectDialog;

    /**
     * Request code passed to ElongPermissions.requestPermissions; the permission callbacks here
     * ignore their requestCode.
     */
    private static final int RC_LOCATION_PERM = 123;
    /**
     * Both location permissions are requested together in one call from onMyLocation.
     */
    private static final String[] LOCATION_AND_CONTACTS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Tags that tell marker kinds apart: onMarkerClick switches on them, and the draw helpers pass
     * the matching one to drawOverlay.
     */
    private static final int OVERLAY_TYPE_HOTEL = 1;
    private static final int OVERLAY_TYPE_LAND_MARK = 2;
    private static final int OVERLAY_TYPE_MY_LOCATION = 3;

    /**
     * Destination of every navigation method; set only when both coordinate extras are non-zero.
     */
    private LatLng mHouseLatLng;
    /**
     * Snapshot taken once in initData, and null if locating had not succeeded by then; when
     * non-null it is the preferred navigation start.
     */
    private LatLng myLocationLatLng;

    /**
     * Set only from the landmark extra; when present, onMapLoaded shows the landmark route instead
     * of the user's position.
     */
    private LatLng landMarkLatLng;
    private String landMarkPlaceName;
    private String myLocationPlaceName;
    private String mHouseName;
    private String mHouseAddr;
    /**
     * Read from an intent extra that defaults to false; when there is no landmark, it decides
     * whether the user's position and route are drawn.
     */
    private boolean sameCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Runs after binding, and may call finish() if the house coordinates are missing.
        initData();
    }

    /**
     * The first call builds the dialog and maps software ids 1, 2 and 3 to onSelectBaidu,
     * onSelectTencent and onSelectGaode, and any other id is ignored. Later calls only call
     * refreshMap on the existing dialog. Example: picking an entry with id 3 runs onSelectGaode.
     */
    private void ensureDialog() {
        if (mapSelectDialog == null) {
            mapSelectDialog = new MapSelectDialog(this);
            mapSelectDialog.setSelectMapListener(new MapSelectDialog.SelectMapListener() {
                @Override
                public void onSelectMap(MapSoftware mapSoftware) {
                    switch (mapSoftware.id) {
                        case 1:
                            onSelectBaidu();
                            break;
                        case 2:
                            onSelectTencent();
                            break;
                        case 3:
                            onSelectGaode();
                            break;
                    }
                }
            });
        } else {
            mapSelectDialog.refreshMap();
        }
        mapSelectDialog.show();
    }

    /**
     * Uses the installed app when its package is present, otherwise the web navigation path.
     */
    private void onSelectBaidu() {
        if (AppUtils.isInstalled(this, "com.baidu.BaiduMap")) {
            baiduNavFromApp();
        } else {
            baiduNavFromWeb();
        }
    }

    /**
     * Start point: myLocationLatLng if known, else the landmark with its name, else a null point
     * with the "我的位置" label. Only the landmark branch passes a fixed city string instead of the
     * manager's mCityName. An empty URI starts nothing and shows no message.
     */
    private void baiduNavFromApp() {
        try {
            String baiduUrl;
            if(myLocationLatLng != null){
                baiduUrl = MapUtils.getBaiduNavIntentUri(myLocationLatLng, myLocationPlaceName,
                        mHouseLatLng, mHouseAddr, BDLocationManager.getInstance().mCityName);
            }else if(landMarkLatLng != null){
                baiduUrl = MapUtils.getBaiduNavIntentUri(landMarkLatLng, landMarkPlaceName,
                        mHouseLatLng, mHouseAddr, "?????");
            }else{
                baiduUrl = MapUtils.getBaiduNavIntentUri(null, myLocationPlaceName,
                        mHouseLatLng, mHouseAddr, BDLocationManager.getInstance().mCityName);
            }
            if (!TextUtils.isEmpty(baiduUrl)) {
                Intent intentBaidu = new Intent();
                intentBaidu.setData(Uri.parse(baiduUrl));
                // If no activity can handle the URI even though the package is installed, it falls
                // back to the web path.
                if (intentBaidu.resolveActivity(getPackageManager()) != null) {
                    startActivity(intentBaidu);
                } else {
                    baiduNavFromWeb();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("调用百度地图导航失败,请尝试其他地图");

        }
    }

    /**
     * Unlike the app path, a start point is required here, so with neither location nor landmark
     * it shows a toast and returns without opening anything.
     */
    private void baiduNavFromWeb() {
        try {
            NaviParaOption para;
            if(myLocationLatLng != null){
                para = new NaviParaOption()
                        .startPoint(myLocationLatLng).startName(myLocationPlaceName)
                        .endPoint(mHouseLatLng).endName(mHouseAddr);
            }else if(landMarkLatLng != null){
                para = new NaviParaOption()
                        .startPoint(landMarkLatLng).startName(landMarkPlaceName)
                        .endPoint(mHouseLatLng).endName(mHouseAddr);;
            }else{
                showToast("定位失败，导航失败，请尝试其他地图");
                return;
            }
            BaiduMapNavigation.openWebBaiduMapNavi(para, this);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("调用百度地图导航失败,请尝试其他地图");
        }
    }

    private void onSelectTencent() {
        if (AppUtils.isInstalled(this, "com.tencent.map")) {
            tencentNavFromApp();
        } else {
            tencentNavFromWeb();
        }
    }

    /**
     * Same start-point order as baiduNavFromApp. Intent.parseUri is used because the URI string
     * describes a whole intent. Only URISyntaxException is caught here.
     */
    private void tencentNavFromApp() {
        try {
            String tencentUrl;
            if(myLocationLatLng != null){
                tencentUrl = MapUtils.getTencentNavIntentUri(myLocationLatLng, myLocationPlaceName, mHouseLatLng, mHouseAddr);
            }else if(landMarkLatLng != null){
                tencentUrl = MapUtils.getTencentNavIntentUri(landMarkLatLng, landMarkPlaceName, mHouseLatLng, mHouseAddr);
            }else{
                tencentUrl = MapUtils.getTencentNavIntentUri(null, myLocationPlaceName, mHouseLatLng, mHouseAddr);
            }
            if (!TextUtils.isEmpty(tencentUrl)) {
                Intent intentTencent = Intent.parseUri(tencentUrl, 0);
                if (intentTencent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intentTencent);
                } else {
                    // The app is installed but cannot handle the intent, so the web URL is tried
                    // instead.
                    tencentNavFromWeb();
                }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
            showToast("调用腾讯地图导航失败,请尝试其他地图");
        }
    }

    /**
     * Builds the web URL with the same start-point order and opens it with a plain ACTION_VIEW
     * intent.
     */
    private void tencentNavFromWeb() {
        String tencentUrl;
        if(myLocationLatLng != null){
            tencentUrl = MapUtils.getTencentNavWebUrl(myLocationLatLng, myLocationPlaceName, mHouseLatLng, mHouseAddr);
        }else if(landMarkLatLng != null){
            tencentUrl = MapUtils.getTencentNavWebUrl(landMarkLatLng, landMarkPlaceName, mHouseLatLng, mHouseAddr);
        }else{
            tencentUrl = MapUtils.getTencentNavWebUrl(null, myLocationPlaceName, mHouseLatLng, mHouseAddr);
        }

        Uri uri = Uri.parse(tencentUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * There is no web fallback here; if the package is absent, only a toast is shown.
     */
    private void onSelectGaode() {
        if (AppUtils.isInstalled(this, "com.autonavi.minimap")) {
            gaodeNavFromApp();
        } else {
            showToast("调用高德地图导航失败,请尝试其他地图");
        }
    }

    /**
     * setPackage limits the intent to that app, so resolveActivity checks that exactly that app
     * can handle the URI before starting it.
     */
    private void gaodeNavFromApp() {
        String gaoDeUrl;
        if(myLocationLatLng != null){
            gaoDeUrl = MapUtils.getGaodeNavIntentUri(myLocationLatLng, myLocationPlaceName, mHouseLatLng, mHouseAddr);
        }else if(landMarkLatLng != null){
            gaoDeUrl = MapUtils.getGaodeNavIntentUri(landMarkLatLng, landMarkPlaceName, mHouseLatLng, mHouseAddr);
        }else{
            gaoDeUrl = MapUtils.getGaodeNavIntentUri(null, myLocationPlaceName, mHouseLatLng, mHouseAddr);
        }
        Uri uri = Uri.parse(gaoDeUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.autonavi.minimap");
        intent.setData(uri);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showToast("调用高德地图导航失败,请尝试其他地图");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes this activity as the callbacks receiver, which makes onPermissionsGranted or
        // onPermissionsDenied run after the system dialog.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ElongPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected MapView getMapView() {
        // Supplies the layout's MapView to BaseMapActivity, which provides mBaiduMap and mMapView.
        return (MapView) findViewById(R.id.mapView);
    }
    
    //绘制我的位置
    private void drawMyLocation(){
        // The user's position and the landmark share one icon and are told apart only by their
        // overlay type tag.
        drawOverlay(OVERLAY_TYPE_MY_LOCATION, myLocationLatLng, R.drawable.location_dibiao);
    }

    //绘制途径地标
    private void drawLandMarkOverlay(){
        drawOverlay(OVERLAY_TYPE_LAND_MARK, landMarkLatLng, R.drawable.location_dibiao);
    }

    //绘制旅宿点
    private void drawHotelOverlay(){
        drawOverlay(OVERLAY_TYPE_HOTEL, mHouseLatLng, R.drawable.map_house_overlay);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Moves to the user's position only if a cached location was found and applied to the
        // location layer.
        if(updateMyLocationOverlayImpl()){
            updateMyLocation();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial gets a response, a dialog pointing to system settings; an
        // ordinary denial does nothing.
        if (ElongPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setRationale("您已关闭了定位 " +
                    "访问权限，为了保证功能的正确使用，请前往系统设置页面开启")
                    .setTitle("应用需要授权")
                    .setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog)
                    .setNegativeButton(android.R.string.cancel)
                    .setPositiveButton(android.R.string.ok)
                    .build()
                    .show();
        }
    }

    /**
     * 确保定位图层正确添加到地图
     */
    private boolean updateMyLocationOverlayImpl(){
        // Reads the cached mCurrentLocation from BDLocationManager instead of requesting a new
        // fix. With no cached location it shows a toast and returns false, so the layer is left
        // unchanged. The direction is a fixed 100 degrees.
        boolean flag = true;
        BDLocation location = BDLocationManager.getInstance().mCurrentLocation;
        if (location != null) {
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // The cast needs minsu_my_location to resolve to a BitmapDrawable, because its bitmap
            // becomes the custom marker.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.minsu_my_location);
            // NORMAL mode shows the marker without moving the map, and the true argument enables
            // the direction display.
            mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, BitmapDescriptorFactory.fromBitmap(bitmapDrawable.getBitmap())));
            mBaiduMap.setMyLocationData(locData);
        } else {
            showToast("定位失败");
            flag = false;
        }
        return flag;
    }

    @Override
    protected int createLayoutId() {
        return R.layout.act_detail_map;
    }

    @Override
    protected void onKeyboardShow(int height) {

    }

    @Override
    protected void onKeyboardHide() {

    }

    /**
     * Returns false on every path. A null bundle, or a bundle without the key (getInt then gives
     * 0, which matches no case), does nothing. Tapping the user's marker recenters on the live
     * location.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker != null) {
            Bundle bundle = marker.getExtraInfo();
            if (bundle != null) {
                int type = bundle.getInt("overlay_type");
                switch (type) {
                    case OVERLAY_TYPE_HOTEL:
                        showHouseInfoWindow();
                        break;
                    case OVERLAY_TYPE_LAND_MARK:
                        showLandMarkInfoWindow();
                        break;
                    case OVERLAY_TYPE_MY_LOCATION:
                        updateMyLocation();
                        break;
                }
            }
        }
        return false;
    }

    /**
     * Needs both a landmark position and a non-empty name, so a landmark without a description
     * gets no popup.
     */
    private void showLandMarkInfoWindow(){
        if(landMarkLatLng != null && !TextUtils.isEmpty(landMarkPlaceName)){
            showInfoWindow(landMarkLatLng ,landMarkPlaceName);
        }
    }

    @Override
    protected WalkingRouteOverlay getWalkingRouteOverlay(BaiduMap baiduMap) {
        // Gives the base class a route overlay that uses this screen's map size and icons.
        return new SpecialWalkingRouteOverlay(baiduMap);
    }

    /**
     * The house marker and popup are drawn first. A landmark takes priority over sameCity. If
     * neither applies, the map is simply centered on the house.
     */
    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
        //画出房源位置
        drawHotelOverlay();
        //显示房源名称弹窗
        showHouseInfoWindow();
        if(landMarkLatLng != null){
            //画出地标位置
            drawLandMarkOverlay();
            //地标与房源画出步行线
            walkTheRoute(landMarkLatLng, mHouseLatLng);
        }else if(sameCity){
            drawMyLocation();
            //我的位置与房源画出步行线
            walkTheRoute(myLocationLatLng, mHouseLatLng);
        }else{
            //我的位置与房源都不显示,显示在房源位置
            animateToPoint(mHouseLatLng);
        }
        // Independent of the branch above, the location layer is also shown whenever locating has
        // succeeded.
        boolean isLocateSuccess = LocationManager.isLocateSuccess(this);
        if(isLocateSuccess){
            updateMyLocationOverlayImpl();
        }

    }

    @Override
    protected DetailMapPresenter createPresenter() {
        return new DetailMapPresenter();
    }

    private void initData() {
        // The landmark coordinates arrive as strings, so a null or non-numeric value makes
        // Double.parseDouble throw here.
        HouseTrafficResponse landMark = (HouseTrafficResponse) getIntent().getSerializableExtra("activity_key_house_landmark");
        if(landMark != null){
            landMarkLatLng = new LatLng(Double.parseDouble(landMark.HouseLandmarkLat), Double.parseDouble(landMark.HouseLandmarkLon));
            landMarkPlaceName = landMark.HouseLandmarkDesc;
        }
        sameCity = getIntent().getBooleanExtra("activity_key_house_same_city", false);
        //房源位置
        double lat = getIntent().getDoubleExtra("BaiduLatitude", 0);
        double lng = getIntent().getDoubleExtra("BaiduLongitude", 0);

        // A zero in either coordinate counts as missing: lat 31.2 with lng 0 shows the toast and
        // finishes. finish() does not return, so the rest of initData still runs.
        if (lat != 0 && lng != 0) {
            mHouseLatLng = new LatLng(lat, lng);
        } else {
            showToast("房源地理位置信息错误");
            finish();
        }
        //房源详细地址
        String tempAddress = getIntent().getStringExtra("Address");
        if (!TextUtils.isEmpty(tempAddress)) {
            // Removes every '#', so "B#12#" becomes "B12". An empty or absent extra leaves
            // mHouseAddr null.
            mHouseAddr = tempAddress.replace("#", "");
        }
        //我的位置
        boolean isLocateSuccess = LocationManager.isLocateSuccess(this);
        if(isLocateSuccess){
            // Stored once here; updateMyLocation reads the manager directly instead of this field.
            myLocationLatLng = BDLocationManager.getInstance().getLocation();
        }
        myLocationPlaceName = "我的位置";
        //房名
        mHouseName = getIntent().getStringExtra("houseName");

    }



    /**
     * Shows nothing when no house name extra was given.
     */
    private void showHouseInfoWindow(){
        if(!TextUtils.isEmpty(mHouseName)){
            showInfoWindow(mHouseLatLng, mHouseName);
        }
    }

    /**
     * Converts dp to pixels using the screen density and truncates toward zero: at density 2.0,
     * -40 dp gives -80 px.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    @OnClick(R.id.iv_map_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.map_navigation)
    void onNavigation() {
        startBaiduNavi();
    }

    /**
     * When location is unavailable, this asks for the location permissions; once granted,
     * onPermissionsGranted applies the location and recenters.
     */
    @OnClick(R.id.map_mylocationn)
    void onMyLocation() {
        if(LocationManager.isLocateSuccess(this)) {
            updateMyLocation();
        } else {
            ElongPermissions.requestPermissions(this,
                    getResources().getString(R.string.rationale_permission_request_location),
                    RC_LOCATION_PERM, LOCATION_AND_CONTACTS);
        }
    }

    @OnClick(R.id.map_house_locationn)
    void onHouseLocation() {
        // Recenters on the house and reopens its name popup.
        animateToPoint(mHouseLatLng);
        showHouseInfoWindow();
    }

    /**
     * Opens the map-app picker that starts every navigation option.
     */
    private void startBaiduNavi() {
        ensureDialog();
        mapSelectDialog.show();
    }

    /**
     * Uses the manager's current location and address name, so the result can differ from the
     * snapshot in myLocationLatLng.
     */
    private void updateMyLocation() {
        if(LocationManager.isLocateSuccess(this)){
            //已经定位成功
            animateToPoint(BDLocationManager.getInstance().getLocation());
            showInfoWindow(BDLocationManager.getInstance().getLocation(), BDLocationManager.getInstance().getAddressName());
        }else{
            //未定位成功
            showToast("无法获取定位信息");
        }
    }


    /**
     * 在指定经纬度显示自定义信息弹窗，点击后关闭
     */
    private void showInfoWindow(LatLng point, String text) {
        // A new popup view is inflated on each call; it is placed 40 dp off the point on the
        // vertical axis and hidden again when tapped.
        View popupView = getLayoutInflater().inflate(R.layout.detail_map_popinfo, null);
        TextView ticketName = (TextView) popupView.findViewById(R.id.map_pop_title);
        ticketName.setText(text);
        InfoWindow mInfoWindow = new InfoWindow(popupView, point, dip2px(this, -40));
        mBaiduMap.showInfoWindow(mInfoWindow);
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBaiduMap.hideInfoWindow();
            }
        });
    }


    /**
     * Route overlay sized to this screen's map view; its end marker uses the same house icon as
     * drawHotelOverlay.
     */
    private class SpecialWalkingRouteOverlay extends WalkingRouteOverlay {

        public SpecialWalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public int getWidth() {
            // Uses the base size when mMapView is not yet available.
            return (mMapView != null) ? mMapView.getWidth() : super.getWidth();
        }

        @Override
        public int getHeight() {
            return (mMapView != null) ? mMapView.getHeight() : super.getHeight();
        }


        @Override
        public BitmapDescriptor getStartMarker() {
            // The landmark and the user's position share one drawable, so either start uses the
            // same marker.
            return landMarkLatLng != null ? BitmapDescriptorFactory.fromResource(R.drawable.location_dibiao) : BitmapDescriptorFactory.fromResource(R.drawable.location_dibiao);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.map_house_overlay);
        }
    }
}
