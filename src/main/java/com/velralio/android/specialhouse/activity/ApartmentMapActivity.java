/*
 * Shows an apartment's position on a map and starts navigation to it from the device's current
 * location. initContentView loads the layout and runs initData, which reads the destination
 * coordinates and address from the intent and takes the start point from BDLocationManager. It
 * then centres and marks the destination. Tapping navigate passes both points to Baidu Map
 * navigation. If the map app cannot navigate, a Baidu web directions page opens instead, and
 * invalid arguments bring up an alert.
 */
package com.velralio.android.specialhouse.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.IllegalNaviArgumentException;
import com.baidu.mapapi.navi.NaviPara;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.base.BaseMapActivity;
import com.velralio.utils.BDLocationManager;

/**
 * 公寓位置地图及导航
 */
public class ApartmentMapActivity extends BaseMapActivity
{
	/**
	 * The start is the device location and the end comes from the intent extras; endPoint stays
	 * null when the coordinates are missing.
	 */
	private LatLng startPoint, endPoint;

	private String startPlaceName, endPlaceName;

	@Override
	protected void initContentView()
	{
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_apartment_detail_map);
		
		findViewById(R.id.tv_apartment_detail_map_navigate).setOnClickListener(this);
		findViewById(R.id.iv_map_back).setOnClickListener(this);

		// initData has to run first because drawApartmentOverlay uses endPoint.
		initData();
		drawApartmentOverlay();
	}

	/**
	 * 在地图上添加公寓覆盖物
	 */
	private void drawApartmentOverlay()
	{
		// Any exception from the map calls is printed, and the screen stays open without the
		// marker.
		try
		{
			animateToPoint(endPoint);
			View mOverlayView = getLayoutInflater().inflate(R.layout.hotel_detail_map_hotel_overlay, null);
			drawHotelDetailsOverlay(endPoint, mOverlayView);
			zoomToLevel(16);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initData()
	{
		double lat = getIntent().getDoubleExtra("BaiduLatitude", 0);
		double lng = getIntent().getDoubleExtra("BaiduLongitude", 0);
		// A zero latitude or longitude is treated as missing, and endPoint then stays unset.
		if (lat != 0 && lng != 0)
		{
			endPoint = new LatLng(lat, lng);
		}
		// '#' is removed from the address, which becomes the destination name and is placed in the
		// web URL, where '#' would start a fragment.
		endPlaceName = getIntent().getStringExtra("Address").replace("#","");

		startPoint = BDLocationManager.getInstance().getLocation();

		startPlaceName = "我的位置";
	}

	private void startNavigate(LatLng srcPoint, String srcPlaceName, LatLng dstPoint, String dstPlaceName)
	{
		NaviPara para = new NaviPara();
		para.startPoint = srcPoint;
		para.startName = srcPlaceName;
		para.endPoint = dstPoint;
		para.endName = dstPlaceName;

		try
		{
			// A missing start or end point can end in IllegalNaviArgumentException, which is
			// handled by the alert below.
			BaiduMapNavigation.openBaiduMapNavi(para, this);
		}
		catch (BaiduMapAppNotSupportNaviException e)
		{
			// 未安装支持导航的百度地图客户端时改用网页导航
			LogWriter.logException("PluginBaseActivity", "", e);
			gotoWebMap(para);
		}
		catch (IllegalNaviArgumentException e)
		{
			e.printStackTrace();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("地理位置信息缺失,暂时无法导航!");
			builder.setTitle("提示");
			builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();// 取消弹出框
				}
			});
			builder.create().show();
		}
	}

	private void gotoWebMap(NaviPara para)
	{
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("http://api.map.baidu.com/direction?");
		// Origin and destination are each written as "latlng:lat,lng|name:label", followed by
		// driving mode, the current city as region and HTML output.
		stringBuffer.append("origin=latlng:" + para.startPoint.latitude + "," + para.startPoint.longitude);
		stringBuffer.append("|name:" + para.startName);
		stringBuffer.append("&destination=latlng:" + para.endPoint.latitude + "," + para.endPoint.longitude);
		stringBuffer.append("|name:" + para.endName);
		stringBuffer.append("&mode=driving");
		stringBuffer.append("&region=" + BDLocationManager.getInstance().getCityName());
		stringBuffer.append("&output=html");
		stringBuffer.append("&src=youfang");
		Uri uri = Uri.parse(stringBuffer.toString());
		// ACTION_VIEW hands the directions URL to whatever app handles it, usually a browser.
		Intent it = new Intent("android.intent.action.VIEW", uri);
		startActivity(it);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.iv_map_back:
				finish();
				break;
			case R.id.tv_apartment_detail_map_navigate:
				// 开始导航
				startNavigate(startPoint, startPlaceName, endPoint, endPlaceName);
				break;
		}
	}

}
