/*
 * Empty implementation of the Baidu geocoder result listener: both callbacks ignore their results,
 * so a subclass can override just the callback it needs.
 */
package com.velralio.android.specialhouse.interfaces;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 请求地址回调对象.
 *
 */
public class RequestGeoCoderListener implements OnGetGeoCoderResultListener {
    public static final String TAG = "OnGetGeoCoderResultListener";

    /**
     * Forward geocoding result; ignored here.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }
}
