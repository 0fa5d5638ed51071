/*
 * Drives the apartment list screen: it builds one shared SearchListParam from the stored dates,
 * stored city and last search, adds the device location, sends the param through ListInteractor
 * and renders the results, empty states and filter counts on the attached view. Each user change
 * (dates, search suggestion, location, filters, order, city) edits that shared param, updates the
 * matching view text and refetches from page 0. Preferences hold the dates, the selected city, the
 * last search, the filter facets and the time of the last city-change prompt. Every preference
 * access goes through the view's context, so it needs an attached view.
 */
package com.velralio.android.apartment.mvp.presentation.product.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.baidu.mapapi.model.LatLng;
import com.velralio.android.youfang.mvp.presentation.product.ListHeaderData;
import com.velralio.android.apartment.mvp.domain.interactor.product.ListHeaderInteractor;
import com.velralio.android.apartment.mvp.domain.interactor.product.ListInteractor;
import com.velralio.android.youfang.mvp.presentation.product.HeaderRequestParam;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.specialhouse.utils.CalendarUtils;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetCityInfoResp;
import com.velralio.android.youfang.mvp.data.repository.config.entity.AreaItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.HouseTag;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.SearchListResponse;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.mvp.data.storage.SPManager;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.CityInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.entity.City;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterTag;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListParam;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListPoiInfo;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListPriceRange;
import com.velralio.utils.BDLocationManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 产品列表页的Presenter
 */
public class ProductListPresenter extends BasePresenter<ProductListView> {

    /**
     * 一天的ms数
     */
    private static final int ONE_DAY_MS = 3600 * 24 * 1000;
    /**
     * 六个小时的ms数
     */
    private static final int SIX_HOUR_MS = 1000 * 60 * 60 * 6;

    /**
     * Fallback city name, paired with CITY_ID_BEIJING when neither a saved city nor a located city
     * is available.
     */
    private static final String CITY_NAME_BEIJING = "北京市";

    /**
     * Public field that nothing in this class reads or writes; the located city is kept in
     * param.CurrentCity instead.
     */
    public City CurrentCity;
    /**
     * Sale channel put on every list request in initList and persisted by setSaleChannel.
     */
    private String SaleChannel = "2";

    private ListInteractor listInteractor;
    private ListHeaderInteractor listHeaderInteractor;
    private CityInteractor mCityInteractor;
    /**
     * City the list is searching in, set by getLastSelectedCity; ifShowChangeCityDialog compares
     * it with the located city.
     */
    private City mSearchCity;
    /**
     * Only ever written, to the name of the city shown in the title.
     */
    private String showCityName;
    /**
     * Mirrors the area last passed to setLocationFilter; resetParams clears it.
     */
    private AreaItem selectedArea;

    /**
     * 类中公用的参数对象，贯穿列表页的整个生命周期
     */
    private SearchListParam param = new SearchListParam();

    /**
     * Held so that unRegisterReceiver can remove the same instance that registerReceiver added.
     */
    private Receiver receiver;


    /**
     * Default city ID, used both as the fallback search city and as the initial located city in
     * parseLocatedCityInfo.
     */
    private static final String CITY_ID_BEIJING = "20202";
    /**
     * Check-in and check-out are stored as epoch milliseconds under these two keys.
     */
    private static final String SP_KEY_CHECKIN_DATE = "apartment_checkin_date";
    private static final String SP_KEY_CHECKOUT_DATE = "apartment_checkout_date";
    /**
     * The selected city is stored as fastjson text under the key shared through YouFangUtils.
     */
    private static final String SP_KEY_CITY = YouFangUtils.SP_KEY_LAST_CITY;
    /**
     * Epoch milliseconds of the last city-change prompt, or of the last manual city change; used
     * to limit the prompt to once a day.
     */
    private static final String SP_KEY_LAST_CHANGE_DIALOG_TIME = "last_change_dialog_time";
    /**
     * The last accepted search suggestion, stored as fastjson text; an empty string stands for no
     * saved search.
     */
    private static final String SP_KEY_SEARCH_CONDITION = "search_condition";


    /**
     * Only stores the interactors; no view is attached yet, so nothing touching preferences or the
     * view can run here.
     */
    public ProductListPresenter(ListInteractor listInteractor, ListHeaderInteractor listHeaderInteracto,
                                CityInteractor cityInteractor) {
        this.listInteractor = listInteractor;
        this.listHeaderInteractor = listHeaderInteracto;
        this.mCityInteractor = cityInteractor;
    }

    /**
     * 初始化列表页的各项参数，及定位等功能，然后执行列表数据拉取
     */
    public void initList() {
        // Order matters: getLastSelectedCity also sets mSearchCity and renders the city name, and
        // getLastSearchCondition must run after the new param exists because setSearch writes into
        // it. Its reset re-reads PoiInfo and sets OrderByType 1 and NeedFilterFacet 1, but leaves
        // the dates, SearchCity and CurrentCity alone. SaleChannel is assigned last, after that
        // reset.
        final Calendar[] inOut = getLastSelectedDate();
        param = new SearchListParam(inOut[0], inOut[1]);
        param.SearchCity = getLastSelectedCity();
        param.CurrentCity = getCurrentCity();
        param.PoiInfo = getPoiInfo();
        getLastSearchCondition();
        param.SaleChannel = SaleChannel;

        setDateUi(param.CheckInDate, param.CheckOutDate);

        getListData(true);
    }

    /**
     * 当从首页跳转到列表页的时候需要用到首页的数据来填充一些参数，然后拉取列表的数据
     *
     * @param param 从首页传过来的参数
     * @return 填充完毕后的新参数
     */
    private SearchListParam fillParamWithHomeData(SearchListParam param) {
        /**
         * 日期参数，判空。
         * 如果为空，则采用上次选择的日期。
         */
        if (TextUtils.isEmpty(param.getCheckInDate())
                || TextUtils.isEmpty(param.getCheckOutDate())) {
            // getLastSelectedDate is read twice; each call reads preferences and may store
            // defaults, and both calls give the same dates unless the clock moves between them.
            param.CheckInDate = getLastSelectedDate()[0];
            param.CheckOutDate = getLastSelectedDate()[1];
        }

        /**
         * 搜索城市参数，判空。
         */
        if (param.SearchCity == null) {
             /*
              * 先去本地找到上次选择的城市
              */
            param.SearchCity = getSearchCityFromSP();
        }

        // Always refreshed from the location manager; the value passed in is replaced, and becomes
        // null when location failed.
        param.CurrentCity = getCurrentCity();

        /**
         * 定位参数设置
         */
        if (param.PoiInfo == null) {
            param.PoiInfo = getPoiInfo();
        }


        /**
         * NeedFilterFacet = 1 ：要求服务器下发过滤项
         * NeedFilterFacet = 0 ：要求服务器不下发过滤项
         */
        param.NeedFilterFacet = 1;
        /*
         * SearchType=1 时，排序字段设置为 OrderByType=2(距离优先)
         */
        if (param.SearchType == 1) {
            // Distance ordering needs PoiInfo, which was filled just above when location
            // succeeded; the view is told about the order too, so the sort control matches the
            // request.
            param.OrderByType = 2;
            getView().renderOrderBy(2);
        }
        return param;
    }

    /**
     * Returns null when no view is attached, when nothing is stored, or when the stored text is
     * not valid JSON for City.
     */
    private City getSearchCityFromSP() {
        City city = null;
        if (getView() != null) {
            String cityStr = getStringFromSP(SP_KEY_CITY);
            if (!TextUtils.isEmpty(cityStr)) {
                try {
                    city = JSON.parseObject(cityStr, City.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return city;
    }

    /**
     * Returns check-in and check-out as Calendars and stores the defaults when it creates them. A
     * stored check-in that lies in the past is reused unchanged as long as a check-out is also
     * stored.
     */
    public Calendar[] getLastSelectedDate() {
        long checkin = getLongFromSP(SP_KEY_CHECKIN_DATE);
        long checkout = getLongFromSP(SP_KEY_CHECKOUT_DATE);
        long now = System.currentTimeMillis();
        /**
         * 如果是第一次使用，则默认将时间设为当天和明天，否则使用上次搜索的日期
         * <li>6:00前，入住日期算作前一天
         * <li>离店日期为入住日期的后一天
         */
        if (checkin == 0 || (checkout == 0 && checkin < now)) {
            // Example: at 03:00 with nothing stored, check-in becomes 21:00 of the previous day
            // and check-out 21:00 today, so the MM-dd dates show yesterday and today. At 14:00,
            // check-in is now and check-out is the same time tomorrow.
            if (isMorningTime()) {
                checkin = now - SIX_HOUR_MS;
            } else {
                checkin = now;
            }
            checkout = checkin + ONE_DAY_MS;
            saveToSP(SP_KEY_CHECKIN_DATE, checkin);
            saveToSP(SP_KEY_CHECKOUT_DATE, checkout);
        }

        Calendar in = Calendar.getInstance();
        in.setTimeInMillis(checkin);

        Calendar out = Calendar.getInstance();
        out.setTimeInMillis(checkout);

        return new Calendar[]{in, out};
    }

    /**
     * Unlike getCurrentCityFromBaidu, this builds a City whenever location succeeded, even if the
     * stored located city has an empty ItemId.
     */
    private City getCurrentCity() {
        City city = null;
        BDLocationManager manager = BDLocationManager.getInstance();
        if (manager.isLocateSuccess()) {
            city = new City();
            city.Name = manager.getCityName();
            city.ItemId = YouFangUtils.getLocatedCity(getView().getContext()).ItemId;
        }
        return city;
    }

    /**
     * Null when location failed, so the request then carries no position.
     */
    private SearchListPoiInfo getPoiInfo() {
        SearchListPoiInfo poi = null;
        BDLocationManager manager = BDLocationManager.getInstance();
        if (manager.isLocateSuccess()) {
            poi = new SearchListPoiInfo();
            LatLng latLng = manager.getLocation();
            poi.Lat = latLng.latitude;
            poi.Lng = latLng.longitude;
            //半径目前先默认填5000
            poi.Radius = 5000;
        }
        return poi;
    }

    public SearchListParam getSearchParam() {
        return param;
    }

    private SuggestListItem suggestListItem;

    public SuggestListItem getSuggestItem() {
        return suggestListItem;
    }

    public AreaItem getSelectedArea() {
        return selectedArea;
    }

    /**
     * A date change drops the price and other filters and asks for facets again, so the filter
     * menu is rebuilt for the new dates; the filter badge is redrawn as 0 before the refetch.
     */
    public void setDate(Calendar in, Calendar out) {
        param.CheckInDate = in;
        param.CheckOutDate = out;
        param.NeedFilterFacet = 1;
        param.CommonFilters = null;
        param.PriceRange = null;
        setCommonFilterUi(param);

        setDateUi(in, out);
        // 重新刷新下面列表
        getListData(true);
    }

    /**
     * 显示日期，需要把日期转换成MM-dd格式。
     */
    private void setDateUi(Calendar in, Calendar out) {
        // Only month and day are shown; the year is left out of the UI text.
        String checkin = DateTimeUtils.formatDateByPattern(in, "MM-dd");
        String checkout = DateTimeUtils.formatDateByPattern(out, "MM-dd");
        getView().renderDate(checkin, checkout);
    }

    /**
     * 设置搜索条件，如果页面上要求显示，则同时更新界面的显示
     */
    public void setSearch(SuggestListItem item, boolean isRequest) {
        // Every call starts from a full reset of filters, location, keyword, order and position,
        // so a new suggestion never combines with the previous one. A null item with isRequest
        // true just clears the search and refetches, which is what clearSearchCondition relies on.
        resetParams();
        /**
         ·1：省&返回搜索街道边界 ·2：市&返回搜索街道边界
         ·3：区&返回搜索街道边界 ·4：关键词搜索(学校) ·5：关键词搜索（地点）
         ·6：搜索历史记录(取本地) ·7：关键词（酒店）
         */
        if (item != null) {
            // With isRequest false (restoring the saved search in initList) nothing is saved and
            // no fetch happens here. The reset above also leaves suggestListItem null in that
            // case.
            if (isRequest) {
                this.suggestListItem = item;
                saveSearchConditionToSp(item);
            }
            switch (item.Type) {
                case 1:
                case 2:
                case 3:
                    param.LocationFilter = new AreaItem();
                    // For types 1 to 3 the suggestion type is stored as the filter's ItemId, so
                    // the area level travels with the area id in Value.
                    param.LocationFilter.ItemId = "" + item.Type;
                    param.LocationFilter.Name = item.Name;
                    param.LocationFilter.Value = item.Id;
                    break;
                case 4:
                case 7:
                    param.SearchKeyWord = item.Name;// 学校或者酒店名称
                    break;
                case 5:
                    param.LocationFilter = new AreaItem();
                    param.LocationFilter.Name = item.Name;
                    // Type 5 sends the point as "lat,lon" text with no ItemId. Types 6 and any
                    // other value change no param field, but the name is still shown in the search
                    // box.
                    param.LocationFilter.Value = item.Lat + "," + item.Lon;
                    break;
            }

            getView().renderSearch(item.Name);
        }
        if (isRequest) {
            getListData(true);
        }

    }

    /**
     * 将用户上次的搜索记录提交到SP。
     *
     * @param searchListItem
     */
    private void saveSearchConditionToSp(SuggestListItem searchListItem) {
        // Stored as fastjson text so getLastSearchCondition can parse it back into a
        // SuggestListItem on the next initList.
        String content = JSON.toJSONString(searchListItem);
        saveToSP(SP_KEY_SEARCH_CONDITION, content);
    }

    /**
     * 重置各个参数
     */
    private void resetParams() {
        // SearchCity, the dates and SaleChannel are left untouched, so callers can change the city
        // first and reset afterwards, as changeCity does.
        selectedArea = null;
        suggestListItem = null;
        param.CommonFilters = null;
        param.PriceRange = null;
        param.LocationFilter = null;
        param.SearchType = 0;
        // Position is re-read on each reset, so a location fix that arrived since the last search
        // is used by the next request.
        param.PoiInfo = getPoiInfo();
        param.SearchKeyWord = "";
        param.OrderByType = 1;
        param.NeedFilterFacet = 1;
        getView().renderSearch("");
        getView().renderLocation("");
        getView().renderFilter(0);
        getView().renderOrderBy(0);
        //设置三品顶部的过滤项目被选中
        getView().renderHouseTypeAdapter(true);
    }

    /**
     * 设置所选的位置和搜索条件
     *
     * @param item 位置
     */
    public void setLocationFilter(AreaItem item) {
        // A null item clears the location filter and shows an empty location label.
        selectedArea = item;
        param.LocationFilter = item;
        // Suggestion types 1, 2, 3 and 5 also work through LocationFilter, so choosing an area
        // replaces them and their text is cleared. Keyword suggestions (4 and 7) stay active next
        // to the area.
        if (suggestListItem != null && (suggestListItem.Type == 1
                || suggestListItem.Type == 2
                || suggestListItem.Type == 3
                || suggestListItem.Type == 5)) {
            suggestListItem = null;
            getView().renderSearch("");
        }
        getView().renderLocation(item == null ? "" : item.Name);
        getListData(true);
    }

    /**
     * 设置所选的筛选项的条件。价格为一级标题，不参与FilterItems计算。
     * 设置完毕后，页面刷新列表数据
     *
     * @param priceRange
     * @param commonFilters
     */
    public void setCommonFilter(SearchListPriceRange priceRange, List<ResultFilters> commonFilters) {
        //价格不限时视为未设置价格
        if (priceRange != null && priceRange.Low == 0
                && priceRange.High == Integer.MAX_VALUE) {
            priceRange = null;
        }

        param.PriceRange = priceRange;
        param.CommonFilters = commonFilters;

        setCommonFilterUi(param);
        getListData(true);
    }

    /**
     * Leaves param.PriceRange as it is and only replaces the other filters.
     */
    public void setCommonFilter(List<ResultFilters> commonFilters) {
        param.CommonFilters = commonFilters;
        setCommonFilterUi(param);
        getListData(true);
    }

    /**
     * Badge count shown on the filter button: one for a bounded price plus one per selected item
     * in each filter group. Example: price 0 to 300 and two groups with 2 and 1 selected items
     * give 1 + 2 + 1 = 4.
     */
    private void setCommonFilterUi(SearchListParam param) {
        int counter = 0;
        if (param.PriceRange != null && (param.PriceRange.Low > 0 || param.PriceRange.High < Integer.MAX_VALUE)) {
            counter++;
        }
        if (param.CommonFilters != null) {
            for (int i = 0; i < param.CommonFilters.size(); i++) {
                if (param.CommonFilters.get(i) != null && param.CommonFilters.get(i).FilterItems != null) {
                    counter += param.CommonFilters.get(i).FilterItems.size();
                }
            }
        }
        getView().renderFilter(counter);
    }

    /**
     * 根据所删除的FilterType，来定位param中需要被清空的项。然后重新调用setCommonFitler
     * 来刷新页面
     *
     * @param filterType
     */
    public void deleteFilterCondition(int filterType) {
        // The codes come from getFilterTags: 1000 is the location tag, 2000 the price tag, and any
        // other value is the index of a CommonFilters group.
        if (filterType == 1000) {
            setLocationFilter(null);
        } else {
            if (filterType == 2000) {
                param.PriceRange = null;
            } else {
                // filterType is an int, so List.remove(int) removes by position; groups after it
                // shift down by one index.
                if (param.CommonFilters != null) {
                    //其他filterType是CommonFilters中的下标
                    param.CommonFilters.remove((filterType));
                }
            }
            // Reuses the price-aware overload, so an unbounded price left in param is normalised
            // to null before the refetch.
            setCommonFilter(param.PriceRange, param.CommonFilters);
        }
    }

    /**
     * 设置排序方式，然后刷新列表显示
     *
     * @param type
     */
    public void setOrderBy(int type) {
        param.OrderByType = type;
        getView().renderOrderBy(type);

        getListData(true);
    }

    /**
     * A first request restarts paging at page 0 with an unknown count of -1 and shows the loading
     * state. Later pages reuse the PageIndex that onListDataLoaded increased, so a call with false
     * fetches the next page.
     */
    public void getListData(boolean isFirstReq) {
        if (isFirstReq) {
            param.PageInfo.PageIndex = 0;
            param.PageInfo.HouseCount = -1;
            getView().showLoading();
        }
        listInteractor.getListData(param, callback);
    }

    /**
     * Shared by every list request; responses that arrive after the view is detached are dropped.
     */
    private final ListInteractor.Callback callback = new ListInteractor.Callback() {

        @Override
        public void onListDataLoaded(SearchListResponse listResponse) {
            if (!isAttached())
                return;
            getView().hideLoading();
            // Runs on every successful response, before the result is rendered, so the city-change
            // prompt can appear after any refresh.
            ifShowChangeCityDialog();
            /**
             * 返回结果类型
             *
             * 0 : 正常结果
             * 1 : 无匹配房源
             * 2 : 被过滤房源
             */
            switch (listResponse.ResultType) {
                case 0://正常类型, 进入查看更多数据
                    // The static page name is set on each response so that the page-open event and
                    // later reports use the state being shown.
                    ProductListActivity.PAGE_NAME = "youfangListPage";
                    EventReportTools.sendPageOpenEvent(ProductListActivity.PAGE_NAME);

                    // Rendered with the page index used for the request, so the view can tell a
                    // first page (0) from an appended one before the index moves on.
                    getView().renderList(listResponse.HouseItems, param.PageInfo.PageIndex);
                    param.PageInfo.PageIndex++;
                    param.PageInfo.HouseCount = listResponse.PageInfo.HouseCount;
                    if (param.NeedFilterFacet == 1) {
                        saveFilterFacets(listResponse.ResultFiltersFacets);
                    }
                    break;
                case 1/*1 : 无匹配房源*/:
                    ProductListActivity.PAGE_NAME = "youfangsearchNoResult";
                    EventReportTools.sendPageOpenEvent(ProductListActivity.PAGE_NAME);
                    getView().showSearchEmpty(listResponse.HouseItems);
                    break;
                case 2/*2 : 被过滤房源*/:
                    ProductListActivity.PAGE_NAME = "youfangsearchNoResult";
                    EventReportTools.sendPageOpenEvent(ProductListActivity.PAGE_NAME);
                    // The tags list every active condition, with codes that deleteFilterCondition
                    // understands, so the user can remove them one at a time.
                    getView().showFilterEmpty(getFilterTags());
                    break;
                default:
                    ProductListActivity.PAGE_NAME = "youfangListPage";
                    EventReportTools.sendPageOpenEvent(ProductListActivity.PAGE_NAME);
                    break;
            }
            // This runs for every successful response, so only the first response after
            // NeedFilterFacet was set to 1 carries facets. setDate and a new city or search set it
            // back to 1, while filter changes leave it at 0.
            param.NeedFilterFacet = 0;
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            // On failure the page index is not advanced, so the same page is asked for again by
            // the next non-first request.
            if (!isAttached())
                return;
            getView().hideLoading();
            handleError(errorBundle);
        }
    };

    /**
     * Prompts only when location gives a city different from mSearchCity and more than one day
     * (86,400,000 ms) has passed since the last prompt or the last manual city change. The time is
     * saved before the dialog is shown, so a second response in the same day does not prompt
     * again.
     */
    private void ifShowChangeCityDialog() {
        City baiduCity = getCurrentCityFromBaidu();
        Log.d("baiduCity", JSON.toJSONString(baiduCity));
        if (baiduCity != null && !mSearchCity.equals(baiduCity)) {
            long lastShowChangeDialogTime = getLongFromSP(SP_KEY_LAST_CHANGE_DIALOG_TIME);
            long nowTime = System.currentTimeMillis();
            if (nowTime - lastShowChangeDialogTime > ONE_DAY_MS) {
                saveToSP(SP_KEY_LAST_CHANGE_DIALOG_TIME, nowTime);
                getView().showChangeCityDialog();
            }
        }
    }

    /**
     * 如果param中有存在筛选项的话，为防止手动修改，则将所有符合条件的显示
     *
     * @return
     */
    private List<FilterTag> getFilterTags() {
        // Built from param alone, so the tags match what the request actually sent.
        List<FilterTag> mFilterTagDatas = new ArrayList<>();
        if (param.LocationFilter != null) {
            FilterTag tag = new FilterTag();
            tag.FilterType = 1000;
            tag.FilterText = param.LocationFilter.Name;
            mFilterTagDatas.add(tag);
        }
        if (param.PriceRange != null && (param.PriceRange.Low > 0 || param.PriceRange.High < Integer.MAX_VALUE)) {
            FilterTag tag = new FilterTag();
            tag.FilterType = 2000;
            String high = param.PriceRange.High + "";
            // Upper bounds above 1000 are shown as "1000+". Example: Low 200 and High 1500 give
            // "价格:¥200-¥1000+".
            if (param.PriceRange.High > 1000) {
                high = "1000+";
            }
            tag.FilterText = "价格:" + "¥" + param.PriceRange.Low + "-" + "¥" + high;
            mFilterTagDatas.add(tag);
        }
        if (param.CommonFilters != null) {
            //center看到的是父类标题的内容
            //list加入的是子类标题的内容
            for (int i = 0; i < param.CommonFilters.size(); i++) {
                ResultFilters filter = param.CommonFilters.get(i);
                if (filter != null && filter.FilterItems != null && filter.FilterItems.size() > 0) {
                    FilterTag tag = new FilterTag();
                    // Type 3 groups show the first item plus "居室" and type 5 groups show the group
                    // name and the first item plus "人"; other groups show one item, or "多个" with
                    // the group name and the first item when more are selected.
                    switch (filter.FilterType) {
                        case 3:
                            tag.FilterText = filter.FilterItems.get(0).Name + "居室";
                            break;
                        case 5:
                            tag.FilterText = filter.FilterTypeName + ":" + filter.FilterItems.get(0).Name + "人";
                            break;
                        default:
                            if (filter.FilterItems.size() == 1) {
                                tag.FilterText = filter.FilterItems.get(0).Name;
                            } else if (filter.FilterItems.size() > 1) {
                                tag.FilterText = "多个" + filter.FilterTypeName + ":" + filter.FilterItems.get(0).Name + "...";
                            }
                            break;
                    }
                    // The tag's type is the group's index here, matching the removal by index in
                    // deleteFilterCondition.
                    tag.FilterType = i;
                    mFilterTagDatas.add(tag);
                }
            }
        }
        return mFilterTagDatas;
    }

    /**
     * 将服务器传回的第一级过滤系数保存在SharedPreference中。
     */
    private void saveFilterFacets(List<ResultFilters> facets) {
        // An empty list leaves the previously stored facets in place rather than overwriting them.
        if (facets.size() == 0) {//排除服务器所下发的facet里面缺少正常的第一级菜单
            return;
        }
        String result = JSON.toJSONString(facets);
        Log.d("filter", result);
        String key = "minsu_filter";
        // Stored under "minsu_filter" in the app's preference file, so the filter menu can read
        // the first-level facets outside this response.
        SPManager.getInstance().writeToPreferences(getView().getContext(), YouFangUtils.getSPFileName(getView().getContext()), key, result);
    }

    /**
     * 判断搜索城市和当前定位城市是否相同。
     *
     * @return
     */
    public boolean isSearchCurrentCity() {
        // Returns false when either city or either name is missing.
        boolean isSameCity = false;
        if (param.SearchCity != null && param.CurrentCity != null) {
            String searchCity = param.SearchCity.Name;
            String currentCity = param.CurrentCity.Name;
            if (TextUtils.isEmpty(searchCity) || TextUtils.isEmpty(currentCity)) {
                isSameCity = false;
            } else {//如果searchCity是北京，currentCity是北京市。也要返回true
                // Substring match in both directions, so "北京" and "北京市" count as the same city.
                isSameCity = searchCity.contains(currentCity) || currentCity.contains(searchCity);
            }
        }
        return isSameCity;
    }

    /**
     * Builds the detail-page request from the clicked house and the current search, so the detail
     * page uses the same dates and search trace. The room and rate fields are set only when the
     * house carries ExtendInfo.
     */
    public HouseInfoRequestParam getDetailParam(House item) {
        HouseInfoRequestParam preLoadingData = new HouseInfoRequestParam();
        preLoadingData.houseId = item.HouseId;
        preLoadingData.searchTraceId = param.ExtendInfo.SearchTraceId;
        preLoadingData.setCheckInDate(param.CheckInDate);
        preLoadingData.setCheckOutDate(param.CheckOutDate);
        if (item.ExtendInfo != null) {
            preLoadingData.HouseItemList = new HouseItemList();
            preLoadingData.HouseItemList.ChannelId = item.ExtendInfo.ChannelId;
            preLoadingData.HouseItemList.RatePlanId = item.ExtendInfo.RatePlanId;
            preLoadingData.HouseItemList.HotelId = item.ExtendInfo.HotelId;
            preLoadingData.HouseItemList.RoomTypeId = item.ExtendInfo.RoomTypeId;
        }
        return preLoadingData;
    }

    /**
     * 注册消息通知广播接收者
     *
     * @param context
     */
    public void registerReceiver(Context context) {
        // 注册 接收消息Receiver
        receiver = new Receiver();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velralio.android.apartment.push.getmessage");
        // The priority only affects ordered broadcasts, where receivers with a higher value are
        // called first.
        intentFilter.setPriority(100);
        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * 注销 消息通知广播接收者
     *
     * @param context
     */
    public void unRegisterReceiver(Context context) {
        // Does nothing when registerReceiver was never called.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * 接收新消息 接收者
     */
    private class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            /** 接收到新消息 */
            if ("com.velralio.android.apartment.push.getmessage".equals(action)) {
                // The flag is stored through PrefUtils whether or not a view is attached, so the
                // new-message state survives until the screen reads it.
                PrefUtils.setIfHaveNewMessage(context, true);
                if (isAttached()) {
                }

            }
        }

    }

    /**
     * Header failures are ignored, and a response without HomePageData leaves the header as it
     * was.
     */
    private final ListHeaderInteractor.Callback listHeaderCallBack = new ListHeaderInteractor.Callback() {
        @Override
        public void onListHeaderDataLoaded(ListHeaderData data) {
            if (!isAttached())
                return;
            if (data.HomePageData != null) {
                getView().renderListHeader(data.HomePageData.HeadBanner, data.HomePageData.HouseTypeList);
            }
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
        }
    };

    /**
     * 拉取列表头部数据
     */
    public void getHeaderData() {
        if (param != null) {
            // The header request uses the search city and the formatted dates from the shared
            // param, so call it after changing either of them.
            HeaderRequestParam headerReqParam = new HeaderRequestParam();
            headerReqParam.CityInfo = param.SearchCity;
            headerReqParam.CheckInDate = param.getCheckInDate();
            headerReqParam.CheckOutDate = param.getCheckOutDate();
            listHeaderInteractor.getListHeaderData(headerReqParam, listHeaderCallBack);
        }
    }

    /**
     * Skipped when no view is attached, because the preference write needs the view's context.
     */
    private void saveCityToSP(City city) {
        if (getView() != null) {
            String cityStr = JSON.toJSONString(city);
            saveToSP(SP_KEY_CITY, cityStr);
        }
    }

    /**
     * 获取城市的时候要区分定位城市和手动选择城市，需要时请调用getLastSelectedCity
     */
    public City getPositionFromSP() {
        // Returns the city last saved under the selected-city key (chosen by hand or stored as the
        // fallback), not the live location; null when nothing valid is stored.
        City city = null;
        if (getView() != null) {
            String cityStr = getStringFromSP(SP_KEY_CITY);
            if (!TextUtils.isEmpty(cityStr)) {
                try {
                    city = JSON.parseObject(cityStr, City.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return city;
    }

    /**
     * Returns null when location failed or when no located city id has been stored yet, so the
     * city-change prompt stays off until both are known.
     */
    public City getCurrentCityFromBaidu() {
        City city = null;
        BDLocationManager manager = BDLocationManager.getInstance();
        if (manager.isLocateSuccess()) {
            String cityName = manager.getCityName();
            String cityId = YouFangUtils.getLocatedCity(getView().getContext()).ItemId;
            if (!TextUtils.isEmpty(cityId)) {
                city = new City(cityId, cityName);
            }
        }
        return city;
    }

    /**
     * These helpers always read and write the app's preference file through the view's context.
     */
    private void saveToSP(String key, String value) {
        SPManager.getInstance().writeToPreferences(getView().getContext(), YouFangUtils.getSPFileName(getView().getContext()), key, value);
    }

    private void saveToSP(String key, long value) {
        SPManager.getInstance().writeToPreferences(getView().getContext(), YouFangUtils.getSPFileName(getView().getContext()), key, value);
    }

    private String getStringFromSP(String key) {
        return SPManager.getInstance().getStringFromPreferences(getView().getContext(), YouFangUtils.getSPFileName(getView().getContext()), key);
    }

    private long getLongFromSP(String key) {
        return SPManager.getInstance().getLongFromPreferences(getView().getContext(), YouFangUtils.getSPFileName(getView().getContext()), key);
    }

    public void changeCity(City city) {
        // SearchCity is set before resetParams, which does not touch it, so the refetch and header
        // request below already use the new city.
        param.SearchCity = city;
        resetParams();
        getListData(true);
        getHeaderData();
        saveCityToSP(city);
        showCityName = city.Name;
        getView().renderCurrentCity(city.Name);
        long currentTime = System.currentTimeMillis();
        // Recording this time holds back the city-change prompt for a day after a manual choice.
        saveToSP(SP_KEY_LAST_CHANGE_DIALOG_TIME, currentTime);
    }

    public void setSaleChannel() {
        YouFangUtils.saveSaleChannel(getView().getContext(), SaleChannel);
    }

    private void getLastSearchCondition() {

        // An empty or unparsable stored value leaves the search unset; JSON errors are caught and
        // only printed.
        String searchConditionStr = getStringFromSP(SP_KEY_SEARCH_CONDITION);
        try {
            if (!TextUtils.isEmpty(searchConditionStr)) {
                suggestListItem = JSON.parseObject(searchConditionStr, SuggestListItem.class);
                if (suggestListItem != null) {
                    // Reapplies the saved suggestion to param and the search box, with no save and
                    // no fetch; initList fetches afterwards. The reset inside setSearch sets
                    // suggestListItem back to null, and with isRequest false it is not assigned
                    // again.
                    setSearch(suggestListItem, false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public City getLastSelectedCity() {
        /**
         * 1，本地保存的城市如果有，则直接拿来用，
         ＊2，如果没有，如果定位成功，则使用定位到的城市
         ＊3，如果定位也失败，则使用默认的城市。（20202，北京市）
         */
        mSearchCity = getPositionFromSP();
        // A city chosen here by fallback is saved at once, so later calls return it from
        // preferences rather than recomputing it.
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

    public void clearSearchCondition() {
        // Empty text is read as no saved search by getLastSearchCondition; setSearch(null, true)
        // then resets the params and refetches.
        saveToSP(SP_KEY_SEARCH_CONDITION, "");
        setSearch(null, true);
    }

    /**
     * Tags are shown in a fixed order: landlord tags, then marketing tags, then house tags; null
     * or empty lists are skipped.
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

    /**
     * 如果当前时间早上6点前，则算上一天
     */
    public boolean isMorningTime() {
        // Hours 0 to 5 count as the previous day for choosing the default check-in date.
        return CalendarUtils.getCalendarInstance().get(Calendar.HOUR_OF_DAY) < 6;
    }

    public void initLocatedInfo() {
        parseLocatedCityInfo();
    }

    /**
     * 定位出用户所处的城市，保存城市id和城市名称。
     */
    public void parseLocatedCityInfo() {
        //如果定位成功了，则保存服务器返回的城市。否则默认是北京
        YouFangUtils.saveLocatedCity(getView().getContext(), new City(CITY_ID_BEIJING, "北京"));
        // The default city is saved first, so a located city always exists even when location
        // failed or the city lookup fails.
        if (BDLocationManager.getInstance().isLocateSuccess()) {
            mCityInteractor.getLocatedCityInfo(new CityInteractor.OnGetCityInfoCallback() {

                @Override
                public void onGetCityInfo(GetCityInfoResp cityInfo) {
                    if (!isAttached())
                        return;
                    // Replaces the default with the city the server resolved for the current
                    // location.
                    YouFangUtils.saveLocatedCity(getView().getContext(), new City(cityInfo.CityId, cityInfo.CityName));

                    if (isAttached()) {
                        // Re-resolves the search city now that a located city exists; if no city
                        // was selected yet, the located one is saved and shown.
                        getLastSelectedCity();
                    }
                }

                @Override
                public void onError(ErrorBundle errorBundle) {
                }
            });
        }
    }
}
