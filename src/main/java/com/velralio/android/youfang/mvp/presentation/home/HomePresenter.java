/*
 * Runs the home screen: it reads the search city, stay dates and saved search condition from
 * preferences, requests the home page data with them, and pushes the result to HomeView. A
 * non-null home response triggers a second request with the locally stored browsed house ids,
 * whose orders and browsed houses are merged into one module. parseLocatedCityInfo refreshes the
 * located city through CityInteractor, then reloads the search city and may offer a switch-city
 * dialog. Callers must set the city and dates (getLastSelectedCity, getLastSelectedDate) before
 * getHomeData or getLastSearchCondition, which read them. Callbacks in this class check isAttached
 * before touching the view.
 */
package com.velralio.android.youfang.mvp.presentation.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.velralio.android.specialhouse.activity.YouFangLoginManager;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.greendao.BrowsedProduct;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.LocationManager;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.PreferencesUtil;
import com.velralio.android.specialhouse.utils.ProductManager;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetCityInfoResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.ActivityItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.ExtendInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.HomeData;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.NavigationItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.OperationsEnum;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.StoryInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.CityInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.home.HomeExtendInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.home.HomeInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;
import com.velralio.android.youfang.mvp.presentation.home.entity.BrowsedModuleViewModel;
import com.velralio.android.youfang.mvp.presentation.home.entity.BrowsedProductData;
import com.velralio.android.youfang.mvp.presentation.home.entity.OperationsParam;
import com.velralio.android.youfang.mvp.presentation.product.details.FeedBackManager;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 首页的逻辑处理
 */
public class HomePresenter extends BasePresenter<HomeView> {

	/**
	 * Default located city written by parseLocatedCityInfo when none is stored;
	 * getLastSelectedCity falls back to the same literal values.
	 */
	private static final String CITY_ID_BEIJING = "20202";
	private static final String CITY_NAME_BEIJING = "北京市";

	/**
	 * 维护SP的时间变量
	 */
	private static final String SP_KEY_LAST_CHANGE_DIALOG_TIME = "last_change_dialog_time";
	/**
	 * APP内营销活动：首页限时享优惠的标记
	 */
	public static final String SP_KEY_DISCOUNT_ACTIVITY_HOME_HAS_SHOWN = "sp_key_discount_activity_home_has_shown";
	/**
	 * Local store of browsed houses, built from the application context rather than the passed
	 * Context and closed in onDestroy.
	 */
	private ProductManager mProductManager;

	private HomeInteractor homeInteractor;
	private HomeExtendInteractor extendInteractor;
	private CityInteractor mCityInteractor;
	// 展示的搜索城市
	private CachedCity mSearchCity;
	/**
	 * Stay dates set by getLastSelectedDate or changeDateOnActivityResult; getHomeData and
	 * getDetailParam read them, so one of those must run first.
	 */
	private Calendar checkinDate;
	private Calendar checkoutDate;
	/**
	 * Chosen suggestion, restored from the search_condition preference by getLastSearchCondition
	 * and dropped by clearSearchCondition.
	 */
	private SuggestListItem mSuggestListItem;

	public HomePresenter(HomeInteractor interactor,
						 HomeExtendInteractor homeExtendInteractor, CityInteractor cityInteractor, Context ctx) {
		homeInteractor = interactor;
		extendInteractor = homeExtendInteractor;
		mCityInteractor = cityInteractor;
		mProductManager = new ProductManager(ctx.getApplicationContext());

	}

	/**
	 * 初始化位置信息
	 */
	public void initLocatedInfo(){
		parseLocatedCityInfo();
	}

	/**
	 * 拉取首页数据
	 */
	public void getHomeData(boolean isForceRefresh) {
		// Both callback branches hide this loading state, but only while the view is still
		// attached.
		getView().showLoading();

		GetHomeDataReq param = new GetHomeDataReq();
		// mSearchCity must already be set by getLastSelectedCity or changeCity.
		param.CityInfo = mSearchCity.parseCity();
		// The located city is optional: when location has not succeeded or no located id is
		// stored, CurrentCity stays unset.
		CachedCity locatedCity = getCurrentCityFromBaidu();
		if (locatedCity != null)
			param.CurrentCity = locatedCity.parseCity();
		param.CheckInDate = DateTimeUtils.formatDateByPattern(checkinDate, "yyyy-MM-dd");
		param.CheckOutDate = DateTimeUtils.formatDateByPattern(checkoutDate, "yyyy-MM-dd");
		// Uid is sent only for a logged-in account.
		if (Account.getInstance().isLogin()) {
			param.Uid = Account.getInstance().getLongUserId();
		}
		// changeCity passes false here; the flag is handed to the interactor unchanged.
		homeInteractor.getHomeData(param, callback, isForceRefresh);
	}


	/**
	 * 首页异步回调接口
	 */
	private final HomeInteractor.Callback callback = new HomeInteractor.Callback() {
		// A null payload only hides loading; getExtendData is then not called, so the browsed
		// module is requested only after a non-null home response.
		@Override
		public void onHomeDataLoaded(HomeData data) {
			if (!isAttached()) {
				return;
			}
			getView().hideLoading();

			if (data != null) {

				// 首页评价弹窗开关，开关缺失时不弹
				if (data.HomePageData != null && YouFangUtils.isNotEmpty(data.HomePageData.CommentPopSwitch) && data.HomePageData.CommentPopSwitch.containsKey("CommentPopSwitch0")) {
					if (data.HomePageData.CommentPopSwitch.get("CommentPopSwitch0")) {
						FeedBackManager.saveShowFeedback(getView().getContext(), true);
					} else {
						FeedBackManager.saveShowFeedback(getView().getContext(), false);
					}
				} else {
					FeedBackManager.saveShowFeedback(getView().getContext(), false);
				}

				HomeData.HomePageData homePageData=data.HomePageData;
				if (homePageData != null) {
					// The main list is rendered before the navigation and banners below.
					getView().renderList(Converter.converterToHomeViewModel(homePageData));
				}


				// With zero or one navigation item nothing is done. With two or more,
				// handleNavigationItem may remove one in place, and the header nav is rendered
				// only if more than two remain afterwards. Example: three items with a removable
				// one leave two, so renderHeaderNav is skipped.
				if (data.HomePageData != null && data.HomePageData.Navigation != null && data.HomePageData.Navigation.size() > 1) {
					handleNavigationItem(data.HomePageData.Navigation);
					if (data.HomePageData.Navigation.size() > 2) {
						getView().renderHeaderNav(data.HomePageData.Navigation);
					}
				}

				if (data.HomePageData != null) {
					// A missing or empty banner list is replaced by one blank NavigationItem, so
					// renderHeaderAds always receives at least one entry.
					if (YouFangUtils.isEmpty(data.HomePageData.HeadBanner)) {
						data.HomePageData.HeadBanner = new ArrayList<>();
						data.HomePageData.HeadBanner.add(new NavigationItem());
					}
					getView().renderHeaderAds(data.HomePageData.HeadBanner);
				}

				getExtendData();
			}

		}

		// Home data failures go to the base handleError after loading is hidden; the extend
		// request is not made.
		@Override
		public void onError(ErrorBundle error) {
			if (!isAttached()) {
				return;
			}
			getView().hideLoading();
			handleError(error);
		}
	};

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the browsed house store; nothing may query mProductManager after this.
		mProductManager.close();
	}

	private List<BrowsedProduct> getAllBrowsedProduct() {
		return mProductManager.all();
	}

	/**
	 * Collects the house id of every stored browsed record in store order; a null or empty store
	 * yields the immutable empty list, which getExtendData sends as HouseIdList.
	 */
	private List<Long> getAllBrowsedProductIds() {
		List<BrowsedProduct> allBrowsedProducts = getAllBrowsedProduct();
		List<Long> ids = Collections.emptyList();
		if (allBrowsedProducts != null && allBrowsedProducts.size() > 0) {
			ids = new ArrayList<>();
			for (BrowsedProduct product : allBrowsedProducts) {
				ids.add(product.getHouseId());
			}
		}
		return ids;
	}

	/**
	 * Loads local records only for the house ids the server returned; each HouseId goes through
	 * Long.valueOf, so a non-numeric id throws NumberFormatException.
	 */
	private List<BrowsedProduct> getTop3BrowsedProducts(List<ExtendInfo.HouseState> houseStates) {

		List<BrowsedProduct> top3BrowsedProducts = Collections.emptyList();

		if (houseStates != null && houseStates.size() > 0) {
			List<Long> ids = new ArrayList<>();
			for (ExtendInfo.HouseState state : houseStates) {
				ids.add(Long.valueOf(state.HouseId));
			}
			top3BrowsedProducts = mProductManager.getBrowsedProductByIds(ids);
		}
		return top3BrowsedProducts;
	}

	private final HomeExtendInteractor.Callback extendInfoCallback = new HomeExtendInteractor.Callback() {
		// Either source may be empty; the converter merges orders and browsed houses, and the
		// module is rendered only when it yields at least one view model.
		@Override
		public void onExtendDataLoaded(ExtendInfo data) {
			if (!isAttached()) {
				return;
			}

			List<BrowsedProduct> browsedProducts = Collections.emptyList();
			List<ExtendInfo.OrderInfo> orderInfos = Collections.emptyList();

			if (data.HouseStates != null && data.HouseStates.size() > 0) {
				browsedProducts = getTop3BrowsedProducts(data.HouseStates);
			}

			if (data.OrderInfos != null && data.OrderInfos.size() > 0) {
				orderInfos = data.OrderInfos;
			}

			List<BrowsedModuleViewModel> browsedViewModels = Converter.converterToBrowsedViewModel(orderInfos, browsedProducts);

			if (browsedViewModels.size() > 0) {
				BrowsedProductData browsedProductData = new BrowsedProductData(5, "",
						browsedViewModels);
				getView().renderBrowsedProducts(browsedProductData);
			}
		}

		// Extend failures are ignored, leaving the already rendered home page as it is.
		@Override
		public void onError(ErrorBundle error) {
		}
	};

	/**
	 * 首页extend接口 展示最近浏览的房源和订单
	 */
	public void getExtendData() {
		// The typed param is serialized to JSON text and parsed back because the interactor takes
		// a JSON object rather than ExtendInfoParam.
		ExtendInfoParam param = new ExtendInfoParam();
		param.UserId = Account.getInstance().getUserId();
		param.HouseIdList = getAllBrowsedProductIds();

		extendInteractor.getHomeExtendData(JSON.parseObject(JSON.toJSONString(param)), extendInfoCallback);
	}

	/**
	 * 获取最新的搜索城市
	 */
	public void getLastSelectedCity() {
		// Resolution order: saved search city, then the located city, then the Beijing default; a
		// fallback is saved so later calls read it from preferences.
		mSearchCity = getCityFromSP();
		if (mSearchCity == null) {
			// 预设置一个默认值
			mSearchCity = getCurrentCityFromBaidu();
			if (mSearchCity == null) {
				mSearchCity = new CachedCity("20202", "北京市");
			}
			saveCityToSP(mSearchCity);
		}
		// DestinationName wins when present; with an empty DestinationName and Name "北京市", "北京市"
		// is shown.
		String cityName = TextUtils.isEmpty(mSearchCity.DestinationName) ? mSearchCity.Name : mSearchCity.DestinationName;
		getView().renderCurrentCity(cityName);
		// A stored location filter doubles as the visible search condition.
		if (mSearchCity.LocationFilter != null) {
			getView().renderSearchCondition(mSearchCity.LocationFilter.Name);
		}
	}

	public void getLastSelectedDate() {
		// Index 0 is taken as the check-in date and index 1 as the check-out date.
		Calendar[] s = CustomerUtils.getLastDateFromSP(getView().getContext());
		checkinDate = s[0];
		checkoutDate = s[1];
		renderDate(checkinDate, checkoutDate);
	}

	/**
	 * Preference key holding the chosen SuggestListItem as JSON; saveSearchConditionToSp writes it
	 * and clearSearchCondition blanks it.
	 */
	static final String key_search_condition = "search_condition";

	/**
	 * 获取最新的搜索条件
	 */
	public void getLastSearchCondition() {
		// Malformed JSON is caught and printed; the blanking step below is then skipped, so
		// whatever condition was shown stays.
		String condition = CustomerUtils.getStringFromSP(getContext(), key_search_condition);
		boolean isHasSug = false;
		try {
			if (!TextUtils.isEmpty(condition)) {
				mSuggestListItem = JSON.parseObject(condition, SuggestListItem.class);
				if (mSuggestListItem != null) {
					isHasSug = true;
					// 首页展示到"区县"(取,号前 没有","号直接展示)
					String showSearchCondition = getSugName(mSuggestListItem.Name);
					getView().renderSearchCondition(showSearchCondition);
				}
			}
			// The condition is blanked only when there is neither a suggestion nor a city location
			// filter, so a filter rendered by getLastSelectedCity is not overwritten.
			if (!isHasSug && mSearchCity.LocationFilter == null) {
				getView().renderSearchCondition("");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从suggestlist中的item中获取sug的名字
	 */
	public String getSugName(String name) {
		// Example: "朝阳区,北京市" gives "朝阳区"; a null, empty or comma-free name is returned unchanged.
		if (!TextUtils.isEmpty(name) && name.contains(",")) {
			return name.split(",")[0];
		}
		return name;
	}

	public void setSuggestListItem(SuggestListItem item) {
		mSuggestListItem = item;
	}

	public SuggestListItem getSuggestListItem() {
		return mSuggestListItem;
	}

	/**
	 * 切换搜索城市
	 */
	public void changeCity(CachedCity city) {
		// The old city's condition is cleared before the new city is assigned; the home request
		// then starts before the city is saved and rendered.
		clearSearchCondition();
		mSearchCity = city;
		getHomeData(false);
		saveCityToSP(city);
		String cityName = TextUtils.isEmpty(city.DestinationName) ? city.Name : city.DestinationName;
		getView().renderCurrentCity(cityName);
		if (city.LocationFilter != null) {
			getView().renderSearchCondition(city.LocationFilter.Name);
		}
	}

	/**
	 * 清空搜索条件，在切换城市时
	 */
	public void clearSearchCondition() {
		// Only one kind of condition is cleared per call: the city's location filter when present
		// (saved back), otherwise the suggestion and its preference. With both set, the suggestion
		// survives and is shown again below.
		if (mSearchCity.LocationFilter != null) {
			mSearchCity.LocationFilter = null;
			saveCityToSP(mSearchCity);
		} else {
			mSuggestListItem = null;
			CustomerUtils.saveToSP(getContext(), key_search_condition, "");
		}
		if (mSuggestListItem != null) {
			// 首页展示到"区县"(取,号前 没有","号直接展示)
			String showSearchCondition = getSugName(mSuggestListItem.Name);
			getView().renderSearchCondition(showSearchCondition);
		} else {
			getView().renderSearchCondition("");
		}
	}

	/**
	 * 日历页返回日期
	 */
	public void changeDateOnActivityResult(Calendar in, Calendar out) {
		// Dates are stored and rendered here; home data is not reloaded.
		checkinDate = in;
		checkoutDate = out;
		renderDate(in, out);
	}

	public Calendar getCheckinDate() {
		return checkinDate;
	}

	public Calendar getCheckoutDate() {
		return checkoutDate;
	}

	/**
	 * Dates are formatted as month and day, e.g. 5 January becomes "01月05日"; the night count from
	 * getIntervalDays is passed as text.
	 */
	private void renderDate(Calendar in, Calendar out) {
		String checkinDesc = DateTimeUtils.getCheckInDateDesc(in);
		String checkoutDesc = DateTimeUtils.getCheckOutDateDesc(out);
		String checkin = DateTimeUtils.formatDateByPattern(in, "MM月dd日");
		String checkout = DateTimeUtils.formatDateByPattern(out, "MM月dd日");
		String days = "" + DateTimeUtils.getIntervalDays(in, out);
		getView().renderDate(checkin, checkout, days, checkinDesc, checkoutDesc);
	}

	public void renderSearchContainerSmall() {
		getView().renderSearchContainerSmall("何时·您想去何地");
	}

	private void saveSearchConditionToSp(SuggestListItem item) {
		String content = JSON.toJSONString(item);
		CustomerUtils.saveToSP(getContext(), key_search_condition, content);
	}

	/**
	 * 获取百度定位的当前位置
	 */
	public CachedCity getCurrentCityFromBaidu() {
		// Returns null unless location succeeded and a located city id is stored; the location
		// manager's city name is only logged, and the result is built from the stored located
		// city's id and name.
		CachedCity city = null;
		if (LocationManager.isLocateSuccess(getView().getContext())) {
			String cityName = BDLocationManager.getInstance().getCityName();//百度定位的当前城市名称
			MsLog.d("HomePresenter", "getCurrentCityFromBaidu: " + cityName);
			// Id and name of the same saved city: until poi/getCityInfo answers, that is the default one.
			CachedCity located = CustomerUtils.getLocatedCity(getView().getContext());
			if (!TextUtils.isEmpty(located.ItemId))
				city = new CachedCity(located.ItemId, located.Name);
		}
		return city;
	}

	private CachedCity getCityFromSP() {
		return CustomerUtils.getLastCityFromSP(getView().getContext());
	}

	private void saveCityToSP(CachedCity city) {
		CustomerUtils.saveLastCityToSP(getView().getContext(), city);
	}

	/**
	 * 自动切换城市弹窗
	 */
	private void ifShowChangeCityDialog() {
		// The dialog needs a located city with a name that differs from the search city and a
		// bIsAfterA check of now against the saved last-shown time.
		CachedCity baiduCity = getCurrentCityFromBaidu();
		if (baiduCity != null && !TextUtils.isEmpty(baiduCity.Name)) {
			// 和当前缓存的城市对比是否相同如果不同判断时间
			if (!mSearchCity.isSameCity(baiduCity)) {
				// 判断日期是否相同，如果相同不显示
				long lastShowTime = CustomerUtils.getLongFromSP(getContext(), SP_KEY_LAST_CHANGE_DIALOG_TIME);
				Calendar lastCalendar = Calendar.getInstance();
				lastCalendar.setTimeInMillis(lastShowTime);
				Calendar currentCalendar = Calendar.getInstance();
				if (DateTimeUtils.bIsAfterA(currentCalendar, lastCalendar)) {
					// 当日第一次，保存当前日期，最多全天只调用一次
					CustomerUtils.saveToSP(getContext(), SP_KEY_LAST_CHANGE_DIALOG_TIME, System.currentTimeMillis());
					// 是否有房源 1:has 0:none
					long num = CustomerUtils.getLocatedCityHouseNum(getView().getContext());
					// A stored house count above zero counts as having houses;
					// parseLocatedCityInfo seeds 1 for the default city.
					getView().showChangeCityDialog(baiduCity.Name, num > 0);
				}
			}
		}
	}

	/**
	 * 定位城市和搜索城市不一致时，移除ItemId为1的导航项
	 */
	private void handleNavigationItem(List<NavigationItem> items) {
		// Runs only when the located city differs from the search city; removes just the first
		// item with ItemId 1 and returns at once. The list is the response's own, so
		// renderHeaderNav sees the shortened list.
		CachedCity baiduCity = getCurrentCityFromBaidu();
		if (!mSearchCity.isSameCity(baiduCity)) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).ItemId == 1) {
					items.remove(i);
					return;
				}
			}
		}
	}

	/**
	 * ExtendInfo fields are copied only when present; otherwise they keep the defaults of
	 * HouseInfoRequestParam.
	 */
	public HouseInfoRequestParam getDetailParam(House item) {
		HouseInfoRequestParam preLoadingData = new HouseInfoRequestParam();
		preLoadingData.houseId = item.HouseId;
		preLoadingData.setCheckInDate(checkinDate);
		preLoadingData.setCheckOutDate(checkoutDate);
		if (item.ExtendInfo != null) {
			preLoadingData.ChannelId = item.ExtendInfo.ChannelId;
			preLoadingData.RatePlanId = item.ExtendInfo.RatePlanId;
			preLoadingData.HotelId = item.ExtendInfo.HotelId;
			preLoadingData.RoomTypeId = item.ExtendInfo.RoomTypeId;
		}
		return preLoadingData;
	}

	/**
	 * 获取当前城市信息
	 */
	public void parseLocatedCityInfo() {
		// Seeding the default first guarantees getLocatedCity has a value before the asynchronous
		// answer overwrites it.
		CachedCity city = CustomerUtils.getLocatedCity(getView().getContext());
		// 本地没有定位城市时，设置定位城市为北京市，房源数量设置为1
		if (city == null) {
			CustomerUtils.saveLocatedCity(getView().getContext(),
					(new CachedCity(CITY_ID_BEIJING,
							CITY_NAME_BEIJING)));
			CustomerUtils.saveLocatedCityHouseNum(getView().getContext(), 1L);
		}
		// Requested only after a successful location fix; errors are ignored and the stored
		// located city stays as it was.
		if (LocationManager.isLocateSuccess(getView().getContext())) {
			// The interactor builds the request from the located city name and coordinates.
			mCityInteractor.getLocatedCityInfo(new CityInteractor.OnGetCityInfoCallback() {
				@Override
				public void onGetCityInfo(GetCityInfoResp data) {
					if (!isAttached()) {
						return;
					}
					// 将定位城市信息存SP
					CustomerUtils.saveLocatedCity(getView().getContext(), new CachedCity(data.CityId, data.CityName));
					CustomerUtils.saveLocatedCityHouseNum(getView().getContext(), data.HouseNum);
					// getLastSelectedCity picks up the new located city only when no search city
					// is saved, so the located city can differ from it and trigger the dialog
					// check next.
					getLastSelectedCity();
					ifShowChangeCityDialog();
				}

				@Override
				public void onError(ErrorBundle error) {

				}
			});

		}

	}

	/**
	 * True when the in-memory search city differs, by CachedCity.equals, from the saved one, or
	 * from the located city when nothing is saved; false while mSearchCity is null.
	 */
	protected boolean ifSwitchCity() {
		CachedCity cachedCity = getCityFromSP();
		if (cachedCity == null)
			cachedCity = CustomerUtils.getLocatedCity(getView().getContext());
		return mSearchCity != null && !mSearchCity.equals(cachedCity);
	}

	public CachedCity getSearchCity() {
		return mSearchCity;
	}

	/**
	 * 展示APP内营销活动页面
	 */
	public void showDiscountActivityIfNeed(Context context) {
		// Operations are requested while the flag is false, its default when absent.
		boolean discountActivityHasBeenShown = PreferencesUtil.getInstance(context, "minsu_common_sp_data").getBoolean(SP_KEY_DISCOUNT_ACTIVITY_HOME_HAS_SHOWN, false);
		if (!discountActivityHasBeenShown) {
			getOperations();
		}
	}

	/**
	 * Requests only DISCOUNT activities and shows the first non-null item that isOperating reports
	 * as running, so each response shows at most one; errors are ignored.
	 */
	public void getOperations() {
		OperationsParam operationsParam = new OperationsParam();
		operationsParam.ActivityCode = OperationsEnum.assembleOperations(OperationsEnum.DISCOUNT);
		homeInteractor.getOperations(operationsParam, new HomeInteractor.GetOperationsCallback() {
			@Override
			public void onHomeDataLoaded(List<ActivityItem> data) {
				if (!isAttached()) {
					return;
				}
				if (CollectionUtil.isNotEmpty(data)) {
					for (ActivityItem activityItem : data) {
						if (activityItem != null) {
							if (OperationsEnum.isOperating(activityItem.ActivityId, OperationsEnum.DISCOUNT)) {
								getView().showOperation(activityItem);
								break;
							}
						}
					}
				}
			}

			@Override
			public void onError(ErrorBundle error) {
			}
		});
	}

	/**
	 * Toggles the like: IsFavorite 1 sends State 0, any other value sends State 1. info is not
	 * changed here; on success the view refreshes the row at position.
	 */
	public void likeStory(StoryInfo info, final int position) {
		if (!Account.getInstance().isLogin()) {
			gotoLoginPage();
		} else {
			FavoriteInfo param = new FavoriteInfo();
			param.StoryId = info.Id;
			param.Uid = Account.getInstance().getLongUserId();

			if (info.IsFavorite == 1) {
				param.State = 0;
			} else {
				param.State = 1;
			}

			getView().showLoading();
			homeInteractor.addFavoriteInfo(param, new BaseCallBack<BaseResp>() {

				@Override
				public void onSuccess(BaseResp response) {
					if (!isAttached()) {
						return;
					}
					getView().hideLoading();
					getView().updateList(position);
				}

				@Override
				public void onError(Exception e) {
					if (!isAttached()) {
						return;
					}
					getView().hideLoading();
					handleError(e);
				}
			});
		}

	}

	private void gotoLoginPage() {
		// In plugin mode login goes through the host session; otherwise the login chooser is
		// opened by explicit component.
		if (YouFangUtils.isPlugin()) {
			// 插件模式下需先登录宿主APP，再登录民宿
			login2YouFang();
		} else {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName("com.velralio.android.youfang", "com.velralio.android.youfang.mvp.presentation.LoginRegisterSelectActivity"));
			getContext().startActivity(intent);
		}

	}

	private void login2YouFang() {
		// With a host user logged in, the account logs in with the host card number; otherwise the
		// local account is logged out, preferences cleared and the host login screen opened.
		if (User.getInstance().isLogin()) {
			YouFangLoginManager.getInstance(getContext()).YouFangLogin(User.getInstance().getCardNo());
		} else {
			Account.getInstance().logout();
			PrefUtils.clear(getContext());
			Intent intent = new Intent();
			intent.setComponent(new ComponentName("com.dp.android.elong", "com.velralio.activity.others.LoginActivity"));
			getContext().startActivity(intent);
		}
	}
}
