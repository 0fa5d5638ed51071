/*
 * Drives the home feed list, where each HomeDataBase entry's type field chooses both the row
 * layout in onCreateViewHolder and the bind overload in onBindViewHolder. Rows that hold a
 * horizontal strip get a fresh LinearLayoutManager and child adapter on every bind, and most
 * strips also get a HeaderAndFooterWrapper with a "see more" footer. Taps first record tracking
 * data through EventReportTools and then navigate, either with a Router URL or with an explicit
 * Intent to a detail screen. The backing LinkedList is changed only through add, replaceAll and
 * insertBrowsedProducts, and each of these calls notifyDataSetChanged, so every visible row is
 * rebound. updateStoryItem flips a favourite flag in place and leaves the refresh to the caller.
 */
package com.velralio.android.youfang.mvp.presentation.home.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.CircleImageView;
import com.velralio.android.specialhouse.ui.HeaderAndFooterWrapper;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.NavigationItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.presentation.Router;
import com.velralio.android.youfang.mvp.presentation.customview.CommonHouseItemView;
import com.velralio.android.youfang.mvp.presentation.customview.HouseViewModel;
import com.velralio.android.youfang.mvp.presentation.home.Converter;
import com.velralio.android.youfang.mvp.presentation.home.HomeFragment;
import com.velralio.android.youfang.mvp.presentation.home.entity.ActivityBannerData;
import com.velralio.android.youfang.mvp.presentation.home.entity.BrowsedModuleViewModel;
import com.velralio.android.youfang.mvp.presentation.home.entity.BrowsedProductData;
import com.velralio.android.youfang.mvp.presentation.home.entity.HomeDataBase;
import com.velralio.android.youfang.mvp.presentation.home.entity.HotHouseData;
import com.velralio.android.youfang.mvp.presentation.home.entity.HouseTypeData;
import com.velralio.android.youfang.mvp.presentation.home.entity.LocalHouseData;
import com.velralio.android.youfang.mvp.presentation.home.entity.RecommendHouseData;
import com.velralio.android.youfang.mvp.presentation.home.entity.StoryInfoData;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.velralio.countly.bean.InfoEvent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Every entry must be the HomeDataBase subclass that matches its type constant, because
 * onBindViewHolder casts on the type alone. A mismatch throws ClassCastException during binding.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener mListener;

    /**
     * Positions passed to getItemViewType and onBindViewHolder index straight into this list, so
     * it must only be changed together with a notify call.
     */
    private LinkedList<HomeDataBase> mData;

    /**
     * Taken from the fragment's host activity at construction, so the fragment must already be
     * attached; the constructor reads resources from this value right away.
     */
    private Context mContext;

    /**
     * Kept to reach the presenter when a story is liked or a detail request is built, and to
     * supply the activity for detail Intents.
     */
    private HomeFragment homeFragment;

    /**
     * Pixel sizes for the "see more" footer in the local and hot house strips, converted from dp
     * once instead of on every bind.
     */
    private int horizontalFooterWidth;
    private int horizontalFooterHeight;
    private int horizontalFooterRightMargin;

    public HomeAdapter(HomeFragment homeFragment) {
        // Passing null makes the full constructor create an empty list.
        this(homeFragment, null);
    }

    public HomeAdapter(HomeFragment homeFragment, LinkedList<HomeDataBase> data) {
        this.homeFragment = homeFragment;
        this.mContext = homeFragment.getActivity();
        // A null argument becomes an empty list, so the constructor never leaves mData null.
        this.mData = data == null ? new LinkedList<HomeDataBase>() : data;
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // applyDimension multiplies the dp value by the screen density and the cast truncates the
        // result. At density 2.0 this gives 300 px high, 520 px wide and a 20 px right margin.
        horizontalFooterHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150f, dm);
        horizontalFooterWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 260f, dm);
        horizontalFooterRightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, dm);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Stored for callers; none of the bind paths below read it.
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case ITEM_VIEW_TYPE_HOUSE_TYPE:   //房型
                view = LayoutInflater.from(mContext).inflate(R.layout.home_house_type, parent, false);
                holder = new HouseTypeHolder(view);
                break;

            // Both horizontal house sections use the same layout and holder. onBindViewHolder
            // picks the overload by casting to LocalHouseData or HotHouseData.
            case ITEM_VIEW_TYPE_LIKE_LOCAL:   //本地爱住
            case ITEM_VIEW_TYPE_ALL_PEOPLE_LIKE:    //他人的家
                view = LayoutInflater.from(mContext).inflate(R.layout.home_horizontal_house, parent, false);
                holder = new HorizontalHouseHolder(view);
                break;

            case ITEM_VIEW_TYPE_BANNER_ACTIVITY:  //Banner
                view = LayoutInflater.from(mContext).inflate(R.layout.home_banner_activity, parent, false);
                holder = new ActivityHolder(view);
                break;

            case ITEM_VIEW_TYPE_RECOMMEND:   //精选
                view = LayoutInflater.from(mContext).inflate(R.layout.list_house_item_container, parent, false);
                holder = new RecommendHolder(view);
                break;

            case ITEM_VIEW_TYPE_BROWSED_PRODUCT:  //最近浏览
                view = LayoutInflater.from(mContext).inflate(R.layout.home_browsed_products, parent, false);
                holder = new BrowsedProductHolder(view);
                break;

            // Both title kinds share a holder. bind(RecommendTitleHolder, ...) checks data.type to
            // decide whether the title is clickable or greyed.
            case ITEM_VIEW_TYPE_TITLE:   //“为你精选”标题
            case ITEM_VIEW_TYPE_TITLE_IDOL:   //独立精神
                view = LayoutInflater.from(mContext).inflate(R.layout.recommend_title_container, parent, false);
                holder = new RecommendTitleHolder(view);
                break;

            // Both "see more" kinds share a button holder. bind(RecommendMoreHolder, ...) chooses
            // the tracking type from data.type.
            case ITEM_VIEW_TYPE_MORE_RECOMMEND:   //查看更多精选房源
            case ITEM_VIEW_TYPE_MORE_IDOL: //查看更多独立精神
                view = LayoutInflater.from(mContext).inflate(R.layout.recommend_house_more, parent, false);
                holder = new RecommendMoreHolder(view);
                break;

            case ITEM_VIEW_TYPE_IDOL:   //独立精神
                view = LayoutInflater.from(mContext).inflate(R.layout.home_landlord_idol_item, parent, false);
                holder = new LandlordIdolHolder(view);
                break;

            // The guarantee layout has no bound views, so its holder only wraps the inflated view.
            case ITEM_VIEW_TYPE_GUARANTEE:  //庄乐保障
                view = LayoutInflater.from(mContext).inflate(R.layout.home_guarantee_layout, parent, false);
                holder = new GuaranteeHolder(view);
                break;
            // An unknown type still gets a title holder, so no null is returned.
            // onBindViewHolder's default branch leaves such a row unbound, and the layout shows
            // whatever it was inflated with.
            default:  //兜底
                view = LayoutInflater.from(mContext).inflate(R.layout.recommend_title_container, parent, false);
                holder = new RecommendTitleHolder(view);
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the type from the data again rather than from the holder. Both come from
        // mData.get(position).type, so they agree as long as the list is not changed without a
        // notify call.
        int type = getItemViewType(position);
        HomeDataBase item = mData.get(position);
        // Each case casts both the holder and the item. The holder cast holds because
        // onCreateViewHolder used the same type, and the item cast relies on the subclass rule of
        // the list.
        switch (type) {
            case ITEM_VIEW_TYPE_HOUSE_TYPE:  //房型
                HouseTypeHolder houseTypeHolder = (HouseTypeHolder) holder;
                HouseTypeData houseTypeData = (HouseTypeData) item;
                bind(houseTypeHolder, houseTypeData);
                break;
            case ITEM_VIEW_TYPE_LIKE_LOCAL:   //本地爱住
                HorizontalHouseHolder liveLikeLocalHolder = (HorizontalHouseHolder) holder;
                LocalHouseData localHouseData = (LocalHouseData) item;
                bind(liveLikeLocalHolder, localHouseData);
                break;

            case ITEM_VIEW_TYPE_BANNER_ACTIVITY:   //Banner
                ActivityHolder activityHolder = (ActivityHolder) holder;
                ActivityBannerData data = (ActivityBannerData) item;
                bind(activityHolder, data);
                break;

            case ITEM_VIEW_TYPE_ALL_PEOPLE_LIKE:   //他人的家
                HorizontalHouseHolder hotHouseHolder = (HorizontalHouseHolder) holder;
                HotHouseData hotHouseData = (HotHouseData) item;
                bind(hotHouseHolder, hotHouseData);
                break;

            case ITEM_VIEW_TYPE_RECOMMEND:   //精选
                RecommendHolder recommendHolder = (RecommendHolder) holder;
                RecommendHouseData recommendHouseData = (RecommendHouseData) item;
                bind(recommendHolder, recommendHouseData);
                break;

            case ITEM_VIEW_TYPE_TITLE:   //为你精选
            case ITEM_VIEW_TYPE_TITLE_IDOL:   //独立精神
                RecommendTitleHolder recommendTitleHolder = (RecommendTitleHolder) holder;
                bind(recommendTitleHolder, item);
                break;

            case ITEM_VIEW_TYPE_MORE_RECOMMEND:   //查看更多精选房源
            case ITEM_VIEW_TYPE_MORE_IDOL: //查看更多独立精神
                RecommendMoreHolder recommendMoreHolder = (RecommendMoreHolder) holder;
                bind(recommendMoreHolder, item);
                break;

            case ITEM_VIEW_TYPE_BROWSED_PRODUCT:  //最近浏览
                BrowsedProductHolder browsedProductHolder = (BrowsedProductHolder) holder;
                BrowsedProductData browsedProductData = (BrowsedProductData) item;
                bind(browsedProductHolder, browsedProductData);
                break;

            case ITEM_VIEW_TYPE_IDOL:   //独立精神
                LandlordIdolHolder idolHolder = (LandlordIdolHolder) holder;
                StoryInfoData infoData = (StoryInfoData) item;
                // The row position is passed on so that the like click can report which entry the
                // presenter should update.
                bind(idolHolder, infoData, position);
                break;

            // Nothing to fill in; the guarantee row is static content.
            case ITEM_VIEW_TYPE_GUARANTEE: //庄乐保障
                break;
            default:
        }
    }

    /**
     * Fills one story row. Every view is set in both branches of each condition because holders
     * are recycled between story rows.
     */
    private void bind(LandlordIdolHolder holder, final StoryInfoData item, final int position) {
        ImageUtils.displayRoundedImage(mContext, item.storyInfo.CoverUrl, holder.ivCover, R.drawable.bg_loading_default, 3);
        holder.tvTitle.setText(item.storyInfo.Title);
        // TextUtils.isEmpty is true for both null and "", so a story without a description hides
        // the line entirely instead of leaving an empty gap.
        if (!TextUtils.isEmpty(item.storyInfo.LandrodDesc)) {
            holder.tvDesc.setText(item.storyInfo.LandrodDesc);
            holder.tvDesc.setVisibility(View.VISIBLE);
        } else {
            holder.tvDesc.setVisibility(View.GONE);
        }

        // Only the value 1 counts as liked; 0 or any other value shows the unliked icon.
        if (item.storyInfo.IsFavorite == 1) {
            holder.ivLike.setImageResource(R.drawable.icon_like);
        } else {
            holder.ivLike.setImageResource(R.drawable.icon_unlike);
        }
        ImageUtils.displayImage(mContext, item.storyInfo.LandrodAvatar, holder.ivAvatar, R.drawable.default_user_photo);
        holder.tvName.setText(item.storyInfo.LandrodName);
        holder.tvCity.setText(item.storyInfo.CityName);
        holder.tvMark.setText(item.storyInfo.LandrodMark);

        // The listener captures the item and the position from this bind. Because every list
        // change calls notifyDataSetChanged, the row is rebound and the captured position is
        // refreshed before the next tap.
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeFragment.getPresenter().likeStory(item.storyInfo, position);
            }
        });

        // A tap anywhere on the card records the story spot event first and then opens the story's
        // Link. A failing route is caught and printed, so the tap does not crash.
        holder.flRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReportTools.sendPageSpotEvent(YOUFANG_HOME_PAGE, "landlordstory");
                try {
                    Router.startActivity(mContext, item.storyInfo.Link);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebuilds the recently-browsed strip: a new horizontal layout manager and a new
     * BrowsedAdapter over this entry's list on every bind, with no footer.
     */
    private void bind(BrowsedProductHolder holder, BrowsedProductData data) {
        holder.rvBrowsedProductsContainer.setHasFixedSize(true);
        holder.rvBrowsedProductsContainer.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        BrowsedAdapter adapter = new BrowsedAdapter(mContext, data.browsedModuleViewModelList);
        holder.rvBrowsedProductsContainer.setAdapter(adapter);
        adapter.setOnItemClickListener(new BrowsedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, BrowsedModuleViewModel item) {
                EventReportTools.setIf("12721");
                EventReportTools.sendPageSpotEvent(YOUFANG_HOME_PAGE, "lately");
                // type 1 treats id as an order id string and opens the order screen. type 2 parses
                // id as a long house id, and a non-numeric id throws NumberFormatException, which
                // is caught and printed. Any other type only records the events.
                if (item.type == 1) {  //走订单详情
                    gotoOrderDetail(item.id);
                } else if (item.type == 2) { //走房源详情
                    try {
                        long houseId = Long.parseLong(item.id);
                        gotoDetail(houseId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Builds the house-type strip. The inner adapter is set, and then the wrapper that adds the
     * footer replaces it as the strip's adapter at the end of this method.
     */
    private void bind(HouseTypeHolder holder, HouseTypeData data) {
        Log.d("bind house type", JSON.toJSONString(data.houseTypeList));
        holder.rvHouseType.setHasFixedSize(true);
        holder.rvHouseType.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        HouseTypeAdapter houseTypeAdapter = new HouseTypeAdapter(mContext, data.houseTypeList);
        holder.rvHouseType.setAdapter(houseTypeAdapter);


        // The click listener is attached to the inner HouseTypeAdapter, the one that the footer
        // wrapper below wraps.
        houseTypeAdapter.setOnItemClickListener(new HouseTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, NavigationItem item) {
                EventReportTools.setIf("12726");
                mvtForHouseTypeInfo(position, item.Title);
                // Turns the tapped navigation item into a single search filter: one ResultFilters
                // with FilterType 6, holding one FilterItem whose Name is the item's Title and
                // whose Value is its ItemId.
                List<ResultFilters> resultFiltersList = new ArrayList<>();
                ResultFilters resultFilter = new ResultFilters();
                resultFilter.FilterType = 6;
                resultFilter.FilterTypeName = "民宿类型";
                resultFilter.FilterItems = new ArrayList<>();
                FilterItem filterItem = new FilterItem();
                filterItem.Name = item.Title;
                filterItem.Value = item.ItemId;
                resultFilter.FilterItems.add(filterItem);
                resultFiltersList.add(resultFilter);

                // The filter list is serialized with fastjson and appended after params=, giving
                // for example params={"SearchType":0,"CommonFilters":[{"FilterType":6,...}]} in
                // the route URL.
                JSONObject jo = new JSONObject();
                jo.put("SearchType", 0);
                jo.put("CommonFilters", resultFiltersList);
                String url = "minsu://minsu.velralio.com/pageJump?app=minsuList&params=" + JSON.toJSONString(jo);
                try {
                    Log.d("router url", url);
                    Router.startActivity(mContext, url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The wrapper appends the footer after the house-type items, so the "see more" card is the
        // last thing in the strip.
        HeaderAndFooterWrapper footerWrapper = new HeaderAndFooterWrapper(houseTypeAdapter);
        LinearLayout houseTypeFooter = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.home_house_type_footer, null, false);

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // This footer has its own size of 110 x 132 dp, unlike the house strips. At density 3.0
        // that is 330 x 396 px, while the right margin reuses the value from the constructor.
        int footerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 132f, dm);
        int footerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110f, dm);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(footerWidth, footerHeight);
        layoutParams.rightMargin = horizontalFooterRightMargin;
        houseTypeFooter.setLayoutParams(layoutParams);
        // Tapping the footer records the house-type "more" event and then routes to data.nav.Url.
        houseTypeFooter.setOnClickListener(new TitleClickListener(mContext, data.nav, SEE_MORE_HOUSE_TYPE));
        footerWrapper.addFooterView(houseTypeFooter);
        holder.rvHouseType.setAdapter(footerWrapper);
    }

    /**
     * Builds a click payload shaped {"click":[{"r":position,"i":title}]} under the key etinf and
     * records it on the home page as "housetype". Tapping the third item titled X gives r 2 and i
     * "X".
     */
    private void mvtForHouseTypeInfo(int position, String title) {
        InfoEvent infoEvent = new InfoEvent();
        JSONObject jo = new JSONObject();
        jo.put("r", position);
        jo.put("i", title);
        JSONArray ja = new JSONArray();
        ja.add(jo);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("click", ja);
        infoEvent.put("etinf", jsonObject);
        EventReportTools.recordClickAndInfoEvent(HomeAdapter.YOUFANG_HOME_PAGE, "housetype", infoEvent);

    }

    /**
     * Same structure as the hot house bind, but over localHouseList, with its own event values and
     * footer tracking type.
     */
    private void bind(HorizontalHouseHolder holder, LocalHouseData data) {
        holder.tvTitle.setText(data.title);
        holder.rvHouseContainer.setHasFixedSize(true);
        holder.rvHouseContainer.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        HorizontalHouseAdapter<House> horizontalHouseAdapter = new HorizontalHouseAdapter<>(mContext, R.layout.home_horizontal_house_item_container, data.localHouseList);
        horizontalHouseAdapter.setOnItemClickListener(new HorizontalHouseAdapter.OnItemClickListener<House>() {
            @Override
            public void onItemClick(int position, House item) {
                EventReportTools.setIf("12720");
                // orst is the index of the tapped item within the inner strip, as reported by
                // HorizontalHouseAdapter, not the row's position in the feed.
                InfoEvent infoEvent = new InfoEvent();
                infoEvent.put("orst", position);
                EventReportTools.recordClickAndInfoEvent(HomeAdapter.YOUFANG_HOME_PAGE, "local", infoEvent);
                gotoDetail(item);
            }
        });
        // The two-argument listener leaves type at 0, which matches no SEE_MORE constant, so a
        // title tap only navigates and records no "more" event.
        holder.tvTitle.setOnClickListener(new TitleClickListener(mContext, data.nav));
        HeaderAndFooterWrapper hotHouseFooterWrapper = new HeaderAndFooterWrapper(horizontalHouseAdapter);
        RelativeLayout localHouseFooter = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.home_horizontal_house_footer, null, false);
        // Uses the footer size computed once in the constructor: 260 x 150 dp with a 10 dp right
        // margin.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(horizontalFooterWidth, horizontalFooterHeight);
        layoutParams.rightMargin = horizontalFooterRightMargin;
        localHouseFooter.setLayoutParams(layoutParams);
        localHouseFooter.setOnClickListener(new TitleClickListener(mContext, data.nav, SEE_MORE_LOCAL_HOUSE));
        hotHouseFooterWrapper.addFooterView(localHouseFooter);

        holder.rvHouseContainer.setAdapter(hotHouseFooterWrapper);
    }

    /**
     * The banner strip has no footer; only the plain ActivityBannerAdapter is installed.
     */
    private void bind(ActivityHolder holder, ActivityBannerData data) {
        holder.rvBannerActivityContainer.setHasFixedSize(true);
        holder.rvBannerActivityContainer.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        ActivityBannerAdapter activityAdapter = new ActivityBannerAdapter(mContext, data.activityList);
        holder.rvBannerActivityContainer.setAdapter(activityAdapter);

        activityAdapter.setOnItemClickListener(new ActivityBannerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, NavigationItem item) {
                // The value passed to setIf is the fixed prefix joined with the item's ItemId, so
                // each banner item reports a distinct value.
                EventReportTools.setIf("12725" + item.ItemId);
                mvtForPlayInfo(position, item.Title);
                try {
                    Log.d("router url", item.Url);
                    // Unlike the other routes, this call also passes the item converted by
                    // Converter.converterToAdsImageInfo. Any failure in routing or conversion is
                    // caught and printed.
                    Router.startActivity(mContext, item.Url, Converter.converterToAdsImageInfo(item));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same payload shape as mvtForHouseTypeInfo: {"click":[{"r":position,"i":title}]} under etinf,
     * but recorded as "play".
     */
    private void mvtForPlayInfo(int position, String title) {
        InfoEvent infoEvent = new InfoEvent();
        JSONObject jo = new JSONObject();
        jo.put("r", position);
        jo.put("i", title);
        JSONArray ja = new JSONArray();
        ja.add(jo);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("click", ja);
        infoEvent.put("etinf", jsonObject);
        EventReportTools.recordClickAndInfoEvent(HomeAdapter.YOUFANG_HOME_PAGE, "play", infoEvent);
    }

    /**
     * Same as the local house bind, over hotHouseList with the "theirhome" events and the
     * SEE_MORE_HOT_HOUSE footer type.
     */
    private void bind(HorizontalHouseHolder holder, HotHouseData data) {
        holder.tvTitle.setText(data.title);
        holder.rvHouseContainer.setHasFixedSize(true);
        holder.rvHouseContainer.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        HorizontalHouseAdapter<House> horizontalHouseAdapter = new HorizontalHouseAdapter<>(mContext, R.layout.home_horizontal_house_item_container, data.hotHouseList);
        horizontalHouseAdapter.setOnItemClickListener(new HorizontalHouseAdapter.OnItemClickListener<House>() {
            @Override
            public void onItemClick(int position, House item) {
                EventReportTools.setIf("12724");
                InfoEvent infoEvent = new InfoEvent();
                infoEvent.put("orst", position);
                EventReportTools.recordClickAndInfoEvent(HomeAdapter.YOUFANG_HOME_PAGE, "theirhome", infoEvent);
                gotoDetail(item);
            }
        });
        holder.tvTitle.setOnClickListener(new TitleClickListener(mContext, data.nav));
        HeaderAndFooterWrapper hotHouseFooterWrapper = new HeaderAndFooterWrapper(horizontalHouseAdapter);
        RelativeLayout hotHouseFooter = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.home_horizontal_house_footer, null, false);

        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(horizontalFooterWidth, horizontalFooterHeight);
        layoutParams.rightMargin = horizontalFooterRightMargin;
        hotHouseFooter.setLayoutParams(layoutParams);
        hotHouseFooter.setOnClickListener(new TitleClickListener(mContext, data.nav, SEE_MORE_HOT_HOUSE));
        hotHouseFooterWrapper.addFooterView(hotHouseFooter);

        holder.rvHouseContainer.setAdapter(hotHouseFooterWrapper);
    }

    /**
     * One vertical house card per entry.
     */
    private void bind(final RecommendHolder holder, final RecommendHouseData data) {
        // The view model is created once and cached on the House, so later rebinds of the same
        // entry reuse it instead of rebuilding it.
        if (data.houseItem.houseViewModel == null) {
            data.houseItem.houseViewModel = new HouseViewModel(data.houseItem);
        }
        holder.houseItemView.setData(data.houseItem.houseViewModel);
        holder.houseItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReportTools.setIf("12723");
                InfoEvent infoEvent = new InfoEvent();
                // The position is read from the holder at tap time, so it is the row's position in
                // the whole feed, titles and other sections included.
                infoEvent.put("orst", holder.getPosition());
                EventReportTools.recordClickAndInfoEvent(HomeAdapter.YOUFANG_HOME_PAGE, "selected", infoEvent);
                House item = data.houseItem;
                gotoDetail(item);
            }
        });
    }

    /**
     * Only the "为你精选" title gets a click handler that routes and records selectedmore. Every other
     * type sharing this holder gets the grey background and no handler.
     */
    private void bind(RecommendTitleHolder holder, HomeDataBase data) {
        holder.tvTitle.setText(data.title);
        if (data.type == ITEM_VIEW_TYPE_TITLE) {
            holder.tvTitle.setOnClickListener(new TitleClickListener(mContext, data.nav, SEE_MORE_RECOMMEND_HOUSE));
        } else { //其他标题只设置灰色背景，无点击事件
            holder.tvTitle.setBackgroundColor(mContext.getResources().getColor(R.color.theme_grey_f6f6f6));
        }
    }

    /**
     * Both "see more" kinds route to data.nav. Only ITEM_VIEW_TYPE_MORE_RECOMMEND passes a
     * tracking type, so the idol button records no "more" event.
     */
    private void bind(RecommendMoreHolder holder, HomeDataBase data) {
        holder.btnMore.setText(data.title);
        if (data.type == ITEM_VIEW_TYPE_MORE_RECOMMEND) {
            holder.btnMore.setOnClickListener(new TitleClickListener(mContext, data.nav, SEE_MORE_RECOMMEND_HOUSE));
        } else { //查看更多独立精神
            holder.btnMore.setOnClickListener(new TitleClickListener(mContext, data.nav));
        }
    }

    @Override
    public int getItemCount() {
        // The null check covers replaceAll(null); the constructor itself never leaves mData null.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is used directly as the view type, so the ITEM_VIEW_TYPE constants serve
        // as both data tags and view types.
        return mData.get(position).type;
    }

    public void add(HomeDataBase item) {
        // Appends at the end and rebinds every row, not only the new one.
        mData.add(item);
        notifyDataSetChanged();
    }

    /**
     * The previous list, unless it is the one passed in, is emptied in place before the reference
     * is swapped, so anyone still holding it sees it empty.
     */
    public void replaceAll(LinkedList<HomeDataBase> data) {
        if (mData != null && mData != data) {
            mData.clear();
        }
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Opens the product detail screen with a request object that the presenter builds from the
     * House, under the extra key ApartmentInfoRequestParam.
     */
    private void gotoDetail(House item) {
        Intent intent = new Intent(homeFragment.getActivity(), ProductDetailActivity.class);
        intent.putExtra("ApartmentInfoRequestParam", homeFragment.getPresenter().getDetailParam(item));
        mContext.startActivity(intent);
    }

    /**
     * Used when only a numeric id is known, for example for browsed entries of type 2. The id is
     * passed under the extra key HouseId.
     */
    private void gotoDetail(long houseId) {
        Intent intent = new Intent(homeFragment.getActivity(), ProductDetailActivity.class);
        intent.putExtra("HouseId", houseId);
        mContext.startActivity(intent);
    }

    /**
     * Starts the order details screen through an explicit component name rather than a class
     * reference, passing the order id as mGorderId.
     */
    private void gotoOrderDetail(String gorderid){
        ComponentName cn = new ComponentName("com.velralio.android.youfang", "com.velralio.android.youfang.mvp.presentation.orderdetails.customer.CustomerOrderDetailsActivity");
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.putExtra("mGorderId", gorderid);
        mContext.startActivity(intent);
    }

    /**
     * 插入浏览历史：首项为房型时插在其后，否则插在第一个位置；已有浏览历史时不再插入
     */
    public void insertBrowsedProducts(HomeDataBase data) {
        if (!isHasBrowsed()) {
            // With [HouseType, Banner] the result is [HouseType, Browsed, Banner]. With [Banner]
            // or an empty list the entry becomes the first row.
            if (mData.size() > 0 && mData.get(0).type == ITEM_VIEW_TYPE_HOUSE_TYPE) {
                mData.add(1, data);
                notifyDataSetChanged();
            } else {
                mData.addFirst(data);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * A linear scan that stops at the first browsed-products entry; an empty list returns false
     * without looping.
     */
    private boolean isHasBrowsed() {
        if (mData.size() > 0) {
            for (HomeDataBase data : mData) {
                if (data.type == ITEM_VIEW_TYPE_BROWSED_PRODUCT) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 切换指定位置独立精神内容的收藏状态
     */
    public void updateStoryItem(int position) {
        // Positions at or past the end, and rows that are not story content, are ignored. The size
        // check runs first so that get is never called past the end.
        if (mData.size() > position && mData.get(position).type == ITEM_VIEW_TYPE_IDOL) {
            StoryInfoData infoData = (StoryInfoData) mData.get(position);
            // 0 becomes 1 and any other value becomes 0. No notify call is made here, so the icon
            // changes only when this row is bound again.
            if (infoData.storyInfo.IsFavorite == 0) {
                infoData.storyInfo.IsFavorite = 1;
            } else {
                infoData.storyInfo.IsFavorite = 0;
            }
        }
    }

    class RecommendTitleHolder extends RecyclerView.ViewHolder {
        /**
         * ButterKnife binds these fields by view id when the holder is built. Each id must exist
         * in the inflated layout for the binding to succeed.
         */
        @BindView(com.velralio.android.specialhouse.R.id.tv_order_to_comment)
        TextView tvTitle;

        RecommendTitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The strip's adapter is replaced on every bind, so a recycled holder never keeps the previous
     * entry's items.
     */
    class HouseTypeHolder extends RecyclerView.ViewHolder {
        @BindView(com.velralio.android.specialhouse.R.id.iv_date_sun)
        RecyclerView rvHouseType;

        public HouseTypeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class RecommendMoreHolder extends RecyclerView.ViewHolder {
        @BindView(com.velralio.android.specialhouse.R.id.tv_order_book)
        Button btnMore;

        RecommendMoreHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the shared house card view that bind fills from a HouseViewModel.
     */
    class RecommendHolder extends RecyclerView.ViewHolder {
        @BindView(com.velralio.android.specialhouse.R.id.house_item)
        CommonHouseItemView houseItemView;

        RecommendHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shared by the local and hot house sections; it carries both the section title and the inner
     * strip.
     */
    class HorizontalHouseHolder extends RecyclerView.ViewHolder {
        @BindView(com.velralio.android.specialhouse.R.id.rv_house_container)
        RecyclerView rvHouseContainer;
        @BindView(com.velralio.android.youfang.mvp.R.id.tv_title)
        TextView tvTitle;

        public HorizontalHouseHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ActivityHolder extends RecyclerView.ViewHolder {
        @BindView(com.velralio.android.specialhouse.R.id.rl_list_location)
        RecyclerView rvBannerActivityContainer;

        ActivityHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The strip inside is given a fresh BrowsedAdapter on each bind.
     */
    class BrowsedProductHolder extends RecyclerView.ViewHolder {
        @BindView(com.velralio.android.specialhouse.R.id.tv_list_location)
        RecyclerView rvBrowsedProductsContainer;

        public BrowsedProductHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The bind method sets every one of these fields so that no values from a previous story
     * remain.
     */
    class LandlordIdolHolder extends RecyclerView.ViewHolder {
        @BindView(com.velralio.android.specialhouse.R.id.fl_root)
        FrameLayout flRoot;
        @BindView(com.velralio.android.specialhouse.R.id.iv_clear_search_condition)
        ImageView ivLike;
        @BindView(com.velralio.android.specialhouse.R.id.tv_name)
        TextView tvName;
        @BindView(com.velralio.android.specialhouse.R.id.btn_search_minsu)
        TextView tvTitle;
        @BindView(com.velralio.android.specialhouse.R.id.more_line)
        CircleImageView ivAvatar;
        @BindView(com.velralio.android.specialhouse.R.id.tv_search)
        ImageView ivCover;
        @BindView(com.velralio.android.specialhouse.R.id.rv_nav)
        TextView tvDesc;
        @BindView(com.velralio.android.specialhouse.R.id.rv_house_type)
        TextView tvMark;
        @BindView(com.velralio.android.specialhouse.R.id.tv_city)
        TextView tvCity;

        LandlordIdolHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class GuaranteeHolder extends RecyclerView.ViewHolder {
        /**
         * Has no bound fields; ButterKnife.bind is called but has nothing to bind.
         */
        GuaranteeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 查看更多的点击事件
     */
    private class TitleClickListener implements View.OnClickListener {
        /**
         * The navigation target; its Url is what a tap routes to.
         */
        private NavigationItem item;
        private Context context;
        /**
         * Stays 0 when the two-argument constructor is used. Since the SEE_MORE constants start at
         * 1, such listeners skip all tracking branches.
         */
        private int type;

        TitleClickListener(Context context, NavigationItem nav) {
            this.context = context;
            this.item = nav;
        }

        TitleClickListener(Context context, NavigationItem nav, int type) {
            this.context = context;
            this.item = nav;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            if (type == HomeAdapter.SEE_MORE_HOUSE_TYPE) {
                EventReportTools.setIf("12726"); //民宿类型埋点
                EventReportTools.sendPageSpotEvent(HomeAdapter.YOUFANG_HOME_PAGE, "housetypemore");
            } else if (type == HomeAdapter.SEE_MORE_LOCAL_HOUSE) {
                EventReportTools.setIf("12720");
                EventReportTools.sendPageSpotEvent(HomeAdapter.YOUFANG_HOME_PAGE, "localmore");
            } else if (type == HomeAdapter.SEE_MORE_HOT_HOUSE) {
                EventReportTools.setIf("12724");
                EventReportTools.sendPageSpotEvent(HomeAdapter.YOUFANG_HOME_PAGE, "theirhomemore");
            } else if (type == HomeAdapter.SEE_MORE_RECOMMEND_HOUSE) {
                EventReportTools.setIf("12723");
                EventReportTools.sendPageSpotEvent(HomeAdapter.YOUFANG_HOME_PAGE, "selectedmore");
            }
            // Both the log call and routing are inside the try, so a null nav or a rejected Url is
            // printed instead of crashing the tap.
            try {
                Log.d("router url", item.Url);
                Router.startActivity(context, item.Url);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The callback type accepted by setOnItemClickListener, receiving a position and the
     * NavigationItem involved.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, NavigationItem data);
    }

    //房型
    public static final int ITEM_VIEW_TYPE_HOUSE_TYPE = 0;
    //本地爱住
    public static final int ITEM_VIEW_TYPE_LIKE_LOCAL = 1;
    //活动播报
    public static final int ITEM_VIEW_TYPE_BANNER_ACTIVITY = 2;
    //他人的家
    public static final int ITEM_VIEW_TYPE_ALL_PEOPLE_LIKE = 3;
    //为你精选的房源
    public static final int ITEM_VIEW_TYPE_RECOMMEND = 4;
    //最近浏览
    public static final int ITEM_VIEW_TYPE_BROWSED_PRODUCT = 5;
    //“为你精选”标题
    public static final int ITEM_VIEW_TYPE_TITLE = 6;
    //查看更多精选房源
    public static final int ITEM_VIEW_TYPE_MORE_RECOMMEND = 7;
    //庄乐保障
    public static final int ITEM_VIEW_TYPE_GUARANTEE = 8;
    //独立精神
    public static final int ITEM_VIEW_TYPE_TITLE_IDOL = 9;
    //查看更多独立精神
    public static final int ITEM_VIEW_TYPE_MORE_IDOL = 10;
    //独立精神内容
    public static final int ITEM_VIEW_TYPE_IDOL = 11;

    //查看更多的埋点类型
    public static final int SEE_MORE_HOUSE_TYPE = 1;
    /**
     * The SEE_MORE values are compared only inside TitleClickListener.onClick to choose which
     * "more" event to record; 0 means none.
     */
    public static final int SEE_MORE_LOCAL_HOUSE = 2;
    public static final int SEE_MORE_HOT_HOUSE = 3;
    public static final int SEE_MORE_RECOMMEND_HOUSE = 4;

    //有房页
    public static final String YOUFANG_HOME_PAGE = "youfangHomePage";
}
