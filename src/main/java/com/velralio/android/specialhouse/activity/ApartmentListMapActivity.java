/*
 * Shows a list of houses as price markers on a Baidu map, paired with a swipeable card pager, and
 * lets the user search again by long-pressing the map or picking an area. The house list and
 * search parameters come in through the launching Intent. Marker order and pager order both follow
 * mHouseItems, so a marker's stored index is also a page index. Swiping a page or tapping a marker
 * calls onCenterChanged, which redraws every marker, highlights the current one and centres the
 * map on it. New searches go through requestSearch and come back in onTaskPost; back() returns the
 * current keyword and parameters to the caller.
 */
package com.velralio.android.specialhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.adapter.MapViewpagerAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.ApartmentKeyword;
import com.velralio.android.specialhouse.entity.ApartmentSearchChildDataInfo;
import com.velralio.android.specialhouse.entity.ApartmentSearchParam;
import com.velralio.android.specialhouse.entity.ApartmentSelectSerchChildInfo;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.specialhouse.utils.ApartmentAreaUtils;
import com.velralio.android.specialhouse.utils.BDMapUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.infrastructure.entity.Group;
import com.velralio.utils.BDLocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图列表页面
 * 
 */
public class ApartmentListMapActivity extends BaseVolleyActivity<IResponse<?>>
		implements BaiduMap.OnMarkerClickListener, ViewPager.OnPageChangeListener, BaiduMap.OnMapLongClickListener {

	private static final String TAG = ApartmentListMapActivity.class
			.getSimpleName();

	/** 搜索页面 */
	public static final int ACTIVITY_SEARCH = 1;

	/**
	 * Tag attached to the search request; responses are dispatched on the API enum, not on this
	 * value.
	 */
	private static final int JSONTASK_SEARCHLIST = 1;

	/**页面名称*/
	private static final String PAGE_NAME = "youfangMapListPage";

	private BaiduMap mBaiduMap;
	private MapView mMapView;
	/**
	 * Built from mHouseItems in the same order, so entry i is the marker for house i.
	 */
	private List<MarkerOptions> mMarkerOptions;
	private List<HouseItemList> mHouseItems;
	private ImageView ivList;
	private ImageView ivSearch;
	/**
	 * Inflated again on every showMyLocation call and drawn as the location marker.
	 */
	private View locationView;
	private ViewPager vpHouse;
	private MapViewpagerAdapter adapter;
	/**
	 * Starts as the device location; a long press replaces it with the pressed point, which is
	 * then redrawn after every marker refresh.
	 */
	private LatLng locationLatLng;
	private ImageView ivSearchRedDot;
	private Overlay mLocationOverlay;

	/**
	 * Serialized whole as the JSON body of each search request and handed back to the caller in
	 * back().
	 */
	private ApartmentSearchParam mSearchParam = null;
	/**
	 * Last keyword picked on the search screen; null until one comes back, and it decides whether
	 * the floating search icon shows its dot.
	 */
	private ApartmentKeyword mKeyWordInfo;
	/**
	 * Current area selection, passed to the area-select screen so it can show what was chosen
	 * before.
	 */
	private ApartmentSelectSerchChildInfo mSSInfo;
	private boolean isPoi = false;
	@Override
	protected void initContentView() {
		setContentView(R.layout.act_apartment_list_map);
		// With no incoming parameters a fresh object is used and the header is left unset;
		// otherwise the header reads "周边" for a position search, or else the city name.
		mSearchParam = (ApartmentSearchParam) this.getIntent()
				.getSerializableExtra("searchParams");
		if (mSearchParam == null) {
			mSearchParam = new ApartmentSearchParam();
		}else{
			setHeader(mSearchParam.isIsPosition() ? "周边" : mSearchParam.CityName);
		}
		
		// Paging and radius are forced to these values whatever the caller sent, so every search
		// from this screen asks for the first page of 30.
		mSearchParam.PageSize = 30;
		mSearchParam.PageIndex = 0;
		mSearchParam.Radius = 100;
		
		// The pager adapter and the markers are both built from this list, and onCenterChanged(0)
		// below reads its first item, so it must hold at least one house.
		mHouseItems = JSONArray.parseArray(
				getIntent().getStringExtra("houseItemList"),
				HouseItemList.class);
		mMarkerOptions = new ArrayList<MarkerOptions>();
		locationLatLng=BDLocationManager.getInstance().getLocation();
		findViewById(R.id.common_message).setVisibility(View.VISIBLE);
		ivList = (ImageView) this.findViewById(R.id.common_search);
		ivList.setImageResource(R.drawable.icon_list);
		ivList.setVisibility(View.VISIBLE);
		ivList.setOnClickListener(this);
		ivSearch = (ImageView) this.findViewById(R.id.iv_floating_search);
		ivSearch.setOnClickListener(this);
		ivSearchRedDot=(ImageView) findViewById(R.id.iv_search_red_dot);
		vpHouse = (ViewPager) this.findViewById(R.id.vp_house_list);
		mMapView = (MapView) this.findViewById(R.id.list_mapView);
		adapter = new MapViewpagerAdapter(this, mHouseItems);
		vpHouse.setAdapter(adapter);
		vpHouse.setOnPageChangeListener(this);
		adapter.setOnPageItemClickListener(new MapViewpagerAdapter.OnPageItemClickListener() {
			@Override
			public void onPageClick(int position) {
				gotoDetails(position);
			}
		});
		mMapView.showZoomControls(false);
		mBaiduMap = mMapView.getMap();

		mBaiduMap.setOnMarkerClickListener(this);
		mBaiduMap.setOnMapLongClickListener(this);
		// Zoom is set once here; animateToPoint keeps the current zoom and only moves the centre.
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
		initMarkers();
		showMarkers();
		onCenterChanged(0);
		showMyLocation(locationLatLng);

		// Without a passed-in selection an empty one is made, so gotoSearch always has a node to
		// send.
		if (getIntent().hasExtra("SelectSerchChildInfo")) {
			mSSInfo = (ApartmentSelectSerchChildInfo) getIntent()
					.getSerializableExtra("SelectSerchChildInfo");
		} else {
			Group<ApartmentSearchChildDataInfo> childDataInfos = new Group<ApartmentSearchChildDataInfo>();
			mSSInfo = new ApartmentSelectSerchChildInfo(childDataInfos);
		}
	}

	/**
	 * Selected houses get the m2 background and the rest get m4. Items are marked selected in
	 * onCenterChanged, and nothing in this class clears the flag.
	 */
	private void initMarkers() {
		mMarkerOptions.clear();
		int len = mHouseItems.size();
		for (int i = 0; i < len; i++) {
			HouseItemList item = mHouseItems.get(i);
			mMarkerOptions.add(generateMarkerOptions(item,
					item.isSelected ? R.drawable.m2 : R.drawable.m4));
		}
	}

	private void showMarkers() {
		Log.d(TAG, "num of markers " + mMarkerOptions.size());
		int i = 0;
		// Each marker carries its list position in a bundle so onMarkerClick can map a tap back to
		// a pager page.
		for (MarkerOptions options : mMarkerOptions) {
			Bundle bundle = new Bundle();
			Marker marker = (Marker) (mBaiduMap.addOverlay(options));
			bundle.putInt("index", i++);
			marker.setExtraInfo(bundle);
		}
		mMapView.refreshDrawableState();
	}
	
	private void showMyLocation(LatLng latLng){
		if(latLng == null){
			return;
		}
		// Removing the earlier overlay keeps a single location marker on the map.
		if(mLocationOverlay != null){
			mLocationOverlay.remove();
		}
		locationView = getLayoutInflater().inflate(R.layout.map_house_location_overlay, null);
		mLocationOverlay = mBaiduMap.addOverlay(BDMapUtils.createDestinationOverlay(latLng, locationView));
	}

	private void refreshMarkers() {
		// clear() removes every overlay, including the location marker, so callers must draw it
		// again.
		mBaiduMap.clear();
		initMarkers();
		showMarkers();
	}

	protected void animateToPoint(LatLng centerPoint) {
		if (mBaiduMap != null) {
			MapStatus ms = new MapStatus.Builder(mBaiduMap.getMapStatus())
					.target(centerPoint).build();
			MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(ms);
			mBaiduMap.animateMapStatus(u);
		}
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		super.onTaskPost(request, t);

		// Errors are handled by handleIsError; only a successful searchList reply reaches the
		// switch.
		JSONObject result = JSON.parseObject(((StringResponse) t).getContent());
		boolean isHandlerError = handleIsError(request, result);
		if (!isHandlerError) {
			switch ((ApartmentAPI) request.getRequestOption().getHusky()) {

			case searchList:
				List<HouseItemList> data = JSONArray.parseArray(
						result.getString("HouseItemList"), HouseItemList.class);
				// After the new results reach the adapter, the first house is centred and the
				// pager returns to page 0.
				adapter.replaceAll(data);
				onCenterChanged(0);
				vpHouse.setCurrentItem(0);
				break;

			default:
				break;
			}
		}
	}

	/* (non-Javadoc)
	 * OnMarkerClickListener
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		Bundle bundle = marker.getExtraInfo();
		// The highlight marker added in onCenterChanged has no bundle, so taps on it fall through
		// here and do nothing.
		if(bundle != null){
			int index = bundle.getInt("index");
			onCenterChanged(index);
			vpHouse.setCurrentItem(index);
		}
		return false;
	}
	
	@Override
	public void onMapLongClick(LatLng latLng) {
		// Moves the search to a position search around the pressed point. The location marker and
		// the map centre follow the press before the request is sent.
		isPoi = true;
		locationLatLng=latLng;
		showMyLocation(latLng);
		animateToPoint(latLng);
		mSearchParam.IsPosition = true;
		mSearchParam.Latitude = latLng.latitude;
		mSearchParam.Longitude = latLng.longitude;
		requestSearch();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_floating_search:
			gotoSearch();
			break;

		// The header's list icon returns to the caller through back(), which sends the current
		// search state with it.
		case R.id.common_search:
			back();
			break;

		default:
			break;
		}
	}

	private void gotoSearch() {
		
		//埋点
		EventReportTools.sendPageSpotEvent(PAGE_NAME, "search");
		// The result comes back in onActivityResult under ACTIVITY_SEARCH.
		Intent searchIntent = new Intent(this, ApartmentAreaSelectActivity.class);
		searchIntent.putExtra("cityName", mSearchParam.getCityName());
		searchIntent.putExtra("cityId", mSearchParam.getCityID());
		if (mSSInfo != null) {
			searchIntent.putExtra("selectedNode", mSSInfo);
		}
		startActivityForResult(searchIntent, ACTIVITY_SEARCH);
	}

	private void gotoDetails(int position) {
		Intent intent = new Intent(this, ApartmentDetailsActivity.class);
		HouseInfoRequestParam param = new HouseInfoRequestParam();
		// The pager position indexes mHouseItems directly, the same list the adapter was built
		// from.
		param.houseId = mHouseItems.get(position).HouseId;
		param.CheckInDate = mSearchParam.CheckInDate;
		param.CheckOutDate = mSearchParam.CheckOutDate;
		intent.putExtra("ApartmentInfoRequestParam", param);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed returns are ignored and leave the search untouched.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case ACTIVITY_SEARCH:
				// A returned keyword updates the parameters and the area selection and starts a
				// new search. The header changes only when this is not a position search.
				if(data.hasExtra("keyword_object")){
					mKeyWordInfo = (ApartmentKeyword) data.getSerializableExtra("keyword_object");
					mSearchParam.setKeywordPara(mKeyWordInfo);
					mSSInfo = ApartmentAreaUtils
							.changeToSelectSerchChildInfo(mKeyWordInfo);
					if(!mSearchParam.IsPosition){
						setHeader(mSearchParam.CityName);
					}
					requestSearch();
				}
				// The icon shows a dot whenever a non-empty keyword is held, even when this result
				// carried none.
				if (mKeyWordInfo == null || mKeyWordInfo.isEmptyKeyWord()) {
					ivSearch.setImageResource(R.drawable.icon_floating_search);
				} else {
					ivSearch.setImageResource(R.drawable.icon_floating_search_dot);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * adjust current markers state based on scroll position change
	 * 
	 * @param position
	 */
	private void onCenterChanged(int position) { // set center house item and
													// markers
		HouseItemList item = mHouseItems.get(position);
		item.isSelected = true;
		refreshMarkers();
		LatLng pt = new LatLng(item.Latitude, item.Longitude);
		// Added after refreshMarkers so it is drawn on top of the plain marker at the same spot.
		mBaiduMap.addOverlay(generateMarkerOptions(item, R.drawable.m3));
		animateToPoint(pt);
		// Needed because refreshMarkers cleared the map, location marker included.
		showMyLocation(locationLatLng);
	}

	private MarkerOptions generateMarkerOptions(HouseItemList item, int resId) {
		LatLng pt = new LatLng(item.Latitude, item.Longitude);
		// The marker layout is inflated and turned into a bitmap. Its background resource marks
		// the state: m2, m3 or m4.
		TextView tvMarker = (TextView) getLayoutInflater().inflate(
				R.layout.apartment_map_marker, null).findViewById(R.id.drawble_mark);
		tvMarker.setText("￥"+StringUtils.formatPrice(Double.valueOf(item.DiscountPrice)));
		tvMarker.setBackgroundResource(resId);
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(tvMarker);
		return new MarkerOptions().position(pt).icon(bitmap);
	}

	/**
	 * 查询请求
	 */
	private void requestSearch() {
		// A user id is sent only when logged in; otherwise the field keeps whatever value it
		// already had.
		if (Account.getInstance().isLogin()) {
			mSearchParam.UserId = Account.getInstance().getUserId();
		}
		RequestOption requestOption = new RequestOption();

		JSONObject params = (JSONObject) JSON.toJSON(mSearchParam);
		requestOption.setJsonParam(params);
		requestOption.setTag(JSONTASK_SEARCHLIST);
		requestHttp(requestOption, ApartmentAPI.searchList, StringResponse.class, true);
	}

	/**
	 * 回关时将搜索对象传回主页
	 */
	@Override
	public void back() {
		Intent intent = new Intent();
		// Both extras are read by the caller to restore its own search state. mKeyWordInfo may be
		// null if no keyword was ever picked.
		intent.putExtra("keyword_object", mKeyWordInfo);
		intent.putExtra("searchParams", mSearchParam);
		setResult(RESULT_OK, intent);
		super.back();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}
	
	@Override
	public void onPageSelected(int position) {
		onCenterChanged(position);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through back() so the caller always receives the current search state.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		// Each MapView lifecycle call is forwarded from the matching activity callback, which the
		// map view needs to manage its own resources.
		if (mMapView != null) {
			mMapView.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if (mMapView != null) {
			mMapView.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (mMapView != null) {
			mMapView.onResume();
		}
		super.onResume();
	}

	@Override
	protected int getReceiverPriority() {
		return 100;
	}

	@Override
	public void doWhatLoginedDo() {
		// Clears the new-message flag and count before opening the message list.
		PrefUtils.setIfHaveNewMessage(this, false);
		PrefUtils.setNewMessageCount(this, 0);
		startActivity(new Intent(this, MessageListActivity.class));
	}
}
