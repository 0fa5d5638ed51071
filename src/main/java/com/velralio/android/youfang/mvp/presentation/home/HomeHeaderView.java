/*
 * Builds the home screen's header by inflating the header layout into a vertical, white,
 * full-width LinearLayout, binding its child views and setting up the navigation grid. The owning
 * HomeFragment supplies the host activity and the HomePresenter, which holds the city, dates and
 * search suggestion. Click handlers read the presenter and open city, calendar, search or product
 * list screens, starting the first three for a result through the fragment. Render methods push
 * state into the views, and onResume and onPause drive banner auto play.
 */
package com.velralio.android.youfang.mvp.presentation.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.NavigationItem;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.mvp.presentation.Router;
import com.velralio.android.youfang.mvp.presentation.calendar.CalendarActivity;
import com.velralio.android.youfang.mvp.presentation.city.CitySwitchActivity;
import com.velralio.android.youfang.mvp.presentation.customview.banner.Banner;
import com.velralio.android.youfang.mvp.presentation.home.adapter.NavAdapter;
import com.velralio.android.youfang.mvp.presentation.product.list.ProductListActivity;
import com.velralio.android.youfang.mvp.presentation.search.SearchActivity;
import com.velralio.countly.bean.InfoEvent;

import java.util.List;

public class HomeHeaderView extends LinearLayout {


  @BindView(R.id.rv_nav)
  RecyclerView rvNav;
  @BindView(R.id.banner)
  Banner mBanner;

  NavAdapter mNavAdapter;
  @BindView(R.id.tv_location)
  TextView tvLocation;
  @BindView(R.id.tv_checkin_date)
  TextView tvCheckinDate;
  @BindView(R.id.tv_checkout_date)
  TextView tvCheckoutDate;
  @BindView(R.id.tv_total_nights)
  TextView tvTotalNights;
  @BindView(R.id.btn_search_minsu)
  Button btnSearchMinsu;
  @BindView(R.id.tv_search)
  TextView tvSearch;
  @BindView(R.id.iv_clear_search_condition)
  ImageView ivClearCondition;
  @BindView(R.id.tv_check_in_date_desc)
  TextView tvCheckInDateDesc;
  @BindView(R.id.tv_check_out_date_desc)
  TextView tvCheckOutDateDesc;
  @BindView(R.id.iv_date_moon)
  ImageView ivDateMoon;
  @BindView(R.id.iv_date_sun)
  ImageView ivDateSun;

  private HomePresenter mHomePresenter;

  /**
   * The owning fragment, not a Context. Every activity-based call goes through getActivity(),
   * which must be non-null when the header is built and when it is clicked.
   */
  private HomeFragment mContext;

  /**
   * Page name sent with every spot and click event reported from this header.
   */
  public final static String YOUFANG_HOME_PAGE = "youfangHomePage";

  public HomeHeaderView(HomeFragment context) {
    this(context, null);
  }

  public HomeHeaderView(HomeFragment context, AttributeSet attributeSet) {
    // The fragment must be attached, because its activity becomes this view's context.
    super(context.getActivity(), attributeSet);
    this.mContext = context;
    setOrientation(LinearLayout.VERTICAL);

    // The layout is inflated into this view before binding, because ButterKnife.bind looks the
    // bound ids up among this view's children.
    LayoutInflater.from(context.getActivity()).inflate(com.velralio.android.specialhouse.customer.R.layout.home_header, this);

    ButterKnife.bind(this);
    setBackgroundColor(Color.WHITE);
    ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    this.setLayoutParams(lp);
    // The presenter must already exist on the fragment, because every click handler reads from it.
    // initNavView runs only after binding, so rvNav is set by then.
    mHomePresenter = context.getPresenter();
    initNavView();
  }

  @OnClick(R.id.tv_location)
  void onLocationClick() {
    EventReportTools.sendPageSpotEvent(YOUFANG_HOME_PAGE, "destination");
    Intent intent = new Intent(mContext.getActivity(), CitySwitchActivity.class);
    // Starting the activity through the fragment returns the result to the fragment. Code 1001
    // there tells the city result apart from the calendar (1002) and search (1003) results.
    mContext.startActivityForResult(intent, 1001);
  }

  @OnClick(R.id.ll_checkin_date)
  void onCheckinDateClick() {
    EventReportTools.sendPageSpotEvent(YOUFANG_HOME_PAGE, "indate");
    gotoDatePicker();
  }

  @OnClick(R.id.ll_checkout_date)
  void onCheckoutDateClick() {
    EventReportTools.sendPageSpotEvent(YOUFANG_HOME_PAGE, "leavedate");
    gotoDatePicker();
  }

  /**
   * Unlike the two date clicks, this click reports no spot event before opening the picker.
   */
  @OnClick(R.id.tv_total_nights)
  void onTotalNightClick() {
    gotoDatePicker();
  }

  /**
   * Shared by all three date clicks. It gives the calendar the presenter's current check-in and
   * check-out dates, the current date time as the start date and a dateRange of 180, and turns
   * price display off.
   */
  private void gotoDatePicker() {
    Bundle bundle = new Bundle();
    ApartmentDatepickerParam value = new ApartmentDatepickerParam();
    value.checkInDate = mHomePresenter.getCheckinDate();
    value.checkOutDate = mHomePresenter.getCheckoutDate();
    value.startDate = DateTimeUtils.getCurrentDateTime();
    value.dateRange = 180;

    bundle.putSerializable("ApartmentDatepickerParam", value);
    bundle.putBoolean("isShowPrice", false);

    Intent intent = new Intent(mContext.getActivity(), CalendarActivity.class);
    intent.putExtras(bundle);
    mContext.startActivityForResult(intent, 1002);
  }

  @OnClick(R.id.btn_search_minsu)
  void onSearchBtnClick() {
    EventReportTools.sendPageSpotEvent(YOUFANG_HOME_PAGE,"search");
    // These static fields outlive this call. They are written before startActivity, which only
    // queues the launch, so the values are in place before the product list activity is created.
    ProductListActivity.SEARCH_EVENT_NAME="search";
    ProductListActivity.SEARCH_PAGE_NAME=YOUFANG_HOME_PAGE;

    Intent intent = new Intent(mContext.getActivity(), ProductListActivity.class);

    SuggestListItem listItem = mHomePresenter.getSuggestListItem();
    // The suggestion is passed only when one exists and its Type is not 998; otherwise the product
    // list starts without one.
    if (listItem != null && listItem.Type != 998) {
      intent.putExtra("suggest_list_item", listItem);
    }

    mContext.startActivity(intent);
  }

  @OnClick(R.id.tv_search)
  void onSearchTvClick() {
    EventReportTools.setIf("12731");
    EventReportTools.sendPageSpotEvent(YOUFANG_HOME_PAGE, "keywords");
    Intent intent = new Intent(mContext.getActivity(), SearchActivity.class);
    // With no search city nothing is launched, although both events above have already been
    // reported. getSearchCity is called again on the next line, so that second call must also
    // return a non-null city.
    if (mHomePresenter.getSearchCity() != null) {
      intent.putExtra("extra_key_city_info", mHomePresenter.getSearchCity().parseCity());
      intent.putExtra("extra_key_checkin_date", mHomePresenter.getCheckinDate());
      intent.putExtra("extra_key_checkout_date", mHomePresenter.getCheckoutDate());
      intent.putExtra("keySelectedSearchResult", mHomePresenter.getSuggestListItem());
      mContext.startActivityForResult(intent, 1003);
    }
  }

  @OnClick(R.id.iv_clear_search_condition)
  void onClearClick(){
    // Only delegates to the presenter; no view is changed here.
    mHomePresenter.clearSearchCondition();
  }

  private void initNavView() {
    mNavAdapter = new NavAdapter(mContext.getActivity());
    // The span count of 3 is only an initial value, because renderNav replaces it with the item
    // count.
    rvNav.setLayoutManager(new GridLayoutManager(mContext.getActivity(), 3));
    rvNav.setAdapter(mNavAdapter);
  }

  /**
   * Lays all navigation items out in one row by setting the span count to data.size(), so 4 items
   * give 4 columns. data must be non-null and non-empty, since GridLayoutManager rejects a span
   * count below 1. Each call also replaces the item click listener.
   */
  public void renderNav(final List<NavigationItem> data) {
    ((GridLayoutManager) rvNav.getLayoutManager()).setSpanCount(data.size());
    mNavAdapter.replaceAll(data);
    mNavAdapter.setOnItemClickListener(new NavAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position, NavigationItem item) {
          String routeUrl = item.Url;
          // The click is recorded before routing, so it is reported even when routing fails.
          mvtForLabelTypeInfo(position,item.Title,"near");

        try {
          // If Router throws, the catch below only prints the trace. The static search fields and
          // the title-specific events are then not set.
          Router.startActivity(mContext.getActivity(), routeUrl);
          // Set for every nav item, whatever its title.
          ProductListActivity.SEARCH_EVENT_NAME="nearby";
          ProductListActivity.SEARCH_PAGE_NAME=YOUFANG_HOME_PAGE;

          // Items are told apart by their exact display title. A title matching none of the four
          // gets no extra event.
          if ("附近".equals(item.Title)) {

            EventReportTools.setIf("12730");
            EventReportTools.sendPageSpotEvent(YOUFANG_HOME_PAGE, "nearby");
          } else if ("闪订".equals(item.Title)) {

            EventReportTools.setIf("12729");
            EventReportTools.sendPageSpotEvent(YOUFANG_HOME_PAGE, "flashbook");
          } else if ("热卖".equals(item.Title)) {

            EventReportTools.setIf("12728");
            EventReportTools.sendPageSpotEvent(YOUFANG_HOME_PAGE, "hotsale");
          } else if ("特价".equals(item.Title)) {

            EventReportTools.setIf("12727");
            EventReportTools.sendPageSpotEvent(YOUFANG_HOME_PAGE, "specialprice");
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }


  /**
   * Wraps one click as etinf = {click: [{r: position, i: title}]}. For example, position 2 and
   * title T give {"click":[{"r":2,"i":"T"}]}. It is reported under this page, with elementInfo
   * naming the source, near or banner.
   */
  private void mvtForLabelTypeInfo(int position, String title, String elementInfo) {
    InfoEvent infoEvent = new InfoEvent();

    JSONObject jo = new JSONObject();
    jo.put("r", position);
    jo.put("i", title);
    JSONArray ja = new JSONArray();
    ja.add(jo);
    JSONObject info = new JSONObject();
    info.put("click", ja);
    infoEvent.put("etinf", info);
    EventReportTools.recordClickAndInfoEvent(YOUFANG_HOME_PAGE, elementInfo, infoEvent);
  }

  public void renderCurrentCity(String cityName) {
    tvLocation.setText(cityName);
  }

  /**
   * checkInDateDesc and checkOutDateDesc must be non-null, because equals is called on them. The
   * moon and sun icons show only on an exact match with the compared strings. INVISIBLE keeps
   * their space, so the row does not shift.
   */
  public void renderDate(String checkinDate, String checkoutDate, String days, String checkInDateDesc, String checkOutDateDesc) {
    tvCheckinDate.setText(checkinDate);
    tvCheckoutDate.setText(checkoutDate);
    // days is inserted into the total-nights format string.
    tvTotalNights.setText(mContext.getString(com.velralio.android.specialhouse.customer.R.string.common_total_nights, days));
    tvCheckInDateDesc.setText(checkInDateDesc);
    tvCheckOutDateDesc.setText(checkOutDateDesc);
    ivDateMoon.setVisibility(checkInDateDesc.equals("今天凌晨") ? View.VISIBLE : View.INVISIBLE);
    ivDateSun.setVisibility(checkOutDateDesc.equals("今天中午") ? View.VISIBLE : View.INVISIBLE);
  }

  public void renderSearchCondition(String condition) {
    tvSearch.setText(condition);
    // The clear icon is hidden for both null and empty conditions. Using INVISIBLE rather than
    // GONE keeps the search row's layout fixed.
    if (TextUtils.isEmpty(condition)){
      ivClearCondition.setVisibility(View.INVISIBLE);
    }else{
      ivClearCondition.setVisibility(View.VISIBLE);
    }
  }


  /**
   * 轮播图适配器
   */
  private Banner.Adapter mBannerAdapter;

  /**
   * An empty list does nothing, so any earlier banner data stays on screen. Auto play is turned on
   * only when there is more than one ad.
   */
  public void  renderHeadAds(List<NavigationItem> adsList) {
    if (YouFangUtils.isNotEmpty(adsList)) {
      this.mBanner.setAutoPlayAble(adsList.size()>1);
      // The adapter and click listener are created only on the first non-empty call, and later
      // calls just replace the data. The listener keeps working because it reads whichever model
      // was clicked.
      if (mBannerAdapter == null) {
        mBannerAdapter = new Banner.Adapter() {
          @Override
          public void fillBannerItem(Banner banner, View view, Object model, int positon) {
            if (model instanceof NavigationItem) {
              NavigationItem info = (NavigationItem) model;
              ((ImageView)view).setScaleType(ImageView.ScaleType.FIT_CENTER);
              ImageUtils.displayImage(mContext.getContext(), info.ImageUrl, (ImageView)view);
            }

          }
        };
        this.mBanner.setAdapter(mBannerAdapter);
        this.mBanner.setData(com.velralio.android.specialhouse.customer.R.layout.banner_item_image_square, adsList, null);
        this.mBanner.setOnItemClickListener(new Banner.OnItemClickListener() {
          @Override
          public void onBannerItemClick(Banner banner, View view, Object model, int position) {
            if (model instanceof NavigationItem) {
              NavigationItem info = (NavigationItem) model;
              String routeUrl = info.Url;
              mvtForLabelTypeInfo(position,info.Title,"banner");
              try {
                MsLog.d("router url", routeUrl);
                Router.startActivity(
                        mContext.getActivity(), routeUrl,
                        Converter.converterToAdsImageInfo(info));
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }
        });
      } else {
        this.mBanner.setData(com.velralio.android.specialhouse.customer.R.layout.banner_item_image_square, adsList, null);
      }
    }
  }

  /**
   * Call this from the host's onResume, paired with onPause below, so the banner auto plays only
   * while the screen is active.
   */
  public void onResume(){
    mBanner.startAutoPlay();
  }

  public void onPause(){
    mBanner.stopAutoPlay();
  }
}
