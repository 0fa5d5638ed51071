package com.velralio.android.youfang.mvp.presentation.product.details;

import android.text.SpannableString;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.DiscountInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.HouseRecommendItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.Landlord;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.Facilities;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.DetailHouseImage;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.HouseImageSummaryItem;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.CheckInNotesModel;

import java.util.List;

/**
 * Contract for the product details page. The nullability tags in each Javadoc are what
 * implementations may rely on.
 */
public interface DetailsView extends BaseView {

  /**
   * All five values arrive as strings ready to show, so any date formatting or weekday lookup
   * happens before this call.
   */
  void renderDateInfo(String inTime, String outTime, String inWeek, String outWeek, String date);

  /**
   *  渲染出头部基本信息
   * @param houseTitle (not nullable)产品标题
   * @param price (not nullable) 价格
   * @param houseImages (nullable) 产品图片
   * @param discountInfos (nullable) 标签的集合
   * @param isCollected (not nullable)是否收藏
   * @param saleTag (nullable)折扣标签
   * @param houseImageSummaryItems (nullable)摘要图片集合
   * @param imageLength (not nullable)尺寸
   */
  void renderHeaderInfo(String houseTitle, SpannableString price, List<DetailHouseImage> houseImages,
      List<DiscountInfo> discountInfos, boolean isCollected, String saleTag,
      List<HouseImageSummaryItem> houseImageSummaryItems, int imageLength);

  /**
   * 渲染出标签信息
   * @param needShowTag (not nullable)是否显示标签信息
   * @param saleTag 折扣标签
   */
  void renderSaleTagInfo(String needShowTag, String saleTag);

  /**
   * 渲染出房东信息
   * @param landlord (not nullable)房东信息
   * @param onSaleDate (not nullable)有房起始日期
   */
  void renderLandlordInfo(Landlord landlord, String onSaleDate);

  /**
   * 渲染出房型信息
   * @param roomType (not nullable)房型信息
   * @param bedType (nullable)床型信息
   * @param roomSize (nullable)房型大小
   * @param floor (nullable)房型楼层
   * @param personNum (not nullable)入住人数
   */
  void renderHousingInfo(String roomType, String bedType, String roomSize, String floor, String personNum);

  /**
   * 渲染房间提示信息
   * @param isShowInventoryIntro (not nullable)是否展示正在热订产品的提示
   */
  void renderInventoryIntro(boolean isShowInventoryIntro);

  /**
   * The flag alone decides whether the details notice is offered when leaving the page.
   */
  void renderExitDetailsDialog(boolean isShowDetailsNotice);

  /**
   * 渲染出点评信息
    * @param headLineScore (not nullable)头部点评
   * @param commentNum (not nullable)评论数目
   * @param score (not nullable)评论分数
   * @param scoreTitle (not nullable)点评词汇
   * @param isBlackId (not nullable)点评背景
   */
  void renderCommentInfo(SpannableString headLineScore, SpannableString commentNum, String score, String scoreTitle,
      boolean isBlackId);

  /**
   * 渲染出可订状态
   * @param isRemove (not nullable)是否已下架
   */
  void renderHouseState(boolean isRemove);

  /**
   * 显示或者隐藏收藏图标
   * @param needChange (not nullable)是否需要显示收藏图标
   */
  void setCollectBtnStatus(boolean needChange);

  /**
   * 渲染出入住须知信息
   * @param checkInNotesModels (not nullable)入住须知信息
   */
  void renderCheckinNotes(List<CheckInNotesModel> checkInNotesModels);

  /**
   * 位置信息
   * @param address (nullable)地址信息
   * @param latitude (not nullable)纬度
   * @param longitude (not nullable)经度
   */
  void renderLocationInfo(String address, double latitude, double longitude);

  /**
   * 支持设施信息
   * @param mDetailFacilityLists (not nullable)设施数据展示
   */
  void renderHouseFacilities(List<Facilities> mDetailFacilityLists);

  /**
   * 添加房源介绍信息
   * @param hotelDesc（nullable）房源介绍
   * @param isShowLeftTag (not nullable)房源介绍中是否展示入住人和可住多少天
   */
  void renderHouseDescription(String hotelDesc, boolean isShowLeftTag);

  /**
   * 编辑推荐的房源
   */
  void renderEditorsRecommend(List<HouseRecommendItem> houseRecommendItems);

  /**
   * 附近房源
   */
  void renderNearbyHouse(List<OtherHouse> otherHouses);

  /**
   * 同小区房源
   */
  void renderOtherHouse(List<OtherHouse> otherHouses);

  /**渲染预订按钮
   *
   * @param bookingStatus  1正常预订 0满房
   */
  void renderBookingBtn(int bookingStatus);



}
