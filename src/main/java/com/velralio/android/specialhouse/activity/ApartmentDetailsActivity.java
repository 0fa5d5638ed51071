/*
 * Shows the details page for one rental house. On creation it works out the house id and a stay
 * window from the launching intent, then requests the house details for those dates. onTaskPost
 * parses the JSON reply into mDetailsResponse, and setDetailsData fills the page sections from it.
 * The same onTaskPost also handles the add and delete favourite replies, updating isCollected and
 * the heart icon. Going back returns the final favourite state as the activity result, but only if
 * it changed. Map, landlord, comment, booking and other-house actions open further screens with
 * intents built from mDetailsResponse. Scroll callbacks fade the header in and slide the book
 * button.
 */
package com.velralio.android.specialhouse.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.AppConstants;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.entity.BookRequestParam;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.specialhouse.entity.Landloard;
import com.velralio.android.specialhouse.entity.OtherHouse;
import com.velralio.android.specialhouse.entity.response.ApartmentDetailsResponse;
import com.velralio.android.specialhouse.entity.response.CommentItem;
import com.velralio.android.specialhouse.entity.response.DetailsFacility;
import com.velralio.android.specialhouse.entity.response.DiscountInfo;
import com.velralio.android.specialhouse.entity.response.OptionConfig;
import com.velralio.android.specialhouse.request.CollectionReq;
import com.velralio.android.specialhouse.request.GetApartmentDetailsRep;
import com.velralio.android.specialhouse.ui.CircleImageView;
import com.velralio.android.specialhouse.ui.CustomDialogBuilder;
import com.velralio.android.specialhouse.ui.HorizontalListView;
import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableScrollView;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableScrollViewCallbacks;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ScrollState;
import com.velralio.android.specialhouse.utils.CalendarUtils;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.GetFacilitiesIcon;
import com.velralio.android.specialhouse.utils.ImageLoaderUtils;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Calendar;
import java.util.List;

/**
 * 详情页
 * 
 */
@SuppressLint("NewApi")
public class ApartmentDetailsActivity extends
		BaseVolleyActivity<IResponse<?>> implements OnClickListener,
		ObservableScrollViewCallbacks, OnItemClickListener {

	private static final String TAG = ApartmentDetailsActivity.class
			.getSimpleName();
	/**
	 * Result extra key that onClickBack fills with the final value of isCollected; it is only
	 * added when isModifyCollection is true.
	 */
	public static final String KEY_IS_MODIFY_COLLECTION = "isModifyCollection";
	/**
	 * 请求日历日期code
	 */
	private static final int REQUEST_CODE_DATE_PICKER = 100;
	/**
	 * Copied from the details reply in setDetailsData. Decides whether the identity badge and its
	 * section of the explanation dialog are shown.
	 */
	private boolean isIdentify;
	/**
	 * Copied from the details reply. Controls the confirm badge and its dialog section, and is
	 * also forwarded to the booking screen.
	 */
	private boolean isConfirm;
	private String[] dayInWeekTexts; // 星期缩写数组
	private static final String DATE_FORMAT_PATTERN = "MM月dd日";
	private static final String CHECK_DATE_FORMAT_PATTERN = "yyyy-MM-dd";
	/**
	 * Size in sp for the digits of the comment score and comment count; setupComment converts it
	 * to pixels.
	 */
	private static final int COMMENT_TITLE_TEXT_SIZE = 20;
	/**
	 * Unit suffix appended to the score. setupComment leaves its final character out of the size
	 * and colour spans, so only the number (plus the space) is enlarged.
	 */
	private static final String POINT = " 分";
	private static final String NUM = " 条";
	/**
	 * 默认入住天数为5天
	 */
	private static final int DEFAULT_LIVE_NIGHT = 5;
	/**
	 * 显示的入住天数
	 */
	private long totalDays;
	private double totalHousePrice;
	private double totalServicePrice;
	/**
	 * Parsed details reply; null until the first getApartmentDetails response arrives, and read by
	 * nearly every click handler and setup method afterwards.
	 */
	private ApartmentDetailsResponse mDetailsResponse;
	private ObservableScrollView mScrollView;
	private TextView rlHeader;
	private ImageView mMapImage;
	private CircleImageView mLandlordPhoto;
	private List<CommentItem> commentltems;
	private ImageBrowseAdapter mImageViewAdapter;
	/**
	 * Kept as a field so onItemClick can look up the tapped house by position.
	 */
	private PowerAdapter<OtherHouse> mOtherApartmentAdapter;
	private TextView mTitleTv, mHouseName, mCallLandlordTv, mPriceOneNightTv,
			mCommentScoreTv, mCommentNumTv, mHouseDesc, mLandlordName,
			mAddressText, mRentalType, mNumOfBeds, mDetailsArea, mHouseArea,
			mRoomNum, mMaxPeopleNum, mMinStayDays, mMaxStayDays, mServiceTime,
			tvFacilityNum, tvCancelRules, tvMinCheckInDays, tvCheckInIntro;
	private Button mMoreCommentsBtn, mMoreFacilitiesBtn, mMoreDescBtn,
			btnBookNow;
	private LimitedListView mLlvCommentContent, mLlvBookingRules,
			mLlvDiscountInfo, mLlvCancelRules, mLlvBasicFacilities,
			mLlvBedDataList;
	private HorizontalListView mOtherApartment;
	private ImageView mCollectImg, mBackImg, ivIdentify, ivIsconfirm,
			ivQuestion;
	private LinearLayout mSpecialOffers, llDetailFacilities1,
			llDetailFacilities2;
	/**
	 * isCollected mirrors the server favourite state and picks which request the heart sends;
	 * isBookable enables the book button.
	 */
	private boolean isCollected, isBookable;
	private ViewPager viewPager;
	private List<OtherHouse> mOtherApartmentDatas;
	private String[] bedTypeList;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	private String mapImgUrl, dailyPrice;
	/**
	 * Pixel size of the static map image, computed once in initContentView and placed into the map
	 * URL by setupAddress.
	 */
	private int mapImgWidth, mapImgHeight;
	/**
	 * Serialized parameter passed by a caller, for example by onItemClick of another details page;
	 * when present it supplies both the house id and the dates.
	 */
	private HouseInfoRequestParam preloadingData;
	/**
	 * House being shown; 0 when neither the parameter object nor the "ApartmentId" extra is
	 * supplied.
	 */
	private long houseId;
	/** house收藏状态是否改动了，true表示改动了 */
	private boolean isModifyCollection = false;

	/**
	 * Stay limits default to 1 to 365 nights with no advance booking, until setDetailsData
	 * overwrites them from the booking rules. They are forwarded to the date picker and to the
	 * booking screen.
	 */
	private int longestStay = 365;
	private int shortestStay = 1;
	private int checkInEarly = 0;

	private String commentCount;
	private String commentScore;
	private Landloard landloardInfo;
	private HouseItemList houseBasicInfo;
	private int maxPeopleNum;
	/**
	 * Current stay window; sent with the details request and reused for booking, for the date
	 * picker and for other-house pages.
	 */
	private Calendar checkInDate;
	private Calendar checkOutDate;
	
	/**
	 * Page tag sent with every page-open and spot event reported from this screen.
	 */
	private static final String PAGE_NAME = "youfangDetailPage";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The page-open event is reported after the base class has run its own creation.
		super.onCreate(savedInstanceState);
		EventReportTools.sendPageOpenEvent(PAGE_NAME);
	}

	@Override
	protected void initContentView() {
		// Bed type names are loaded with the layout; the house id comes from the parameter object
		// if given, otherwise from the long extra.
		setContentView(R.layout.act_apartment_details);
		bedTypeList = getResources().getStringArray(
				R.array.house_bed_type_list);
		preloadingData = (HouseInfoRequestParam) getIntent()
				.getSerializableExtra("ApartmentInfoRequestParam");
		if (preloadingData != null) {
			houseId = preloadingData.houseId;
		} else {
			houseId = getIntent().getLongExtra("ApartmentId", 0);
		}

		// Views are bound before the request is sent, so the reply handler always finds them.
		initView();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Screen width in pixels times density, e.g. 1080 px at density 3.0 gives 3240;
		// setupAddress later caps the width at 1024. The height is 200 dp in pixels, e.g. 600 at
		// density 3.0.
		mapImgWidth = (int) (dm.widthPixels * dm.density);
		mapImgHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
		options = ImageLoaderUtils.getHouseImageOptions();
		imageLoader = ImageLoader.getInstance();
		dayInWeekTexts = getResources().getStringArray(R.array.calendar_text);
		// A caller that passes the parameter object fixes both dates. Otherwise check-in is today
		// and check-out is today plus the app default; totalDays is the interval between them.
		if (preloadingData != null) {
			totalDays = DateTimeUtils.getIntervalTimes(
					preloadingData.CheckInDate, preloadingData.CheckOutDate);
			checkInDate = preloadingData.CheckInDate;
			checkOutDate = preloadingData.CheckOutDate;
		} else {

			// 默认入住时间为当前日期
			Calendar in = CalendarUtils.getCalendarInstance();
			Calendar out = CalendarUtils.getCalendarInstance();
			out.add(Calendar.DAY_OF_MONTH, AppConstants.DEFAULT_CHECKIN_CHECKOUT_DAYS);
			totalDays = DateTimeUtils.getIntervalTimes(in, out);
			checkInDate = in;
			checkOutDate = out;
		}
		// The id is sent as text and parsed back to long inside requestApartmentDetails.
		requestApartmentDetails(houseId + "", checkInDate, checkOutDate);

	}

	/**
	 * Looks up every view and registers this activity as the click listener. The header and title
	 * start fully transparent so onScrollChanged can fade them in.
	 */
	private void initView() {
		// 滚动
		mScrollView = ((ObservableScrollView) findViewById(R.id.observable_scrollview));
		mScrollView.setScrollViewCallbacks(this);
		rlHeader = (TextView) findViewById(R.id.tv_header);
		mTitleTv = (TextView) findViewById(R.id.details_head_title);
		rlHeader.setAlpha(0);
		mTitleTv.setAlpha(0);
		mHouseName = (TextView) findViewById(R.id.tv_details_house_name);
		mBackImg = (ImageView) findViewById(R.id.details_head_back);
		mBackImg.setOnClickListener(this);
		mCollectImg = (ImageView) findViewById(R.id.details_head_like);
		mCollectImg.setOnClickListener(this);
		mCallLandlordTv = (TextView) findViewById(R.id.tv_detail_call_landlord);
		mCallLandlordTv.setOnClickListener(this);
		mPriceOneNightTv = (TextView) findViewById(R.id.tv_details_price);
		mCommentScoreTv = (TextView) findViewById(R.id.tv_details_comment_score);
		mCommentNumTv = (TextView) findViewById(R.id.tv_details_comment_num);
		mMoreCommentsBtn = (Button) findViewById(R.id.btn_details_more_comments);
		mMoreCommentsBtn.setOnClickListener(this);
		mMoreFacilitiesBtn = (Button) findViewById(R.id.btn_details_more_facilities);
		mMoreFacilitiesBtn.setOnClickListener(this);
		mMoreDescBtn = (Button) findViewById(R.id.btn_details_more_desc);
		mMoreDescBtn.setOnClickListener(this);
		btnBookNow = (Button) findViewById(R.id.btn_book);
		btnBookNow.setOnClickListener(this);
		mMapImage = (ImageView) findViewById(R.id.img_details_map);
		mMapImage.setOnClickListener(this);
		mLandlordPhoto = (CircleImageView) findViewById(R.id.cimg_detail_landlord_photo);
		mLandlordPhoto.setOnClickListener(this);
		mLandlordName = (TextView) findViewById(R.id.tv_detail_landlord_name);
		mHouseDesc = (TextView) findViewById(R.id.tv_detail_room_desc);
		mAddressText = (TextView) findViewById(R.id.tv_details_address);
		// A long press copies the shown address, with '#' already stripped, to the system
		// clipboard as plain text.
		mAddressText.setOnLongClickListener(new OnLongClickListener() {

			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			public boolean onLongClick(View v) {
				// 得到剪贴板管理器
				ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				// 复制地址
				clip.setPrimaryClip(ClipData.newPlainText("address name",
						mAddressText.getText()));
				Toast.makeText(ApartmentDetailsActivity.this, "已成功复制到剪贴板",
						Toast.LENGTH_SHORT).show();
				// Returning true consumes the long press, so no ordinary click follows it.
				return true;
			}
		});
		mRentalType = (TextView) findViewById(R.id.tv_detail_room_type);
		mNumOfBeds = (TextView) findViewById(R.id.tv_detail_bed_num);
		mLlvCommentContent = (LimitedListView) findViewById(R.id.llv_details_comment_content);
		mLlvBookingRules = (LimitedListView) findViewById(R.id.tv_details_predestine_rules_content);
		mLlvCancelRules = (LimitedListView) findViewById(R.id.tv_details_cancel_rules_content);
		mLlvDiscountInfo = (LimitedListView) findViewById(R.id.llv_details_discount_tip);
		mLlvBasicFacilities = (LimitedListView) findViewById(R.id.apartment_detail_basic_facilities);
		mLlvBedDataList = (LimitedListView) findViewById(R.id.llv_bed_data_list);

		mOtherApartment = (HorizontalListView) findViewById(R.id.details_other_apartments);

		ivIdentify = (ImageView) findViewById(R.id.iv_identify);

		ivIsconfirm = (ImageView) findViewById(R.id.iv_isconfirm);

		ivQuestion = (ImageView) findViewById(R.id.iv_question);
		ivQuestion.setOnClickListener(this);

		viewPager = (ViewPager) findViewById(R.id.view_pager);

		mRoomNum = (TextView) findViewById(R.id.tv_detail_room_num);
		mMaxPeopleNum = (TextView) findViewById(R.id.tv_max_people_num);
		mMinStayDays = (TextView) findViewById(R.id.tv_min_stay_days);
		mMaxStayDays = (TextView) findViewById(R.id.tv_max_stay_days);
		mDetailsArea = (TextView) findViewById(R.id.tv_details_area);
		mHouseArea = (TextView) findViewById(R.id.tv_detail_house_area);
		mServiceTime = (TextView) findViewById(R.id.tv_service_time);
		mSpecialOffers = (LinearLayout) findViewById(R.id.ll_details_special_offers);
		llDetailFacilities1 = (LinearLayout) findViewById(R.id.ll_detail_facilities1);
		llDetailFacilities2 = (LinearLayout) findViewById(R.id.ll_detail_facilities2);
		tvFacilityNum = (TextView) findViewById(R.id.tv_facility_num);
		tvCancelRules = (TextView) findViewById(R.id.tv_cancel_rules);
		tvMinCheckInDays = (TextView) findViewById(R.id.tv_min_check_in_days);
		tvCheckInIntro = (TextView) findViewById(R.id.tv_check_in_intro);
	}

	/**
	 * Builds the details request with both dates formatted as yyyy-MM-dd. The user id is only
	 * attached when someone is logged in.
	 */
	private void requestApartmentDetails(final String houseId,
			Calendar checkInDate, Calendar checkOutDate) {
		GetApartmentDetailsRep req = new GetApartmentDetailsRep();
		req.houseId = Long.parseLong(houseId);
		req.checkInDate = DateTimeUtils.formatDateByPattern(checkInDate,
				"yyyy-MM-dd");
		req.checkOutDate = DateTimeUtils.formatDateByPattern(checkOutDate,
				"yyyy-MM-dd");
		if (Account.getInstance().isLogin()) {
			req.userId = Account.getInstance().getUserId();
		}
		requestHttp(req, ApartmentAPI.getApartmentDetails, StringResponse.class,true);
		
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		super.onTaskPost(request, t);
		String content = ((StringResponse) t).getContent();
		JSONObject result = JSONObject.parseObject(content);
		boolean isHandlerError = handleIsError(request, result);
		if (!isHandlerError) {
			switch ((ApartmentAPI) request.getRequestOption().getHusky()) {
			case getApartmentDetails: {
				// A null JSON result skips the update entirely. A null conversion is replaced by
				// an empty response object so that setDetailsData still runs.
				if (result != null) {
					mDetailsResponse = JSON
							.toJavaObject(result,
									ApartmentDetailsResponse.class);
					if (mDetailsResponse == null) {
						mDetailsResponse = new ApartmentDetailsResponse();
					}

					setDetailsData();
				}
				break;
			}
			// A successful add or delete flips isCollected and the icon and marks the favourite as
			// modified, so onClickBack reports it to the caller.
			case addCollectionInfo: {
				isModifyCollection = true;
				Toast.makeText(ApartmentDetailsActivity.this,
						R.string.add_collection_success, Toast.LENGTH_SHORT)
						.show();
				isCollected = true;
				mCollectImg.setImageResource(R.drawable.icon_collect_selected);
				break;
			}
			case deleteCollectionInfo: {
				isModifyCollection = true;
				Toast.makeText(ApartmentDetailsActivity.this,
						R.string.cancel_collection_success, Toast.LENGTH_SHORT)
						.show();
				isCollected = false;
				mCollectImg
						.setImageResource(R.drawable.icon_collect_unselected);
				break;
			}
			default:
				break;
			}

		} else {
			// On failure the icon is reset from the unchanged isCollected: both expressions choose
			// the selected icon exactly when isCollected is true.
			switch ((ApartmentAPI) request.getRequestOption().getHusky()) {
			case addCollectionInfo:
				mCollectImg.setImageResource(isCollected ? R.drawable.icon_collect_selected:R.drawable.icon_collect_unselected);
				Toast.makeText(ApartmentDetailsActivity.this, "添加收藏失败",
						Toast.LENGTH_SHORT).show();
				break;
			case deleteCollectionInfo:
				mCollectImg.setImageResource(!isCollected ? R.drawable.icon_collect_unselected:R.drawable.icon_collect_selected);
				Toast.makeText(ApartmentDetailsActivity.this, "取消收藏失败",
						Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Fills every page section from mDetailsResponse in a fixed order. It ends by parsing the
	 * booking rule strings with Integer.parseInt into the stay limits used by the date picker and
	 * booking.
	 */
	private void setDetailsData() {
		// 幻灯片
		mImageViewAdapter = new ImageBrowseAdapter(this,
				mDetailsResponse.getHouseImages(), true);
		viewPager.setAdapter(mImageViewAdapter);
		// The image count label is only set when at least one image exists; otherwise it keeps its
		// layout text.
		if ((mDetailsResponse.getHouseImages() != null)&&(mDetailsResponse.getHouseImages().size() > 0)) {
			((TextView) findViewById(R.id.tv_details_image_num))
					.setText("共"
							+ mDetailsResponse.getHouseImages().size() + "张");
		}
		mTitleTv.setText(mDetailsResponse.getHouseTitle());
		mHouseName.setText(mDetailsResponse.getHouseTitle());
		// '#' characters are removed from the address before display; the copy-to-clipboard action
		// copies this cleaned text.
		mAddressText.setText(mDetailsResponse.getLocationInfo().AddressDesc
				.replace("#", ""));
		isCollected = mDetailsResponse.isCollected();
		mCollectImg
				.setImageResource(isCollected ? R.drawable.icon_collect_selected
						: R.drawable.icon_collect_unselected);
		isIdentify = mDetailsResponse.isIdentify();
		ivIdentify.setVisibility(isIdentify ? View.VISIBLE : View.GONE);
		isConfirm = mDetailsResponse.isConfirm();
		ivIsconfirm.setVisibility(isConfirm ? View.VISIBLE : View.GONE);
		// The question icon appears when at least one of the two badges is visible, since the
		// dialog only explains visible badges.
		if (!isIdentify && !isConfirm) {
			ivQuestion.setVisibility(View.GONE);
		} else {
			ivQuestion.setVisibility(View.VISIBLE);
		}
		dailyPrice = mDetailsResponse.getDailyPriceDesc();
		setupDailyPrice(dailyPrice);
		// 区域位置
		setRegionalPosition();
		// 优惠信息:可能会不存在
		setSpecialOffers();
		// 房屋情况
		setRentalType();
		// 地图:坐标
		setupAddress();
		// 描述
		setDescriptor();
		// 房东信息
		setupLandlordInfo();
		// 评论与评论内容
		commentScore = mDetailsResponse.getComment().CommentsScore;
		commentCount = mDetailsResponse.getComment().CommentsCount;
		setupComment(commentScore, commentCount);
		// 预定与取消规则
		mMinStayDays.setText(mDetailsResponse.getBookingCancelRule().MinStayDays + "天");
		mMaxStayDays.setText(mDetailsResponse.getBookingCancelRule().MaxStayDays + "天");
		mServiceTime.setText(mDetailsResponse.getBookingCancelRule().ServiceStartTime + "-"
				+ mDetailsResponse.getBookingCancelRule().ServiceEndTime);

		isBookable = mDetailsResponse.isCanBooking();
		// The button is enabled only when isBookable holds.
		btnBookNow.setEnabled(isBookable);
		// 其他房屋
		mOtherApartmentDatas = mDetailsResponse.getOtherHouses();
		setupOtherHouse(mOtherApartmentDatas);
		// 设施
		setupBasicFacilities();
		// 更新设施列表
		setFacilities();
		// Advance booking days of 0 or less show "否"; a positive value such as 2 shows "需提前2天预订".
		int bookingDay = Integer.parseInt(mDetailsResponse
				.getBookingCancelRule().MinAdvanceBookingDays);

		if (bookingDay <= 0) {
			tvMinCheckInDays.setText("否");
		} else {
			tvMinCheckInDays.setText("需提前" + bookingDay + "天预订");
		}

		int maxStayDays = Integer.parseInt(mDetailsResponse
				.getBookingCancelRule().MaxStayDays);
		int minStayDays = Integer.parseInt(mDetailsResponse
				.getBookingCancelRule().MinStayDays);
		// These values replace the 365/1/0 defaults and are what gotoDatePicker and gotoBook
		// forward.
		longestStay = maxStayDays;
		shortestStay = minStayDays;
		checkInEarly = bookingDay;
		// When cancel rules exist the label becomes an orange "查看" link that opens the rules
		// popup; otherwise it reads "不可取消" and has no click action.
		if (mDetailsResponse.getBookingCancelRule().IsCancelRule) {
			tvCancelRules.setTextColor(Color.parseColor("#f2901c"));
			tvCancelRules.setText("查看");
			tvCancelRules.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
				PopupWindowUtils.popCancelRules(ApartmentDetailsActivity.this, mDetailsResponse.getBookingCancelRule().CancelRules);
				}
			});
		} else {
			tvCancelRules.setText("不可取消");
		}
	}

	/**
	 * Shows the facility count and up to six facility icons. Items 0 to 2 go into the first row
	 * and items 3 to 5 into the second row, which is only made visible once a fourth item exists.
	 * For example, 5 facilities put three in row one and two in row two.
	 */
	private void setFacilities() {
		tvFacilityNum.setText("共"
				+ mDetailsResponse.getHouseBaseInfo().Facilities.size() + "项设施");

		// setupBasicFacilities runs first and already shows this button for any non-empty list, so
		// this only repeats VISIBLE when there are more than six.
		if (mDetailsResponse.getHouseBaseInfo().Facilities.size() > 6) {
			mMoreFacilitiesBtn.setVisibility(View.VISIBLE);
		}

		List<OptionConfig> facilityList = PopupWindowUtils
				.initFacility(ApartmentDetailsActivity.this);

		LayoutInflater flater = getLayoutInflater();
		int count = 0;

		if (mDetailsResponse.getHouseBaseInfo().Facilities.size() > 6) {
			count = 6;
		} else {
			count = mDetailsResponse.getHouseBaseInfo().Facilities.size();
		}

		for (int i = 0; i < count; i++) {
			View viewItem = flater.inflate(R.layout.facilitys_item, null);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			viewItem.setLayoutParams(params);
			ImageView image = (ImageView) viewItem
					.findViewById(R.id.facilities_item_img);
			TextView text = (TextView) viewItem
					.findViewById(R.id.facilities_item_text);
			int facilitieId = Integer.parseInt(mDetailsResponse
					.getHouseBaseInfo().Facilities.get(i).FacilityId);
			Bitmap bitmap=GetFacilitiesIcon.getInstance(this).getImage(facilitieId);
			image.setImageBitmap(bitmap);

			// Names come from the option list built by PopupWindowUtils. If no entry matches the
			// id, the item keeps its layout's default text.
			OptionConfig item = PopupWindowUtils.findInFacilityList(facilitieId,
					facilityList);
			if (item != null) {
				text.setText(item.getOptionName());
			}
			if (i < 3) {
				llDetailFacilities1.addView(viewItem);
			} else {
				llDetailFacilities2.setVisibility(View.VISIBLE);
				llDetailFacilities2.addView(viewItem);
			}
		}
	}

	/**
	 * Shows the house description wrapped in quotes with a tab indent; nothing is set when the
	 * extended description is absent.
	 */
	private void setDescriptor() {
		if (mDetailsResponse.getExtendedDescription() != null) {
			 String s = mDetailsResponse.getExtendedDescription().HouseDesc;
			setCommentSummary(mHouseDesc, "\t\t\""
					+ s + "\"");
		}
	}

	/**
	 * Sets the text, then posts a task so that the line count and layout exist after the view has
	 * been laid out. The view height is clamped to at most four lines.
	 */
	private void setCommentSummary(final TextView tv, String summary) {
		tv.setText(summary);
		tv.post(new Runnable() {
			@Override
			public void run() {
				boolean isOverLine = false;
				if (tv.getLineCount() <= 4) {
					tv.setHeight(tv.getLineHeight() * tv.getLineCount());
				} else {
					// Over four lines, the text is cut at the end of the fourth line minus one
					// character and "..." is appended. For example, if line four ends at index
					// 120, characters 0 to 118 are kept.
					tv.setHeight(tv.getLineHeight() * 4);
					isOverLine = true;
					int lineEndIndex = tv.getLayout().getLineEnd(3);
					String text = tv.getText().subSequence(0, lineEndIndex- 1)+ "...";
					tv.setText(text);
				}
				// The More button shows whenever guest-demand or surroundings text exists;
				// otherwise it shows only when the description was truncated.
				if ((TextUtils.isEmpty(mDetailsResponse.getExtendedDescription().GuestDemandDesc))
						&& (TextUtils.isEmpty(mDetailsResponse.getExtendedDescription().HouseArountDesc))) {
					if ((mDetailsResponse.getExtendedDescription().HouseDesc == null) || (!isOverLine)) {
						mMoreDescBtn.setVisibility(View.GONE);
					} else {
						mMoreDescBtn.setVisibility(View.VISIBLE);
					}
				} else {
					mMoreDescBtn.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Fills the room section. RentalTypeCode 0, 1 or 2 chooses the type label and whether the
	 * second line shows the layout, the bathroom or the bed type. Any other code leaves both texts
	 * unchanged.
	 */
	private void setRentalType() {
		mHouseArea.setText("房屋面积:"
				+ mDetailsResponse.getHouseBaseInfo().AreaDesc + "平米");
		switch (Integer.parseInt(mDetailsResponse.getHouseBaseInfo().RentalTypeCode)) {
		// 0:整租,1:合租,2:床位
		case 0:
			mRentalType.setText(R.string.details_house_type_full);
			mRoomNum.setText("房屋户型:"
					+ mDetailsResponse.getHouseBaseInfo().RoomAndLobbyDesc);
			break;
		case 1:
			mRentalType.setText(R.string.details_house_type_room);
			mRoomNum.setText("卫生间:"
					+ mDetailsResponse.getHouseBaseInfo().BathroomTypeDesc);
			break;
		case 2:
			mRentalType.setText(R.string.details_house_type_bed);
			mRoomNum.setText("床位类型:"
					+ mDetailsResponse.getHouseBaseInfo().BedTypeDesc);
			break;
		default:
			break;

		}
		mMaxPeopleNum.setText("最多入住"
				+ mDetailsResponse.getHouseBaseInfo().MaxOccupancy + "人");
		mNumOfBeds.setText("共"
				+ mDetailsResponse.getHouseBaseInfo().NumberOfBedDesc
				+ "个床位");

		tvCheckInIntro.setText(mDetailsResponse.getHouseBaseInfo().CheckInIntro);
		List<String> bedDatas = mDetailsResponse.getHouseBaseInfo().BedDataArray;

		// Each bed description string becomes one row of the bed list.
		PowerAdapter<String> bedAdapter = new PowerAdapter<String>(this,
				R.layout.item_details_bed, bedDatas) {

			@Override
			protected void convert(BaseViewHolder holder, String bedItem) {
				holder.setText(R.id.tv_bed_item_name, bedItem);
			}
		};
		mLlvBedDataList.setAdapter(bedAdapter);
	}

	/**
	 * The offers block is hidden when the discount list is null or empty, so setupDiscountInfos
	 * only runs with at least one entry.
	 */
	private void setSpecialOffers() {
		if ((mDetailsResponse.getDiscountInfos() != null)
				&& (mDetailsResponse.getDiscountInfos().size() > 0)) {
			mSpecialOffers.setVisibility(View.VISIBLE);
			setupDiscountInfos(mDetailsResponse.getDiscountInfos());
		} else {
			mSpecialOffers.setVisibility(View.GONE);
		}

	}

	/**
	 * 区域位置
	 */
	private void setRegionalPosition() {
		String mBusinessArea = mDetailsResponse.getLocationInfo().BusinessAreaDesc;

		String mDistrictDesc = mDetailsResponse.getLocationInfo().DistrictDesc;

		String mCityDesc = mDetailsResponse.getLocationInfo().CityDesc;

		if (StringUtils.isNotEmpty(mBusinessArea)
				&& StringUtils.isNotEmpty(mDistrictDesc)) {
			mDetailsArea.setText(mBusinessArea + "/" + mDistrictDesc);
		}

		if (StringUtils.isNotEmpty(mBusinessArea)
				&& StringUtils.isEmpty(mDistrictDesc)) {
			mDetailsArea.setText(mBusinessArea + "/" + mCityDesc);
		}

		if (StringUtils.isEmpty(mBusinessArea)
				&& StringUtils.isNotEmpty(mDistrictDesc)) {
			mDetailsArea.setText(mDistrictDesc + "/" + mCityDesc);
		}

		if (StringUtils.isEmpty(mBusinessArea)
				&& StringUtils.isEmpty(mDistrictDesc)) {
			mDetailsArea.setText(mCityDesc);
		}

	}

	/**
	 * Builds a static map image URL from the stored pixel size, with the width capped at 1024
	 * (3240 becomes 1024). The center is given as longitude then latitude at a fixed zoom of 15,
	 * and the image is loaded with the house image options.
	 */
	private void setupAddress() {

		double Latitude = mDetailsResponse.getLocationInfo().BaiduLat;

		double Longitude = mDetailsResponse.getLocationInfo().BaiduLng;
		// 百度静态地图
		mapImgUrl = "http://api.map.baidu.com/staticimage?width="
				+ ((mapImgWidth <= 1024 ? mapImgWidth : 1024) + "&height="
						+ mapImgHeight + "&center=" + Longitude + ","
							+ Latitude + "&zoom=15&dpiType=ph");

		imageLoader.displayImage(mapImgUrl, mMapImage, options);

	}

	/**
	 * Each discount row reads as nights and rate; DayNum 7 with Discount 9 shows "连住7晚及以上" and
	 * "9折".
	 */
	private void setupDiscountInfos(final List<DiscountInfo> discountInfos) {

		PowerAdapter<DiscountInfo> discountAdapter = new PowerAdapter<DiscountInfo>(
				this, R.layout.item_details_discount, discountInfos) {

			@Override
			protected void convert(BaseViewHolder holder, DiscountInfo item) {
				holder.setText(R.id.tv_rules_text, "连住" + item.DayNum + "晚及以上");
				holder.setText(R.id.tv_discount, item.Discount + "折");
			}
		};
		mLlvDiscountInfo.setAdapter(discountAdapter);
	}

	/**
	 * Shows facility icons only, limited to the first eight. subList gives a view of the reply's
	 * list, not a copy.
	 */
	private void setupBasicFacilities() {
		List<DetailsFacility> facilities = mDetailsResponse.getHouseBaseInfo().Facilities;
		if (facilities != null && facilities.size() > 8) {
			facilities = facilities.subList(0, 8);
		}

		PowerAdapter<DetailsFacility> mFacilitiesAdapter = new PowerAdapter<DetailsFacility>(
				this, R.layout.item_facilities, facilities) {

			@Override
			protected void convert(BaseViewHolder holder, DetailsFacility item) {
				Bitmap icon =GetFacilitiesIcon.getInstance(ApartmentDetailsActivity.this).getImage((Integer.parseInt(item.FacilityId)));
				holder.setImageBitmap(R.id.iv_facility,
						icon);
			}
		};
		mLlvBasicFacilities.setAdapter(mFacilitiesAdapter);
		// Decides the More Facilities button visibility before setFacilities runs: visible for any
		// non-empty list, hidden for an empty one.
		if (facilities.size() > 0) {
			mMoreFacilitiesBtn.setVisibility(View.VISIBLE);
		} else {
			mMoreFacilitiesBtn.setVisibility(View.GONE);
		}

	}

	/**
	 * Hides the whole other-houses block when the list is null or empty. Otherwise each card shows
	 * the picture, a price parsed with Double.valueOf, and a type text chosen from RentalType.
	 */
	private void setupOtherHouse(final List<OtherHouse> mOtherApartmentDatas) {
		if (null != mOtherApartmentDatas && mOtherApartmentDatas.size() > 0) {
			findViewById(R.id.rl_details_other_apartments).setVisibility(
					View.VISIBLE);
			mOtherApartmentAdapter = new PowerAdapter<OtherHouse>(this,
					R.layout.item_other_apartment, mOtherApartmentDatas) {

				@Override
				protected void convert(BaseViewHolder holder, OtherHouse item) {
					holder.setImageUrl(R.id.iv_other_house_pic, item.ImageUrl);
					holder.setText(R.id.tv_room_price,
							getOtherHousePrice(Double.valueOf(item.DailyPriceDesc)));
					switch (Integer.parseInt(item.RentalType)) {
					case 0:
						// Whole-house listings (0) show the room and lobby description, or an
						// empty string; 1 and 2 use fixed string resources.
						holder.setText(
								R.id.tv_room_type,
								TextUtils.isEmpty(item.RoomAndLobbyDesc) ? ""
										: item.RoomAndLobbyDesc);
						break;
					case 1:
						holder.setText(R.id.tv_room_type, R.string.house_type_room);
						break;
					case 2:
						holder.setText(R.id.tv_room_type, R.string.house_type_bed);
						break;
					}
				}
			};
			mOtherApartment.setAdapter(mOtherApartmentAdapter);
			// Taps on a card are handled by onItemClick, which reuses mOtherApartmentAdapter to
			// find the house.
			mOtherApartment.setOnItemClickListener(this);
		} else {
			findViewById(R.id.rl_details_other_apartments).setVisibility(
					View.GONE);
		}

	}

	private void setupLandlordInfo() {
		mLandlordName.setText(mDetailsResponse.getLandlord().LandlordName);
		// The landlord photo uses the header image options rather than the house options.
		imageLoader.displayImage(mDetailsResponse.getLandlord().LandlordPicUrl, mLandlordPhoto, ImageLoaderUtils.getHeaderImageOptions());
	}

	/**
	 * Formats "￥" + price + "/晚" and enlarges and colours only the number. For "￥199/晚" (length
	 * 6), the spans cover indices 1 to 4, which is "199".
	 */
	private void setupDailyPrice(String price) {
		SpannableString priceSpan = new SpannableString("￥"
				+ StringUtils.formatPrice(price) + "/晚");
		int priceTextSize = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 24, getResources()
						.getDisplayMetrics());
		priceSpan.setSpan(new AbsoluteSizeSpan(priceTextSize, false), 1,
				priceSpan.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		priceSpan
				.setSpan(
						new ForegroundColorSpan(getResources().getColor(
								R.color.theme_yellow)), 1,
						priceSpan.length() - 2,
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		mPriceOneNightTv.setText(priceSpan);
	}

	/**
	 * Same price layout as the daily price, but at 18 sp and without the colour span.
	 */
	private SpannableString getOtherHousePrice(double price) {
		SpannableString priceSpan = new SpannableString("￥"
				+ StringUtils.formatPrice(Double.valueOf(price)) + "/晚");
		int priceTextSize = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 18, getResources()
						.getDisplayMetrics());
		priceSpan.setSpan(new AbsoluteSizeSpan(priceTextSize, false), 1,
				priceSpan.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		return priceSpan;
	}

	/**
	 * An empty count counts as 0. A count of 0 or 1 hides the comment block, its separator and the
	 * More button. Exactly 2 shows the block without More, and more than 2 also shows More.
	 */
	private void setupComment(String score, String num) {
		int totalNum = 0;
		if (!TextUtils.isEmpty(num)) {
			totalNum = Integer.parseInt(num);
		}
		if (totalNum <= 1) {
			findViewById(R.id.rl_details_comment).setVisibility(View.GONE);
			mMoreCommentsBtn.setVisibility(View.GONE);
			findViewById(R.id.v_comment_separator).setVisibility(View.GONE);
		} else {
			findViewById(R.id.rl_details_comment).setVisibility(View.VISIBLE);
			if (totalNum > 2) {
				mMoreCommentsBtn.setVisibility(View.VISIBLE);
			}
			findViewById(R.id.v_comment_separator).setVisibility(View.VISIBLE);
			// A missing score shows "0". For "4.8 分" (length 5), the spans cover indices 0 to 4,
			// which leaves "分" at the default style.
			String s = TextUtils.isEmpty(score) ? "0" : score;
			int size = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_SP, COMMENT_TITLE_TEXT_SIZE,
					getResources().getDisplayMetrics());
			SpannableString scoreSpan = new SpannableString(s + POINT);
			scoreSpan.setSpan(new AbsoluteSizeSpan(size, false), 0,
					scoreSpan.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			scoreSpan.setSpan(new ForegroundColorSpan(getResources().getColor(
					R.color.theme_red)), 0, scoreSpan.length() - 1,
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			SpannableString numSpan = new SpannableString(totalNum + NUM);
			numSpan.setSpan(new AbsoluteSizeSpan(size, false), 0,
					numSpan.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			numSpan.setSpan(new ForegroundColorSpan(getResources().getColor(
					R.color.theme_red)), 0, numSpan.length() - 1,
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			mCommentScoreTv.setText(scoreSpan);
			mCommentNumTv.setText(numSpan);

			commentltems = mDetailsResponse.getComment().CommentItems;
			setupCommentConetent(commentltems);
		}

	}

	/**
	 * Comment dates arrive as yyyy-MM-dd HH:mm:ss and are shown as yyyy-MM-dd. The separator under
	 * the first row only appears when there is more than one comment.
	 */
	private void setupCommentConetent(final List<CommentItem> comments) {
		PowerAdapter<CommentItem> adapter = new PowerAdapter<CommentItem>(this,
				R.layout.item_details_comment, comments) {

			@Override
			protected void convert(BaseViewHolder holder, CommentItem item) {
				holder.setText(R.id.tv_comment_content, "\"" + item.CommentContent
						+ "\"");
				holder.setImageUrl(R.id.civ_commenter_photo, item.UserImageUrl);
				Calendar cal = DateTimeUtils.getCalendarFromString(
						item.CommentDate, "yyyy-MM-dd HH:mm:ss");
				String dateStr = DateTimeUtils.formatDateByPattern(cal,
						"yyyy-MM-dd");
				holder.setText(R.id.tv_comment_date, dateStr);

				if (holder.getPosition() == 0 && comments.size() > 1) {
					holder.setVisible(R.id.v_comment_separator, true);
				}
			}
		};
		mLlvCommentContent.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_details_map:
			EventReportTools.sendPageSpotEvent(PAGE_NAME, "map");
			gotoMapActivity();
			break;
		case R.id.btn_details_more_desc:
			if (mDetailsResponse.getExtendedDescription() != null) {
				PopupWindowUtils.popHouseOtherDesc(this,
						mDetailsResponse.getExtendedDescription());
			}
			break;
		case R.id.iv_question:
			showDialog();
			break;
		case R.id.cimg_detail_landlord_photo:
			gotoHomePage();
			break;
		case R.id.tv_detail_call_landlord:
			EventReportTools.sendPageSpotEvent(PAGE_NAME, "contactLandlord");
			// Chat opens only for a logged-in user and a known landlord, with LandlordId parsed as
			// a long friend id.
			if (Account.getInstance().isLogin() && mDetailsResponse.getLandlord() != null) {
				Intent intent = new Intent(ApartmentDetailsActivity.this,
						ChatActivity.class);
				intent.putExtra("friendId", Long.parseLong(mDetailsResponse.getLandlord().LandlordId));
				intent.putExtra("friendName", mDetailsResponse.getLandlord().LandlordName);
				startActivity(intent);
			} else {
				checkLoginState();
			}
			break;
		case R.id.btn_details_more_comments:
			EventReportTools.sendPageSpotEvent(PAGE_NAME, "moreEvaluation");
			gotoMoreComment();
			break;
		case R.id.btn_details_more_facilities:
			EventReportTools.sendPageSpotEvent(PAGE_NAME, "moreFacilities");
			if (mDetailsResponse.getHouseBaseInfo() != null) {
				PopupWindowUtils.popupFacilities(this, 
						mDetailsResponse.getHouseBaseInfo().Facilities);
			}
			break;
		case R.id.details_head_back:
			onClickBack();
			break;
		case R.id.details_head_like:
			// 收藏
			if (Account.getInstance().isLogin()) {
				CollectionReq req = new CollectionReq();
				req.HouseId = houseId;
				req.UserId = Account.getInstance().getUserId();
				if (isCollected) {
					requestHttp(req, ApartmentAPI.deleteCollectionInfo,
							StringResponse.class);
				} else {
					requestHttp(req, ApartmentAPI.addCollectionInfo,
							StringResponse.class);
				}
			} else {
				checkLoginState();
			}
			break;
		case R.id.btn_book:
			EventReportTools.sendPageSpotEvent(PAGE_NAME, "immediateBooking");
			// 预定按钮
			if (Account.getInstance().isLogin()) {
				gotoBook();
			} else {
				checkLoginState();
			}
			break;
		}
	}

	/**
	 * Builds a dialog explaining the badges, hiding the title and text of each badge that is not
	 * shown. Fixed character ranges of each visible title are coloured orange, and the "know"
	 * button dismisses the dialog.
	 */
	private void showDialog() {
		final CustomDialogBuilder builder = new CustomDialogBuilder(this,
				CustomDialogBuilder.DIALOG_IDS, 1);
		View view = getLayoutInflater().inflate(
				R.layout.layout_house_detail_dialog, null);
		builder.setContentView(view);
		TextView tvTitleIdentify = (TextView) view
				.findViewById(R.id.tv_title_identify);
		TextView tvTitleIsconfirm = (TextView) view
				.findViewById(R.id.tv_title_isconfirm);
		TextView tvContentIdentify = (TextView) view
				.findViewById(R.id.tv_content_identify);
		TextView tvContentIsconfirm = (TextView) view
				.findViewById(R.id.tv_content_isconfirm);
		ForegroundColorSpan orangeSpan = new ForegroundColorSpan(getResources()
				.getColor(R.color.orange));

		if (!isIdentify) {
			tvTitleIdentify.setVisibility(View.GONE);
			tvContentIdentify.setVisibility(View.GONE);
		} else {
			SpannableString spannableString = new SpannableString(
					tvTitleIdentify.getText().toString());
			spannableString.setSpan(orangeSpan, 3,
					7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvTitleIdentify.setText(spannableString);
		}
		if (!isConfirm) {
			tvTitleIsconfirm.setVisibility(View.GONE);
			tvContentIsconfirm.setVisibility(View.GONE);
		} else {
			SpannableString spannableString = new SpannableString(
					tvTitleIsconfirm.getText().toString());
			spannableString.setSpan(orangeSpan, 3, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvTitleIsconfirm.setText(spannableString);
		}
		Button btnKnow = (Button) view.findViewById(R.id.btn_know);
		btnKnow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				builder.dismiss();
			}
		});
		builder.setCancelable(true);
		builder.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key first runs onClickBack, for the event and the result, and then still passes
		// the key to the base handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onClickBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Sets RESULT_OK with the final favourite state only when at least one favourite request
	 * succeeded during this visit, then leaves through the base back().
	 */
	private void onClickBack() {
		EventReportTools.sendPageSpotEvent(PAGE_NAME, "back");
		if (isModifyCollection) {
			Intent intent = new Intent();
			intent.putExtra(KEY_IS_MODIFY_COLLECTION, isCollected);
			setResult(RESULT_OK, intent);
		}

		back();
	}

	/**
	 * 回到房东主页
	 */
	private void gotoHomePage() {
		if (Account.getInstance().isLogin()
				&& mDetailsResponse.getLandlord().LandlordId
						.equals(Account.getInstance().getUserId())) {
			startActivity(new Intent(ApartmentDetailsActivity.this,
					DowloadAppActivity.class));

		} else {
			Intent intent = new Intent(ApartmentDetailsActivity.this,
					HomePageOthersActivity.class);
			intent.putExtra("landlordId",
					mDetailsResponse.getLandlord().LandlordId);
			intent.putExtra("landlordName",
					mDetailsResponse.getLandlord().LandlordName);
			startActivity(intent);
		}

	}

	/**
	 * 跳转到百度地图界面
	 */
	private void gotoMapActivity() {
		// Passes the coordinates and the raw address, including any '#', and does nothing before
		// the details have loaded.
		if (mDetailsResponse!=null) {
			Intent intent = new Intent(this, ApartmentMapActivity.class);
			intent.putExtra("BaiduLatitude",mDetailsResponse.getLocationInfo().BaiduLat);
			intent.putExtra("BaiduLongitude",mDetailsResponse.getLocationInfo().BaiduLng);
			intent.putExtra("Address", mDetailsResponse.getLocationInfo().AddressDesc);
			startActivity(intent);
		}

	}

	private void gotoMoreComment() {
		Intent intent = new Intent(this, ApartmentCommentActivity.class);
		// The comment list screen receives only the house id.
		intent.putExtra("houseId", houseId);
		startActivity(intent);

	}

	/**
	 * Packs the stay limits and current dates into the picker parameter, with a 180-day window
	 * starting now. The result comes back under REQUEST_CODE_DATE_PICKER.
	 */
	private void gotoDatePicker() {
		Intent intent = new Intent(this, DatePickerActivity.class);
		ApartmentDatepickerParam value = new ApartmentDatepickerParam();
		value.longestStay = longestStay;
		value.shortestStay = shortestStay;
		value.checkInEarly = checkInEarly;

		value.checkInDate = checkInDate;
		value.checkOutDate = checkOutDate;
		value.startDate = DateTimeUtils.getCurrentDateTime();
		value.dateRange = 180;
		value.currentCityType = 0;
		intent.putExtra("ApartmentDatepickerParam",
				value);
		intent.putExtra("houseId", houseId);
		startActivityForResult(intent, REQUEST_CODE_DATE_PICKER);
	}

	/**
	 * Builds the booking parameter from the current dates and the loaded reply. Cancel rules are
	 * joined with newlines, so ["A","B"] gives "A\nB". isCanCancel is true whenever the rule list
	 * is non-null, even if it is empty.
	 */
	private void gotoBook() {
		BookRequestParam param = new BookRequestParam();
		Intent intent = new Intent(this, AskForBookingActivity.class);
		param.checkInDate = checkInDate;
		param.checkOutDate = checkOutDate;
		param.houseId = houseId;
		List<String> list = mDetailsResponse.getBookingCancelRule().CancelRules;
		param.isCanCancel = mDetailsResponse.getBookingCancelRule().CancelRules != null;
		for (int i = 0; list != null && i < list.size(); i++) {
			if (i == 0) {
				param.cancelRules = mDetailsResponse.getBookingCancelRule().CancelRules
						.get(i);
			} else {
				param.cancelRules += ("\n" + mDetailsResponse.getBookingCancelRule().CancelRules
						.get(i));
			}
		}

		param.totalRoomPrice = mDetailsResponse.getTotelHousePrice();
		param.totalServicePrice = mDetailsResponse.getTotelServicePrice();
		// The total is the reply's room total plus its service total; 500 and 50 give 550.
		// totalDays is the interval computed in initContentView.
		param.sumPrice = mDetailsResponse.getTotelHousePrice()
				+ mDetailsResponse.getTotelServicePrice();
		param.totalDays = totalDays;
		param.apartmentName = mDetailsResponse.getHouseTitle();
		int parseInt = Integer.parseInt(mDetailsResponse.getHouseBaseInfo().MaxOccupancy);

		param.maxPeopleNum = mDetailsResponse == null ? -1 : parseInt;
		param.isConfirm = isConfirm;
		param.longestStay = longestStay;
		param.shortestStay = shortestStay;
		param.checkInEarly = checkInEarly;
		intent.putExtra("BookRequestParam", param);
		startActivity(intent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		EventReportTools.sendPageSpotEvent(PAGE_NAME, "otherHouse");
		Intent intent = new Intent(this, ApartmentDetailsActivity.class);
		HouseInfoRequestParam param = new HouseInfoRequestParam();
		param.houseId = Long.parseLong((mOtherApartmentAdapter
				.getItem(position).HouseId));
		param.CheckInDate = checkInDate;
		param.CheckOutDate = checkOutDate;
		intent.putExtra("ApartmentInfoRequestParam",
				param);
		startActivity(intent);

	}

	/**
	 * 每次滚动的时候自动改变透明
	 */
	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll,
			boolean dragging) {
		// Any positive scroll sets the header and title alpha to scrollY divided by the image
		// pager height; a 600 px pager scrolled 150 px gives 0.25. A non-positive scroll makes
		// both transparent.
		float defaultHeight = viewPager.getHeight();
		if (scrollY > 0 && scrollY < defaultHeight / 2) {
			rlHeader.setAlpha((float) scrollY / defaultHeight);
			mTitleTv.setAlpha((float) scrollY / defaultHeight);
		} else if ((defaultHeight / 2) <= scrollY) {
			rlHeader.setAlpha((float) scrollY / defaultHeight);
			mTitleTv.setAlpha((float) scrollY / defaultHeight);
		} else if (scrollY <= 0) {
			rlHeader.setAlpha(0);
			mTitleTv.setAlpha(0);
		} else {
			rlHeader.setAlpha(1);
			mTitleTv.setAlpha(1);
		}

	}

	@Override
	public void onDownMotionEvent() {
	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
		if (scrollState == ScrollState.UP) {
			ViewPropertyAnimator.animate(btnBookNow).setDuration(500)
					.alpha(0.0f).start();
			ViewPropertyAnimator.animate(btnBookNow).setDuration(500)
					.translationY(btnBookNow.getHeight()).start();
		} else if (scrollState == ScrollState.DOWN) {
			ViewPropertyAnimator.animate(btnBookNow).setDuration(500)
					.alpha(1.0f).start();
			ViewPropertyAnimator.animate(btnBookNow).setDuration(500)
					.translationY(0).start();
		}
	}

}
