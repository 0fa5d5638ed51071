/*
 * Shows a paged, pull-to-refresh list of houses and lets the user change the search keyword,
 * dates, location area, sort order, quick filters and drawer filters. Each user action is passed
 * to ProductListPresenter, and the presenter answers through the ProductListView render methods
 * implemented here. onCreate binds the views, builds the adapters and listeners, and then starts
 * the presenter with either explicit city extras or JSON search parameters taken from the intent.
 * The filter drawer and the area panel are fragments created on first use, then shown or hidden,
 * and picked up again from the FragmentManager after recreation. A broadcast receiver keeps the
 * new-message dot in step with a stored flag.
 */
package com.velralio.android.youfang.mvp.presentation.product.list;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.galdeto.maskview.MaskView;
import com.galdeto.maskview.decorate.DrawDecorate;
import com.galdeto.maskview.target.ITarget;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.activity.YouFangLoginManager;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.activity.AdsActivity;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.ui.LoadMoreAdapter;
import com.velralio.android.specialhouse.ui.LoadMoreRecyclerView;
import com.velralio.android.specialhouse.ui.nested.CompatStickyLinearLayout;
import com.velralio.android.specialhouse.ui.utils.LinearLayoutColorDivider;
import com.velralio.android.specialhouse.ui.utils.PixelUtil;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.MessageUtils;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.PreferencesUtil;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.ProductRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.config.entity.AreaItem;
import com.velralio.android.youfang.mvp.data.repository.product.ProductStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.ActivityItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.BusinessItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.ProductFiltersHouse;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.QuickFilterItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.RecommendSearchResult;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterTag;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.mvp.domain.interactor.product.ListInteractor;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpFragmentActivity;
import com.velralio.android.youfang.mvp.presentation.calendar.CalendarActivity;
import com.velralio.android.youfang.mvp.presentation.customview.flowlayout.BaseFlowLayout;
import com.velralio.android.youfang.mvp.presentation.customview.flowlayout.TagAdapter;
import com.velralio.android.youfang.mvp.presentation.customview.flowlayout.TagFlowLayout;
import com.velralio.android.youfang.mvp.presentation.entity.City;
import com.velralio.android.youfang.mvp.presentation.product.area.AreaFragment;
import com.velralio.android.youfang.mvp.presentation.product.area.CustomAreaView;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.velralio.android.youfang.mvp.presentation.product.filternew.ProductFilterFragment;
import com.velralio.android.youfang.mvp.presentation.product.list.adapter.ProductListAdapter;
import com.velralio.android.youfang.mvp.presentation.product.list.adapter.SearchEmptyAdapter;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListParam;
import com.velralio.android.youfang.mvp.presentation.search.SearchActivity;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.myelong.usermanager.User;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductListActivity extends BaseMvpFragmentActivity<ProductListPresenter> implements ProductListView, CustomAreaView.OnAreaChangeListener, ProductListAdapter.ProductListAdapterBridge {

    /**
     * Used as the log tag and also sent to SearchActivity as the "fromWhere" extra.
     */
    public static final String TAG = "ProductListActivity";
    /**
     * 新消息广播action
     */
    public static final String ACTION_GET_MESSAGE = "com.velralio.android.apartment.push.getmessage";

    /**
     * 选择入住离店日期的requestCode
     */
    private static final int REQUEST_CODE_SELECT_DATE = 1000;
    /**
     * 选择关键字的requestCode
     */
    private static final int REQUEST_CODE_SEARCH = 1001;
    /**
     * 选择位置信息的requestCode
     */
    private static final int REQUEST_CODE_LOCATION = 1002;
    /**
     * 登录的requestCode
     */
    private static final int REQUEST_CODE_LOGIN = 2000;

    /**
     * Page identifier passed to most EventReportTools calls in this class; onDateClick passes the
     * same text as a literal.
     */
    public static String PAGE_NAME = "youfangListPage";

    /**
     * Static and mutable: setSearchEvent overwrites this and SEARCH_PAGE_NAME with the last action
     * that changed the search (sort, date, filter or position). The value stays after this
     * activity is gone and is shared by every instance.
     */
    public static String SEARCH_EVENT_NAME = "";
    public static String SEARCH_PAGE_NAME = "";

    @BindView(R.id.rl_list_order)
    public RelativeLayout filterRelativeLayout;

    @BindView(R.id.tv_area_type)
    public ImageView ivBannerIcon;

    @BindView(R.id.iv_area)
    public LinearLayout llBanner;

    @BindView(R.id.area_tag)
    public TextView tvBanner;

    @BindView(R.id.rv_product_list)
    public LoadMoreRecyclerView productListRecyclerView;

    @BindView(R.id.iv_search)
    public TextView tvOrder;

    @BindView(R.id.tv_check_in_date)
    public TextView tvCheckIn;

    @BindView(R.id.tv_check_out_date)
    public TextView tvCheckOut;

    @BindView(R.id.icon_message_new)
    public View mNewMsgView;
    @BindView(R.id.icon_back_top)
    public ImageView ivBackTop;

    @BindView(R.id.view_search_empty)
    public SearchEmptyView mSearchEmptyView;

    @BindView(R.id.view_filter_empty)
    public View mFilterEmptyView;

    @BindView(R.id.iv_sort_arrow)
    public TextView tvFilterNum;

    @BindView(R.id.iv_switch_btn)
    public TextView tvLocation;

    @BindView(R.id.atv_title)
    public ImageView ivSwitchBtn;

    @BindView(R.id.cc_selected_traveller)
    public TextView tvSearch;

    @BindView(R.id.ct_selected_traveller)
    public ImageView ivSearchClear;

    @BindView(R.id.drawer_layout)
    public DrawerLayout mDrawerLayout;

    @BindView(R.id.title)
    public TextView tvQuickFilterDesc;

    @BindView(R.id.tv_subtotal)
    public LinearLayout llQuickFilterContainer;
    @BindView(R.id.btn_more)
    public RecyclerView rvQuickFilter;

    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout pullToRefreshLayout;

    @BindView(R.id.tv_price_desc_lable)
    public LinearLayout llListHeader;

    @BindView(R.id.ly_test)
    public CompatStickyLinearLayout compatStickyLinearLayout;

    /**
     * Created in registerReceiver during onCreate and unregistered in onDestroy; it stays null if
     * registration never ran, which is why unRegisterReceiver checks it.
     */
    private Receiver mReceiver;
    /**
     * Built on the first sort click with its listener attached, then reused for later clicks.
     */
    private SortPopupWindow sortPopupWindow;
    /**
     * Holds the active filter tags shown on the filter-empty view; tapping a tag removes that
     * filter through the presenter.
     */
    private TagAdapter<FilterTag> mFilterTagAdapter;
    public View headerSearchEmpty;
    private QuickFilterAdapter mQuickFilterAdapter;
    private PowerAdapter<House> mSuggestListAdapter;
    FragmentManager mFragmentManager;
    /**
     * Created on the first drawer open, or taken back from the FragmentManager in onCreate after
     * recreation, so a second copy is never added to content_ly.
     */
    ProductFilterFragment productFilterFragment;
    /**
     * Created on the first location click, or taken back from the FragmentManager in onCreate; it
     * is toggled with show and hide, never removed.
     */
    AreaFragment areaFragment;
    /**
     * The single list adapter; renderListWithDisplayMode detaches it and attaches it again instead
     * of replacing it.
     */
    ProductListAdapter loadMoreAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate restores the saved fragments. Looking them up here keeps the fields
        // pointing at those instances, so onDrawerOpened and onLocationClick do not add
        // duplicates.
        super.onCreate(savedInstanceState);
        mFragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            Fragment fragment = mFragmentManager.findFragmentById(com.velralio.android.specialhouse.customer.R.id.content_ly);
            if (fragment instanceof ProductFilterFragment) {
                productFilterFragment = (ProductFilterFragment) fragment;
            }
            Fragment fragment1 = mFragmentManager.findFragmentById(com.velralio.android.specialhouse.customer.R.id.fl_container);
            if (fragment1 instanceof AreaFragment) {
                areaFragment = (AreaFragment) fragment1;
            }
        }
        // The layout must be set and ButterKnife bound before the init methods below, because
        // every one of them uses bound views.
        setContentView(com.velralio.android.specialhouse.customer.R.layout.act_product_list);
        ButterKnife.bind(this);
        pluginDo();
        initQuickFilterView();
        initHouseListView();
        initSearchEmptyView();
        initFilterEmptyView();
        initProductFilter();
        // The presenter is told the display mode before initList starts loading data.
        mPresenter.setSpDisplayMode();

        // Explicit CityId and CityName extras take priority. Otherwise the presenter gets the
        // parsed JSON parameters and an optional suggest item, and either of them may be null.
        if (getIntent().hasExtra("CityId") && getIntent().hasExtra("CityName")) {
            String id = getIntent().getStringExtra("CityId");
            String name = getIntent().getStringExtra("CityName");
            mPresenter.initList(id, name);
        } else {
            SuggestListItem suggestItem = (SuggestListItem) getIntent().getSerializableExtra("suggest_list_item");
            mPresenter.initList(getDataFromIntent(), suggestItem);
        }

        // The receiver is registered last, after the views it updates through showNewMessage
        // exist.
        registerReceiver();
    }

    private void pluginDo() {
        // Account is initialised only when running as a plugin; checkLoginState relies on Account
        // in both modes.
        if (YouFangUtils.isPlugin()) {
            Account.init(this);
        }
    }

    private void initQuickFilterView() {
        // The adapter starts with no data; renderQuickFilterList fills it later.
        mQuickFilterAdapter = new QuickFilterAdapter(this, null);
        mQuickFilterAdapter.setOnItemClickListener(new QuickFilterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, QuickFilterItem quickFilterItem) {
                // The click is reported before the presenter handles it, so the report carries the
                // position the user tapped.
                mvtClickAndInfo(position, quickFilterItem.Tiltle);
                getPresenter().onQuickFilterItemClick(position, quickFilterItem);
            }
        });
        rvQuickFilter.setHasFixedSize(true);
        rvQuickFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvQuickFilter.setAdapter(mQuickFilterAdapter);
        rvQuickFilter.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each chip gets 4dp on the left and right and 9dp on top, so neighbouring chips
                // sit 8dp apart.
                int top = PixelUtil.dp2px(9f, getApplicationContext());
                int right = PixelUtil.dp2px(4f, getApplicationContext());
                int left = PixelUtil.dp2px(4f, getApplicationContext());
                outRect.set(left, top, right, 0);
            }
        });
    }

    /**
     * Reports a quick filter click as {"etinf":{"click":[{"r":"<position>","i":<name>}]}}, with
     * the position written as a string, for example position 2 becomes "2".
     */
    private void mvtClickAndInfo(int position, String name) {
        JSONArray jsonArray = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("r", position + "");
        object.put("i", name);
        jsonArray.add(object);

        InfoEvent event = new InfoEvent();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("click", jsonArray);
        event.put("etinf", jsonObject);
        EventReportTools.recordClickAndInfoEvent(PAGE_NAME, "business", event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page-open event is sent on every resume, not only on first creation.
        EventReportTools.sendPageOpenEvent(PAGE_NAME);

        // Passing false means the user is never sent to a login screen here. In plugin mode,
        // however, a logged-in host user whose account is not logged in still triggers
        // YouFangLogin.
        if (checkLoginState(false)) {
            MessageUtils.getInstance(this).getUnreadMessageCount();
        }

        // Runs on every resume so the presenter can react if the stored dates changed while
        // another screen was open.
        mPresenter.checkIfChangeDate();
    }

    /**
     * Returns null when the "search_list_params" extra is missing or empty, or when fastjson fails
     * to parse it; the JSONException is printed and swallowed.
     */
    private SearchListParam getDataFromIntent() {
        String paramValue = getIntent().getStringExtra("search_list_params");
        SearchListParam param = null;
        if (!TextUtils.isEmpty(paramValue)) {
            try {
                param = JSONObject.parseObject(paramValue, SearchListParam.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return param;
    }

    private void gotoDetail(House item) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        // The presenter builds the detail request from the house together with the current search
        // state.
        intent.putExtra("ApartmentInfoRequestParam", getPresenter().getDetailParam(item));
        startActivity(intent);
    }

    /**
     * Reports the tapped list position as "orst" and then opens the detail page for that house.
     */
    @Override
    public void onGoToDetail(int position, House item) {
        InfoEvent infoEvent = new InfoEvent();
        infoEvent.put("orst", position);
        EventReportTools.recordClickAndInfoEvent(PAGE_NAME, "listclick", infoEvent);
        gotoDetail(item);
    }

    /**
     * This and the other bridge queries return false while there is no presenter, so the adapter
     * can call them safely at any time.
     */
    @Override
    public boolean hasSpecial4FilterType() {
        return null != mPresenter ? mPresenter.hasSpecial4FilterType(): false;
    }

    @Override
    public boolean hasDiBiaoFilter() {
        return null != mPresenter ? mPresenter.hasDiBiaoFilter(): false;
    }

    @Override
    public boolean hasLocationArea() {
        return null != mPresenter ? mPresenter.hasLocationArea(): false;
    }

    private void initHouseListView() {
        pullToRefreshLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return compatStickyLinearLayout.getScrollY() == 0
                        && !ViewCompat.canScrollVertically(productListRecyclerView, -1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // true asks the presenter for the first page, which replaces the list contents.
                mPresenter.getListData(true);
            }
        });

        productListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        productListRecyclerView.addItemDecoration(
                new LinearLayoutColorDivider(getResources(), Color.parseColor("#E0E0E0"), 0.5f, 5, 1));
        loadMoreAdapter = new ProductListAdapter();
        loadMoreAdapter.setProductListAdapterBridge(this);
        productListRecyclerView.setAdapter(loadMoreAdapter);
        // Called when the list reaches its footer. The presenter decides from the items already
        // loaded whether another page exists; if none does, the footer is marked as ended and a
        // toast is shown.
        productListRecyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mPresenter.hasMoreItems(loadMoreAdapter.getList())) {
                    mPresenter.getListData(false);
                } else {
                    productListRecyclerView.loadMoreEnd();
                    showToast("没有更多公寓了");
                }
            }
        });

        productListRecyclerView.addCompatScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The back-to-top button is hidden while the first visible index is below 4 and
                // shown from 4 on, for example index 3 hides it and index 4 shows it. This is only
                // checked when the scroll state changes.
                int position = ((LinearLayoutManager) productListRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (position < 4) {
                    ivBackTop.setVisibility(View.GONE);
                } else {
                    ivBackTop.setVisibility(View.VISIBLE);
                }

                // When scrolling stops with the list already at its top but the header still
                // partly collapsed, the header is expanded so no gap remains above the first item.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (compatStickyLinearLayout.getScrollY() != 0
                            && !ViewCompat.canScrollVertically(productListRecyclerView, -1)) {// 移动停止的时候
                        // 如果recyclerview滑到顶部之后，继续惯性滑动，直接消耗掉惯性
                        // 显示头部分
                        compatStickyLinearLayout.onShow(null);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll delta is forwarded to the sticky layout so the header collapses and
                // expands together with the list.
                compatStickyLinearLayout.onNestedPreScroll(recyclerView, dx, dy, null);
            }
        });

        // Glide preloads images for 3 items beyond the visible ones, using the size measured from
        // the adapter's image views.
        ViewPreloadSizeProvider<House> sizeProvider = new ViewPreloadSizeProvider<>();
        loadMoreAdapter.setViewPreloadSizeProvider(sizeProvider);
        RecyclerViewPreloader<House> preloader =
                new RecyclerViewPreloader<>(this, getPreloadModelProvider(), sizeProvider, 3);
        productListRecyclerView.addCompatScrollListener(preloader);
    }

    private ListPreloader.PreloadModelProvider<House> getPreloadModelProvider() {
        return new ListPreloader.PreloadModelProvider<House>() {
            @Override
            @NonNull
            public List<House> getPreloadItems(int position) {
                // Header and footer positions yield nothing to preload. ProductFiltersHouse rows
                // are also skipped, since they are filter rows rather than house cards.
                if (loadMoreAdapter.isRealPosition(position)) {
                    int realPosition = loadMoreAdapter.getRealPosition(position);
                    House item = loadMoreAdapter.getRealItem(realPosition);
                    return !(item instanceof ProductFiltersHouse) ? Collections.singletonList(item) : Collections.<House>emptyList();
                } else {
                    return Collections.<House>emptyList();
                }
            }

            @Nullable
            @Override
            public RequestBuilder getPreloadRequestBuilder(House item) {
                // Rewrites the house's URL in place, for example ".../ori/a.jpg" becomes
                // ".../mobile570_372/a.webp". Because the House object itself changes, the adapter
                // later sees the same URL. A second call leaves it unchanged, since neither
                // "/ori/" nor ".jpg" remains.
                if (!TextUtils.isEmpty(item.HousePicUrl)) {
                    item.HousePicUrl = item.HousePicUrl.replace("/ori/", "/mobile570_372/").replace(".jpg", ".webp");
                    MsLog.d(TAG, "getPreloadRequestBuilder:" + item.HousePicUrl);
                }
                return ImageUtils.getPreloadRequestBuilder(ProductListActivity.this, item.HousePicUrl, 0.1f);
            }
        };
    }

    @Override
    public void renderListWithDisplayMode(int mode) {
        // Detaching and attaching the same adapter again drops the current row views, so every row
        // is created and bound again with the new mode's layout.
        mPresenter.setDisplayMode(mode);
        loadMoreAdapter.setCurrentMode(mode);
        productListRecyclerView.setAdapter(null);
        productListRecyclerView.setAdapter(loadMoreAdapter);
        setSwitchImg(mode);
    }

    private void setSwitchImg(int mode) {
        // Mode 0 shows the large-icon image and mode 1 the small one; any other value leaves the
        // current image unchanged.
        if (mode == 0) {
            ivSwitchBtn.setImageResource(com.velralio.android.specialhouse.customer.R.drawable.nav_icon_large);
        } else if( mode == 1) {
            ivSwitchBtn.setImageResource(com.velralio.android.specialhouse.customer.R.drawable.nav_icon_small);
        }
    }

    private void initSearchEmptyView() {
        // Handles taps on the recommendations shown for an empty search: a house opens its detail
        // page, a city replaces the search city and clears the area, and an area sets the search
        // area.
        mSearchEmptyView.setClickListener(new SearchEmptyAdapter.OnSearchEmptyClickListener() {
            @Override
            public void clickHouse(House item) {
                gotoDetail(item);
            }

            @Override
            public void clickCity(City city) {
                mPresenter.setSearchCityAndArea(city, null);
            }

            @Override
            public void clickArea(BusinessItem area) {
                mPresenter.setSearchArea(area);
            }
        });
    }

    private void initFilterEmptyView() {
        // Inflates one TextView per active filter tag inside the filter-empty view.
        TagFlowLayout filerTag = ButterKnife.findById(mFilterEmptyView, com.velralio.android.specialhouse.customer.R.id.filter_tag);
        mFilterTagAdapter = new TagAdapter<FilterTag>(new ArrayList<FilterTag>()) {
            @Override
            public View getView(BaseFlowLayout parent, int position, FilterTag item) {
                TextView tv = (TextView) LayoutInflater.from(ProductListActivity.this.getContext())
                        .inflate(com.velralio.android.specialhouse.customer.R.layout.item_filter_tags, parent, false);
                tv.setText(item.FilterText);
                return tv;
            }
        };
        filerTag.setAdapter(mFilterTagAdapter);
        filerTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, BaseFlowLayout parent) {
                // The tag is hidden at once for quick feedback; the presenter then drops the
                // filter of that type, and returning true marks the tap as handled.
                view.setVisibility(View.GONE);
                mPresenter.deleteFilterCondition(mFilterTagAdapter.getItem(position).FilterType);
                return true;
            }
        });
    }

    @Override
    protected ProductListPresenter createPresenter() {
        // Builds the presenter chain: store factory, then the shared repository instance, then the
        // interactor, then the presenter with the application context.
        ProductStoreFactory factory = new ProductStoreFactory(this);
        ProductRepository repository = ProductRepositoryImp.getInstance(this, factory);
        ListInteractor interactor = new ListInteractor(repository);
        return new ProductListPresenter(interactor, getApplicationContext());
    }

    @OnClick(R.id.cc_selected_traveller)
    void onSearchClick() {
        // An open area panel is hidden before leaving for the search screen.
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        closeAreaFilter(fragmentTransaction);
        fragmentTransaction.commit();
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "search");
        Intent intent = new Intent(this, SearchActivity.class);
        // Uses the city of the current search, or the located city when there is no search
        // parameter or no city in it.
        if (mPresenter.getSearchParam() != null && mPresenter.getSearchParam().SearchCity != null) {
            intent.putExtra("extra_key_city_info", mPresenter.getSearchParam().SearchCity);
        } else {
            intent.putExtra("extra_key_city_info", CustomerUtils.getLocatedCity(this));
        }
        // An empty search box clears the presenter's suggest item, so an old selection is not
        // passed to SearchActivity. The result comes back in onActivityResult under
        // REQUEST_CODE_SEARCH.
        if (TextUtils.isEmpty(tvSearch.getText())) {
            mPresenter.setSuggestListItem(null);
        }
        intent.putExtra("extra_key_checkin_date", mPresenter.getCheckinDate());
        intent.putExtra("extra_key_checkout_date", mPresenter.getCheckoutDate());
        intent.putExtra("keySelectedSearchResult", mPresenter.getSuggestItem());
        intent.putExtra("fromWhere", ProductListActivity.TAG);
        startActivityForResult(intent, REQUEST_CODE_SEARCH);
    }

    @OnClick(R.id.ct_selected_traveller)
    void onClearSearch() {
        // Clears the saved search condition to an empty string and then tells the presenter there
        // is no keyword.
        CustomerUtils.saveToSP(getContext(), "search_condition", "");
        mPresenter.setSearch(null);
    }

    @OnClick(R.id.atv_title)
    void onSwitchClick() {
        if (mPresenter != null) {
            mPresenter.switchDisplayMode();
        }
    }

    @OnClick(R.id.tv_subtotal)
    void onDateClick() {
        // Opens the calendar for REQUEST_CODE_SELECT_DATE with prices hidden; the chosen dates
        // come back in onActivityResult.
        EventReportTools.sendPageSpotEvent("youfangListPage", "date");
        Bundle bundle = new Bundle();
        ApartmentDatepickerParam value = getApartmentDatepickerParam();
        bundle.putSerializable("ApartmentDatepickerParam", value);
        bundle.putBoolean("isShowPrice", false);
        Intent intent = new Intent(this, CalendarActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_SELECT_DATE);
    }

    /**
     * Requires getSearchParam() to be non-null, because its dates are read without a check. The
     * calendar allows choices from the current date for 180 days.
     */
    private ApartmentDatepickerParam getApartmentDatepickerParam() {
        ApartmentDatepickerParam value = new ApartmentDatepickerParam();
        value.checkInDate = mPresenter.getSearchParam().CheckInDate;
        value.checkOutDate = mPresenter.getSearchParam().CheckOutDate;
        value.startDate = DateTimeUtils.getCurrentDateTime();
        value.dateRange = 180;
        return value;
    }

    @OnClick(R.id.iv_switch_btn)
    void onLocationClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "position");
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // The first click creates the panel seeded with the selected area. Later clicks only show
        // or hide it, so the panel keeps its own state between toggles.
        if (areaFragment == null) {
            areaFragment = new AreaFragment();
            areaFragment.updateFilters(mPresenter.getSelectedArea());
            fragmentTransaction.add(com.velralio.android.specialhouse.customer.R.id.fl_container, areaFragment);
            fragmentTransaction.commit();
        } else {
            if (areaFragment.isHidden()) {
                fragmentTransaction.show(areaFragment);
                fragmentTransaction.commit();
            } else {
                fragmentTransaction.hide(areaFragment).commit();
            }
        }
    }

    /**
     * Only adds a hide step to the caller's transaction, and only when the panel is currently
     * visible; the caller must commit.
     */
    public void closeAreaFilter(FragmentTransaction fragmentTransaction) {
        if (areaFragment != null && !areaFragment.isHidden()) {
            fragmentTransaction.hide(areaFragment);
        }
    }

    @OnClick(R.id.iv_search)
    void onOrderClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "sort");
        // The listener is attached once, when the popup is first built.
        if (sortPopupWindow == null) {
            sortPopupWindow = new SortPopupWindow(this, tvOrder);
            sortPopupWindow.setOrderSelectListener(new SortPopupWindow.OrderSelectListener() {
                @Override
                public void onSelectOrderBy(int orderBy) {
                    mPresenter.onSelectOrderBy(orderBy);
                }
            });
        }
        sortPopupWindow.show();
        // Whether the distance option is offered is set again on every open, after show, because
        // it depends on the current search.
        sortPopupWindow.setShowDistance(mPresenter.isShowSortDistance());
        setSearchEvent("sort", PAGE_NAME);

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        closeAreaFilter(fragmentTransaction);
        fragmentTransaction.commit();
    }

    @OnClick(R.id.btn_more)
    void onFilterClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "filter");
        // The filter fragment is created in the drawer listener's onDrawerOpened, not here.
        mDrawerLayout.openDrawer(Gravity.END);
    }

    @OnClick(R.id.btn_back)
    void onBack() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "back");
        finish();
    }

    @OnClick(R.id.btn_action)
    void onGotoMessage() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "imlist");
        // Passing true sends a logged-out user to a login screen; the message list opens only if
        // the user is already logged in.
        if (checkLoginState(true)) {
            gotoMessageList();
        }
    }

    @OnClick(R.id.icon_back_top)
    void backToTop() {
        // Within the first 15 positions the list scrolls back smoothly, for example from index 10.
        // From farther away, for example index 20, the header is expanded and the list jumps to
        // the top at once instead of animating across many rows.
        int position = ((LinearLayoutManager) productListRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (position < 15) {
            productListRecyclerView.smoothScrollToPosition(0);
        } else {
            compatStickyLinearLayout.onShow(null);
            productListRecyclerView.scrollToPosition(0);
        }
        ivBackTop.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_area)
    void clickBanner() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "sale");
        String htmlUrl = mPresenter.getActivityUrl();
        // Opens AdsActivity only when the presenter has a non-empty activity URL.
        if (!TextUtils.isEmpty(htmlUrl)) {
            Intent intent = new Intent(this, AdsActivity.class);
            intent.putExtra("url", htmlUrl);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_banner_close)
    void closeBanner() {
        llBanner.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for every request code, including the login
        // request.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_SELECT_DATE:
                if (null != data) {
                    setSearchEvent("date", PAGE_NAME);
                    // Reads the chosen dates back from the "ApartmentDatepickerParam" extra and
                    // gives them to the presenter.
                    ApartmentDatepickerParam param = (ApartmentDatepickerParam) data.getExtras().get("ApartmentDatepickerParam");
                    mPresenter.setDate(param.checkInDate, param.checkOutDate);
                }
                break;
            case REQUEST_CODE_SEARCH:
                if (data != null) {
                    SuggestListItem sugItem = (SuggestListItem) data.getSerializableExtra("keySelectedSearchResult");
                    // The selected item may be null, and that is passed to the presenter as it is.
                    mPresenter.setSearch(sugItem);
                }
                break;
            case REQUEST_CODE_LOGIN:
                // After the host login returns OK, the account is logged in with the host user's
                // card number.
                YouFangLoginManager.getInstance(this).YouFangLogin(User.getInstance().getCardNo());
                break;
            case REQUEST_CODE_LOCATION:
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Back first closes the filter drawer, then hides an open area panel, and only after that
        // leaves the screen.
        if (mDrawerLayout.isDrawerVisible(Gravity.END)) {
            mDrawerLayout.closeDrawers();
        } else if (areaFragment != null && !areaFragment.isHidden()) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            fragmentTransaction.hide(areaFragment).commit();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Records which action last changed the search in the shared static fields.
     */
    private void setSearchEvent(String event, String page) {
        SEARCH_EVENT_NAME = event;
        SEARCH_PAGE_NAME = page;
    }

    @Override
    public void renderQuickFilterList(List<QuickFilterItem> list) {
        // A null or empty list hides the quick-filter row. The adapter keeps its old items in that
        // case, but they are not visible.
        if (YouFangUtils.isEmpty(list)) {
            llQuickFilterContainer.setVisibility(View.GONE);
        } else {
            llQuickFilterContainer.setVisibility(View.VISIBLE);
            mQuickFilterAdapter.replaceAll(list);
        }
    }

    @Override
    public void renderQuickFilterDesc(String desc) {
        if (TextUtils.isEmpty(desc)) {
            tvQuickFilterDesc.setVisibility(View.GONE);
        } else {
            tvQuickFilterDesc.setVisibility(View.VISIBLE);
            tvQuickFilterDesc.setText(desc);
        }
    }

    @Override
    public void renderQuickFilterState(int position) {
        mQuickFilterAdapter.notifyDataSetChanged();
        // Position -1 means no chip is selected, so the row returns to its start.
        if (-1 != position) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvQuickFilter.getLayoutManager();
            int centerX = rvQuickFilter.getWidth() / 2;
            boolean hasShowView = false;
            // If the selected chip is on screen, the row scrolls by the distance between the
            // chip's centre and its own centre. For example, a row 1000 wide has its centre at
            // 500, and a chip from 600 to 800 has its centre at 700, so the row scrolls by 200. An
            // off-screen chip is simply scrolled into view.
            for (int i = 0; i < rvQuickFilter.getChildCount(); i++) {
                View view1 = rvQuickFilter.getChildAt(i);
                int child_position = rvQuickFilter.getChildViewHolder(view1).getPosition();
                if (child_position == position) {
                    int child_x1 = linearLayoutManager.getDecoratedLeft(view1);
                    int child_x2 = linearLayoutManager.getDecoratedRight(view1);
                    int child_centerx = (child_x2 + child_x1) / 2;
                    rvQuickFilter.smoothScrollBy(child_centerx - centerX, 0);
                    hasShowView = true;
                    break;
                }
            }

            if (!hasShowView) {
                rvQuickFilter.scrollToPosition(position);
            }

        } else {
            rvQuickFilter.scrollToPosition(0);
        }
    }

    @Override
    public void renderActivityBanner(String activityTitle, String iconUrl) {
        // The banner text and the icon are handled separately: a missing title hides the whole
        // banner, and a missing icon hides only the icon.
        if (!TextUtils.isEmpty(activityTitle)) {
            llBanner.setVisibility(View.VISIBLE);
            tvBanner.setText(activityTitle);
        } else {
            llBanner.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            ivBannerIcon.setVisibility(View.VISIBLE);
            ImageUtils.displayImage(this, iconUrl,
                    ivBannerIcon, 0);
        } else {
            ivBannerIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void renderList(List<House> list, boolean isRefresh) {
        productListRecyclerView.setVisibility(View.VISIBLE);
        // A refresh replaces all items, expands the header and jumps to the top; otherwise the new
        // page is appended. Either way, both empty-state views are hidden.
        if (isRefresh) {
            ((LoadMoreAdapter) productListRecyclerView.getAdapter()).replaceAll(list);
            compatStickyLinearLayout.onShow(null);
            productListRecyclerView.scrollToPosition(0);
        } else {
            ((LoadMoreAdapter) productListRecyclerView.getAdapter()).addList(list);
        }

        mFilterEmptyView.setVisibility(View.GONE);
        mSearchEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMoreComplete(boolean isRequestSuccess) {
        // When more pages exist, the footer shows loaded or failed. When none remain, it shows end
        // whatever the request result was.
        if (mPresenter.hasMoreItems(loadMoreAdapter.getList())) {
            if (isRequestSuccess) {
                productListRecyclerView.loadMoreComplete();
            } else {
                productListRecyclerView.loadMoreFail();
            }
        } else {
            productListRecyclerView.loadMoreEnd();
        }
    }

    @Override
    public void onPullToRefreshComplete(boolean isRequestSuccess) {
        // A failed refresh leaves the load-more footer as it was; the pull header is closed in
        // every case.
        if (isRequestSuccess) {
            onLoadMoreComplete(isRequestSuccess);
        }
        pullToRefreshLayout.refreshComplete();
    }

    @Override
    public String getCurrentOrderText() {
        // Returns null when the order view is not bound.
        return tvOrder != null ? tvOrder.getText().toString().trim() : null;
    }

    @Override
    public void showSearchEmpty(RecommendSearchResult recommendSearchResult) {
        // Requires getSearchParam() to be non-null. The list, the filter-empty view and the
        // search-empty view are shown one at a time.
        mSearchEmptyView.setData(recommendSearchResult, mPresenter.getSearchParam().SearchCity);
        productListRecyclerView.setVisibility(View.GONE);
        mFilterEmptyView.setVisibility(View.GONE);
        mSearchEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFilterEmpty(List<FilterTag> tags) {
        // Shows the filters that produced no results, so each one can be tapped to remove it.
        mFilterTagAdapter.replaceAll(tags);
        productListRecyclerView.setVisibility(View.GONE);
        mFilterEmptyView.setVisibility(View.VISIBLE);
        mSearchEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void renderSearch(String search) {
        tvSearch.setText(search);
        // The clear button is shown only while there is a keyword.
        if (TextUtils.isEmpty(search)) {
            ivSearchClear.setVisibility(View.GONE);
        } else {
            ivSearchClear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void renderDate(String checkInDate, String checkOutDate) {
        tvCheckIn.setText(checkInDate);
        tvCheckOut.setText(checkOutDate);
    }

    @Override
    public void renderLocation(String location) {
        tvLocation.setText(location);
    }

    @Override
    public void renderOrderBy(int orderBy) {
        // orderBy is a 1-based index into order_by_selection, so 1 shows array[0]. Zero or a
        // negative value clears the text.
        if (orderBy > 0) {
            String[] array = getResources().getStringArray(com.velralio.android.specialhouse.customer.R.array.order_by_selection);
            tvOrder.setText(array[orderBy - 1]);
        } else {
            tvOrder.setText("");
        }
    }

    @Override
    public void renderCommonFilterNum(int tagCount) {
        // The badge shows the count of drawer filters and is hidden at zero.
        if (tagCount > 0) {
            tvFilterNum.setText(String.valueOf(tagCount));
            tvFilterNum.setVisibility(View.VISIBLE);
        } else {
            tvFilterNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNewMessage(boolean newMsg) {
        mNewMsgView.setVisibility(newMsg ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCoverMaskView(ActivityItem activityData) {
        // A one-time guide overlay; the stored flag is set right after showing it, so it appears
        // at most once while that preference is kept.
        boolean hasShown = PreferencesUtil.getInstance(getApplicationContext(), "minsu_common_sp_data")
                .getBoolean("sp_key_discount_activity_list_has_shown", false);
        if (!hasShown) {
            MaskView maskView = MaskView.createInstance(com.velralio.android.specialhouse.customer.R.layout.maskview_product_list,
                    mInflater, (ViewGroup) getWindow().getDecorView());
            final int horizontalOffset = MaskView.dp2px(getApplicationContext(), 25);
            final int verticalOffset = MaskView.dp2px(getApplicationContext(), 8);
            // The hole cut in the mask and the orange outline use the same rectangle, derived from
            // the filter bar with offsets of 25dp and 8dp, so the outline traces the edge of the
            // hole.
            maskView.addAnchor(1, filterRelativeLayout, new DrawDecorate() {
                @Override
                public void onDraw(Canvas canvas, ITarget target, Path path) {
                    RectF rectF = new RectF();
                    rectF.set(target.getBoundsInset(horizontalOffset, -verticalOffset));
                    canvas.drawOval(rectF, paint);
                }

                @Override
                public void initPaint() {
                    paint.setColor(Color.parseColor("#FFB422"));
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(10);
                }

                @Override
                public void onDividePath(ITarget target, Path path) {
                    RectF rectF = new RectF();
                    rectF.set(target.getBoundsInset(horizontalOffset, -verticalOffset));
                    path.addOval(rectF, Path.Direction.CW);
                }
            });
            maskView.showNoAutoDismiss();
            // 缓存标志位
            PreferencesUtil.getInstance(getApplicationContext(), "minsu_common_sp_data")
                    .putBoolean("sp_key_discount_activity_list_has_shown", true);
        }
    }

    @Override
    public void initProductFilter() {
        // The filter fragment is created on the first open and added in the same transaction that
        // hides the area panel.
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
                if (productFilterFragment == null) {
                    productFilterFragment = new ProductFilterFragment();
                    productFilterFragment.setProductFilterConfirmListener(new ProductFilterFragment.ProductFilterConfirmListener() {
                        @Override
                        public void onConfirmProductFilter() {
                            setSearchEvent("filter", PAGE_NAME);
                            // Confirming sends the fragment's price range and selected filters to
                            // the presenter.
                            mPresenter.setCommonFilter(productFilterFragment.getPriceRange(), productFilterFragment.getSelectedFilters());
                        }
                    });
                    productFilterFragment.initData(mPresenter.getSearchParam());
                    productFilterFragment.setDrawerLayout(mDrawerLayout);
                    fragmentTransaction.add(com.velralio.android.specialhouse.customer.R.id.content_ly, productFilterFragment);
                    closeAreaFilter(fragmentTransaction);
                    fragmentTransaction.commit();
                } else {
                    productFilterFragment.getFiltersDataIfNeed();
                    closeAreaFilter(fragmentTransaction);
                    fragmentTransaction.commit();
                }

                // Reset on every open, for both new and existing fragments, so onDrawerClosed can
                // tell a confirm from any other way of closing.
                productFilterFragment.setCloseDrawerWithConfirm(false);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Closing without confirming resets the fragment to the presenter's current
                // request, which throws away filter changes the user did not apply.
                if (productFilterFragment != null && !productFilterFragment.isCloseDrawerWithConfirm()) {
                    productFilterFragment.updateFilters(mPresenter.searchListReq);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        mDrawerLayout.setDrawerShadow(com.velralio.android.specialhouse.customer.R.color.side_menu_drawer_shadow, GravityCompat.START);
    }

    @Override
    public ProductFilterFragment getFilterFragment() {
        return productFilterFragment;
    }

    @Override
    public AreaFragment getAreaFragment() {
        return areaFragment;
    }

    /**
     * Returns true only when Account is logged in, and in plugin mode only when the host User is
     * logged in as well. In plugin mode a logged-in host user without an account triggers
     * YouFangLogin and returns false. A host user who is not logged in is sent to the host login
     * for REQUEST_CODE_LOGIN when isGotoLogin is true. Outside plugin mode the login screen is
     * started without a result.
     */
    public boolean checkLoginState(boolean isGotoLogin) {
        boolean isLogin = false;
        if (YouFangUtils.isPlugin()) {
            if (User.getInstance().isLogin()) {
                if (Account.getInstance().isLogin()) {
                    isLogin = true;
                } else {
                    YouFangLoginManager.getInstance(ProductListActivity.this).YouFangLogin(User.getInstance().getCardNo());
                }
            } else {
                if (isGotoLogin) {
                    ComponentName cn = new ComponentName("com.dp.android.elong",
                            "com.velralio.activity.others.LoginActivity");
                    Intent intent = new Intent();
                    intent.setComponent(cn);
                    startActivityForResult(intent, REQUEST_CODE_LOGIN);
                }
            }
        } else {
            if (Account.getInstance().isLogin()) {
                isLogin = true;
            } else {
                if (isGotoLogin) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.velralio.android.youfang",
                            "com.velralio.android.youfang.mvp.presentation.LoginRegisterSelectActivity"));
                    startActivity(intent);
                }
            }
        }
        return isLogin;
    }

    public void gotoMessageList() {
        // Opens the message list by explicit component name, not by class reference.
        ComponentName cn = new ComponentName("com.velralio.android.youfang",
                "com.velralio.android.youfang.mvp.presentation.message.MessageListActivity");
        Intent intent = new Intent();
        intent.setComponent(cn);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unRegisterReceiver();
    }

    @Override
    public void finish() {
        super.finish();
    }

    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Only the new-message action sets the flag. The refresh action just reads the stored
            // flag again, which may also clear the dot.
            if (ACTION_GET_MESSAGE.equals(action)) {
                PrefUtils.setIfHaveNewMessage(context, true);
            }
            showNewMessage(PrefUtils.getIfHaveNewMessage(context));
        }
    }

    private void registerReceiver() {
        mReceiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_GET_MESSAGE);
        filter.addAction("com.velralio.android.youfang.action.refresh_msg_count");
        // The priority affects only the order of ordered broadcasts.
        filter.setPriority(100);
        registerReceiver(mReceiver, filter);
    }

    private void unRegisterReceiver() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void onAreaChange(AreaItem area) {
        // Records "position" as the last search action before the presenter applies the new area.
        setSearchEvent("position", PAGE_NAME);
        mPresenter.onAreaChange(area);

    }

    @Override
    public boolean isSearchCurrentCity() {
        return null != mPresenter ? mPresenter.isSearchCurrentCity(): false;
    }

    @Override
    public void onSetCommonFilter(int resourceIndex, FilterItem filterItem, ResultFilters resultFilters) {
        // Does nothing when there is no presenter or no filter. Otherwise it reports the tapped
        // index and the filter name (empty when filterItem is null), then applies that single
        // filter with no price range.
        if (null != mPresenter && null != resultFilters) {
            JSONArray jSONArray = new JSONArray();
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("r", String.valueOf(resourceIndex));
            jSONObject.put("i", null != filterItem ? filterItem.Name: "");
            jSONArray.add(jSONObject);
            InfoEvent info = new InfoEvent();
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("click", jSONArray);
            info.put("etinf", jSONObject2);
            EventReportTools.recordInfoEvent(ProductListActivity.PAGE_NAME, "suggestfilter", info);
            mPresenter.setCommonFilter(null, CollectionUtil.convertArrayToList(new ResultFilters[]{resultFilters}));
        }
    }
}
