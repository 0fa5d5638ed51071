/*
 * Shows a paged list of apartment search results and lets the user re-run the search with new
 * dates, area keywords, filters, sort order or a map view. Each query change follows the same
 * path: update mSearchParam, clear the loaded houses with clearLocalApartmentData, then call
 * productRequest, which posts the parameters as JSON. onTaskPost parses the reply and dispatches
 * on the request tag. Search pages go through onRefresh, which appends them to mSearchResponse and
 * redraws the list through refreshListView. Scrolling near the end sets isLastRow, the next
 * scroll-state change requests the following page, and isRefresing holds off further page requests
 * until a reply or error arrives.
 */
package com.velralio.android.specialhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.adapter.ApartmentListAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.entity.ApartmentKeyword;
import com.velralio.android.specialhouse.entity.ApartmentListResponse;
import com.velralio.android.specialhouse.entity.ApartmentSearchChildDataInfo;
import com.velralio.android.specialhouse.entity.ApartmentSearchParam;
import com.velralio.android.specialhouse.entity.ApartmentSelectSerchChildInfo;
import com.velralio.android.specialhouse.entity.FilterCondition;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.specialhouse.interfaces.IValueSelectorListener;
import com.velralio.android.specialhouse.request.CollectionReq;
import com.velralio.android.specialhouse.utils.ApartmentAreaUtils;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.infrastructure.entity.Group;
import com.velralio.utils.BDLocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The list screen sends its own request to each child screen with a request code and reacts to the
 * results in onActivityResult. It also handles its clicks, row taps and list touches itself.
 */
public class ApartmentListActivity extends BaseVolleyActivity<IResponse<?>>
        implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        View.OnTouchListener
{
    /** 登录页面 */
    public static final int ACTIVITY_LOGIN = 0;//收藏的跳回标记
    /** 搜索页面 */
    public static final int ACTIVITY_SEARCH = 1;
    /** 日历页面 */
    public static final int ACTIVITY_DATE = 2;
    /** 过滤页面 */
    public static final int ACTIVITY_FILTER = 3;
    /** 详情页面 */
    public static final int ACTIVITY_DETAILS = 4;//详细页面的resultback
    /** 地图页面 */
    public static final int ACTIVITY_MAP_LIST = 5;//map的resultback
    
    //搜索列表
    private static final int JSONTASK_SEARCHLIST = 1;
    /**
     * Tags set on the outgoing requests. onTaskPost switches on the tag to decide how to handle
     * each reply.
     */
    private static final int JSONTASK_ADD_COLLECTION = 2;//添加收藏
    private static final int JSONTASK_DEL_COLLECTION = 3;//取消收藏
    
    /**
     * Page name sent with every page-open and click event from this screen.
     */
    private static final String PAGE_NAME = "youfangListPage";
    
    // 排序类型
  	public static final int[] ORDERBY_ARRAY = new int[] {
  	        ApartmentSearchParam.ORDERBY_RECOMMEND,
  	        ApartmentSearchParam.ORDERBY_PRICE,
  	        ApartmentSearchParam.ORDERBY_PRICE_DESC,
  	        ApartmentSearchParam.ORDERBY_DISTANCE
  	    };
  	/**
  	 * Sort labels loaded from R.array.order_text. They are read with the same index as
  	 * ORDERBY_ARRAY, so the labels must be listed in the same order as the sort types.
  	 */
  	public String[] OrderbyTextArray;
    /**
     * Scroll position saved before a page request. refreshListView restores it with
     * setSelectionFromTop, because setAdapter there resets the list to the top.
     */
    private int m_old_houseListTop = 0;
    private int m_old_houseListSelection = 0;
    /**
     * Page size. onCreate copies it into mSearchParam.PageSize, overriding any value passed in.
     */
    public int m_itemsDisplayedLimit = 15;
    
    /**距列表底部多少项时开始加载下一页**/
    private int m_refreshStartPosition = -5;

    private ImageView ivMessage , ivMap , ivSearch;
    private ImageView ivFilterRedDot , ivSearchRedDot;
    private ListView lvApartmentList;
    private RelativeLayout rlListFilter , rlListOrder;
    private TextView tvListOrder;
    private TextView tvCheckInDate, tvCheckOutDate;
    private LinearLayout llCheckDate;

    private ApartmentListAdapter m_baseAdapter;

    private List<HouseItemList> mHouseItem;
    private View m_footerView;

    private ApartmentListResponse mSearchResponse;
    /**
     * Set by onScroll when the next page should load, and consumed and cleared by
     * onScrollStateChanged. The actual request is therefore sent on the next scroll-state change,
     * not while scrolling.
     */
    boolean isLastRow = false;
    /**
     * True while a page request is in flight. onRefresh, onTaskError and the parse-failure path of
     * onTaskPost clear it.
     */
    boolean isRefresing = false;//是否正刷新

    /**
     * Keeps the no-more-houses toast to one showing. onRefresh clears it after each reply.
     */
    boolean isAlreadyShowNoResultTips = false;//是否已经提示过无更多房源

    // 存入当前填写的条件
    private ApartmentSearchParam mSearchParam = null;
    // 选择后的过滤条件
    private FilterCondition mFilterCondition = null;
    // 页面记录，用来日志计数使用
    private ArrayList<Integer> pos = new ArrayList<Integer>();
    // 上次滚动时记录的可见项第一项
    private int oldFirstPos = -1;
    // 上次滚动时记录的可见项最后一项
    private int oldLastPost = -1;

    /**
     * Current area selection. It is passed to the area picker as selectedNode and rebuilt from
     * each keyword returned.
     */
    private ApartmentSelectSerchChildInfo mSSInfo;
    /**
     * Row opened in the details screen. The details result updates this row's collected flag.
     */
    private int lastClickedItemPos = -1;
    private ApartmentKeyword mKeyWordInfo = null;
    /**
     * Index of the chosen sort, into both ORDERBY_ARRAY and OrderbyTextArray.
     */
    private int mCurrentOrderTypeIndex = 0;

    private GestureDetector mGestureDetector;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The open event is sent before any parameter handling, so it is reported even when no
        // search parameters were passed.
        EventReportTools.sendPageOpenEvent(PAGE_NAME);
        mGestureDetector = new GestureDetector(this, new MyGestureListener());
        
        // Starts from the caller's search parameters when given. Otherwise it uses defaults and
        // leaves the header unset.
        mSearchParam = (ApartmentSearchParam) getIntent().getSerializableExtra("ApartmentSearchParam");
        if (null == mSearchParam)
        {
            mSearchParam = new ApartmentSearchParam();
        }
        else
        {
        	//set header,判断isposition的房源显示城市还是周边
        	String header = mSearchParam.isIsPosition() ? "周边" : mSearchParam.CityName;
        	// In position mode the header reads "周边" (nearby) instead of the city name. This
        	// matches the IsPosition flag the adapter is later given.
        	setHeader(header);
        }
        
        mSearchParam.PageSize = this.m_itemsDisplayedLimit;
        // Needs the date TextViews already bound by initContentView, or setText fails on null
        // views.
        setCheckInOutData(mSearchParam);
        if (getIntent().hasExtra("SelectSerchChildInfo"))
        {
            mSSInfo = (ApartmentSelectSerchChildInfo) getIntent().getSerializableExtra("SelectSerchChildInfo");
        }
        else
        {
            // Without a passed selection, starts from an empty selection so gotoSearch always has
            // a node to send.
            Group<ApartmentSearchChildDataInfo> childDataInfos = new Group<ApartmentSearchChildDataInfo>();
            mSSInfo = new ApartmentSelectSerchChildInfo(childDataInfos);
        }
        this.OrderbyTextArray = getResources().getStringArray(R.array.order_text);
        // The first page is requested as soon as the screen is created.
        productRequest();
    }

    private void productRequest()
    {
        // Next zero-based page, derived from the number of houses already loaded. With PageSize
        // 15: 0 houses gives page 0, 15 gives (14)/15+1 = 1, 16 gives 15/15+1 = 2, and 30 gives
        // 29/15+1 = 2. Partial pages are not re-requested.
        mSearchParam.PageIndex = (null == mSearchResponse
                || null == mSearchResponse.getHouseItemList()
                || mSearchResponse.getHouseItemList().size() == 0) ? 0
                : (mSearchResponse.getHouseItemList().size() - 1) / mSearchParam.PageSize + 1;

        // The user id is only added when logged in. A previously set UserId stays on the parameter
        // object after logout.
        if (Account.getInstance().isLogin())
        {
            mSearchParam.UserId = Account.getInstance().getUserId();
        }

        RequestOption requestOption = new RequestOption();
        // The whole parameter object is serialised by fastjson, so every public field and getter
        // it exposes goes into the request.
        JSONObject params = (JSONObject) JSON.toJSON(mSearchParam);
        requestOption.setJsonParam(params);
        // The tag routes the reply to onRefresh in onTaskPost.
        requestOption.setTag(JSONTASK_SEARCHLIST);
        requestHttp(requestOption, ApartmentAPI.searchList, StringResponse.class, true);
    }

    private void setCheckInOutData(ApartmentSearchParam aParam)
    {
        // Shows both dates as month and day only. The full dates stay in mSearchParam and are what
        // gets sent.
        tvCheckInDate.setText(DateTimeUtils.formatDateByPattern(aParam.CheckInDate, "MM月dd日"));
        tvCheckOutDate.setText(DateTimeUtils.formatDateByPattern(aParam.CheckOutDate, "MM月dd日"));
    }

    @Override
    protected void initContentView()
    {
        setContentView(R.layout.act_apartment_list);

        rlListFilter = (RelativeLayout) findViewById(R.id.rl_list_filter);
        ivFilterRedDot = (ImageView) findViewById(R.id.iv_filter_red_dot);
        rlListOrder = (RelativeLayout) findViewById(R.id.rl_list_order);
        tvListOrder = (TextView) findViewById(R.id.tv_list_order);
        // The header's common_search slot is reused as the map button by swapping its icon. Its
        // click goes to gotoMapList.
        ivMap = (ImageView) findViewById(R.id.common_search);
        ivMap.setImageResource(R.drawable.icon_map);
        ivSearch = (ImageView) findViewById(R.id.iv_floating_search);
        ivSearch.setOnClickListener(this);
        ivSearchRedDot = (ImageView) findViewById(R.id.iv_search_red_dot);
        tvCheckInDate = (TextView) findViewById(R.id.tv_check_in_date);
        tvCheckOutDate = (TextView) findViewById(R.id.tv_check_out_date);
        llCheckDate = (LinearLayout) findViewById(R.id.ll_check_date);

        ivMap.setVisibility(View.VISIBLE);

        rlListFilter.setOnClickListener(this);
        rlListOrder.setOnClickListener(this);
        ivMap.setOnClickListener(this);
        llCheckDate.setOnClickListener(this);

        ivMessage = (ImageView) findViewById(R.id.common_message);
        ivMessage.setVisibility(View.VISIBLE);

        initListView();
    }

    private void initListView()
    {
        // getListView is an overridable hook. It returns the lv_apartment_list ListView, which
        // this code casts back to ListView.
        lvApartmentList = (ListView) getListView();
        lvApartmentList.setOnItemClickListener(this);
        lvApartmentList.setOnTouchListener(this);
        lvApartmentList.setOnScrollListener(new AbsListView.OnScrollListener()
        {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount)
            {
                // Example with 30 rows, first visible 20 and 6 visible: 26 >= 30 - 5, so the next
                // page is armed. firstVisibleItem > 0 keeps the first layout at the top from
                // triggering a load.
                if (hasMoreItems() && totalItemCount > 0 && firstVisibleItem > 0
                        && firstVisibleItem + visibleItemCount >= (m_refreshStartPosition + totalItemCount))
                {
                    // While a page is already loading, no second request is armed.
                    if (!isRefresing)
                    {
                        isLastRow = true;
                    }
                }
                // Fires only at the very bottom. The toast shows once per reply, and only when the
                // loaded count already equals the total.
                if (totalItemCount > 0 && firstVisibleItem > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount)
                {
                    if (!isRefresing && !isAlreadyShowNoResultTips)
                    {
                        if (!hasMoreItems())
                        {
                            Toast.makeText(ApartmentListActivity.this, R.string.no_more_houses, Toast.LENGTH_LONG).show();
                            isAlreadyShowNoResultTips = true;
                        }
                    }

                }

                // The second argument is one past the last visible position, first + visible.
                recordCountlyPoints(firstVisibleItem, firstVisibleItem + visibleItemCount);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                // Runs on any state change, not only on idle. It saves the first visible row and
                // its pixel offset before requesting, so the refreshed list reopens at the same
                // spot.
                if (isLastRow)
                {
                    m_old_houseListSelection = view.getFirstVisiblePosition();
                    View firstItem = view.getChildAt(0);
                    m_old_houseListTop = firstItem == null ? 0 : firstItem.getTop();
                    productRequest();
                    isLastRow = false;
                    isRefresing = true;
                }
                
                // Image loading paused by a fast fling in MyGestureListener resumes once scrolling
                // stops.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                {
                    if (null != m_baseAdapter)
                    {
                        m_baseAdapter.getImageLoader().resume();
                    }
                }
            }
        });

        // The footer is inflated once and kept. refreshListView adds it only when more pages
        // exist, and the other paths remove it.
        m_footerView = getListFooter();
        setFooterViewText(R.string.more_house);
    }

    @SuppressWarnings("unused")
	private int px(float dp)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics());
    }

    /**
     * Adds positions only when the first visible position changes. Scrolling down appends the
     * positions after the old end, and scrolling up appends those before the old start. Starting
     * from -1/-1 with first 0 and end 6, it adds 0 to 6. Moving to first 2 and end 8 adds 7 and 8.
     * Moving back to first 1 adds 1.
     */
    protected void recordCountlyPoints(int firstVisibleItemPos, int lastVisibleItemPos)
    {
        if (oldFirstPos != firstVisibleItemPos)
        {
            // 首尾记录数需与滚动的偏移量一致
            if (firstVisibleItemPos > oldFirstPos)
            {
                while ((lastVisibleItemPos - oldLastPost) > 0)
                {
                    pos.add(++oldLastPost);
                }
            } else
            {
                while ((oldFirstPos - firstVisibleItemPos) > 0)
                {
                    pos.add(--oldFirstPos);
                }
            }
            oldFirstPos = firstVisibleItemPos;
            oldLastPost = lastVisibleItemPos;
        }

    }

    protected View getListFooter()
    {
        // Inflated with no parent, because ListView.addFooterView sets the layout parameters when
        // it is attached.
        return LayoutInflater.from(this).inflate(R.layout.list_footer, null);
    }

    protected void setFooterViewText(int resId)
    {
        ((TextView) m_footerView.findViewById(R.id.list_footer)).setText(resId);
    }

    protected AdapterView getListView()
    {
        return (ListView) findViewById(R.id.lv_apartment_list);
    }

    @Override
    public void onClick(View v)
    {
        // Dispatches on the clicked view's id. Clicks from any view not listed here are ignored.
        switch (v.getId())
        {
            case R.id.iv_floating_search:
                gotoSearch();
                break;
            case R.id.common_head_back:
                // Returns RESULT_OK to whoever opened this screen, the same as the hardware back
                // key in onKeyDown.
                setResult(RESULT_OK);
                back();
                break;

            case R.id.common_message:
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "message");
                // Opening the message list clears the stored new-message flag and count first.
                // Logged-out users are sent to the login check instead.
                if (Account.getInstance().isLogin())
                {
                    PrefUtils.setIfHaveNewMessage(this, false);
                    PrefUtils.setNewMessageCount(this, 0);
                    startActivity(new Intent(this, MessageListActivity.class));
                }
                else
                {
                    checkLoginState();
                }

                break;
            case R.id.common_search:
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "search");
                gotoMapList();
                break;
            case R.id.ll_check_date:
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "arriveLeaveTime");
                gotoDatepicker();
                break;
            case R.id.rl_list_order:
                popOrderByList();
                break;
            case R.id.rl_list_filter:
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "filter");
                gotoFilter();
                break;
        }
    }

    private void gotoDatepicker()
    {
        // Opens the date picker prefilled with the current stay and starting from the current
        // date. The chosen dates come back in the ACTIVITY_DATE case of onActivityResult.
        Bundle bundle = new Bundle();
        ApartmentDatepickerParam value = new ApartmentDatepickerParam();
        value.checkInDate = this.mSearchParam.CheckInDate;
        value.checkOutDate = this.mSearchParam.CheckOutDate;
        value.startDate = DateTimeUtils.getCurrentDateTime();
        value.dateRange = 180;
        value.currentCityType = 0;
        bundle.putSerializable("ApartmentDatepickerParam", value);
        bundle.putBoolean("isShowPrice", false);
        myStartActivityForResult(DatePickerActivity.class, bundle, ACTIVITY_DATE);
    }

    private void popOrderByList()
    {
        IValueSelectorListener lister = new IValueSelectorListener()
        {

            @Override
            public void onValueSelected(int position, Object... values)
            {
                // The picked position indexes both the label array and ORDERBY_ARRAY, and sortList
                // re-queries with it.
                mCurrentOrderTypeIndex = position;
                tvListOrder.setText(OrderbyTextArray[mCurrentOrderTypeIndex]);
                sortList();
            }
        };

        // The popup is anchored to the list header and marks the current sort as selected.
        PopupWindowUtils.popupOrderByWindow(this, findViewById(R.id.ll_list_header),
                mCurrentOrderTypeIndex, lister);
    }

    private void sortList()
    {
        // A new sort always restarts from the top of the list with no houses kept. The position
        // fields are cleared so that only a distance sort sends coordinates.
        m_old_houseListTop = 0;
        m_old_houseListSelection = 0;
        clearLocalApartmentData();
        mSearchParam.OrderBy = ORDERBY_ARRAY[mCurrentOrderTypeIndex];
        mSearchParam.IsPosition = false;
        mSearchParam.Latitude = 0.0;
        mSearchParam.Longitude = 0.0;
        // 按距离排序需要当前位置
        if (ApartmentSearchParam.ORDERBY_DISTANCE == ORDERBY_ARRAY[mCurrentOrderTypeIndex])
        {
            LatLng loc = BDLocationManager.getInstance().getLocation();

            if (null == loc)
            {
                Toast.makeText(this, "无法获取位置", Toast.LENGTH_SHORT).show();
                // With no location fix the sort falls back to the first entry and its label. The
                // request below still goes out, unsorted by distance.
                resetOrderByCommon();
            }
            else
            {
                mSearchParam.IsPosition = true;
                mSearchParam.Latitude = loc.latitude;
                mSearchParam.Longitude = loc.longitude;
            }
        }
        // Sent in every branch, including the location-failure fallback.
        productRequest();
    }

    private void gotoFilter()
    {
        // Created lazily, so the filter screen always receives a condition object, empty on first
        // use.
        if (null == mFilterCondition)
        {
            mFilterCondition = new FilterCondition();
        }
        Intent filterIntent = new Intent(ApartmentListActivity.this, ApartmentFilterActivity.class);
        filterIntent.putExtra("FilterCondition", mFilterCondition);
        startActivityForResult(filterIntent, ACTIVITY_FILTER);
    }

    private void gotoMapList()
    {
        // Does nothing until at least one house has been loaded. mHouseItem is only set in
        // hasNoLocalHouse during a redraw.
        if (null == mHouseItem || mHouseItem.size() < 1) return;
        Intent intent = new Intent(ApartmentListActivity.this, ApartmentListMapActivity.class);
        intent.putExtra("searchParams", mSearchParam);
        // The loaded houses are passed to the map screen as one JSON string.
        intent.putExtra("houseItemList", JSON.toJSONString(mHouseItem));
        startActivityForResult(intent, ACTIVITY_MAP_LIST);

    }
    private void gotoSearch()
    {
        Intent searchIntent = new Intent(ApartmentListActivity.this, ApartmentAreaSelectActivity.class);
        searchIntent.putExtra("cityName", mSearchParam.getCityName());
        searchIntent.putExtra("cityId", mSearchParam.getCityID());
        if (null != this.mSSInfo)
        {
            searchIntent.putExtra("selectedNode", mSSInfo);
        }
        startActivityForResult(searchIntent, ACTIVITY_SEARCH);
    }

    @Override
    public void back()
    {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "back");
        super.back();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Taps at or past the end of the loaded houses, such as the footer row, are ignored.
        if (null == mSearchResponse || null == mSearchResponse.HouseItemList
                || position >= mSearchResponse.HouseItemList.size()) return;
        goTODetails(position);
        // Remembered so the details result can update this row's collected state.
        lastClickedItemPos = position;
    }

    private void goTODetails(int position)
    {
        Intent intent = new Intent(this, ApartmentDetailsActivity.class);

        HouseInfoRequestParam param = new HouseInfoRequestParam();
        // Details are looked up by house id with this list's current check-in and check-out dates.
        param.houseId = this.mSearchResponse.HouseItemList.get(position).HouseId;
        param.CheckInDate = this.mSearchParam.CheckInDate;
        param.CheckOutDate = this.mSearchParam.CheckOutDate;

        intent.putExtra("ApartmentInfoRequestParam", param);
        startActivityForResult(intent, ACTIVITY_DETAILS);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Any cancelled or non-OK result leaves the list and the search untouched.
        if (resultCode != RESULT_OK) return;

        switch (requestCode)
        {
            case ACTIVITY_SEARCH:
                // The list is cleared even when no keyword came back. In that case no new request
                // is sent in this branch.
                clearLocalApartmentData();
                if (data.hasExtra("keyword_object"))
                {
                    mKeyWordInfo = (ApartmentKeyword) data.getSerializableExtra("keyword_object");
                    // A new area keyword resets the sort to the first entry and clears any filter
                    // before re-querying.
                    this.mSearchParam.setKeywordPara(mKeyWordInfo);
                    mSSInfo = ApartmentAreaUtils.changeToSelectSerchChildInfo(mKeyWordInfo);
                    //城市模式更改header
                    if (!mSearchParam.IsPosition)
                    {
                    	setHeader(mSearchParam.CityName);
                    	if (null != m_baseAdapter)
                    	{
                    		m_baseAdapter.setIsPosition(false);
                    	}
                    }
                    resetOrderByCommon();
                    clearFiterCondition();
                    productRequest();
                }
                // The floating search icon shows a dot whenever a non-empty keyword is active.
                if (null == mKeyWordInfo || mKeyWordInfo.isEmptyKeyWord())
                {
                    ivSearch.setImageResource(R.drawable.icon_floating_search);
                }
                else
                {
                    ivSearch.setImageResource(R.drawable.icon_floating_search_dot);
                }

                break;
            case ACTIVITY_DATE:
                if (null != data)
                {
                    clearLocalApartmentData();
                    ApartmentDatepickerParam param = (ApartmentDatepickerParam) data.getExtras().get("ApartmentDatepickerParam");
                    this.mSearchParam.setCheckInDate(param.checkInDate);
                    this.mSearchParam.setCheckOutDate(param.checkOutDate);
                    setCheckInOutData(mSearchParam);
                    // Changing dates keeps sort and filter, but restarts the list from the top.
                    m_old_houseListTop = 0;
                    m_old_houseListSelection = 0;
                    productRequest();
                }
                break;
            case ACTIVITY_FILTER:
                if (null != data)
                {
                    clearLocalApartmentData();
                    mFilterCondition = (FilterCondition) data.getExtras().get("FilterCondition");

                    // The filter red dot shows whenever the returned condition has any selection.
                    if (mFilterCondition.isClear())
                    {
                        ivFilterRedDot.setVisibility(View.GONE);
                    }
                    else
                    {
                        ivFilterRedDot.setVisibility(View.VISIBLE);
                    }
                    mSearchParam.setFilterCondition(mFilterCondition);
                    m_old_houseListTop = 0;
                    m_old_houseListSelection = 0;
                    // Applying a filter also resets the sort to the first entry.
                    resetOrderByCommon();
                    productRequest();
                }
                break;
            case ACTIVITY_DETAILS: //更改收藏状态后
                if (null != data)
                {
                    // Missing extras count as not collected.
                    boolean isCollection = data.getBooleanExtra("isModifyCollection", false);
                    if (lastClickedItemPos != -1)
                    {
                        // Writes the state back into the adapter's item and redraws, so the list
                        // matches what the details screen changed.
                        m_baseAdapter.getItem(lastClickedItemPos).IsCollected = isCollection;
                        m_baseAdapter.notifyDataSetChanged();
                    }

                }
                break;
            case ACTIVITY_MAP_LIST:
                mKeyWordInfo = (ApartmentKeyword) data.getSerializableExtra("keyword_object");
                
                // A non-empty keyword from the map restores the dotted search icon and rebuilds
                // the area selection.
                if(mKeyWordInfo!= null && !mKeyWordInfo.isEmptyKeyWord()){
                    ivSearch.setImageResource(R.drawable.icon_floating_search_dot);
                    mSSInfo = ApartmentAreaUtils.changeToSelectSerchChildInfo(mKeyWordInfo);
                    if (!TextUtils.isEmpty(mSearchParam.getCityName()))
                    {
                    	//城市模式更改header
                    	mSearchParam.IsPosition = false;
                        setHeader(mSearchParam.getCityName());
                    }
                }else{
                   ivSearch.setImageResource(R.drawable.icon_floating_search); 
                }
                clearLocalApartmentData();
                // The map screen's parameters replace this screen's search parameters entirely
                // before the list is re-queried.
                mSearchParam = (ApartmentSearchParam) data.getSerializableExtra("searchParams");
                productRequest();
                break;
        }
    }

    private void clearFiterCondition()
    {
        // Only acts once a filter has been chosen at least once. It empties the existing object so
        // later filter screens start blank.
        if (null != mFilterCondition)
        {
            mFilterCondition.clear();
            ivFilterRedDot.setVisibility(View.GONE);
            mSearchParam.setFilterCondition(mFilterCondition);
        }
    }

    private void resetOrderByCommon()
    {
        // Coordinates are only cleared when the current sort is by distance. Other sorts already
        // leave them zeroed.
        if (ApartmentSearchParam.ORDERBY_DISTANCE == mSearchParam.OrderBy)
        {
            mSearchParam.IsPosition = false;
            mSearchParam.Longitude = 0.0;
            mSearchParam.Latitude = 0.0;
        }
        mCurrentOrderTypeIndex = 0;
        tvListOrder.setText(OrderbyTextArray[mCurrentOrderTypeIndex]);
        mSearchParam.OrderBy = ORDERBY_ARRAY[mCurrentOrderTypeIndex];
    }

    private void clearLocalApartmentData()
    {
        // Resets the scroll bookkeeping so recordCountlyPoints counts the new result set from
        // position 0.
        oldFirstPos = -1;
        oldLastPost = -1;
        if (null != mSearchResponse)
        {
            // productRequest derives the page index from this list, so clearing it makes the next
            // request fetch page 0.
            mSearchResponse.clearHouseData();
        }
        if (null != m_baseAdapter)
        {
            m_baseAdapter.notifyDataSetChanged();
        }
        if (null != lvApartmentList && null != m_footerView)
        {
            // The footer is removed so a stale load-more row does not stay under an emptied list.
            lvApartmentList.removeFooterView(m_footerView);
        }
    }
    
    @Override
	public void onTaskPost(ElongRequest request, IResponse<?> t)
	{
		super.onTaskPost(request, t);
		// Removes the footer on every reply, whatever the tag. refreshListView adds it back when
		// more pages remain.
		if (null != lvApartmentList && null != m_footerView)
        {
            lvApartmentList.removeFooterView(m_footerView);
        }
		if (null != t)
		{
			JSONObject result;  
			try
			{ 	
				// The reply body is read as a string and parsed as a JSON object. The cast through
				// Object is needed because the response's type argument is a wildcard.
				result = (JSONObject) JSONObject.parse((((StringResponse)(Object)t).getContent()));
			}
			catch (JSONException e)
			{
				LogWriter.logException("PluginBaseActivity", "", e);
				// An unparsable body is logged and dropped. Only the pending-page flag of a list
				// search is cleared.
				if (request.getRequestOption().getHusky() == ApartmentAPI.searchList)
				{
				    isRefresing = false;
				}
				return;
			}
			
			Object tag = request.getRequestOption().getTag();
			// Replies are only handled when checkJSONResponse accepts the result and the tag is
			// one of the Integer tags set on the requests.
			if (checkJSONResponse(result) && tag instanceof Integer)
			{
				switch ((Integer)tag)
				{
				case JSONTASK_SEARCHLIST:
					onRefresh(result);
					break;
				case JSONTASK_ADD_COLLECTION:
					if (result == null || result.getBooleanValue("IsError"))
                    {
                        Toast.makeText(this, "添加收藏失败", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        // Index is used as the adapter position. It matches the req.Index sent
                        // from refreshListView.
                        if (result.containsKey("Index"))
                        {
                            int index = result.getIntValue("Index");
                            m_baseAdapter.getItem(index).IsCollected = true;
                            m_baseAdapter.notifyDataSetChanged();
                        }
                        Toast.makeText(this, R.string.add_collection_success,Toast.LENGTH_SHORT).show();
                    }
					break;
				case JSONTASK_DEL_COLLECTION:
					if (result == null || result.getBooleanValue("IsError"))
                    {
						Toast.makeText(this, R.string.cancel_collection_failed,
                                Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        // Same as the add case, but clears the collected flag on the row at Index.
                        if (result.containsKey("Index"))
                        {
                            int index = result.getIntValue("Index");
                            m_baseAdapter.getItem(index).IsCollected = false;
                            m_baseAdapter.notifyDataSetChanged();
                        }
                        Toast.makeText(this, R.string.cancel_collection_success,Toast.LENGTH_SHORT).show();
                    }
					break;
				}
			}
		}
	}

	@Override
	public void onTaskError(ElongRequest request, NetFrameworkError ex)
	{
		super.onTaskError(request, ex);
		Log.i("PluginBaseActivity" ,"onTaskError");
		// Only search-list errors clear the footer and the in-flight flag. Collection errors just
		// fall through to the base handling.
		if (request.getRequestOption().getHusky() == ApartmentAPI.searchList)
        {
            if (null != lvApartmentList && null != m_footerView)
            {
                lvApartmentList.removeFooterView(m_footerView);
            }
            isRefresing = false;
        }
	}
	
	@SuppressWarnings("static-access")
	private void onRefresh(Object response)
	{
		if (response != null)
		{   
	    	 //handle response here
		   JSONObject obj = (JSONObject) response;
		   
		   if (obj != null)
		   {
				// A reply that maps to nothing, or has no house list, becomes an empty result so
				// the merge below never sees null.
				ApartmentListResponse newResult = JSON.toJavaObject(obj, ApartmentListResponse.class);
				
				if (newResult == null) {
					newResult = new ApartmentListResponse();
				}
				if (newResult.HouseItemList == null) {
					newResult.HouseItemList = new ArrayList<HouseItemList>();
				}
				
				// After the first page, the existing response object is kept. Its total is updated
				// and the new page is appended. Example: 15 loaded, a page of 15 arrives, so 30
				// are now held against the HouseCount reported.
				if(mSearchResponse!=null)
				{
					if(mSearchResponse.HouseItemList == null)
					{
					    mSearchResponse.HouseItemList = new ArrayList<HouseItemList>();
					}
					mSearchResponse.HouseCount = newResult.HouseCount;
					mSearchResponse.HouseItemList.addAll(newResult.HouseItemList);
					
				}
				else
				{
					mSearchResponse = newResult;
				}
				
				refreshListView();
			}
		}
		
	    // Cleared even when the response was null, so paging can be armed again. Resetting the
	    // toast flag lets the end-of-list toast show once more.
	    isRefresing = false;
	    isAlreadyShowNoResultTips = false;
	}
	
	private void refreshListView()
    {
        ViewSwitcher switcher = (ViewSwitcher) findViewById(R.id.house_list_listswitcher);

        // ViewSwitcher child 1 is shown when no houses are loaded, and child 0 shows the list.
        if (hasNoLocalHouse())
        {
            switcher.setDisplayedChild(1);
        }
        else
        {
            switcher.setDisplayedChild(0);
            if (null == m_baseAdapter)
            {
                m_baseAdapter = createMyAdapter();
            }
            m_baseAdapter.setIsPosition(mSearchParam.isIsPosition());
            // Removing the footer first keeps it from being added twice when this runs for every
            // page.
            lvApartmentList.removeFooterView(m_footerView);
            if (hasMoreItems())
            {
                lvApartmentList.addFooterView(m_footerView);
            }
            else
            {
                lvApartmentList.removeFooterView(m_footerView);
            }
            // The collection handler is set again on each redraw. It sends an add or a delete
            // request depending on the row's current IsCollected, and the reply is matched back by
            // req.Index.
            m_baseAdapter.setOnCollectionClickListener(new ApartmentListAdapter.OnCollectionListener()
            {

                @Override
                public void onCollectinClicked(HouseItemList item, int position)
                {
                    EventReportTools.sendPageSpotEvent(PAGE_NAME, "collection");
                    
                    // Logged-out users get the login check and no request is sent.
                    if (!Account.getInstance().isLogin()) {
						checkLoginState();
						return;
					}
                    
                    CollectionReq req = new CollectionReq();
                    req.UserId = Account.getInstance().getUserId();
                    req.HouseId = item.HouseId;
                    req.Index = position;
                    if (item.IsCollected)
                    {
                        req.setTag(JSONTASK_DEL_COLLECTION);
                        requestHttp(req, ApartmentAPI.deleteCollectionInfo, StringResponse.class);   //取消收藏
                    }
                    else
                    {
                        req.setTag(JSONTASK_ADD_COLLECTION);
                        requestHttp(req, ApartmentAPI.addCollectionInfo, StringResponse.class);  //添加收藏
                    }
                }
            });
            // setAdapter runs on every refresh and scrolls the list to the top. The saved position
            // is restored right after.
            lvApartmentList.setAdapter(m_baseAdapter);
            m_baseAdapter.notifyDataSetChanged();
            lvApartmentList.setSelectionFromTop(m_old_houseListSelection, m_old_houseListTop);
        }
    }

    protected boolean hasMoreItems()
    {
        // True while the reported total is larger than the number loaded. Example: HouseCount 40
        // with 30 loaded gives 10 > 0, so true. A zero or missing total always counts as no more
        // pages.
        return mSearchResponse != null
                && mSearchResponse.HouseItemList != null
                && mSearchResponse.HouseCount > 0
                && (mSearchResponse.HouseCount - mSearchResponse.HouseItemList.size()) > 0;
    }

    private ApartmentListAdapter createMyAdapter()
    {
        return new ApartmentListAdapter(this, mSearchResponse, mSearchParam.isIsPosition());
    }

    private boolean hasNoLocalHouse()
    {
        // Also caches the loaded list in mHouseItem, which gotoMapList sends to the map screen.
        mHouseItem = mSearchResponse.HouseItemList;

        return null == mSearchResponse
                || null == mSearchResponse.getHouseItemList()
                || mSearchResponse.getHouseItemList().size() == 0;
    }
    
    @Override
    protected int getReceiverPriority()
    {
    	return 100;
    }
    
    class MyGestureListener extends GestureDetector.SimpleOnGestureListener{

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			
			// Flings faster than 1500 vertically pause image loading. Slower flings resume it.
			// Scroll-idle in onScrollStateChanged also resumes it.
			if(m_baseAdapter != null ){
				
				// 快速滑动时暂停加载图片
				if(Math.abs(velocityY) > 1500){
					m_baseAdapter.getImageLoader().pause();
				}
				else {
					m_baseAdapter.getImageLoader().resume();
				}
			}
			
			// Returning false leaves the fling unconsumed, so the ListView still scrolls normally.
			return false;
		}
		
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Every touch on the list is fed to the gesture detector, which only watches for flings.
		// The detector exists from onCreate on, so the fallback only applies before that.
		return mGestureDetector != null ? mGestureDetector.onTouchEvent(event) : super.onTouchEvent(event);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sets RESULT_OK before the base class handles the back key, so the caller gets the same
		// result as from the header back button.
		if(keyCode == KeyEvent.KEYCODE_BACK ){
			setResult(RESULT_OK);
		}
		return super.onKeyDown(keyCode, event);
	}
}
