/*
 * Shows a paged list of short-rent houses for one city, with a list header (banner, house-type row
 * and a second copy of the search, date, location, sort and filter controls) that scrolls away
 * with the rows, and a pinned filter bar (llFiltrate) that can take its place. The user's choices
 * open other screens through startActivityForResult. onActivityResult passes their results to the
 * presenter, which reloads data and calls back the render and show methods here. Each of those
 * methods updates both the top-bar copy and the header copy of a control. onCreate must bind views
 * and build the header and adapters before the presenter starts loading, because the presenter's
 * callbacks write into them.
 */
package com.velralio.android.apartment.mvp.presentation.product.list;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.apartment.mvp.domain.interactor.product.ListHeaderInteractor;
import com.velralio.android.apartment.mvp.domain.interactor.product.ListInteractor;
import com.velralio.android.apartment.mvp.presentation.product.list.entity.Converter;
import com.velralio.android.apartment.mvp.presentation.search.NewSearchActivity;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.activity.YouFangLoginManager;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.interfaces.IValueSelectorListener;
import com.velralio.android.specialhouse.ui.FlexibleListView;
import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.MathUtils;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.cache.CacheFactory;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.android.youfang.mvp.data.repository.CityRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.ProductRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.city.CityStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.config.entity.AreaItem;
import com.velralio.android.youfang.mvp.data.repository.product.ProductStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.NavigationItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.HouseTag;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterTag;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.mvp.domain.interactor.CityInteractor;
import com.velralio.android.youfang.mvp.domain.repository.CityRepository;
import com.velralio.android.youfang.mvp.presentation.Router;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.calendar.CalendarActivity;
import com.velralio.android.youfang.mvp.presentation.city.CitySwitchActivity;
import com.velralio.android.youfang.mvp.presentation.customview.banner.Banner;
import com.velralio.android.youfang.mvp.presentation.customview.flowlayout.BaseFlowLayout;
import com.velralio.android.youfang.mvp.presentation.customview.flowlayout.TagAdapter;
import com.velralio.android.youfang.mvp.presentation.customview.flowlayout.TagFlowLayout;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;
import com.velralio.android.youfang.mvp.presentation.entity.City;
import com.velralio.android.youfang.mvp.presentation.product.area.AreaActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.velralio.android.youfang.mvp.presentation.product.filter.ProductFilterActivity;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListPriceRange;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.myelong.usermanager.User;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShortRentProductListActivity extends BaseMvpActivity<ShortRentProductListPresenter> implements ShortRentProductListView {

    /**
     * Sent to the search page as the fromWhere extra, so that page can tell this screen opened it.
     */
    public static final String TAG = "ShortRentProductListActivity";

    /**
     * Page name used for every analytics event on this screen except the house-type click, which
     * reports under a different page name.
     */
    public static String PAGE_NAME = "youfangListPage";
    /**
     * Request codes for the screens opened for a result; onActivityResult uses them to tell which
     * screen's data it has received.
     */
    private static final int REQUEST_CODE_SELECT_DATE = 1000;
    private static final int REQUEST_CODE_SEARCH = 1001;
    private static final int REQUEST_CODE_LOCATION = 1002;
    private static final int REQUEST_CODE_FILTER = 1003;
    private static final int REQUEST_CODE_SELECT_CITY = 1004;
    /**
     * Handled in onActivityResult by logging in again with the current user's card number.
     */
    private static final int REQUEST_CODE_LOGIN = 2000;

    /**
     * Inflated with no parent in onCreate and added to lvHouse as a list header in initHeaderView,
     * so it scrolls with the rows; all tv/iv Header* fields below are looked up inside it.
     */
    public View listHeaderView;

    @BindView(R.id.tv_list_location)
    public TextView tvLocation;
    @BindView(R.id.tv_list_order)
    public TextView tvOrder;
    @BindView(R.id.tv_check_in_date)
    public TextView tvCheckIn;
    @BindView(R.id.tv_check_out_date)
    public TextView tvCheckOut;
    @BindView(R.id.tv_filter_red_dot)
    public TextView tvFilterNum;
    @BindView(R.id.tv_city_btn)
    public TextView tvCity;
    @BindView(R.id.ll_header_search_empty)
    public LinearLayout llHeaderSearchEmpty;
    @BindView(R.id.view_filter_empty)
    public View mFilterEmptyView;
    @BindView(R.id.header_search_empty_title)
    public TextView headerSearchEmptyTitle;
    @BindView(R.id.ll_apartment_product_filtrate)
    public LinearLayout llFiltrate;
    @BindView(R.id.tv_list_search)
    public TextView tvSearch;
    @BindView(R.id.iv_clear_search)
    public ImageView ivSearchClear;
    @BindView(R.id.lv_product_list)
    public FlexibleListView lvHouse;
    @BindView(R.id.icon_back_top)
    public ImageView ivBackTop;

    /**
     * Header copies of the top-bar controls; they are not bound by ButterKnife.bind(this) because
     * they live in listHeaderView, so initHeaderView has to find them by hand.
     */
    public TextView tvHeaderSearch;
    public ImageView ivHeaderSearchClear;
    public TextView tvHeaderLocation;
    public TextView tvHeaderOrder;
    public TextView tvHeaderCheckIn;
    public TextView tvHeaderCheckOut;
    public TextView tvHeaderFilterNum;
    public TextView tvHeaderCity;
    public LinearLayout llListHeaderSearchEmpty;
    public Banner mBanner;
    /**
     * Kept from the latest showChangeCityDialog call; each call builds a new dialog and replaces
     * the old reference.
     */
    private ConfirmDialog isSwitchCityDialog, isLocatedCityEmptyDialog;
    RecyclerView rvHouseType;
    /**
     * Stays null until renderHeadHouseType runs, which only happens when the header data holds at
     * least one house type, so every use checks for null first.
     */
    private HouseTypeAdapter houseTypeAdapter;

    /**
     * Pull-to-refresh container; a pull starts a first-page reload and hideLoading ends the
     * refresh animation.
     */
    @BindView(R.id.ptr_home)
    PtrClassicFrameLayout ptrHome;

    private PowerAdapter<House> mHouseListAdapter;
    private TagAdapter<FilterTag> mFilterTagAdapter;
    /**
     * True while the list shows suggested houses for a search with no results (set by
     * showSearchEmpty, cleared by renderList); the scroll listener reads it to decide whether to
     * show the pinned filter bar when the list is hidden.
     */
    private boolean isShowFilterEmpty;

    private ImageLoader mImageLoader;
    private DisplayImageOptions mOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The header is inflated before ButterKnife.bind, and the presenter's sale-channel and
        // located-city setup runs before the view setup that follows.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_apartment_product_list);
        listHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_apartment_product_banner, null);
        ButterKnife.bind(this);

        // Views found in initHeaderView and the filter tag adapter must exist before the presenter
        // starts rendering. This is why the view setup is placed between these calls.
        // The sale channel picks the preferences file the located city is saved in and read from.
        mPresenter.setSaleChannel();
        mPresenter.initLocatedInfo();
        initImageLoader();
        initHeaderView();
        pluginDo();
        initHouseListView();
        initSearchEmptyView();
        initFilterEmptyView();
        mPresenter.initList();
        mPresenter.getHeaderData();
        initPtrFrame();
        initRecycleView();
    }

    /**
     * Adds the header to the list before lvHouse.setAdapter is called in initHouseListView;
     * onCreate keeps this order.
     */
    private void initHeaderView() {
        lvHouse.addHeaderView(listHeaderView);
        tvHeaderCity = (TextView) ButterKnife.findById(listHeaderView, R.id.tv_header_city_btn);
        tvHeaderSearch = (TextView) ButterKnife.findById(listHeaderView, R.id.tv_header_list_search);
        ivHeaderSearchClear = (ImageView) ButterKnife.findById(listHeaderView, R.id.iv_header_clear_search);
        tvHeaderCheckIn = (TextView) ButterKnife.findById(listHeaderView, R.id.tv_header_check_in_date);
        tvHeaderCheckOut = (TextView) ButterKnife.findById(listHeaderView, R.id.tv_header_check_out_date);
        tvHeaderLocation = (TextView) ButterKnife.findById(listHeaderView, R.id.tv_list_header_location);
        tvHeaderOrder = (TextView) ButterKnife.findById(listHeaderView, R.id.tv_list_header_order);
        tvHeaderFilterNum = (TextView) ButterKnife.findById(listHeaderView, R.id.tv_header_filter_red_dot);
        llListHeaderSearchEmpty = (LinearLayout) ButterKnife.findById(listHeaderView, R.id.ll_list_header_search_empty);
        mBanner = (Banner) ButterKnife.findById(listHeaderView, R.id.banner);
    }


    /**
     * Runs after getHeaderData has been requested, but it only configures the row; the adapter is
     * attached later in renderHeadHouseType. The row scrolls horizontally and has a fixed size, so
     * content changes do not trigger a relayout.
     */
    private void initRecycleView() {
        rvHouseType = (RecyclerView) ButterKnife.findById(listHeaderView, R.id.rv_house_type);
        rvHouseType.setHasFixedSize(true);
        rvHouseType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Banner images are cached in memory and on disk, and one default drawable stands in while
     * loading, on failure and for an empty URL.
     */
    private void initImageLoader() {
        mImageLoader = ImageLoader.getInstance();
        mOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.home_banner_default)
                .showImageOnLoading(R.drawable.home_banner_default)
                .showImageOnFail(R.drawable.home_banner_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * Does work only when running as a plugin: it starts the account store, syncs login state with
     * the host user, and binds push, in that order, since binding checks Account's login state.
     */
    private void pluginDo() {
        if (YouFangUtils.isPlugin()) {
            Account.init(this);
            login2YouFang();
            bindingPushService();
        }
    }

    /**
     * 绑定push服务
     */
    private void bindingPushService() {
        if (Account.getInstance().isLogin() && !PrefUtils.getIsBindingPushService(this)) { // 如果用户登录，只会绑定一次
            YouFangLoginManager.getInstance(this).youfangBindUidCid();
        }
    }

    /**
     * Copies the host user's state into the account: a logged-in host user is logged in here with
     * the card number, and otherwise the account is logged out and this app's preferences are
     * wiped.
     */
    private void login2YouFang() {
        if (User.getInstance().isLogin()) {
            YouFangLoginManager.getInstance(this).YouFangLogin(User.getInstance().getCardNo());
        } else {    // 清除登录状态
            Account.getInstance().logout();
            PrefUtils.clear(this);
        }
    }

    //初始化刷新控件
    private void initPtrFrame() {
        // Close animation lasts 500 ms; a pull is allowed only when the default check says the
        // content can be pulled down.
        ptrHome.setDurationToClose(500);
        ptrHome.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // true asks for a fresh first page; the returned pageIndex of 0 makes renderList
                // replace the rows, and hideLoading ends the refresh.
                mPresenter.getListData(true);
            }
        });
    }

    private void initHouseListView() {
        // Each row is bound by initHouseItem from one House.
        mHouseListAdapter = new PowerAdapter<House>(this, R.layout.item_apartment_product_list) {
            @Override
            protected void convert(BaseViewHolder holder, final House item) {
                initHouseItem(holder, item);
            }
        };

        lvHouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click event is recorded for every position, including the non-house rows.
                InfoEvent event = new InfoEvent();
                event.put("orst", position);
                EventReportTools.recordClickAndInfoEvent(PAGE_NAME, "listclick", event);
                // The first two list positions are not house rows, so adapter index = position -
                // 2; for example, position 5 opens the house at adapter index 3, and positions 0
                // and 1 open nothing.
                if (position >= 2) {
                    gotoDetail(mHouseListAdapter.getItem(position - 2));
                }
            }
        });
        lvHouse.setAdapter(mHouseListAdapter);

        lvHouse.setOnLoadMoreListener(new SuperListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Stops paging once the adapter holds at least as many houses as the total
                // reported in the search param's page info; for example, total 40 with 40 loaded
                // shows the no-more toast, and total 40 with 20 loaded requests the next page with
                // getListData(false).
                int totalHouseCount = mPresenter.getSearchParam().PageInfo.HouseCount;
                if (totalHouseCount <= mHouseListAdapter.getCount()) {
                    lvHouse.onLoadMoreComplete();
                    showToast("没有更多公寓了");
                } else {
                    mPresenter.getListData(false);
                }
            }
        });

        // scroll listener
        lvHouse.setOnSuperScrollListener(new SuperListView.OnSuperScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //显示返回顶部按钮
                if (firstVisibleItem < 8) {
                    ivBackTop.setVisibility(View.GONE);
                } else {
                    ivBackTop.setVisibility(View.VISIBLE);
                }
                //显示/隐藏筛选部分
                Rect rect = new Rect();
                // A header rect top of 0 shows the pinned bar. Otherwise the bar stays visible
                // only when the list itself is hidden (the filter-empty state) and no search-empty
                // result is showing; in every other case it is hidden.
                if (listHeaderView != null) {
                    listHeaderView.getGlobalVisibleRect(rect);
                    if (rect.top == 0) {        // header时展示, banner已滑出俩头部 就隐藏
                        llFiltrate.setVisibility(View.VISIBLE);
                    } else {
                        if (lvHouse.getVisibility() == View.GONE && !isShowFilterEmpty) {
                            llFiltrate.setVisibility(View.VISIBLE);
                        } else {
                            llFiltrate.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    private void initSearchEmptyView() {
    }

    /**
     * Filter tags shown when the chosen filters give no houses; the adapter starts empty and
     * showFilterEmpty fills it.
     */
    private void initFilterEmptyView() {
        TagFlowLayout filerTag = (TagFlowLayout) ButterKnife.findById(mFilterEmptyView, R.id.filter_tag);
        mFilterTagAdapter = new TagAdapter<FilterTag>(new ArrayList<FilterTag>()) {
            @Override
            public View getView(BaseFlowLayout parent, int position, FilterTag tag) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_filter_tags, parent, false);
                tv.setText(tag.FilterText);
                return tv;
            }
        };

        filerTag.setAdapter(mFilterTagAdapter);

        filerTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, BaseFlowLayout parent) {
                // The tapped tag is hidden at once; then the presenter drops that filter type and
                // reloads, and a fresh showFilterEmpty or renderList replaces the view state.
                view.setVisibility(View.GONE);
                mPresenter.deleteFilterCondition(mFilterTagAdapter.getItem(position).FilterType);
                return true;
            }
        });

    }

    /**
     * The presenter builds the detail request from the house, so the detail page gets the current
     * search context along with the house.
     */
    private void gotoDetail(House item) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("ApartmentInfoRequestParam", mPresenter.getDetailParam(item));
        startActivity(intent);
    }

    /**
     * Binds one house row; each optional field hides its view when it is empty or not positive,
     * because rows are reused and would otherwise show stale values.
     */
    private void initHouseItem(BaseViewHolder holder, House item) {
        holder.setText(R.id.tv_house_name, item.HouseName);
        holder.setImageUrl(R.id.iv_house_photo, item.HousePicUrl, R.drawable.bg_loading_default);

        // RentalType 0 also shows HouseDesc with its divider when present; 1 and 2 hide both; any
        // other value leaves the rental-type, house-type and divider views untouched.
        switch (item.RentalType) {
            case 0:
                holder.setText(R.id.tv_rental_type, getString(R.string.house_rental_type_0));
                if (!TextUtils.isEmpty(item.HouseDesc)) {
                    holder.setText(R.id.tv_house_type, item.HouseDesc);
                    holder.setVisible(R.id.tv_house_type, View.VISIBLE);
                    holder.setVisible(R.id.v_line_1, View.VISIBLE);
                } else {
                    holder.setVisible(R.id.tv_house_type, View.GONE);
                    holder.setVisible(R.id.v_line_1, View.GONE);
                }
                break;
            case 1:
                holder.setText(R.id.tv_rental_type, getString(R.string.house_rental_type_1));
                holder.setVisible(R.id.tv_house_type, View.GONE);
                holder.setVisible(R.id.v_line_1, View.GONE);
                break;
            case 2:
                holder.setText(R.id.tv_rental_type, getString(R.string.house_rental_type_2));
                holder.setVisible(R.id.tv_house_type, View.GONE);
                holder.setVisible(R.id.v_line_1, View.GONE);
                break;
        }

        if (!TextUtils.isEmpty(item.BusinessArea)) {
            holder.setVisible(R.id.tv_area, View.VISIBLE);
            holder.setText(R.id.tv_area, item.BusinessArea);
        } else {
            holder.setVisible(R.id.tv_area, View.GONE);
        }

        if (item.MaxCheckInPeople > 0) {
            holder.setVisible(R.id.tv_checkin_num, View.VISIBLE);
            holder.setText(R.id.tv_checkin_num, getString(R.string.house_max_people, item.MaxCheckInPeople + ""));
        } else {
            holder.setVisible(R.id.tv_checkin_num, View.GONE);
        }

        if (!TextUtils.isEmpty(item.Distance)) {
            holder.setVisible(R.id.tv_distance, View.VISIBLE);
            holder.setText(R.id.tv_distance, item.Distance);
        } else {
            holder.setVisible(R.id.tv_distance, View.GONE);
        }

        // The score text ends in the one-character unit 分, and both spans stop one character
        // before the end; for example, a score printing as 4.8 gives "4.8分", and chars 0 to 3
        // ("4.8") are drawn at 15sp bold while the unit keeps the default style.
        if (item.CommentScore > 0) {
            SpannableString scoreSpan = new SpannableString(item.CommentScore + "分");
            // Converts 15sp to pixels for the current display, because AbsoluteSizeSpan is given
            // false for its dip flag and so treats the size as pixels.
            int scoreTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    15, getResources().getDisplayMetrics());
            scoreSpan.setSpan(new AbsoluteSizeSpan(scoreTextSize, false), 0,
                    scoreSpan.length() - 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            scoreSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, scoreSpan.length() - 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            holder.setVisible(R.id.tv_comment_score, View.VISIBLE);
            holder.setText(R.id.tv_comment_score, scoreSpan);
        } else {
            holder.setVisible(R.id.tv_comment_score, View.GONE);
        }

        // Stays 0 if rounding throws, so the row then shows "0元/晚" rather than failing to bind.
        long price = 0; // round down
        try {
            price = MathUtils.roundingDownInt(item.DailyPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SpannableString priceSpan = new SpannableString(price + "元/晚");
        int priceTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                18, getResources().getDisplayMetrics());
        // The suffix 元/晚 is three characters, so length - 3 ends the span at the number; for
        // example, 299 gives "299元/晚" of length 6, and chars 0 to 3 ("299") are 18sp bold.
        priceSpan.setSpan(new AbsoluteSizeSpan(priceTextSize, false), 0,
                priceSpan.length() - 3,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        priceSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, priceSpan.length() - 3,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_price, priceSpan);

        setTags(holder,item);
    }

    /**
     * The tag list comes from the presenter's choice of tags for the house; a null or empty result
     * hides the tag view.
     */
    private void setTags(BaseViewHolder holder, final House item) {
        //tags

        List<HouseTag> showTag = mPresenter.getUiTag(item);
        LimitedListView viewTags = holder.getView(R.id.lv_sell_tags);

        if (showTag != null && showTag.size() > 0) {
            viewTags.setVisibility(View.VISIBLE);
            viewTags.setAdapter(new PowerAdapter<HouseTag>(this,R.layout.item_apartment_sell_tags,showTag) {
                @Override
                protected void convert(BaseViewHolder holder, HouseTag item) {
                    // Text is set only for tag positions 0 to 3.
                    if(holder.getPosition() <= 3){
                        holder.setText(R.id.tv_tag, item.Desc);
                    }
                }
            });
        } else {
            viewTags.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the presenter's dependencies: one product repository, backed by the default cache,
     * serves both the list and header interactors, and a separate city repository backs the city
     * interactor.
     */
    @Override
    protected ShortRentProductListPresenter createPresenter() {
        ICache cache = CacheFactory.getDefaultCacheInstance(this);
        ProductStoreFactory factory = new ProductStoreFactory(this, cache);
        ProductRepositoryImp repository = ProductRepositoryImp.getInstance(this, factory);
        ListInteractor interactor = new ListInteractor(repository);

        ListHeaderInteractor listHeaderInteractor = new ListHeaderInteractor(repository);
        CityStoreFactory cityStoreFactory = new CityStoreFactory(this);
        CityRepository cityRepository = CityRepositoryImp.getInstance(this, cityStoreFactory);
        CityInteractor cityInteractor = new CityInteractor(cityRepository);
        return new ShortRentProductListPresenter(interactor, listHeaderInteractor, cityInteractor);
    }

    //=======================================顶部业务==========================================//

    @OnClick(R.id.ll_list_serach)
    void onSearchClick() {
        toSearchPage();
    }

    /**
     * Passes the current suggestion and search params so the search page opens on the current
     * state; its result comes back under REQUEST_CODE_SEARCH.
     */
    private void toSearchPage() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "search");
        Intent intent = new Intent(this, NewSearchActivity.class);
        intent.putExtra("keySelectedSearchResult", mPresenter.getSuggestItem());
        intent.putExtra("searchParams", mPresenter.getSearchParam());
        intent.putExtra("fromWhere", TAG);
        startActivityForResult(intent, REQUEST_CODE_SEARCH);
    }


    @OnClick(R.id.iv_clear_search)
    void onClearSearch() {
        mPresenter.clearSearchCondition();
    }

    @OnClick(R.id.ll_list_check_inout_date)
    void onDateClick() {
        toDatePage();
    }

    /**
     * The calendar starts from the current search dates, allows picks from now through 180 days
     * ahead, and hides prices.
     */
    private void toDatePage() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "date");
        Bundle bundle = new Bundle();
        ApartmentDatepickerParam value = new ApartmentDatepickerParam();
        value.checkInDate = mPresenter.getSearchParam().CheckInDate;
        value.checkOutDate = mPresenter.getSearchParam().CheckOutDate;
        value.startDate = DateTimeUtils.getCurrentDateTime();
        value.dateRange = 180;

        bundle.putSerializable("ApartmentDatepickerParam", value);
        bundle.putBoolean("isShowPrice", false);
        Intent intent = new Intent(this, CalendarActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_SELECT_DATE);
    }

    @OnClick(R.id.rl_list_location)
    void onLocationClick() {
        locationClick();
    }

    /**
     * Sends the selected area so the area page can mark it; the new AreaItem returns under the
     * same extra key.
     */
    private void locationClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "position");
        Intent intent = new Intent(this, AreaActivity.class);
        intent.putExtra("selected_area_item", mPresenter.getSelectedArea());
        startActivityForResult(intent, REQUEST_CODE_LOCATION);
    }

    @OnClick(R.id.rl_list_order)
    void onOrderClick() {
        orderClick();
    }

    /**
     * The popup gets the current sort label and whether the search is for the current city; the
     * selected sort type goes straight to the presenter, with no activity result involved.
     */
    private void orderClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "sort");

        ShortRentPopupWindowUtil.popupOrderByWindow(this, tvOrder.getText().toString(),
                mPresenter.isSearchCurrentCity(),
                new IValueSelectorListener() {
                    @Override
                    public void onValueSelected(int orderByType, Object... args) {
                        mPresenter.setOrderBy(orderByType);
                    }
                });
    }

    @OnClick(R.id.rl_list_filter)
    void onFilterClick() {
        filterClick();
    }

    /**
     * The filter list is cast to Serializable so it fits putExtra; the cast throws at runtime if
     * the list object is not Serializable. Both values come back under the same keys.
     */
    private void filterClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "filter");
        Intent intent = new Intent(this, ProductFilterActivity.class);
        intent.putExtra("selected_price_range", mPresenter.getSearchParam().PriceRange);
        intent.putExtra("all_selected_filters", (Serializable) mPresenter.getSearchParam().CommonFilters);
        startActivityForResult(intent, REQUEST_CODE_FILTER);
    }


    @OnClick(R.id.ll_back)
    void onBack() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "back");
        finish();
    }

    @OnClick(R.id.tv_city_btn)
    void onToCityPage() {
        toCityPage();
    }

    private void toCityPage() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "destination");
        Intent intent = new Intent(this, CitySwitchActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT_CITY);
    }

    /**
     * Jumps to the first row and hides the button and pinned bar right away, without waiting for
     * the next scroll callback.
     */
    @OnClick(R.id.icon_back_top)
    void backToTop() {
        lvHouse.setSelection(0);
        ivBackTop.setVisibility(View.GONE);
        llFiltrate.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled screen, are ignored.
        if (resultCode == RESULT_OK) {          // 接收返回的数据
            switch (requestCode) {
                case REQUEST_CODE_SELECT_DATE:
                    if (data != null) {
                        // The calendar's result param supplies the check-in and check-out dates,
                        // which replace those in the search.
                        ApartmentDatepickerParam param = (ApartmentDatepickerParam) data.getExtras().get("ApartmentDatepickerParam");
                        mPresenter.setDate(param.checkInDate, param.checkOutDate);
                    }
                    break;
                case REQUEST_CODE_SEARCH:
                    if (data != null) {
                        SuggestListItem sugItem = (SuggestListItem) data.getSerializableExtra("keySelectedSearchResult");
                        // true is passed along with the chosen suggestion; what it controls is
                        // decided in the presenter.
                        mPresenter.setSearch(sugItem, true);
                    }
                    break;
                case REQUEST_CODE_LOCATION:
                    if (data != null) {
                        AreaItem areaItem = (AreaItem) data.getSerializableExtra("selected_area_item");
                        mPresenter.setLocationFilter(areaItem);
                    }
                    break;
                case REQUEST_CODE_FILTER:
                    if (data != null) {
                        SearchListPriceRange priceRange = (SearchListPriceRange) data.getSerializableExtra("selected_price_range");
                        List<ResultFilters> commonFilters = (List<ResultFilters>) data.getSerializableExtra("all_selected_filters");
                        // the house type row only exists when the header delivered house types
                        if (houseTypeAdapter != null) {
                            houseTypeAdapter.refreshSelectedData(commonFilters);
                        }
                        mPresenter.setCommonFilter(priceRange, commonFilters);
                    }
                    break;
                case REQUEST_CODE_SELECT_CITY:
                    // The city page returns a cached city form, which parseCity turns into the
                    // City the presenter expects.
                    City city = ((CachedCity) data.getSerializableExtra("keySelectedCity")).parseCity();
                    mPresenter.changeCity(city);
                    break;
                case REQUEST_CODE_LOGIN:
                    // Logs in again with the current user's card number.
                    YouFangLoginManager.getInstance(this).YouFangLogin(User.getInstance().getCardNo());
                    break;
                default:
                    break;
            }
        }
    }

    //=============================mvp view=============================
    @Override
    public void renderList(List<House> houseList, int pageIndex) {
        // Any data result leaves the search-empty state. Both the refresh and load-more indicators
        // are stopped because this call may answer either request.
        isShowFilterEmpty = false;
        lvHouse.onRefreshComplete();
        lvHouse.onLoadMoreComplete();
        // Page 0 replaces the rows and scrolls to the top; any later page is appended, so the rows
        // grow one page at a time.
        if (pageIndex == 0) {
            mHouseListAdapter.replaceAll(houseList);
            lvHouse.setSelection(0);
        } else {
            mHouseListAdapter.addAll(houseList);
        }
        // Shows the list again and hides all empty-state views and the pinned bar; the bar returns
        // on the next scroll if the header is out of view.
        lvHouse.setVisibility(View.VISIBLE);
        llFiltrate.setVisibility(View.GONE);
        mFilterEmptyView.setVisibility(View.GONE);
        llHeaderSearchEmpty.setVisibility(View.GONE);
        llListHeaderSearchEmpty.setVisibility(View.GONE);
    }

    @Override
    public void renderListHeader(final List<NavigationItem> headBanner, final List<NavigationItem> houseTypeList) {
        // Header click handlers run the same actions as the top-bar controls. They are set here,
        // on each header load, rather than in initHeaderView.
        listHeaderView.findViewById(R.id.iv_header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "back");
                ShortRentProductListActivity.this.finish();
            }
        });
        //顶部修改城市
        listHeaderView.findViewById(R.id.tv_header_city_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCityPage();
            }
        });

        listHeaderView.findViewById(R.id.tv_header_list_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSearchPage();
            }
        });

        listHeaderView.findViewById(R.id.iv_header_clear_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.clearSearchCondition();
            }
        });

        listHeaderView.findViewById(R.id.ll_header_check_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDatePage();
            }
        });

        listHeaderView.findViewById(R.id.rl_list_header_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationClick();
            }
        });

        listHeaderView.findViewById(R.id.rl_list_header_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderClick();
            }
        });

        listHeaderView.findViewById(R.id.rl_list_header_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterClick();
            }
        });
        // A null banner list leaves the banner unset; the house-type row is built only for a
        // non-empty list, and until then houseTypeAdapter stays null.
        if (headBanner != null) {
            renderHeadAds(headBanner);
        }


        if (houseTypeList != null && houseTypeList.size() > 0) {
            renderHeadHouseType(houseTypeList);
        }
    }

    /**
     * A new adapter is created on each call and replaces the earlier one.
     */
    private void renderHeadHouseType(List<NavigationItem> houseTypeList) {
        rvHouseType.setVisibility(View.VISIBLE);
        houseTypeAdapter = new HouseTypeAdapter(this, houseTypeList);
        rvHouseType.setAdapter(houseTypeAdapter);
        houseTypeAdapter.setOnItemClickListener(new HouseTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<ResultFilters> resultFilterses, int position, String title) {
                // A house-type tap replaces the common filters with that type's filters; the click
                // is then reported.
                mPresenter.setCommonFilter(resultFilterses);
                mvtForHouseTypeInfo(position, title);
            }
        });
    }

    /**
     * Reports the tap as etinf = {"click":[{"r":position,"i":title}]} under the home page's name
     * rather than PAGE_NAME.
     */
    private void mvtForHouseTypeInfo(int position, String title) {
        InfoEvent event = new InfoEvent();

        JSONObject jo = new JSONObject();
        jo.put("r", position);
        jo.put("i", title);
        JSONArray ja = new JSONArray();
        ja.add(jo);

        JSONObject info = new JSONObject();
        info.put("click", ja);

        event.put("etinf", info);
        EventReportTools.recordClickAndInfoEvent("youfangHomePage", "housetype", event);
    }

    private void renderHeadAds(final List<NavigationItem> headBanner) {
        // Auto-play runs only with two or more banners; onResume and onPause start and stop it.
        mBanner.setAutoPlayAble(headBanner.size() > 1);
        mBanner.setAdapter(new Banner.Adapter() {
            @Override
            public void fillBannerItem(Banner banner, View itemView, Object model, int position) {
                // Items that are not NavigationItem are left as they are.
                if (model instanceof NavigationItem) {
                    NavigationItem info = (NavigationItem) model;
                    mImageLoader.displayImage(info.ImageUrl, ((ImageView) itemView), mOptions);
                }
            }
        });
        mBanner.setData(headBanner, null);
        mBanner.setOnItemClickListener(new Banner.OnItemClickListener() {
            @Override
            public void onBannerItemClick(Banner banner, View itemView, Object model, int position) {
                // position % len keeps the index inside the list even if the banner reports a
                // position past its end; for example, position 4 with 3 banners opens banner 1.
                int len = headBanner.size();
                if (len > 0) {                                          // 页面跳转
                    NavigationItem item = headBanner.get(position % len);
                    String url = item.Url;

                    // Any exception from routing the banner URL is caught and printed, so a bad
                    // link does nothing instead of crashing the page.
                    try {
                        Log.d("router url", url);
                        Router.startActivity(ShortRentProductListActivity.this, url, Converter.converterToAdsImageInfo(item));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }


    @Override
    public void showSearchEmpty(List<House> suggestHouse) {
        isShowFilterEmpty = true;
        llListHeaderSearchEmpty.setVisibility(View.VISIBLE);
        mHouseListAdapter.replaceAll(suggestHouse);
        lvHouse.setVisibility(View.VISIBLE);
        mFilterEmptyView.setVisibility(View.GONE);

        llFiltrate.setVisibility(View.GONE);
    }

    /**
     * The filters gave no houses: the list is hidden, and the pinned bar stays shown above the
     * tags of the active filters so each can be removed.
     */
    @Override
    public void showFilterEmpty(List<FilterTag> filterTags) {
        mFilterTagAdapter.replaceAll(filterTags);
        lvHouse.setVisibility(View.GONE);
        llFiltrate.setVisibility(View.VISIBLE);
        mFilterEmptyView.setVisibility(View.VISIBLE);
        llHeaderSearchEmpty.setVisibility(View.GONE);
    }

    @Override
    public void renderSearch(String keyword) {
        tvSearch.setText(keyword);
        tvHeaderSearch.setText(keyword);
        if(TextUtils.isEmpty(keyword)){
            ivSearchClear.setVisibility(View.GONE);
            ivHeaderSearchClear.setVisibility(View.GONE);
        } else {
            ivSearchClear.setVisibility(View.VISIBLE);
            ivHeaderSearchClear.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void renderDate(String checkIn, String checkOut) {
        tvCheckIn.setText(checkIn);
        tvCheckOut.setText(checkOut);
        tvHeaderCheckIn.setText(checkIn);
        tvHeaderCheckOut.setText(checkOut);
    }

    @Override
    public void renderLocation(String location) {
        tvLocation.setText(location);
        tvHeaderLocation.setText(location);
    }

    @Override
    public void renderOrderBy(int orderBy) {
        if (orderBy > 0) {
            String[] array = getResources().getStringArray(R.array.order_by_selection);
            tvOrder.setText(array[orderBy - 1]);
            tvHeaderOrder.setText(array[orderBy - 1]);
        } else {
            tvOrder.setText("");
            tvHeaderOrder.setText("");
        }
    }

    @Override
    public void renderFilter(int num) {
        if (num > 0) {
            tvFilterNum.setText(String.valueOf(num));
            tvFilterNum.setVisibility(View.VISIBLE);
            tvHeaderFilterNum.setText(String.valueOf(num));
            tvHeaderFilterNum.setVisibility(View.VISIBLE);
        } else {
            tvFilterNum.setVisibility(View.GONE);
            tvHeaderFilterNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void showChangeCityDialog(String cityName, boolean isHasHouse) {
        if (isHasHouse) {
            isSwitchCityDialog = new ConfirmDialog.Builder(this)
                    .setMessage("当前定位城市是" + cityName + ",是否切换城市")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            City locateCity = mPresenter.getCurrentCityFromBaidu();
                            if (locateCity != null) {
                                mPresenter.changeCity(locateCity);
                            }
                        }
                    })
                    .setNegativeButton("否", null)
                    .create();
            isSwitchCityDialog.show();
        } else {
            isLocatedCityEmptyDialog = new ConfirmDialog.Builder(this)
                    .setMessage("当前定位城市" + cityName + "没有房源,是否去选择城市")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(ShortRentProductListActivity.this, CitySwitchActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_SELECT_CITY);
                        }
                    })
                    .setNegativeButton("否", null)
                    .create();
            isLocatedCityEmptyDialog.show();
        }

    }

    @Override
    public void renderCurrentCity(String city) {
        tvCity.setText(city);
        tvHeaderCity.setText(city);
    }

    @Override
    public void renderHouseTypeAdapter(boolean isClear) {
        if (houseTypeAdapter != null) {
            houseTypeAdapter.clearSelectedData(isClear);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner stopped in onPause and records a page-open event each time the page
        // comes to the front.
        mBanner.startAutoPlay();
        EventReportTools.sendPageOpenEvent(PAGE_NAME);
    }

    @Override
    public void onPause() {
        super.onPause();
        mBanner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        // Releases the login manager held for this activity after the base teardown.
        super.onDestroy();
        YouFangLoginManager.getInstance(this).onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Also ends a pull-to-refresh still in progress; refreshComplete is called only when the frame
     * is refreshing.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        if (ptrHome.isRefreshing()) {
            ptrHome.refreshComplete();
        }
    }
}
