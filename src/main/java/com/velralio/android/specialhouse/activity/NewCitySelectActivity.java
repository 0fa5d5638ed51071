/*
 * Lets the user pick a city from an alphabetical list with letter separator rows, a hot-city grid
 * and a located current-city row, then returns the choice as the activity result. The full list is
 * read from cache on a background HandlerThread, which posts back to a main-thread handler that
 * builds the adapter. When nothing is cached, the list is fetched over HTTP, and onTaskPost caches
 * and shows it. Hot cities follow the same cache-then-request path on the main thread. A location
 * fix triggers a city-info request whose house count decides whether the current-city row is
 * shown, and each selection path ends in backToHome, which stores the city in preferences before
 * leaving.
 */
package com.velralio.android.specialhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.NewCitySelectAdapter;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.MultiItemType;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.City;
import com.velralio.android.specialhouse.entity.HistoryLocation;
import com.velralio.android.specialhouse.entity.HotCityItem;
import com.velralio.android.specialhouse.request.GetCityInfoReq;
import com.velralio.android.specialhouse.request.NewGetCityListReq;
import com.velralio.android.specialhouse.ui.CustomDialogBuilder;
import com.velralio.android.specialhouse.ui.NoScrollGridView;
import com.velralio.android.specialhouse.ui.SideBar;
import com.velralio.android.specialhouse.utils.CacheHelper;
import com.velralio.android.specialhouse.utils.FileUtils;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.Utils;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.infrastructure.utils.DensityUtil;
import com.velralio.utils.BDLocationManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class NewCitySelectActivity extends BaseVolleyActivity<IResponse<?>> implements AdapterView.OnItemClickListener,
		BDLocationListener {

	private static final String TAG = NewCitySelectActivity.class.getSimpleName();

	/**
	 * Message codes shared by htHandler and uiHandler: START is handled only on the worker thread,
	 * and FINISH and EEROR only on the main thread.
	 */
	private static final int GET_ALL_CITIES_DATA_START = 100;

	private static final int GET_ALL_CITIES_DATA_FINISH = 200;

	private static final int GET_ALL_CITIES_DATA_EEROR = 300;

	/**
	 * View type ids returned by the list's MultiItemType, one for a city row and one for a letter
	 * separator row.
	 */
	private static final int CITY_LIST_NAME = 1;

	private static final int CITY_LIST_SEPARATOR_LETTER = 2;

	private ListView lvAllCities;

	private SideBar sbLetters;

	private TextView tvOverlayTip;

	/**
	 * Holds the cities plus separator entries inserted by FileUtils.addCityListSeparator. Item i
	 * sits at ListView position i + 1 because the header occupies position 0, so onItemClick and
	 * getPositionForSection both offset by one.
	 */
	private List<City> mAllCities;

	private List<HotCityItem> mHotCities;

	/**
	 * Inflated once in initViews and attached to the list only when the adapter is first created;
	 * it holds the current-city row and the hot-city grid.
	 */
	private View llHeader;

	private RelativeLayout rlCurrentCity;

	private TextView tvCurrentCity;

	private NoScrollGridView gvHotCities;

	private NewCitySelectAdapter<City> mAllCityListAdapter;

	private Handler uiHandler;

	private Handler htHandler;

	private HandlerThread handlerThread;

	private CustomDialogBuilder mLoadingDialog;

	/**
	 * City from the last accepted location fix, shown with 市 removed once the city-info response
	 * reports houses.
	 */
	private String mLocationCityName;

	/**
	 * The handlers must exist before getCitiesData posts to htHandler, and getHotCitiesData may
	 * call setupHotCityData, which uses gvHotCities, so the views have to be in place by then.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initHandler();
		BDLocationManager.getInstance().requestLocation(this);
		getCitiesData();
		getHotCitiesData();
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_new_city_select);
		initViews();
	}

	private void initViews() {
		lvAllCities = (ListView) findViewById(R.id.lv_city);
		sbLetters = (SideBar) findViewById(R.id.sb_letter);
		tvOverlayTip = (TextView) findViewById(R.id.tv_select_key);

		// Inflated without a parent so it can later be passed to addHeaderView.
		llHeader = LayoutInflater.from(this).inflate(R.layout.header_item_new_city_select, null, false);
		rlCurrentCity = (RelativeLayout) llHeader.findViewById(R.id.rl_current_city);
		tvCurrentCity = (TextView) llHeader.findViewById(R.id.tv_current_city);
		gvHotCities = (NoScrollGridView) llHeader.findViewById(R.id.gv_hot_city);

		lvAllCities.setDividerHeight(0);
		lvAllCities.setOnItemClickListener(this);

		// The activity is the click listener here, and onClick dispatches by view id.
		findViewById(R.id.iv_back).setOnClickListener(this);

	}

	/**
	 * Creates the worker thread that reads and parses the cached city JSON, and a second handler
	 * that touches views once the data is ready.
	 */
	private void initHandler() {
		handlerThread = new HandlerThread("getCitiesData");
		handlerThread.start();
		htHandler = new Handler(handlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == GET_ALL_CITIES_DATA_START) {
					// Showing the dialog is a view operation, so it is posted to the main thread
					// while parsing continues on this thread.
					runOnUiThread(new Runnable() {
						public void run() {
							showWaitingDialog();
						}
					});
					mAllCities = getAllCitiesDataFromCache();
					// A null result means the cache was empty and requestAllCitiesData was issued
					// instead; onGetCityListSuccess then sends FINISH.
					if (mAllCities != null) {
						uiHandler.sendEmptyMessage(GET_ALL_CITIES_DATA_FINISH);
					}
				}
			}
		};
		// Created on the thread running onCreate, so it uses the main looper and may update the
		// list and the dialog.
		uiHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == GET_ALL_CITIES_DATA_FINISH) {
					setupAllCityList();
					dismissWaitingDialog();
				} else if (msg.what == GET_ALL_CITIES_DATA_EEROR) {
					dismissWaitingDialog();
				}
			}
		};
	}

	private void getCitiesData() {
		if (htHandler != null) {
			// A time of 0 is already past, so the message is delivered as soon as the worker
			// looper is free.
			htHandler.sendEmptyMessageAtTime(GET_ALL_CITIES_DATA_START, 0);
		}
	}

	/**
	 * Runs on the worker thread and returns the parsed list with separators, or null after
	 * starting a network request when nothing is cached.
	 */
	private List<City> getAllCitiesDataFromCache() {
		List<City> cities = null;
		String citiesJsondata = CacheHelper.getAllCitiesData(this);
		if (!TextUtils.isEmpty(citiesJsondata)) {
			cities = JSONArray.parseArray(citiesJsondata, City.class);
			cities = FileUtils.addCityListSeparator(cities);
		} else {
			requestAllCitiesData();
		}
		return cities;
	}

	/**
	 * With cached JSON, the grid is filled right away; otherwise a type 2 request is sent, null is
	 * returned, and the grid is filled later from onTaskPost.
	 */
	private List<HotCityItem> getHotCitiesData() {
		String hotCitiesDataStr = CacheHelper.getHotCitiesData(this);
		if (!TextUtils.isEmpty(hotCitiesDataStr)) {
			mHotCities = JSONArray.parseArray(hotCitiesDataStr, HotCityItem.class);
			setupHotCityData();
		} else {
			requestHotCityList();
		}
		return mHotCities;
	}

	private void requestAllCitiesData() {
		NewGetCityListReq request = new NewGetCityListReq();
		List<String> Type = new ArrayList<String>();
		Type.add("1");// 1 全量，2热门
		request.Type = Type;
		request.ImageSize = 0;
		requestHttp(request, ApartmentAPI.getCityList, true);
	}

	private void requestHotCityList() {
		NewGetCityListReq request = new NewGetCityListReq();
		List<String> Type = new ArrayList<String>();
		Type.add("2");// 1 全量，2热门
		request.Type = Type;
		request.ImageSize = 0;
		requestHttp(request, ApartmentAPI.getCityList, false);
	}

	/**
	 * Built lazily once and reused. It is not cancelable, so it stays until a FINISH, error or
	 * network-failure callback dismisses it. Exceptions from show are caught and ignored.
	 */
	private void showWaitingDialog() {
		if (mLoadingDialog == null) {
			mLoadingDialog = new CustomDialogBuilder(this, CustomDialogBuilder.LOADING_DIALOG_IDS, 0);
			mLoadingDialog.setCancelable(false);
			mLoadingDialog.setMessage(R.string.loadingDynamicTips10);
		}
		try {
			mLoadingDialog.show();
		} catch (Exception e) {

		}
	}

	private void dismissWaitingDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	/**
	 * An unparsable body, a null object or a true handleIsError posts EEROR, which only dismisses
	 * the dialog. Otherwise the response is routed by the ApartmentAPI value stored as the request
	 * option's husky.
	 */
	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		super.onTaskPost(request, t);
		JSONObject jsonObject = null;
		try {
			jsonObject = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
		} catch (Exception e) {
			uiHandler.sendEmptyMessage(GET_ALL_CITIES_DATA_EEROR);
			e.printStackTrace();
		}
		if (jsonObject == null || handleIsError(request, jsonObject)) {
			uiHandler.sendEmptyMessage(GET_ALL_CITIES_DATA_EEROR);
			return;
		}

		switch ((ApartmentAPI) request.getRequestOption().getHusky()) {
		case getCityList:
			onGetCityListSuccess(jsonObject);
			break;

		case getCityInfo:
			// For example, HouseNum 0 hides the current-city row and 3 shows it. Location updates
			// are stopped only after a city-info response passes the error checks above.
			if (jsonObject.getLongValue("HouseNum") > 0) {
				rlCurrentCity.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(mLocationCityName)) {
					// A located name such as X市 is shown as X. The current-city branch of onClick
					// strips 市 from list names the same way to find the matching City.
					tvCurrentCity.setText(mLocationCityName.replace("市", ""));
					tvCurrentCity.setOnClickListener(this);
				}
			} else {
				rlCurrentCity.setVisibility(View.GONE);
			}
			BDLocationManager.getInstance().stopLocationService(this);
			break;
		}
	}

	/**
	 * One response may carry both lists, and each non-empty one is cached, parsed and shown
	 * independently.
	 */
	private void onGetCityListSuccess(JSONObject jsonObject) {
		String citiesJsondata = jsonObject.getString("AllCityList");
		if (!TextUtils.isEmpty(citiesJsondata)) {
			CacheHelper.cacheAllCities(this, citiesJsondata);
			mAllCities = JSON.parseArray(citiesJsondata, City.class);
			mAllCities = FileUtils.addCityListSeparator(mAllCities);
			uiHandler.sendEmptyMessage(GET_ALL_CITIES_DATA_FINISH);
		}

		String hotCitiesJsondata = jsonObject.getString("HotCityList");
		if (!TextUtils.isEmpty(hotCitiesJsondata)) {
			CacheHelper.cacheHotCities(this, hotCitiesJsondata);
			mHotCities = JSON.parseArray(hotCitiesJsondata, HotCityItem.class);
			setupHotCityData();
		}
	}

	/**
	 * Builds the adapter, header and side-bar wiring on the first call; later calls only call
	 * notifyDataSetChanged.
	 */
	private void setupAllCityList() {
		MultiItemType<City> multiType = new MultiItemType<City>() {
			@Override
			public int getItemViewType(int position, City t) {
				return !t.isSeparator() ? CITY_LIST_NAME : CITY_LIST_SEPARATOR_LETTER;
			}

			@Override
			public int getLayoutId(int position, City t) {
				return !t.isSeparator() ? R.layout.item_new_select_city_name
						: R.layout.item_new_city_select_seciton_letter;
			}

			@Override
			public int getViewTypeCount() {
				return 2;
			}
		};
		if (mAllCityListAdapter == null) {
			mAllCityListAdapter = new NewCitySelectAdapter<City>(this, mAllCities, multiType) {
				@Override
				protected void convert(BaseViewHolder holder, City item) {
					switch (holder.mItemLayoutId) {
					case R.layout.item_new_city_select_seciton_letter:
						holder.setText(R.id.tv_new_city_separator, item.getCityName());
						break;
					case R.layout.item_new_select_city_name:
						holder.setText(R.id.tv_new_city_name, item.getCityName());
						break;
					}
				}

				@Override
				public int getPositionForSection(String section) {
					// These two side-bar labels jump to position 0, the header that holds the
					// current-city row and the hot-city grid.
					if ("当前".equals(section) || "热门".equals(section)) {
						return 0;
					}
					// Linear scan for the separator whose name equals the section. For example, a
					// separator at index 5 returns 6 because of the header, and -1 means no such
					// section exists.
					for (int i = 0; i < mAllCities.size(); i++) {
						if (mAllCities.get(i).isSeparator() && section.equals(mAllCities.get(i).getCityName())) {
							return i + 1;
						}
					}
					return -1;
				}
			};
			lvAllCities.addHeaderView(llHeader);
			lvAllCities.setAdapter(mAllCityListAdapter);
			sbLetters.setListView(lvAllCities, mAllCityListAdapter);
			sbLetters.setTextView(tvOverlayTip);
		} else {
			mAllCityListAdapter.notifyDataSetChanged();
		}
	}

	private void setupHotCityData() {
		// A new adapter is set on each call, so a later network result replaces a grid filled from
		// cache.
		gvHotCities.setAdapter(new PowerAdapter<HotCityItem>(this, R.layout.item_grid_hot_city, mHotCities) {
			@Override
			protected void convert(BaseViewHolder holder, final HotCityItem item) {
				holder.setDisplayOptionsBuilder(new DisplayImageOptions.Builder().cacheInMemory(true)
						.cacheOnDisk(true)
						.displayer(new RoundedBitmapDisplayer(DensityUtil.dip2px(NewCitySelectActivity.this, 5))));
				holder.setText(R.id.tv_hot_city_name, item.CityName);
				holder.setImageUrl(R.id.iv_hot_city, item.ImgUrl);
				holder.setOnClickListener(R.id.iv_hot_city, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Builds a City from the hot item's id, names and spellings so it goes
						// through the same backToHome path as list picks.
						City selectCity = new City();
						selectCity.setCityId(item.CityId);
						selectCity.setCityName(item.CityName);
						selectCity.setJianPin(item.JianPin);
						selectCity.setPinYin(item.PinYin);
						backToHome(selectCity);
					}
				});
			}
		});
	}

	/**
	 * Persists the choice first, then returns it under keySelectedCity with RESULT_OK before
	 * leaving.
	 */
	private void backToHome(City selected) {
		PrefUtils.setLastSelectedCity(this, selected);
		setResult(RESULT_OK, new Intent().putExtra("keySelectedCity", selected));
		back();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_back:
			back();
			break;
		case R.id.tv_current_city:
			String current = tvCurrentCity.getText().toString();
			if (!TextUtils.isEmpty(current)) {
				// Maps the displayed text back to a full City; if no name matches, nothing
				// happens.
				for (City city : mAllCities) {
					if (current.equals(city.getCityName().replace("市", ""))) {
						backToHome(city);
						break;
					}
				}
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position 0 is the list header
		if (parent == lvAllCities && position > 0) {
			// all cities list
			if (!mAllCities.get(position - 1).isSeparator()) {
				// Separator rows are skipped, so tapping a letter selects nothing.
				backToHome(mAllCities.get(position - 1));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// HandlerThread.quit stops the worker looper and drops any pending START message.
		handlerThread.quit();
		BDLocationManager.getInstance().stopLocationService(this);
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		// Both coordinates must exceed 1.0 to count as a fix; anything else, including null, hides
		// the current-city row.
		if (bdLocation != null && bdLocation.getLatitude() > 1.0 && bdLocation.getLongitude() > 1.0) {
			mLocationCityName = bdLocation.getCity();
			// GetCityInfoReq
			requestCityInfo(bdLocation);
			// Also records the fix as the last position, with the city id looked up by name,
			// stored as JSON in preferences.
			HistoryLocation historyLocation = new HistoryLocation();
			historyLocation.cityName = bdLocation.getCity();
			historyLocation.cityId = Utils.retriveCityIdByCityNameNew(NewCitySelectActivity.this,
					historyLocation.cityName);
			historyLocation.address = bdLocation.getAddrStr();
			historyLocation.isPosition = true;
			historyLocation.latitude = bdLocation.getLatitude();
			historyLocation.longitude = bdLocation.getLongitude();
			PrefUtils.setLastPosition(this, JSON.toJSONString(historyLocation));
		} else {
			rlCurrentCity.setVisibility(View.GONE);
		}
	}

	private void requestCityInfo(BDLocation bdLocation) {
		GetCityInfoReq request = new GetCityInfoReq();
		request.CityName = bdLocation.getCity();
		// Coordinates are sent as strings built by concatenation.
		request.Lat = "" + bdLocation.getLatitude();
		request.Lon = "" + bdLocation.getLongitude();
		requestHttp(request, ApartmentAPI.getCityInfo, false);
	}

	/**
	 * Each network failure path closes the loading dialog so it does not stay open after a failed
	 * request.
	 */
	@Override
	public void onTaskTimeoutMessage(ElongRequest request) {
		super.onTaskTimeoutMessage(request);
		dismissWaitingDialog();
	}

	@Override
	public void onTaskCancel(ElongRequest request) {
		super.onTaskCancel(request);
		dismissWaitingDialog();
	}

	@Override
	public void onTaskError(ElongRequest request, NetFrameworkError ex) {
		super.onTaskError(request, ex);
		dismissWaitingDialog();
	}

	@Override
	public void onHttpErrorConfirm(ElongRequest request) {
		super.onHttpErrorConfirm(request);
		dismissWaitingDialog();
	}

}
