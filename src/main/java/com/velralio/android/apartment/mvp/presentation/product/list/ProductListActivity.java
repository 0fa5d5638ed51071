/*
 * Shows a scrollable list of rentable houses under a header with a banner, house-type chips,
 * search, city, date, location, sort and filter controls, and keeps a pinned copy of those
 * controls in sync with the header. User actions either open other screens for a result or call
 * ProductListPresenter directly. onActivityResult feeds the returned choices back into the
 * presenter. The presenter calls back through the ProductListView methods (renderList,
 * renderSearch, renderDate, showSearchEmpty, showFilterEmpty and the others), which write each
 * value into both the pinned bar and the list header. onCreate wires the views before asking the
 * presenter for the first list and header data.
 */
package com.velralio.android.apartment.mvp.presentation.product.list;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.velralio.activity.others.LoginActivity;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.NavigationItem;
import com.velralio.android.youfang.mvp.data.repository.ProductRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.product.ProductStoreFactory;
import com.velralio.android.apartment.mvp.domain.interactor.product.ListHeaderInteractor;
import com.velralio.android.apartment.mvp.domain.interactor.product.ListInteractor;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.apartment.mvp.presentation.product.list.entity.Converter;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.activity.DatePickerActivity;
import com.velralio.android.specialhouse.activity.NewSearchActivity;
import com.velralio.android.specialhouse.activity.YouFangLoginManager;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.interfaces.IValueSelectorListener;
import com.velralio.android.specialhouse.ui.FlexibleListView;
import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.specialhouse.ui.PopDialog;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.ImageLoaderUtils;
import com.velralio.android.specialhouse.utils.MathUtils;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.cache.CacheFactory;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.android.youfang.mvp.data.repository.config.entity.AreaItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.HouseTag;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.mvp.data.repository.CityRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.city.CityStoreFactory;
import com.velralio.android.youfang.mvp.domain.interactor.CityInteractor;
import com.velralio.android.youfang.mvp.domain.repository.CityRepository;
import com.velralio.android.youfang.mvp.presentation.Router;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.city.CitySwitchActivity;
import com.velralio.android.youfang.mvp.presentation.customview.flowlayout.BaseFlowLayout;
import com.velralio.android.youfang.mvp.presentation.customview.flowlayout.TagAdapter;
import com.velralio.android.youfang.mvp.presentation.customview.flowlayout.TagFlowLayout;
import com.velralio.android.youfang.mvp.presentation.customview.banner.Banner;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;
import com.velralio.android.youfang.mvp.presentation.entity.City;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterTag;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListPriceRange;
import com.velralio.android.youfang.mvp.presentation.product.area.AreaActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.DetailsActivity;
import com.velralio.android.youfang.mvp.presentation.product.filter.ProductFilterActivity;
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

/**
 * Activity side of the product-list screen: the presenter holds the search parameters, and this
 * class only turns them into intents and turns its render callbacks into widget state.
 */
public class ProductListActivity extends BaseMvpActivity<ProductListPresenter> implements ProductListView {

    /**
     * Request codes that onActivityResult switches on; each one has to stay distinct so a result
     * is routed to the right presenter setter.
     */
    private static final int REQUEST_CODE_SELECT_DATE = 1000;
    private static final int REQUEST_CODE_LOCATION = 1002;
    private static final int REQUEST_CODE_SEARCH = 1001;
    private static final int REQUEST_CODE_FILTER = 1003;
    private static final int REQUEST_CODE_SELECT_CITY = 1004;
    private static final int REQUEST_CODE_LOGIN = 2000;
    /**
     * TAG is sent as the "fromWhere" extra to the search screen, so changing it changes what that
     * screen receives.
     */
    public static final String TAG = "ProductListActivity";
    /**
     * Page name attached to most page-open, spot and click events sent through EventReportTools
     * from this screen.
     */
    public static String PAGE_NAME = "youfangListPage";

    @BindView(R.id.header_search_empty_title)
    public TextView headerSearchEmptyTitle;
    @BindView(R.id.iv_clear_search)
    public ImageView ivSearchClear;
    @BindView(R.id.tv_check_in_date)
    public TextView tvCheckIn;
    @BindView(R.id.tv_check_out_date)
    public TextView tvCheckOut;
    @BindView(R.id.tv_list_location)
    public TextView tvLocation;
    @BindView(R.id.tv_list_order)
    public TextView tvOrder;
    @BindView(R.id.tv_filter_red_dot)
    public TextView tvFilterNum;
    @BindView(R.id.tv_list_search)
    public TextView tvSearch;
    @BindView(R.id.ll_header_search_empty)
    public LinearLayout llHeaderSearchEmpty;
    @BindView(R.id.ll_apartment_product_filtrate)
    public LinearLayout llFiltrate;
    @BindView(R.id.tv_city_btn)
    public TextView tvCity;
    @BindView(R.id.icon_back_top)
    public ImageView ivBackTop;
    @BindView(R.id.lv_product_list)
    public FlexibleListView lvHouse;

    /**
     * Shown in place of the list when a search finds nothing; initSearchEmptyView wires its inner
     * suggestion list.
     */
    @BindView(R.id.view_search_empty)
    public View mSearchEmptyView;
    public View headerSearchEmpty;
    public ImageView ivHeaderSearchClear;
    public LinearLayout llListHeaderSearchEmpty;
    /**
     * Shown with filter tags when the current filters leave no results; see showFilterEmpty and
     * initFilterEmptyView.
     */
    @BindView(R.id.view_filter_empty)
    public View mFilterEmptyView;
    /**
     * Header inflated in onCreate and added to lvHouse so it scrolls with the rows; onScroll reads
     * its on-screen rect to decide when to show the pinned bar llFiltrate.
     */
    public View listHeaderView;
    public TextView tvHeaderSearch;
    public TextView tvHeaderCheckIn;
    public TextView tvHeaderCheckOut;
    public TextView tvHeaderLocation;
    public TextView tvHeaderFilterNum;
    public TextView tvHeaderOrder;
    public TextView tvHeaderCity;
    /**
     * Backs the tag flow inside mFilterEmptyView; showFilterEmpty replaces its data and tag clicks
     * read FilterType from it by position.
     */
    private TagAdapter<FilterTag> mFilterTagAdapter;
    public Banner mBanner;
    /**
     * Null until renderHeadHouseType runs, which is why onActivityResult and
     * renderHouseTypeAdapter check it before use.
     */
    private HouseTypeAdapter houseTypeAdapter;

    private ImageLoader mImageLoader;
    private DisplayImageOptions mOptions;
    /**
     * Set to true by showSearchEmpty and to false by renderList; onScroll reads it when the header
     * is off its top position to decide whether the pinned bar may show while the list is hidden.
     */
    private boolean isShowFilterEmpty;
    /**
     * Asks whether to switch to the located city; the presenter opens it through
     * showChangeCityDialog.
     */
    private PopDialog isSwitchCityDialog;

    @BindView(R.id.ptr_home)
    PtrClassicFrameLayout ptrHome;
    /**
     * Adapter for the suggestion list inside mSearchEmptyView, filled with the same row layout as
     * the main list.
     */
    private PowerAdapter<House> mSuggestListAdapter;
    private PowerAdapter<House> mHouseListAdapter;


    /**
     * Order matters: the header must be inflated before initHeaderView adds it, and it is added
     * before initHouseListView sets the adapter, which ListView needs on older platform versions.
     * All views and adapters exist before initList and getHeaderData start filling them. The
     * receiver registered here is released in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_apartment_product_list);
        listHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_apartment_product_banner, null);
        ButterKnife.bind(this);

        // mPresenter is already available here. The base class supplies it from createPresenter.
        // The sale channel picks the preferences file the located city is saved in and read from.
        mPresenter.setSaleChannel();
        mPresenter.initLocatedInfo();
        initImageLoader();
        initHeaderView();
        pluginDo();//插件的话，需要处理登陆
        initHouseListView();
        initSearchEmptyView();
        initFilterEmptyView();
        mPresenter.initList();//初始化视图入口
        mPresenter.getHeaderData();
        mPresenter.registerReceiver(this);
        initSwitchCityDialog();
        initPtrFrame();
        EventReportTools.sendPageOpenEvent(PAGE_NAME);
    }

    /**
     * Pulls the header's copies of the pinned controls out of listHeaderView. The render methods
     * write every value to both copies, so a new control needs a lookup here and a write in each
     * matching render method.
     */
    private void initHeaderView() {
        lvHouse.addHeaderView(listHeaderView);//头部跟列表一起滚动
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
     * Builds options that use the banner default image while loading, on an empty URI and on
     * failure, with memory and disk caching on.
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
     * Runs only in plugin mode. Account is initialised first because login2YouFang and
     * bindingPushService both go through Account.getInstance().
     */
    private void pluginDo() {
        if (YouFangUtils.isPlugin()) {
            Account.init(this);
            login2YouFang();
            bindingPushService();//打开登录后，同时绑定push
        }
    }

    /**
     * Binds push only for a logged-in Account and only while the preference flag says binding has
     * not been done yet, so repeated launches do not bind again.
     */
    private void bindingPushService() {
        if (!Account.getInstance().isLogin()) {
            return;
        }
        if (!PrefUtils.getIsBindingPushService(this)) {
            YouFangLoginManager.getInstance(this).YouFangBindUidCid();
        }
    }

    /**
     * Mirrors the host login into this module. If the host User is logged in, it logs in with the
     * user's card number. Otherwise it logs out the Account and clears the stored preferences, so
     * no earlier session lingers.
     */
    private void login2YouFang() {
        if (User.getInstance().isLogin()) {
            YouFangLoginManager.getInstance(this).YouFangLogin(User.getInstance().getCardNo());
        } else {
            Account.getInstance().logout();
            PrefUtils.clear(this);
        }
    }


    /**
     * Pull-to-refresh: the pull is allowed only when the content can be pulled down under the
     * library's default check, and a pull reloads the list from the first page through
     * getListData(true). hideLoading ends the refresh animation.
     */
    private void initPtrFrame() {
        ptrHome.setDurationToClose(500);
        ptrHome.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.getListData(true);
            }
        });
    }

    /**
     * Only item position 0 acts. It switches to the city from getCurrentCityFromBaidu when that is
     * non-null. Any other item just dismisses the dialog.
     */
    private void initSwitchCityDialog() {
        isSwitchCityDialog = new PopDialog(this, null, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isSwitchCityDialog.dismiss();
                if (position == 0) {
                    City locateCity = mPresenter.getCurrentCityFromBaidu();
                    if (locateCity != null) {
                        mPresenter.changeCity(locateCity);
                    }
                }
            }
        });
        isSwitchCityDialog.setTitleText("是否切换城市");
    }

    /**
     * Sets up the main list: one row binder shared with the suggestion list, a click handler that
     * maps list positions to adapter items, paging on load-more, and the scroll logic for the
     * back-to-top button and the pinned bar.
     */
    private void initHouseListView() {
        mHouseListAdapter = new PowerAdapter<House>(this, R.layout.item_apartment_product_list) {
            @Override
            protected void convert(BaseViewHolder holder, final House item) {
                initHouseItem(holder, item);
            }
        };//初始化adapter
        lvHouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InfoEvent event = new InfoEvent();
                event.put("orst", position);
                EventReportTools.recordClickAndInfoEvent(PAGE_NAME, "listclick", event);
                // The first two list positions count as header rows, so adapter index = position -
                // 2; position 5 opens item 3, and taps on positions 0 and 1 only report the click
                // event.
                if (position >= 2) {//跳过列表头部
                    gotoDetail(mHouseListAdapter.getItem(position - 2));
                }
            }
        });
        lvHouse.setAdapter(mHouseListAdapter);//设置空的adapter
        // Paging stops once the adapter holds at least HouseCount houses. With 40 in total and 20
        // shown, it fetches the next page through getListData(false). With 20 in total and 20
        // shown, it ends the load-more state and shows a toast.
        lvHouse.setOnLoadMoreListener(new SuperListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                int totalHouseCount = mPresenter.getSearchParam().PageInfo.HouseCount;
                if (totalHouseCount <= mHouseListAdapter.getCount()) {
                    lvHouse.onLoadMoreComplete();
                    showToast("没有更多公寓了");
                } else {
                    mPresenter.getListData(false);
                }
            }


        });
        lvHouse.setOnSuperScrollListener(new SuperListView.OnSuperScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Back-to-top appears from the eighth visible position onward: firstVisibleItem 7
                // hides it, 8 shows it.
                if (firstVisibleItem < 8) {
                    ivBackTop.setVisibility(View.GONE);
                } else {
                    ivBackTop.setVisibility(View.VISIBLE);
                }
                Rect rect = new Rect();
                if (listHeaderView != null) {
                    listHeaderView.getGlobalVisibleRect(rect);
                    // When the header's visible rect starts at top 0 the pinned bar is shown.
                    // Otherwise it shows only when the list itself is GONE and isShowFilterEmpty
                    // is false.
                    if (rect.top == 0) {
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


    /**
     * The suggestion list is marked as having no further pages, so it never triggers load-more.
     * Its click handler uses the same two-position offset as the main list.
     */
    private void initSearchEmptyView() {

        FlexibleListView lvSuggest = (FlexibleListView) ButterKnife.findById(mSearchEmptyView, R.id.lv_suggest_product_list);
        lvSuggest.setLastPage();//设置成无加载更多
        mSuggestListAdapter = new PowerAdapter<House>(this, R.layout.item_apartment_product_list) {
            @Override
            protected void convert(BaseViewHolder holder, House item) {
                initHouseItem(holder, item);
            }
        };//初始化adapter

        lvSuggest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 2) {//跳过列表头部
                    gotoDetail(mSuggestListAdapter.getItem(position - 2));
                }
            }
        });
        lvSuggest.setAdapter(mSuggestListAdapter);//设置空的adapter
    }

    /**
     * Each tag shows its FilterText. A tap hides that tag at once and asks the presenter to drop
     * the filter of that tag's FilterType, which leads to a new search.
     */
    private void initFilterEmptyView() {
        TagFlowLayout filerTag = (TagFlowLayout) ButterKnife.findById(mFilterEmptyView, R.id.filter_tag);
        //初始化adapter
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
                view.setVisibility(View.GONE);
                mPresenter.deleteFilterCondition(mFilterTagAdapter.getItem(position).FilterType);
                return true;
            }
        });
    }

    /**
     * The detail request is built by the presenter from the tapped house plus the current search
     * state, under the "ApartmentInfoRequestParam" key.
     */
    private void gotoDetail(House item) {
        Intent intent = new Intent(this, DetailsActivity.class);
        intent.putExtra("ApartmentInfoRequestParam", mPresenter.getDetailParam(item));
        startActivity(intent);
    }

    /**
     * Binds one row, shared by the main list and the suggestion list. Every optional field is
     * shown or hidden explicitly, so a recycled row does not keep a previous house's values.
     */
    private void initHouseItem(BaseViewHolder holder, House item) {
        holder.setText(R.id.tv_house_name, item.HouseName);

        holder.setImageUrl(R.id.iv_house_photo, item.HousePicUrl);

        // Rental type picks the label. Only type 0 can show the house description and its divider
        // line, and types 1 and 2 hide both. Any other value leaves these views unchanged.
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
            holder.setText(R.id.tv_checkin_num, getString(R.string.house_max_people, "" + item.MaxCheckInPeople));
        } else {
            holder.setVisible(R.id.tv_checkin_num, View.GONE);
        }

        if (!TextUtils.isEmpty(item.Distance)) {
            holder.setVisible(R.id.tv_distance, View.VISIBLE);
            holder.setText(R.id.tv_distance, item.Distance);
        } else {
            holder.setVisible(R.id.tv_distance, View.GONE);
        }
        // The score is shown only when positive. The span covers every character except the
        // trailing unit character, so for "4.5分" the "4.5" is 15sp bold.
        if (item.CommentScore > 0) {
            SpannableString scoreSpan = new SpannableString(item.CommentScore + "分");
            int scoreTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
            scoreSpan.setSpan(new AbsoluteSizeSpan(scoreTextSize, false), 0, scoreSpan.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            scoreSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, scoreSpan.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.setVisible(R.id.tv_comment_score, View.VISIBLE);
            holder.setText(R.id.tv_comment_score, scoreSpan);
        } else {
            holder.setVisible(R.id.tv_comment_score, View.GONE);
        }

        // If rounding the daily price throws, the price stays 0 and the row shows "0元/晚" instead
        // of failing.
        long price = 0;
        try {
            price = MathUtils.roundingDownInt(item.DailyPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SpannableString priceSpan = new SpannableString(price + "元/晚");
        int priceTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        // The last three characters are the fixed unit suffix. For "268元/晚", the span covers
        // indices 0 to 3 (excluded), making "268" 18sp bold.
        priceSpan.setSpan(new AbsoluteSizeSpan(priceTextSize, false), 0, priceSpan.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priceSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, priceSpan.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_price, priceSpan);

        setTags(holder, item);
    }

    /**
     * The tags come from the presenter, which decides which of the house's tags to show. A null or
     * empty result hides the tag row. A new adapter is set on every bind.
     */
    private void setTags(BaseViewHolder holder, House item) {
        List<HouseTag> showTag = mPresenter.getUiTag(item);
        LimitedListView viewTags = holder.getView(R.id.lv_sell_tags);
        if (showTag != null && showTag.size() > 0) {
            viewTags.setVisibility(View.VISIBLE);
            viewTags.setAdapter(new PowerAdapter<HouseTag>(this, R.layout.item_apartment_sell_tags, showTag) {
                @Override
                protected void convert(BaseViewHolder holder, HouseTag item) {
                    // Text is set only for holder positions up to 3; rows past that keep whatever
                    // the tag layout holds.
                    if (holder.getPosition() <= 3) {
                        holder.setText(R.id.tv_tag, item.Desc);
                    }
                }
            });
        } else {
            viewTags.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the base class to supply mPresenter. The list and header interactors share one
     * product repository, and the city interactor uses its own repository.
     */
    @Override
    protected ProductListPresenter createPresenter() {
        // The product store gets the default cache; the city store keeps its shared CacheDispatcher.
        ICache cache = CacheFactory.getDefaultCacheInstance(this);
        ProductStoreFactory factory = new ProductStoreFactory(this, cache);
        ProductRepository repository = ProductRepositoryImp.getInstance(this, factory);
        ListInteractor interactor = new ListInteractor(repository);
        ListHeaderInteractor listHeaderInteractor = new ListHeaderInteractor(repository);

        CityStoreFactory cityStoreFactory = new CityStoreFactory(this);
        CityRepository cityRepository = CityRepositoryImp.getInstance(this, cityStoreFactory);
        CityInteractor cityInteractor = new CityInteractor(cityRepository);

        return new ProductListPresenter(interactor, listHeaderInteractor, cityInteractor);
    }

    //搜索
    @OnClick(value = R.id.tv_list_search)
    void onSearchClick() {
        toSearchPage();
    }

    /**
     * Passes the current suggestion and full search parameters so the search screen can start from
     * them. The chosen item comes back under "keySelectedSearchResult" with REQUEST_CODE_SEARCH.
     */
    private void toSearchPage() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "search");
        Intent intent = new Intent(this, NewSearchActivity.class);
        intent.putExtra("keySelectedSearchResult", mPresenter.getSuggestItem());
        intent.putExtra("searchParams", mPresenter.getSearchParam());
        intent.putExtra("fromWhere", TAG);
        startActivityForResult(intent, REQUEST_CODE_SEARCH);
    }

    //清空搜索关键字
    @OnClick(value = R.id.iv_clear_search)
    void onClearSearch() {
        mPresenter.clearSearchCondition();
    }

    //日期
    @OnClick(value = R.id.tv_check_in_date)
    void onDateClick() {
        toDatePage();
    }

    /**
     * Opens the date picker with the current check-in and check-out dates, the current time as the
     * start date, a dateRange of 180 and prices hidden. The result arrives as an
     * ApartmentDatepickerParam under the same key.
     */
    private void toDatePage() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "date");
        Bundle bundle = new Bundle();
        ApartmentDatepickerParam value = new ApartmentDatepickerParam();
        value.checkInDate = mPresenter.getSearchParam().CheckInDate;
        value.checkOutDate = mPresenter.getSearchParam().CheckOutDate;
        value.startDate = DateTimeUtils.getCurrentDateTime();
        value.dateRange = 180;
        value.currentCityType = 0;
        bundle.putSerializable("ApartmentDatepickerParam", value);
        bundle.putBoolean("isShowPrice", false);
        Intent intent = new Intent(this, DatePickerActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_SELECT_DATE);
    }

    //位置、地铁、行政区
    @OnClick(value = R.id.tv_list_location)
    void onLocationClick() {
        locationClick();
    }

    /**
     * The area screen gets the selected area and returns its choice under the same
     * "selected_area_item" key.
     */
    private void locationClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "position");
        Intent intent = new Intent(this, AreaActivity.class);
        intent.putExtra("selected_area_item", mPresenter.getSelectedArea());
        startActivityForResult(intent, REQUEST_CODE_LOCATION);
    }

    //排序
    @OnClick(value = R.id.tv_list_order)
    void onOrderClick() {
        orderClick();
    }

    /**
     * The popup receives the current sort label and whether the search is in the current city. The
     * chosen position goes straight to setOrderBy, and the presenter later calls renderOrderBy.
     */
    private void orderClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "sort");
        PopupWindowUtil.popupOrderByWindow(this, tvOrder.getText().toString(), mPresenter.isSearchCurrentCity(), new IValueSelectorListener() {
            @Override
            public void onValueSelected(int pos, Object... extras) {
                mPresenter.setOrderBy(pos);
            }
        });
    }

    //筛选
    @OnClick(value = R.id.tv_list_filter_wrapper)
    void onFilterClick() {
        filterClick();
    }

    /**
     * The current price range and common filters go out under the same keys that onActivityResult
     * reads back. CommonFilters is cast to Serializable so it can be an intent extra.
     */
    private void filterClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "filter");
        Intent intent = new Intent(this, ProductFilterActivity.class);
        intent.putExtra("selected_price_range", mPresenter.getSearchParam().PriceRange);
        intent.putExtra("all_selected_filters", (Serializable) mPresenter.getSearchParam().CommonFilters);
        startActivityForResult(intent, REQUEST_CODE_FILTER);
    }

    @OnClick(value = R.id.iv_left_back)
    void onBack() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "back");
        finish();
    }

    @OnClick(value = R.id.tv_city_btn)
    void onToCityPage() {
        toCityPage();
    }

    /**
     * The chosen city comes back as a CachedCity under "keySelectedCity" and is converted with
     * parseCity in onActivityResult.
     */
    private void toCityPage() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "destination");
        Intent intent = new Intent(this, CitySwitchActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT_CITY);
    }

    /**
     * Scrolling to the top brings the header back into view, so the back-to-top button and the
     * pinned bar are hidden right away.
     */
    @OnClick(R.id.icon_back_top)
    void backToTop() {
        lvHouse.setSelection(0);
        ivBackTop.setVisibility(View.GONE);
        llFiltrate.setVisibility(View.GONE);
    }


    /**
     * Only RESULT_OK results are handled. Each branch reads the extra the launching method's
     * target screen returns under the matching key and passes it to the presenter setter. The
     * presenter is expected to reload and call the render methods.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_DATE: {
                    if (data != null) {
                        ApartmentDatepickerParam param = (ApartmentDatepickerParam) data.getExtras().get("ApartmentDatepickerParam");
                        mPresenter.setDate(param.checkInDate, param.checkOutDate);
                    }
                }
                break;
                case REQUEST_CODE_SEARCH: {
                    if (data != null) {
                        SuggestListItem sugItem = (SuggestListItem) data.getSerializableExtra("keySelectedSearchResult");
                        mPresenter.setSearch(sugItem, true);
                    }
                }
                break;
                case REQUEST_CODE_LOCATION: {
                    if (data != null) {
                        AreaItem areaItem = (AreaItem) data.getSerializableExtra("selected_area_item");
                        mPresenter.setLocationFilter(areaItem);
                    }
                }
                break;
                case REQUEST_CODE_FILTER: {
                    if (data != null) {
                        SearchListPriceRange priceRange = (SearchListPriceRange) data.getSerializableExtra("selected_price_range");
                        List<ResultFilters> commonFilters = (List<ResultFilters>) data.getSerializableExtra("all_selected_filters");
                        // The house-type chips are refreshed with the returned filters before the
                        // presenter applies them, so the chip selection matches the new filter
                        // set.
                        if (houseTypeAdapter != null) {
                            houseTypeAdapter.refreshSelectedData(commonFilters);
                        }
                        mPresenter.setCommonFilter(priceRange, commonFilters);
                    }
                }
                break;
                case REQUEST_CODE_SELECT_CITY: {
                    City city = ((CachedCity) data.getSerializableExtra("keySelectedCity")).parseCity();
                    mPresenter.changeCity(city);
                }
                break;
                // After a successful return from LoginActivity (started by checkLoginState), the
                // module login is repeated with the host user's card number.
                case REQUEST_CODE_LOGIN: {//登陆返回
                    YouFangLoginManager.getInstance(this).YouFangLogin(User.getInstance().getCardNo());
                }
                break;
            }
        }
    }

    /**
     * Also ends a running pull-to-refresh, so the refresh header closes when loading finishes,
     * whether triggered by a pull or not.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        if (ptrHome.isRefreshing()) {
            ptrHome.refreshComplete();
        }
    }

    /**
     * Page 0 replaces the rows and scrolls to the top, while later pages append. In both cases
     * loading states end and every empty-state view and the pinned bar are hidden, leaving the
     * list visible.
     */
    @Override
    public void renderList(List<House> houseList, int pageIndex) {
        isShowFilterEmpty = false;
        lvHouse.onRefreshComplete();
        lvHouse.onLoadMoreComplete();
        if (pageIndex == 0) {
            mHouseListAdapter.replaceAll(houseList);
            lvHouse.setSelection(0);
        } else {
            mHouseListAdapter.addAll(houseList);
        }
        lvHouse.setVisibility(View.VISIBLE);
        llFiltrate.setVisibility(View.GONE);
        mFilterEmptyView.setVisibility(View.GONE);
        llHeaderSearchEmpty.setVisibility(View.GONE);//隐藏顶部的searchEmpty
        llListHeaderSearchEmpty.setVisibility(View.GONE);//隐藏列表头部的searchEmpty
    }

    /**
     * Attaches the header copies of the pinned-bar actions (back, city, search, clear, date,
     * location, sort, filter) so both bars behave the same. A null banner list or an empty
     * house-type list leaves that part of the header as it was.
     */
    @Override
    public void renderListHeader(final List<NavigationItem> headBanner, List<NavigationItem> houseTypeList) {
        //填充banner下面的布局，搜索 城市 日期
        listHeaderView.findViewById(R.id.iv_header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "back");
                finish();
            }
        });
        listHeaderView.findViewById(R.id.tv_header_city_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toCityPage();
            }
        });
        listHeaderView.findViewById(R.id.tv_header_list_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toSearchPage();
            }
        });
        listHeaderView.findViewById(R.id.iv_header_clear_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.clearSearchCondition();
            }
        });
        listHeaderView.findViewById(R.id.ll_header_check_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toDatePage();
            }
        });
        //填充下面的属性条（位置、排序、筛选）
        listHeaderView.findViewById(R.id.rl_list_header_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locationClick();
            }
        });
        listHeaderView.findViewById(R.id.rl_list_header_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderClick();
            }
        });
        listHeaderView.findViewById(R.id.rl_list_header_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterClick();
            }
        });

        if (headBanner != null) {
            renderHeadAds(headBanner);
        }
        if (houseTypeList != null && houseTypeList.size() > 0) {
            renderHeadHouseType(houseTypeList);
        }
    }

    /**
     * Shows the horizontal house-type row. A chip tap applies its filters through the presenter
     * and reports the position and title. Calling this again replaces houseTypeAdapter, which
     * other methods then use.
     */
    private void renderHeadHouseType(List<NavigationItem> houseTypeList) {
        RecyclerView rvHouseType = (RecyclerView) ButterKnife.findById(listHeaderView, R.id.rv_house_type);
        rvHouseType.setVisibility(View.VISIBLE);
        rvHouseType.setHasFixedSize(true);
        rvHouseType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        houseTypeAdapter = new HouseTypeAdapter(this, houseTypeList);
        rvHouseType.setAdapter(houseTypeAdapter);
        houseTypeAdapter.setOnItemClickListener(new HouseTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<ResultFilters> resultFilterses, int position, String title) {
                mPresenter.setCommonFilter(resultFilterses);
                mvtForHouseTypeInfo(position, title);
            }
        });
    }

    /**
     * Sends an event whose "etinf" value is {"click":[{"r":position,"i":title}]}, under the page
     * name "youfangHomePage" rather than PAGE_NAME.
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

    /**
     * Auto-play is on only when there is more than one banner. onResume and onPause start and stop
     * it.
     */
    private void renderHeadAds(final List<NavigationItem> headBanner) {
        mBanner.setAutoPlayAble(headBanner.size() > 1);
        mBanner.setAdapter(new Banner.Adapter() {
            @Override
            public void fillBannerItem(Banner banner, View view, Object model, int position) {
                if (model instanceof NavigationItem) {
                    NavigationItem info = (NavigationItem) model;
                    mImageLoader.displayImage(info.ImageUrl, (ImageView) view, ImageLoaderUtils.getDuanZuBannerImageOptions());
                }
            }
        });
        mBanner.setData(headBanner, null);
        mBanner.setOnItemClickListener(new Banner.OnItemClickListener() {

            @Override
            public void onBannerItemClick(Banner banner, View view, Object model, int position) {
                // The click position is reduced modulo the list size, so with 3 banners a position
                // of 4 opens banner 1. A failing route is caught and printed instead of closing
                // the screen.
                int len = headBanner.size();
                if (len > 0) {
                    NavigationItem item = headBanner.get(position % len);
                    String url = item.Url;
                    try {
                        Log.d("router url", url);
                        Router.startActivity(ProductListActivity.this, url, Converter.converterToAdsImageInfo(item));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * No search result: the presenter's suggested houses replace the rows of the main list and the
     * in-list notice is shown. The filter-empty view and the pinned bar are hidden. This also sets
     * isShowFilterEmpty, which onScroll reads.
     */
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
     * No result for the filters: the list is hidden and the removable tags for the active filters
     * are shown. The pinned bar stays visible so filters can still be changed.
     */
    @Override
    public void showFilterEmpty(List<FilterTag> filterTags) {
        mFilterTagAdapter.replaceAll(filterTags);
        lvHouse.setVisibility(View.GONE);
        llFiltrate.setVisibility(View.VISIBLE);
        mFilterEmptyView.setVisibility(View.VISIBLE);
        llHeaderSearchEmpty.setVisibility(View.GONE);
    }

    /**
     * The clear buttons are shown only when there is a keyword, so an empty or null keyword hides
     * both.
     */
    @Override
    public void renderSearch(String keyword) {
        tvSearch.setText(keyword);
        tvHeaderSearch.setText(keyword);
        if (TextUtils.isEmpty(keyword)) {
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

    /**
     * orderBy is 1-based into the order_by_selection array: 2 shows array[1], and 0 or a negative
     * value clears both labels.
     */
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

    /**
     * The red badge shows the count only when it is positive; 0 hides both copies.
     */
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
    public void showChangeCityDialog() {
        isSwitchCityDialog.show();
    }

    @Override
    public void renderCurrentCity(String city) {
        tvCity.setText(city);
        tvHeaderCity.setText(city);
    }

    /**
     * Clears or keeps the house-type chip selection as the presenter decides. It does nothing
     * until the chips have been created.
     */
    @Override
    public void renderHouseTypeAdapter(boolean isClear) {
        if (houseTypeAdapter != null) {
            houseTypeAdapter.clearSelectedData(isClear);
        }
    }

    /**
     * With the literal shown, the pluginFlavor branch runs. It returns true only when both the
     * host User and the module Account are logged in. If only the host is logged in, it starts a
     * module login and returns false. If the host is logged out and isGotoLogin is set, it opens
     * LoginActivity, whose result re-runs the module login.
     */
    public boolean checkLoginState(boolean isGotoLogin) {
        boolean isLogin = false;
        //构建时固定的flavor
        switch ("pluginFlavor") {
            case "pluginFlavor":
                if (User.getInstance().isLogin()) {
                    if (Account.getInstance().isLogin()) {
                        isLogin = true;
                    } else {
                        YouFangLoginManager.getInstance(this).YouFangLogin(User.getInstance().getCardNo());
                    }
                } else {
                    if (isGotoLogin) {
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_LOGIN);
                    }
                }
                break;
            case "apkFlavor":
                isLogin = false;
                break;
            default:
                if (Account.getInstance().isLogin()) {
                    isLogin = true;
                } else {
                    if (isGotoLogin) {
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                }
                break;
        }
        return isLogin;
    }

    /**
     * Banner auto-play runs only while the screen is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        mBanner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBanner.stopAutoPlay();
    }

    /**
     * Unregisters the receiver registered in onCreate and releases the login manager's resources
     * for this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unRegisterReceiver(this);
        YouFangLoginManager.getInstance(this).onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
