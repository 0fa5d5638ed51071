/*
 * Shows a list of houses as price markers on a Baidu map, with a swipeable pager of the same
 * houses underneath. Both views share the house list by position: tapping a marker moves the pager
 * to that index, and paging recenters the map on that house. Each recenter clears the map,
 * rebuilds every marker, adds a separate highlight marker for the current house and re-adds the
 * user's location overlay. A keyword picked on the search screen sends a new search request, and
 * its response replaces the pager content and recenters on the first result. The list icon and the
 * back key both return to the list screen with RESULT_OK.
 */
package com.velralio.android.specialhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.specialhouse.entity.SearchListParam;
import com.velralio.android.specialhouse.entity.response.SuggestListItem;
import com.velralio.android.specialhouse.utils.BDMapUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.android.youfang.mvp.presentation.product.details.DetailsActivity;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.utils.BDLocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询页面-地图快速入口类型页面
 */
public class NewListMapActivity extends BaseVolleyActivity<IResponse<?>> implements BaiduMap.OnMarkerClickListener, ViewPager.OnPageChangeListener
{

	private static final String TAG = NewListMapActivity.class.getSimpleName();
	private BaiduMap mBaiduMap;
	private MapView mMapView;
	private ImageView ivList;
	private ImageView ivSearch;
	private Overlay mLocationOverlay;
	private View locationView;
	private LatLng locationLatLng;
	private MapViewpagerAdapter adapter;

	/**
	 * Built in the same order as mHouseItems, so position i here and the "index" extra on the
	 * drawn marker both refer to house i.
	 */
	private List<MarkerOptions> mMarkerOptions;

	private List<HouseItemList> mHouseItems;

	private ViewPager vpHouse;
	private SuggestListItem mSuggestItem;

	private SearchListParam mSearchParam = null;

	private static final String PAGE_NAME = "youfangMapListPage";

	/**
	 * The search icon must be looked up before initData sets its image, and initData must run
	 * before the adapter and markers are built from mHouseItems. onCenterChanged(0) clears the map
	 * and rebuilds the markers, so the location overlay is drawn after it. The house list must
	 * hold at least one item, because onCenterChanged reads index 0.
	 */
	@Override
	protected void initContentView()
	{
		setContentView(R.layout.act_apartment_list_map);
		locationLatLng = BDLocationManager.getInstance().getLocation();
		findViewById(R.id.common_message).setVisibility(View.VISIBLE);
		ivList = (ImageView) findViewById(R.id.common_search);
		ivList.setImageResource(R.drawable.icon_list);
		ivList.setVisibility(View.VISIBLE);
		ivList.setOnClickListener(this);
		ivSearch = (ImageView) findViewById(R.id.iv_floating_search);
		ivSearch.setOnClickListener(this);
		vpHouse = (ViewPager) findViewById(R.id.vp_house_list);
		mMapView = (MapView) findViewById(R.id.list_mapView);
		mMapView.showZoomControls(false);
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setOnMarkerClickListener(this);
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));

		initData();
		initViewPager();
		initMarkers();
		showMarkers();
		onCenterChanged(0);
		showMyLocation(locationLatLng);

	}

	/**
	 * Search parameters and the chosen suggestion arrive as serializable extras, and the houses
	 * arrive as a JSON string parsed into HouseItemList objects. Paging is always reset to the
	 * first page of 30, whatever values the caller passed in.
	 */
	private void initData()
	{
		mSearchParam = (SearchListParam) getIntent().getSerializableExtra("searchParams");
		if (mSearchParam == null)
		{
			mSearchParam = new SearchListParam();
		}
		else
		{
			setHeader(mSearchParam.CitySearch.CityName);
		}
		mSuggestItem = (SuggestListItem) getIntent().getSerializableExtra("keySelectedSearchResult");
		// A non-empty suggestion name switches to the icon variant with a dot, which shows that a
		// keyword is active.
		if (mSuggestItem == null || TextUtils.isEmpty(mSuggestItem.Name))
		{
			ivSearch.setImageResource(R.drawable.icon_floating_search);
		}
		else
		{
			ivSearch.setImageResource(R.drawable.icon_floating_search_dot);
		}
		mSearchParam.PageSize = 30;
		mSearchParam.PageIndex = 0;

		mHouseItems = JSONArray.parseArray(getIntent().getStringExtra("houseItemList"), HouseItemList.class);
		mMarkerOptions = new ArrayList<MarkerOptions>();
	}

	private void initViewPager()
	{
		adapter = new MapViewpagerAdapter(this, mHouseItems);
		vpHouse.setAdapter(adapter);
		vpHouse.setOnPageChangeListener(this);
		adapter.setOnPageItemClickListener(new MapViewpagerAdapter.OnPageItemClickListener()
		{

			@Override
			public void onPageClick(int position)
			{
				gotoDetails(position);
			}
		});

	}

	/**
	 * Houses already marked selected get the m2 background and all others get m4. If the list is
	 * null, the options list is simply left empty.
	 */
	private void initMarkers()
	{
		mMarkerOptions.clear();
		if (mHouseItems == null)
		{
			return;
		}
		int len = mHouseItems.size();
		for (int i = 0; i < len; i++)
		{
			HouseItemList item = mHouseItems.get(i);
			mMarkerOptions.add(generateMarkerOptions(item, item.isSelected ? R.drawable.m2 : R.drawable.m4));
		}
	}

	/**
	 * Each marker is tagged with its position in a Bundle, which onMarkerClick reads back to find
	 * the matching pager page.
	 */
	private void showMarkers()
	{
		Log.d(TAG, "num of markers " + mMarkerOptions.size());
		int i = 0;
		for (MarkerOptions mMarkerOption : mMarkerOptions)
		{
			final Bundle bundle = new Bundle();
			final Marker marker = (Marker) mBaiduMap.addOverlay(mMarkerOption);
			bundle.putInt("index", i++);
			marker.setExtraInfo(bundle);
		}
		mMapView.refreshDrawableState();
	}

	/**
	 * 展示我的位置
	 */
	private void showMyLocation(final LatLng latlng)
	{
		// The previous location overlay is removed before a new one is added, so at most one
		// location overlay is tracked at a time.
		if (latlng == null)
		{
			return;
		}
		if (mLocationOverlay != null)
			mLocationOverlay.remove();
		locationView = getLayoutInflater().inflate(R.layout.map_house_location_overlay, null);
		mLocationOverlay = mBaiduMap.addOverlay(BDMapUtils.createDestinationOverlay(latlng, locationView));
	}

	/**
	 * clear() removes every overlay from the map, including the highlight and location overlays,
	 * so callers must draw those again afterwards.
	 */
	private void refreshMarkers()
	{
		mBaiduMap.clear();
		initMarkers();
		showMarkers();
	}

	/**
	 * Keeps the current zoom and other map status and changes only the target, so the camera pans
	 * without zooming.
	 */
	protected void animateToPoint(LatLng centerPoint)
	{
		if (mBaiduMap != null)
		{
			MapStatus ms = new MapStatus.Builder(mBaiduMap.getMapStatus()).target(centerPoint).build();
			MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(ms);
			mBaiduMap.animateMapStatus(u);
		}
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t)
	{
		super.onTaskPost(request, t);
		// The response is assumed to be a StringResponse holding a JSON object. If handleIsError
		// reports an error, nothing here is updated.
		String content = ((StringResponse) t).getContent();
		JSONObject result = JSON.parseObject(content);
		boolean isHandlerError = handleIsError(request, result);
		if (isHandlerError)
		{
			return;
		}
		switch ((ApartmentAPI) request.getRequestOption().getHusky())
		{
			case searchListV:
				List<HouseItemList> data = JSONArray.parseArray(result.getString("HouseItemList"), HouseItemList.class);
				adapter.replaceAll(data);
				onCenterChanged(0);
				vpHouse.setCurrentItem(0);
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker)
	{
		// The highlight marker added in onCenterChanged is never given extra info, so tapping it
		// leaves bundle null and does nothing.
		final Bundle bundle = marker.getExtraInfo();
		if (bundle != null)
		{
			int index = bundle.getInt("index");
			onCenterChanged(index);
			// setCurrentItem can also trigger onPageSelected, which calls onCenterChanged again
			// for the same index.
			vpHouse.setCurrentItem(index);
		}
		return false;
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
			case R.id.iv_floating_search:
				gotoSearch();
				break;
			case R.id.common_search:
				back();
				break;
			default:
				break;
		}
	}

	// 查询操作
	private void gotoSearch()
	{
		EventReportTools.sendPageSpotEvent(PAGE_NAME, "search");
		Intent i = new Intent(NewListMapActivity.this, NewSearchActivity.class);
		i.putExtra("searchParams", mSearchParam);
		i.putExtra("keySelectedSearchResult", mSuggestItem);
		startActivityForResult(i, ACTIVITY_SEARCH);
	}

	// 跳转详情页
	private void gotoDetails(int position)
	{
		Intent i = new Intent(this, DetailsActivity.class);
		HouseInfoRequestParam param = new HouseInfoRequestParam();
		// Reads mHouseItems by the pager position, so it relies on the adapter showing houses in
		// the same order as this list.
		param.houseId = mHouseItems.get(position).HouseId;
		param.CheckInDate = mSearchParam.CheckInDate;
		param.CheckOutDate = mSearchParam.CheckOutDate;
		i.putExtra("ApartmentInfoRequestParam", param);
		startActivity(i);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Results are handled only when they are RESULT_OK and carry data. A suggestion with an
		// empty name just resets the icon and does not start a new search.
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				case ACTIVITY_SEARCH:
					if (data != null)
					{
						mSuggestItem = (SuggestListItem) data.getSerializableExtra("keySelectedSearchResult");
						if (mSuggestItem == null || TextUtils.isEmpty(mSuggestItem.Name))
						{
							ivSearch.setImageResource(R.drawable.icon_floating_search);
						}
						else
						{
							ivSearch.setImageResource(R.drawable.icon_floating_search_dot);
							// Filters are reset before the keyword is applied, so the new search
							// uses only the chosen suggestion plus the existing dates and city.
							mSearchParam.resetFilterCondition();
							mSearchParam.setKeyWord(mSuggestItem);
							// Only type 6 suggestions refresh the header, using the city name
							// found in the search parameters after setKeyWord has run.
							if (mSuggestItem.Type == 6)
							{
								setHeader(mSearchParam.CitySearch.CityName);
							}
							requestSearch();
						}
					}
					break;
				default:
					break;
			}
		}
	}

	public static final int ACTIVITY_SEARCH = 1;// 产品搜索

	/**
	 * Marks the house as selected, so later rebuilds draw it with m2. It then rebuilds all markers
	 * and places an m3 marker on top at the same point. For example, when the user swipes to page
	 * 2, house 2 gets m3 on top of its m2 marker, the map pans to it, and the location overlay
	 * that clear() removed is drawn again.
	 */
	private void onCenterChanged(int index)
	{
		HouseItemList item = mHouseItems.get(index);
		item.isSelected = true;
		refreshMarkers();
		LatLng pt = new LatLng(item.Latitude, item.Longitude);
		mBaiduMap.addOverlay(generateMarkerOptions(item, R.drawable.m3));
		animateToPoint(pt);
		showMyLocation(locationLatLng);
	}

	/**
	 * The marker icon is a view made from a layout, with the discount price as text and rid as its
	 * background. Double.valueOf throws an exception if DiscountPrice cannot be parsed as a
	 * number.
	 */
	private MarkerOptions generateMarkerOptions(final HouseItemList item, int rid)
	{
		LatLng pt = new LatLng(item.Latitude, item.Longitude);
		View v = getLayoutInflater().inflate(R.layout.apartment_map_marker, null);
		TextView tvMarker = (TextView) v.findViewById(R.id.drawble_mark);
		tvMarker.setText("￥" + StringUtils.formatPrice(Double.valueOf(item.DiscountPrice)));
		tvMarker.setBackgroundResource(rid);
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(tvMarker);
		return new MarkerOptions().position(pt).icon(bitmap);
	}

	private void requestSearch()
	{
		// The user id is attached only when someone is logged in. The request's response comes
		// back through onTaskPost as searchListV.
		if (Account.getInstance().isLogin())
			mSearchParam.UserId = Account.getInstance().getUserId();
		requestHttp(mSearchParam, ApartmentAPI.searchListV, StringResponse.class, true);
	}

	@Override
	public void back()
	{
		// An empty intent with RESULT_OK tells the calling list screen that the user came back
		// from the map.
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		super.back();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageSelected(int position)
	{
		onCenterChanged(position);
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key goes through back() so that the result is set, and the key event is then
		// still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			back();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy()
	{
		// The map view is destroyed before the activity, following the Baidu MapView lifecycle,
		// just as onPause and onResume forward their calls.
		mMapView.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected int getReceiverPriority()
	{
		return 100;
	}

	@Override
	public void doWhatLoginedDo()
	{
		// Clears the new-message flag and count before opening the message list.
		PrefUtils.setIfHaveNewMessage(this, false);
		PrefUtils.setNewMessageCount(this, 0);
		startActivity(new Intent(this, MessageListActivity.class));
	}
}
