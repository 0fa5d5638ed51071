package com.velralio.android.youfang.mvp.presentation.product.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.ui.AutoAdjustTextView;
import com.velralio.android.specialhouse.ui.CircleImageView;
import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableScrollView;

public class DetailsActivity_ViewBinding implements Unbinder {
  private DetailsActivity target;

  private View view_ll_sale_tag;

  private View view_details_head_back;

  private View view_iv_collect;

  private View view_iv_share;

  private View view_tv_chat;

  private View view_tv_bed_info;

  private View view_img_map;

  private View view_tv_descriptio_btn_status;

  private View view_tv_more_comments;

  private View view_cimg_landlord_photo;

  private View view_tv_know_landlord;

  private View view_tv_call_landlord;

  private View view_tv_more_facilities;

  private View view_tv_more_recommend;

  private View view_ll_check_in_date;

  private View view_imgb_msg;

  @UiThread
  public DetailsActivity_ViewBinding(DetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_sale_tag, "field 'llSaleTag' and method 'onSaleTagClick'");
    target.llSaleTag = Utils.castView(view, R.id.ll_sale_tag, "field 'llSaleTag'", LinearLayout.class);
    view_ll_sale_tag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaleTagClick();
      }
    });
    target.tvSnapConfirm = Utils.findRequiredViewAsType(source, R.id.tv_snap_confirm, "field 'tvSnapConfirm'", TextView.class);
    target.tvEvenDiscount = Utils.findRequiredViewAsType(source, R.id.tv_even_discount, "field 'tvEvenDiscount'", TextView.class);
    target.tvTotalNights = Utils.findRequiredViewAsType(source, R.id.tv_total_nights, "field 'tvTotalNights'", TextView.class);
    target.tvCheckInDate = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date, "field 'tvCheckInDate'", TextView.class);
    target.tvCheckInDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date_desc, "field 'tvCheckInDateDesc'", TextView.class);
    target.tvCheckOutDate = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date, "field 'tvCheckOutDate'", TextView.class);
    target.tvCheckOutDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date_desc, "field 'tvCheckOutDateDesc'", TextView.class);
    target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory_intro, "field 'tvInventory'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.osvContent = Utils.findRequiredViewAsType(source, R.id.observable_scrollview, "field 'osvContent'", ObservableScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.details_head_title, "field 'tvTitle'", AutoAdjustTextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.details_head_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.details_head_back, "field 'ivBack'", ImageView.class);
    view_details_head_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onCollectClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view_iv_collect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onShareClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view_iv_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    target.tvHouseStatus = Utils.findRequiredViewAsType(source, R.id.tv_house_status, "field 'tvHouseStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onBookClick'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", ImageView.class);
    view_tv_chat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookClick();
      }
    });
    target.llDistributor = Utils.findRequiredViewAsType(source, R.id.ll_distributor, "field 'llDistributor'", LinearLayout.class);
    target.tvDistributor = Utils.findRequiredViewAsType(source, R.id.tv_distributor, "field 'tvDistributor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bed_info, "field 'tvBedInfo' and method 'onBedInfoClick'");
    target.tvBedInfo = Utils.castView(view, R.id.tv_bed_info, "field 'tvBedInfo'", TextView.class);
    view_tv_bed_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBedInfoClick();
      }
    });
    target.tvHouseDetails = Utils.findRequiredViewAsType(source, R.id.tv_house_details, "field 'tvHouseDetails'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_map, "field 'imgMap' and method 'onToMapClick'");
    target.imgMap = Utils.castView(view, R.id.img_map, "field 'imgMap'", ImageView.class);
    view_img_map = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToMapClick();
      }
    });
    target.tvHouseDesc = Utils.findRequiredViewAsType(source, R.id.tv_house_desc, "field 'tvHouseDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_descriptio_btn_status, "field 'tvDescriptioBtnStatus' and method 'onMoreDescriptioClick'");
    target.tvDescriptioBtnStatus = Utils.castView(view, R.id.tv_descriptio_btn_status, "field 'tvDescriptioBtnStatus'", TextView.class);
    view_tv_descriptio_btn_status = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreDescriptioClick();
      }
    });
    target.tvRecommendRate = Utils.findRequiredViewAsType(source, R.id.tv_recommend_rate, "field 'tvRecommendRate'", TextView.class);
    target.tvCommentsScore = Utils.findRequiredViewAsType(source, R.id.tv_comments_score, "field 'tvCommentsScore'", TextView.class);
    target.tvCommentsCount = Utils.findRequiredViewAsType(source, R.id.tv_comments_count, "field 'tvCommentsCount'", TextView.class);
    target.tvCommentsContent = Utils.findRequiredViewAsType(source, R.id.tv_comments_content, "field 'tvCommentsContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_comments, "field 'tvMoreComments' and method 'onMoreCommentsClick'");
    target.tvMoreComments = Utils.castView(view, R.id.tv_more_comments, "field 'tvMoreComments'", TextView.class);
    view_tv_more_comments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreCommentsClick();
      }
    });
    target.tvLandlordName = Utils.findRequiredViewAsType(source, R.id.tv_landlord_name, "field 'tvLandlordName'", TextView.class);
    target.tvAuthenticationInfo = Utils.findRequiredViewAsType(source, R.id.tv_authentication_info, "field 'tvAuthenticationInfo'", TextView.class);
    target.tvLandlordIntro = Utils.findRequiredViewAsType(source, R.id.tv_landlord_intro, "field 'tvLandlordIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cimg_landlord_photo, "field 'cimgLandlordPhoto' and method 'onlandlordPhotoClick'");
    target.cimgLandlordPhoto = Utils.castView(view, R.id.cimg_landlord_photo, "field 'cimgLandlordPhoto'", CircleImageView.class);
    view_cimg_landlord_photo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlandlordPhotoClick();
      }
    });
    target.llLandlordInfo = Utils.findRequiredViewAsType(source, R.id.ll_landlord_info, "field 'llLandlordInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_know_landlord, "field 'tvKnowLandlord' and method 'onKnowLandlordClick'");
    target.tvKnowLandlord = Utils.castView(view, R.id.tv_know_landlord, "field 'tvKnowLandlord'", TextView.class);
    view_tv_know_landlord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKnowLandlordClick();
      }
    });
    target.llLandlordBtnStatus = Utils.findRequiredViewAsType(source, R.id.ll_landlord_btn_status, "field 'llLandlordBtnStatus'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_call_landlord, "field 'tvCallLandlord' and method 'onCallLandlordClick'");
    target.tvCallLandlord = Utils.castView(view, R.id.tv_call_landlord, "field 'tvCallLandlord'", TextView.class);
    view_tv_call_landlord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallLandlordClick();
      }
    });
    target.tvLandlordOccupation = Utils.findRequiredViewAsType(source, R.id.tv_landlord_occupation, "field 'tvLandlordOccupation'", TextView.class);
    target.tvFacilities1 = Utils.findRequiredViewAsType(source, R.id.tv_facilities1, "field 'tvFacilities1'", TextView.class);
    target.ivFacilities1 = Utils.findRequiredViewAsType(source, R.id.iv_facilities1, "field 'ivFacilities1'", ImageView.class);
    target.llFacilities1 = Utils.findRequiredViewAsType(source, R.id.ll_facilities1, "field 'llFacilities1'", LinearLayout.class);
    target.tvFacilities2 = Utils.findRequiredViewAsType(source, R.id.tv_facilities2, "field 'tvFacilities2'", TextView.class);
    target.ivFacilities2 = Utils.findRequiredViewAsType(source, R.id.iv_facilities2, "field 'ivFacilities2'", ImageView.class);
    target.llFacilities2 = Utils.findRequiredViewAsType(source, R.id.ll_facilities2, "field 'llFacilities2'", LinearLayout.class);
    target.tvFacilities3 = Utils.findRequiredViewAsType(source, R.id.tv_facilities3, "field 'tvFacilities3'", TextView.class);
    target.ivFacilities3 = Utils.findRequiredViewAsType(source, R.id.iv_facilities3, "field 'ivFacilities3'", ImageView.class);
    target.llFacilities3 = Utils.findRequiredViewAsType(source, R.id.ll_facilities3, "field 'llFacilities3'", LinearLayout.class);
    target.tvFacilities4 = Utils.findRequiredViewAsType(source, R.id.tv_facilities4, "field 'tvFacilities4'", TextView.class);
    target.ivFacilities4 = Utils.findRequiredViewAsType(source, R.id.iv_facilities4, "field 'ivFacilities4'", ImageView.class);
    target.llFacilities4 = Utils.findRequiredViewAsType(source, R.id.ll_facilities4, "field 'llFacilities4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_more_facilities, "field 'tvMoreFacilities' and method 'onMoreFacilitesClick'");
    target.tvMoreFacilities = Utils.castView(view, R.id.tv_more_facilities, "field 'tvMoreFacilities'", TextView.class);
    view_tv_more_facilities = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreFacilitesClick();
      }
    });
    target.llCheckInNotes = Utils.findRequiredViewAsType(source, R.id.ll_check_in_notes, "field 'llCheckInNotes'", LimitedListView.class);
    target.hlvOtherHouse = Utils.findRequiredViewAsType(source, R.id.hlv_other_house, "field 'hlvOtherHouse'", RecyclerView.class);
    target.hlvNearbyHouse = Utils.findRequiredViewAsType(source, R.id.hlv_nearby_house, "field 'hlvNearbyHouse'", RecyclerView.class);
    target.rlDetailRoot = Utils.findRequiredViewAsType(source, R.id.rl_detail_root, "field 'rlDetailRoot'", RelativeLayout.class);
    target.llEditorsRecommend = Utils.findRequiredViewAsType(source, R.id.ll_editors_recommend, "field 'llEditorsRecommend'", LimitedListView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_recommend, "field 'tvMoreRecommend' and method 'onRecommendArrowsClick'");
    target.tvMoreRecommend = Utils.castView(view, R.id.tv_more_recommend, "field 'tvMoreRecommend'", TextView.class);
    view_tv_more_recommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecommendArrowsClick();
      }
    });
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.llOtherHouse = Utils.findRequiredViewAsType(source, R.id.ll_other_house, "field 'llOtherHouse'", LinearLayout.class);
    target.llNearbyHouse = Utils.findRequiredViewAsType(source, R.id.ll_nearby_house, "field 'llNearbyHouse'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_check_in_date, "method 'onDateClick'");
    view_ll_check_in_date = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgb_msg, "method 'onToChatPageClick'");
    view_imgb_msg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToChatPageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSaleTag = null;
    target.tvSnapConfirm = null;
    target.tvEvenDiscount = null;
    target.tvTotalNights = null;
    target.tvCheckInDate = null;
    target.tvCheckInDateDesc = null;
    target.tvCheckOutDate = null;
    target.tvCheckOutDateDesc = null;
    target.tvInventory = null;
    target.viewPager = null;
    target.tvImgNum = null;
    target.tvName = null;
    target.tvPrice = null;
    target.osvContent = null;
    target.tvTitle = null;
    target.tvHeader = null;
    target.ivBack = null;
    target.viewTitleLine = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.tvHouseType = null;
    target.tvPeopleNum = null;
    target.tvHouseStatus = null;
    target.tvChat = null;
    target.llDistributor = null;
    target.tvDistributor = null;
    target.tvBedInfo = null;
    target.tvHouseDetails = null;
    target.tvAddress = null;
    target.imgMap = null;
    target.tvHouseDesc = null;
    target.tvDescriptioBtnStatus = null;
    target.tvRecommendRate = null;
    target.tvCommentsScore = null;
    target.tvCommentsCount = null;
    target.tvCommentsContent = null;
    target.tvMoreComments = null;
    target.tvLandlordName = null;
    target.tvAuthenticationInfo = null;
    target.tvLandlordIntro = null;
    target.cimgLandlordPhoto = null;
    target.llLandlordInfo = null;
    target.tvKnowLandlord = null;
    target.llLandlordBtnStatus = null;
    target.tvCallLandlord = null;
    target.tvLandlordOccupation = null;
    target.tvFacilities1 = null;
    target.ivFacilities1 = null;
    target.llFacilities1 = null;
    target.tvFacilities2 = null;
    target.ivFacilities2 = null;
    target.llFacilities2 = null;
    target.tvFacilities3 = null;
    target.ivFacilities3 = null;
    target.llFacilities3 = null;
    target.tvFacilities4 = null;
    target.ivFacilities4 = null;
    target.llFacilities4 = null;
    target.tvMoreFacilities = null;
    target.llCheckInNotes = null;
    target.hlvOtherHouse = null;
    target.hlvNearbyHouse = null;
    target.rlDetailRoot = null;
    target.llEditorsRecommend = null;
    target.tvMoreRecommend = null;
    target.llComment = null;
    target.llRecommend = null;
    target.llOtherHouse = null;
    target.llNearbyHouse = null;

    view_ll_sale_tag.setOnClickListener(null);
    view_ll_sale_tag = null;
    view_details_head_back.setOnClickListener(null);
    view_details_head_back = null;
    view_iv_collect.setOnClickListener(null);
    view_iv_collect = null;
    view_iv_share.setOnClickListener(null);
    view_iv_share = null;
    view_tv_chat.setOnClickListener(null);
    view_tv_chat = null;
    view_tv_bed_info.setOnClickListener(null);
    view_tv_bed_info = null;
    view_img_map.setOnClickListener(null);
    view_img_map = null;
    view_tv_descriptio_btn_status.setOnClickListener(null);
    view_tv_descriptio_btn_status = null;
    view_tv_more_comments.setOnClickListener(null);
    view_tv_more_comments = null;
    view_cimg_landlord_photo.setOnClickListener(null);
    view_cimg_landlord_photo = null;
    view_tv_know_landlord.setOnClickListener(null);
    view_tv_know_landlord = null;
    view_tv_call_landlord.setOnClickListener(null);
    view_tv_call_landlord = null;
    view_tv_more_facilities.setOnClickListener(null);
    view_tv_more_facilities = null;
    view_tv_more_recommend.setOnClickListener(null);
    view_tv_more_recommend = null;
    view_ll_check_in_date.setOnClickListener(null);
    view_ll_check_in_date = null;
    view_imgb_msg.setOnClickListener(null);
    view_imgb_msg = null;
  }
}
