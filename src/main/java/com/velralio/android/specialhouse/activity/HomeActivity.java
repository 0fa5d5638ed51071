/*
 * Runs the home screen: an ad banner sits as a header above two pull-to-refresh lists, one of
 * suggested houses for the current city and one of hot cities that replaces it when the server
 * reports fewer than three houses or the first page fails. initContentView finds the views, builds
 * both adapters and then requests ads, reads the saved city and requests the first house page, and
 * syncs the account. Every network reply comes back through onTaskPost, onTaskError or
 * onTaskCancel, which branch on the ApartmentAPI value carried by the request. Paging state in
 * currentPageIndex is shared by refresh, load-more and those callbacks and is rolled back when a
 * later page fails. A background thread advances the banner every few seconds, gated by isPause
 * and isStop, which the lifecycle methods set.
 */
package com.velralio.android.specialhouse.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.AdImageInfo;
import com.velralio.android.specialhouse.entity.ApartmentSearchParam;
import com.velralio.android.specialhouse.entity.City;
import com.velralio.android.specialhouse.entity.HistoryLocation;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.specialhouse.request.GetAdRequest;
import com.velralio.android.specialhouse.request.GetSuggestHouseListReq;
import com.velralio.android.specialhouse.ui.FlexibleListView;
import com.velralio.android.specialhouse.ui.MsgImageView;
import com.velralio.android.specialhouse.ui.PopDialog;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.FileUtils;
import com.velralio.android.specialhouse.utils.ImageLoaderUtils;
import com.velralio.android.specialhouse.utils.ImageTypeUtil;
import com.velralio.android.specialhouse.utils.MessageUtils;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.android.specialhouse.utils.ToastUtils;
import com.velralio.android.specialhouse.utils.Utils;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.utils.BDLocationManager;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class is parameterised with IResponse so the network callbacks receive responses; every
 * request here asks for StringResponse, which onTaskPost casts back to.
 */
public class HomeActivity extends BaseVolleyActivity<IResponse<?>> implements OnItemClickListener, OnClickListener, OnTouchListener
{
    private static final String TAG = "HomeActivity";

    /**
     * Sent as pageSize on every suggest-house request; load-more decides whether to continue from
     * totalHouseCount, not from this size.
     */
    private static final int DEFAULT_PAGE_SIZE = 20;

    private static final int START_PAGE_INDEX = 0;

    /**
     * Threshold on the server's HouseCount: below it, onTaskPost shows the hot-city list instead
     * of the house list.
     */
    private static final int MIN_HOUSE_COUNT = 3;

    /**
     * Fallback city written to preferences together with CITY_ID_BEIJING when no saved city name
     * exists.
     */
    private static final String CITY_NAME_BEIJING = "北京市";

    private static final String CITY_ID_BEIJING = "20202";

    /**
     * Static so other code can ask without an instance; true between onResume and onPause.
     */
    public static boolean isForground = false;

    private static final String PAGE_NAME = "youfangHomePage";

    private FlexibleListView lvHome;

    private FlexibleListView lvHomeCity;

    private PowerAdapter<HouseItemList> mHomeListAdapter;

    private GetSuggestHouseListReq getSuggestHouseListReq;

    /**
     * The house adapter is built over this list; onTaskPost later reassigns the field to each
     * parsed page and hands it to addAll or replaceAll, so the adapter's contents, not this field,
     * are what load-more counts.
     */
    private List<HouseItemList> mHomeListEntities = new ArrayList<>();

    private ViewPager viewPager;

    private List<AdImageInfo> mAdsDataAdImageInfos;

    /**
     * Server's HouseCount from the last successful house response, 0 when the key is absent.
     */
    private int totalHouseCount = 0;

    /**
     * Page of the last house request: reset to 0 on refresh, incremented before load-more,
     * decremented when a later page fails so the next load-more asks for the same page again.
     */
    private int currentPageIndex = START_PAGE_INDEX;

    private LinearLayout llDotGroup;

    private TextView tvSearch, tvCityName;

    /**
     * Request code for the city picker; onActivityResult reloads the list only for this code with
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_TO_CITY_SELECT = 1213;

    private MsgImageView ivMsg;

    private ImageView ivGo;

    private LinearLayout llHeaderBg;

    private GestureDetector mGestureDetector;

    /**
     * Parsed from the hot-city file; row n shows image n of hotCityImgIds and opens city n when
     * clicked.
     */
    List<City> hotCities = null;

    /**
     * Shows the default user photo when a landlord photo URL is empty.
     */
    DisplayImageOptions userPhotoOptions;

    private void getHouseList() {
        // The saved position is stored as JSON; with nothing saved an empty HistoryLocation is
        // used so the field reads below and in onClick have an object to read.
        String locationInfo = PrefUtils.getLastPosition(HomeActivity.this);
        if (!TextUtils.isEmpty(locationInfo)) {
            historyLocation = JSON.parseObject(locationInfo, HistoryLocation.class);
        } else {
            historyLocation = new HistoryLocation();
        }

        String oldCityName = historyLocation.cityName;

        Log.d(TAG, "getHouselist old city name " + oldCityName);

        // Resolves the id from the saved name; for an empty name this result is replaced by the
        // default id below.
        String oldCityId = Utils.retriveCityIdByCityName(this, oldCityName);

        // No saved city: the default pair is persisted so later reads of the last position find a
        // city, and the label and request use it.
        if (TextUtils.isEmpty(oldCityName)) {
            HistoryLocation toSave = new HistoryLocation();
            toSave.cityName = CITY_NAME_BEIJING;
            toSave.cityId = CITY_ID_BEIJING;
            PrefUtils.setLastPosition(HomeActivity.this, JSON.toJSONString(toSave));
            tvCityName.setText(CITY_NAME_BEIJING);
            oldCityId = CITY_ID_BEIJING;
        } else {
            tvCityName.setText(oldCityName);
        }

        // 精确到地址
        if(!TextUtils.isEmpty(historyLocation.address)){
            // A stored address is more precise than the city, so it overrides the city name on the
            // label.
            tvCityName.setText(historyLocation.address);
        }

        // Kept so the pull-to-refresh and load-more listeners query the same city.
        this.cityId = oldCityId;
        // get house list
        requestSuggestHouseList(true, oldCityId);

    }

    /**
     * The tag type picks ad images sized for this screen; the reply is handled under getADInfoList
     * in onTaskPost.
     */
    private void requestAdsData() {
        GetAdRequest getAdRequest = new GetAdRequest();
        getAdRequest.tagType = ImageTypeUtil.getImageSizeType(this);
        requestHttp(getAdRequest, ApartmentAPI.getADInfoList, StringResponse.class);
    }

    /**
     * The request object is created once in initContentView and reused, so each call overwrites
     * city, page and size. Example: refresh sets page 0; a load-more then asks for page 1; if that
     * fails, the failure callbacks set it back to 0.
     */
    private void requestSuggestHouseList(boolean isRefresh, String cityId) {
        if (isRefresh) {
            currentPageIndex = 0;
        }
        else {
            currentPageIndex++;
        }
        getSuggestHouseListReq.cityId = cityId;
        getSuggestHouseListReq.pageIndex = currentPageIndex;
        getSuggestHouseListReq.pageSize = DEFAULT_PAGE_SIZE;
        if (Account.getInstance().isLogin())
            getSuggestHouseListReq.userId = Account.getInstance().getUserId();
        requestHttp(getSuggestHouseListReq, ApartmentAPI.getSuggestHouseList, StringResponse.class, isRefresh);
    }

    private View lvHeaderView;

    private Thread scrollThread;

    private int[] hotCityImgIds;

    /**
     * Reads the resource ids of the hot_city_imgs typed array into an int array, using 0 for
     * entries that are not resources, and recycles the TypedArray afterwards as the framework
     * requires.
     */
    private void getHotCityImgIds() {
        TypedArray ar = getResources().obtainTypedArray(R.array.hot_city_imgs);
        int len = ar.length();
        hotCityImgIds = new int[len];
        for (int i = 0; i < len; i++) {
            hotCityImgIds[i] = ar.getResourceId(i, 0);
        }
        ar.recycle();
    }

    /**
     * File name passed to FileUtils.getCitiesData; its JSON must hold a HotCityList array.
     */
    private static final String HOT_CITY_FILE_NAME = "hot_cities.txt";

    /**
     * Holds decoded hot-city bitmaps keyed by resource id as a string, limited to 2 MB and
     * evicting least recently used entries.
     */
    LRULimitedMemoryCache bitmapMemoryCache;

    /**
     * setListener dereferences lvHome, lvHomeCity and tvSearch, which only initContentView
     * assigns, so that must have run by the time super.onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventReportTools.sendPageOpenEvent(PAGE_NAME);
        initData();
        setListener();

    }

    /**
     * Set by getBDLocation so the switch-city check runs only on the first successful house list.
     */
    private boolean isGetedLocation = false;

    /**
     * Compares the located city with the saved last position; if either contains the other nothing
     * is shown, otherwise, when an id can be resolved, the located city is kept and the switch
     * dialog offered. Example: located "北京市" and a saved value containing "北京市" makes
     * lastCityName.contains(cityName) true, so it returns.
     */
    private void getBDLocation() {
        isGetedLocation = true;
        String lastCityName = PrefUtils.getLastPosition(this);
        Log.d(TAG, "last city name : " + lastCityName);

        if (BDLocationManager.getInstance().isLocateSuccess()) {
            String cityName = BDLocationManager.getInstance().getCityName();
            if (!TextUtils.isEmpty(cityName)) {
                Log.d(TAG, "current city name : " + cityName);
                // 如果一样就不提示了
                if (cityName.contains(lastCityName) || lastCityName.contains(cityName)
                        || cityName.equals(lastCityName)) {
                    return;
                }

                String cityId = Utils.retriveCityIdByCityName(this, cityName);
                if (!TextUtils.isEmpty(cityId)) {
                    // windowlistener reads these two fields when the user accepts the switch.
                    this.locatedCityId = cityId;
                    this.cityName = cityName;
                    try {
                        // Any exception from showing the dialog is printed and ignored, so the
                        // home screen carries on without the prompt.
                        isSwitchCityDialog.show();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    private void initData() {
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private void setListener() {
        lvHome.setOnItemClickListener(this);
        lvHomeCity.setOnItemClickListener(this);
        tvSearch.setOnClickListener(this);
    }

    /**
     * Builds the house adapter and wires pull-to-refresh and load-more; lvHeaderView must already
     * be inflated because it is added as the list header here.
     */
    private void setupListView() {
        mHomeListAdapter = new PowerAdapter<HouseItemList>(this, R.layout.item_home_list, mHomeListEntities) {

            @Override
            protected void convert(BaseViewHolder holder, HouseItemList item) {
                setupApartmentTextInfo(holder, item);
                // The landlord photo is set through the holder, then displayed again through
                // ImageLoader with userPhotoOptions so an empty URL shows the default photo.
                holder.setImageUrl(R.id.iv_landlord_pic_url, item.LandlordPicUrl, R.drawable.default_user_photo);
                ImageLoader.getInstance().displayImage(item.LandlordPicUrl, (ImageView) holder.getView(R.id.iv_landlord_pic_url), userPhotoOptions);
                holder.setImageUrl(R.id.iv_apartment_image, item.RoomPicUrl);
                // The collection icon in the shared row layout is always hidden on this screen.
                holder.setVisible(R.id.iv_collection, false);
            }
        };

        lvHome.addHeaderView(lvHeaderView);
        lvHome.setAdapter(mHomeListAdapter);

        lvHome.setOnRefreshListener(new SuperListView.OnPullDownRefreshListener() {

            @Override
            public void onRefresh() {
                // Refresh reloads the first house page, the banner ads and the unread message
                // count together.
                requestSuggestHouseList(true, cityId);
                requestAdsData();
                MessageUtils.getInstance(HomeActivity.this).getUnreadMessageCount();
            }
        });
        lvHome.setOnLoadMoreListener(new SuperListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Stops once the adapter holds all houses the server reported. Example: total 45
                // with 40 shown requests the next page; total 40 with 40 shown ends loading and
                // shows the "no more apartments" toast.
                if (totalHouseCount <= mHomeListAdapter.getCount()) {
                    lvHome.onLoadMoreComplete();
                    ToastUtils.show(HomeActivity.this, "没有更多公寓了", Toast.LENGTH_SHORT);
                }
                else {
                    requestSuggestHouseList(false, cityId);
                }
            }
        });
    }

    /**
     * Builds the hot-city list from a local file; if the file cannot be parsed it returns before
     * the adapter and listeners are attached.
     */
    private void setupHotCityList() {
        getHotCityImgIds();

        String data = FileUtils.getCitiesData(this, HOT_CITY_FILE_NAME);
        com.alibaba.fastjson.JSONObject jasonObject = null;
        try {
            jasonObject = JSONObject.parseObject(data);
            hotCities = JSONArray.parseArray(jasonObject.getString("HotCityList"), City.class);
        }
        catch (Exception e) {
            e.printStackTrace();
            return;
        }

        PowerAdapter<City> mHotCityAdapter = new PowerAdapter<City>(this, R.layout.item_home_hot_city, hotCities) {

            @Override
            protected void convert(BaseViewHolder holder, City item) {
                // The image is chosen by row position, so hot_city_imgs needs at least as many
                // entries as the hot-city list.
                int resId = hotCityImgIds[holder.getPosition()];
                String key = String.valueOf(resId);
                // Each resource is decoded once and then served from the cache until it is
                // evicted.
                Bitmap b = bitmapMemoryCache.get(key);
                if (b == null) {
                    b = decodeResId(resId);
                    bitmapMemoryCache.put(key, b);
                }
                holder.setImageBitmap(R.id.hot_city_photo, b);
            }
        };

        // init list
        lvHomeCity.addHeaderView(lvHeaderView);
        lvHomeCity.setAdapter(mHotCityAdapter);

        lvHomeCity.setOnRefreshListener(new SuperListView.OnPullDownRefreshListener() {

            @Override
            public void onRefresh() {
                // Refreshing the hot-city list also reloads houses, ads and message count, since a
                // new house result may switch back to the house list.
                requestSuggestHouseList(true, cityId);
                requestAdsData();
                MessageUtils.getInstance(HomeActivity.this).getUnreadMessageCount();
            }
        });
        lvHomeCity.setOnLoadMoreListener(new SuperListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The hot-city list has no further pages, so load-more only ends the spinner.
                lvHomeCity.onLoadMoreComplete();
            }
        });
    }

    /**
     * Fills a house row: name, a price with enlarged coloured digits, the confirmed badge, an area
     * name and the rental type.
     */
    private void setupApartmentTextInfo(BaseViewHolder holder, HouseItemList item) {
        holder.setText(R.id.tv_apartment_name, item.HouseName);
        int price = StringUtils.formatPrice(item.DiscountPrice);
        // Example: price 299 gives "￥299/晚", length 6, so the spans below cover indices 1 to 4,
        // the digits "299", and leave the currency sign and "/晚" at normal size and colour.
        SpannableString priceSpan = new SpannableString("￥" + price + "/晚");

        // 设置字号
        int priceTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22,
                getResources().getDisplayMetrics());
        priceSpan.setSpan(new AbsoluteSizeSpan(priceTextSize, false), 1, priceSpan.length() - 2,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priceSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_yellow)), 1,
                priceSpan.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_daily_price, priceSpan);
        holder.setVisible(R.id.iv_isconfirm, item.IsConfirm);
        // The business area is preferred; the district name is used when it is empty.
        holder.setText(R.id.tv_address, (TextUtils.isEmpty(item.BusinessAreaName) != true) ? item.BusinessAreaName
                : item.DistrictName);
        // 0 shows the room-and-lobby text, 1 a single room, 2 a bed; any other value leaves the
        // text view unchanged.
        switch (item.RentalType) {
            case 0: {
                holder.setText(R.id.tv_rental_type, item.RoomAndLobby);
            }
                break;
            case 1: {
                holder.setText(R.id.tv_rental_type, "单间");
            }
                break;
            case 2: {
                holder.setText(R.id.tv_rental_type, "床位");
            }
                break;
        }
    }

    /**
     * Located city name awaiting the user's answer in the switch dialog.
     */
    private String cityName;

    /**
     * City used by every house-list request from this screen.
     */
    private String cityId;

    /**
     * Located city id awaiting confirmation; copied into cityId only if the user accepts.
     */
    private String locatedCityId;

    /**
     * Parses the string reply as JSON, lets the base class judge server errors, then ends the
     * house-list spinners and handles success or failure per API; a reply that is not valid JSON
     * is dropped here.
     */
    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        super.onTaskPost(request, t);

        JSONObject result;
        try {
            // The cast holds because every request here asks for StringResponse.class.
            result = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
        }
        catch (JSONException e) {
            return;
        }

        boolean isHandlerError = handleIsError(request, result);

        ApartmentAPI husky = (ApartmentAPI) request.getRequestOption().getHusky();

        // Spinners are ended before branching so both the success and the error path release them.
        if (husky == ApartmentAPI.getSuggestHouseList) {
            lvHome.onLoadMoreComplete();
            lvHome.onRefreshComplete();
            lvHomeCity.onRefreshComplete();
        }

        if (!isHandlerError) {
            switch (husky) {
                case getSuggestHouseList:

                    // The first successful house list is the point at which the located city is
                    // compared with the saved one.
                    if (!isGetedLocation) {
                        getBDLocation();
                    }

                    totalHouseCount = result.containsKey("HouseCount") ? result.getIntValue("HouseCount") : 0;

                    mHomeListEntities = JSONArray.parseArray(result.getString("HouseItemList"), HouseItemList.class);
                    // Example: HouseCount 2 shows the hot-city list and hides the house list
                    // without touching the house adapter.
                    if (totalHouseCount < MIN_HOUSE_COUNT) {

                        lvHomeCity.setVisibility(View.VISIBLE);
                        lvHome.setVisibility(View.GONE);
                    }
                    else {
                        lvHome.setVisibility(View.VISIBLE);
                        lvHomeCity.setVisibility(View.GONE);

                        if (mHomeListEntities != null && mHomeListEntities.size() > 0) {
                            // Page 0 replaces the list (refresh or new city); later pages append.
                            if (currentPageIndex > START_PAGE_INDEX) {
                                mHomeListAdapter.addAll(mHomeListEntities);
                            }
                            else {
                                mHomeListAdapter.replaceAll(mHomeListEntities);
                            }
                        }
                    }
                    break;
                case getADInfoList:
                    List<AdImageInfo> ads = JSONArray.parseArray(result.getString("AdImageInfo"), AdImageInfo.class);
                    // An empty or missing ad list keeps the current banner instead of clearing it.
                    if (ads != null && ads.size() > 0) {
                        mAdsDataAdImageInfos = ads;
                        initBannerView();
                    }
                    break;
            }
        }
        else {
            switch (husky) {
                case getSuggestHouseList:
                    // A failed later page rolls back the index; a failed first page shows the
                    // hot-city list instead.
                    if (currentPageIndex > START_PAGE_INDEX) {
                        currentPageIndex--;
                    }
                    else {
                        lvHomeCity.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError ex) {
        super.onTaskError(request, ex);
        ApartmentAPI husky = (ApartmentAPI) request.getRequestOption().getHusky();

        switch (husky) {
            case getSuggestHouseList:
                lvHome.onLoadMoreComplete();
                lvHome.onRefreshComplete();
                lvHomeCity.onRefreshComplete();
                if (currentPageIndex > START_PAGE_INDEX) {
                    currentPageIndex--;
                } else {
                    lvHomeCity.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onTaskCancel(ElongRequest request) {
        super.onTaskCancel(request);
        ApartmentAPI husky = (ApartmentAPI) request.getRequestOption().getHusky();

        switch (husky) {
            case getSuggestHouseList:
                lvHome.onLoadMoreComplete();
                lvHome.onRefreshComplete();
                if (currentPageIndex > START_PAGE_INDEX) {
                    currentPageIndex--;
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists report here; the parent of the clicked row tells which one.
        if (view.getParent() == lvHome) {
            // Positions 0 and 1 are not data rows in these lists, so the first item is position 2.
            // Example: position 2 opens adapter item 0.
            if (position > 1) {
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "suggestHouse");
                Intent intent = new Intent(this, ApartmentDetailsActivity.class);
                HouseInfoRequestParam param = new HouseInfoRequestParam();
                param.houseId = mHomeListAdapter.getItem(position - 2).HouseId;
                intent.putExtra("ApartmentInfoRequestParam", param);
                startActivity(intent);
            }
        } else {
            // 点击热门城市
            if (position > 1) {
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "suggestCity");
                goApartmentListActivity(hotCities.get(position - 2));
            }
        }
    }

    /**
     * Opens the apartment list for the tapped hot city by its id and name.
     */
    private void goApartmentListActivity(City item) {
        ApartmentSearchParam param = new ApartmentSearchParam();
        param.CityID = item.getCityId();
        param.CityName = item.getCityName();
        Intent intent = new Intent(this, ApartmentListActivity.class);
        intent.putExtra("ApartmentSearchParam", param);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForground = true;

        // isPause only matters once the banner thread exists; it pauses auto-scroll while the
        // screen is not in the foreground.
        if (scrollThread != null)
            isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForground = false;

        if (scrollThread != null)
            isPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isStop ends the scroll loop, which checks the flag between sleeps, so the thread leaves
        // after its current sleep.
        if (scrollThread != null) {
            isStop = true;
            scrollThread.interrupt();
        }
    }

    private PopDialog isSwitchCityDialog;

    /**
     * Builds the screen in order: views and the list header first, then the image options, cache
     * and dialog the adapters and callbacks use, then both lists, and only then the requests whose
     * replies touch them.
     */
    @Override
    protected void initContentView() {
        setContentView(R.layout.act_home);
        Account.init(this);
        // Created before getHouseList, which fills and sends this reused request object.
        getSuggestHouseListReq = new GetSuggestHouseListReq();
        lvHome = (FlexibleListView) findViewById(R.id.lv_home);
        lvHomeCity = (FlexibleListView) findViewById(R.id.lv_home_city);
        lvHeaderView = View.inflate(this, R.layout.item_home_list_head, null);
        viewPager = (ViewPager) lvHeaderView.findViewById(R.id.ads_viewpager);
        llDotGroup = (LinearLayout) lvHeaderView.findViewById(R.id.ll_dot_group);
        tvSearch = (TextView) findViewById(R.id.tv_home_search);
        ivMsg = (MsgImageView) findViewById(R.id.common_message);
        ivMsg.setOnClickListener(this);
        ivGo = (ImageView) findViewById(R.id.iv_go_search);
        ivGo.setOnClickListener(this);
        // Same view id as tvSearch, so the city label is also the text the go-search button reads.
        tvCityName = (TextView) findViewById(R.id.tv_home_search);
        llHeaderBg = (LinearLayout) findViewById(R.id.ll_home_header);

        // 初始化透明度为0
        ViewPropertyAnimator.animate(llHeaderBg).alpha(0).setDuration(100).start();

        // Drives the header fade in MyGestureListener from touches on either list.
        mGestureDetector = new GestureDetector(this, new MyGestureListener());

        lvHome.setOnTouchListener(this);
        lvHomeCity.setOnTouchListener(this);

        userPhotoOptions = new DisplayImageOptions.Builder().
                showImageForEmptyUri(getResources().getDrawable(R.drawable.default_user_photo)).
                build();

        // 2 * 1024 * 1024 = 2,097,152 bytes for decoded hot-city images.
        bitmapMemoryCache = new LRULimitedMemoryCache(2 * 1024 * 1024);

        List<String> items = new ArrayList<String>();
        items.add("是");
        items.add("否");

        // Index 0 is "是" (yes) and index 1 "否" (no); windowlistener acts only on index 0.
        isSwitchCityDialog = new PopDialog(this, items, windowlistener);
        isSwitchCityDialog.setTitleText("是否切换城市");

        setupListView();
        setupHotCityList();
        requestAdsData();
        getHouseList();
        login2YouFang();
        bindingPushService();
        Utils.clearActivityExpectTop();
    }

    /**
     * Accepting the switch makes the located city current, saves it as the last position, reloads
     * the first page and updates the label; declining only closes the dialog.
     */
    private OnItemClickListener windowlistener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            isSwitchCityDialog.dismiss();
            if (position == 0) {
                cityId = locatedCityId;
                HistoryLocation toSave = new HistoryLocation();
                toSave.cityName = cityName;
                toSave.cityId = cityId;
                PrefUtils.setLastPosition(HomeActivity.this, JSON.toJSONString(toSave));

                // 查询
                requestSuggestHouseList(true, cityId);
                tvCityName.setText(cityName);
            }
        }
    };

    /**
     * Polled by the scroll thread; set once in onDestroy.
     */
    private boolean isStop = false;

    /**
     * Polled by the scroll thread before each scroll; toggled by onResume and onPause.
     */
    private boolean isPause = false;

    /**
     * Endless banner: a huge count lets the user keep swiping, and each position maps to an ad by
     * modulo. Example: with 3 ads, position 7 shows ad 1.
     */
    private class BannerAdapter extends PagerAdapter {

        private ImageLoader imageLoader = ImageLoader.getInstance();

        private DisplayImageOptions mOptions = ImageLoaderUtils.getHouseImageOptions();

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Uses the image-view list size; it has the same length as the ad list because
            // initBannerView builds one view per ad.
            ImageView imageView = imageViewContainer.get(position % imageViewContainer.size());
            container.removeView(imageView);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int pos = position % mAdsDataAdImageInfos.size();
            // Each ad has a single ImageView that is removed and re-added as pages come and go.
            ImageView imageView = imageViewContainer.get(pos);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(imageView, layoutParams);

            final AdImageInfo info = mAdsDataAdImageInfos.get(pos);
            imageLoader.displayImage(info.imageUrl, imageView, mOptions);
            imageView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    EventReportTools.sendPageSpotEvent(PAGE_NAME, "banner");
                    // The click goes to Utils.handleAdvClick with the ad and its url.
                    Utils.handleAdvClick(HomeActivity.this, info, info.url);
                }
            });
            return imageView;
        }

    }

    /**
     * One ImageView per ad, rebuilt on every initBannerView call.
     */
    private List<ImageView> imageViewContainer = null;

    /**
     * Index of the dot currently enabled, so the page listener can disable it when the page
     * changes.
     */
    private int preDotPosition = 0;

    /**
     * 5000 ms between automatic banner advances.
     */
    private long scrollTimeOffset = 5 * 1000;

    /**
     * Rebuilds image views and indicator dots for the current ads, installs a fresh adapter and
     * page listener, highlights dot 0 and starts the auto-scroll thread.
     */
    private void initBannerView() {
        imageViewContainer = new ArrayList<>();
        llDotGroup.removeAllViews();
        // Dots are 15 by 15 pixels with a 20-pixel left margin; the selector drawable draws
        // enabled and disabled states differently.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
        params.leftMargin = 20;
        for (int i = 0; i < mAdsDataAdImageInfos.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageViewContainer.add(imageView);
            View dot = new View(this);
            dot.setBackgroundResource(R.drawable.dot_bg_selector);
            dot.setEnabled(false);
            dot.setLayoutParams(params);
            llDotGroup.addView(dot);
        }
        viewPager.setBackgroundDrawable(null);
        viewPager.setAdapter(new BannerAdapter());
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Maps the endless page position to an ad index before moving the highlight
                // between dots.
                int newPositon = position % mAdsDataAdImageInfos.size();

                llDotGroup.getChildAt(preDotPosition).setEnabled(false);
                llDotGroup.getChildAt(newPositon).setEnabled(true);

                preDotPosition = newPositon;
            }
        });
        preDotPosition = 0;
        llDotGroup.getChildAt(0).setEnabled(true);
        viewPager.setCurrentItem(0);
        // Only starts a thread when none exists; later banner rebuilds keep using the running one.
        startBannerScrollThread();
    }

    private void startBannerScrollThread() {
        if (scrollThread == null) {
            scrollThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    while (!isStop) {
                        // Sleeps off the main thread, then moves the pager on the UI thread
                        // because Android views may only be changed there.
                        SystemClock.sleep(scrollTimeOffset);
                        if (!isPause) {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // Advances one page with smooth scrolling; the endless count
                                    // keeps the next index valid.
                                    int newindex = viewPager.getCurrentItem() + 1;
                                    viewPager.setCurrentItem(newindex, true);

                                }
                            });
                        }
                    }
                }
            });
            scrollThread.start();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_home_search:
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "searchCity");
                Intent intent = new Intent(this, ApartmentCitySelectActivity2.class);
                startActivityForResult(intent, REQUEST_CODE_TO_CITY_SELECT);
                break;
            case R.id.iv_go_search:

                // 获取此时的输入
                String cityName = tvSearch.getText().toString();

                if (!TextUtils.isEmpty(cityName)) {
                    if (historyLocation.isPosition) {
                        gotoApartmentList(cityName, true);
                    }
                    else {
                        gotoApartmentList(cityName, false);
                    }
                }
                break;

            case R.id.common_message:
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "message");
                break;

            case R.id.btn_retry:
                startActivity(new Intent(this, MyCollectionActivity.class));
                break;
        }
    }

    @Override
    public void doWhatLoginedDo() {
        PrefUtils.setIfHaveNewMessage(this, false);
        PrefUtils.setNewMessageCount(this, 0);
        startActivity(new Intent(this, MessageListActivity.class));
    }

    /**
     * Last saved position loaded by getHouseList and read by the go-search click.
     */
    private HistoryLocation historyLocation;

    /**
     * With isPosition the search uses the saved coordinates and city; otherwise the city id is
     * looked up from the given name.
     */
    private void gotoApartmentList(String cityName, boolean isPosition) {
        ApartmentSearchParam param = new ApartmentSearchParam();

        if (isPosition) {
            param.IsPosition = isPosition;
            param.Latitude = historyLocation.latitude;
            param.Longitude = historyLocation.longitude;
            param.CityName = historyLocation.cityName;
            param.CityID = historyLocation.cityId;
        }
        else {
            param.CityID = Utils.retriveCityIdByCityName(this, cityName);
            param.CityName = cityName;
        }

        Intent intent = new Intent(this, ApartmentListActivity.class);
        intent.putExtra("ApartmentSearchParam", param);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through back(), which sends pending events first; false is returned
        // for that key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getReceiverPriority() {
        return 100;
    }

    @Override
    protected boolean isHomeActivity() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TO_CITY_SELECT:
                    getHouseList();
                    break;
            }
        }

    }

    /*
    * 用艺龙账号的登录状态同步有房账号
    * */
    protected void login2YouFang() {
        // When the other account's token differs from the stored one, this account is logged out
        // and preferences cleared; if not logged in afterwards, it logs in with the card number.
        // With the other account logged out, this one is logged out too.
        if (com.velralio.myelong.usermanager.User.getInstance().isLogin()) {
            String elongToken = com.velralio.myelong.usermanager.User.getInstance().getSessionToken();
            String SpecialHouseToken = Account.getInstance().getAccessToken();
            if (!TextUtils.isEmpty(SpecialHouseToken) && !elongToken.equals(SpecialHouseToken)) {
                Account.getInstance().logout();
                PrefUtils.clear(this);
                Log.e(TAG, "token diff");
            }
            if (!Account.getInstance().isLogin()) {
                YouFangLoginManager.getInstance(this).YouFangLogin(com.velralio.myelong.usermanager.User.getInstance().getCardNo());
            }
        } else {
            Account.getInstance().logout();
            PrefUtils.clear(this);
        }
    }

    /*
    * 跟服务器端绑定推送服务
    * */
    protected void bindingPushService() {
        // Binds the push service only when logged in and not already bound according to
        // preferences.
        if (Account.getInstance().isLogin() && !PrefUtils.getIsBindingPushService(this)) {
            YouFangLoginManager.getInstance(HomeActivity.this).YouFangBindUidCid();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches on either list go to the gesture detector; its result is returned as the
        // listener's.
        return mGestureDetector != null ? mGestureDetector.onTouchEvent(event) : super.onTouchEvent(event);
    }

    /**
     * Fades the top header in on an upward fling and out on a downward one. Example: finger from y
     * 500 to y 400 is a 100-pixel upward move, so the header becomes opaque.
     */
    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            if (e1 != null && e2 != null && llHeaderBg != null) {

                // 向上滑动
                if (e1.getY() - e2.getY() > 20 && Math.abs(velocityY) > 10) {
                    ViewPropertyAnimator.animate(llHeaderBg).alpha(1).setDuration(100).start();
                }
                // 向下滑动
                else if (e2.getY() - e1.getY() > 20 && Math.abs(velocityY) > 10) {
                    ViewPropertyAnimator.animate(llHeaderBg).alpha(0).setDuration(100).start();
                }
            }
            // Returning false leaves the fling to the list so it still scrolls.
            return false;
        }

    }

    private Bitmap decodeResId(int resId) {
        // Decodes at full resource size; setupHotCityList caches the result.
        return BitmapFactory.decodeResource(getResources(), resId);
    }

    @Override
    public void back() {
        // Sends queued report events immediately before leaving.
        EventReportTools.sendEventImmediately();
         super.back();
    }
}
