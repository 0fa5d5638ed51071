/*
 * Implements an apartment search screen. The user types a keyword and sees suggestions from a
 * suggest request; while the field is empty, the screen instead shows a locally stored history
 * list and a short list of hot houses fetched for the current city. Text changes decide which of
 * these three areas is visible. Every selection goes through jump, which either opens a detail or
 * list page or finishes with the chosen item as the activity result. History is stored in
 * preferences as a JSON array, paired with the selected city name, and is discarded when that city
 * changes.
 */
package com.velralio.android.apartment.mvp.presentation.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.apartment.mvp.data.repository.product.ApartmentAPI;
import com.velralio.android.apartment.mvp.presentation.search.entity.HouseSuggestVReq;
import com.velralio.android.apartment.mvp.presentation.search.entity.HouseSuggestVResponse;
import com.velralio.android.apartment.mvp.presentation.search.entity.PluginSearchListHandler;
import com.velralio.android.apartment.mvp.presentation.search.entity.PluginSuggestHandler;
import com.velralio.android.apartment.mvp.presentation.search.entity.SearchListResponse;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.PreferencesUtil;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableListView;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableScrollView;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableScrollViewCallbacks;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ScrollState;
import com.velralio.android.youfang.mvp.presentation.entity.City;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.velralio.android.youfang.mvp.presentation.product.list.ProductListActivity;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListParam;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListPoiInfo;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.utils.BDLocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class NewSearchActivity extends BaseMvpActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Search box; its text decides whether suggestions are shown or the history and hot-house
     * blocks are shown.
     */
    private ClearableEditText cetSearch;
    /**
     * Scroll container for the history and hot-house blocks; its scroll callback hides the
     * keyboard.
     */
    private ObservableScrollView oslTopContent;
    private LimitedListView llvHistoryRecord;
    private LimitedListView llvHotHouse;
    /**
     * Suggestion list; it is hidden at start and whenever the search text becomes empty.
     */
    private ObservableListView lvSearchResult;

    private TextView tvHotHouseLabel;
    private TextView tvHistoryLabel;
    /**
     * Clear action; it only acts when the history adapter holds at least one row.
     */
    private TextView tvClearHistory;

    /**上一次选择的城市*/
    private City mLastCity;
    /**当前城市名*/
    private String mLocationCityName;
    /**历史记录*/
    private ArrayList<SuggestListItem> mHistoryRecordData;
    /**热门房源最大个数*/
    public static final int MAX_HOT_HOUSE_NUM = 5;
    /**历史记录最大个数*/
    public static final int MAX_SCAN_HISTORY_NUM = 6;

    /**
     * Built each time history is loaded from preferences and backed by mHistoryRecordData, so a
     * click position indexes that same list.
     */
    private PowerAdapter<SuggestListItem> mHistoryRecordAdapter;
    /**
     * Created on the first suggest response; later responses reuse it through replaceAll.
     */
    private PowerAdapter<SuggestListItem> mSearchResultAdapter;
    /**
     * Replaced on every successful hot-house response. Its row count decides whether
     * showHotHouse(true) displays the block or issues a new request.
     */
    private PowerAdapter<House> mHotHouseAdapter;
    /**传入的搜索请求参数*/
    private SearchListParam mReceivedParams;
    /**获取热门房源的请求参数*/
    private SearchListParam mGetHotHouseParam;
    /**
     * Stays null until showKeyBoard runs at the end of initData; the scroll callbacks call it
     * without a null check.
     */
    private InputMethodManager mInputMethodManager;
    /**
     * Built lazily on the first suggest request. Its dates, channel and city are fixed at that
     * point; only Query is rewritten on later calls.
     */
    private HouseSuggestVReq mSuggestVReq;
    /**当前选择的关键字*/
    private SuggestListItem mCurrSugItem;

    /**
     * Preference key whose value is the JSON array of at most MAX_SCAN_HISTORY_NUM history items.
     */
    public static final String KEY_SCAN_HISTORY = "youFangHistoryRecord";
    /**
     * Preference key for the selected city name, with "市" stripped, that was current when history
     * was last saved; predealHistory compares against it.
     */
    public static final String KEY_SCAN_HISTORY_CITY_NAME = "youFangHistoryRecordCityName";
    /**
     * Page name sent with every page-open and spot event from this screen.
     */
    public static final String PAGE_NAME = "youfangSearchPage";

    /**
     * No presenter is used; the requests below are sent directly from the activity through the
     * plugin handlers.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The order matters: views must exist before listeners are attached, and listeners must be
     * attached before initData sets prefilled text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_new_search);
        findViews();
        setListener();
        initData();
    }

    /**
     * Reports a page-open event on every resume, not only on first creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EventReportTools.sendPageOpenEvent(PAGE_NAME);
    }

    private void findViews() {
        cetSearch = (ClearableEditText) findViewById(R.id.cet_search);
        oslTopContent = (ObservableScrollView) findViewById(R.id.sl_top_content);
        llvHistoryRecord = (LimitedListView) findViewById(R.id.llv_history_record);
        llvHotHouse = (LimitedListView) findViewById(R.id.llv_hot_house);
        lvSearchResult = (ObservableListView) findViewById(R.id.lv_search_result);

        tvHotHouseLabel = (TextView) findViewById(R.id.tv_label_hot_house);
        // Fake bold is applied through the paint, so the label draws bold without a bold typeface.
        tvHotHouseLabel.getPaint().setFakeBoldText(true);
        tvHistoryLabel = (TextView) findViewById(R.id.tv_label_history);
        tvHistoryLabel.getPaint().setFakeBoldText(true);
        tvClearHistory = (TextView) findViewById(R.id.tv_clear_scan_history);
    }

    private void setListener() {
        // The watcher switches between the idle view (history and hot houses) and the suggestion
        // view.
        cetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null){
                    // Empty text shows history and hot houses again. Both show methods reload
                    // their data if nothing is cached and check the text is still empty before
                    // making anything visible.
                    if (s.length() == 0){
                        showHistory(true);
                        showHotHouse(true);
                        lvSearchResult.setVisibility(View.GONE);
                    }else {
                        // Each non-empty change sends a suggest request; onSearchResult drops a
                        // reply that arrives after the field has been emptied.
                        requestSuggestData();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cetSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME search and done actions, and also a hardware Enter key, counting
                // it only on key down so one press does not fire twice.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() &&
                                event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String keyWord = cetSearch.getText().toString().trim();
                    // A blank or whitespace-only entry does nothing. The listener still returns
                    // true, so the editor action is consumed either way.
                    if (keyWord.length() > 0){
                        // A typed keyword becomes a TYPE_CUSTOM_SEARCH item with an empty Id. jump
                        // sends such items to the list page or back to the caller, never to the
                        // detail page.
                        SuggestListItem item = new SuggestListItem();
                        item.Name = keyWord;
                        item.Type = TYPE_CUSTOM_SEARCH;
                        item.Id = "";

                        saveHistoryRecord(item);

                        EventReportTools.sendPageSpotEvent(PAGE_NAME, "search");

                        jump(item);
                    }
                }
                return true;
            }
        });

        llvHistoryRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "history");

                // The position maps directly into mHistoryRecordData because that list is the
                // adapter's backing data.
                jump(mHistoryRecordData.get(position));
            }
        });

        llvHotHouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                House item = mHotHouseAdapter.getItem(position);
                // Wraps the hot house as a TYPE_HOUSE item so jump opens its detail page. Id is
                // the numeric HouseId as a string, which jump parses back with Long.parseLong.
                SuggestListItem sugItem = new SuggestListItem();
                sugItem.Type = TYPE_HOUSE;
                sugItem.Id = "" + item.HouseId;
                sugItem.Name = item.HouseName;

                // Builds the click payload with both values as strings. For example, position 2
                // and HouseId 1001 give {"click":[{"r":"2","i":"1001"}]} under the "etinf" key.
                JSONArray ja = new JSONArray();
                JSONObject jo = new JSONObject();
                jo.put("r", "" + position);
                jo.put("i", "" + item.HouseId);
                ja.add(jo);

                JSONObject info = new JSONObject();
                info.put("click", ja);

                InfoEvent event = new InfoEvent();
                event.put("etinf", info);
                EventReportTools.recordClickAndInfoEvent(PAGE_NAME, "hothouse", event);

                jump(sugItem);
            }
        });

        tvClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHistoryRecordAdapter != null && mHistoryRecordAdapter.getCount() > 0){
                    EventReportTools.sendPageSpotEvent(PAGE_NAME, "cleanhistory");
                    clearHistoryRecord();
                }
            }
        });

        // Both scrollable areas share the same callback type, so touching either one hides the
        // keyboard.
        oslTopContent.setScrollViewCallbacks(new MyObservableScrollViewCallbacks());
        lvSearchResult.setScrollViewCallbacks(new MyObservableScrollViewCallbacks());
        lvSearchResult.setOnItemClickListener(this);

        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    /**
     * 根据关键字类型跳转到详情页、列表页，或带着结果返回
     */
    private void jump(SuggestListItem item){
        // Remembers the item first, so backWithData can return it either now or after a child page
        // comes back through onActivityResult.
        if (!YouFangUtils.isNull(item)){
            mCurrSugItem = item;

            if (item.Type == TYPE_CITY){
                backWithData();
            }
            else if (item.Type == TYPE_HOUSE) {
                Intent intent = new Intent(NewSearchActivity.this, ProductDetailActivity.class);
                // Item.Id must hold a number here, or parseLong throws a NumberFormatException.
                intent.putExtra("HouseId", Long.parseLong(item.Id));
                startActivityForResult(intent, 1);
            }
            else {
                // With sale channel "2", or when opened from ProductListActivity, non-city and
                // non-house items are handed back to the caller instead of opening a new list
                // page.
                if ("2".equals(getSaleChannel())){
                    backWithData();
                }
                else {
                    if ("ProductListActivity".equals(getIntent().getStringExtra("fromWhere"))) {
                        backWithData();
                    } else {
                        Intent intent = new Intent(NewSearchActivity.this, ProductListActivity.class);
                        intent.putExtra("suggest_list_item", item);
                        startActivityForResult(intent, 2);
                    }
                }
            }
        }
    }

    /**
     * Whatever the request code or result code, a return from the detail or list page finishes
     * this page and passes mCurrSugItem back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        backWithData();
    }

    void backWithData(){
        // Uses the same extra key that initData reads to prefill the search box, so a caller can
        // pass the returned item straight back in.
        setResult(RESULT_OK, new Intent().putExtra("keySelectedSearchResult", mCurrSugItem));
        back();
    }

    /**
     * 清除历史记录
     */
    private void clearHistoryRecord(){
        // Hides the block, empties the in-memory list and adapter, and removes the stored JSON.
        // The stored city name key is left in place.
        showHistory(false);

        if (mHistoryRecordData != null){
            mHistoryRecordData.clear();
        }

        if (mHistoryRecordAdapter != null){
            mHistoryRecordAdapter.clear();
        }

        PreferencesUtil.getInstance(NewSearchActivity.this).remove(KEY_SCAN_HISTORY);
    }

    private void initData(){
        // Suggestions stay hidden until the first non-empty suggest response arrives.
        lvSearchResult.setVisibility(View.GONE);

        // Both calls refresh mLastCity and mLocationCityName, which requestSuggestData and
        // requestHotHouseData read next.
        getLocationCityName();
        getLastSelectCityName();

        mReceivedParams = (SearchListParam) getIntent().getSerializableExtra("searchParams");
        // A missing extra is replaced with a default param, so later code can read check-in and
        // check-out dates without a null check.
        if (mReceivedParams == null){
            mReceivedParams = new SearchListParam();
        }

        SuggestListItem item = (SuggestListItem) getIntent().getSerializableExtra("keySelectedSearchResult");
        // A prefilled item starts the page in suggestion mode. Listeners are already attached, so
        // setText also fires onTextChanged, which requests suggestions before the explicit call
        // below.
        if (item != null && !TextUtils.isEmpty(item.Name)){
            showHistory(false);
            showHotHouse(false);

            cetSearch.setText(item.Name);
            // Places the cursor after the prefilled text.
            cetSearch.setSelection(cetSearch.getText().toString().length());

            requestSuggestData();
        }

        // Always fetched. onGetHotHouseSuccess shows the block only if the search box is empty by
        // then.
        requestHotHouseData();

        // History is kept only when it was saved for the currently selected city; otherwise
        // predealHistory wipes it.
        if (predealHistory()) {
            getHistoryRecord();
        }
        else {
            showHistory(false);
        }

        // Also creates mInputMethodManager, which the scroll callbacks need.
        showKeyBoard();
    }

    /**
     * Loads the stored JSON history into mHistoryRecordData and rebuilds the adapter. The block
     * becomes visible only when the list is non-empty and the search text is empty.
     */
    private void getHistoryRecord(){
        String history = PreferencesUtil.getInstance(NewSearchActivity.this).getString(KEY_SCAN_HISTORY);
        if (TextUtils.isEmpty(history)){
            showHistory(false);
        }else {
            // An empty parsed array leaves the current list and adapter unchanged and the block as
            // it was.
            mHistoryRecordData = (ArrayList<SuggestListItem>) JSON.parseArray(history, SuggestListItem.class);
            if (mHistoryRecordData != null && mHistoryRecordData.size() > 0){
                mHistoryRecordAdapter = getHistoryRecordAdapter(mHistoryRecordData);
                llvHistoryRecord.setAdapter(mHistoryRecordAdapter);
                showHistory(true);
            }
        }
    }

    /**
     * Returns true when the stored history city equals the selected city name with "市" stripped.
     * For example, a stored "上海" and a selected "上海市" match. A missing stored name counts as ""
     * and clears history whenever a city is selected.
     */
    private boolean predealHistory(){
        String savedCityName = PreferencesUtil.getInstance(NewSearchActivity.this).getString(KEY_SCAN_HISTORY_CITY_NAME);
        if (TextUtils.isEmpty(savedCityName)){
            savedCityName = "";
        }

        if (!savedCityName.equals(getLastSelectCityName())){
            clearHistoryRecord();
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Hides the hot-house block until a response arrives. It then builds a first-page request for
     * MAX_HOT_HOUSE_NUM houses with the received stay dates.
     */
    private void requestHotHouseData(){
        showHotHouse(false);

        mGetHotHouseParam = new SearchListParam();
        mGetHotHouseParam.CheckInDate = mReceivedParams.CheckInDate;
        mGetHotHouseParam.CheckOutDate = mReceivedParams.CheckOutDate;
        mGetHotHouseParam.PageInfo.PageSize = MAX_HOT_HOUSE_NUM;
        mGetHotHouseParam.SaleChannel = getSaleChannel();
        mGetHotHouseParam.PageInfo.PageIndex = 0;
        mGetHotHouseParam.OrderByType = 1;
        mGetHotHouseParam.SearchType = 0;

        // When the located city is the selected one and location succeeded, it searches within
        // radius 5.0 around the current coordinates with OrderByType 2 and SearchType 1. Otherwise
        // it uses OrderByType 1 and SearchType 0.
        if(isSameCity() && BDLocationManager.getInstance().isLocateSuccess()){
            mGetHotHouseParam.OrderByType = 2;
            mGetHotHouseParam.SearchType = 1;

            mGetHotHouseParam.PoiInfo = new SearchListPoiInfo();
            mGetHotHouseParam.PoiInfo.Lat = BDLocationManager.getInstance().getCurrentLocation().getLatitude();
            mGetHotHouseParam.PoiInfo.Lng = BDLocationManager.getInstance().getCurrentLocation().getLongitude();
            mGetHotHouseParam.PoiInfo.Radius = 5.0f;
        }else {
            mGetHotHouseParam.OrderByType = 1;
            mGetHotHouseParam.SearchType = 0;
        }

        // Sale channel "2" always ends with OrderByType 1 and SearchType 0, even if PoiInfo was
        // filled above.
        if ("2".equals(getSaleChannel())){
            mGetHotHouseParam.OrderByType = 1;
            mGetHotHouseParam.SearchType = 0;
        }

        // mLastCity must already be set by getLastSelectCityName, which initData and isSameCity
        // both call before this point.
        mGetHotHouseParam.SearchCity = new City();
        // The selected city is used when it is set and differs from the located one. Otherwise the
        // located city is used, falling back to "北京". ItemId comes from the same city as the name.
        if (!TextUtils.isEmpty(mLastCity.Name) && !mLastCity.Name.equals(mLocationCityName)){
            mGetHotHouseParam.SearchCity.Name = mLastCity.Name;
            mGetHotHouseParam.SearchCity.ItemId = mLastCity.ItemId;
        }else {
            mGetHotHouseParam.SearchCity.Name = TextUtils.isEmpty(mLocationCityName) ? "北京" : mLocationCityName;
            mGetHotHouseParam.SearchCity.ItemId = CustomerUtils.getLocatedCity(this).ItemId;
        }

        mGetHotHouseParam.setHusky(ApartmentAPI.searchListV);
        // Errors are ignored, so a failed request leaves the block hidden.
        new PluginSearchListHandler(mGetHotHouseParam).execute(new BaseCallBack<SearchListResponse>() {
            @Override
            public void onSuccess(SearchListResponse response) {
                onGetHotHouseSuccess(response);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    private void requestSuggestData() {
        if (mSuggestVReq == null){
            mSuggestVReq = new HouseSuggestVReq();
            mSuggestVReq.CheckInDate = mReceivedParams.getCheckInDate();
            mSuggestVReq.CheckOutDate = mReceivedParams.getCheckOutDate();
            mSuggestVReq.SaleChannel = getSaleChannel();
            if (mLastCity != null){
                mSuggestVReq.CityId = mLastCity.ItemId;
            }
            // The response is capped at 12 suggestions.
            mSuggestVReq.Limit = 12;
        }

        mSuggestVReq.Query = cetSearch.getText().toString().trim();
        new PluginSuggestHandler(mSuggestVReq).execute(new BaseCallBack<HouseSuggestVResponse>() {
            @Override
            public void onSuccess(HouseSuggestVResponse response) {
                onSearchResult(response);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    public String getSaleChannel () {
        return CustomerUtils.getSaleChannel(this);
    }

    /**
     * Passing true with no loaded hot houses starts a request instead of showing anything.
     * onGetHotHouseSuccess calls back here only with a non-empty list, which prevents an endless
     * request loop.
     */
    private void showHotHouse(boolean isShow){
        if (isShow) {
            if (mHotHouseAdapter == null || mHotHouseAdapter.getCount() < 1) {
                requestHotHouseData();
            } else {
                // Showing is skipped while the user has text typed, so a late response cannot
                // cover the suggestions.
                if (TextUtils.isEmpty(cetSearch.getText())) {
                    tvHotHouseLabel.setVisibility(View.VISIBLE);
                    llvHotHouse.setVisibility(View.VISIBLE);
                }
            }
        }else {
            tvHotHouseLabel.setVisibility(View.GONE);
            llvHotHouse.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors showHotHouse. With no data it reloads from preferences, and getHistoryRecord calls
     * back here only when the list is non-empty, so the two cannot loop.
     */
    private void showHistory(boolean isShow){
        if (isShow) {
            if (mHistoryRecordData == null || mHistoryRecordData.size() < 1) {
                getHistoryRecord();
            }else {
                if (TextUtils.isEmpty(cetSearch.getText())){
                    tvHistoryLabel.setVisibility(View.VISIBLE);
                    tvClearHistory.setVisibility(View.VISIBLE);
                    llvHistoryRecord.setVisibility(View.VISIBLE);
                }
            }
        }else {
            tvHistoryLabel.setVisibility(View.GONE);
            tvClearHistory.setVisibility(View.GONE);
            llvHistoryRecord.setVisibility(View.GONE);
        }
    }

    /**
     * A reply that arrives after the field has been emptied is dropped, so the idle view stays in
     * place.
     */
    private void onSearchResult(HouseSuggestVResponse result){
        if (!TextUtils.isEmpty(cetSearch.getText())){
            ArrayList<SuggestListItem> datas = result.suggestListItem;
            showHistory(false);
            showHotHouse(false);
            lvSearchResult.setVisibility(View.VISIBLE);

            // A null list becomes an empty one, and stale rows are cleared, so the list shows
            // nothing rather than the previous query's results.
            if (datas == null || datas.size() < 1){
                if (datas == null){
                    datas = new ArrayList<>();
                }

                if (mSearchResultAdapter != null && mSearchResultAdapter.getCount() > 0){
                    mSearchResultAdapter.clear();
                }
            }

            if (mSearchResultAdapter == null) {
                mSearchResultAdapter = getSearchResultAdapter(datas);
                lvSearchResult.setAdapter(mSearchResultAdapter);
            } else {
                mSearchResultAdapter.replaceAll(datas);
            }
        }
    }

    private void onGetHotHouseSuccess(SearchListResponse result){
        int exceptionType = result.ExceptionType;
        // Only ExceptionType 0 is handled. Any other value leaves the block hidden, as
        // requestHotHouseData hid it before sending.
        if (0 == exceptionType) {
            List<House> list = result.HouseItems;

            // The label names the city that was actually queried, which can be the "北京" fallback.
            tvHotHouseLabel.setText(getString(R.string.label_city_hot_house, mGetHotHouseParam.SearchCity.Name));
            // The adapter is replaced even for an empty or null list, so a later
            // showHotHouse(true) sees zero rows and requests again.
            mHotHouseAdapter = getHotHouseAdapter(R.layout.item_in_new_hot_house_business, list);
            llvHotHouse.setAdapter(mHotHouseAdapter);

            if (list != null && list.size() > 0) {
                showHotHouse(true);
            }
        }
    }

    /**
     * Moves the item to the front of the history, drops any earlier equal entry, and keeps at most
     * MAX_SCAN_HISTORY_NUM entries. It then persists both the list and the current city name.
     */
    private void saveHistoryRecord(SuggestListItem item){
        if (item != null){
            // Reloads from preferences first, so the in-memory list matches what is stored before
            // it is edited.
            getHistoryRecord();

            if (mHistoryRecordData == null){
                mHistoryRecordData = new ArrayList<>();
                mHistoryRecordData.add(item);
            }else if (mHistoryRecordData.size() >= 1){
                int toDeleteIndex = -1;

                for (int i = 0; i < mHistoryRecordData.size(); i++){
                    // The match uses SuggestListItem.equals, and only the first equal entry is
                    // removed.
                    if (mHistoryRecordData.get(i).equals(item)){
                        toDeleteIndex = i;
                        break;
                    }
                }

                if (toDeleteIndex != -1) {
                    mHistoryRecordData.remove(toDeleteIndex);
                }

                // For example, [A,B,C,D,E,F] saving D gives [D,A,B,C,E,F]. Saving a new G instead
                // gives seven entries, and the loop drops F to leave [G,A,B,C,D,E].
                mHistoryRecordData.add(0, item);
                while (mHistoryRecordData.size() > MAX_SCAN_HISTORY_NUM){
                    mHistoryRecordData.remove(mHistoryRecordData.size() - 1);
                }
            }else {
                mHistoryRecordData.add(item);
            }

            PreferencesUtil.getInstance(NewSearchActivity.this).putString(KEY_SCAN_HISTORY, JSON.toJSONString(mHistoryRecordData));
            String lastCityName = getLastSelectCityName();
            // Stores the selected city name with "市" stripped, the same form predealHistory
            // compares against on the next open.
            PreferencesUtil.getInstance(NewSearchActivity.this).putString(KEY_SCAN_HISTORY_CITY_NAME, lastCityName);
        }
    }

    public PowerAdapter<SuggestListItem> getHistoryRecordAdapter(ArrayList<SuggestListItem> historyRecordData) {
        return new PowerAdapter<SuggestListItem>(this, R.layout.item_in_new_history_record, historyRecordData) {
            @Override
            protected void convert(BaseViewHolder holder, SuggestListItem item) {
                holder.setText(R.id.tv_item_history_record, item.Name);
            }
        };
    }

    public PowerAdapter<House> getHotHouseAdapter(int layoutResId, List<House> datas) {
        return new PowerAdapter<House>(this, layoutResId, datas) {
            @Override
            protected void convert(BaseViewHolder holder, House item) {
                holder.setText(R.id.tv_house_name, item.HouseName);

                // Reads the current request at bind time. SearchType 0, the non-nearby search,
                // shows the business area; a nearby search shows the distance.
                if (mGetHotHouseParam != null && mGetHotHouseParam.SearchType == 0){
                    holder.setText(R.id.tv_distance, item.BusinessArea);
                }else {
                    holder.setText(R.id.tv_distance, item.Distance);
                }
            }
        };
    }

    public PowerAdapter<SuggestListItem> getSearchResultAdapter(ArrayList<SuggestListItem> datas) {
        return new PowerAdapter<SuggestListItem>(this, R.layout.item_in_new_search_page, datas) {
            @Override
            protected void convert(BaseViewHolder holder, SuggestListItem item) {
                holder.setText(R.id.tv_name, item.Name);

                String typeName;
                // District and business items share one label. Any unlisted type, including
                // TYPE_CUSTOM_SEARCH, falls back to the house label.
                switch (item.Type){
                    case NewSearchActivity.TYPE_DISTRICT:
                        typeName = getString(R.string.label_district_and_business) ;
                        break;
                    case NewSearchActivity.TYPE_BUSINESS:
                        typeName = getString(R.string.label_district_and_business);
                        break;
                    case NewSearchActivity.TYPE_SCENIC:
                        typeName = getString(R.string.label_scenic) ;
                        break;
                    case NewSearchActivity.TYPE_HOUSE:
                        typeName = getString(R.string.label_house) ;
                        break;
                    case NewSearchActivity.TYPE_POI:
                        typeName = getString(R.string.label_poi) ;
                        break;
                    case NewSearchActivity.TYPE_CITY:
                        typeName = getString(R.string.label_city) ;
                        break;
                    default:
                        typeName = getString(R.string.label_house) ;
                        break;
                }
                holder.setText(R.id.tv_type_name, typeName);
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled here; the list clicks use their own listeners.
        switch (v.getId()) {
            case R.id.iv_back:
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "closesearch");
                back();
                break;
        }
    }

    /**
     * 判断定位城市与上次选择的城市是否相同
     *
     * @return is or not.
     */
    private boolean isSameCity() {
        // Both getters refresh the cached fields first. The located name has "市" stripped, but it
        // is compared with mLastCity.Name as stored: located "杭州市" matches "杭州" but not "杭州市".
        getLocationCityName();
        getLastSelectCityName();
        return !TextUtils.isEmpty(mLocationCityName) && mLocationCityName.equals(mLastCity.Name);
    }

    private String getLastSelectCityName() {
        // Side effect: replaces mLastCity, which requestHotHouseData and requestSuggestData read.
        mLastCity = CustomerUtils.getLastCityFromSP(this).parseCity();
        return mLastCity.Name.replace("市", "");
    }

    private String getLocationCityName() {
        // A null or empty located name is kept as is; only a non-empty one has "市" removed.
        mLocationCityName = BDLocationManager.getInstance().getCityName();
        if (!TextUtils.isEmpty(mLocationCityName)) {
            mLocationCityName = mLocationCityName.replace("市", "");
        }
        return mLocationCityName;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This activity listens only to the suggestion list; history and hot-house rows have their
        // own listeners.
        if (parent == lvSearchResult){
            SuggestListItem item = mSearchResultAdapter.getItem(position);

            // A chosen suggestion is saved to history before navigating, just like a typed
            // keyword.
            saveHistoryRecord(item);

            jump(item);
        }
    }

    /**
     * Shared exit used by the back icon and by backWithData after a result is set.
     */
    public void back(){
        finish();
    }

    private class MyObservableScrollViewCallbacks implements ObservableScrollViewCallbacks {

        @Override public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

        }

        @Override public void onDownMotionEvent() {

        }

        /**
         * Hides the keyboard when a touch on either scroll area ends. This relies on showKeyBoard
         * having created mInputMethodManager.
         */
        @Override public void onUpOrCancelMotionEvent(ScrollState scrollState) {
            mInputMethodManager.hideSoftInputFromWindow(cetSearch.getWindowToken(),0);
        }

    }

    private void showKeyBoard() {
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) this.cetSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Toggles the soft keyboard so it appears when the page opens, without the user tapping
        // the field.
        mInputMethodManager.toggleSoftInput(2, 0);
    }


    @Override
    public void onBackPressed() {
        // Records the same "closesearch" spot as the back icon before the default back handling
        // finishes the page.
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "closesearch");
        super.onBackPressed();
    }

    /**房源*/
    public static final int TYPE_HOUSE = 4;
    /**地点*/
    public static final int TYPE_POI = 5;
    /**城市*/
    public static final int TYPE_CITY = 6;

    /**自定义关键字搜索*/
    public static final int TYPE_CUSTOM_SEARCH = 7;
    /**地区*/
    public static final int TYPE_DISTRICT = 1;
    /**商圈或热门区域*/
    public static final int TYPE_BUSINESS = 2;
    /**景区*/
    public static final int TYPE_SCENIC = 3;
}
