/*
 * Presenter for a searchable house listing. It keeps one mutable SearchListParam, searchListReq,
 * which user actions edit (dates, city, location filter, quick filter, price and common filters,
 * sort order, suggestion) before calling getListData. getListData asks the ListInteractor for a
 * page and pushes the response to the ProductListView. initList must run first, because most
 * methods dereference searchListReq without a null check. Successful responses advance the page
 * index, cache filter facets in preferences and render the quick filters and activity banner; the
 * first response may also query the operations service for a discount overlay.
 */
package com.velralio.android.youfang.mvp.presentation.product.list;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.model.LatLng;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.LocationManager;
import com.velralio.android.specialhouse.utils.PreferencesUtil;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.config.entity.AreaItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.ActivityItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.OperationsEnum;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.ActivityInfoItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.BusinessItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.ProductFiltersHouse;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.QuickFilterItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.SearchListResponse;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.product.ListInteractor;
import com.velralio.android.youfang.mvp.presentation.Router;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;
import com.velralio.android.youfang.mvp.presentation.entity.City;
import com.velralio.android.youfang.mvp.presentation.home.entity.OperationsParam;
import com.velralio.android.youfang.mvp.presentation.product.filter.adapter.FilterHelper;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListParam;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListPoiInfo;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListPriceRange;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.MVTTools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProductListPresenter extends BasePresenter<ProductListView> {

	/**
	 * 定位
	 */
	public static final int TYPE_LOCATION = 1000;

	/**
	 * 价格筛选
	 */
	public static final int TYPE_PRICE_FILTER = 2000;

	/**
	 * The single request object; initList replaces it and every other method mutates it in place,
	 * so its state persists across searches.
	 */
	public SearchListParam searchListReq;
	private ListInteractor listInteractor;
	private Context context;
	/**
	 * 第一次请求列表数据
	 */
	private boolean firstTimeGetListData = true;

	/**
	 * Cleared by resetParams and then set again by setSearch.
	 */
	private SuggestListItem suggestListItem;

	/**
	 * 是否是智能筛选
	 */
	private static final boolean mSuggestFiltersShow = true;
	/**
	 * 活动横幅的链接
	 */
	private String activityUrl;

	/**
	 * 快速筛选列表
	 */
	private List<QuickFilterItem> quickFilterList;

	/**
	 * -1 means no quick filter is selected; clicking the position stored here deselects it.
	 */
	private int lastSelectedQuickFilterPos = -1;

	/**
	 * Set only by onSelectOrderBy to suppress the "found N houses" toast for that reload; cleared
	 * after each successful attached response.
	 */
	private boolean isSetOrder = false;

	public final static String SP_KEY_DISCOUNT_ACTIVITY_LIST_HAS_SHOWN = "sp_key_discount_activity_list_has_shown";

	public final static String SP_KEY_ACTIVITY_LIST_DISPLAY_MODE = "sp_key_activity_list_display_mode";

	/**
	 * Only 0 and 1 are toggled by switchDisplayMode; setSpDisplayMode maps any other stored value
	 * to 1.
	 */
	private int mDisplayMode = 1;

	public ProductListPresenter(ListInteractor listInteractor, Context context) {
		this.listInteractor = listInteractor;
		this.context = context;
	}

	public void initList(SearchListParam searchParam) {
		initList(searchParam, null);
	}

	/**
	 * Without a param, builds one from saved dates, the saved city and its location filter, the
	 * located city and the GPS point. With a param, fills its gaps through fillParamWithHomeData.
	 * searchListReq must be assigned before setSearch runs, because resetParams dereferences it.
	 * Either branch ends in exactly one list load, through setSearch or getListData(true).
	 */
	public void initList(SearchListParam searchParam, SuggestListItem suggestItem) {
		if (searchParam == null) {
			Calendar dates[] = getLastSelectedDate();
			searchListReq = new SearchListParam(dates[0], dates[1]);
			CachedCity cachedCity = getSearchCityFromSP();
			searchListReq.SearchCity = cachedCity.parseCity();
			if (cachedCity.LocationFilter != null) {
				searchListReq.LocationFilter = cachedCity.LocationFilter;
			}
			searchListReq.CurrentCity = getCurrentCity();
			searchListReq.PoiInfo = getPoiInfo();
		} else {
			searchListReq = fillParamWithHomeData(searchParam);
		}

		updateAreaFilterView(searchListReq.LocationFilter);

		retrieveCommonFilterNumAndRender(searchListReq);
		setDateUi(searchListReq.CheckInDate, searchListReq.CheckOutDate);
		// 搜索事件上报
		if (!TextUtils.isEmpty(ProductListActivity.SEARCH_EVENT_NAME) && !TextUtils.isEmpty(ProductListActivity.SEARCH_PAGE_NAME)) {
			searchListReq.ExtendInfo.EventName = ProductListActivity.SEARCH_EVENT_NAME;
			searchListReq.ExtendInfo.PageName = ProductListActivity.SEARCH_PAGE_NAME;
		}
		if (suggestItem != null) {
			setSearch(suggestItem);
		} else {
			getListData(true);
		}
	}

	public void initList(String cityId, String cityName) {
		// Only the city is set; fillParamWithHomeData fills the dates, location and current city.
		SearchListParam param = new SearchListParam();
		param.SearchCity = new City(cityId, cityName);
		initList(param, null);
	}

	/**
	 * 父页面带来的数据 (对应搜索入口的需求）
	 * 
	 * @param searchListParam
	 */
	private SearchListParam fillParamWithHomeData(SearchListParam searchListParam) {
		// Edits the caller's object in place and returns the same reference; setSearch case 998
		// relies on this when it ignores the return value.
		SearchListParam param = searchListParam;
		// If either date string is empty, both dates are replaced from preferences.
		if (TextUtils.isEmpty(param.getCheckInDate()) || TextUtils.isEmpty(param.getCheckOutDate())) {
			param.CheckInDate = getLastSelectedDate()[0];
			param.CheckOutDate = getLastSelectedDate()[1];
		}
		if (param.SearchCity == null) {
			CachedCity cachedCity = getSearchCityFromSP();
			param.SearchCity = cachedCity.parseCity();
			// A cached location filter is applied only when the city was also missing and the
			// caller gave no filter.
			if (param.LocationFilter == null) {
				param.LocationFilter = cachedCity.LocationFilter;
			}
		}
		// CurrentCity is always refreshed, while a caller-supplied PoiInfo is kept.
		param.CurrentCity = getCurrentCity();
		if (param.PoiInfo == null) {
			param.PoiInfo = getPoiInfo();
		}
		// Asks the server for filter facets; getListData saves them and resets this flag to 0
		// after a successful response.
		param.NeedFilterFacet = 1;
		// SearchType 1 forces OrderByType 2, which recoveryOrderBy treats as the distance sort.
		if (param.SearchType == 1) { // 地图找房
			param.OrderByType = 2;
			getView().renderOrderBy(2);
		}
		return param;
	}

	private CachedCity getSearchCityFromSP() {
		return CustomerUtils.getLastCityFromSP(getView().getContext());
	}

	public Calendar[] getLastSelectedDate() {
		return CustomerUtils.getLastDateFromSP(getContext());
	}

	private City getCurrentCity() {
		// Returns null unless location succeeded and a located city is cached; only Name and
		// ItemId are copied.
		City city = null;
		if (LocationManager.isLocateSuccess(getContext())) {
			CachedCity currentCity = CustomerUtils.getLocatedCity(getContext());
			if (currentCity != null) {
				city = new City();
				city.Name = currentCity.Name;
				city.ItemId = currentCity.ItemId;
			}
		}
		return city;
	}

	/**
	 * Returns null when not located or when no coordinate is available. Radius starts at 0 and is
	 * overwritten by setLocationFilter for the "102" item.
	 */
	private SearchListPoiInfo getPoiInfo() {
		if (LocationManager.isLocateSuccess(getContext())) {
			LatLng loc = BDLocationManager.getInstance().getLocation();
			if (loc != null) {
				SearchListPoiInfo poiInfo = new SearchListPoiInfo();
				poiInfo.Lat = loc.latitude;
				poiInfo.Lng = loc.longitude;
				poiInfo.Radius = 0;
				return poiInfo;
			}
		}
		return null;
	}

	public String getActivityUrl() {
		return activityUrl;
	}

	public SearchListParam getSearchParam() {
		return searchListReq;
	}

	public void setSuggestListItem(SuggestListItem suggestItem) {
		suggestListItem = suggestItem;
	}

	public SuggestListItem getSuggestItem() {
		return suggestListItem;
	}

	public AreaItem getSelectedArea() {
		return searchListReq != null ? searchListReq.LocationFilter : null;
	}

	/**
	 * 切换入/离日期
	 * 
	 * @param checkinDate
	 * @param checkoutDate
	 */
	public void setDate(Calendar checkinDate, Calendar checkoutDate) {
		searchListReq.CheckInDate = checkinDate;
		searchListReq.CheckOutDate = checkoutDate;
		searchListReq.NeedFilterFacet = 1;
		searchListReq.CommonFilters = null;
		if (getView().getFilterFragment() != null) {
			getView().getFilterFragment().updateFilters(searchListReq);
		}
		searchListReq.PriceRange = null;
		retrieveCommonFilterNumAndRender(searchListReq);
		setDateUi(checkinDate, checkoutDate);
		getListData(true);
	}

	public Calendar getCheckinDate() {
		return searchListReq.CheckInDate;
	}

	public Calendar getCheckoutDate() {
		return searchListReq.CheckOutDate;
	}

	private void setDateUi(Calendar checkinDate, Calendar checkoutDate) {
		// The pattern renders, for example, the 15th of March as "03.15".
		String checkin = DateTimeUtils.formatDateByPattern(checkinDate, "MM.dd");
		String checkout = DateTimeUtils.formatDateByPattern(checkoutDate, "MM.dd");
		getView().renderDate(checkin, checkout);
	}

	/**
	 * 设置并获取列表数据
	 * 
	 * @param suggestItem
	 */
	public void setSearch(SuggestListItem suggestItem) {
		if (suggestItem != null && suggestItem.Type == 4) {
			// 不需要处理
		} else {
			resetParams();
			suggestListItem = suggestItem;
			if (suggestItem != null) {
				/** 所有item点击都重置"位置"筛选项,"搜索"筛选项不用重置,"排序"之后都执行重置
				 *  点击suggestItem时,"价格"筛选项, "更多"筛选项需要重置
				 */
				if (suggestItem.isClickSug) {
					resetFilter();
				}
				// Assumes SearchCity is non-null; keyword searches (999) keep the destination
				// fields.
				if (suggestItem.Type != 999) { // 关键字search传Type=999，不用置空。
					searchListReq.SearchCity.DestinationType = 0;
					searchListReq.SearchCity.DestinationId = null;
				}
				switch (suggestItem.Type) {
					case 1: // 商圈
					case 2: // 地标
					// The AreaItem id is the type as a string, so Type 2 gives "2". The name keeps
					// only the text before the first comma, so "A,B" becomes "A".
					case 3: {
						// 保存城市
						saveCity(suggestItem);
						AreaItem areaItem = new AreaItem();
						areaItem.ItemId = "" + suggestItem.Type;
						areaItem.Name = getBusinessName(suggestItem.Name);
						areaItem.Value = suggestItem.Id;
						setLocationFilter(areaItem);
						break;
					}
					case 5: // 附近
					{
						// 保存城市
						saveCity(suggestItem);
						AreaItem areaItem1 = new AreaItem();
						areaItem1.Name = getBusinessName(suggestItem.Name);
						// Value is "lat,lon". It is applied as a location filter only when both
						// coordinates are non-zero.
						areaItem1.Value = suggestItem.Lat + "," + suggestItem.Lon;
						if (suggestItem.Lat != 0 && suggestItem.Lon != 0) {
							setLocationFilter(areaItem1);
						}else{
							searchListReq.SearchKeyWord = areaItem1.Name;
							getView().renderSearch(areaItem1.Name);
							getListData(true);
						}
						break;
					}

					case 6: // 搜索框中的城市
					{
						// Unlike saveCity, this replaces the city without persisting it to
						// preferences.
						searchListReq.SearchCity = new City(suggestItem.Id, suggestItem.Name);
						searchListReq.NeedFilterFacet = 1;
						showToast("当前城市切换为" + suggestItem.Name);
						getListData(true);
						if (getView().getAreaFragment() != null) {
							getView().getAreaFragment().switchCity();
						}
						break;
					}

					case 7: // 民宿分组
					{
						// Appends the generated group filter to any existing common filters,
						// creating a new list when there are none.
						if (CollectionUtil.isEmpty(searchListReq.CommonFilters)) {
							searchListReq.CommonFilters = new ArrayList<ResultFilters>();
						}
						searchListReq.CommonFilters.add(FilterHelper.generateMinsuItem(suggestItem));
						setCommonFilter(searchListReq.PriceRange, searchListReq.CommonFilters);
						break;
					}

					case 998: // 附近
					{
						// 无需保存城市
						searchListReq.SearchType = 1;
						fillParamWithHomeData(searchListReq);
						getListData(true);
						break;
					}

					case 999: // 搜索关键词(不会出现搜索城市)
					{
						searchListReq.SearchKeyWord = suggestItem.Name;
						getView().renderSearch(suggestItem.Name);
						getListData(true);
						break;
					}

					default: // 无类型的条目高亮显示. 无需任何操作,当再次获取焦点时,执行列表查询操作
						getListData(true);
						break;
				}
			} else { // suggestItem == null
				getListData(true);
			}
		}
	}

	/**
	 * 重置筛选项
	 */
	private void resetFilter() {
		// 重置"更多"
		searchListReq.PriceRange = null;
		searchListReq.CommonFilters = null;
		// 重置"更多"Fragment
		if (getView().getFilterFragment() != null) {
			getView().getFilterFragment().resetFilter();
		}
		// 更新更多Ui
		getView().renderCommonFilterNum(0);
	}

	/**
	 * 城市有变化时保存并切换搜索城市
     * @param suggestItem
     */
	private void saveCity(SuggestListItem suggestItem) {
		if (searchListReq != null) {
			City searchCity = searchListReq.SearchCity;
			if (searchCity != null && !TextUtils.isEmpty(searchCity.ItemId)
					&& !searchCity.ItemId.equals(suggestItem.CityId)) { //城市有变化
                String cityName = suggestItem.CityName;
				if(TextUtils.isEmpty(cityName)&&!TextUtils.isEmpty(suggestItem.Name) && suggestItem.Name.contains(",")){
					String[] ss = suggestItem.Name.split(",", -1);//容错
					cityName = ss[1];
				}
				CachedCity newCity = new CachedCity(suggestItem.CityId, cityName);
				CustomerUtils.saveLastCityToSP(getView().getContext(), newCity);
				searchListReq.SearchCity = newCity.parseCity();
				// The city changed, so the filter facets must be fetched again.
				searchListReq.NeedFilterFacet = 1;//城市变化需要重新查询筛选条件
                showToast("当前城市切换为"+cityName);
                if (getView().getAreaFragment() != null) {
                    getView().getAreaFragment().switchCity();
                }
            }
		}
	}

	/**
	 * Returns the part before the first comma, such as "A" for "A,B"; names without a comma are
	 * returned unchanged.
	 */
	private String getBusinessName(String name) {
		String businessName = name;
		if (!TextUtils.isEmpty(name) && name.contains(",")) {
			String[] ss = name.split(",");
			businessName = ss[0];
		}
		return businessName;
	}

	/**
	 * Clears the request state and UI without loading. PoiInfo is refreshed from the current
	 * location and OrderByType returns to 1.
	 */
	private void resetParams() {
		suggestListItem = null;
		searchListReq.LocationFilter = null;
        if (getView().getAreaFragment() != null) {
            getView().getAreaFragment().updateFilters(null);
        }

		searchListReq.SearchType = 0;
		searchListReq.PoiInfo = getPoiInfo();//还原定位过的地图找房、附近等

		searchListReq.SearchKeyWord = "";
        searchListReq.OrderByType = 1; //综合排序
		//上面是清空参数
		//下面是清空ui
		getView().renderSearch("");
		getView().renderLocation("");
		clearQuickFilterView();
		getView().renderOrderBy(0);
	}

	/**
	 * 地图找房，附近等筛选
	 * 
	 * @param areaItem
	 */
	public void setLocationFilter(AreaItem areaItem) {
		searchListReq.SearchType = 0;
		searchListReq.LocationFilter = null;
		searchListReq.PoiInfo = getPoiInfo();
		if (areaItem != null && !TextUtils.isEmpty(areaItem.ItemId) && areaItem.ItemId.equals("102")) { // 附近
			if (searchListReq.PoiInfo != null) { // 附近有距离
				searchListReq.PoiInfo.Radius = Float.parseFloat(areaItem.Value) / 1000;
				searchListReq.SearchType = 1;
			}
		} else {
			if (areaItem != null && !TextUtils.isEmpty(areaItem.ItemId) && areaItem.ItemId.equals("101")) { // 酒店榜单
				areaItem = parseHotAreaUrl(areaItem.LocalBusinessArea.Url);
			}
			searchListReq.LocationFilter = areaItem;
		}
		// 更新快速筛选Ui
		setQuickFilterView(searchListReq.LocationFilter);
        updateAreaFilterView(areaItem);
        //当前排序方式为距离排序且"距离排序"选项不可见，就恢复排序方式
        recoveryOrderBy();
		getListData(true);
	}

    /**
     * A null item renders an empty location label.
     */
    private void updateAreaFilterView(AreaItem areaItem) {
        // 更新位置筛选Fragment
        if (getView().getAreaFragment() != null) {
            getView().getAreaFragment().updateFilters(areaItem);
        }
        // 更新筛选Ui
        getView().renderLocation(areaItem == null ? "" : areaItem.Name);
    }

    /** 如果不是在当前城市,且"距离排序"选项不可见,就恢复默认排序*/
    private void recoveryOrderBy() {
        if(searchListReq!=null && !isShowSortDistance()){
            String[] stringArray = getView().getContext().getResources().getStringArray(R.array.order_by_selection);
            String s = stringArray[1];
            String currentOrderText = getView().getCurrentOrderText();
            if(s.equals(currentOrderText) || 2 == searchListReq.OrderByType){ //当前是距离排序
                searchListReq.OrderByType = 1;
                getView().renderOrderBy(searchListReq.OrderByType);
            }
        }
    }

    /***
     * url坐标+偏移量
     * 
     * @param url
     * @return
     */
	private AreaItem parseHotAreaUrl(String url) {
		AreaItem areaItem = null;
		if (!TextUtils.isEmpty(url)) {
			Map<String, String> map = Router.parseUrl(url);
			if (map.containsKey("params")) {
				String params = map.get("params");
				try {
					SearchListParam rms = JSON.parseObject(params, SearchListParam.class);
					areaItem = rms.LocationFilter;
					areaItem.Value = Router.plusOffset(areaItem.Value);
				} catch (Exception e) {
					areaItem = null;
				}
			}
		}
		return areaItem;
	}

	/**
	 * 设置筛选项或更多
     * @param priceRange
     * @param commonFilters
     */
	public void setCommonFilter(SearchListPriceRange priceRange, List<ResultFilters> commonFilters) {

		// A price range of 0 to Integer.MAX_VALUE means no price limit and is stored as null.
		if (priceRange != null && priceRange.Low == 0 && priceRange.High == Integer.MAX_VALUE) {
			priceRange = null;
		}
        // Null values are stored too, so the filter fragment and count badge clear their state.
        searchListReq.PriceRange = priceRange;//价格筛选为空,为了更新ui
		searchListReq.CommonFilters = commonFilters;//更多为空,为了更新ui
		if (getView().getFilterFragment() != null) {
			getView().getFilterFragment().updateFilters(searchListReq);
		}
		retrieveCommonFilterNumAndRender(searchListReq);
		getListData(true);
	}

	/**
	 * 获取筛选项数量
     * @param searchListParam
     */
	private void retrieveCommonFilterNumAndRender(SearchListParam searchListParam) {
		int num = FilterHelper.getFilterNums(searchListParam);
		getView().renderCommonFilterNum(num);
	}

	/**
	 * 删除tag
	 * 
	 * @param tag
	 */
	public void deleteFilterCondition(int tag) {
		if (tag == TYPE_LOCATION) {
			setLocationFilter(null);
		} else {
			if (tag == TYPE_PRICE_FILTER) {
				searchListReq.PriceRange = null;
			} else {
				if (CollectionUtil.isNotEmpty(searchListReq.CommonFilters)) {
					Iterator<ResultFilters> iterator = searchListReq.CommonFilters.iterator();
					while (iterator.hasNext()) {
						ResultFilters r = iterator.next(); 
						if (r.FilterType == tag) {
							iterator.remove();
							break;
						}
					}
				}
			}
			setCommonFilter(searchListReq.PriceRange, searchListReq.CommonFilters);
		}
	}

	public void onSelectOrderBy(int orderBy) {
		// Marks this reload as a sort change so the result-count toast is skipped.
		isSetOrder = true;
		searchListReq.OrderByType = orderBy;
		getView().renderOrderBy(orderBy);
		getListData(true);
	}

	public void onAreaChange(AreaItem item) {
		if (item != null) {
			// The "unlimited" item clears the location filter; a null item is ignored.
			if ("不限".equals(item.Name)) {
				setLocationFilter(null);
			} else {
				setLocationFilter(item);
			}
		}
	}

	/**
	 * With isResetPageInfo set, the request restarts at page 0 with HouseCount -1 and shows
	 * loading. Otherwise it requests the current PageIndex, which each normal result advances.
	 * Callbacks touch the view only while it is attached.
	 */
	public void getListData(boolean isResetPageInfo) {
		if (isResetPageInfo) {
			searchListReq.PageInfo.PageIndex = 0;
			searchListReq.PageInfo.HouseCount = -1;
			getView().showLoading();
		}
		listInteractor.getListData(searchListReq, new ListInteractor.Callback() {
			@Override
			public void onListDataLoaded(SearchListResponse data) {
				if (isAttached()) {
					getView().hideLoading();
					// Once either event name is set, both are cleared after the response, so later
					// requests carry empty names.
					if (!TextUtils.isEmpty(ProductListActivity.SEARCH_EVENT_NAME) || !TextUtils.isEmpty(ProductListActivity.SEARCH_PAGE_NAME)) {
						clearSearchEvent();
					}
					// 活动横幅
					if (TextUtils.isEmpty(activityUrl) && CollectionUtil.isNotEmpty(data.ActivityInfo)) { // activity
						ActivityInfoItem activityInfoItem = data.ActivityInfo.get(0);
						if (activityInfoItem.isNotEmpty()) {
							getView().renderActivityBanner(activityInfoItem.ActivityContent, activityInfoItem.ActivityIcon);
							activityUrl = activityInfoItem.ActivityURL;
						}
					}

					// 转换快速筛选的URL形式
					if (CollectionUtil.isNotEmpty(data.QuickFilterItems)) {
						// Offsets are applied so quick filter values compare in the same form as
						// AreaItem values produced by parseHotAreaUrl in setQuickFilterView.
						for (QuickFilterItem filterItem : data.QuickFilterItems) {
							filterItem.Value = Router.plusOffset(filterItem.Value);
						}
					}
					quickFilterList = data.QuickFilterItems;
					renderQuickFilterView();

					switch (data.ResultType) {
						case 0: // 正常结果
							ProductListActivity.PAGE_NAME = "youfangListPage";
							EventReportTools.sendPageOpenEvent(ProductListActivity.PAGE_NAME);
							// 智能筛选插入
							if (isResetPageInfo && mSuggestFiltersShow && data.SuggestFiltersFacet != null && CollectionUtil.isNotEmpty(data.SuggestFiltersFacet.FilterItems)
									&& CollectionUtil.size(data.HouseItems) >= 5 && !hasCommonFilters()) {
								ProductFiltersHouse productFiltersHouse = new ProductFiltersHouse(data.SuggestFiltersFacet);
								data.HouseItems.add(3, productFiltersHouse);
							}
							getView().renderList(data.HouseItems, isResetPageInfo);
							// PageIndex is still 0 only for the first page, so the count toast
							// appears once per fresh search, unless the sort just changed or the
							// count is 0.
							if (searchListReq.PageInfo.PageIndex == 0 && !isSetOrder && data.PageInfo.HouseCount != 0) { // 刷新列表条目时显示请求数量的消息提示
								showToast("为您找到" + data.PageInfo.HouseCount + "个房源");
							}
							// The next getListData(false) fetches the following page; the stored
							// HouseCount drives hasMoreItems.
							searchListReq.PageInfo.PageIndex++;
							searchListReq.PageInfo.HouseCount = data.PageInfo.HouseCount;
							break;

						// The empty-result branches leave PageInfo unchanged.
						case 1: // 没结果时给推荐结果
							ProductListActivity.PAGE_NAME = "youfangsearchNoResult";
							EventReportTools.sendPageOpenEvent(ProductListActivity.PAGE_NAME);
							getView().showSearchEmpty(data.RecommendSearchResult);
							break;

						case 2: // 精确匹配没结果
							ProductListActivity.PAGE_NAME = "youfangsearchNoResult";
							EventReportTools.sendPageOpenEvent(ProductListActivity.PAGE_NAME);
							getView().showFilterEmpty(ProductListHelper.getFilterTags(searchListReq));
							break;

						default:
							ProductListActivity.PAGE_NAME = "youfangListPage";
							EventReportTools.sendPageOpenEvent(ProductListActivity.PAGE_NAME);
							break;
					}

					/**
					 * 判断是否需要保存民宿筛选项到sp
					 */
					if (searchListReq.NeedFilterFacet == 1) {
						saveFilterFacets(data.ResultFiltersFacets);
					}
					searchListReq.NeedFilterFacet = 0;
					isSetOrder = false;
					if (isResetPageInfo) {
						getView().onPullToRefreshComplete(true);
					} else {
						getView().onLoadMoreComplete(true);
					}
				}

				// This runs outside the attached check, so the first response consumes the flag
				// even when the view is gone.
				if (firstTimeGetListData) {
					firstTimeGetListData = false;
					showDiscountActivityIfNeed(context);
				}
			}

			@Override
			public void onError(ErrorBundle error) {
				if (isAttached()) {
					getView().hideLoading();
					handleError(error);
					if (isResetPageInfo) {
						getView().onPullToRefreshComplete(false);
					} else {
						getView().onLoadMoreComplete(false);
					}
				}
			}
		});
	}

	/**
	 * Counts the houses, excluding one filter card if present, against the server's HouseCount.
	 * For example, 21 items including the card give 20 < 35, which is true. A null list or
	 * PageInfo gives false, as does a HouseCount of -1 right after a reset.
	 */
	public boolean hasMoreItems(List<House> houses) {
		boolean hasFilterItem = false;
		if (CollectionUtil.isNotEmpty(houses)) {
			for (House house : houses) {
				if (house instanceof ProductFiltersHouse) {
					hasFilterItem = true;
					break;
				}
			}
		}
		return searchListReq.PageInfo != null && houses != null ? (hasFilterItem ? houses.size() - 1 : houses.size()) < searchListReq.PageInfo.HouseCount : false;
	}

	private void saveFilterFacets(List<ResultFilters> resultFiltersFacets) {
		// The facets are stored as JSON under "minsu_filter"; an empty list leaves the previously
		// saved value in place.
		if (resultFiltersFacets.size() != 0) {
			String json = JSON.toJSONString(resultFiltersFacets);
			Log.d("filter", json);
			CustomerUtils.saveToSP(getContext(), "minsu_filter", json);
		}
	}

    /**
     * Both cities must be non-null; otherwise the result is false. Equality comes from
     * City.equals.
     */
    public boolean isSearchCurrentCity(){
        return searchListReq.SearchCity!=null && searchListReq.CurrentCity != null ?
				searchListReq.SearchCity.equals(searchListReq.CurrentCity):false;
    }

    /**
     * Distance sort is offered in the current city or when a landmark-type location filter is
     * active.
     */
    public boolean isShowSortDistance(){
        return isSearchCurrentCity() || hasDiBiaoFilter();
    }

	/**
	 * Builds the detail request from the house's ids plus the current dates and trace id. The
	 * filter list and price range are passed as the same object references held by searchListReq.
	 */
	public HouseInfoRequestParam getDetailParam(House item) {
		HouseInfoRequestParam detailReq = new HouseInfoRequestParam();
		detailReq.houseId = item.HouseId;
		detailReq.searchTraceId = searchListReq.ExtendInfo.SearchTraceId;
		detailReq.setCheckInDate(searchListReq.CheckInDate);
		detailReq.setCheckOutDate(searchListReq.CheckOutDate);
		if (item.ExtendInfo != null) {
			detailReq.ChannelId = item.ExtendInfo.ChannelId;
			detailReq.RatePlanId = item.ExtendInfo.RatePlanId;
			detailReq.HotelId = item.ExtendInfo.HotelId;
			detailReq.RoomTypeId = item.ExtendInfo.RoomTypeId;
		}
		// 多带传筛选条件
		detailReq.CommonFilters = searchListReq.CommonFilters;
		detailReq.PriceRange = searchListReq.PriceRange;
		return detailReq;
	}

	public void clearSearchEvent() {
		ProductListActivity.SEARCH_EVENT_NAME = "";
		ProductListActivity.SEARCH_PAGE_NAME = "";
		searchListReq.ExtendInfo.EventName = "";
		searchListReq.ExtendInfo.PageName = "";
	}

	/**
	 * Renders the new list first, then reselects the entry matching the current location filter.
	 */
	private void renderQuickFilterView() {
		getView().renderQuickFilterList(quickFilterList);
		setQuickFilterView(searchListReq.LocationFilter);
	}

	/**
	 * 根据当前筛选的位置,更新快速筛选
     * @param areaItem
     */
	private void setQuickFilterView(AreaItem areaItem) {
		if (areaItem == null) {
			clearQuickFilterView();
		} else if (CollectionUtil.isNotEmpty(quickFilterList)) {
			int toSelectPos = -1;
			QuickFilterItem toSelectFilter = null;
			int len = quickFilterList.size();
			for (int i = 0; i < len; i++) {
				QuickFilterItem item = quickFilterList.get(i);
				if (item != null) {
					String value = item.Value;
					if (!TextUtils.isEmpty(value) && value.equals(areaItem.Value)) {
						toSelectFilter = item;
						toSelectPos = i;
						break;
					}
				}
			}

			if (toSelectPos != -1) {
				selectQuickFilterView(toSelectPos, toSelectFilter);
			} else {
				clearQuickFilterView();
			}
		}
	}

	public void onQuickFilterItemClick(int position, QuickFilterItem tag) {
		// Tapping the selected position again acts as a toggle off.
		if (position == lastSelectedQuickFilterPos) {
			unSelectQuickFilter();
		} else {
			selectQuickFilter(position, tag);
		}
	}

	/**
	 * Builds the location filter directly from the quick item (Type to ItemId, Tiltle to Name).
	 * Unlike setLocationFilter, it does not special-case "101" or "102" or reset SearchType.
	 */
	void selectQuickFilter(int pos, QuickFilterItem selectedItem) {
        AreaItem item = new AreaItem();
        item.ItemId = selectedItem.Type;
        item.Value = selectedItem.Value;
        item.Name = selectedItem.Tiltle;
        searchListReq.LocationFilter = item;
        //更新keywordItem
        selectQuickFilterView(pos, selectedItem);
		//更新地址字段view
        if (getView().getAreaFragment() != null) {
            getView().getAreaFragment().updateFilters(searchListReq.LocationFilter);
        }
		getView().renderLocation(item.Name);        searchListReq.PoiInfo = getPoiInfo();
        //当前排序方式为距离排序且"距离排序"选项不可见，就恢复排序方式
        recoveryOrderBy();
		getListData(true);
	}

	/**
	 * Clears the location filter, selection, area fragment and label, then reloads.
	 */
	private void unSelectQuickFilter() {
		searchListReq.LocationFilter = null;
		clearQuickFilterView();

        // 更新位置筛选Fragment
        if (getView().getAreaFragment() != null) {
            getView().getAreaFragment().updateFilters(null);
        }

        getView().renderLocation("");

		getListData(true);
	}

	/**
	 * 根据选项在列表上方渲染一个快速筛选项视图
     * @param pos
     * @param selectedItem
     */
	private void selectQuickFilterView(int pos, QuickFilterItem selectedItem) {
		lastSelectedQuickFilterPos = pos;
		getView().renderQuickFilterState(pos);
		getView().renderQuickFilterDesc(selectedItem.Desc);
	}

	private void clearQuickFilterView() {
		lastSelectedQuickFilterPos = -1;
		getView().renderQuickFilterState(lastSelectedQuickFilterPos);
		getView().renderQuickFilterDesc("");
	}

	public int getLastSelectedQuickFilterPos() {
		return lastSelectedQuickFilterPos;
	}

	/**
	 * Converts the business item into a city and area and delegates; a null item does nothing.
	 */
	public void setSearchArea(BusinessItem businessItem) {
		if (businessItem != null) {
			CachedCity city = new CachedCity(businessItem.CityId, businessItem.CityName);
			AreaItem areaItem = new AreaItem();
			areaItem.Name = businessItem.Name;
			areaItem.Value = businessItem.Value;
			areaItem.ItemId = businessItem.Type;
			setSearchCityAndArea(city, areaItem);
		}
	}

	/**
	 * 设置搜索城市和区域
     * @param city
     * @param areaItem
     */
	public void setSearchCityAndArea(City city, AreaItem areaItem) {
		CachedCity cachedCity = null;
		if (city != null && !TextUtils.isEmpty(city.ItemId)) {
			cachedCity = new CachedCity(city.ItemId, city.Name);
		}
		setSearchCityAndArea(cachedCity, areaItem);
	}

	/**
	 * With a city id, the city is persisted, params and filters are reset, the city is replaced
	 * and facets are requested, even when the id matches the current city. The area, if given, is
	 * then applied over the cleared location. The method always reloads exactly once.
	 */
	public void setSearchCityAndArea(CachedCity cachedCity, AreaItem area) {
		if (cachedCity != null) {
			if (!TextUtils.isEmpty(cachedCity.ItemId)) {
				CustomerUtils.saveLastCityToSP(getView().getContext(), cachedCity);
				resetParams();
				resetFilter();//切换城市，重置筛选项。
				searchListReq.SearchCity = cachedCity.parseCity();
                searchListReq.NeedFilterFacet = 1;
			}
		}
		if (area != null) {
			searchListReq.LocationFilter = area;
            if (getView().getAreaFragment() != null) {
                getView().getAreaFragment().updateFilters(searchListReq.LocationFilter);
            }
            getView().renderLocation(area.Name);
			setQuickFilterView(area);
		}
		getListData(true);
	}

	/**
	 * Operations are fetched only while the shown flag in "minsu_common_sp_data" is unset; this
	 * presenter never writes that flag.
	 */
	public void showDiscountActivityIfNeed(Context context) {
		PreferencesUtil preferencesUtil = PreferencesUtil.getInstance(context, "minsu_common_sp_data");
		boolean showed = preferencesUtil.getBoolean(SP_KEY_DISCOUNT_ACTIVITY_LIST_HAS_SHOWN, false);

		if (!showed) {
			getOperations();
		}
	}

	/**
	 * Shows the first returned activity that OperationsEnum reports as a running discount; errors
	 * are ignored.
	 */
	public void getOperations() {
		OperationsParam param = new OperationsParam();
		param.ActivityCode = OperationsEnum.assembleOperations(OperationsEnum.DISCOUNT);
		listInteractor.getOperations(param, new ListInteractor.GetOperationsCallback() {
			@Override
			public void onOperationsLoaded(List<ActivityItem> activityItemList) {
				if (isAttached() && CollectionUtil.isNotEmpty(activityItemList)) {
					for (ActivityItem item : activityItemList) {
						if (item != null && OperationsEnum.isOperating(item.ActivityId, OperationsEnum.DISCOUNT)) {
							getView().showCoverMaskView(item);
							break;
						}
					}
				}
			}

			@Override
			public void onError(ErrorBundle error) {
				//do nothing
			}
		});
	}

	public boolean hasCommonFilters() {
		return CollectionUtil.isNotEmpty(searchListReq.CommonFilters);
	}

	/**
	 * True when a price range is set or any common filter has FilterType 2, 3 or 5.
	 */
	public boolean hasSpecial4FilterType() {
		boolean result = false;
		if (searchListReq.PriceRange != null) {
			result = true;
		} else {
			if (CollectionUtil.isNotEmpty(searchListReq.CommonFilters)) {
				for (int i = 0; i < searchListReq.CommonFilters.size(); i++) {
					ResultFilters item = searchListReq.CommonFilters.get(i);
					if (item != null) {
						if (2 == item.FilterType || 5 == item.FilterType || 3 == item.FilterType) {
							result = true;
							break;
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * True for any location filter whose ItemId is not "102", "101", "1" or "2", for example "3"
	 * from a suggestion or a null ItemId.
	 */
	public boolean hasDiBiaoFilter() {
		return searchListReq.LocationFilter != null && !"102".equals(searchListReq.LocationFilter.ItemId) && !"101".equals(searchListReq.LocationFilter.ItemId) && !"1".equals(searchListReq.LocationFilter.ItemId) && !"2".equals(searchListReq.LocationFilter.ItemId);
	}

	public boolean hasLocationArea() {
		return searchListReq.LocationFilter != null;
	}

	/**
	 * 在返回页面时，向sp查询有无改变日期。 如果改变，将新日期设置在Presenter中
	 */
	public void checkIfChangeDate() {
		Calendar dateS[] = CustomerUtils.getLastDateFromSP(context);
		Calendar spCheckin = dateS[0];
		Calendar spCheckout = dateS[1];
		if (DateTimeUtils.compareCalendar(spCheckin, getCheckinDate()) != 0 || DateTimeUtils.compareCalendar(spCheckout, getCheckoutDate()) != 0) {// 说明改变了日期
			setDate(spCheckin, spCheckout);
		}
	}

	public int getDisplayMode() {
		return mDisplayMode;
	}

	public void setDisplayMode(int displayMode) {
		mDisplayMode = displayMode;
	}

	/**
	 * Values other than 0 and 1 are left as they are and nothing is rendered or saved.
	 */
	public void switchDisplayMode() {
		if (mDisplayMode == 0) {
			mDisplayMode = 1;
		} else if (mDisplayMode == 1) {
			mDisplayMode = 0;
		} else {
			return;
		}
		renderAndSaveDisplayMode(mDisplayMode);
	}

	/**
	 * -1 means no mode has been saved yet. Plugin builds then read an experiment variable through
	 * MVTTools (default "0"), where "1" gives 1 and anything else gives 0; other builds use 1. A
	 * saved value outside 0 and 1 becomes 1.
	 */
	public void setSpDisplayMode() {
		int displayMode = PreferencesUtil.getInstance(context, "minsu_common_sp_data").getInt(SP_KEY_ACTIVITY_LIST_DISPLAY_MODE, -1);
		if (displayMode == -1) {
			if (YouFangUtils.isPlugin()) {
				String value = MVTTools.getMvtExpVarValue("453", "446", "0");
				int mvtDisplayMode = "1".equals(value) ? 1 : 0;
				renderAndSaveDisplayMode(mvtDisplayMode);
			} else {
				renderAndSaveDisplayMode(1);
			}
		} else {
			if (displayMode == 0 || displayMode == 1) {
				renderAndSaveDisplayMode(displayMode);
			} else {
				renderAndSaveDisplayMode(1);
			}
		}
	}

	/**
	 * Renders the mode and persists it, so the next setSpDisplayMode call restores it.
	 */
	private void renderAndSaveDisplayMode(int displayMode) {
		getView().renderListWithDisplayMode(displayMode);
		PreferencesUtil.getInstance(context, "minsu_common_sp_data").putInt(SP_KEY_ACTIVITY_LIST_DISPLAY_MODE, displayMode);
	}
}
