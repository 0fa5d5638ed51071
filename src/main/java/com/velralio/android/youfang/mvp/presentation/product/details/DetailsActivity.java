/*
 * Shows the detail page for one rental house and sends the user on to booking, chat, calls, maps
 * and related houses. onCreate builds a request from the launching intent and hands it to the
 * presenter. The presenter then calls back the render methods, which each fill one section. Click
 * handlers read the presenter's cached ProductDetailsResp and do nothing while it is null, so they
 * only act after a load has succeeded. houseId, mCheckInDate and mCheckOutDate are set in
 * getDataFromIntent and reset after a date-picker result; the date picker, booking and
 * related-house launches all read them. Booking runs from a tap to checkHouseState, then
 * renderHouseState, then gotoBook, with a login detour whose result returns through
 * onActivityResult.
 */
package com.velralio.android.youfang.mvp.presentation.product.details;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velralio.activity.others.LoginActivity;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.SpecialHouseConstants;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.activity.NewDatePickerPopActivity;
import com.velralio.android.specialhouse.activity.PopupWindowUtils;
import com.velralio.android.specialhouse.activity.YouFangLoginManager;
import com.velralio.android.specialhouse.adapter.ImageBrowseAdapter;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.share.ShareBuilder;
import com.velralio.android.specialhouse.ui.AutoAdjustTextView;
import com.velralio.android.specialhouse.ui.CircleImageView;
import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.specialhouse.ui.PopDialog;
import com.velralio.android.specialhouse.utils.CalendarUtils;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.ImageLoaderUtils;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.cache.CacheFactory;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.DiscountInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.HouseRecommendItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.Landlord;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.LocationInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.ProductDetailsResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.bookcancelrule.BookingCancelRule;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.HouseBaseInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.Facilities;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.DetailHouseImage;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.HouseImageSummaryItem;
import com.velralio.android.youfang.mvp.data.repository.ProductRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.product.ProductStoreFactory;
import com.velralio.android.youfang.mvp.domain.interactor.product.AddCollectionInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.product.DeleteCollectionInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.product.GetCalendarInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.product.ProductDetailsInteractor;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.account.LandlordPageActivity;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.chat.CustomerChatActivity;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableScrollView;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableScrollViewCallbacks;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ScrollState;
import com.velralio.android.youfang.mvp.presentation.entity.CollectionParam;
import com.velralio.android.youfang.mvp.presentation.entity.GetProductDetailsReq;
import com.velralio.android.youfang.mvp.presentation.entity.chat.ChatMsgHouse;
import com.velralio.android.youfang.mvp.presentation.home.adapter.HorizontalHouseAdapter;
import com.velralio.android.youfang.mvp.presentation.order.fillorder.FillOrderActivity;
import com.velralio.android.youfang.mvp.presentation.product.comment.CommentListActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.adapter.EditorsRecommendAdapter;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.CheckInNotesModel;
import com.velralio.android.youfang.mvp.presentation.product.details.saletag.SaleTagActivity;
import com.velralio.android.youfang.mvp.presentation.product.facilities.FacilitiesActivity;
import com.velralio.android.youfang.mvp.presentation.product.facilities.GetFacilitiesDrawable;
import com.velralio.android.youfang.mvp.presentation.product.map.DetailMapActivity;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.infrastructure.utils.DensityUtil;
import com.velralio.myelong.usermanager.User;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter-driven view of the details screen. mPresenter comes from the base class and is used
 * right after super.onCreate, so the base must have built it through createPresenter by then.
 */
public class DetailsActivity extends BaseMvpActivity<DetailsPresenter> implements DetailsView, ObservableScrollViewCallbacks {

    /**
     * Passed as the "comeFrom" extra every time LoginActivity is opened from this page.
     */
    private static final String TAG = DetailsActivity.class.getSimpleName();
    /**
     * Request code for NewDatePickerPopActivity, started in gotoDatePicker; a RESULT_OK reply
     * under this code reloads the details for the new dates.
     */
    private static final int REQUEST_CODE_DATE_PICKER = 100;//日期选择
    /**
     * Used only when login is started for a pending booking in login2YouFang; a RESULT_OK reply
     * triggers the YouFang login and then opens the order form.
     */
    private static final int REQUEST_CODE_LOGIN = 101;//登录
    // 百度地图图片显示的长宽
    private int mapImgWidth;
    /**
     * Set once in onCreate: the width is the screen width minus 40dp and the height is a fixed
     * 200dp. With a 1080px screen at 3x density, that gives about 960 by 600 pixels.
     * renderLocationInfo puts both into the static map request.
     */
    private int mapImgHeight;

    /**
     * Hidden by renderSaleTagInfo when both tag texts are empty. A tap opens SaleTagActivity, but
     * only if the presenter holds sales tag info.
     */
    @BindView(R.id.ll_sale_tag)
    public LinearLayout llSaleTag;//特色标签布局
    @BindView(R.id.tv_snap_confirm)
    public TextView tvSnapConfirm;//即时确认
    @BindView(R.id.tv_even_discount)
    public TextView tvEvenDiscount;//偶尔特价

    @BindView(R.id.tv_total_nights)
    public TextView tvTotalNights;//共几晚
    @BindView(R.id.tv_check_in_date)
    public TextView tvCheckInDate;//入住日期
    @BindView(R.id.tv_check_in_date_desc)
    public TextView tvCheckInDateDesc;//入住日期的描述
    @BindView(R.id.tv_check_out_date)
    public TextView tvCheckOutDate;//离店日期
    @BindView(R.id.tv_check_out_date_desc)
    public TextView tvCheckOutDateDesc;//离店日期的描述
    /**
     * Visible exactly when renderInventoryIntro reports that the house cannot be booked.
     */
    @BindView(R.id.tv_inventory_intro)
    public TextView tvInventory;//库存提示

    /**
     * Its measured height is the scroll distance that onScrollChanged uses to fade the header in.
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;//照片
    @BindView(R.id.tv_img_num)
    TextView tvImgNum;//照片数量
    @BindView(R.id.tv_name)
    TextView tvName;//房源标题
    @BindView(R.id.tv_price)
    TextView tvPrice;//价格
    /**
     * Reports scroll positions to this activity through onScrollChanged. The callback is
     * registered in onCreate.
     */
    @BindView(R.id.observable_scrollview)
    ObservableScrollView osvContent;
    /**
     * Starts fully transparent and fades in with tvHeader as the content scrolls past the photos.
     */
    @BindView(R.id.details_head_title)
    AutoAdjustTextView tvTitle;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.details_head_back)
    ImageView ivBack;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    /**
     * Shows one of three icons: selected, white unselected at the top of the page, or dark
     * unselected once scrolled. isCollected decides which one applies.
     */
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_house_type)
    TextView tvHouseType;//房型
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;//可住人数
    @BindView(R.id.tv_house_status)
    TextView tvHouseStatus;//入住指南
    /**
     * An image despite its name. renderBookingBtn picks its chat or phone icon or hides it, and a
     * tap starts the booking check through onBookClick.
     */
    @BindView(R.id.tv_chat)
    ImageView tvChat;//聊一聊

    /**
     * Shown only when renderHeaderInfo receives non-empty channel text.
     */
    @BindView(R.id.ll_distributor)
    LinearLayout llDistributor;// 渠道商说明布局
    @BindView(R.id.tv_distributor)
    TextView tvDistributor;//渠道商说明

    @BindView(R.id.tv_bed_info)
    TextView tvBedInfo;//床数、床型

    @BindView(R.id.tv_house_details)
    TextView tvHouseDetails;//房型详情
    @BindView(R.id.tv_address)
    TextView tvAddress;//房源地址
    @BindView(R.id.img_map)
    ImageView imgMap;
    @BindView(R.id.tv_house_desc)
    TextView tvHouseDesc;//房型描述
    /**
     * Shown when renderHouseDescription is told there is more text. A tap opens a popup with the
     * full HouseDescriptions list.
     */
    @BindView(R.id.tv_descriptio_btn_status)
    TextView tvDescriptioBtnStatus;//查看更多描述

    @BindView(R.id.tv_recommend_rate)
    TextView tvRecommendRate;// 推荐度
    @BindView(R.id.tv_comments_score)
    TextView tvCommentsScore;//房型评分
    @BindView(R.id.tv_comments_count)
    TextView tvCommentsCount;//评论数量
    @BindView(R.id.tv_comments_content)
    TextView tvCommentsContent;//评论内容
    @BindView(R.id.tv_more_comments)
    TextView tvMoreComments;//查看更多评论

    @BindView(R.id.tv_landlord_name)
    TextView tvLandlordName;//房东名字
    @BindView(R.id.tv_authentication_info)
    TextView tvAuthenticationInfo;//房东认证信息
    @BindView(R.id.tv_landlord_intro)
    TextView tvLandlordIntro;//房东介绍
    @BindView(R.id.cimg_landlord_photo)
    CircleImageView cimgLandlordPhoto;// 房东图像
    @BindView(R.id.ll_landlord_info)
    LinearLayout llLandlordInfo;//房东详细信息布局
    @BindView(R.id.tv_know_landlord)
    TextView tvKnowLandlord;//了解房东
    @BindView(R.id.ll_landlord_btn_status)
    LinearLayout llLandlordBtnStatus;//房东板块按钮状态
    @BindView(R.id.tv_call_landlord)
    TextView tvCallLandlord;//联系房东
    @BindView(R.id.tv_landlord_occupation)
    TextView tvLandlordOccupation;//房东职位

    /**
     * First of four fixed facility slots, filled in list order by renderHouseFacilities. A slot
     * stays in its layout state when the list is shorter.
     */
    @BindView(R.id.tv_facilities1)
    TextView tvFacilities1;//设备名字
    @BindView(R.id.iv_facilities1)
    ImageView ivFacilities1;//设备图标
    @BindView(R.id.ll_facilities1)
    LinearLayout llFacilities1;//设备条目
    @BindView(R.id.tv_facilities2)
    TextView tvFacilities2;
    @BindView(R.id.iv_facilities2)
    ImageView ivFacilities2;
    @BindView(R.id.ll_facilities2)
    LinearLayout llFacilities2;
    @BindView(R.id.tv_facilities3)
    TextView tvFacilities3;
    @BindView(R.id.iv_facilities3)
    ImageView ivFacilities3;
    @BindView(R.id.ll_facilities3)
    LinearLayout llFacilities3;
    @BindView(R.id.tv_facilities4)
    TextView tvFacilities4;
    @BindView(R.id.iv_facilities4)
    ImageView ivFacilities4;
    @BindView(R.id.ll_facilities4)
    LinearLayout llFacilities4;
    /**
     * Made visible only when there are more than four facilities. A tap passes the full
     * NewFacilities list to FacilitiesActivity.
     */
    @BindView(R.id.tv_more_facilities)
    TextView tvMoreFacilities;//更多设备

    /**
     * Filled with one row per check-in note. Some rows open popups built from the cached response.
     */
    @BindView(R.id.ll_check_in_notes)
    LimitedListView llCheckInNotes;//入住提醒布局

    /**
     * Horizontal list of other room types. The layout manager comes from initRecyclerView and the
     * adapter from renderOtherHouse.
     */
    @BindView(R.id.hlv_other_house)
    RecyclerView hlvOtherHouse;//其他房间推荐

    /**
     * Horizontal list of nearby houses, set up like hlvOtherHouse but with its own layout manager.
     */
    @BindView(R.id.hlv_nearby_house)
    RecyclerView hlvNearbyHouse;//附近房源推荐

    /**
     * Anchor view that is passed to every PopupWindowUtils popup opened from this page.
     */
    @BindView(R.id.rl_detail_root)
    RelativeLayout rlDetailRoot;

    /**
     * Editor recommendations. The adapter collapses the list until setMoreStatus(true) is called
     * from onRecommendArrowsClick.
     */
    @BindView(R.id.ll_editors_recommend)
    LimitedListView llEditorsRecommend;// 编辑推荐布局
    @BindView(R.id.tv_more_recommend)
    TextView tvMoreRecommend;//查看剩余推荐

    /**
     * Hidden by renderCommentInfo when the count is "0" or the content is empty.
     */
    @BindView(R.id.ll_comment)
    LinearLayout llComment;//评论布局
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;// 推荐布局
    @BindView(R.id.ll_other_house)
    LinearLayout llOtherHouse;// 其他房型布局
    @BindView(R.id.ll_nearby_house)
    LinearLayout llNearbyHouse;// 附近房源布局

    /**
     * Null until renderEditorsRecommend receives a non-empty list, and replaced on every such
     * call.
     */
    private EditorsRecommendAdapter editorsRecommendAdapter;//编辑推荐

    /**
     * Shared ImageLoader instance, used for the static map image and the landlord photo.
     */
    private ImageLoader imageLoader;



    /**
     * Date format for the check-in and check-out strings sent in detail requests, both at start-up
     * and after a date change.
     */
    private static final String CHECK_DATE_FORMAT_PATTERN = "yyyy-MM-dd";
    private static final String DATE_FORMAT_PATTERN = "MM月dd日";
    /**
     * Page name attached to every page-open, click and info event sent from this screen.
     */
    private static final String PAGE_NAME = "youfangDetailPage";


    /**
     * Copied from the launch parameters only when they are present; otherwise it stays null.
     */
    private String searchTraceId;
    /**
     * Comes from the launch parameters, or from the "ApartmentId" extra, which defaults to 0 when
     * absent. It is reused for reloads, sharing, collection, chat and launching related pages.
     */
    private long houseId;//房间ID
    /**
     * Check-in and check-out dates shared by the date picker, the reload after picking, and the
     * intents that open other or nearby houses.
     */
    private Calendar mCheckInDate;// 入住时间
    private Calendar mCheckOutDate;// 离店时间
    /**
     * Decides whether a collect tap adds or removes the collection. It also stops the scroll
     * handler from replacing the selected icon.
     */
    private boolean isCollected;//是否已经收藏
    private YouFangLoginManager.YouFangLoginListener listener;

    /**
     * Both dialogs are built lazily on first need and reused for later shows.
     */
    private PopDialog isChangeDateDialog;
    private PopDialog exitDetailsDialog;
    /**
     * Set when a booking attempt finds the user logged out. It makes login2YouFang start the login
     * screen for a result, and is cleared once that happens.
     */
    private boolean isToFillOrderActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_product_details);
        // Must run before any bound view is used, including the alpha and icon setup below.
        ButterKnife.bind(this);
        // Sizes are computed before the load request so renderLocationInfo has them once location
        // data arrives.
        mapImgWidth = YouFangUtils.getScreenWidth(this) - DensityUtil.dip2px(this, 40);
        mapImgHeight = DensityUtil.dip2px(this, 200);
        imageLoader = ImageLoader.getInstance();
        // getDataFromIntent also sets houseId, searchTraceId and the two stay dates as side
        // effects, which the click handlers rely on later.
        mPresenter.getDetailsData(getDataFromIntent());
        osvContent.setScrollViewCallbacks(this);

        // Start state matches the scrollY <= 0 branch of onScrollChanged: an invisible title and
        // white icons over the photos.
        tvHeader.setAlpha(0);
        tvTitle.setAlpha(0);
        ivCollect.setImageResource(R.drawable.icon_collect_white_unselected);
        ivShare.setImageResource(R.drawable.icon_details_white_share);
        ivBack.setImageResource(R.drawable.icon_detail_white_back);
        initRecyclerView();
    }

    /**
     * Gives each related-house list its own horizontal LinearLayoutManager, because a layout
     * manager can only be attached to one RecyclerView.
     */
    private void initRecyclerView() {
        hlvNearbyHouse.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        hlvNearbyHouse.setLayoutManager(linearLayoutManager);

        hlvOtherHouse.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        hlvOtherHouse.setLayoutManager(linearLayoutManager1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a page-open event on every resume, so returning from another screen counts again.
        EventReportTools.sendPageOpenEvent(PAGE_NAME);
    }

    /**
     * Builds the dependency chain: default cache, store factory, repository singleton, then four
     * interactors. All four share that one repository before going into the presenter.
     */
    @Override
    protected DetailsPresenter createPresenter() {
        ICache cache = CacheFactory.getDefaultCacheInstance(this);
        ProductStoreFactory storeFactory = new ProductStoreFactory(this, cache);
        ProductRepository productRepository = ProductRepositoryImp.getInstance(this, storeFactory);

        ProductDetailsInteractor productDetailsInteractor = new ProductDetailsInteractor(productRepository);
        AddCollectionInteractor addCollectionInteractor = new AddCollectionInteractor(productRepository);
        DeleteCollectionInteractor deleteCollectionInteractor = new DeleteCollectionInteractor(productRepository);
        GetCalendarInteractor getCalendarInteractor = new GetCalendarInteractor(productRepository);

        return new DetailsPresenter(productDetailsInteractor, addCollectionInteractor, deleteCollectionInteractor, getCalendarInteractor);
    }


    /**
     * Builds the first detail request by one of two paths. With an "ApartmentInfoRequestParam"
     * extra it copies the house id, search trace, dates and channel identifiers, and adds the user
     * id when logged in. Otherwise it reads only "ApartmentId" and uses today plus the default
     * stay length.
     */
    public GetProductDetailsReq getDataFromIntent() {
        HouseInfoRequestParam houseInfoRequestParam = (HouseInfoRequestParam) getIntent().getSerializableExtra("ApartmentInfoRequestParam");
        GetProductDetailsReq param = new GetProductDetailsReq();

        if (YouFangUtils.isNotNull(houseInfoRequestParam)) {//房间介绍接口需要的参数
            if (Account.getInstance().isLogin()) {
                param.userId = Account.getInstance().getUserId();
            }
            // The request carries the id as text, so a house id of 12345 is sent as "12345".
            param.houseId = houseInfoRequestParam.houseId + "";
            houseId = houseInfoRequestParam.houseId;

            param.searchTraceId = houseInfoRequestParam.searchTraceId;
            searchTraceId = houseInfoRequestParam.searchTraceId;

            param.checkInDate = DateTimeUtils.formatDateByPattern(houseInfoRequestParam.CheckInDate, CHECK_DATE_FORMAT_PATTERN);
            param.checkOutDate = DateTimeUtils.formatDateByPattern(houseInfoRequestParam.CheckOutDate, CHECK_DATE_FORMAT_PATTERN);

            // Channel, rate plan, hotel and room type ids are copied only when the launcher
            // supplied a HouseItemList; otherwise they stay unset in the request.
            if (YouFangUtils.isNotNull(houseInfoRequestParam.HouseItemList)) {
                param.ChannelId = houseInfoRequestParam.HouseItemList.ChannelId;
                param.RatePlanId = houseInfoRequestParam.HouseItemList.RatePlanId;
                param.HotelId = houseInfoRequestParam.HouseItemList.HotelId;
                param.RoomTypeId = houseInfoRequestParam.HouseItemList.RoomTypeId;
            }

            // Stores the same Calendar references held by the launch parameters rather than
            // copies.
            mCheckInDate = houseInfoRequestParam.CheckInDate;
            mCheckOutDate = houseInfoRequestParam.CheckOutDate;

        } else {// 只传了房源ID时，使用默认的入住离店日期
            houseId = getIntent().getLongExtra("ApartmentId", 0);
            param.houseId = houseId + "";
            // Fallback stay: check-in today and check-out moved forward by
            // SpecialHouseConstants.DEFAULT_CHECKIN_CHECKOUT_DAYS days.
            mCheckInDate = CalendarUtils.getCalendarInstance();
            mCheckOutDate = CalendarUtils.getCalendarInstance();
            mCheckOutDate.add(Calendar.DATE, SpecialHouseConstants.DEFAULT_CHECKIN_CHECKOUT_DAYS);

            param.checkInDate = DateTimeUtils.formatDateByPattern(mCheckInDate, CHECK_DATE_FORMAT_PATTERN);
            param.checkOutDate = DateTimeUtils.formatDateByPattern(mCheckOutDate, CHECK_DATE_FORMAT_PATTERN);
        }

        return param;
    }

    /**
     * Fills the top section. The flag is stored first so later scroll events know whether to keep
     * the selected icon. The unselected state uses the white icon that matches the transparent
     * header. A new image adapter replaces the old one on each call, so a reload after a date
     * change refreshes the photos.
     */
    @Override
    public void renderHeaderInfo(String houseTitle, SpannableString dailyPrice, List<DetailHouseImage> houseImages, List<DiscountInfo> discountInfos, boolean isCollected, String channelInfo, List<HouseImageSummaryItem> houseImageSummaryItems, int houseImagesNum) {
        this.isCollected = isCollected;

        ivCollect.setImageResource(isCollected ? R.drawable.icon_collect_selected : R.drawable.icon_collect_white_unselected);

        tvName.setText(houseTitle);

        tvPrice.setText(dailyPrice);

        tvTitle.setText(houseTitle);

        // The counter shows houseImagesNum, which is not the list size, and it is only written
        // when the image list is not empty.
        if (YouFangUtils.isNotEmpty(houseImages)) {
            tvImgNum.setText(houseImagesNum + "");
        }

        ImageBrowseAdapter imageViewAdapter = new ImageBrowseAdapter(this, houseImages, houseImageSummaryItems);
        imageViewAdapter.setPreviewPage(true);
        viewPager.setAdapter(imageViewAdapter);

        if (!TextUtils.isEmpty(channelInfo)) {
            llDistributor.setVisibility(View.VISIBLE);
            tvDistributor.setText(channelInfo);
        } else {
            llDistributor.setVisibility(View.GONE);
        }
    }

    @Override
    public void renderSaleTagInfo(String snapConfirm, String evenDiscount) {

        if (TextUtils.isEmpty(snapConfirm) && TextUtils.isEmpty(evenDiscount)) {
            llSaleTag.setVisibility(View.GONE);
        } else {
            llSaleTag.setVisibility(View.VISIBLE);

            tvSnapConfirm.setText(snapConfirm);
            tvSnapConfirm.setVisibility(TextUtils.isEmpty(snapConfirm) ? View.GONE : View.VISIBLE);

            tvEvenDiscount.setText(evenDiscount);
            tvEvenDiscount.setVisibility(!TextUtils.isEmpty(evenDiscount) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void renderDateInfo(String days, String checkInDate, String checkInDateDesc, String checkOutDate, String checkOutDateDesc) {
        tvTotalNights.setText(getString(R.string.fill_order_total_nights, days));
        tvCheckInDate.setText(checkInDate);
        tvCheckInDateDesc.setText(checkInDateDesc);
        tvCheckOutDate.setText(checkOutDate);
        tvCheckOutDateDesc.setText(checkOutDateDesc);
    }

    @Override
    public void renderInventoryIntro(boolean isCanBooking) {
        tvInventory.setVisibility(isCanBooking ? View.GONE : View.VISIBLE);
    }

    @Override
    public void renderHousingInfo(String roomName, String unitAreaText, String suitablePeopleNum, String roomArrangement, String bedInfoText) {
        tvHouseType.setText(roomName);
        tvHouseDetails.setText(unitAreaText);
        tvPeopleNum.setText(suitablePeopleNum);
        tvHouseStatus.setText(roomArrangement);
        tvBedInfo.setText(bedInfoText);
    }

    @Override
    public void renderLocationInfo(String addressDesc, double baiduLat, double baiduLng) {
        tvAddress.setText(addressDesc);

        StringBuilder mapImgUrl = new StringBuilder();
        // The requested width is capped at 1024 pixels, so a computed width of 1400 is sent as
        // 1024; the height is sent unchanged.
        mapImgUrl.append("http://api.map.baidu.com/staticimage?width=").append(mapImgWidth > 1024 ? 1024 : mapImgWidth).append("&height=").append(mapImgHeight)
                .append("&center=").append(baiduLng).append(",").append(baiduLat)
                .append("&markers=").append(baiduLng).append(",").append(baiduLat)
                .append("&zoom=15&scale=1&markerStyles=-1,http://static.travel.example/promotions/apartment/2016/img/icon_location_marker.png");
        imageLoader.displayImage(mapImgUrl.toString(), imgMap, ImageLoaderUtils.getHouseImageOptions());
    }

    @Override
    public void renderCommentInfo(SpannableString recommendedRate, SpannableString commentScore, String commentCount, String commentContent, boolean commentBtnStatus) {
        if (commentCount.equals("0") || TextUtils.isEmpty(commentContent)) {
            llComment.setVisibility(View.GONE);
        } else {
            tvRecommendRate.setText(recommendedRate);
            tvCommentsScore.setText(commentScore);
            tvCommentsCount.setText(commentCount);
            tvCommentsContent.setText(commentContent);
            tvMoreComments.setVisibility(commentBtnStatus == true ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void renderLandlordInfo(Landlord landlord, String showLandlord) {

        if (YouFangUtils.isNull(landlord)) {
            llLandlordInfo.setVisibility(View.GONE);
        } else {
            imageLoader.displayImage(landlord.LandlordPicUrl, cimgLandlordPhoto, ImageLoaderUtils.getHeaderImageOptions());// 房东头像
            tvLandlordName.setText(landlord.LandlordName);// 房东名字
            tvAuthenticationInfo.setText(landlord.AuthenticationInfo);// 实名认证信息
            tvLandlordIntro.setText(landlord.LandlordIntro);// 房东介绍

            if (TextUtils.isEmpty(landlord.Occupation)) {
                tvLandlordOccupation.setVisibility(View.GONE);
            } else {
                tvLandlordOccupation.setVisibility(View.VISIBLE);
                tvLandlordOccupation.setText(landlord.Occupation);// 房东职位
            }

            // The know-landlord link appears only for the exact value "1", the same test
            // toLandlordPage uses before opening the landlord page.
            if (!YouFangUtils.isNull(showLandlord) && "1".equals(showLandlord)) {
                tvKnowLandlord.setVisibility(View.VISIBLE);// 了解房东
            } else {
                tvKnowLandlord.setVisibility(View.GONE);// 了解房东
            }

            // A contact type of 0 hides the contact button. Other values leave its visibility as
            // the layout defines it.
            if (landlord.ConnectType == 0) {
                tvCallLandlord.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void renderHouseDescription(String houseDesc, boolean descriptionBtnStatus) {
        tvHouseDesc.setText(houseDesc);
        tvDescriptioBtnStatus.setVisibility(descriptionBtnStatus ? View.VISIBLE : View.GONE);
    }

    @Override
    public void renderHouseFacilities(List<Facilities> facilities) {

        Log.d("设施数量", facilities.size() + "");

        if (facilities.size() > 4) {
            tvMoreFacilities.setVisibility(View.VISIBLE);
        }

        // 统一设置图标颜色
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.black_555555), PorterDuff.Mode.SRC_IN);

        for (int i = 0; i < facilities.size(); i++) {

            Facilities facilitiesTemp = facilities.get(i);

            if (YouFangUtils.isNull(facilitiesTemp)) {
                break;
            }

            if (i == 0) {

                llFacilities1.setVisibility(View.VISIBLE);

                tvFacilities1.setText(facilitiesTemp.FacilityTitle);

                // The icon resource is looked up from the facility id through
                // GetFacilitiesDrawable.
                ivFacilities1.setImageResource(GetFacilitiesDrawable.getResId(this, facilitiesTemp.FacilityId));
                ivFacilities1.setColorFilter(porterDuffColorFilter);
            }

            if (i == 1) {

                llFacilities2.setVisibility(View.VISIBLE);

                tvFacilities2.setText(facilitiesTemp.FacilityTitle);

                ivFacilities2.setImageResource(GetFacilitiesDrawable.getResId(this, facilitiesTemp.FacilityId));
                ivFacilities2.setColorFilter(porterDuffColorFilter);
            }

            if (i == 2) {

                llFacilities3.setVisibility(View.VISIBLE);

                tvFacilities3.setText(facilitiesTemp.FacilityTitle);

                ivFacilities3.setImageResource(GetFacilitiesDrawable.getResId(this, facilitiesTemp.FacilityId));
                ivFacilities3.setColorFilter(porterDuffColorFilter);
            }

            if (i == 3) {

                llFacilities4.setVisibility(View.VISIBLE);

                tvFacilities4.setText(facilitiesTemp.FacilityTitle);

                ivFacilities4.setImageResource(GetFacilitiesDrawable.getResId(this, facilitiesTemp.FacilityId));
                ivFacilities4.setColorFilter(porterDuffColorFilter);
            }
        }
    }

    @Override
    public void renderCheckinNotes(List<CheckInNotesModel> checkInNotesModel) {

        final ProductDetailsResp param = mPresenter.getProductDetailsResp();

        if (!YouFangUtils.isNull(param)) {

            PowerAdapter<CheckInNotesModel> checkInNotesAdapter = new PowerAdapter<CheckInNotesModel>(this, R.layout.item_check_in_notes, checkInNotesModel) {
                @Override
                protected void convert(BaseViewHolder holder, final CheckInNotesModel item) {

                    holder.setText(R.id.tv_title, item.title);
                    holder.setText(R.id.tv_content, item.content);

                    // textColor 1 turns the content orange; other values leave the layout color.
                    if (item.textColor == 1) {
                        holder.setTextColor(R.id.tv_content, DetailsActivity.this.getResources().getColor(R.color.theme_orange));
                    }

                    // Only notes flagged as clickable get a listener. The note id then picks which
                    // popup to open, and each popup opens only if its data is present in the
                    // response.
                    if (item.click) {
                        holder.setOnClickListener(R.id.tv_content, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (item.id) {
                                    case DetailsPresenter.NOTES_CASH_PLEDGE:
                                        EventReportTools.sendPageSpotEvent(PAGE_NAME, "deposit");//支付押金点击量
                                        if (YouFangUtils.isNotEmpty(param.DepositInfos)) {
                                            PopupWindowUtils.popupDepositInfo(DetailsActivity.this, rlDetailRoot, param.DepositInfos);
                                        }
                                        break;
                                    case DetailsPresenter.NOTES_EXTRA_CHARGES:
                                        EventReportTools.sendPageSpotEvent(PAGE_NAME, "additionalcosts");//附加费用点击的量
                                        if (YouFangUtils.isNotNull(param.ExtraExpense)) {
                                            PopupWindowUtils.popupExtraCharges(DetailsActivity.this, rlDetailRoot, param.ExtraExpense);
                                        }
                                        break;
                                    case DetailsPresenter.NOTES_TENANT_ASK:
                                        EventReportTools.sendPageSpotEvent(PAGE_NAME, "requirements");//房东要求向下箭头
                                        if (YouFangUtils.isNotNull(param.ExtendedDescription)) {
                                            PopupWindowUtils.popupLandlordAsked(DetailsActivity.this, rlDetailRoot, param.ExtendedDescription);
                                        }
                                        break;
                                    case DetailsPresenter.NOTES_UNSUBSCRIBE_RULES:
                                        EventReportTools.sendPageSpotEvent(PAGE_NAME, "rules");//取消规则点击
                                        EventReportTools.sendPageSpotEvent(PAGE_NAME, "see");//取消规则详情点击
                                        BookingCancelRule bookingCancelRule = param.BookingCancelRule;
                                        // Cancel-rule details pop up only when a rule exists and
                                        // its description differs from the fixed non-cancellable
                                        // text. Both click events are logged either way.
                                        if (bookingCancelRule != null && !"不可取消".equals(bookingCancelRule.CancelRuleDesc)) {
                                            PopupWindowUtils.popCancelRules(DetailsActivity.this, rlDetailRoot, bookingCancelRule.CancelRulesForOrder);
                                        }
                                        break;
                                }

                            }
                        });
                    }

                }
            };

            // setAdapter is reached only inside the null check, so with no cached response the
            // list gets no adapter from this call.
            llCheckInNotes.setAdapter(checkInNotesAdapter);
        }
    }

    @Override
    public void renderOtherHouse(List<OtherHouse> otherHouses) {
        if (otherHouses != null && otherHouses.size() > 0) {
            llOtherHouse.setVisibility(View.VISIBLE);

            HorizontalHouseAdapter<OtherHouse> otherHouseHorizontalHouseAdapter = new HorizontalHouseAdapter<OtherHouse>(this, R.layout.detail_house_item_container, otherHouses);
            hlvOtherHouse.setAdapter(otherHouseHorizontalHouseAdapter);
            otherHouseHorizontalHouseAdapter.setOnItemClickListener(new HorizontalHouseAdapter.OnItemClickListener<OtherHouse>() {
                @Override
                public void onItemClick(int position, final OtherHouse otherHouse) {

                    EventReportTools.sendPageSpotEvent(PAGE_NAME, "otherhouse");//其他房型点击量
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("r", position); //房间的位置
                    EventReportTools.sendInfoEvent(PAGE_NAME, "otherhouse", map);

                    // The new page gets only the house id and dates, with no search trace or
                    // channel ids, so its request carries just those fields plus the user id when
                    // logged in.
                    Intent intent = new Intent(DetailsActivity.this, DetailsActivity.class);
                    HouseInfoRequestParam houseInfoRequestParam = new HouseInfoRequestParam();
                    houseInfoRequestParam.houseId = otherHouse.HouseId;
                    houseInfoRequestParam.CheckInDate = mCheckInDate;
                    houseInfoRequestParam.CheckOutDate = mCheckOutDate;
                    intent.putExtra("ApartmentInfoRequestParam", houseInfoRequestParam);
                    startActivity(intent);

                }
            });
        }
    }

    @Override
    public void renderNearbyHouse(List<OtherHouse> nearbyHouse) {
        if (nearbyHouse != null && nearbyHouse.size() > 0) {
            llNearbyHouse.setVisibility(View.VISIBLE);

            HorizontalHouseAdapter<OtherHouse> nearbyHouseHorizontalHouseAdapter = new HorizontalHouseAdapter<OtherHouse>(this, R.layout.detail_house_item_container, nearbyHouse);
            hlvNearbyHouse.setAdapter(nearbyHouseHorizontalHouseAdapter);
            nearbyHouseHorizontalHouseAdapter.setOnItemClickListener(new HorizontalHouseAdapter.OnItemClickListener<OtherHouse>() {
                @Override
                public void onItemClick(int position, final OtherHouse otherHouse) {

                    InfoEvent event = new InfoEvent();
                    event.put("orst", position);// 顺序
                    EventReportTools.recordClickAndInfoEvent(PAGE_NAME, "nearhouse", event);

                    Intent intent = new Intent(DetailsActivity.this, DetailsActivity.class);
                    HouseInfoRequestParam houseInfoRequestParam = new HouseInfoRequestParam();
                    houseInfoRequestParam.houseId = otherHouse.HouseId;
                    houseInfoRequestParam.CheckInDate = mCheckInDate;
                    houseInfoRequestParam.CheckOutDate = mCheckOutDate;
                    intent.putExtra("ApartmentInfoRequestParam", houseInfoRequestParam);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void renderBookingBtn(int connectType) {
        if (connectType == 1) {
            tvChat.setVisibility(View.VISIBLE);
            tvChat.setImageResource(R.drawable.icon_details_chat);
        } else if (connectType == 2) {
            tvChat.setVisibility(View.VISIBLE);
            tvChat.setImageResource(R.drawable.icon_details_phone);
        } else {
            tvChat.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCollectBtnStatus(boolean status) {
        ivCollect.setImageResource(status ? R.drawable.icon_collect_selected : R.drawable.icon_collect_unselected);
        isCollected = status;
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        float pictureHeight = (float) viewPager.getHeight();
        float titleTxt = (float) 0;

        if (scrollY > 0 && scrollY < pictureHeight / 2) {
            tvHeader.setAlpha(scrollY / pictureHeight);// 上滑时，头部标题由透明到不透明的动画过程
            tvTitle.setAlpha(scrollY / pictureHeight);// 上滑时，标题由透明到不透明
        } else if (pictureHeight / 2 <= scrollY) {
            tvHeader.setAlpha(scrollY / pictureHeight);// 显示头部标题
            tvTitle.setAlpha(scrollY / pictureHeight);// 显示标题
            // The selected collect icon is the same in both header themes, so only the unselected
            // one is swapped.
            if (!isCollected) {
                ivCollect.setImageResource(R.drawable.icon_collect_unselected);
            }
            ivShare.setImageResource(R.drawable.icon_details_share);
            ivBack.setImageResource(R.drawable.icon_detail_back);
            viewTitleLine.setVisibility(View.VISIBLE);
        } else if (scrollY <= 0) {
            if (!isCollected) {
                ivCollect.setImageResource(R.drawable.icon_collect_white_unselected);
            }
            ivShare.setImageResource(R.drawable.icon_details_white_share);
            ivBack.setImageResource(R.drawable.icon_detail_white_back);
            tvHeader.setAlpha(titleTxt);
            tvTitle.setAlpha(titleTxt);// 隐藏标题
            viewTitleLine.setVisibility(View.GONE);
        } else {
            tvHeader.setAlpha(1);// 显示头部标题
            tvTitle.setAlpha(1);// 显示头部标题
        }
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }


    @OnClick(R.id.details_head_back)
    void onBackClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "back");
        finish();
    }


    @OnClick(R.id.iv_share)
    void onShareClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "share");// 分享
        onClickShareBtn();
    }


    /**
     * Opens the tag page only when the presenter holds tag info, and passes that info as the
     * "salesTagInfos" extra.
     */
    @OnClick(R.id.ll_sale_tag)
    void onSaleTagClick() {
        if (getPresenter().getSalesTagInfo() != null) {
            EventReportTools.sendPageSpotEvent(PAGE_NAME, "label");// 打开更多标签Activity
            Intent saleTagIntent = new Intent(this, SaleTagActivity.class);
            saleTagIntent.putExtra("salesTagInfos", getPresenter().getSalesTagInfo());
            startActivity(saleTagIntent);
        }
    }

    /**
     * Expands the editor recommendations to the full list and hides the link. The link itself is
     * only shown when there are more than two items.
     */
    @OnClick(R.id.tv_more_recommend)
    void onRecommendArrowsClick() {
        if (editorsRecommendAdapter.getCount() >= 2) {
            editorsRecommendAdapter.setMoreStatus(true);
            editorsRecommendAdapter.notifyDataSetChanged();
            tvMoreRecommend.setVisibility(View.GONE);
        }
    }

    /**
     * 点击分享时的操作
     */
    private void onClickShareBtn() {
        // Shares only when both the response and HouseBaseInfo are loaded. The title is a fixed
        // prefix plus the house title, and the link carries the house, channel, rate plan, room
        // type and hotel ids.
        final ProductDetailsResp productDetailsResp = mPresenter.getProductDetailsResp();
        if (!YouFangUtils.isNull(productDetailsResp)) {
            final HouseBaseInfo houseBaseInfo = productDetailsResp.HouseBaseInfo;
            if (!YouFangUtils.isNull(houseBaseInfo)) {
                final String content = mPresenter.getShareContent();
                final String title = "【优质民宿，尽在示例民宿】" + productDetailsResp.HouseTitle;
                final String url = "http://m.travel.example/minsu/#/detail?HouseId=" + houseId + "&ChannelId=" + houseBaseInfo.ChannelId + "&RatePlanId="
                        + houseBaseInfo.RatePlanId + "&RoomTypeId=" + houseBaseInfo.RoomTypeId + "&HotelId="
                        + houseBaseInfo.HotelId;

                new ShareBuilder(this).setTitle(title).setContent(content)
                        .setUrl(url)
                        .setImageUrl(houseBaseInfo.CoverPicUrl)
                        .setSharedContentListener(new ShareBuilder.SharedToMomentsUseURLContentListener() {
                            @Override
                            public String getSharedContent() {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("imgId", R.drawable.icon_share_weixin_lancher);
                                jsonObject.put("title", title);
                                jsonObject.put("link", url);
                                jsonObject.put("desc", content);
                                jsonObject.put("imageUrl", houseBaseInfo.CoverPicUrl);
                                return jsonObject.toJSONString();
                            }
                        }).show();

            }
        }
    }

    @OnClick(R.id.ll_check_in_date)
    void onDateClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "date");// 修改入住离店日期
        gotoDatePicker();
    }

    /**
     * 打开时间选择界面
     */
    private void gotoDatePicker() {
        final ProductDetailsResp detailsResp = getPresenter().getProductDetailsResp();

        if (!YouFangUtils.isNull(detailsResp)) {

            Intent intent = new Intent(this, NewDatePickerPopActivity.class);
            ApartmentDatepickerParam param = new ApartmentDatepickerParam();
            BookingCancelRule bookingCancelRule = detailsResp.BookingCancelRule;
            HouseBaseInfo houseBaseInfo = detailsResp.HouseBaseInfo;

            if (!YouFangUtils.isNull(bookingCancelRule) && !YouFangUtils.isNull(houseBaseInfo)) {

                if (!TextUtils.isEmpty(bookingCancelRule.MaxStayDays))
                    param.longestStay = Integer.parseInt(bookingCancelRule.MaxStayDays);// 最长入住天数

                if (!TextUtils.isEmpty(bookingCancelRule.MinStayDays))
                    param.shortestStay = Integer.parseInt(bookingCancelRule.MinStayDays);// 最短入住天数

                //最小的提前预订天数、最大的提前预订天数
                if (!TextUtils.isEmpty(bookingCancelRule.MinAdvanceBookingDays))
                    param.MinAdvanceBookingDays = Integer.parseInt(bookingCancelRule.MinAdvanceBookingDays);

                if (!TextUtils.isEmpty(bookingCancelRule.MaxAdvanceBookingDays))
                    param.MaxAdvanceBookingDays = Integer.parseInt(bookingCancelRule.MaxAdvanceBookingDays);

                param.checkInDate = mCheckInDate;
                param.checkOutDate = mCheckOutDate;
                param.startDate = DateTimeUtils.getCurrentDateTime();
                param.dateRange = 180;
                param.currentCityType = 0;
                param.houseId = houseId + "";

                param.ChannelId = houseBaseInfo.ChannelId;
                param.RatePlanId = houseBaseInfo.RatePlanId;
                param.HotelId = houseBaseInfo.HotelId;
                param.RoomTypeId = houseBaseInfo.RoomTypeId;
                param.RentalTypeCode = houseBaseInfo.RentalTypeCode;

                // The result comes back through onActivityResult, which reloads the details for
                // the chosen dates. The sold-out dialog's first option also leads here.
                intent.putExtra("ApartmentDatepickerParam", param);
                // The request code is matched by the case in onActivityResult.
                startActivityForResult(intent, REQUEST_CODE_DATE_PICKER);
            }
        }
    }


    @OnClick(R.id.tv_more_comments)
    void onMoreCommentsClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "morecomment");
        // Needs a loaded response; the comment list gets the house id and the house title.
        ProductDetailsResp productDetailsResp = mPresenter.getProductDetailsResp();
        if (!YouFangUtils.isNull(productDetailsResp)) {
            Intent intent = new Intent(this, CommentListActivity.class);
            intent.putExtra("houseId", houseId);
            intent.putExtra("houseName", getPresenter().getProductDetailsResp().HouseTitle);
            startActivity(intent);
        }
    }


    @OnClick(R.id.tv_know_landlord)
    void onKnowLandlordClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "knowlandlord");
        toLandlordPage();
    }

    /**
     * Shared by the photo tap and the know-landlord link. It opens the landlord page only when
     * ShowLandlord is exactly "1" and a landlord exists, passing the landlord id and house id.
     */
    private void toLandlordPage() {
        ProductDetailsResp productDetailsResp = mPresenter.getProductDetailsResp();
        if (!YouFangUtils.isNull(productDetailsResp)) {
            Landlord landlord = productDetailsResp.Landlord;
            String showLandlord = productDetailsResp.ShowLandlord;// 显示房东页面，1:显示

            if ("1".equals(showLandlord) && !YouFangUtils.isNull(landlord)) {
                Intent intent = new Intent(this, LandlordPageActivity.class);
                intent.putExtra("landlordId", landlord.LandlordId);
                intent.putExtra("houseId", houseId);
                startActivity(intent);
            }
        }
    }

    /**
     * Passes the stored coordinates, address and house title to the full map page; nothing happens
     * while location info is missing.
     */
    @OnClick(R.id.img_map)
    void onToMapClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "map"); //查看地图
        ProductDetailsResp productDetailsResp = getPresenter().getProductDetailsResp();
        if (!YouFangUtils.isNull(productDetailsResp)) {
            LocationInfo locationInfo = productDetailsResp.LocationInfo;
            if (!YouFangUtils.isNull(locationInfo)) {
                Intent intent = new Intent(this, DetailMapActivity.class);
                intent.putExtra("BaiduLatitude", locationInfo.BaiduLat);
                intent.putExtra("BaiduLongitude", locationInfo.BaiduLng);
                intent.putExtra("Address", locationInfo.AddressDesc);
                intent.putExtra("houseName", productDetailsResp.HouseTitle);
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.cimg_landlord_photo)
    void onlandlordPhotoClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "landlord");
        toLandlordPage();
    }


    /**
     * Contact type 1 goes to chat, which needs a login. Type 2 dials ConnectInfo only when that
     * text is non-empty. Other types do nothing; onToChatPageClick follows the same rules.
     */
    @OnClick(R.id.tv_call_landlord)
    void onCallLandlordClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "contactlandlord");
        ProductDetailsResp productDetailsResp = getPresenter().getProductDetailsResp();
        if (!YouFangUtils.isNull(productDetailsResp)) {
            Landlord landlord = productDetailsResp.Landlord;
            if (!YouFangUtils.isNull(landlord)) {
                if (landlord.ConnectType == 1) {
                    toChatPage();
                } else if (landlord.ConnectType == 2 && !TextUtils.isEmpty(landlord.ConnectInfo)) {
                    toCall(landlord.ConnectInfo);
                }
            }
        }
    }


    @OnClick(R.id.tv_more_facilities)
    void onMoreFacilitesClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "morefacilities");
        ProductDetailsResp productDetailsResp = getPresenter().getProductDetailsResp();
        if (!YouFangUtils.isNull(productDetailsResp)) {
            HouseBaseInfo houseBaseInfo = productDetailsResp.HouseBaseInfo;
            if (!YouFangUtils.isNull(houseBaseInfo)) {
                Intent intent = new Intent(this, FacilitiesActivity.class);
                // The facility list is serialized to a JSON string with fastjson so it can travel
                // as a plain string extra.
                intent.putExtra(FacilitiesActivity.EXTRA_KEY_FACILITIES, JSONObject.toJSONString(houseBaseInfo.NewFacilities));
                startActivity(intent);
            }
        }
    }


    @OnClick(R.id.imgb_msg)
    void onToChatPageClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "im");
        ProductDetailsResp dataResp = getPresenter().getProductDetailsResp();
        if (!YouFangUtils.isNull(dataResp)) {
            Landlord landlord = dataResp.Landlord;
            if (!YouFangUtils.isNull(landlord)) {
                if (landlord.ConnectType == 1) {
                    toChatPage();
                } else if (landlord.ConnectType == 2 && !TextUtils.isEmpty(landlord.ConnectInfo)) {
                    toCall(landlord.ConnectInfo);
                }
            }
        }
    }


    /**
     * Logged-in users toggle the collection: isCollected true sends a delete and false sends an
     * add, with the same house and user parameters. Logged-out users go to login instead.
     */
    @OnClick(R.id.iv_collect)
    void onCollectClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "collect");// 收藏

        if (Account.getInstance().isLogin()) {// 收藏时判断是否登录，没有登录不让用户进行收藏

            if (isCollected) {// 已经收藏了，执行取消收藏的操作
                mPresenter.deleteCollect(getCollectionParam());
            } else {// 没有收藏时，执行添加收藏的操作
                mPresenter.addCollect(getCollectionParam());
            }
        } else {
            goToLoginPage();
        }
    }

    /**
     * In plugin mode the login goes through login2YouFang. Otherwise LoginActivity opens directly,
     * without a result, so no booking resumes afterwards.
     */
    private void goToLoginPage() {
        if (YouFangUtils.isPlugin()) {
            login2YouFang();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("comeFrom", TAG);
            startActivity(intent);
        }
    }

    /**
     * 选择床型弹窗
     */
    @OnClick(R.id.tv_bed_info)
    void onBedInfoClick() {
        ProductDetailsResp productDetailsResp = getPresenter().getProductDetailsResp();
        if (!YouFangUtils.isNull(productDetailsResp)) {
            HouseBaseInfo houseBaseInfo = productDetailsResp.HouseBaseInfo;
            if (!YouFangUtils.isNull(houseBaseInfo)) {
                List<String> bedDataArray = houseBaseInfo.BedDataArray;
                if (!YouFangUtils.isEmpty(bedDataArray)) {
                    PopupWindowUtils.popBedDataArray(this, rlDetailRoot, bedDataArray);
                }
            }
        }
    }

    @OnClick(R.id.tv_descriptio_btn_status)
    void onMoreDescriptioClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "details");
        ProductDetailsResp productDetailsResp = getPresenter().getProductDetailsResp();
        if (!YouFangUtils.isNull(productDetailsResp) && !YouFangUtils.isEmpty(productDetailsResp.HouseDescriptions)) {
            PopupWindowUtils.popHouseOtherDesc(this, rlDetailRoot, productDetailsResp.HouseDescriptions);
        }
    }

    @OnClick(R.id.tv_chat)
    void onBookClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "book");
        mPresenter.checkHouseState();
    }

    @Override
    public void renderHouseState(boolean canBooking) {
        if (canBooking) {
            gotoBook();
        } else {
            if (isChangeDateDialog == null) {
                List<String> urlParams = new ArrayList<>();
                urlParams.add("更换日期");
                urlParams.add("确定");
                isChangeDateDialog = new PopDialog(DetailsActivity.this, urlParams, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        isChangeDateDialog.dismiss();
                        if (position == 0) {
                            gotoDatePicker();
                        }
                    }
                });
                isChangeDateDialog.setTitleText("您所预订的房间已订完，请选择其他日期或房间");
            }

            isChangeDateDialog.show();
        }
    }

    @Override
    public void renderExitDetailsDialog(boolean flag) {
        if (flag) {
            if (exitDetailsDialog == null) {
                List<String> urlParams = new ArrayList<>();
                urlParams.add("确定");
                exitDetailsDialog = new PopDialog(DetailsActivity.this, urlParams, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        exitDetailsDialog.dismiss();
                        if (position == 0) {
                            DetailsActivity.this.finish();
                        }
                    }
                });
                exitDetailsDialog.setTitleText("房源已经下线");
            }
            exitDetailsDialog.show();
        }
    }

    @Override
    public void renderEditorsRecommend(List<HouseRecommendItem> recommendItems) {
        if (recommendItems != null && recommendItems.size() > 0) {
            llRecommend.setVisibility(View.VISIBLE);
            if (recommendItems.size() > 2) {
                tvMoreRecommend.setVisibility(View.VISIBLE);
            } else {
                tvMoreRecommend.setVisibility(View.GONE);
            }
            editorsRecommendAdapter = new EditorsRecommendAdapter(this, recommendItems);
            llEditorsRecommend.setAdapter(editorsRecommendAdapter);
        } else {
            llRecommend.setVisibility(View.GONE);
        }
    }


    /**
     * 房源处于可定状态
     */
    private void gotoBook() {

        if (!Account.getInstance().isLogin()) {
            isToFillOrderActivity = true;
            goToLoginPage();
            return;
        }
        if (!YouFangUtils.isNull(getPresenter().getProductDetailsReq())) {
            Intent fillOrderIntent = new Intent(this, FillOrderActivity.class);
            fillOrderIntent.putExtra("getProductDetailsReq", getPresenter().getProductDetailsReq());
            startActivity(fillOrderIntent);
        }
    }

    /**
     * 聊一聊
     */
    private void toChatPage() {

        if (!Account.getInstance().isLogin()) {
            goToLoginPage();
            return;
        }
        ProductDetailsResp productDetailsResp = getPresenter().getProductDetailsResp();
        if (!YouFangUtils.isNull(productDetailsResp)) {
            Landlord landlord = productDetailsResp.Landlord;
            if (!YouFangUtils.isNull(landlord) && !TextUtils.isEmpty(landlord.LandlordId) && Long.parseLong(landlord.LandlordId) > 0
                    && !(YouFangUtils.isNotNull(productDetailsResp.HouseBaseInfo) && productDetailsResp.HouseBaseInfo.ChannelId == 1)) {
                Intent chatIntent = new Intent(DetailsActivity.this, CustomerChatActivity.class);
                chatIntent.putExtra("friendId", Long.parseLong(landlord.LandlordId));// 房东Id
                chatIntent.putExtra("friendName", landlord.LandlordName);
                ChatMsgHouse chatMsgHouse = new ChatMsgHouse();
                chatMsgHouse.HouseName = productDetailsResp.HouseTitle;
                chatMsgHouse.HousePrice = productDetailsResp.DailyPriceDesc;
                if (YouFangUtils.isNotEmpty(productDetailsResp.HouseImages)) {
                    chatMsgHouse.HousePicUrl = productDetailsResp.HouseImages.get(0).ImageUrl;
                }
                chatMsgHouse.HouseId = Long.toString(houseId);//  HouseId
                chatIntent.putExtra("ChatHouseInfo", chatMsgHouse);
                startActivity(chatIntent);
            }
        }
    }

    /**
     * 打电话
     */
    private void toCall(String phone) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(callIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_DATE_PICKER:// 日期的回调函数
                    ApartmentDatepickerParam apartmentDateIntent = (ApartmentDatepickerParam) data.getExtras().get("ApartmentDatepickerParam");
                    if (!YouFangUtils.isNull(apartmentDateIntent)) {

                        // Unlike getDataFromIntent, this request carries only the house id and the
                        // two dates, with no user id, search trace or channel ids.
                        GetProductDetailsReq param = new GetProductDetailsReq();
                        param.houseId = houseId + "";
                        param.checkInDate = DateTimeUtils.formatDateByPattern(apartmentDateIntent.checkInDate, CHECK_DATE_FORMAT_PATTERN);
                        param.checkOutDate = DateTimeUtils.formatDateByPattern(apartmentDateIntent.checkOutDate, CHECK_DATE_FORMAT_PATTERN);

                        // The stored dates are replaced before the reload, so the later date
                        // picker, booking and related-house launches use the newly picked stay.
                        mCheckInDate = apartmentDateIntent.checkInDate;
                        mCheckOutDate = apartmentDateIntent.checkOutDate;

                        mPresenter.getDetailsData(param);// 更新日期后，更新房源信息
                    }

                    break;
                case REQUEST_CODE_LOGIN:
                    // Proceeds only if the host login succeeded. The listener opens the order form
                    // after the YouFang login; a failed login does nothing.
                    if (User.getInstance().isLogin()) {
                        YouFangLoginManager youFangLoginManager = YouFangLoginManager.getInstance(this);
                        youFangLoginManager.setListener(new YouFangLoginManager.YouFangLoginListener() {

                            @Override
                            public void onLoginSuccess() {
                                Intent fillOrderIntent = new Intent(DetailsActivity.this, FillOrderActivity.class);
                                fillOrderIntent.putExtra("getProductDetailsReq", getPresenter().getProductDetailsReq());
                                startActivity(fillOrderIntent);
                            }

                            @Override
                            public void onLoginFailed() {
                            }
                        });
                        youFangLoginManager.YouFangLogin(User.getInstance().getCardNo());
                    }

                    break;
            }
        }
    }

    /**
     * 获取有房收藏时传递的参数
     */
    public CollectionParam getCollectionParam() {
        CollectionParam param = new CollectionParam();
        param.HouseId = houseId;
        param.UserId = Account.getInstance().getUserId();
        return param;
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * If the host user is logged in, logs into YouFang with the card number right away. Otherwise
     * clears the account and preferences and opens LoginActivity. That screen is started for a
     * result only when a booking is pending, and the flag is cleared after that.
     */
    protected void login2YouFang() {
        if (User.getInstance().isLogin()) {
            YouFangLoginManager youFangLoginManager = YouFangLoginManager.getInstance(this);
            youFangLoginManager.YouFangLogin(User.getInstance().getCardNo());
        } else {
            Account.getInstance().logout();
            PrefUtils.clear(this);
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("comeFrom", TAG);
            if (isToFillOrderActivity) {
                startActivityForResult(intent, REQUEST_CODE_LOGIN);
                isToFillOrderActivity = false;
            } else {
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YouFangLoginManager.getInstance(this).onDestroy();
    }
}
