/*
 * Runs the apartment home screen: a paged house list that refreshes on pull-down, with an ad
 * banner and a filter/area/date header above it. All search state lives in one SearchListParam.
 * The city, keyword, date, area and filter screens are started for a result, and onActivityResult
 * writes each choice back into that param, resets mCurrentPageIndex to 0 and calls
 * requestHouseData. Every network reply returns through onTaskPost or onTaskError, which branch on
 * the request's ApartmentAPI value to fill the list, replace the banner or flip a favourite flag.
 * The banner auto-advances from a background thread that posts page changes to the UI thread and
 * is steered by the shared isPause and isStop flags, which lifecycle and pager-drag callbacks set.
 */
package com.velralio.android.specialhouse.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.IConfig;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.adapter.BannerAdapter;
import com.velralio.android.specialhouse.adapter.NewHomeListAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.AdImageInfo;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.entity.ApartmentSearchChildDataInfo;
import com.velralio.android.specialhouse.entity.ApartmentSearchDataInfo;
import com.velralio.android.specialhouse.entity.ApartmentSelectChildInfo;
import com.velralio.android.specialhouse.entity.City;
import com.velralio.android.specialhouse.entity.FilterCondition;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.specialhouse.entity.LocationListItem;
import com.velralio.android.specialhouse.entity.SearchListCitySearch;
import com.velralio.android.specialhouse.entity.SearchListParam;
import com.velralio.android.specialhouse.entity.response.SearchListResponse;
import com.velralio.android.specialhouse.entity.response.SuggestListItem;
import com.velralio.android.specialhouse.interfaces.IValueSelectorListener;
import com.velralio.android.specialhouse.payment.PaymentHelper;
import com.velralio.android.specialhouse.request.CollectionReq;
import com.velralio.android.specialhouse.request.GetAdRequest;
import com.velralio.android.specialhouse.ui.FlexibleListView;
import com.velralio.android.specialhouse.ui.PopDialog;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.ImageTypeUtil;
import com.velralio.android.specialhouse.utils.MessageUtils;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.ToastUtils;
import com.velralio.android.specialhouse.utils.Utils;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.infrastructure.entity.Group;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Typed on IResponse<?> so that onTaskPost and onTaskError receive every reply. The activity is
 * its own click, list-item and value-selector listener; onValueSelected is reached from the debug
 * server picker.
 */
public class NewHomeActivity extends BaseVolleyActivity<IResponse<?>> implements View.OnClickListener, AdapterView.OnItemClickListener, IValueSelectorListener
{

    /**
     * Page index that means "first page": refreshListView replaces the list instead of appending
     * while mCurrentPageIndex is not above it, and the banner opens on this page.
     */
    private final static int START_INDEX = 0;

    /**
     * Fallback city name used by getDefaultCityInfo when there is neither a saved city nor a
     * located one; it is paired with the id below.
     */
    private static final String CITY_NAME_BEIJING = "北京市";

    private static final String CITY_ID_BEIJING = "20202";

    /**
     * Child 0 holds the list and child 1 the error view with the retry button; only searchListV
     * replies and errors switch between them.
     */
    private ViewSwitcher mViewSwitcher;

    private FlexibleListView lvHomeList;

    // header views
    private View lvHeaderViewAds;

    /**
     * Ad pager inside the first list header; it is auto-advanced by scrollThread.
     */
    private ViewPager viewPager;

    /**
     * Holds one dot per distinct ad, not per pager page; the enabled dot marks the current ad.
     */
    private LinearLayout llDotGroup;

    /**
     * Index of the dot that is currently enabled, so onPageSelected can disable it before enabling
     * the new one.
     */
    private int preDotPosition = 0;

    /**
     * Milliseconds the banner thread sleeps between advances, so the banner moves every 5 seconds
     * unless paused.
     */
    private long scrollTimeOffset = 5000l;

    /**
     * Written on the UI thread by onDestroy and read by the scroll thread's loop; once it is true,
     * the loop ends after its current sleep.
     */
    private boolean isStop = false;

    /**
     * While true, the scroll thread skips its advance. Set by onPause and onResume and by pager
     * drag-state changes.
     */
    private boolean isPause = false;

    /**
     * Created at most once, by startBannerScrollThread; it stays null when no ad reply ever had
     * more than one ad, and the lifecycle methods then leave the flags alone.
     */
    private Thread scrollThread;

    /**
     * Second list header, holding the filter, area and check-in/out controls.
     */
    private View lvHeaderViewOptions;

    /**
     * Copy of the option bar pinned above the list and shown once the header has scrolled away.
     * Its controls use the same ids as the header's, so onClick treats both bars alike.
     */
    private LinearLayout llFloatHeaderViewOptions;

    /**
     * Red dot on the pinned filter control, always set together with ivFilterRedDot.
     */
    private ImageView ivFloatFilterRedDot;

    /**
     * Lives on the error child of mViewSwitcher; it reloads page 0 and the ads.
     */
    private Button btnTryAgain;

    /**
     * Pinned-bar date labels, written alongside the header's labels by setCheckInOutData.
     */
    private TextView tvFloatCheckInDate, tvFloatCheckOutDate;

    private TextView tvCity;

    private TextView tvFloatListArea;

    private RelativeLayout rlFloatListArea;

    /**
     * tvBanner is the short-lived exception tip placed under whichever option bar is visible.
     */
    private TextView tvCheckInDate, tvCheckOutDate, tvBanner;

    private ImageView ivMap;

    private ImageView ivToTop;

    private TextView tvSearch;

    private ImageView ivSearchClear;

    private RelativeLayout rlFloatListFilter;

    private TextView tvListArea;

    private RelativeLayout rlListArea;

    private LinearLayout llCheckDate, llFloatCheckDate;

    private RelativeLayout rlListFilter;

    /**
     * Static reference to the most recent instance, assigned first thing in initContentView.
     */
    public static NewHomeActivity s_instance = null;

    private ImageView ivFilterRedDot;

    /**
     * Dialog offering to switch the search to the located city, built once in setSwitchCityDialog.
     */
    private PopDialog isSwitchCityDialog;

    // activity request code
    public static final int ACTIVITY_SEARCH = 1;

    /**
     * Request codes here and around are passed to startActivityForResult and matched in
     * onActivityResult; an OK result from the map list changes nothing.
     */
    public static final int ACTIVITY_DATE = 2;

    public static final int ACTIVITY_FILTER = 3;

    public static final int ACTIVITY_DETAILS = 4;

    public static final int ACTIVITY_MAP_LIST = 5;

    public static final int ACTIVITY_CITY = 6;

    public static final int ACTIVITY_AREA = 7;

    // search param
    private SearchListParam mSearchListParam;

    /**
     * Last filter choice. It is created lazily in gotoFilter, cleared in place by resetSearchParam
     * and replaced by the filter screen's result.
     */
    private FilterCondition mFilterCondition;

    /**
     * Wraps the same list object as mHouseItemList, so changing that list and then calling
     * notifyDataSetChanged updates the rows.
     */
    private NewHomeListAdapter mListAdapter;

    /**
     * Keyword suggestion currently applied, non-null only while a keyword search is active; it is
     * passed to the search and map screens and checked by setAreaFilter.
     */
    private SuggestListItem mSuggestItem;

    /**
     * Area node rebuilt from the last area result and handed back to the area screen as
     * "selectedNode" for preselection.
     */
    private ApartmentSelectChildInfo mSelectAreaInfo;

    /**
     * Never reassigned, only cleared and refilled, because the adapter keeps this very instance.
     */
    private List<HouseItemList> mHouseItemList = new ArrayList<HouseItemList>();

    /**
     * Replaced wholesale by each successful getADInfoList reply.
     */
    private List<AdImageInfo> mAdsDataAdImageInfos = new ArrayList<AdImageInfo>();

    /**
     * Total count from the last search reply; load-more stops once the loaded list reaches it.
     */
    private int totalHouseCount = 0;

    /**
     * Next page to request. 0 marks a fresh search whose reply replaces the list; each successful
     * search reply increments it.
     */
    private int mCurrentPageIndex = 0;

    /**
     * Serialized to JSON for the area screen by gotoArea.
     */
    private List<LocationListItem> mLocationList = new ArrayList<LocationListItem>();

    /**
     * Set by the first showSwitchCityDialog call, so the switch-city offer follows only the first
     * successful search, not every reply.
     */
    private boolean isCheckLocation = false;

    /**
     * True during the 2 seconds a tip is visible, so scrolling keeps moving the tip under the
     * visible bar.
     */
    private boolean isShowBanner = false;

    /**
     * Set whenever city or keyword changes; the next first-page reply caches its LocationList and
     * clears the flag.
     */
    private boolean isChangeLocationList;

    /**
     * Index in mHouseItemList of the house last opened in details, -1 until one is opened; used to
     * apply the favourite state the details screen returns.
     */
    private int lastClickedItemPos = -1;

    /**
     * Order matters here: views must be found before setCitySearch and setCheckInOutData write
     * into them, mSearchListParam must exist before the city is stored in it, and the list must be
     * set up before the first request so the reply has an adapter to fill.
     */
    @Override
    protected void initContentView()
    {
        s_instance = this;

        setContentView(R.layout.act_new_home_list);

        findViews();

        // init search data
        mSearchListParam = new SearchListParam();

        // The dates shown are whatever CheckInDate and CheckOutDate hold on a freshly built
        // SearchListParam.
        City defaultCity = getDefaultCityInfo();

        setCitySearch(defaultCity.getCityName(), defaultCity.getCityId());

        setCheckInOutData(mSearchListParam.CheckInDate, mSearchListParam.CheckOutDate);

        // set alert dialog for switch city.
        setSwitchCityDialog();

        setupListView();

        // request house data
        requestHouseData(true);

        // request ads image data
        requestAdsData();

        // 初始化账号信息
        Account.init(NewHomeActivity.this);

        // Account.init runs first so that the login and push-binding checks see an initialized
        // account.
        login2YouFang();
        bindingPushService();

        Utils.clearActivityExpectTop();
    }

    /**
     * Tries the saved city first, then the located city, then the fixed fallback; the latter two
     * results are saved, so the next launch reads the city straight from preferences.
     */
    private City getDefaultCityInfo()
    {
        City city = PrefUtils.getLastSelectedCity(this);
        if (city == null)
        {
            city = getLocateCity();
            if (city == null)
            {
                city = new City();
                city.setCityName(CITY_NAME_BEIJING);
                city.setCityId(CITY_ID_BEIJING);
            }
            PrefUtils.setLastSelectedCity(this, city);
        }
        return city;
    }

    /**
     * 城市定位
     * 
     * @return City
     */
    public City getLocateCity()
    {
        // Returns null unless location succeeded, gave a non-empty city name, and that name maps
        // to an id through retriveCityIdByCityName; callers treat null as "no usable location".
        City city = null;

        if (BDLocationManager.getInstance().isLocateSuccess())
        {
            String bdCity = BDLocationManager.getInstance().getCityName();

            if (!TextUtils.isEmpty(bdCity))
            {
                String ctirpCity = Utils.retriveCityIdByCityName(this, bdCity);

                if (!TextUtils.isEmpty(ctirpCity))
                {
                    city = new City();
                    city.setCityName(bdCity);
                    city.setCityId(ctirpCity);
                }
            }
        }
        return city;
    }

    /**
     * setting for AlertDialog of switch city.
     */
    private void setSwitchCityDialog()
    {
        // Only row 0 acts: it reads the located city again, saves it as the last selection,
        // switches the search to it and reloads page 0. Any other row only dismisses the dialog.
        isSwitchCityDialog = new PopDialog(this, null, new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                isSwitchCityDialog.dismiss();

                if (position == 0)
                {
                    City city = getLocateCity();

                    if (city != null)
                    {
                        // set new city to global variable, for persistant of the
                        // city
                        // user select.
                        PrefUtils.setLastSelectedCity(NewHomeActivity.this, city);

                        setCitySearch(city.getCityName(), city.getCityId());
                        // The page is reset before the request so that the reply replaces the list
                        // instead of appending to it.
                        mCurrentPageIndex = 0;
                        requestHouseData(true);
                    }
                }
            }
        });
        isSwitchCityDialog.setTitleText("是否切换城市");
    }

    /**
     * 切换城市弹框显示
     */
    public void showSwitchCityDialog()
    {
        // The flag is set even when no dialog ends up showing, so later search replies never try
        // again.
        isCheckLocation = true;

        City city = getLocateCity();
        if (city != null && !isSearchCityEqualsGPRS(city))
        {
            try
            {
                // Any exception from show() is printed and swallowed, and the search stays
                // unchanged.
                isSwitchCityDialog.show();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 定位是否等于搜索
     * 
     * @param city
     * @return boolean
     */
    public boolean isSearchCityEqualsGPRS(City city)
    {
        // Matches by substring in either direction, so "北京" and "北京市" count as the same city; a
        // null city or no search city gives false.
        if (city != null && mSearchListParam.CitySearch != null)
        {
            String cities = city.getCityName();
            String cityofSearch = mSearchListParam.CitySearch.CityName;

            if (cities.contains(cityofSearch) || cityofSearch.contains(cities) || cities.equals(cityofSearch))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * 请求房源数据
     * 
     * @param isShowDialog
     */
    private void requestHouseData(boolean isShowDialog)
    {
        // The current page is copied into the param on every call so the request carries it.
        // UserId is set only when logged in. isShowDialog is passed straight to requestHttp:
        // load-more passes false and every other caller passes true.
        mSearchListParam.PageIndex = mCurrentPageIndex;

        if (Account.getInstance().isLogin())
        {
            mSearchListParam.UserId = Account.getInstance().getUserId();
        }

        requestHttp(mSearchListParam, ApartmentAPI.searchListV, StringResponse.class, isShowDialog);
    }

    /**
     * The float bar's controls share ids with the options header inflated further down; that
     * header is not yet attached here, so these activity-level lookups return the float bar's
     * views.
     */
    private void findViews()
    {
        mViewSwitcher = (ViewSwitcher) findViewById(R.id.vs_layout);
        lvHomeList = (FlexibleListView) findViewById(R.id.lv_home_list);

        // float header view bar
        llFloatHeaderViewOptions = (LinearLayout) findViewById(R.id.header_float_options);

        rlFloatListFilter = (RelativeLayout) findViewById(R.id.rl_list_filter);
        rlFloatListFilter.setOnClickListener(this);
        ivFloatFilterRedDot = (ImageView) findViewById(R.id.iv_filter_red_dot);

        rlFloatListArea = (RelativeLayout) findViewById(R.id.rl_list_area);
        rlFloatListArea.setOnClickListener(this);
        tvFloatListArea = (TextView) findViewById(R.id.tv_list_area);

        llFloatCheckDate = (LinearLayout) findViewById(R.id.ll_check_date);
        tvFloatCheckInDate = (TextView) findViewById(R.id.tv_check_in_date);
        tvFloatCheckOutDate = (TextView) findViewById(R.id.tv_check_out_date);
        llFloatCheckDate.setOnClickListener(this);

        ivToTop = (ImageView) findViewById(R.id.iv_to_top);
        ivToTop.setOnClickListener(this);

        btnTryAgain = (Button) findViewById(R.id.btn_try_again);
        btnTryAgain.setOnClickListener(this);

        tvCity = (TextView) findViewById(R.id.tv_home_city);
        tvCity.setOnClickListener(this);

        tvSearch = (TextView) findViewById(R.id.tv_home_search);
        ivSearchClear = (ImageView) findViewById(R.id.iv_clear_search);
        tvSearch.setOnClickListener(this);
        ivSearchClear.setOnClickListener(this);

        ivMap = (ImageView) findViewById(R.id.iv_map);
        ivMap.setOnClickListener(this);

        // header views: ad header
        lvHeaderViewAds = View.inflate(this, R.layout.header_home_list_ads, null);
        // Header views are looked up inside their own inflated layouts, which keeps them apart
        // from the float bar's same-id views.
        viewPager = (ViewPager) lvHeaderViewAds.findViewById(R.id.ads_viewpager);
        llDotGroup = (LinearLayout) lvHeaderViewAds.findViewById(R.id.ll_dot_group);

        // header views: option header
        lvHeaderViewOptions = View.inflate(this, R.layout.header_home_list_options, null);

        rlListFilter = (RelativeLayout) lvHeaderViewOptions.findViewById(R.id.rl_list_filter);
        ivFilterRedDot = (ImageView) lvHeaderViewOptions.findViewById(R.id.iv_filter_red_dot);
        rlListFilter.setOnClickListener(this);

        rlListArea = (RelativeLayout) lvHeaderViewOptions.findViewById(R.id.rl_list_area);
        tvListArea = (TextView) lvHeaderViewOptions.findViewById(R.id.tv_list_area);
        rlListArea.setOnClickListener(this);

        llCheckDate = (LinearLayout) lvHeaderViewOptions.findViewById(R.id.ll_check_date);
        tvCheckInDate = (TextView) lvHeaderViewOptions.findViewById(R.id.tv_check_in_date);
        tvCheckOutDate = (TextView) lvHeaderViewOptions.findViewById(R.id.tv_check_out_date);
        llCheckDate.setOnClickListener(this);

        tvBanner = (TextView) findViewById(R.id.tv_exception_tip);

        findViewById(R.id.common_head_back).setOnClickListener(this);


        homeDebugTestBtn = (Button) findViewById(R.id.home_debug_test_btn);
        homeDebugTestBtn.setOnClickListener(this);
        // The debug entry button is hidden when Utils.isTravelAPP reports true and visible
        // otherwise.
        homeDebugTestBtn.setVisibility(Utils.isTravelAPP(this) ? View.GONE : View.VISIBLE);
    }

    /**
     * setting for FlexibleListView
     */
    private void setupListView()
    {
        // Headers are added before setAdapter, ads first and options second; onItemClick's
        // position offset and the onScroll thresholds count on this layout.
        lvHomeList.addHeaderView(lvHeaderViewAds);
        lvHomeList.addHeaderView(lvHeaderViewOptions);

        mListAdapter = new NewHomeListAdapter(this, mHouseItemList);
        mListAdapter.setOnCollectionClickListener(new NewHomeListAdapter.OnCollectionListener()
        {
            @Override
            public void onCollectionClicked(HouseItemList data, int pos)
            {
                // A logged-out tap only triggers checkLoginState and sends nothing. Otherwise the
                // request adds or deletes depending on the row's current IsCollected, and pos
                // travels as Index so the reply in onTaskPost can find the row again; the row only
                // changes when that reply arrives.
                CollectionReq request = new CollectionReq();
                if (!Account.getInstance().isLogin())
                {
                    checkLoginState();
                }
                else
                {
                    request.UserId = Account.getInstance().getUserId();
                    request.HouseId = data.HouseId;
                    request.Index = pos;
                    if (data.IsCollected)
                    {
                        requestHttp(request, ApartmentAPI.deleteCollectionInfo, StringResponse.class, true);
                    }
                    else
                    {
                        requestHttp(request, ApartmentAPI.addCollectionInfo, StringResponse.class, true);
                    }
                }
            }
        });
        lvHomeList.setAdapter(mListAdapter);
        lvHomeList.setOnItemClickListener(this);

        lvHomeList.setOnRefreshListener(new SuperListView.OnPullDownRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Pull-down restarts from page 0, reloads the ads and refreshes the unread message
                // count.
                mCurrentPageIndex = 0;
                requestHouseData(true);
                requestAdsData();

                MessageUtils.getInstance(NewHomeActivity.this).getUnreadMessageCount();
            }
        });

        lvHomeList.setOnLoadMoreListener(new SuperListView.OnLoadMoreListener()
        {

            @Override
            public void onLoadMore()
            {
                // Example: with totalHouseCount 25 and 20 rows loaded, the next page is requested;
                // with 25 loaded, load-more is completed at once and the "no more apartments"
                // toast shows.
                if (totalHouseCount <= mHouseItemList.size())
                {
                    lvHomeList.onLoadMoreComplete();
                    ToastUtils.show(NewHomeActivity.this, "没有更多公寓了", Toast.LENGTH_SHORT);
                    return;
                }
                requestHouseData(false);
            }
        });

        lvHomeList.setOnSuperScrollListener(new SuperListView.OnSuperScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // The float bar is hidden while firstVisibleItem is 0 or 1 and shown from 2 on,
                // once the options header has scrolled out.
                if (firstVisibleItem < 2)
                {
                    llFloatHeaderViewOptions.setVisibility(View.GONE);
                }
                else
                {
                    llFloatHeaderViewOptions.setVisibility(View.VISIBLE);
                }


                // While a tip is showing, it is repositioned on every scroll so it stays under
                // whichever option bar is visible.
                if(isShowBanner) {
                    setExceptionTipsLocation();
                }

                // The back-to-top button appears only once the first visible row index reaches 8.
                if (firstVisibleItem < 8)
                {
                    ivToTop.setVisibility(View.GONE);
                }
                else
                {
                    ivToTop.setVisibility(View.VISIBLE);
                }
            }

        });
    }

    /**
     * Puts the tip as a full-width, 35 dp strip whose top margin equals the bottom edge of the
     * visible option bar; it uses FrameLayout params, which fit tvBanner's parent.
     */
    private void setExceptionTipsLocation() {
        int topHeight = 0;
        if(llFloatHeaderViewOptions.getVisibility() == View.VISIBLE) {
            topHeight = llFloatHeaderViewOptions.getBottom();
        }  else  {
            topHeight = lvHeaderViewOptions.getBottom();
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dp2px(this,35));
        lp.setMargins(0,topHeight, 0,0);
        tvBanner.setLayoutParams(lp);
    }

    public int dp2px(Context context, float dpValue){
        // Converts with the display density and rounds; for example, 35 dp at density 2.0 becomes
        // 70 px.
        float px =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,context.getResources().getDisplayMetrics());
        return Math.round(px);
    }

    /**
     * new Handler() binds to the calling thread's looper, so this runs on the UI thread; after
     * 2000 ms the tip is hidden and isShowBanner cleared.
     */
    private void showExceptionTips(final String tips) {
        isShowBanner = true;
        tvBanner.setText(tips);
        tvBanner.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isShowBanner = false;
                tvBanner.setVisibility(View.GONE);
            }
        },2000);
    }

    /**
     * ListView listenser for singel item
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Positions below 3 are not house rows. Position 3 maps to mHouseItemList index 0, so a
        // tap at position 5 opens item 2.
        if (position >= 3)
        {
            gotoDetails(position - 3);
        }
    }

    private void gotoDetails(int position)
    {
        // Out-of-range positions and null items are ignored; otherwise the index is remembered so
        // the favourite state from the details result can be applied to that row.
        if(position >=0 && position < mHouseItemList.size()) {
            HouseItemList data = mHouseItemList.get(position);
            if(!Utils.isNull(data)){
                lastClickedItemPos = position;

                Intent intent = new Intent(this, ApartmentDetailsActivity.class);
                HouseInfoRequestParam requestParam = new HouseInfoRequestParam();
                requestParam.HouseItemList = data;
                requestParam.houseId = data.HouseId;
                // The current search dates travel with the house so the details screen uses the
                // same stay.
                requestParam.CheckInDate = mSearchListParam.CheckInDate;
                requestParam.CheckOutDate = mSearchListParam.CheckOutDate;
                intent.putExtra("ApartmentInfoRequestParam", requestParam);
                startActivityForResult(intent, NewHomeActivity.ACTIVITY_DETAILS);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // super.onClick runs first. The header and float bar share ids, so each case below serves
        // both copies of a control.
        super.onClick(v);

        switch (v.getId())
        {
            case R.id.common_head_back:
                back();
                break;
            case R.id.tv_home_search:
                gotoSearch();
                break;
            case R.id.common_message:
                // 友房消息 此处发送页面地点事件统计
                EventReportTools.sendPageSpotEvent("youfangHomePageNew", "message");
                break;
            case R.id.home_debug_test_btn:
                showTestEnterDialog();
                break;
            case R.id.iv_map:
                gotoMap();
                break;
            case R.id.tv_home_city:
                gotoCitySelect();
                break;
            // Clearing the keyword resets area and filter as well, then reloads page 0;
            // isChangeLocationList makes the next reply cache its location list.
            case R.id.iv_clear_search:
                resetSearchParam();
                mCurrentPageIndex = 0;
                requestHouseData(true);
                isChangeLocationList = true;
                break;
            case R.id.iv_to_top:
                backToTop();
                break;
            // The retry path reloads both list and ads from page 0.
            case R.id.btn_try_again:
                mCurrentPageIndex = 0;
                requestHouseData(true);
                requestAdsData();
                break;
            case R.id.ll_check_date:
                gotoDatePicker();
                break;
            case R.id.rl_list_filter:
                gotoFilter();
                break;
            case R.id.rl_list_area:
                gotoArea();
                break;
            default:
                break;
        }
    }

    /**
     * Last chosen debug server index, mirrored in default SharedPreferences under
     * "apartment_server_txt_index".
     */
    private int m_selectServerIndex = 0;


    private Button homeDebugTestBtn;

    /**
     * 测试入口弹框
     */
    private void showTestEnterDialog() {
        // Row 0 opens the server picker and row 1 the virtual-location dialog.
        String[] items = new String[] { "切换服务器", "虚拟位置" };
        AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
        listDialog.setTitle("调试入口");
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = null;
                boolean isStart = false;
                switch (which) {
                    // 切换服务器
                    case 0:
                        popupDebugServerSelectWindow();
                        break;
                    case 1:
                        showVirtualLocationDialog();
                        break;
                    default:
                        break;
                }

                if(isStart) {
                    startActivity(intent);
                }
            }
        });
        listDialog.show();
    }

    private void popupDebugServerSelectWindow()
    {
        String[] server_texts = new String[] {"测试环境", "灰度环境", "生产环境"};
        // The saved index preselects the picker; the choice comes back through onValueSelected,
        // since this activity is passed as the listener.
        m_selectServerIndex = android.preference.PreferenceManager.getDefaultSharedPreferences(this).getInt("apartment_server_txt_index", 0);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.checklist_item, R.id.checklist_item_text, server_texts);
        Utils.popupValueSingleCheckListAutoSelect(this, 0, getString(R.string.debug_server), adapter, m_selectServerIndex, this);
    }

    /**
     * 显示虚拟位置弹框
     */
    private void showVirtualLocationDialog() {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.pop_virtual_location, null);
        Utils.showConfirmDialog(this, getString(R.string.string_virtual_location_button), null, R.string.string_virtual_location_set, R.string.string_virtual_location_canel, contentView, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // set
                if(which == DialogInterface.BUTTON_NEGATIVE) {

                    // Both fields must be non-empty and parse as doubles; only then is the virtual
                    // location set and AppConstants.isVirtualLocation switched on. Otherwise a
                    // toast explains and nothing changes.
                    EditText lonText = (EditText) contentView.findViewById(R.id.lon_text);
                    EditText latText = (EditText) contentView.findViewById(R.id.lat_text);

                    String lonStr = lonText.getText().toString();
                    String latStr = latText.getText().toString();

                    if(Utils.isEmptyString(lonStr) || Utils.isEmptyString(latStr)) {
                        Toast.makeText(NewHomeActivity.this, "输入的经纬度数值不能为空！", Toast.LENGTH_LONG).show();
                    }  else  {
                        try  {
                            double lon = Double.parseDouble(lonStr);
                            double lat = Double.parseDouble(latStr);
                            // 设置虚拟位置
                            BDLocationManager.getInstance().setVirtualLOcation(lon, lat);
                            AppConstants.isVirtualLocation = true;
                        }  catch  (NumberFormatException e)  {
                            Toast.makeText(NewHomeActivity.this, "输入的经纬度数值不符合格式要求！", Toast.LENGTH_LONG).show();
                        }
                    }
                } else if(which == DialogInterface.BUTTON_POSITIVE) {
                    // This button only clears AppConstants.isVirtualLocation and makes no call to
                    // BDLocationManager.
                    AppConstants.isVirtualLocation = false;
                }
                // Dismissed in every branch, even after a failed parse, so a correction means
                // reopening the dialog.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onValueSelected(int spinnerId, Object... selectedValues)
    {
        // Only the first selected value is used, converted to an int with 0 as the fallback.
        m_selectServerIndex = Utils.convertToInt(selectedValues[0], 0);
        setServerURL(m_selectServerIndex);
    }

    private void setServerURL(int server_txt_index)
    {
        String mapiKey = "";
        int xml_resource_id = -1;
        // Index 0 picks the test server file and initMapiKey(this, true); 1 and 2 pick their own
        // server files with initMapiKey(this, false). Any other index leaves xml_resource_id at -1
        // and the key empty.
        switch (server_txt_index)
        {
            case 0: // 测试
                xml_resource_id = R.raw.server_test;
                mapiKey = IConfig.initMapiKey(this, true);
                break;

            case 1: // 灰度
                xml_resource_id = R.raw.server_gray;
                mapiKey = IConfig.initMapiKey(this, false);
                break;

            case 2: // 在线
                xml_resource_id = R.raw.server_online;
                mapiKey = IConfig.initMapiKey(this, false);
                break;

            default:
                break;
        }

        IConfig.initServerUrl(this, xml_resource_id);

        NetConfig.setApiKey(mapiKey);

        PaymentHelper.updateServerURL(IConfig.PAYMENT_URL);

        // commit() writes synchronously so the choice survives a restart and preselects the picker
        // next time.
        android.preference.PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putInt("apartment_server_txt_index", server_txt_index).commit();

        // After switching servers, list and ads are reloaded from page 0 against the new endpoint.
        mCurrentPageIndex = 0;
        requestHouseData(true);
        requestAdsData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled; each handled case resets the page to 0 and reloads,
        // except details and map.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case ACTIVITY_SEARCH: // set key word
                    if (data != null)
                    {
                        SuggestListItem item = (SuggestListItem) data.getSerializableExtra("keySelectedSearchResult");
                        // setKeyWord returns early on a null or nameless item, but the page reset
                        // and reload below still happen.
                        setKeyWord(item);
                        mCurrentPageIndex = 0;
                        requestHouseData(true);
                        isChangeLocationList = true;
                    }
                    break;
                case ACTIVITY_MAP_LIST:
                    break;
                case ACTIVITY_CITY:
                    if (data != null)
                    {
                        // Old keyword, area and filter are reset before the new city is set so
                        // they do not carry over.
                        resetSearchParam();
                        City city = (City) data.getSerializableExtra("keySelectedCity");
                        setCitySearch(city.getCityName(), city.getCityId());
                        mCurrentPageIndex = 0;
                        requestHouseData(true);
                    }
                    break;
                case ACTIVITY_AREA: // set area filter
                    if (data != null)
                    {
                        ApartmentSearchChildDataInfo childDataInfo = (ApartmentSearchChildDataInfo) data
                                .getSerializableExtra("areaFilter");
                        setAreaFilter(childDataInfo);
                        mCurrentPageIndex = 0;
                        requestHouseData(true);
                    }
                    break;
                case ACTIVITY_FILTER: // set filter condition
                    if (data != null)
                    {
                        mFilterCondition = (FilterCondition) data.getExtras().get("FilterCondition");
                        setFilterCondition(mFilterCondition);
                        mCurrentPageIndex = 0;
                        requestHouseData(true);
                    }
                    break;
                case ACTIVITY_DATE:
                    if (data != null)
                    {
                        ApartmentDatepickerParam param = (ApartmentDatepickerParam) data.getExtras().get("ApartmentDatepickerParam");
                        // Both the date labels and the search param take the new dates before the
                        // reload.
                        setCheckInOutData(param.checkInDate, param.checkOutDate);
                        mSearchListParam.CheckInDate = param.checkInDate;
                        mSearchListParam.CheckOutDate = param.checkOutDate;
                        mCurrentPageIndex = 0;
                        requestHouseData(true);
                    }
                    break;
                case ACTIVITY_DETAILS:
                    if (data != null)
                    {
                        // A missing extra reads as false, so an OK result without it marks the
                        // last opened house as not collected.
                        boolean isCollection = data.getBooleanExtra("isModifyCollection", false);
                        if (lastClickedItemPos != -1)
                        {
                            mHouseItemList.get(lastClickedItemPos).IsCollected = isCollection;
                            mListAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * reset search param
     */
    private void resetSearchParam()
    {
        // update FilterConditions
        mSearchListParam.resetFilterCondition();
        // The condition object is cleared in place rather than dropped, so the filter screen next
        // opens with an empty condition.
        if (mFilterCondition != null)
        {
            mFilterCondition.clear();
            ivFilterRedDot.setVisibility(View.GONE);
            ivFloatFilterRedDot.setVisibility(View.GONE);
        }

        // The area selection is dropped and both area labels return to the default text and color.
        mSelectAreaInfo = null;
        setDefaultArea();

        // clear KeyWord
        tvSearch.setText("");
        ivSearchClear.setVisibility(View.GONE);
        if (mSuggestItem != null)
        {
            mSuggestItem = null;
        }
    }

    /**
     * goto city activity
     */
    private void gotoCitySelect()
    {
        Intent intent = new Intent(this, NewCitySelectActivity.class);
        startActivityForResult(intent, ACTIVITY_CITY);
    }

    /**
     * goto search activity
     */
    private void gotoSearch()
    {
        Intent intent = new Intent(this, NewSearchActivity.class);
        // The current params and active suggestion go along so the search screen can show the
        // present state.
        intent.putExtra("searchParams", mSearchListParam);
        intent.putExtra("keySelectedSearchResult", mSuggestItem);
        startActivityForResult(intent, ACTIVITY_SEARCH);
    }

    /**
     * goto date picker activity
     */
    private void gotoDatePicker()
    {
        Bundle dateBundle = new Bundle();
        ApartmentDatepickerParam value = new ApartmentDatepickerParam();
        value.checkInDate = mSearchListParam.CheckInDate;
        value.checkOutDate = mSearchListParam.CheckOutDate;
        value.startDate = DateTimeUtils.getCurrentDateTime();
        // The picker is offered a 180-day window starting now, with prices hidden.
        value.dateRange = 180;
        value.currentCityType = 0;
        dateBundle.putSerializable("ApartmentDatepickerParam", value);
        dateBundle.putBoolean("isShowPrice", false);

        Intent intent = new Intent(this, DatePickerActivity.class);

        intent.putExtras(dateBundle);
        startActivityForResult(intent, ACTIVITY_DATE);
    }

    /**
     * goto area activity
     */
    private void gotoArea()
    {
        if(mLocationList == null) {
            mLocationList = new ArrayList<>();
        }

        Intent intent = new Intent(this, NewAreaSelectActivity.class);
        // The location list travels as a JSON string.
        intent.putExtra("locationList",JSON.toJSONString(mLocationList));
        if (mSelectAreaInfo != null)
        {
            intent.putExtra("selectedNode", mSelectAreaInfo);
        }

        startActivityForResult(intent, ACTIVITY_AREA);
    }

    /**
     * goto map activity
     */
    private void gotoMap()
    {
        // Does nothing while no houses are loaded.
        if (mHouseItemList == null || mHouseItemList.size() < 1)
        {
            return;
        }
        Intent intent = new Intent(this, NewListMapActivity.class);
        intent.putExtra("searchParams", mSearchListParam);
        intent.putExtra("keySelectedSearchResult", mSuggestItem);
        intent.putExtra("houseItemList", JSON.toJSONString(mHouseItemList));
        startActivityForResult(intent, ACTIVITY_MAP_LIST);
    }

    /**
     * goto filter activity
     */
    private void gotoFilter()
    {
        if (mFilterCondition == null)
        {
            mFilterCondition = new FilterCondition();
        }
        Intent intent = new Intent(this, ApartmentFilterActivity.class);
        intent.putExtra("FilterCondition", mFilterCondition);

        // The filter screen shows the distance option only when the located city matches the
        // search city.
        boolean isGPRSeqCurrentCity = isSearchCityEqualsGPRS(getLocateCity());

        intent.putExtra("isShowDistance", isGPRSeqCurrentCity);
        startActivityForResult(intent, ACTIVITY_FILTER);
    }

    /**
     * set search keyword
     *
     * @param item
     */
    private void setKeyWord(SuggestListItem item)
    {
        if (item == null || TextUtils.isEmpty(item.Name))
        {
            return;
        }
        // reset other search params
        resetSearchParam();

        // An item of Type 6 is applied as the search city and saved as the last selected city,
        // leaving the keyword empty; any other type becomes the keyword, shown in the search box
        // with the clear icon.
        if (item.Type == 6)
        {
            City city = new City();
            city.setCityName(item.Name);
            city.setCityId(item.Id);

            PrefUtils.setLastSelectedCity(this, city);

            setCitySearch(item.Name, item.Id);
        }
        else
        {
            mSearchListParam.setKeyWord(item);
            mSuggestItem = item;
            tvSearch.setText(item.Name);
            ivSearchClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * set city name in top bar
     */
    private void setCitySearch(String cityName, String cityId)
    {
        // The existing CitySearch object is reused when present, so other fields it holds are
        // kept.
        SearchListCitySearch citySearch = mSearchListParam.CitySearch;
        if (citySearch == null)
        {
            citySearch = new SearchListCitySearch();
        }
        citySearch.CityName = cityName;
        citySearch.CityID = cityId;
        mSearchListParam.CitySearch = citySearch;

        // set text for city name in top bar
        if (citySearch.CityName.length() > 3)
        {
            // Names longer than three characters are cut to three plus "...": a five-character
            // name shows its first three characters then "...", while a three-character name such
            // as 北京市 is shown whole.
            tvCity.setText(citySearch.CityName.substring(0, 3) + "...");
        }
        else
        {
            tvCity.setText(citySearch.CityName);
        }

        // A city change forces the next first-page reply to cache its location list.
        isChangeLocationList = true;
    }

    /**
     * set check in and check out data in filter bar
     *
     * @param checkIn
     * @param checkOut
     */
    private void setCheckInOutData(Calendar checkIn, Calendar checkOut)
    {
        // Both option bars show the same "MM月dd日" labels.
        String checkinStr = DateTimeUtils.formatDateByPattern(checkIn, "MM月dd日");
        String checkoutStr = DateTimeUtils.formatDateByPattern(checkOut, "MM月dd日");

        tvCheckInDate.setText(checkinStr);
        tvCheckOutDate.setText(checkoutStr);

        tvFloatCheckInDate.setText(checkinStr);
        tvFloatCheckOutDate.setText(checkoutStr);
    }

    /**
     * set filter condition
     *
     * @param filterCondition
     */
    private void setFilterCondition(FilterCondition filterCondition)
    {
        // The red dots show only for a non-null, non-clear condition; the param is updated even
        // when the condition is null.
        if (filterCondition != null && !filterCondition.isClear())
        {
            ivFilterRedDot.setVisibility(View.VISIBLE);
            ivFloatFilterRedDot.setVisibility(View.VISIBLE);
        }
        else
        {
            ivFilterRedDot.setVisibility(View.GONE);
            ivFloatFilterRedDot.setVisibility(View.GONE);
        }

        mSearchListParam.setCommonFilter(filterCondition);
    }

    /**
     * set area filter
     *
     * @param info
     */
    private void setAreaFilter(ApartmentSearchChildDataInfo info)
    {
        if (info == null)
        {
            return;
        }

        // The selection is stored before the early return, so the area screen preselects it even
        // when the filter is not applied.
        setSelectAreaInfo(info);

        // With a keyword suggestion of Type 1 or 2 active, picking "全城" leaves the search param
        // and area labels unchanged.
        if (mSuggestItem != null && info.getName().equals("全城") && (mSuggestItem.Type == 1 || mSuggestItem.Type == 2))
        {
            return;
        }

        mSearchListParam.setAreaFilter(info);

        // If the param ends up with no AreaFilter, the labels return to their default; otherwise
        // both show the area name in the theme orange.
        if (mSearchListParam.AreaFilter == null)
        {
            setDefaultArea();
        }
        else
        {
            tvListArea.setText(mSearchListParam.AreaFilter.AreaName);
            tvListArea.setTextColor(getResources().getColor(R.color.theme_orange));

            tvFloatListArea.setText(mSearchListParam.AreaFilter.AreaName);
            tvFloatListArea.setTextColor(getResources().getColor(R.color.theme_orange));
        }
    }

    /**
     * set default area info
     */
    private void setDefaultArea()
    {
        tvListArea.setText(getString(R.string.new_list_area));
        tvListArea.setTextColor(getResources().getColor(R.color.theme_text_dark));

        tvFloatListArea.setText(getString(R.string.new_list_area));
        tvFloatListArea.setTextColor(getResources().getColor(R.color.theme_text_dark));
    }

    /**
     * selected node，set the first child
     */
    private void setSelectAreaInfo(ApartmentSearchChildDataInfo childInfo)
    {
        // Builds a new single-child node that carries only the child and parent names, replacing
        // any earlier selection.
        mSelectAreaInfo = new ApartmentSelectChildInfo(new Group());
        ApartmentSearchDataInfo parentInfo = new ApartmentSearchDataInfo();
        ApartmentSearchChildDataInfo info = new ApartmentSearchChildDataInfo();
        parentInfo.setName(childInfo.getParentName());
        info.setName(childInfo.getName());
        info.setParentInfo(parentInfo);
        mSelectAreaInfo.getChildDataInfos().add(info);
    }

    /**
     * back to top
     */
    private void backToTop()
    {
        // Also hides the to-top button right away instead of waiting for the next scroll callback.
        lvHomeList.setSelection(0);
        ivToTop.setVisibility(View.GONE);
    }

    /**
     * get image ads
     */
    private void requestAdsData()
    {
        GetAdRequest req = new GetAdRequest();
        // The requested image size type depends on this device; this call passes no show-dialog
        // flag.
        req.tagType = ImageTypeUtil.getImageSizeType(this);
        requestHttp(req, ApartmentAPI.getADInfoList, StringResponse.class);
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response)
    {
        super.onTaskPost(request, response);

        JSONObject jsonObject = null;
        try
        {
            // A reply that is not JSON is logged and dropped before any branch runs.
            jsonObject = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
        }
        catch (JSONException e)
        {
            LogWriter.logException("PluginBaseActivity", "", e);
            return;
        }

        // handleIsError decides for every API whether the reply counts as a failure; each case
        // below acts only when it is false.
        boolean isHandlerError = handleIsError(request, jsonObject);

        ApartmentAPI husky = (ApartmentAPI) request.getRequestOption().getHusky();

        // For searchListV, both the load-more and the refresh indicators are stopped whatever the
        // outcome.
        if (husky == ApartmentAPI.searchListV)
        {
            lvHomeList.onLoadMoreComplete();
            lvHomeList.onRefreshComplete(); // 下拉公寓刷新

        }

        switch (husky)
        {
            case getADInfoList:
                if (!isHandlerError)
                {
                    // The ad list is replaced by the reply's AdImageInfo array, and the banner is
                    // rebuilt only when that array is non-empty.
                    mAdsDataAdImageInfos = JSONArray.parseArray(jsonObject.getString("AdImageInfo"), AdImageInfo.class);
                    if (mAdsDataAdImageInfos != null && mAdsDataAdImageInfos.size() > 0)
                    {
                        initBannerView();
                    }
                }
                break;
            case searchListV:
                if (!isHandlerError)
                {
                    mViewSwitcher.setDisplayedChild(0);

                    // The first successful search triggers the switch-city check; isCheckLocation
                    // stops later replies from repeating it.
                    if (!isCheckLocation)
                    {
                        showSwitchCityDialog();
                    }

                    SearchListResponse mSearchListResponse = JSON.parseObject(jsonObject.toJSONString(),
                            SearchListResponse.class);

                    if (mSearchListResponse != null)
                    {
                        refreshListView(mSearchListResponse);
                    }
                }
                else
                {
                    mViewSwitcher.setDisplayedChild(1);
                }
                break;
            case addCollectionInfo:
                if (!isHandlerError)
                {
                    // When present, Index is used as the row position in mHouseItemList; it
                    // matches the Index sent in CollectionReq by the collection click handler.
                    if (jsonObject.containsKey("Index"))
                    {
                        int index = jsonObject.getIntValue("Index");
                        mHouseItemList.get(index).IsCollected = true;
                        mListAdapter.notifyDataSetChanged();
                    }
                    Toast.makeText(NewHomeActivity.this, R.string.add_collection_success, Toast.LENGTH_SHORT).show();
                }
                break;
            case deleteCollectionInfo:
                if (!isHandlerError)
                {
                    if (jsonObject.containsKey("Index"))
                    {
                        int index = jsonObject.getIntValue("Index");
                        mHouseItemList.get(index).IsCollected = false;
                        mListAdapter.notifyDataSetChanged();
                    }
                    Toast.makeText(NewHomeActivity.this, R.string.cancel_collection_success, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * refresh ListView data
     *
     * @param mSearchListResponse
     */
    private void refreshListView(SearchListResponse mSearchListResponse)
    {
        // A null house list is treated as empty, so page 0 shows the empty view instead of
        // failing.
        if (mSearchListResponse.HouseItemList == null)
        {
            mSearchListResponse.HouseItemList = new ArrayList<>();
        }
        totalHouseCount = mSearchListResponse.HouseCount;

        // Example: a fresh search sends page 0, so the reply replaces the list and the index
        // becomes 1; the next load-more sends page 1, and its reply is appended, making the index
        // 2.
        if (mCurrentPageIndex > START_INDEX)
        {
            mHouseItemList.addAll(mSearchListResponse.HouseItemList);
            mListAdapter.notifyDataSetChanged();
        }
        else
        {
            mHouseItemList.clear();
            mHouseItemList.addAll(mSearchListResponse.HouseItemList);

            // 缓存区域列表，以便区域页面直接使用
            if (isChangeLocationList)
            {
                // The location list is cached only for the first reply after a city or keyword
                // change.
                PrefUtils.saveLocationList(this, mSearchListResponse.LocationList);
                isChangeLocationList = false;
            }

            // Distance is shown on rows only when the located city matches the search city.
            boolean isGPRSeqCurrentCity = isSearchCityEqualsGPRS(getLocateCity());

            mListAdapter.setShowDistance(isGPRSeqCurrentCity);

            boolean isEmpty = mHouseItemList.size() == 0;
            mListAdapter.setShowEmptyView(isEmpty);
            mListAdapter.notifyDataSetChanged();

            // Only a first-page reply jumps to the top and evaluates the exception banner.
            backToTop();

            setExceptionType(mSearchListResponse.ExceptionType, isEmpty);
        }
        // Incremented after every successful reply, first page or not.
        mCurrentPageIndex++;
    }

    /**
     * set Exception type
     *
     * @param exceptionType 0,搜索未失败，1、关键字失败，2、城市失败
     */
    private void setExceptionType(int exceptionType, boolean isEmpty)
    {
        // Type 0 shows the empty tip only when there are no houses. Type 1 shows the
        // suggest-search tip when houses exist, otherwise the empty-search tip, and disables the
        // area control. Type 2 always disables the area control and shows the suggest-city tip or
        // the empty tip.
        boolean isDisabledArea = false;
        switch (exceptionType)
        {

            case 0:
                if(isEmpty) {
                    showExceptionTips(getString(R.string.banner_tips_empty));
                }
                break;
            case 1:
                if(!isEmpty) {
                    showExceptionTips(getString(R.string.banner_tips_suggest_search));
                } else {
                    isDisabledArea = true;
                    showExceptionTips(getString(R.string.banner_tips_empty_search));
                }
                break;
            case 2:
                isDisabledArea = true;
                if(!isEmpty) {
                    showExceptionTips(getString(R.string.banner_tips_suggest_city));
                } else {
                    showExceptionTips(getString(R.string.banner_tips_empty));
                }
                break;
            default:
                break;
        }

        // The area control is also disabled whenever SearchType is 2.
        if(mSearchListParam.SearchType == 2 || isDisabledArea) {
            enabledListArea(false);
        }  else  {
            enabledListArea(true);
        }
    }

    private void enabledListArea(boolean isEnabled)
    {
        // Acts only when the state changes, judged by the float bar alone; both bars are always
        // set together, so it stands for both. It changes enabled state, text colors and locate
        // icons together.
        boolean isEnabledChanged = rlFloatListArea.isEnabled() != isEnabled;
        if(isEnabledChanged) {
            ImageView ivFloatLocate = (ImageView) rlFloatListArea.findViewById(R.id.iv_area);
            ImageView ivLocate = (ImageView) rlListArea.findViewById(R.id.iv_area);
            Resources res = getResources();
            rlFloatListArea.setEnabled(isEnabled);
            rlListArea.setEnabled(isEnabled);
            if(isEnabled)  {
                tvListArea.setTextColor(res.getColor(R.color.theme_text_dark));
                tvFloatListArea.setTextColor(res.getColor(R.color.theme_text_dark));

                ivFloatLocate.setImageResource(R.drawable.icon_home_list_locate);
                ivLocate.setImageResource(R.drawable.icon_home_list_locate);
            }  else  {
                tvListArea.setTextColor(res.getColor(R.color.theme_text_light));
                tvFloatListArea.setTextColor(res.getColor(R.color.theme_text_light));

                ivFloatLocate.setImageResource(R.drawable.icon_home_list_locate_grey);
                ivLocate.setImageResource(R.drawable.icon_home_list_locate_grey);
            }
        }
    }

    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError ex)
    {
        super.onTaskError(request, ex);

        // A network error on the search shows the error child with the retry button; other APIs
        // fall back to the base class only.
        if ((ApartmentAPI) request.getRequestOption().getHusky() == ApartmentAPI.searchListV)
        {
            mViewSwitcher.setDisplayedChild(1);

        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The pause flag is touched only once a scroll thread exists.
        if (scrollThread != null)
        {
            isPause = false;
        }
        EventReportTools.resetOFId();

        EventReportTools.resetActivityId();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (scrollThread != null)
        {
            isPause = true;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The thread is interrupted, but SystemClock.sleep ignores interrupts, so the loop ends
        // once the current sleep is over and it sees isStop.
        if (scrollThread != null)
        {
            isStop = true;
            scrollThread.interrupt();
        }
    }

    /**
     * set banner view
     */
    private void initBannerView()
    {
        llDotGroup.removeAllViews();
        // Dots are 15 by 15 px, 20 px apart, one per distinct ad.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
        params.leftMargin = 20;
        final int originDataSize = mAdsDataAdImageInfos.size();
        for (int i = 0; i < originDataSize; i++)
        {
            View dot = new View(this);
            dot.setBackgroundResource(R.drawable.dot_bg_selector);
            dot.setEnabled(false);
            dot.setLayoutParams(params);
            llDotGroup.addView(dot);
        }

        viewPager.setBackgroundDrawable(null);

        List<AdImageInfo> mAdDatas = new ArrayList<>();

        mAdDatas.addAll(mAdsDataAdImageInfos);
        // with only two ads, duplicate them so the pager can keep scrolling forward
        if (originDataSize == 2)
        {
            mAdDatas.addAll(mAdsDataAdImageInfos);
        }

        viewPager.setAdapter(new BannerAdapter(this, mAdDatas));

        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {

            @Override
            public void onPageSelected(int position)
            {
                super.onPageSelected(position);
                // Pages map back to dots modulo the distinct count: with 2 ads the pager holds 4
                // pages, and page 3 lights dot 1.
                int newPositon = position % originDataSize;
                llDotGroup.getChildAt(preDotPosition).setEnabled(false);
                llDotGroup.getChildAt(newPositon).setEnabled(true);
                preDotPosition = newPositon;
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
                super.onPageScrollStateChanged(state);

                switch (state)
                {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Dragging pauses auto-advance; idle and settling let it run again.
                        isPause = false;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        isPause = true;
                        break;
                    default:
                        isPause = false;
                        break;
                }
            }
        });
        // init the first state
        preDotPosition = 0;
        // Dot 0 exists here because the banner is only built when at least one ad arrived.
        llDotGroup.getChildAt(0).setEnabled(true);
        viewPager.setCurrentItem(START_INDEX);

        // start scroll thread if there has two and more ad pictures
        if (mAdsDataAdImageInfos.size() > 1)
        {
            startBannerScrollThread();
        }
    }

    private void startBannerScrollThread()
    {

        // Only the first call starts a thread; later banner rebuilds reuse it, since each tick
        // reads viewPager again.
        if (scrollThread == null)
        {
            scrollThread = new Thread(new Runnable()
            {

                @Override
                public void run()
                {
                    while (!isStop)
                    {
                        SystemClock.sleep(scrollTimeOffset);
                        if (!isPause)
                        {
                            runOnUiThread(new Runnable()
                            {

                                @Override
                                public void run()
                                {
                                    // Each tick moves one page forward with animation, from
                                    // whatever page is current.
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
    public void doWhatLoginedDo()
    {
        // Clears the new-message flag and count before opening the message list.
        PrefUtils.setIfHaveNewMessage(NewHomeActivity.this, false);
        PrefUtils.setNewMessageCount(NewHomeActivity.this, 0);
        startActivity(new Intent(NewHomeActivity.this, MessageListActivity.class));
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key goes to back() and returns false; every other key goes to the base class.
        boolean flag = false;
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                back();
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }

    @Override
    protected int getReceiverPriority()
    {
        return 100;
    }

    @Override
    protected boolean isHomeActivity()
    {
        return true;
    }

    protected void login2YouFang()
    {
        // If the host user is logged in and the apartment token is non-empty and differs from the
        // host session token, the apartment account is logged out and its preferences cleared; it
        // then logs in again with the host card number when not logged in. A logged-out host user
        // always logs out the apartment account.
        if (User.getInstance().isLogin())
        {
            String elongToken = User.getInstance().getSessionToken();
            String SpecialHouseToken = Account.getInstance().getAccessToken();
            if (!TextUtils.isEmpty(SpecialHouseToken) && !elongToken.equals(SpecialHouseToken))
            {
                // 账户token不一致，退出友房账户
                Account.getInstance().logout();
                PrefUtils.clear(this);
                Log.e("PluginBaseActivity", "token diff");
            }
            if (!Account.getInstance().isLogin())
            {
                YouFangLoginManager.getInstance(this).YouFangLogin(User.getInstance().getCardNo());
            }
        }
        else
        {
            Account.getInstance().logout();
            PrefUtils.clear(this);
        }
    }

    protected void bindingPushService()
    {
        // Binds push only when logged in and the saved preference says push is not yet bound.
        if (Account.getInstance().isLogin() && !PrefUtils.getIsBindingPushService(this))
        {
            YouFangLoginManager.getInstance(this).YouFangBindUidCid();
        }
    }
}
