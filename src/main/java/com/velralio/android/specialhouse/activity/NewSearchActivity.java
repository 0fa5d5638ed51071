/*
 * Runs the house-search screen. While the input box is empty it shows the stored search history
 * and a short hot-house list for the current city; typing fetches suggestions that replace both
 * panels. Picking an item records it in history and then opens house details, opens the product
 * list, or finishes with the item as the result. Both network calls go through requestHttp and
 * come back in onTaskPost, which routes them by API. Several methods share the city fields, which
 * getLastSelectCityName and getLocationCityName refresh, so initData loads those fields before any
 * request is built.
 */
package com.velralio.android.specialhouse.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.interfaces.BaseTextWatcherListener;
import com.velralio.android.specialhouse.request.HouseSuggestVReq;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.PreferencesHelper;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.entity.product.list.House;
import com.velralio.android.specialhouse.entity.response.SuggestListItem;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableListView;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableScrollView;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableScrollViewCallbacks;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ScrollState;
import com.velralio.android.youfang.mvp.presentation.entity.City;
import com.velralio.android.youfang.mvp.presentation.entity.list.SearchListParam;
import com.velralio.android.youfang.mvp.presentation.entity.list.SearchListPoiInfo;
import com.velralio.android.youfang.mvp.presentation.product.details.DetailsActivity;
import com.velralio.android.youfang.mvp.presentation.product.list.ProductListActivity;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.utils.BDLocationManager;

import java.util.ArrayList;

//新搜索页面
public class NewSearchActivity extends BaseVolleyActivity<IResponse<String>> implements AdapterView.OnItemClickListener{

    /**
     * Search input. Its text decides which panels are visible: showHistory and showHotHouse reveal
     * their panels only while it is empty, and onSearchResult ignores responses once it is empty.
     */
    private ClearableEditText cetSearch;

    /** 滚动布局 */
    private ObservableScrollView oslTopContent;
    /** 历史记录列表 */
    private LimitedListView llvHistoryRecord;
    /** 热门房源列表 */
    private LimitedListView llvHotHouse;
    /** 热门房源标题 */
    private TextView tvHotHouseLabel;
    /** 搜索历史标题 */
    private TextView tvHistoryLabel;
    /** 清除搜索记录按钮 */
    private TextView tvClearHistory;
    /** 搜索结果列表 */
    private ObservableListView lvSearchResult;

    /**
     * Built only on the first suggestion request. Dates, sale channel, city id and limit are fixed
     * at that point, and later calls replace only Query.
     */
    private HouseSuggestVReq mSuggestVReq;
    /**
     * Rebuilt on every hot-house request. The hot-house adapter reads it again when binding rows,
     * and onGetHotHouseSuccess reads it for the city name in the label.
     */
    private SearchListParam mGetHotHouseParam;
    /**
     * Parameters passed in under "searchParams". initData replaces a missing value with an empty
     * instance, so later reads of the check-in and check-out dates never see null.
     */
    private com.velralio.android.specialhouse.entity.SearchListParam mReceivedParams;

    /**
     * Created on the first suggestion response and reused through replaceAll after that; the
     * history and hot-house adapters are instead rebuilt on every load.
     */
    private PowerAdapter<SuggestListItem> mSearchResultAdapter;
    private PowerAdapter<SuggestListItem> mHistoryRecordAdapter;
    private PowerAdapter<House> mHotHouseAdapter;


    //埋点页面名称
    public static final String PAGE_NAME = "youfangSearchPage";

    /**
     * Codes compared with SuggestListItem.Type. jump branches on TYPE_CITY and TYPE_HOUSE, and the
     * result adapter maps each code to a type label.
     */
    public static final int TYPE_DISTRICT = 1;
    public static final int TYPE_BUSINESS = 2;
    public static final int TYPE_SCENIC = 3;
    public static final int TYPE_HOUSE = 4;
    public static final int TYPE_POI = 5;
    public static final int TYPE_CITY = 6;
    /** 输入完点击android默认搜索按钮的自定义类型：搜索结果 */
    public static final int TYPE_CUSTOM_SEARCH = 7;


    //规定历史记录最多显示条数
    public final static int MAX_SCAN_HISTORY_NUM = 6;

    //规定热门房源最多显示条数
    public static final int MAX_HOT_HOUSE_NUM = 5;

    //搜索历史本地存储key
    public static final String KEY_SCAN_HISTORY = "youFangHistoryRecord";
    //当初存储搜索历史时的城市名称本地存储key，用于切换城市后不显示历史记录
    public static final String KEY_SCAN_HISTORY_CITY_NAME = "youFangHistoryRecordCityName";

    /**
     * Created lazily by predealHistory or getHistoryRecord; clearHistoryRecord skips the storage
     * write while it is still null.
     */
    private PreferencesHelper mPreferencesHelper;
    /** 历史记录数据 */
    private ArrayList<SuggestListItem> mHistoryRecordData;

    /**
     * Fetched in showKeyBoard during initData. The scroll callbacks use it later and depend on
     * that having happened first.
     */
    private InputMethodManager mInputMethodManager;

    /**
     * Rebuilt from the stored selected city on every getLastSelectCityName call. Its Name keeps
     * the "市" character, which is removed only from the returned string.
     */
    private City mLastCity;
    /**
     * Located city name with "市" removed; it may be null or empty when no location name is
     * available.
     */
    private String mLocationCityName;
    /**
     * Item last passed to jump. backWithData returns it, including after a child activity comes
     * back.
     */
    private SuggestListItem mCurrSugItem;

    /**
     * Sends the page-open event, then inflates the layout. findViews must run before setListener
     * and initData because both use the view fields it fills.
     */
    @Override
    protected void initContentView() {
        EventReportTools.sendPageOpenEvent(PAGE_NAME);

        setContentView(R.layout.act_new_search);
        findViews();
        setListener();
        initData();
    }

    private void findViews() {
        cetSearch = (ClearableEditText) findViewById(R.id.cet_search);
        oslTopContent = (ObservableScrollView) findViewById(R.id.sl_top_content);
        llvHistoryRecord = (LimitedListView) findViewById(R.id.llv_history_record);
        llvHotHouse = (LimitedListView) findViewById(R.id.llv_hot_house);
        lvSearchResult = (ObservableListView) findViewById(R.id.lv_search_result);
        tvHotHouseLabel = (TextView) findViewById(R.id.tv_label_hot_house);
        // Fake bold makes the paint draw the label as bold without needing a bold typeface.
        tvHotHouseLabel.getPaint().setFakeBoldText(true);
        tvHistoryLabel = (TextView) findViewById(R.id.tv_label_history);
        tvHistoryLabel.getPaint().setFakeBoldText(true);
        tvClearHistory = (TextView)findViewById(R.id.tv_clear_scan_history);
    }

    private void setListener() {
        // Each text change either restores the empty-state panels or sends one suggestion request,
        // so every keystroke that leaves text produces its own request.
        cetSearch.setTextWatcherListener(new BaseTextWatcherListener() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                    return;
                }
                if (s.length() == 0) {              // 输入框为空时显示历史记录和热门房源
                    showHistory(true);
                    showHotHouse(true);
                    lvSearchResult.setVisibility(View.GONE);
                } else {
                    // requestSuggestData reads the box text itself, so the changed sequence is not
                    // passed along.
                    requestSuggestData();
                }
            }

        });
        cetSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search or done action, or a hardware Enter key going
                // down. Any other action falls through and is still consumed by the final return.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String keyWord = cetSearch.getText().toString().trim();
                    // A blank or whitespace-only keyword consumes the event and does nothing.
                    if (keyWord.length() <= 0) {
                        return true;
                    }
                    // Wraps free text as a custom-search item with an empty Id. Type 7 is neither
                    // city nor house, so jump never parses this Id and sends the item down the
                    // list or return path.
                    SuggestListItem sugItem = new SuggestListItem();
                    sugItem.Name = keyWord;
                    sugItem.Type = TYPE_CUSTOM_SEARCH;
                    sugItem.Id = "";
                    // History is written before jump because jump may finish this activity.
                    saveHistoryRecord(sugItem);

                    EventReportTools.sendPageSpotEvent(PAGE_NAME, "search");
                    jump(sugItem);
                }
                return true;    //  不用onKeyDown时必须这样返回true表示自己处理监听事件
            }

        });
        llvHistoryRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, final int position, long l) {
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "history");

                // Indexes mHistoryRecordData, the list the history adapter was built from.
                // Clicking a history row does not re-save it, so the stored order stays the same.
                jump(mHistoryRecordData.get(position));
            }
        });
        llvHotHouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, final int position1, long l) {
                // Turns the house into a TYPE_HOUSE suggestion so that jump opens details. For
                // example, HouseId 123 becomes Id "123", which Long.parseLong in jump reads back
                // as 123. Hot-house clicks are not added to history.
                House item = mHotHouseAdapter.getItem(position1);
                SuggestListItem sugItem = new SuggestListItem();
                sugItem.Type = NewSearchActivity.TYPE_HOUSE;
                sugItem.Id = "" + item.HouseId;
                sugItem.Name = item.HouseName;

                // 埋点
                JSONArray ja = new JSONArray();
                // Builds the click payload. For the first row with id 123 the event carries
                // {"etinf":{"click":[{"r":"0","i":"123"}]}}.
                JSONObject jo = new JSONObject();
                jo.put("r", position1+"");   // 房源的位置索引，从0开始
                jo.put("i", item.HouseId + ""); // 房源id
                ja.add(jo);
                JSONObject info = new JSONObject();
                info.put("click", ja);
                InfoEvent event = new InfoEvent();
                event.put("etinf", info);
                EventReportTools.recordClickAndInfoEvent(PAGE_NAME, "hothouse", event); // 点击热卖房源的埋点

                jump(sugItem);
            }
        });
        tvClearHistory.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only acts when the history adapter holds rows; otherwise the click sends no
                // event and clears nothing.
                if (mHistoryRecordAdapter != null && mHistoryRecordAdapter.getCount() > 0) {
                    EventReportTools.sendPageSpotEvent(PAGE_NAME, "cleanhistory");

                    clearHistoryRecord();
                }
            }

        });
        // Both scroll containers share one callback type, and its only effect is hiding the
        // keyboard when a touch ends.
        oslTopContent.setScrollViewCallbacks(new MyObservableScrollViewCallbacks());
        lvSearchResult.setScrollViewCallbacks(new MyObservableScrollViewCallbacks());
        lvSearchResult.setOnItemClickListener(this);

        // The back arrow is routed to this activity's onClick below, which handles iv_back.
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    /** 跳转到详情页、列表页，或带选中结果返回 */
    private void jump(SuggestListItem sugItem) {
        // Branch order matters. A city item always returns to the caller and a house item always
        // opens details (request 1), even on sale channel "2". Other items return to the caller on
        // channel "2" or when launched with fromWhere "ProductListActivity"; otherwise they open
        // the product list (request 2).
        if (!YouFangUtils.isNull(sugItem)) {
            mCurrSugItem = sugItem;
            if (sugItem.Type == TYPE_CITY) {
                backWithData();
            } else if (sugItem.Type == NewSearchActivity.TYPE_HOUSE) {
                Intent intent = new Intent(this, DetailsActivity.class);
                // The Id must hold a decimal number here, because Long.parseLong throws on
                // anything else.
                intent.putExtra("ApartmentId", Long.parseLong(sugItem.Id));
                startActivityForResult(intent, 1);
            } else if ("2".equals(getSaleChannel())) {
                backWithData();
            } else if ("ProductListActivity".equals(getIntent().getStringExtra("fromWhere"))) {
                backWithData();
            } else {
                Intent intent = new Intent(this, ProductListActivity.class);
                // Converts between the two SuggestListItem classes by writing JSON and parsing it
                // back, so only fields whose names match in the target class carry over.
                intent.putExtra("suggest_list_item", JSON.parseObject(JSON.toJSONString(sugItem),
                        com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem.class));
                startActivityForResult(intent, 2);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever comes back from details or the product list, this finishes with mCurrSugItem.
        // Neither the request code nor the result code is checked.
        backWithData();
    }

    void backWithData() {
        // Uses the same "keySelectedSearchResult" key that initData reads to prefill the box, so a
        // caller can hand the result straight back in.
        setResult(RESULT_OK, new Intent().putExtra("keySelectedSearchResult", mCurrSugItem));
        back();
    }

    /** 清除历史记录本地存储与adapter数据 */
    private void clearHistoryRecord() {
        // Writes an empty string to storage, which getHistoryRecord treats as no history. The
        // stored city name is left as it is.
        showHistory(false);
        if (mHistoryRecordData != null) {
            mHistoryRecordData.clear();
        }
        if (mHistoryRecordAdapter != null) {
            mHistoryRecordAdapter.clear();
        }
        if (mPreferencesHelper != null) {
            mPreferencesHelper.saveString(KEY_SCAN_HISTORY, "");
        }
    }

    private void initData() {
        lvSearchResult.setVisibility(View.GONE);

        // Both city names must be loaded first, because requestHotHouseData and requestSuggestData
        // read mLocationCityName and mLastCity.
        mLocationCityName = getLocationCityName();
        // Called only for its side effect of setting mLastCity; the returned name is discarded.
        getLastSelectCityName();

        // 从首页获取搜索的初始值
        mReceivedParams = (com.velralio.android.specialhouse.entity.SearchListParam) getIntent().getSerializableExtra("searchParams");
        if (mReceivedParams == null) {
            mReceivedParams = new com.velralio.android.specialhouse.entity.SearchListParam();
        }
        // A passed-in item with a name prefills the box, moves the cursor to the end and requests
        // suggestions, with both empty-state panels hidden.
        SuggestListItem sugItem = (SuggestListItem) getIntent().getSerializableExtra("keySelectedSearchResult");
        if (sugItem != null && !TextUtils.isEmpty(sugItem.Name)) {
            showHistory(false);
            showHotHouse(false);
            cetSearch.setText(sugItem.Name);
            cetSearch.setSelection(cetSearch.getText().toString().length());
            requestSuggestData();
        }

        // Requested even when the box is prefilled. The response reveals the list only if the box
        // is empty at that time.
        requestHotHouseData();  //请求热门房源

        // 获取历史搜索数据
        if (predealHistory()) {
            getHistoryRecord();
        } else {
            showHistory(false);
        }

        // 软件盘的处理
        showKeyBoard();
    }

    /** 从本地存储获取历史搜索记录数据 */
    private void getHistoryRecord() {
        if (mPreferencesHelper == null) {
            mPreferencesHelper = new PreferencesHelper(this);
        }
        // Storage holds the JSON array written by saveHistoryRecord. If the parsed list is empty,
        // nothing is shown and the panel visibility is left unchanged.
        String historyRecord = mPreferencesHelper.getString(KEY_SCAN_HISTORY);
        if (TextUtils.isEmpty(historyRecord)) {
            showHistory(false);
        } else {
            mHistoryRecordData = (ArrayList<SuggestListItem>) JSON.parseArray(historyRecord, SuggestListItem.class);
            if (mHistoryRecordData != null && mHistoryRecordData.size() > 0) {
                mHistoryRecordAdapter = getHistoryRecordAdapter(mHistoryRecordData);
                llvHistoryRecord.setAdapter(mHistoryRecordAdapter);
                showHistory(true);
            }
        }
    }

    /**
     * 预处理搜索历史:主要是处理切换城市后所有搜索历史不展示的情况
     * @return true 能获取搜索历史; false 不能获取搜索历史
     */
    private boolean predealHistory() {
        // A missing saved city becomes "" and is compared with the selected name after "市" is
        // removed. A saved "X" therefore matches a selected "X市". On first use nothing is saved,
        // so the names differ and an already empty history is cleared.
        boolean getHistory = true;
        if (mPreferencesHelper == null) {
            mPreferencesHelper = new PreferencesHelper(this);
        }
        String saveHistoryCityName = mPreferencesHelper.getString(KEY_SCAN_HISTORY_CITY_NAME);
        if (TextUtils.isEmpty(saveHistoryCityName)) {
            saveHistoryCityName = "";
        }
        if (!saveHistoryCityName.equals(getLastSelectCityName())) {
            clearHistoryRecord();
            getHistory = false;
        }
        return getHistory;
    }

    /** 请求热门房源 */
    @SuppressWarnings("deprecation")
    private void requestHotHouseData() {
        // Hides the list until the response arrives.
        showHotHouse(false);
        mGetHotHouseParam = new SearchListParam();
        mGetHotHouseParam.CheckInDate = mReceivedParams.CheckInDate;
        mGetHotHouseParam.CheckOutDate = mReceivedParams.CheckOutDate;
        // Asks for the first page (index 0) holding MAX_HOT_HOUSE_NUM, that is 5, houses.
        mGetHotHouseParam.PageInfo.PageSize = MAX_HOT_HOUSE_NUM;
        mGetHotHouseParam.SaleChannel = getSaleChannel();
        mGetHotHouseParam.PageInfo.PageIndex = 0;
        mGetHotHouseParam.OrderByType = 1; //按推荐排序
        mGetHotHouseParam.SearchType = 0;
        // When a location fix exists and the located city equals the selected one, the request
        // switches to order type 2 and search type 1 around the current position with radius 5.
        // Otherwise it keeps recommended order with a region search.
        if (isSameCity() && BDLocationManager.getInstance().isLocateSuccess()) {
            mGetHotHouseParam.OrderByType = 2;
            mGetHotHouseParam.SearchType = 1;
            mGetHotHouseParam.PoiInfo = new SearchListPoiInfo();
            mGetHotHouseParam.PoiInfo.Lat = BDLocationManager.getInstance().getCurrentLocation().getLatitude();
            mGetHotHouseParam.PoiInfo.Lng = BDLocationManager.getInstance().getCurrentLocation().getLongitude();
            mGetHotHouseParam.PoiInfo.Radius = 5;
        } else {   //其他情况，按推荐，按区域查询
            mGetHotHouseParam.OrderByType = 1;
            mGetHotHouseParam.SearchType = 0;
        }
        // Sale channel "2" forces recommended order and region search even after the location
        // branch has run; any PoiInfo that branch set stays on the request.
        if ("2".equals(getSaleChannel())) {
            mGetHotHouseParam.OrderByType = 1;
            mGetHotHouseParam.SearchType = 0;
        }

        mGetHotHouseParam.SearchCity = new City();
        // Uses the selected city when it has a name that differs from the located one. Otherwise
        // it uses the located name, or a fixed default name when none is known, with the id taken
        // from YouFangUtils.getLocatedCity.
        if (!TextUtils.isEmpty(mLastCity.Name) && !mLastCity.Name.equals(mLocationCityName)) {
            mGetHotHouseParam.SearchCity.Name = mLastCity.Name;
            mGetHotHouseParam.SearchCity.ItemId = mLastCity.ItemId;
        } else {
            mGetHotHouseParam.SearchCity.Name = TextUtils.isEmpty(mLocationCityName) ? "北京" : mLocationCityName;
            mGetHotHouseParam.SearchCity.ItemId = YouFangUtils.getLocatedCity(this).ItemId;
        }

        RequestOption requestOption = new RequestOption();
        // The parameter object is turned into a JSON object through fastjson and sent as
        // searchListV; the reply comes back through onTaskPost.
        requestOption.setJsonParam(JSONObject.parseObject(JSON.toJSONString(mGetHotHouseParam)));
        requestHttp(requestOption, ApartmentAPI.searchListV, false);
    }

    /** 请求搜索结果数据 */
    private void requestSuggestData() {
        if (mSuggestVReq == null) {
            mSuggestVReq = new HouseSuggestVReq();
            mSuggestVReq.CheckInDate = mReceivedParams.getCheckInDate();
            mSuggestVReq.CheckOutDate = mReceivedParams.getCheckOutDate();
            mSuggestVReq.SaleChannel = getSaleChannel();
            if (mLastCity != null) {
                mSuggestVReq.CityId = mLastCity.ItemId;
            }
            // Asks the server for at most 12 suggestions.
            mSuggestVReq.Limit = 12;
        }
        // Only the trimmed current text changes between requests.
        mSuggestVReq.Query = cetSearch.getText().toString().trim();
        requestHttp(mSuggestVReq, ApartmentAPI.houseSuggestV, false);
    }

    public String getSaleChannel() {
        // The value returned here is compared with "2" in jump and requestHotHouseData.
        return YouFangUtils.getSaleChannel(this);
    }

    /**
     * 显示/隐藏热门房源标题和列表
     * @param showHotHouse true 显示；false 隐藏
     */
    private void showHotHouse(boolean showHotHouse) {
        // Asking to show with no data sends a new request instead. The success handler calls this
        // again once the adapter is filled, and rows then appear only if the box is still empty.
        if (showHotHouse) {
            if (mHotHouseAdapter != null && mHotHouseAdapter.getCount() >= 1) {
                if (TextUtils.isEmpty(cetSearch.getText())) {
                    tvHotHouseLabel.setVisibility(View.VISIBLE);
                    llvHotHouse.setVisibility(View.VISIBLE);
                }
            } else {
                requestHotHouseData();
            }
        } else {
            tvHotHouseLabel.setVisibility(View.GONE);
            llvHotHouse.setVisibility(View.GONE);
        }
    }

    /**
     * 显示/隐藏搜索历史标题和列表
     * @param showHistory true 显示 ；false 隐藏
     */
    private void showHistory(boolean showHistory) {
        // Asking to show with no data reloads from storage. getHistoryRecord calls back here with
        // true only after loading a non-empty list, so the second call takes the display branch
        // and the recursion stops.
        if (showHistory) {
            if (mHistoryRecordData != null && mHistoryRecordData.size() >= 1) {
                if (TextUtils.isEmpty(cetSearch.getText())) {
                    tvHistoryLabel.setVisibility(View.VISIBLE);
                    tvClearHistory.setVisibility(View.VISIBLE);
                    llvHistoryRecord.setVisibility(View.VISIBLE);
                }
            } else {
                getHistoryRecord();
            }
        } else {
            tvHistoryLabel.setVisibility(View.GONE);
            tvClearHistory.setVisibility(View.GONE);
            llvHistoryRecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTaskPost(ElongRequest mElongRequest, IResponse<?> t) {
        super.onTaskPost(mElongRequest, t);
        // Every response is read as a StringResponse holding JSON. handleIsError from the base
        // class filters failures, and only the rest reach the success router.
        JSONObject jsonObject = JSON.parseObject(((StringResponse) t).getContent());
        if (!handleIsError(mElongRequest, jsonObject)) {
            onTaskPostSuccess(mElongRequest, jsonObject);
        }
    }

    private void onTaskPostSuccess(ElongRequest mElongRequest, JSONObject jsonObject) {
        // The API enum attached to the request option identifies the call; any API other than
        // these two is ignored.
        ApartmentAPI husky = (ApartmentAPI) mElongRequest.getRequestOption().getHusky();
        switch (husky) {
            case houseSuggestV: // 搜索结果
                onSearchResult(jsonObject);
                break;
            case searchListV: // 热门房源
                onGetHotHouseSuccess(jsonObject);
                break;
        }
    }

    private void onSearchResult(JSONObject jsonObject) {
        //  当输入框不为空时更新搜索结果
        if (!TextUtils.isEmpty(cetSearch.getText())) {
            JSONArray arrSugList = jsonObject.getJSONArray("SuggestList");
            // A reply without "SuggestList", or one that fails to parse, leaves the screen as it
            // was.
            if (arrSugList != null) {
                ArrayList<SuggestListItem> sugList = null;
                try {
                    sugList = (ArrayList<SuggestListItem>) JSON.parseArray(arrSugList.toJSONString(), SuggestListItem.class);
                } catch (Exception e) {
                    return;
                }
                showHistory(false);
                showHotHouse(false);
                lvSearchResult.setVisibility(View.VISIBLE);
                // An empty reply still shows the result list, now empty, while keeping history and
                // hot houses hidden.
                if (sugList == null || sugList.size() < 1) {
                    if (sugList == null) {
                        sugList = new ArrayList<SuggestListItem>();
                    }
                    if (mSearchResultAdapter != null && mSearchResultAdapter.getCount() > 0) {
                        mSearchResultAdapter.clear();
                    }
                }
                // The adapter is created once and then refilled through replaceAll.
                if (mSearchResultAdapter == null) {
                    mSearchResultAdapter = getSearchResultAdapter(sugList);
                    lvSearchResult.setAdapter(mSearchResultAdapter);
                } else {
                    mSearchResultAdapter.replaceAll(sugList);
                }
            }
        }
    }

    /** 热门房源数据处理 */
    private void onGetHotHouseSuccess(JSONObject jsonObject) {
        // Only ExceptionType 0 is handled; other values are ignored silently. A missing HouseItems
        // array fails inside the try block and is treated like a parse failure.
        int exceptionType = jsonObject.getIntValue("ExceptionType");
        if (exceptionType == 0) {
            ArrayList<House> houseList = null;
            try {
                houseList = (ArrayList<House>) JSON.parseArray(jsonObject
                        .getJSONArray("HouseItems").toJSONString(),
                        House.class);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (houseList != null && houseList.size() >= 1) {
                // The label uses the city name that was sent in the request, not the one currently
                // selected.
                tvHotHouseLabel.setText(getString(R.string.label_city_hot_house, mGetHotHouseParam.SearchCity.Name));
                mHotHouseAdapter = getHotHouseAdapter(R.layout.item_in_new_hot_house_business, houseList);
                llvHotHouse.setAdapter(mHotHouseAdapter);
                showHotHouse(true);
            }
        }
    }

    /**
     * 保存/更新历史记录
     */
    private void saveHistoryRecord(SuggestListItem sugItem) {
        if (sugItem == null) {
            return;
        }
        // Reloads from storage first so the merge starts from the persisted list. Example: with
        // [A,B,C,D,E,F], saving D gives [D,A,B,C,E,F]; saving a new G gives seven items, and the
        // trim drops F.
        getHistoryRecord();
        if (mHistoryRecordData == null) {    // 首次存储搜索历史
            mHistoryRecordData = new ArrayList<SuggestListItem>();
            mHistoryRecordData.add(sugItem);
        } else if (mHistoryRecordData.size() >= 1) { // 更新已有的搜索历史
            int currIndex = -1;
            for (int i = 0; i < mHistoryRecordData.size(); i++) {
                // Duplicates are found with SuggestListItem.equals; only the first match is
                // removed before the item is put back at the front.
                if (mHistoryRecordData.get(i).equals(sugItem)) {
                    currIndex = i;
                    break;
                }
            }
            if (currIndex != -1) {
                mHistoryRecordData.remove(currIndex);
            }
            mHistoryRecordData.add(0, sugItem);
            while (mHistoryRecordData.size() > MAX_SCAN_HISTORY_NUM) {
                mHistoryRecordData.remove(mHistoryRecordData.size() - 1);
            }
        } else {      // 没有保存的搜索历史
            // Reached when storage held an empty JSON array.
            mHistoryRecordData.add(sugItem);
        }
        // The list and the city name are saved together, so predealHistory can tell later that
        // this history belongs to the current city.
        mPreferencesHelper.saveString(KEY_SCAN_HISTORY, JSON.toJSONString(mHistoryRecordData));
        String cityName = getLastSelectCityName();
        mPreferencesHelper.saveString(KEY_SCAN_HISTORY_CITY_NAME, cityName);
    }

    public PowerAdapter<SuggestListItem> getHistoryRecordAdapter(ArrayList<SuggestListItem> historyRecordData) {
        // History rows show only the item name.
        return new PowerAdapter<SuggestListItem>(this, R.layout.item_in_new_history_record, historyRecordData) {
            @Override
            protected void convert(BaseViewHolder holder, SuggestListItem item) {
                holder.setText(R.id.tv_item_history_record, item.Name);
            }
        };
    }

    public PowerAdapter<House> getHotHouseAdapter(int resourceId, ArrayList<House> houseList) {
        return new PowerAdapter<House>(this, resourceId, houseList) {
            @Override
            protected void convert(BaseViewHolder holder, House item) {
                holder.setText(R.id.tv_house_name, item.HouseName);
                // The same text slot shows the business area for region searches (type 0) and the
                // distance otherwise. It reads mGetHotHouseParam at bind time, so rows bound later
                // follow the newest request.
                if (mGetHotHouseParam != null && mGetHotHouseParam.SearchType == 0) {
                    holder.setText(R.id.tv_distance, item.BusinessArea);
                } else {
                    holder.setText(R.id.tv_distance, item.Distance);
                }
            }
        };
    }

    public PowerAdapter<SuggestListItem> getSearchResultAdapter(ArrayList<SuggestListItem> data) {
        return new PowerAdapter<SuggestListItem>(this, R.layout.item_in_new_search_page, data) {
            @Override
            protected void convert(BaseViewHolder holder, SuggestListItem item) {
                holder.setText(R.id.tv_name, item.Name);
                String typeName;
                // District and business share one label, and unknown codes are shown with the
                // house label.
                switch (item.Type) {
                    case TYPE_DISTRICT:         //区域:区县
                        typeName = NewSearchActivity.this.getString(R.string.label_district_and_business);
                        break;
                    case TYPE_BUSINESS:         //区域:商圈
                        typeName = NewSearchActivity.this.getString(R.string.label_district_and_business);
                        break;
                    case TYPE_SCENIC:              //景点
                        typeName = NewSearchActivity.this.getString(R.string.label_scenic);
                        break;
                    case TYPE_HOUSE:               //房源
                        typeName = NewSearchActivity.this.getString(R.string.label_house);
                        break;
                    case TYPE_POI:                //POI
                        typeName = NewSearchActivity.this.getString(R.string.label_poi);
                        break;
                    case TYPE_CITY:               //城市
                        typeName = NewSearchActivity.this.getString(R.string.label_city);
                        break;
                    default:
                        typeName = NewSearchActivity.this.getString(R.string.label_house);      // 未知类型按房源展示
                        break;
                }
                holder.setText(R.id.tv_type_name, typeName);
            }
        };
    }

    @Override
    public void onClick(View v) {
        // The back arrow sends the close event and finishes without setting a result.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "closesearch");

                back();
                break;
        }
    }

    private boolean isSameCity() {
        // Refreshes both city fields before comparing them, and returns false whenever the located
        // name is empty.
        mLocationCityName = getLocationCityName();
        getLastSelectCityName();
        return !TextUtils.isEmpty(mLocationCityName) && mLocationCityName.equals(mLastCity.Name);
    }

    private String getLastSelectCityName() {
        // Builds a new mLastCity from storage on every call and returns its name with every "市"
        // removed; for example, "X市" returns "X".
        com.velralio.android.specialhouse.entity.City city = PrefUtils.getLastSelectedCity(this);
        mLastCity = new City(city.getCityId(), city.getCityName());
        return mLastCity.Name.replace("市", "");
    }

    private String getLocationCityName() {
        // Null or empty location names are returned as they are; otherwise every "市" is stripped.
        mLocationCityName = BDLocationManager.getInstance().getCityName();
        if (!TextUtils.isEmpty(mLocationCityName)) {
            mLocationCityName = mLocationCityName.replace("市", "");
        }
        return mLocationCityName;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the suggestion list uses this listener, which saves the tapped item to history and
        // then jumps.
        if (parent == lvSearchResult) {
            SuggestListItem item = mSearchResultAdapter.getItem(position);
            saveHistoryRecord(item);
            jump(item);
        }
    }

    @Override
    public void back() {
        // Just finishes. backWithData sets the result before calling this, so the plain back paths
        // return no result.
        finish();
    }

    private void showKeyBoard() {
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) cetSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Forces the keyboard open for the search box on entry.
        mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the close event for the hardware back key; the key itself is passed on unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventReportTools.sendPageSpotEvent(PAGE_NAME, "closesearch");
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the finger-up or cancel callback acts: it hides the keyboard after any touch on the
     * scroll area or the result list.
     */
    private class MyObservableScrollViewCallbacks implements ObservableScrollViewCallbacks {
        @Override
        public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        }

        @Override
        public void onDownMotionEvent() {
        }

        @Override
        public void onUpOrCancelMotionEvent(ScrollState scrollState) {
            // Depends on showKeyBoard having set mInputMethodManager during initData.
            mInputMethodManager.hideSoftInputFromWindow(cetSearch.getWindowToken(), 0);
        }
    }


}
