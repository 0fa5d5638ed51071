/*
 * Looks up the detail screen's child views by resource id and stores them in fields of a
 * DetailsActivity, then attaches click handlers that call back into that activity. bind walks a
 * fixed list of ids in order, and each required lookup is followed by a cast to the field's
 * declared type. A missing view or a view of the wrong type raises an exception from the finder,
 * so binding stops at that point. unbind later sets every field bind assigned back to null, so the
 * activity can release its view references once the screen is torn down.
 */
package com.velralio.android.youfang.mvp.presentation.product.details;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.specialhouse.R;

/**
 * Bounded by DetailsActivity so that subclasses can reuse the same binder. Every field it touches
 * is assigned directly from this class, so none of those fields may be private in the activity.
 */
public class DetailsActivity$$ViewBinder<T extends com.velralio.android.youfang.mvp.presentation.product.details.DetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is the activity that receives the fields, and source is what the finder searches for
   * each id. Lookups run strictly top to bottom. If one fails partway, the fields assigned before
   * it stay set and the ones after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup because each view is needed only until it is
    // stored or given its listener.
    View view;
    // findRequiredView throws rather than returning null when the id is absent. The quoted
    // description is put into that error message so the failure names the field that could not be
    // bound.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    // castView converts the found View to the type of the tvName field. A layout that uses a
    // different widget class for this id fails here instead of at first use.
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_img_num, "field 'tvImgNum'");
    target.tvImgNum = finder.castView(view, R.id.tv_img_num, "field 'tvImgNum'");
    view = finder.findRequiredView(source, R.id.ll_editors_recommend, "field 'llEditorsRecommend'");
    target.llEditorsRecommend = finder.castView(view, R.id.ll_editors_recommend, "field 'llEditorsRecommend'");
    // The description names both the field and the click method, because one lookup serves both
    // bindings. A missing tv_more_recommend therefore reports that both are unsatisfied.
    view = finder.findRequiredView(source, R.id.tv_more_recommend, "field 'tvMoreRecommend' and method 'onRecommendArrowsClick'");
    target.tvMoreRecommend = finder.castView(view, R.id.tv_more_recommend, "field 'tvMoreRecommend'");
    // DebouncingOnClickListener drops extra clicks that arrive before its reset runs. A rapid
    // double tap therefore calls the handler once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The clicked view is passed in but not used, because the target's handler takes no
      // arguments.
      @Override public void doClick(View p0) {
        target.onRecommendArrowsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend'");
    target.llRecommend = finder.castView(view, R.id.ll_recommend, "field 'llRecommend'");
    view = finder.findRequiredView(source, R.id.ll_landlord_info, "field 'llLandlordInfo'");
    target.llLandlordInfo = finder.castView(view, R.id.ll_landlord_info, "field 'llLandlordInfo'");
    view = finder.findRequiredView(source, R.id.tv_house_type, "field 'tvHouseType'");
    target.tvHouseType = finder.castView(view, R.id.tv_house_type, "field 'tvHouseType'");
    view = finder.findRequiredView(source, R.id.tv_house_details, "field 'tvHouseDetails'");
    target.tvHouseDetails = finder.castView(view, R.id.tv_house_details, "field 'tvHouseDetails'");
    view = finder.findRequiredView(source, R.id.tv_people_num, "field 'tvPeopleNum'");
    target.tvPeopleNum = finder.castView(view, R.id.tv_people_num, "field 'tvPeopleNum'");
    view = finder.findRequiredView(source, R.id.tv_house_status, "field 'tvHouseStatus'");
    target.tvHouseStatus = finder.castView(view, R.id.tv_house_status, "field 'tvHouseStatus'");
    // Same pattern as the recommend arrow: the bed info text is both kept as a field and made
    // clickable through onBedInfoClick.
    view = finder.findRequiredView(source, R.id.tv_bed_info, "field 'tvBedInfo' and method 'onBedInfoClick'");
    target.tvBedInfo = finder.castView(view, R.id.tv_bed_info, "field 'tvBedInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBedInfoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // The map image is stored and also wired to onToMapClick, so tapping it goes to the activity's
    // map handler.
    view = finder.findRequiredView(source, R.id.img_map, "field 'imgMap' and method 'onToMapClick'");
    target.imgMap = finder.castView(view, R.id.img_map, "field 'imgMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onToMapClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recommend_rate, "field 'tvRecommendRate'");
    target.tvRecommendRate = finder.castView(view, R.id.tv_recommend_rate, "field 'tvRecommendRate'");
    view = finder.findRequiredView(source, R.id.tv_comments_score, "field 'tvCommentsScore'");
    target.tvCommentsScore = finder.castView(view, R.id.tv_comments_score, "field 'tvCommentsScore'");
    view = finder.findRequiredView(source, R.id.tv_comments_count, "field 'tvCommentsCount'");
    target.tvCommentsCount = finder.castView(view, R.id.tv_comments_count, "field 'tvCommentsCount'");
    view = finder.findRequiredView(source, R.id.tv_comments_content, "field 'tvCommentsContent'");
    target.tvCommentsContent = finder.castView(view, R.id.tv_comments_content, "field 'tvCommentsContent'");
    // The "more comments" view is kept as a field and also routed to onMoreCommentsClick.
    view = finder.findRequiredView(source, R.id.tv_more_comments, "field 'tvMoreComments' and method 'onMoreCommentsClick'");
    target.tvMoreComments = finder.castView(view, R.id.tv_more_comments, "field 'tvMoreComments'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMoreCommentsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_landlord_name, "field 'tvLandlordName'");
    target.tvLandlordName = finder.castView(view, R.id.tv_landlord_name, "field 'tvLandlordName'");
    // The landlord photo is both a field and a click target. The handler name onlandlordPhotoClick
    // is called exactly as it is declared on the target.
    view = finder.findRequiredView(source, R.id.cimg_landlord_photo, "field 'cimgLandlordPhoto' and method 'onlandlordPhotoClick'");
    target.cimgLandlordPhoto = finder.castView(view, R.id.cimg_landlord_photo, "field 'cimgLandlordPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onlandlordPhotoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_landlord_occupation, "field 'tvLandlordOccupation'");
    target.tvLandlordOccupation = finder.castView(view, R.id.tv_landlord_occupation, "field 'tvLandlordOccupation'");
    view = finder.findRequiredView(source, R.id.tv_authentication_info, "field 'tvAuthenticationInfo'");
    target.tvAuthenticationInfo = finder.castView(view, R.id.tv_authentication_info, "field 'tvAuthenticationInfo'");
    view = finder.findRequiredView(source, R.id.tv_landlord_intro, "field 'tvLandlordIntro'");
    target.tvLandlordIntro = finder.castView(view, R.id.tv_landlord_intro, "field 'tvLandlordIntro'");
    view = finder.findRequiredView(source, R.id.ll_landlord_btn_status, "field 'llLandlordBtnStatus'");
    target.llLandlordBtnStatus = finder.castView(view, R.id.ll_landlord_btn_status, "field 'llLandlordBtnStatus'");
    view = finder.findRequiredView(source, R.id.tv_know_landlord, "field 'tvKnowLandlord' and method 'onKnowLandlordClick'");
    target.tvKnowLandlord = finder.castView(view, R.id.tv_know_landlord, "field 'tvKnowLandlord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onKnowLandlordClick();
      }
    });
    // The call-landlord view gets its own debounced handler, so one tap produces at most one
    // onCallLandlordClick.
    view = finder.findRequiredView(source, R.id.tv_call_landlord, "field 'tvCallLandlord' and method 'onCallLandlordClick'");
    target.tvCallLandlord = finder.castView(view, R.id.tv_call_landlord, "field 'tvCallLandlord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCallLandlordClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_house_desc, "field 'tvHouseDesc'");
    target.tvHouseDesc = finder.castView(view, R.id.tv_house_desc, "field 'tvHouseDesc'");
    // The description and handler names here must match the activity's members exactly, including
    // the spelling tvDescriptioBtnStatus and onMoreDescriptioClick.
    view = finder.findRequiredView(source, R.id.tv_descriptio_btn_status, "field 'tvDescriptioBtnStatus' and method 'onMoreDescriptioClick'");
    target.tvDescriptioBtnStatus = finder.castView(view, R.id.tv_descriptio_btn_status, "field 'tvDescriptioBtnStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMoreDescriptioClick();
      }
    });
    // The method called is onMoreFacilitesClick, spelled as it is declared on the target. Renaming
    // either side without the other stops the code compiling.
    view = finder.findRequiredView(source, R.id.tv_more_facilities, "field 'tvMoreFacilities' and method 'onMoreFacilitesClick'");
    target.tvMoreFacilities = finder.castView(view, R.id.tv_more_facilities, "field 'tvMoreFacilities'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMoreFacilitesClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_check_in_notes, "field 'llCheckInNotes'");
    target.llCheckInNotes = finder.castView(view, R.id.ll_check_in_notes, "field 'llCheckInNotes'");
    view = finder.findRequiredView(source, R.id.hlv_other_house, "field 'hlvOtherHouse'");
    target.hlvOtherHouse = finder.castView(view, R.id.hlv_other_house, "field 'hlvOtherHouse'");
    view = finder.findRequiredView(source, R.id.hlv_nearby_house, "field 'hlvNearbyHouse'");
    target.hlvNearbyHouse = finder.castView(view, R.id.hlv_nearby_house, "field 'hlvNearbyHouse'");
    // Resource id and field name differ here: observable_scrollview is stored in osvContent, and
    // the error text uses the field name.
    view = finder.findRequiredView(source, R.id.observable_scrollview, "field 'osvContent'");
    target.osvContent = finder.castView(view, R.id.observable_scrollview, "field 'osvContent'");
    view = finder.findRequiredView(source, R.id.tv_header, "field 'tvHeader'");
    target.tvHeader = finder.castView(view, R.id.tv_header, "field 'tvHeader'");
    // The id details_head_title fills the field tvTitle, so searching the layout for "tvTitle"
    // will not find this view.
    view = finder.findRequiredView(source, R.id.details_head_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.details_head_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onToChatPageClick'");
    target.tvChat = finder.castView(view, R.id.tv_chat, "field 'tvChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onToChatPageClick();
      }
    });
    // The collect icon is bound and wired to onCollectClick through a debounced listener.
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onCollectClick'");
    target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCollectClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onShareClick'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareClick();
      }
    });
    // The back arrow in the header, id details_head_back, is both stored as ivBack and routed to
    // onBackClick.
    view = finder.findRequiredView(source, R.id.details_head_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = finder.castView(view, R.id.details_head_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_distributor, "field 'llDistributor'");
    target.llDistributor = finder.castView(view, R.id.ll_distributor, "field 'llDistributor'");
    view = finder.findRequiredView(source, R.id.tv_distributor, "field 'tvDistributor'");
    target.tvDistributor = finder.castView(view, R.id.tv_distributor, "field 'tvDistributor'");
    view = finder.findRequiredView(source, R.id.ll_other_house, "field 'llOtherHouse'");
    target.llOtherHouse = finder.castView(view, R.id.ll_other_house, "field 'llOtherHouse'");
    view = finder.findRequiredView(source, R.id.ll_nearby_house, "field 'llNearbyHouse'");
    target.llNearbyHouse = finder.castView(view, R.id.ll_nearby_house, "field 'llNearbyHouse'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
    // The facility slots come as four parallel groups (text, icon and container), each numbered
    // one to four. All twelve ids are required, so the layout must provide every slot even if some
    // are later left empty.
    view = finder.findRequiredView(source, R.id.tv_facilities1, "field 'tvFacilities1'");
    target.tvFacilities1 = finder.castView(view, R.id.tv_facilities1, "field 'tvFacilities1'");
    view = finder.findRequiredView(source, R.id.tv_facilities2, "field 'tvFacilities2'");
    target.tvFacilities2 = finder.castView(view, R.id.tv_facilities2, "field 'tvFacilities2'");
    view = finder.findRequiredView(source, R.id.tv_facilities3, "field 'tvFacilities3'");
    target.tvFacilities3 = finder.castView(view, R.id.tv_facilities3, "field 'tvFacilities3'");
    view = finder.findRequiredView(source, R.id.tv_facilities4, "field 'tvFacilities4'");
    target.tvFacilities4 = finder.castView(view, R.id.tv_facilities4, "field 'tvFacilities4'");
    view = finder.findRequiredView(source, R.id.iv_facilities1, "field 'ivFacilities1'");
    target.ivFacilities1 = finder.castView(view, R.id.iv_facilities1, "field 'ivFacilities1'");
    view = finder.findRequiredView(source, R.id.iv_facilities2, "field 'ivFacilities2'");
    target.ivFacilities2 = finder.castView(view, R.id.iv_facilities2, "field 'ivFacilities2'");
    view = finder.findRequiredView(source, R.id.iv_facilities3, "field 'ivFacilities3'");
    target.ivFacilities3 = finder.castView(view, R.id.iv_facilities3, "field 'ivFacilities3'");
    view = finder.findRequiredView(source, R.id.iv_facilities4, "field 'ivFacilities4'");
    target.ivFacilities4 = finder.castView(view, R.id.iv_facilities4, "field 'ivFacilities4'");
    view = finder.findRequiredView(source, R.id.ll_facilities1, "field 'llFacilities1'");
    target.llFacilities1 = finder.castView(view, R.id.ll_facilities1, "field 'llFacilities1'");
    view = finder.findRequiredView(source, R.id.ll_facilities2, "field 'llFacilities2'");
    target.llFacilities2 = finder.castView(view, R.id.ll_facilities2, "field 'llFacilities2'");
    view = finder.findRequiredView(source, R.id.ll_facilities3, "field 'llFacilities3'");
    target.llFacilities3 = finder.castView(view, R.id.ll_facilities3, "field 'llFacilities3'");
    view = finder.findRequiredView(source, R.id.ll_facilities4, "field 'llFacilities4'");
    target.llFacilities4 = finder.castView(view, R.id.ll_facilities4, "field 'llFacilities4'");
    // No castView call is made, and the found View is assigned as is. The viewTitleLine field must
    // therefore be declared as View or a supertype of it.
    view = finder.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.viewTitleLine = view;
    view = finder.findRequiredView(source, R.id.rl_detail_root, "field 'rlDetailRoot'");
    target.rlDetailRoot = finder.castView(view, R.id.rl_detail_root, "field 'rlDetailRoot'");
    // The sale tag container is stored and made clickable through onSaleTagClick.
    view = finder.findRequiredView(source, R.id.ll_sale_tag, "field 'llSaleTag' and method 'onSaleTagClick'");
    target.llSaleTag = finder.castView(view, R.id.ll_sale_tag, "field 'llSaleTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSaleTagClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_snap_confirm, "field 'tvSnapConfirm'");
    target.tvSnapConfirm = finder.castView(view, R.id.tv_snap_confirm, "field 'tvSnapConfirm'");
    view = finder.findRequiredView(source, R.id.tv_even_discount, "field 'tvEvenDiscount'");
    target.tvEvenDiscount = finder.castView(view, R.id.tv_even_discount, "field 'tvEvenDiscount'");
    view = finder.findRequiredView(source, R.id.tv_total_nights, "field 'tvTotalNights'");
    target.tvTotalNights = finder.castView(view, R.id.tv_total_nights, "field 'tvTotalNights'");
    view = finder.findRequiredView(source, R.id.tv_check_in_date, "field 'tvCheckInDate'");
    target.tvCheckInDate = finder.castView(view, R.id.tv_check_in_date, "field 'tvCheckInDate'");
    view = finder.findRequiredView(source, R.id.tv_check_out_date, "field 'tvCheckOutDate'");
    target.tvCheckOutDate = finder.castView(view, R.id.tv_check_out_date, "field 'tvCheckOutDate'");
    view = finder.findRequiredView(source, R.id.tv_check_in_date_desc, "field 'tvCheckInDateDesc'");
    target.tvCheckInDateDesc = finder.castView(view, R.id.tv_check_in_date_desc, "field 'tvCheckInDateDesc'");
    view = finder.findRequiredView(source, R.id.tv_check_out_date_desc, "field 'tvCheckOutDateDesc'");
    target.tvCheckOutDateDesc = finder.castView(view, R.id.tv_check_out_date_desc, "field 'tvCheckOutDateDesc'");
    // The id tv_inventory_intro fills the field tvInventory, so the names do not line up one to
    // one.
    view = finder.findRequiredView(source, R.id.tv_inventory_intro, "field 'tvInventory'");
    target.tvInventory = finder.castView(view, R.id.tv_inventory_intro, "field 'tvInventory'");
    // This lookup binds only a method. No field is assigned, so the description mentions just
    // onDateClick and unbind has nothing to clear for this view.
    view = finder.findRequiredView(source, R.id.rl_select_date, "method 'onDateClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDateClick();
      }
    });
    // Like the date row, the book button is required to exist but is not kept in a field. Its only
    // role here is forwarding clicks to onBookClick.
    view = finder.findRequiredView(source, R.id.btn_book, "method 'onBookClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBookClick();
      }
    });
  }

  /**
   * Clears every field that bind assigned, in the same order. The two views bound only for clicks
   * (rl_select_date and btn_book) have no fields and so do not appear.
   */
  @Override public void unbind(T target) {
    // Setting each field to null drops the activity's strong references to its views. Click
    // listeners attached in bind stay on the views themselves and are not removed here.
    target.tvName = null;
    target.tvPrice = null;
    target.viewPager = null;
    target.tvImgNum = null;
    target.llEditorsRecommend = null;
    target.tvMoreRecommend = null;
    target.llRecommend = null;
    target.llLandlordInfo = null;
    target.tvHouseType = null;
    target.tvHouseDetails = null;
    target.tvPeopleNum = null;
    target.tvHouseStatus = null;
    target.tvBedInfo = null;
    target.tvAddress = null;
    target.imgMap = null;
    target.tvRecommendRate = null;
    target.tvCommentsScore = null;
    target.tvCommentsCount = null;
    target.tvCommentsContent = null;
    target.tvMoreComments = null;
    target.tvLandlordName = null;
    target.cimgLandlordPhoto = null;
    target.tvLandlordOccupation = null;
    target.tvAuthenticationInfo = null;
    target.tvLandlordIntro = null;
    target.llLandlordBtnStatus = null;
    target.tvKnowLandlord = null;
    target.tvCallLandlord = null;
    target.tvHouseDesc = null;
    target.tvDescriptioBtnStatus = null;
    target.tvMoreFacilities = null;
    target.llCheckInNotes = null;
    target.hlvOtherHouse = null;
    target.hlvNearbyHouse = null;
    target.osvContent = null;
    target.tvHeader = null;
    target.tvTitle = null;
    target.tvChat = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.ivBack = null;
    target.llDistributor = null;
    target.tvDistributor = null;
    target.llOtherHouse = null;
    target.llNearbyHouse = null;
    target.llComment = null;
    target.tvFacilities1 = null;
    target.tvFacilities2 = null;
    target.tvFacilities3 = null;
    target.tvFacilities4 = null;
    target.ivFacilities1 = null;
    target.ivFacilities2 = null;
    target.ivFacilities3 = null;
    target.ivFacilities4 = null;
    target.llFacilities1 = null;
    target.llFacilities2 = null;
    target.llFacilities3 = null;
    target.llFacilities4 = null;
    // viewTitleLine is cleared like the cast fields, even though bind assigned it without a cast.
    target.viewTitleLine = null;
    target.rlDetailRoot = null;
    target.llSaleTag = null;
    target.tvSnapConfirm = null;
    target.tvEvenDiscount = null;
    target.tvTotalNights = null;
    target.tvCheckInDate = null;
    target.tvCheckOutDate = null;
    target.tvCheckInDateDesc = null;
    target.tvCheckOutDateDesc = null;
    // tvInventory is the last field cleared and matches the last field assignment in bind. Any
    // field added to bind needs a matching null assignment here to keep the two lists in step.
    target.tvInventory = null;
  }
}
