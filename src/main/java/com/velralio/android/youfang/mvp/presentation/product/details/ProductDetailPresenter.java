/*
 * Drives a house detail screen. It builds a details request from the launching Intent, loads the
 * details, saves a browsing record, and pushes the result into the view in pieces. A successful
 * load starts follow-up work: a price calendar request, a same-city check against the device
 * location, and a traffic request. Each of these rewrites the shared mDetailDatas list and renders
 * it again. The fields req, response, the two check dates and mDetailDatas are shared state.
 * initParam must run before any request is sent, and most other methods read response, so they
 * expect a completed load.
 */
package com.velralio.android.youfang.mvp.presentation.product.details;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.greendao.BrowsedProduct;
import com.velralio.android.specialhouse.share.ShareBuilder;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.LocationManager;
import com.velralio.android.specialhouse.utils.ProductManager;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.exception.ServerException;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.FeedBackParam;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.HouseTrafficResponse;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.LocationInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.ProductDetailsResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.RatePlanItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.bookcancelrule.BookingCancelRule;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.calendar.CalendarInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.HouseBaseInfo;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.CollectionInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.product.GetCalendarInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.product.ProductDetailsInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.product.SaveFeedBackInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.chat.entity.ChatMsgHouse;
import com.velralio.android.youfang.mvp.presentation.entity.CollectionParam;
import com.velralio.android.youfang.mvp.presentation.entity.DeleteCollectionParam;
import com.velralio.android.youfang.mvp.presentation.entity.GetCalendar;
import com.velralio.android.youfang.mvp.presentation.entity.GetProductDetailsReq;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.DetailBaseData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.HouseTrafficReq;
import com.velralio.utils.BDLocationManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * Callbacks check isAttached before touching the view, because responses can arrive after the view
 * has detached.
 */
public class ProductDetailPresenter extends BasePresenter<ProductDetailView> {

	private static final String CHECK_DATE_FORMAT_PATTERN = "yyyy-MM-dd";

	/**
	 * req is the live details request, and the dates the user picks are written into it.
	 * reqForOrder is only assigned by the initBookReq overloads and is read back by
	 * getDetailsReqForOrder.
	 */
	private GetProductDetailsReq req, reqForOrder;

	/**
	 * Created once and reused by getPriceCalendarList. Its house and plan ids are refreshed on
	 * each call.
	 */
	private GetCalendar mGetCalendarReq;

	private ProductDetailsInteractor detailsInteractor;

	private GetCalendarInteractor calendarInteractor;

	/**
	 * Stays null until the first successful details load, so readers such as share, getChatMsg and
	 * submitFeedBack depend on that load.
	 */
	private ProductDetailsResp response;

	private ProductManager mProductManager;

	private long houseId;

	private Activity mContext;

	/**
	 * Set in initParam and cleared by showBottomToast, so the booking toast appears only after the
	 * first load and not on reloads.
	 */
	private boolean isFirstShow;

	private Calendar mCheckInDate;

	private Calendar mCheckOutDate;

	private SaveFeedBackInteractor saveFeedBackInteractor;

	private CollectionInteractor collectionInteractor;

	private HouseTrafficResponse mHouseTrafficInfo;

	public boolean isSameCity() {
		return sameCity;
	}

	/**
	 * Stays false unless initSameCity gets a successful device location. If a later lookup fails,
	 * the previous value is kept.
	 */
	private boolean sameCity;

	/**
	 * User coordinates are kept as strings because they are copied straight into the traffic
	 * request.
	 */
	private String userLatitude;

	private String userLngtitude;

	public ProductDetailPresenter(ProductDetailsInteractor detailsInteractor,
			GetCalendarInteractor calendarInteractor,
			SaveFeedBackInteractor saveFeedBack,
			CollectionInteractor collection, Activity activity) {
		this.detailsInteractor = detailsInteractor;
		this.calendarInteractor = calendarInteractor;
		this.saveFeedBackInteractor = saveFeedBack;
		this.collectionInteractor = collection;
		mProductManager = new ProductManager(activity.getApplicationContext());
		this.mContext = activity;
	}

	/**
	 * Has two sources. A serialized HouseInfoRequestParam extra supplies the ids, filters and
	 * dates. Without it, only a HouseId long extra is read (0 when absent), and the dates come
	 * from CustomerUtils.getLastDateFromSP. Call this before getDetailsData, since req is created
	 * here.
	 */
	public void initParam() {
		req = new GetProductDetailsReq();
		HouseInfoRequestParam param = (HouseInfoRequestParam) mContext
				.getIntent().getSerializableExtra(
						"ApartmentInfoRequestParam");
		if (YouFangUtils.isNotNull(param)) {
			req.houseId = param.houseId + "";
			houseId = param.houseId;
			req.searchTraceId = param.searchTraceId;
			req.checkInDate = DateTimeUtils.formatDateByPattern(
					param.CheckInDate, CHECK_DATE_FORMAT_PATTERN);
			req.checkOutDate = DateTimeUtils.formatDateByPattern(
					param.CheckOutDate, CHECK_DATE_FORMAT_PATTERN);
			req.ChannelId = param.ChannelId;
			req.RatePlanId = param.RatePlanId;
			req.HotelId = param.HotelId;
			req.RoomTypeId = param.RoomTypeId;
			req.CommonFilters = param.CommonFilters;
			req.PriceRange = param.PriceRange;

			mCheckInDate = param.CheckInDate;
			mCheckOutDate = param.CheckOutDate;
		} else {
			// The Calendar fields and the formatted strings in req are kept in step, so the date
			// picker and the request see the same stay.
			houseId = mContext.getIntent().getLongExtra("HouseId", 0);
			req.houseId = houseId + "";

			Calendar[] dates = CustomerUtils.getLastDateFromSP(mContext);
			mCheckInDate = dates[0];
			mCheckOutDate = dates[1];

			req.checkInDate = DateTimeUtils.formatDateByPattern(mCheckInDate,
					CHECK_DATE_FORMAT_PATTERN);
			req.checkOutDate = DateTimeUtils.formatDateByPattern(mCheckOutDate,
					CHECK_DATE_FORMAT_PATTERN);
			if (mContext.getIntent().hasExtra("MHotelId")) {
				String hotelId = mContext.getIntent().getStringExtra("MHotelId");
				// A present but empty MHotelId extra is ignored, which leaves req.MhotelId unset.
				if (!TextUtils.isEmpty(hotelId)) {
					req.MhotelId = hotelId;
				}
			}
		}

		// userId is only sent for a logged-in account. Anonymous requests omit it.
		if (Account.getInstance().isLogin()) {
			req.userId = Account.getInstance().getUserId();
		}
		isFirstShow = true;
	}

	public void getDetailsData() {
		getView().showLoading();
		detailsInteractor.getDetailsData(req, callback);
	}

	public ProductDetailsResp getProductDetailsResp() {
		return response;
	}

	public long getHouseId() {
		return houseId;
	}

	private List<DetailBaseData> mDetailDatas;

	/**
	 * Runs when details arrive. It saves a browsing record, renders the header, tags, detail list
	 * and bottom bar, and then starts the follow-up requests.
	 */
	private final ProductDetailsInteractor.Callback callback = new ProductDetailsInteractor.Callback() {
		@Override
		public void onDetailsDataLoaded(ProductDetailsResp data) {
			if (isAttached()) {
				getView().hideLoading();
				// 数据入库
				mProductManager.insertOrReplace(converterToBrowsedModel(data));

				// Copies the request dates onto the response, so later readers of
				// getProductDetailsResp see the stay the data was priced for.
				data.checkInDate = req.checkInDate;
				data.checkOutDate = req.checkOutDate;
				response = data;
				getView().renderHeaderImage(data.HouseImageSummaryList);
				// When IsAggregate is non-zero, the header gets an empty price and the bottom view
				// is told it is not a single listing.
				getView().renderHeaderView(data.HouseTitle,
						response.IsAggregate == 0 ? data.DailyPriceDesc : "");
				getView().setCollectStatus(data.IsCollected);
				getView().renderSalesTag(data.SalesTagInfos);
				mDetailDatas = Converter.convertDetailData(data);
				getView().renderDetailView(mDetailDatas);
				getView().renderBottomView(response.IsAggregate == 0,
						data.Landlord.ConnectType, data.DailyPriceDesc);

				if (isFirstShow) {
					showBottomToast(response.HouseBookingNumber);
				}

				// The price calendar is only fetched for a non-aggregate house whose BookingStatus
				// is above 1. getPriceCalendarList then marks dates without stock in the detail
				// list.
				if (response.IsAggregate == 0 && response.BookingStatus > 1) {
					getPriceCalendarList();
				}

				// initSameCity must run before getHouseTraffic, because the traffic request reads
				// sameCity and the user coordinates that it sets.
				initSameCity(response.LocationInfo);

				getHouseTraffic(response.LocationInfo);
			}
		}


		@Override
		public void onError(ErrorBundle error) {
			if (isAttached()) {
				getView().hideLoading();
				Exception e = error.getException();
				if(e instanceof ServerException){
					int code = ((ServerException) e).getErrorCode();
					// A ServerException with code 996 shows the exit dialog and returns, skipping
					// the generic handleError path. Any other failure goes through handleError.
					if(code==996){
						getView().renderExitDetailsDialog();
						return;
					}
				}
				handleError(error);
			}
		}

	};

	/**
	 * Sends the house coordinates, and adds the user's coordinates only when sameCity is true. The
	 * reply is merged into the location section of mDetailDatas. A null locationInfo sends
	 * nothing.
	 */
	private void getHouseTraffic(LocationInfo locationInfo) {
		if (locationInfo != null) {
			final HouseTrafficReq param = new HouseTrafficReq();
			param.HouseId = houseId+"";
			param.HouseLatitude = locationInfo.BaiduLat+"";
			param.HouseLontitude = locationInfo.BaiduLng+"";
			param.IsSameCity = false;
			if (sameCity) {
				param.UserLatitude = userLatitude;
				param.UserLontitude = userLngtitude;
				param.IsSameCity = true;
			}

			detailsInteractor.getTrafficIntro(param,
					new ProductDetailsInteractor.GetTrafficIntroCallBack() {
						@Override
						public void onGetTrafficIntro(HouseTrafficResponse data) {
							if (isAttached()) {
								mHouseTrafficInfo = data;
								// The same-city flag used for the request is stored on the reply,
								// so later readers know which kind of route data it holds.
								mHouseTrafficInfo.isSameCity = param.IsSameCity;
								mDetailDatas = Converter
										.updateLocationData(data,
												mDetailDatas);
								getView().renderDetailView(mDetailDatas);
							}
						}

						// A failed traffic lookup leaves the detail list as the details response
						// rendered it.
						@Override
						public void onError(ErrorBundle error) {

						}
					});
		}
	}

	/**
	 * Returns the traffic reply only when both landmark coordinates are non-empty. Otherwise it
	 * returns null, even if a reply was received.
	 */
	public HouseTrafficResponse getHouseTrafficInfo() {
		if (mHouseTrafficInfo != null
				&& !TextUtils.isEmpty(mHouseTrafficInfo.HouseLandmarkLat)
				&& !TextUtils.isEmpty(mHouseTrafficInfo.HouseLandmarkLon)) {
			return mHouseTrafficInfo;
		}
		return null;

	}

	/**
	 * With a booking count of 3, the first toast reports three recent bookings. A count of 0 falls
	 * through to the random viewer count.
	 */
	private void showBottomToast(int houseBookingNumber) {
		if (houseBookingNumber > 0) {
			Toast.makeText(mContext,
					"最近两天有" + houseBookingNumber + "人预订这家民宿", Toast.LENGTH_SHORT)
					.show();
		} else {
			// no recent bookings: show a random viewer count between 1 and 10
			int peopleLookNumber = new Random().nextInt(10) + 1;
			Toast.makeText(mContext, "有" + peopleLookNumber + "人正在浏览这家民宿",
					Toast.LENGTH_SHORT).show();
		}
		isFirstShow = false;
	}

	/**
	 * Both collection calls use the houseId from initParam and the current account's user id. Only
	 * a successful add shows a confirmation toast.
	 */
	public void addCollect() {
		getView().showLoading();
		CollectionParam param = new CollectionParam();
		param.HouseId = houseId;
		param.UserId = Account.getInstance().getUserId();
		collectionInteractor.getAddCollectData(param, addCollectionCallback);
	}

	public void deleteCollect() {
		getView().showLoading();
		DeleteCollectionParam param = new DeleteCollectionParam();
		param.HouseId = houseId;
		param.UserId = Account.getInstance().getUserId();
		collectionInteractor.getDeleteCollectData(param,
				deleteCollectionCallback);
	}

	private final CollectionInteractor.AddCollectCallback addCollectionCallback = new CollectionInteractor.AddCollectCallback() {
		@Override
		public void onAddCollectStatusDataLoaded() {
			if (isAttached()) {
				getView().hideLoading();
				getView().setCollectStatus(true);
				Toast.makeText(mContext, "添加收藏成功", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onError(ErrorBundle error) {
			if (isAttached()) {
				getView().hideLoading();
				handleError(error);
			}
		}
	};

	private final CollectionInteractor.DeleteCollectCallback deleteCollectionCallback = new CollectionInteractor.DeleteCollectCallback() {
		@Override
		public void onDeleteCollectStatusDataLoaded() {
			if (isAttached()) {
				getView().hideLoading();
				getView().setCollectStatus(false);
			}
		}

		@Override
		public void onError(ErrorBundle error) {
			if (isAttached()) {
				getView().hideLoading();
				handleError(error);
			}
		}
	};

	/**
	 * Builds the browsing-history record. It uses the first HouseImages URL, or an empty string
	 * when there are no images, and stores the current time as the browse time.
	 */
	private BrowsedProduct converterToBrowsedModel(ProductDetailsResp response) {
		String imageUrl = "";
		if (response.HouseImages != null && response.HouseImages.size() > 0) {
			imageUrl = response.HouseImages.get(0).ImageUrl;
		}

		Double DailyPriceDesc = null;
		// A missing or non-numeric price string throws inside the try, so the record stores null
		// for that value instead of failing the load.
		try {
			DailyPriceDesc = Double.valueOf(response.DailyPriceDesc);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Double DiscountIntro = null;
		try {
			DiscountIntro = Double.valueOf(response.DiscountIntro);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return new BrowsedProduct(houseId, imageUrl, response.HouseTitle,
				DailyPriceDesc, DiscountIntro, response.IsAggregate,
				Long.valueOf(System.currentTimeMillis()));
	}

	/**
	 * Does nothing until details with a HouseBaseInfo have loaded. The shared link carries the
	 * house and plan ids plus the stay dates from req.
	 */
	public void share() {
		if (response != null) {
			final HouseBaseInfo houseInfo = response.HouseBaseInfo;
			if (houseInfo != null) {
				final String content = getShareContent();
				final String title = response.HouseTitle;

				final String url = new StringBuilder("http://m.lodging.example/minsu/#/detail")
						.append("?HouseId=")
						.append(houseId)
						.append("&ChannelId=")
						.append(houseInfo.ChannelId)
						.append("&RatePlanId=")
						.append(houseInfo.RatePlanId)
						.append("&RoomTypeId=")
						.append(houseInfo.RoomTypeId)
						.append("&HotelId=")
						.append(houseInfo.HotelId)
						.append("&CheckInDate=")
						.append(req.checkInDate)
						.append("&CheckOutDate=")
						.append(req.checkOutDate)
						.toString();

				new ShareBuilder(mContext)
						.setTitle(title)
						.setContent(content)
						.setUrl(url)
						.setImageUrl(houseInfo.CoverPicUrl)
						.setSharedContentListener(
								new ShareBuilder.SharedToMomentsUseURLContentListener() {
									// Supplies the moments-share payload as a JSON string. It
									// reuses the same title, link, description and cover image as
									// the main share.
									@Override
									public String getSharedContent() {
										final JSONObject param = new JSONObject();
										param.put("imgId",
												R.drawable.icon_share_weixin_lancher);
										param.put("title", title);
										param.put("link", url);
										param.put("desc", content);
										param.put("imageUrl",
												houseInfo.CoverPicUrl);
										return param.toJSONString();
									}
								}).show();
			}
		}
	}

	/**
	 * Concatenates the city, the house type, the ￥ sign, the daily price and a resource string. A
	 * house type of "其他" is left out. For example, CityDesc "Xiamen", HouseType "Apartment" and
	 * price "298" give "XiamenApartment￥298" followed by the share title. Reads
	 * response.HouseBaseInfo and response.LocationInfo.
	 */
	public String getShareContent() {
		String houseName = "";
		if (!"其他".equals(response.HouseBaseInfo.HouseType)) {
			houseName = response.HouseBaseInfo.HouseType;
		}
		return response.LocationInfo.CityDesc + houseName + "￥"
				+ response.DailyPriceDesc
				+ mContext.getResources().getString(R.string.detail_share_title);
	}

	/**
	 * Can run without a loaded HouseBaseInfo, in which case only HouseId is set on the request.
	 * The callback, however, reads response.BookingStatus.
	 */
	public void getPriceCalendarList() {
		if (mGetCalendarReq == null) {
			mGetCalendarReq = new GetCalendar();
		}
		mGetCalendarReq.HouseId = req.houseId;

		if (response != null && response.HouseBaseInfo != null) {
			HouseBaseInfo houseBaseInfo = getProductDetailsResp().HouseBaseInfo;
			mGetCalendarReq.ChannelId = houseBaseInfo.ChannelId;
			mGetCalendarReq.RatePlanId = houseBaseInfo.RatePlanId;
			mGetCalendarReq.RoomTypeId = houseBaseInfo.RoomTypeId;
			mGetCalendarReq.HotelId = houseBaseInfo.HotelId;
		}

		calendarInteractor.getCalendarData(mGetCalendarReq,
				new GetCalendarInteractor.Callback() {

					@Override
					public void onGetCalendarDataLoaded(List<CalendarInfo> data) {
						if (isAttached()) {
							// Merges unavailable dates into the current detail list. The list is
							// built from the calendar data, req and the booking status derived
							// from BookingStatus and BookingCancelRule.
							mDetailDatas = Converter.convertNoStockDateData(
									mDetailDatas, data, req, Converter
											.getBookingStatus(
													response.BookingStatus,
													response.BookingCancelRule));
							getView().renderDetailView(mDetailDatas);
						}
					}

					// A calendar failure leaves the detail list unchanged.
					@Override
					public void onError(ErrorBundle error) {

					}
				});
	}

	/**
	 * Returns null when either argument is null. Each stay or advance-booking limit is parsed only
	 * when its string is non-empty. A non-numeric value makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public ApartmentDatepickerParam getDatepickerParam(
			BookingCancelRule bookingCancelRule, HouseBaseInfo houseBaseInfo) {
		ApartmentDatepickerParam param = null;
		if (bookingCancelRule != null && houseBaseInfo != null) {
			param = new ApartmentDatepickerParam();

			if (!TextUtils.isEmpty(bookingCancelRule.MaxStayDays)) {
				param.longestStay = Integer
						.parseInt(bookingCancelRule.MaxStayDays);
			}

			if (!TextUtils.isEmpty(bookingCancelRule.MinStayDays)) {
				param.shortestStay = Integer
						.parseInt(bookingCancelRule.MinStayDays);
			}

			if (!TextUtils.isEmpty(bookingCancelRule.MinAdvanceBookingDays)) {
				param.MinAdvanceBookingDays = Integer
						.parseInt(bookingCancelRule.MinAdvanceBookingDays);
			}

			if (!TextUtils.isEmpty(bookingCancelRule.MaxAdvanceBookingDays)) {
				param.MaxAdvanceBookingDays = Integer
						.parseInt(bookingCancelRule.MaxAdvanceBookingDays);
			}

			// The picker opens on the dates currently held by the presenter, and its start date is
			// the current time.
			param.checkInDate = mCheckInDate;

			param.checkOutDate = mCheckOutDate;

			param.startDate = DateTimeUtils.getCurrentDateTime();

			param.dateRange = 180;

			param.houseId = houseBaseInfo.HouseId;
			param.ChannelId = houseBaseInfo.ChannelId;
			param.RatePlanId = houseBaseInfo.RatePlanId;
			param.HotelId = houseBaseInfo.HotelId;
			param.RoomTypeId = houseBaseInfo.RoomTypeId;
			param.RentalTypeCode = houseBaseInfo.RentalTypeCode;
		}
		return param;
	}

	/**
	 * Updates req and the Calendar fields from the picker result but sends nothing. The new dates
	 * take effect on the next getDetailsData or booking call.
	 */
	public void onSelectDateBack(Intent data) {
		if (data != null) {
			ApartmentDatepickerParam param = (ApartmentDatepickerParam) data
					.getExtras().get("ApartmentDatepickerParam");
			if (param != null) {
				req.checkInDate = DateTimeUtils.formatDateByPattern(
						param.checkInDate, CHECK_DATE_FORMAT_PATTERN);
				req.checkOutDate = DateTimeUtils.formatDateByPattern(
						param.checkOutDate, CHECK_DATE_FORMAT_PATTERN);
				mCheckInDate = param.checkInDate;
				mCheckOutDate = param.checkOutDate;
			}
		}
	}

	public Calendar getCheckInDate() {
		return mCheckInDate;
	}

	public Calendar getCheckOutDate() {
		return mCheckOutDate;
	}

	/**
	 * Treats the cities as the same when either name contains the other. For example, "Beijing"
	 * and "Beijing City" match. If either name is empty, the result is false. Nothing changes when
	 * the location lookup failed or locationInfo is null.
	 */
	private void initSameCity(LocationInfo locationInfo) {
		if (locationInfo != null) {
			String houseCity = locationInfo.CityDesc;
			BDLocationManager locationManager = BDLocationManager
					.getInstance();
			boolean isLocateSuccess = LocationManager
					.isLocateSuccess(getView().getContext());
			if (isLocateSuccess) {
				LatLng latLng = locationManager.getLocation();
				userLatitude = latLng.latitude + "";
				userLngtitude = latLng.longitude + "";

				String userCity = locationManager.getCityName();

				sameCity = (!TextUtils.isEmpty(userCity) && !TextUtils
						.isEmpty(houseCity)) ? (houseCity.contains(userCity) || userCity
						.contains(houseCity)) : false;
			}
		}
	}

	/**
	 * Needs a loaded response. The picture URL is set only when HouseImages is non-empty.
	 */
	public ChatMsgHouse getChatMsg() {
		ChatMsgHouse data = new ChatMsgHouse();
		data.HouseName = response.HouseTitle;
		data.HousePrice = response.DailyPriceDesc;

		if (YouFangUtils.isNotEmpty(response.HouseImages)) {
			data.HousePicUrl = response.HouseImages.get(0).ImageUrl;
		}

		data.HouseId = Long.toString(houseId);
		return data;
	}

	/**
	 * Makes reqForOrder the same object as req, so later date changes to req also show in it. The
	 * local GetCalendar shadows the mGetCalendarReq field, which stays untouched.
	 */
	public GetCalendar initBookReq() {
		reqForOrder = req;
		GetCalendar mGetCalendarReq = new GetCalendar();
		mGetCalendarReq.HouseId = req.houseId;
		mGetCalendarReq.CheckinDate = req.checkInDate;
		mGetCalendarReq.CheckoutDate = req.checkOutDate;

		if (response != null && response.HouseBaseInfo != null) {
			HouseBaseInfo houseBaseInfo = response.HouseBaseInfo;
			mGetCalendarReq.ChannelId = houseBaseInfo.ChannelId;
			mGetCalendarReq.RatePlanId = houseBaseInfo.RatePlanId;
			mGetCalendarReq.RoomTypeId = houseBaseInfo.RoomTypeId;
			mGetCalendarReq.HotelId = houseBaseInfo.HotelId;
		}
		return mGetCalendarReq;
	}

	/**
	 * Starts reqForOrder as a new request carrying only the dates and the rate plan's ids. When
	 * ratePlanItem or its HouseBaseInfo is null, no house or plan ids are set.
	 */
	public GetCalendar initBookReq(RatePlanItem ratePlanItem) {
		reqForOrder = new GetProductDetailsReq();
		GetCalendar mGetCalendarReq = new GetCalendar();

		mGetCalendarReq.CheckinDate = req.checkInDate;
		mGetCalendarReq.CheckoutDate = req.checkOutDate;
		reqForOrder.checkInDate = req.checkInDate;
		reqForOrder.checkOutDate = req.checkOutDate;

		if (ratePlanItem != null && ratePlanItem.HouseBaseInfo != null) {
			HouseBaseInfo houseBaseInfo = ratePlanItem.HouseBaseInfo;
			mGetCalendarReq.HouseId = houseBaseInfo.HouseId;
			mGetCalendarReq.ChannelId = houseBaseInfo.ChannelId;
			mGetCalendarReq.RatePlanId = houseBaseInfo.RatePlanId;
			mGetCalendarReq.RoomTypeId = houseBaseInfo.RoomTypeId;
			mGetCalendarReq.HotelId = houseBaseInfo.HotelId;

			reqForOrder.houseId = houseBaseInfo.HouseId;
			reqForOrder.ChannelId = houseBaseInfo.ChannelId;
			reqForOrder.RatePlanId = houseBaseInfo.RatePlanId;
			reqForOrder.RoomTypeId = houseBaseInfo.RoomTypeId;
			reqForOrder.HotelId = houseBaseInfo.HotelId;
		}
		return mGetCalendarReq;
	}

	/**
	 * A BookingStatus above 1 is reported as not bookable without a network call. Otherwise the
	 * calendar for the stay is fetched. The rate plan's status takes precedence over the
	 * response's. A null request does nothing.
	 */
	public void checkHouseState(final GetCalendar mGetCalendarReq,
			final RatePlanItem ratePlanItem) {
		if (mGetCalendarReq != null) {
			int bookingStatus = 1;
			if (ratePlanItem != null) {
				bookingStatus = ratePlanItem.BookingStatus;
			}else{
				bookingStatus = response.BookingStatus;
			}

			if (bookingStatus > 1) {
				getView().renderHouseState(false, ratePlanItem);
			} else {
				getView().showLoading();
				calendarInteractor.getCalendarData(mGetCalendarReq,
						new GetCalendarInteractor.Callback() {

							@Override
							public void onGetCalendarDataLoaded(
									List<CalendarInfo> data) {
								// Every returned day must have State true. For example, days
								// [true, false, true] stop at the second day and give false. A
								// null or empty list also counts as not bookable.
								boolean isCanBook = true;
								if (data != null && data.size() > 0) {
									for (int i = 0; i < data.size(); i++) {
										if (!data.get(i).State) {
											isCanBook = false;
											break;
										}
									}
								} else {
									isCanBook = false;
								}
								if (isAttached()) {
									getView().hideLoading();
									getView().renderHouseState(isCanBook,
											ratePlanItem);
								}
							}

							@Override
							public void onError(ErrorBundle error) {
								if (isAttached()) {
									getView().hideLoading();
									getView().renderHouseState(false,
											ratePlanItem);
								}
							}
						});
			}
		}
	}

	/**
	 * Expects one of the initBookReq overloads to have run first, since they are what set
	 * reqForOrder. The latest dates from req are copied in before it is returned.
	 */
	public GetProductDetailsReq getDetailsReqForOrder() {
		reqForOrder.checkInDate = req.checkInDate;
		reqForOrder.checkOutDate = req.checkOutDate;
		return reqForOrder;
	}

	/**
	 * Records the time of this detail view through FeedBackManager, and isShowFeedBack reads those
	 * records back.
	 */
	public void initFeedBack() {
		FeedBackManager.addDetailShowRecord(mContext,
				System.currentTimeMillis());
	}

	public boolean isShowFeedBack() {
		return FeedBackManager.isShowFeedBack(mContext);
	}

	/**
	 * Builds the feedback from the current stay dates, the house id and the loaded daily price, so
	 * a completed details load is required. Both success and failure of the save are ignored.
	 */
	public void submitFeedBack(ArrayList<String> contents, String question) {

		FeedBackParam param = new FeedBackParam();
		param.ArriveDate = req.checkInDate;
		param.LeaveDate = req.checkOutDate;
		param.HouseId = req.houseId;
		param.HousePrice = response.DailyPriceDesc;
		param.Content = contents;
		param.Questions = question;

		saveFeedBackInteractor
				.saveFeedBackInfo(param, new SaveFeedBackInteractor.Callback() {
					@Override
					public void onSaveFeedBackInfo() {

					}

					@Override
					public void onError(ErrorBundle error) {

					}
				});
	}
}
