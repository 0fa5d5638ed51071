/*
 * Lets the user pick a city. Depending on the "fromWhere" extra, the choice either opens an
 * apartment search or is returned to the calling screen. Startup sets the layout, configures the
 * title bar and requests the city list. The response fills the hot-city tags and builds the header
 * with the current location and saved history. Typing sends suggestion requests whose results
 * appear in a dropdown popup. Search choices store the last position in preferences and start the
 * list screen for a result; an OK result from that screen also closes this one with OK.
 */
package com.velralio.android.specialhouse.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.ApartmentSearchParam;
import com.velralio.android.specialhouse.entity.City;
import com.velralio.android.specialhouse.entity.HistoryLocation;
import com.velralio.android.specialhouse.entity.RegionResult;
import com.velralio.android.specialhouse.request.DestinationSuggestReq;
import com.velralio.android.specialhouse.request.GetCityListReq;
import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.specialhouse.ui.TagCloudView;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.Utils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.utils.BDLocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is itself the listener for history row clicks, keyword text changes, hot-city tag
 * clicks and editor actions. Clicks on views registered with setOnClickListener(this) arrive in
 * the onClick override below.
 */
public class ApartmentCitySelectActivity2 extends BaseVolleyActivity<IResponse<?>> implements AdapterView.OnItemClickListener,
        TextWatcher, TagCloudView.OnTagClickListener, TextView.OnEditorActionListener {

    private static final String TAG = ApartmentCitySelectActivity2.class.getSimpleName();

    /**
     * Both dropdown offsets are zero, so the suggestion popup opens directly under the lower-left
     * corner of the keyword input.
     */
    private static final int DROPDOWN_OFFX = 0;

    private static final int DROPDOWN_OFFY = 0;

    /**
     * Possible values of the "fromWhere" intent extra. The search value is the default when the
     * extra is absent.
     */
    private static final int FROM_PUBLISH_HOUSE_LOCATION = 1;

    private static final int FROM_SEARCH_CITY = 2;


    /**
     * Read once in initContentView. It decides which views are wired and whether a choice opens
     * the list screen or returns a result.
     */
    private int fromWhere;

    private LimitedListView mSearchHistorysView;

    private PowerAdapter<RegionResult> mSearchHistorysAdapter;

    /**
     * Backs the history adapter. When preferences hold no history it is an empty list rather than
     * null, so the adapter and onItemClick get a usable list.
     */
    private List<RegionResult> mSearchHistorys;

    private PopupWindow mSearchSuggestWindow;

    private ListView mSuggestListView;

    /**
     * Rows of the most recent suggestion response, replaced on every call to onSearchFinish.
     */
    private List<RegionResult> mSuggestDatas;

    private View mCityHistoryView;

    private TextView currentAddress;

    private List<City> mHotCities;

    private List<City> mAllCities;

    private EditText mSearchInputEt;

    private ImageView mClearSearchInputIv;

    /**
     * Filled only when the location manager reports a non-empty address. The city label click does
     * nothing unless both this and addressCityId are non-empty.
     */
    private String addressCityName;

    private String addressCityId;

    /**
     * Set true when a suggestion request is sent and cleared when its response arrives. While it
     * is true, keyword changes send no new request.
     */
    private boolean isSearching = false;

    /**
     * onActivityResult matches this code to recognise results coming back from the apartment list
     * screen.
     */
    private static final int REQUEST_CODE_GO_LIST = 1416;

    @Override
    protected void initContentView() {
        // The layout must be set first, because setupTitlebar looks up its views with
        // findViewById.
        setContentView(R.layout.act_city_select2);
        fromWhere = getIntent().getIntExtra("fromWhere", FROM_SEARCH_CITY);
        setupTitlebar();
        getCityDataFromServer();

    }

    /**
     * Asks the server for the city list with a single type value. The reply is handled in the
     * getCityList branch of onTaskPost, which builds the header.
     */
    private void getCityDataFromServer() {
        GetCityListReq req = new GetCityListReq();
        List<String> type = new ArrayList<String>();
        type.add("3");
        req.Type = type;
        requestHttp(req, ApartmentAPI.getCityList, StringResponse.class, true);
    }

    /**
     * In search mode this wires the keyword input and its clear icon. In publish mode it hides the
     * input row and shows a plain title instead.
     */
    private void setupTitlebar() {
        if(fromWhere == FROM_SEARCH_CITY){
            mSearchInputEt = (EditText) findViewById(R.id.apartment_search_input_keyword);
            mSearchInputEt.addTextChangedListener(this);
            mClearSearchInputIv = (ImageView) findViewById(R.id.apartment_search_input_keyword_clear_iv);
            mClearSearchInputIv.setOnClickListener(this);
        }else if(fromWhere == FROM_PUBLISH_HOUSE_LOCATION){
            findViewById(R.id.ll_city_select_input).setVisibility(View.GONE);
            TextView titleView=(TextView)findViewById(R.id.title);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(R.string.choose_cities);
        }
    }

    /**
     * Builds the header content for the given mode; the mHotCities list must already be parsed
     * before this is called.
     */
    private void setupHeaderView(int fromWhere) {
        if(fromWhere == FROM_SEARCH_CITY){
            // The stored history is parsed from preferences and copied into a new list, or an
            // empty list is used when nothing has been saved yet.
            mSearchHistorys = (getSearchHistorisFromSP() == null) ? new ArrayList<RegionResult>()
                    : new ArrayList<RegionResult>(getSearchHistorisFromSP());
            currentAddress = (TextView) findViewById(R.id.tv_cityselect_address);
            TextView currentCity = (TextView) findViewById(R.id.tv_cityselect_city_name);
            // A location counts as known only when the address name is non-empty. Only then are
            // the labels filled and made clickable; otherwise a fixed message is shown and taps on
            // the labels do nothing.
            if (!TextUtils.isEmpty(BDLocationManager.getInstance().getAddressName())) {
                currentAddress.setText(BDLocationManager.getInstance().getAddressName());
                addressCityName = BDLocationManager.getInstance().getCityName();
                currentCity.setText(addressCityName);
                // The city id is looked up by city name. onClick checks both the name and the id
                // for emptiness before using them.
                addressCityId = Utils.retriveCityIdByCityName(this, addressCityName);
                currentAddress.setOnClickListener(this);
                currentCity.setOnClickListener(this);
            } else {
                currentAddress.setText("获取当前位置信息失败");
            }
            TagCloudView tcvHotCities = (TagCloudView) findViewById(R.id.cityselect_hot_cities);
            mSearchHistorysView = (LimitedListView) findViewById(R.id.ll_search_history_container);
            if (mSearchHistorys != null) {
                mSearchHistorysView.setVisibility(View.VISIBLE);
            } else {
                mSearchHistorysView.setVisibility(View.GONE);
            }
            // Each history row shows the entry's composedName.
            mSearchHistorysAdapter = new PowerAdapter<RegionResult>(this, R.layout.item_select_city_name,
                    mSearchHistorys) {
                @Override
                protected void convert(BaseViewHolder holder, RegionResult item) {
                    holder.setText(R.id.item_city_name, item.composedName);
                }
            };
            mSearchHistorysView.setAdapter(mSearchHistorysAdapter);
            mSearchHistorysView.setOnItemClickListener(this);
            tcvHotCities.setTags(mHotCities);
            tcvHotCities.setOnTagClickListener(this);
        }else if(fromWhere == FROM_PUBLISH_HOUSE_LOCATION){
            // Publish mode inflates a separate header layout with its own hot-city cloud, fed from
            // the same mHotCities list.
            mCityHistoryView = LayoutInflater.from(this).inflate(R.layout.header_city_select_activity_from_pushlish,
                    null, false);
            TagCloudView tcvHotCities = (TagCloudView) mCityHistoryView.findViewById(R.id.cityselect_hot_cities);
            tcvHotCities.setTags(mHotCities);
            tcvHotCities.setOnTagClickListener(this);
        }
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        super.onTaskPost(request, t);

        // Every response body is parsed as a JSON object before the error check.
        JSONObject result = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
        // The pending flag is cleared before the error check, so a failed suggestion request does
        // not block later keyword requests.
        if (request.getRequestOption().getHusky() == ApartmentAPI.destinationSuggest) {
            isSearching = false;
        }
        // When handleIsError reports an error, neither branch below runs.
        boolean isHandlerError = handleIsError(request, result);
        if (!isHandlerError) {
            switch ((ApartmentAPI) request.getRequestOption().getHusky()) {
                case getCityList:
                    // The "SearchPageCityList" array is parsed into City objects, and the header
                    // is built for search mode once those hot cities exist.
                    mHotCities = JSONArray.parseArray(result.getString("SearchPageCityList"), City.class);
                    setupHeaderView(FROM_SEARCH_CITY);
                    break;
                case destinationSuggest:
                    isSearching = false;
                    if (result != null) {
                        onSearchFinish(result);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_head_back:
                // The suggestion popup is closed before leaving the screen.
                if (mSearchSuggestWindow != null && mSearchSuggestWindow.isShowing()) {
                    mSearchSuggestWindow.dismiss();
                }
                back();
                break;
            case R.id.apartment_search_input_keyword_clear_iv:
                // Clearing the text also runs afterTextChanged, which hides the clear icon.
                mSearchInputEt.setText("");
                if (mSearchSuggestWindow != null && mSearchSuggestWindow.isShowing()) {
                    mSearchSuggestWindow.dismiss();
                }
                break;
            case R.id.tv_cityselect_city_name:
                // The early return also skips super.onClick for this click.
                if (TextUtils.isEmpty(addressCityName) || TextUtils.isEmpty(addressCityId)) {
                    return;
                }
                if (fromWhere == FROM_SEARCH_CITY) {
                    // Only the parent city fields are set and the region fields stay empty, so the
                    // list screen searches the whole city.
                    RegionResult region = new RegionResult();
                    region.parentId = addressCityId;
                    region.parentNameCn = addressCityName;
                    region.composedName = addressCityName;
                    goApartmentListActivity(region);
                } else if (fromWhere == FROM_PUBLISH_HOUSE_LOCATION) {
                    // In publish mode the located city is handed back to the caller instead of
                    // opening a search.
                    City city = new City();
                    city.setCityId(addressCityId);
                    city.setCityName(addressCityName);
                    back2PublishLocation(city);
                }
                break;
            case R.id.tv_cityselect_address:
                // Starts a search around the device coordinates rather than by city.
                goApartmentListActivity(true);
                break;
        }
        // Ids not handled above still reach the base class handler.
        super.onClick(v);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes mSearchHistorys, the list given to the history adapter.
        goApartmentListActivity(mSearchHistorys.get(position));
    }

    /**
     * The list view and the popup are kept from the first call. Later calls only set a new adapter
     * on that list view, then update the popup or show it again.
     */
    @SuppressLint("InflateParams")
    private void onSearchFinish(JSONObject jo) {
        View view = LayoutInflater.from(this).inflate(R.layout.city_select_dropdown_list, null);
        if (mSuggestListView == null) {
            mSuggestListView = (ListView) view.findViewById(R.id.search_dropdown_list);
        }
        mSuggestDatas = initSuggestDatas(jo);
        PowerAdapter<RegionResult> adapter = new PowerAdapter<RegionResult>(this, R.layout.item_city_select,
                mSuggestDatas) {

            @Override
            protected void convert(BaseViewHolder holder, final RegionResult item) {
                // Tapping a suggestion saves it to history, closes the popup and puts its name in
                // the input. It then reloads the history adapter from preferences and opens the
                // list screen.
                holder.setText(R.id.cityselect_item_name, item.composedName);
                holder.setOnClickListener(R.id.cityselect_item_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrefUtils.saveSearchHistories(ApartmentCitySelectActivity2.this, item);
                        if (mSearchSuggestWindow.isShowing()) {
                            mSearchSuggestWindow.dismiss();
                        }
                        mSearchInputEt.setText(item.composedName);
                        mSearchHistorysAdapter.replaceAll(getSearchHistorisFromSP());
                        goApartmentListActivity(item);
                    }
                });
            }
        };
        mSuggestListView.setAdapter(adapter);
        if (mSearchSuggestWindow == null) {
            mSearchSuggestWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mSearchSuggestWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
                    android.R.color.white)));
            // On ACTION_DOWN the touch is passed to the list view and the popup is set to need the
            // input method again. Returning false lets the popup's normal touch handling continue.
            mSearchSuggestWindow.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mSuggestListView.onTouchEvent(event);
                        mSearchSuggestWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                        mSearchSuggestWindow.update();
                    }

                    return false;
                }
            });
            // A background drawable is set above, which together with outside touchable lets a
            // touch outside the popup dismiss it.
            mSearchSuggestWindow.setOutsideTouchable(true);
            // The popup spans the full width and is only as tall as its content.
            mSearchSuggestWindow.setWindowLayoutMode(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            mSearchSuggestWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mSearchSuggestWindow.showAsDropDown(mSearchInputEt, DROPDOWN_OFFX, DROPDOWN_OFFY);
        }
        // A visible popup just updates to show the new rows. A dismissed one is shown again under
        // the keyword input.
        if (mSearchSuggestWindow.isShowing()) {
            mSearchSuggestWindow.update();
        } else {
            mSearchSuggestWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mSearchSuggestWindow.showAsDropDown(mSearchInputEt, DROPDOWN_OFFX, DROPDOWN_OFFY);
        }
    }

    /**
     * A response without "RegionResponseData" yields an empty list, so the popup shows no rows.
     */
    private List<RegionResult> initSuggestDatas(JSONObject jo) {
        List<RegionResult> datas = new ArrayList<RegionResult>();
        if (jo.containsKey("RegionResponseData")) {
            datas = JSONArray.parseArray(jo.getString("RegionResponseData"), RegionResult.class);
        }
        return datas;
    }

    /**
     * The position indexes mHotCities, the same list given to the tag cloud.
     */
    @Override
    public void onTagClick(int position) {
        if (fromWhere == FROM_SEARCH_CITY) {
            City city = mHotCities.get(position);
            RegionResult region = new RegionResult();
            region.parentId = city.getCityId();
            region.parentNameCn = city.getCityName();
            region.composedName = city.getCityName();
            // A hot-city choice is saved to history like a suggestion, and the history list is
            // refreshed before the list screen opens.
            PrefUtils.saveSearchHistories(this, region);
            mSearchHistorysAdapter.replaceAll(getSearchHistorisFromSP());
            goApartmentListActivity(region);
        } else if (fromWhere == FROM_PUBLISH_HOUSE_LOCATION) {
            back2PublishLocation(mHotCities.get(position));
        }
    }

    /**
     * The city name and id are saved as the last position, then the region fields are passed as
     * the search area. For whole-city entries those region fields are empty.
     */
    private void goApartmentListActivity(RegionResult item) {
        HistoryLocation historyLocation = new HistoryLocation();
        historyLocation.cityName = item.parentNameCn;
        historyLocation.cityId = item.parentId;
        PrefUtils.setLastPosition(this, JSON.toJSONString(historyLocation));
        ApartmentSearchParam param = new ApartmentSearchParam();
        param.CityID = item.parentId;
        param.CityName = item.parentNameCn;
        param.AreaType = item.regionType;
        param.AreaId = item.regjionId;
        param.AreaName = item.regionNameCn;
        Intent intent = new Intent(ApartmentCitySelectActivity2.this, ApartmentListActivity.class);
        intent.putExtra("ApartmentSearchParam", param);
        // The list screen is started for a result so that its OK result can close this screen too.
        startActivityForResult(intent, REQUEST_CODE_GO_LIST);
    }

    /**
     * Only true has any effect. If the location manager has no coordinates, nothing is saved and
     * nothing opens.
     */
    private void goApartmentListActivity(boolean isPosition) {
        if (isPosition) {
            LatLng loc = BDLocationManager.getInstance().getLocation();
            if (loc != null) {
                HistoryLocation historyLocation = new HistoryLocation();
                historyLocation.cityName = addressCityName;
                historyLocation.cityId = addressCityId;
                // Unlike a city choice, the saved last position also carries the address text, the
                // position flag and the coordinates.
                historyLocation.address = currentAddress.getText().toString();
                historyLocation.isPosition = true;
                historyLocation.latitude = loc.latitude;
                historyLocation.longitude = loc.longitude;
                PrefUtils.setLastPosition(this, JSON.toJSONString(historyLocation));

                ApartmentSearchParam param = new ApartmentSearchParam();
                param.IsPosition = true;
                param.Latitude = loc.latitude;
                param.Longitude = loc.longitude;
                param.CityID = addressCityId;
                param.CityName = addressCityName;
                Intent intent = new Intent(ApartmentCitySelectActivity2.this, ApartmentListActivity.class);
                intent.putExtra("ApartmentSearchParam", param);
                startActivityForResult(intent, REQUEST_CODE_GO_LIST);
            }
        }
    }

    /**
     * The caller reads the city back from the "keyCityName" and "keyCityId" extras with RESULT_OK.
     */
    private void back2PublishLocation(City city) {
        Intent intent = new Intent();
        intent.putExtra("keyCityName", city.getCityName());
        intent.putExtra("keyCityId", city.getCityId());
        setResult(Activity.RESULT_OK, intent);
        back();
    }

    /**
     * Returns null, not an empty list, when preferences hold no history string.
     */
    private List<RegionResult> getSearchHistorisFromSP() {
        List<RegionResult> results = null;
        String histories = PrefUtils.getSearchHistories(this);
        if (!TextUtils.isEmpty(histories)) {
            results = JSONArray.parseArray(histories, RegionResult.class);
        }
        return results;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the list screen passes OK up and finishes. Any other result
        // leaves this screen open.
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_GO_LIST){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /********************** TEXTWATCHER ***********************/

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The clear icon hides when the text is blank and shows only while the input has focus. A
     * blank keyword closes the popup and sends nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString();
        keyword = keyword.trim();
        if ((s == null || s.length() == 0) || "".equals(s.toString().trim())) {
            mClearSearchInputIv.setVisibility(View.GONE);
        } else if (mSearchInputEt.hasFocus()) {
            mClearSearchInputIv.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(keyword)) {
            if (mSearchSuggestWindow != null
                    && mSearchSuggestWindow.isShowing()) {
                mSearchSuggestWindow.dismiss();
            }
            return;
        }

        DestinationSuggestReq req = new DestinationSuggestReq();
        req.Search = keyword;
        // Requests do not overlap. If "a" is sent and "ab" is typed before its reply, no request
        // goes out for "ab"; the popup then shows the results for "a".
        if (!isSearching) {
            requestHttp(req, ApartmentAPI.destinationSuggest, StringResponse.class);
            isSearching = true;
        }
    }

    /********************** TEXTWATCHER ***********************/

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns false for every action, so the editor's default handling always proceeds.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
        } else {
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the suggestion popup and calls back(), and the event is still passed
        // to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mSearchSuggestWindow != null && mSearchSuggestWindow.isShowing()) {
                mSearchSuggestWindow.dismiss();
            }
            back();
        }
        return super.onKeyDown(keyCode, event);
    }
}
