/*
 * Drives a short-rent listing screen by keeping one SearchListParam that most user actions (dates,
 * city, search suggestion, area, price and facet filters, sort order) edit before calling
 * getListData. getListData sends the parameter to the list interactor, and the callback renders
 * pages, empty states and analytics page names. Stored dates, the chosen city, the last search
 * suggestion, filter facets and the time of the last city-change prompt live in shared preferences
 * reached through the view's context, so most methods need an attached view. initList builds the
 * parameter first, and param.PageInfo carries paging: a clearing request resets it and each
 * successful page advances it.
 */
package com.velralio.android.apartment.mvp.presentation.product.list;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.baidu.mapapi.model.LatLng;
import com.velralio.android.apartment.mvp.domain.interactor.product.ListHeaderInteractor;
import com.velralio.android.apartment.mvp.domain.interactor.product.ListInteractor;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.utils.CalendarUtils;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetCityInfoResp;
import com.velralio.android.youfang.mvp.data.repository.config.entity.AreaItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.HouseTag;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.SearchListResponse;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterTag;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.mvp.data.storage.SPManager;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.CityInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;
import com.velralio.android.youfang.mvp.presentation.entity.City;
import com.velralio.android.youfang.mvp.presentation.product.HeaderRequestParam;
import com.velralio.android.youfang.mvp.presentation.product.ListHeaderData;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListParam;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListPoiInfo;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListPriceRange;
import com.velralio.utils.BDLocationManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Every setter renders its part of the UI through the view right away, then asks for a fresh first
 * page, so view state and param are kept in step by the presenter alone.
 */
public class ShortRentProductListPresenter extends BasePresenter<ShortRentProductListView> {
    private static final String SP_KEY_SEARCH_CONDITION = "search_condition";
    private static final String SP_KEY_LAST_CHANGE_DIALOG_TIME = "last_change_dialog_time";
    private static final String CITY_ID_BEIJING = "20202";
    private static final String CITY_NAME_BEIJING = "北京市";
    private static final String SP_KEY_CHECKIN_DATE = "apartment_checkin_date";
    private static final String SP_KEY_CHECKOUT_DATE = "apartment_checkout_date";
    private SearchListParam param = new SearchListParam();
    private ListInteractor listInteractor;
    private AreaItem selectedArea;
    private ListHeaderInteractor listHeaderInteractor;
    private City mSearchCity;
    /**
     * Copied into param.SaleChannel by initList and written to preferences by setSaleChannel.
     */
    private String SaleChannel = "2";
    /**
     * Responses are dropped once the view is detached, so a late reply cannot touch a destroyed
     * screen.
     */
    private final ListInteractor.Callback callback = new ListInteractor.Callback() {
        @Override
        public void onListDataLoaded(SearchListResponse data) {
            if (!isAttached()) return;
            getView().hideLoading();
            ifShowChangeCityDialog();
            // ResultType 0 is a page of results, 1 an empty keyword search, 2 an empty filtered
            // search; each branch also sets the shared static page name before sending the
            // page-open event.
            switch (data.ResultType) {
                case 0:
                    ShortRentProductListActivity.PAGE_NAME = "youfangListPage";
                    EventReportTools.sendPageOpenEvent(ShortRentProductListActivity.PAGE_NAME);
                    // The page is rendered with the index it was requested at, and only then
                    // incremented, so the first page arrives as 0 and the next getListData(false)
                    // asks for 1.
                    getView().renderList(data.HouseItems, param.PageInfo.PageIndex);
                    param.PageInfo.PageIndex++;
                    param.PageInfo.HouseCount = data.PageInfo.HouseCount;
                    if (param.NeedFilterFacet == 1) {
                        // Facets come back only when they were asked for, and they are saved for
                        // the filter screen to read.
                        saveFilterFacets(data.ResultFiltersFacets);
                    }
                    break;
                case 1:
                    ShortRentProductListActivity.PAGE_NAME = "youfangsearchNoResult";
                    EventReportTools.sendPageOpenEvent(ShortRentProductListActivity.PAGE_NAME);
                    getView().showSearchEmpty(data.HouseItems);
                    break;
                case 2:
                    ShortRentProductListActivity.PAGE_NAME = "youfangsearchNoResult";
                    EventReportTools.sendPageOpenEvent(ShortRentProductListActivity.PAGE_NAME);
                    // The empty-filter view gets removable tags built from the current filters,
                    // whose FilterType values feed back into deleteFilterCondition.
                    getView().showFilterEmpty(getFilterTags());
                    break;
                default:
                    ShortRentProductListActivity.PAGE_NAME = "youfangListPage";
                    EventReportTools.sendPageOpenEvent(ShortRentProductListActivity.PAGE_NAME);
                    break;
            }
            // Facets are asked for only on the first request after a new date, city or search. Clearing
            // the flag after any response keeps the following page requests from asking again.
            param.NeedFilterFacet = 0;
        }

        @Override
        public void onError(ErrorBundle error) {
            if (!isAttached()) return;
            getView().hideLoading();
            handleError(error);
        }
    };

    private SuggestListItem suggestListItem;
    public City CurrentCity;
    private CityInteractor mCityInteractor;
    private String showCityName;
    /**
     * Header loading is best effort: errors are ignored and nothing is drawn when HomePageData is
     * absent.
     */
    private final ListHeaderInteractor.Callback listHeaderCallBack = new ListHeaderInteractor.Callback() {
        @Override
        public void onListHeaderDataLoaded(ListHeaderData data) {
            if (!isAttached()) return;
            if (data.HomePageData != null)
                getView().renderListHeader(data.HomePageData.HeadBanner, data.HomePageData.HouseTypeList);
        }

        @Override
        public void onError(ErrorBundle bundle) {

        }
    };

    public ShortRentProductListPresenter(ListInteractor interactor, ListHeaderInteractor listHeaderInteractor, CityInteractor cityInteractor) {
        listInteractor = interactor;
        this.listHeaderInteractor = listHeaderInteractor;
        mCityInteractor = cityInteractor;
    }

    /**
     * Order matters: dates come first because the new SearchListParam is built from them, and the
     * city must be read before the stored search is replayed. getLastSearchCondition calls
     * setSearch without a request, so the single request at the end covers everything restored.
     */
    public void initList() {
        Calendar[] lastSelect = getLastSelectedDate();
        param =new SearchListParam(lastSelect[0], lastSelect[1]);
        param.SearchCity = getLastSelectedCity();
        param.CurrentCity = getCurrentCity();
        param.PoiInfo = getPoiInfo();
        getLastSearchCondition();
        param.SaleChannel = SaleChannel;
        setDateUi(param.CheckInDate, param.CheckOutDate);
        getListData(true);
    }

    /**
     * Fills only what is missing (dates, search city, location), always refreshes the located city
     * and turns facets on. A SearchType of 1 forces sort order 2 and shows it on the view.
     */
    private SearchListParam fillParamWithHomeData(SearchListParam param) {
        if (TextUtils.isEmpty(param.getCheckInDate()) || TextUtils.isEmpty(param.getCheckOutDate())) {
            param.CheckInDate = getLastSelectedDate()[0];
            param.CheckOutDate = getLastSelectedDate()[1];
        }

        if (param.SearchCity == null) {
            param.SearchCity = getSearchCityFromSP();
        }

        param.CurrentCity = getCurrentCity();

        if (param.PoiInfo == null)
            param.PoiInfo = getPoiInfo();
        param.NeedFilterFacet = 1;
        if (param.SearchType == 1) {
            param.OrderByType = 2;
            getView().renderOrderBy(2);
        }

        return param;
    }

    public SearchListParam getSearchParam() {
        return param;
    }

    public SuggestListItem getSuggestItem() {
        return suggestListItem;
    }

    public AreaItem getSelectedArea() {
        return selectedArea;
    }

    /**
     * @param in  入住时间
     * @param out 退房时间
     */
    public void setDate(Calendar in, Calendar out) {
        param.CheckInDate = in;
        param.CheckOutDate = out;
        param.NeedFilterFacet = 1;
        param.CommonFilters = null;
        param.PriceRange = null;
        setCommonFilterUi(param);
        setDateUi(in, out);

        getListData(true);
    }

    private void setDateUi(Calendar in, Calendar out) {
        // Only month and day are shown, e.g. a check-in of 5 March renders as "03-05".
        String in_date = DateTimeUtils.formatDateByPattern(in, "MM-dd");
        String out_date = DateTimeUtils.formatDateByPattern(out, "MM-dd");
        getView().renderDate(in_date, out_date);
    }

    /**
     * 设置搜索关键字
     *
     * @param isRequest 是否是修改搜索条件,不是修改时只更新搜索关键字
     */

    public void setSearch(SuggestListItem item, boolean isRequest) {
        resetParams();

        if (item != null) {

            if (isRequest) {
                suggestListItem = item;
                saveSearchConditionToSp(item);
            }

            // Types 1 to 3 become an area filter whose ItemId is the type number as text, types 4
            // and 7 become a keyword, and type 5 becomes a location whose value is "lat,lon" such
            // as "31.2,121.4"; other types only show the name.
            switch (item.Type) {
                case 1: // 按区域 id 查询
                case 2:
                case 3:
                    param.LocationFilter = new AreaItem();
                    param.LocationFilter.ItemId = item.Type + "";
                    param.LocationFilter.Name = item.Name;
                    param.LocationFilter.Value = item.Id;
                    break;
                case 4: // 按文案查询
                case 7:
                    param.SearchKeyWord = item.Name;
                    break;
                case 5: // 按经纬度查询
                    param.LocationFilter = new AreaItem();
                    param.LocationFilter.Name = item.Name;
                    param.LocationFilter.Value = item.Lat + "," + item.Lon;
                    break;
                default:
                    break;
            }

            getView().renderSearch(item.Name);
        }

        if (isRequest) {
            getListData(true);
        }
    }

    private void saveSearchConditionToSp(SuggestListItem item) {
        String content = JSON.toJSONString(item);
        saveToSP(SP_KEY_SEARCH_CONDITION, content);
    }

    /**
     * 清除筛选还原默认
     */
    private void resetParams() {
        selectedArea = null;
        suggestListItem = null;
        param.CommonFilters = null;
        param.PriceRange = null;
        param.LocationFilter = null;
        param.SearchType = 0;
        // The nearby-search point is taken again from the current location and is null when
        // locating has not succeeded.
        param.PoiInfo = getPoiInfo();
        param.SearchKeyWord = "";

        // The parameter asks for order 1 while the view is told 0, so view and request use
        // different numbering here.
        param.OrderByType = 1;
        param.NeedFilterFacet = 1;
        getView().renderSearch("");
        getView().renderLocation("");
        getView().renderFilter(0);
        getView().renderOrderBy(0);
        getView().renderHouseTypeAdapter(true);
    }

    /**
     * Passing null removes the area filter. A suggestion of a location type (1, 2, 3 or 5) is
     * dropped, since its location is replaced by this one, while keyword suggestions (4, 7) stay.
     */
    public void setLocationFilter(AreaItem item) {
        selectedArea = item;
        param.LocationFilter = item;

        //当前已设置文案筛选
        if (suggestListItem != null &&
                (suggestListItem.Type == 1 || suggestListItem.Type == 2 || suggestListItem.Type == 3 || suggestListItem.Type == 5)) {
            suggestListItem = null;
            getView().renderSearch("");
        }

        getView().renderLocation(item == null ? "" : item.Name);
        getListData(true);
    }

    public void setCommonFilter(SearchListPriceRange priceRange, List<ResultFilters> facets) {

        // A range of 0 to Integer.MAX_VALUE means "any price" and is stored as null, so it neither
        // counts as a filter nor produces a tag.
        if (priceRange != null && priceRange.Low == 0 && priceRange.High == Integer.MAX_VALUE) {
            priceRange = null;
        }

        param.PriceRange = priceRange;
        param.CommonFilters = facets;

        setCommonFilterUi(param);

        getListData(true);
    }

    public void setCommonFilter(List<ResultFilters> facets) {
        param.CommonFilters = facets;
        setCommonFilterUi(param);

        getListData(true);
    }

    /**
     * The badge counts one for a real price range plus one per selected item in each facet group,
     * e.g. a price range and a facet with two items shows 3.
     */
    private void setCommonFilterUi(SearchListParam param) {
        int filterCount = 0;
        if (param.PriceRange != null && (param.PriceRange.Low > 0 || param.PriceRange.High < Integer.MAX_VALUE)) {
            filterCount++;
        }

        if (param.CommonFilters != null) {
            for (int i = 0; i < param.CommonFilters.size(); i++) {
                if (param.CommonFilters.get(i) != null && param.CommonFilters.get(i).FilterItems != null)
                    filterCount += param.CommonFilters.get(i).FilterItems.size();
            }
        }

        getView().renderFilter(filterCount);
    }

    /**
     * The codes match getFilterTags: 1000 is the area tag, 2000 the price tag, and any other value
     * is the index of a facet group in CommonFilters. It is removed by position through
     * List.remove(int), so indexes of later groups shift.
     */
    public void deleteFilterCondition(int filterType) {
        if (filterType == 1000) {
            setLocationFilter(null);
        } else {
            if (filterType == 2000) {
                param.PriceRange = null;
            } else if (param.CommonFilters != null) {
                param.CommonFilters.remove(filterType);
            }
            setCommonFilter(param.PriceRange, param.CommonFilters);
        }
    }

    public void setOrderBy(int orderBy) {
        param.OrderByType = orderBy;
        getView().renderOrderBy(param.OrderByType);

        getListData(true);
    }


    /**
     * A clearing request restarts at page 0 and marks the total as unknown with -1. Without
     * clearing, the PageIndex advanced by the previous response fetches the next page with the
     * same filters.
     */
    public void getListData(boolean clearData) {
        if (clearData) {
            param.PageInfo.PageIndex = 0;
            param.PageInfo.HouseCount = -1;
            getView().showLoading();
        }

        listInteractor.getListData(param, callback);
    }

    /**
     * The prompt to switch to the located city appears at most once a day; the stored time is
     * refreshed on each display and also by changeCity, so a manual switch silences it for a day.
     */
    private void ifShowChangeCityDialog() {
        City baiduCity = getCurrentCityFromBaidu();
        Log.d("baiduCity", JSON.toJSONString(baiduCity));
        if (baiduCity != null && !mSearchCity.equals(baiduCity)) {
            long lastShowDialogTime = getLongFromSP(SP_KEY_LAST_CHANGE_DIALOG_TIME);
            long curTime = System.currentTimeMillis();
            if (curTime - lastShowDialogTime > ONE_DAY_MS) {
                saveToSP(SP_KEY_LAST_CHANGE_DIALOG_TIME, curTime);
                // The prompt is told whether the located city has any houses, read from the count
                // saved by parseLocatedCityInfo.
                long locatedHouseNum = CustomerUtils.getLocatedCityHouseNum(getView().getContext());
                getView().showChangeCityDialog(baiduCity.Name, locatedHouseNum > 0);
            }
        }
    }

    /**
     * Tag order is area, price, then facet groups. Each group with items gets one tag whose
     * FilterType is its list index, so deleteFilterCondition can remove it.
     */
    private List<FilterTag> getFilterTags() {
        List<FilterTag> mFilterTagDatas = new ArrayList<>();

        if (param.LocationFilter != null) {
            FilterTag locationFilter = new FilterTag();
            locationFilter.FilterType = 1000;
            locationFilter.FilterText = param.LocationFilter.Name;
            mFilterTagDatas.add(locationFilter);
        }

        if (param.PriceRange != null && (param.PriceRange.Low > 0 || param.PriceRange.High < Integer.MAX_VALUE)) {
            FilterTag priceFilter = new FilterTag();
            priceFilter.FilterType = 2000;
            String high = param.PriceRange.High + "";
            // Prices above 1000 show as open-ended, e.g. Low 200 and High 5000 give
            // "价格:¥200-¥1000+".
            if (param.PriceRange.High > 1000) {
                high = "1000+";
            }
            priceFilter.FilterText = "价格:¥" + param.PriceRange.Low + "-¥" + high;
            mFilterTagDatas.add(priceFilter);
        }

        if (param.CommonFilters != null)
            for (int i = 0; i < param.CommonFilters.size(); i++) {
                ResultFilters resultFilters = param.CommonFilters.get(i);
                if (resultFilters != null && resultFilters.FilterItems != null && resultFilters.FilterItems.size() > 0) {
                    FilterTag commonFilter = new FilterTag();
                    switch (resultFilters.FilterType) {
                        case 3:
                            // Type 3 and type 5 groups show only their first item with a unit
                            // suffix. Other groups show the item name when one is chosen, or the
                            // group name, first item and an ellipsis when several are.
                            commonFilter.FilterText = resultFilters.FilterItems.get(0).Name + "居室";
                            break;
                        case 5:
                            commonFilter.FilterText = resultFilters.FilterTypeName + ":" + resultFilters.FilterItems.get(0).Name + "人";
                            break;
                        default:
                            if (resultFilters.FilterItems.size() == 1) {
                                commonFilter.FilterText = resultFilters.FilterItems.get(0).Name;
                            } else if (resultFilters.FilterItems.size() > 1)
                                commonFilter.FilterText = "多个" + resultFilters.FilterTypeName + ":" + resultFilters.FilterItems.get(0).Name + "...";
                            break;
                    }
                    commonFilter.FilterType = i;
                    mFilterTagDatas.add(commonFilter);
                }

            }

        return mFilterTagDatas;
    }

    private void saveFilterFacets(List<ResultFilters> facets) {
        // An empty facet list leaves the previously stored facets in place.
        if (facets.size() == 0) return;
        String filterJson = JSON.toJSONString(facets);
        Log.d("filter", filterJson);
        SPManager.getInstance().writeToPreferences(getView().getContext(), CustomerUtils.getSPFileName(getView().getContext()), "minsu_filter", filterJson);
    }

    /**
     * Names match when either contains the other, so "Foo City" and "Foo" count as the same city;
     * any null city or empty name gives false.
     */
    public boolean isSearchCurrentCity() {
        boolean isSame = false;
        if (param.SearchCity == null || param.CurrentCity == null) {
            return false;
        }
        String searchCityName = param.SearchCity.Name;
        String curCityName = param.CurrentCity.Name;
        if (!TextUtils.isEmpty(searchCityName) && !TextUtils.isEmpty(curCityName)) {
            if ((searchCityName.contains(curCityName) || curCityName.contains(searchCityName))) {
                isSame = true;
            }
        }
        return isSame;
    }

    /**
     * 获取用户当前所在城市
     */
    private City getCurrentCity() {
        City currentCity = null;
        BDLocationManager mgr = BDLocationManager.getInstance();
        if (mgr.isLocateSuccess()) {
            currentCity = new City();
            currentCity.Name = mgr.getCityName();
            currentCity.ItemId = CustomerUtils.getLocatedCity(getView().getContext()).ItemId;
        }
        return currentCity;
    }

    private SearchListPoiInfo getPoiInfo() {
        BDLocationManager mgr = BDLocationManager.getInstance();
        SearchListPoiInfo poiInfo = null;
        if (mgr.isLocateSuccess()) {
            poiInfo = new SearchListPoiInfo();
            LatLng poi = mgr.getLocation();
            poiInfo.Lat = poi.latitude;
            poiInfo.Lng = poi.longitude;
            // Nearby search uses a fixed radius of 5000 around the located point.
            poiInfo.Radius = (float) 5000;
        }

        return poiInfo;
    }

    /**
     * Combines the current search trace and dates with the tapped house. Channel, rate plan, hotel
     * and room type ids are copied only when the house carries ExtendInfo.
     */
    public HouseInfoRequestParam getDetailParam(House item) {
        HouseInfoRequestParam params = new HouseInfoRequestParam();
        params.houseId = item.HouseId;
        params.searchTraceId = param.ExtendInfo.SearchTraceId;


        params.setCheckInDate(param.CheckInDate);
        params.setCheckOutDate(param.CheckOutDate);
        if (item.ExtendInfo != null) {
            params.ChannelId = item.ExtendInfo.ChannelId;
            params.RatePlanId = item.ExtendInfo.RatePlanId;
            params.HotelId = item.ExtendInfo.HotelId;
            params.RoomTypeId = item.ExtendInfo.RoomTypeId;
        }
        return params;
    }

    public void getHeaderData() {
        if (param != null) {
            HeaderRequestParam headerParam = new HeaderRequestParam();
            headerParam.CityInfo = param.SearchCity;
            headerParam.CheckInDate = param.getCheckInDate();
            headerParam.CheckOutDate = param.getCheckOutDate();
            listHeaderInteractor.getListHeaderData(headerParam, listHeaderCallBack);
        }
    }

    private void saveCityToSP(City city) {
        if (getView() != null) {
            CustomerUtils.saveLastCityToSP(getView().getContext(), city);
        }
    }

    /**
     * Unlike getCurrentCity, this returns null when the stored located city has an empty id, so
     * callers never get a city without an id.
     */
    public City getCurrentCityFromBaidu() {
        City city = null;
        BDLocationManager mgr = BDLocationManager.getInstance();
        if (mgr.isLocateSuccess()) {
            String currentCity = mgr.getCityName();
            String cityId = CustomerUtils.getLocatedCity(getView().getContext()).ItemId;
            if (!TextUtils.isEmpty(cityId)) {
                city = new City(cityId, currentCity);
            }
        }
        return city;
    }

    private void saveToSP(String key, String value) {
        SPManager.getInstance().writeToPreferences(getView().getContext(), CustomerUtils.getSPFileName(getView().getContext()), key, value);
    }

    private void saveToSP(String key, long value) {
        SPManager.getInstance().writeToPreferences(getView().getContext(), CustomerUtils.getSPFileName(getView().getContext()), key, value);
    }

    private String getStringFromSP(String key) {
        return SPManager.getInstance().getStringFromPreferences(getView().getContext(), CustomerUtils.getSPFileName(getView().getContext()), key);
    }

    private long getLongFromSP(String key) {
        return SPManager.getInstance().getLongFromPreferences(getView().getContext(), CustomerUtils.getSPFileName(getView().getContext()), key);
    }

    /**
     * 用户选择换城市
     */
    public void changeCity(City city) {
        param.SearchCity = city;
        resetParams();
        getListData(true);
        getHeaderData();
        saveCityToSP(city);
        showCityName = city.Name;
        getView().renderCurrentCity(city.Name);
        long curTime = System.currentTimeMillis();
        saveToSP(SP_KEY_LAST_CHANGE_DIALOG_TIME, curTime);
    }

    public void setSaleChannel(){
        CustomerUtils.saveSaleChannel(getView().getContext(), SaleChannel);
    }

    /**
     * A stored value that is not valid JSON is logged and skipped, so startup continues with no
     * search restored.
     */
    private void getLastSearchCondition() {
        String searchCondition = getStringFromSP(SP_KEY_SEARCH_CONDITION);
        try {
            if (!TextUtils.isEmpty(searchCondition)) {

                suggestListItem = JSON.parseObject(searchCondition, SuggestListItem.class);
                if (suggestListItem != null) {
                    setSearch(suggestListItem, false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the stored city, else the located city, else the fallback constants. Only a newly
     * chosen city is written back, and mSearchCity, used by the city-change prompt, is updated
     * each time.
     */
    public City getLastSelectedCity() {
        CachedCity lastCity = CustomerUtils.getLastCityFromSP(getView().getContext());
        mSearchCity = lastCity == null ? null : lastCity.parseCity();
        if (mSearchCity == null) {
            mSearchCity = getCurrentCityFromBaidu();
            if (mSearchCity == null) {
                mSearchCity = new City(CITY_ID_BEIJING, CITY_NAME_BEIJING);
            }
            saveCityToSP(mSearchCity);
        }
        showCityName = mSearchCity.Name;
        getView().renderCurrentCity(mSearchCity.Name);

        return mSearchCity;
    }

    /**
     * Blanks the stored condition first so the next initList restores no search, then clears
     * filters and requests a fresh list.
     */
    public void clearSearchCondition() {
        saveToSP(SP_KEY_SEARCH_CONDITION, "");
        setSearch(null, true);
    }

    /**
     * Tags are merged in a fixed order: landlord, marketing, then house tags; null or empty groups
     * are skipped.
     */
    public List<HouseTag> getUiTag(House item) {
        List<HouseTag> showTag = new ArrayList<>();
        if (item.LandlordTags != null && item.LandlordTags.size() > 0) {
            showTag.addAll(item.LandlordTags);
        }
        if (item.MarketingTags != null && item.MarketingTags.size() > 0) {
            showTag.addAll(item.MarketingTags);
        }
        if (item.HouseTags != null && item.HouseTags.size() > 0) {
            showTag.addAll(item.HouseTags);
        }
        return showTag;
    }

    public City getSearchCityFromSP() {
        CachedCity lastCity = CustomerUtils.getLastCityFromSP(getView().getContext());
        return lastCity == null ? null : lastCity.parseCity();
    }

    public void initLocatedInfo() {
        parseLocatedCityInfo();
    }

    /**
     * The fallback city and a house count of 1 are saved before asking the server. If locating
     * failed or the request errors, these stay as the located city. A successful reply overwrites
     * them, re-reads the selected city and re-checks the city-change prompt.
     */
    public void parseLocatedCityInfo() {
        CustomerUtils.saveLocatedCity(getView().getContext(), new City(CITY_ID_BEIJING, CITY_NAME_BEIJING));
        CustomerUtils.saveLocatedCityHouseNum(getView().getContext(), 1L);
        BDLocationManager mgr = BDLocationManager.getInstance();
        if (mgr.isLocateSuccess()) {
            mCityInteractor.getLocatedCityInfo(new CityInteractor.OnGetCityInfoCallback() {

                @Override
                public void onGetCityInfo(GetCityInfoResp data) {
                    if (!isAttached()) return;
                    CustomerUtils.saveLocatedCity(getView().getContext(), new City(data.CityId, data.CityName));
                    CustomerUtils.saveLocatedCityHouseNum(getView().getContext(), data.HouseNum);
                    getLastSelectedCity();
                    ifShowChangeCityDialog();
                }

                @Override
                public void onError(ErrorBundle errorBundle) {
                }
            });
        }

    }

    //-------------------------------日历时间段配置-----------------------------------
    private static final int ONE_DAY_MS = 24 * 60 * 60 * 1000;
    private static final int SIX_HOUR_MS = 6 * 60 * 60 * 1000;

    /**
     * When no check-in is stored, a one-night stay is created and saved. Before 06:00 the stay
     * starts six hours earlier, counting the small hours as the previous night: at 03:00 check-in
     * becomes 21:00 of the previous day and check-out 21:00 today.
     */
    public Calendar[] getLastSelectedDate() {
        long in = getLongFromSP(SP_KEY_CHECKIN_DATE);
        long out = getLongFromSP(SP_KEY_CHECKOUT_DATE);
        long curTime = System.currentTimeMillis();
        if (in == 0 || out == 0 && in < curTime) {
            if (isMorningTime()) {
                in = curTime - SIX_HOUR_MS;
            } else {
                in = curTime;
            }
            out = in + ONE_DAY_MS;
            saveToSP(SP_KEY_CHECKIN_DATE, in);
            saveToSP(SP_KEY_CHECKOUT_DATE, out);
        }

        Calendar inDate = Calendar.getInstance();
        inDate.setTimeInMillis(in);

        Calendar outDate = Calendar.getInstance();
        outDate.setTimeInMillis(out);

        return new Calendar[]{inDate, outDate};
    }

    public boolean isMorningTime() {
        // Hours 0 to 5 count as morning, which is when getLastSelectedDate shifts check-in back
        // six hours.
        return CalendarUtils.getCalendarInstance().get(Calendar.HOUR_OF_DAY) < 6;
    }

}
