/*
 * Shows a guest's order detail screen. initview fills the landlord and house block inside the
 * parent's mDifferentLayout, adds a pull-down refresh header above the scroll view, and requests
 * the order detail. Server replies come back through onTaskPost, which switches on the request's
 * API tag: a detail reply fills the views, stores mOrderDetail and sets the bottom buttons, and a
 * successful cancel or check-in confirmation requests the detail again. Most click handlers read
 * mOrderDetail, so they rely on a detail reply having arrived. The touch listener and
 * changeHeaderViewByState share headerState, lastHeaderPadding and isBack to drive the refresh
 * header.
 */
package com.velralio.android.specialhouse.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.base.DialogUtils;
import com.velralio.android.specialhouse.entity.response.OrderDetail;
import com.velralio.android.specialhouse.request.GetOrderDetailRequst;
import com.velralio.android.specialhouse.request.modifyOrderReq;
import com.velralio.android.specialhouse.ui.CircleImageView;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.android.specialhouse.utils.ToastUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 客户端的订单详情页面
 */
public class MyOrderDetailActivity extends OrderDetailActivity {
	// 房客端订单详情页中，订单右下角“其他”按钮的类型
	public static final int TYPE_REMIND = 1; // 催一催
	public static final int TYPE_HAD_CHECKED_IN = 2; // 已入住
	public static final int TYPE_GO_TO_EVALUATION = 3; // 去评价

	// 付款请求码
	private static final int REQUEST_ACTIVITY_PAYMENT = 0x00;

	/**
	 * Starts at -1, which matches no TYPE_ constant, so onClick only reaches the default branch
	 * until setButtonStatus assigns a type from the server's button flags.
	 */
	private int mOtherBtnType = -1; // "其他"按钮功能类型
	/**
	 * Sent as the "comeFrom" extra when goToPay opens the payment screen.
	 */
	public static final String SELF = "com.velralio.android.youfang.activity.MyOrderDetailActivity";

	private LinearLayout globleLayout;
	private LinearLayout mHeadView;
	private ImageView mArrowImageView;
	private ProgressBar mProgressBar;
	private TextView mTipsTextview;
	private TextView mLastUpdatedTextView;
	private RotateAnimation mAnimation;
	private RotateAnimation mReverseAnimation;
	/**
	 * Set when the drag first enters RELEASE_To_REFRESH and the arrow flips.
	 * changeHeaderViewByState then plays the reverse flip only if the finger drags back to
	 * PULL_To_REFRESH while this is set.
	 */
	private boolean isBack;
	private ScrollView scrollView;
	private LayoutInflater mInflater;
	/**
	 * Measured height of the header; a top padding of minus this value hides the header fully
	 * above the content.
	 */
	private int headerHeight;
	/**
	 * Current top padding of the header: -headerHeight while hidden, 0 while refreshing, and a
	 * positive value once it has been pulled past its full height.
	 */
	private int lastHeaderPadding;
	private String mCancelHint;

	private static final int RELEASE_To_REFRESH = 0;
	private static final int PULL_To_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;

	/**
	 * The header starts hidden and idle. ACTION_UP moves it back to DONE from PULL_To_REFRESH, and
	 * onRefreshComplete moves it back from REFRESHING.
	 */
	private int headerState = DONE;

	// 头部 房东信息TextView
	private TextView mHouseAddresstv, mHouseNametv, mLandlordNametv, mLandlordNumbertv, mConnectLandlordtv, mLandlordTiptv;
	// 头部 房东头像
	private CircleImageView mLandlordImg;
	// 留言
	private LinearLayout mMessageLayout;

	@Override
	protected void initview() {
		setHeader(R.string.order_detail);
		initPullRefreshView();
		// This must be read before requestOrderDetail at the end of this method, because the
		// request and urgeOrder both send mGorderId.
		mGorderId = getIntent().getStringExtra("mGorderId");

		// With a root given, View.inflate attaches the layout to mDifferentLayout and returns that
		// root, so the lookups below search the newly added views.
		View v = View.inflate(this, R.layout.layout_client_order_other_message, mDifferentLayout);
		mHouseAddresstv = (TextView) v.findViewById(R.id.tv_hotel_adress);
		mHouseAddresstv.setOnClickListener(this);
		mHouseNametv = (TextView) v.findViewById(R.id.tv_hotel_name);
		mLandlordTiptv = (TextView) v.findViewById(R.id.tv_client_tip);
		mLandlordTiptv.setText(R.string.landlord);
		mLandlordNametv = (TextView) v.findViewById(R.id.tv_client_name);
		mLandlordNumbertv = (TextView) v.findViewById(R.id.tv_client_phone);
		mLandlordNumbertv.setOnClickListener(this);
		mConnectLandlordtv = (TextView) v.findViewById(R.id.tv_connect_client);
		mConnectLandlordtv.setOnClickListener(this);
		mLandlordImg = (CircleImageView) v.findViewById(R.id.img_client_photo);
		mLandlordImg.setOnClickListener(this);
		mMessageLayout = (LinearLayout) v.findViewById(R.id.ly_message);
		// The message area of the shared layout is always hidden on this screen.
		mMessageLayout.setVisibility(View.GONE);

		mOrderLogTv.setOnClickListener(this);
		mBtnOther.setOnClickListener(this);
		mBtnNegative.setOnClickListener(this);
		mBtnGoToPay.setOnClickListener(this);
		mHouseNametv.setOnClickListener(this);
		requestOrderDetail();
	}

	/**
	 * Builds the refresh header. It is inflated, measured, then given a negative top padding equal
	 * to its height so it sits hidden above the content at index 0 of globleLayout.
	 */
	private void initPullRefreshView() {
		globleLayout = (LinearLayout) findViewById(R.id.globleLayout);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		mInflater = LayoutInflater.from(this);
		mHeadView = (LinearLayout) mInflater.inflate(R.layout.listview_header, null);

		mArrowImageView = (ImageView) mHeadView.findViewById(R.id.head_arrowImageView);
		mProgressBar = (ProgressBar) mHeadView.findViewById(R.id.head_progressBar);
		mTipsTextview = (TextView) mHeadView.findViewById(R.id.head_tipsTextView);
		mLastUpdatedTextView = (TextView) mHeadView.findViewById(R.id.head_lastUpdatedTextView);
		mLastUpdatedTextView.setText(getString(R.string.last_update_time) + getCurrentDateTime());
		// The header is not yet laid out, so it is measured by hand; without this
		// getMeasuredHeight returns 0 and the header would never be hidden.
		measureView(mHeadView);
		headerHeight = mHeadView.getMeasuredHeight();
		lastHeaderPadding = -1 * headerHeight;
		mHeadView.setPadding(0, lastHeaderPadding, 0, 0);
		mHeadView.invalidate();
		globleLayout.addView(mHeadView, 0);
		mArrowImageView.setMinimumWidth(70);
		mArrowImageView.setMinimumHeight(50);

		// The arrow turns 0 to -180 degrees about its centre in 250 ms when the pull passes the
		// threshold, and back in 200 ms. fillAfter keeps the last angle after each animation ends.
		mAnimation = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mAnimation.setInterpolator(new LinearInterpolator());
		mAnimation.setDuration(250);
		mAnimation.setFillAfter(true);

		mReverseAnimation = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mReverseAnimation.setInterpolator(new LinearInterpolator());
		mReverseAnimation.setDuration(200);
		mReverseAnimation.setFillAfter(true);

		scrollView.setOnTouchListener(new View.OnTouchListener() {

			private int beginY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Start point for the drag, pushed down by 1.5 times the current scroll
					// offset. For example, a touch at y=300 with scrollY=100 gives beginY=450, so
					// the finger must travel past 450 before the header begins to show.
					beginY = (int) ((int) event.getY() + scrollView.getScrollY() * 1.5);
					break;
				case MotionEvent.ACTION_UP:
					// A release while a refresh is running changes nothing.
					if (headerState == REFRESHING)
						break;
					switch (headerState) {
					// Released past the threshold, so a refresh starts. isBack is cleared so the
					// next drag can flip the arrow again.
					case RELEASE_To_REFRESH:
						isBack = false;
						headerState = REFRESHING;
						changeHeaderViewByState();
						onRefresh();
						break;
					// Released before the threshold, so the header collapses without refreshing.
					case PULL_To_REFRESH:
						headerState = DONE;
						lastHeaderPadding = -1 * headerHeight;
						mHeadView.setPadding(0, lastHeaderPadding, 0, 0);
						changeHeaderViewByState();
						break;
					case DONE:
						break;

					}
					break;
				case MotionEvent.ACTION_MOVE:
					// While the content is scrolled and the header is hidden, moves are left to
					// normal scrolling.
					if ((scrollView.getScrollY() != 0) && (lastHeaderPadding <= -1 * headerHeight)){
						break;
					}
					if (headerState == REFRESHING)
							break;
					// The drag is halved to add resistance. With headerHeight=120, a 300 px drag
					// gives moveY=150 and padding 30, which is above 0, so the state is
					// RELEASE_To_REFRESH. A 200 px drag gives padding -20, which is
					// PULL_To_REFRESH.
					int moveY = (int) (event.getY() - beginY);
					if (moveY > 0) {
						moveY = moveY / 2;
						lastHeaderPadding = -1 * headerHeight + moveY;
						mHeadView.setPadding(0, lastHeaderPadding, 0, 0);
						if (lastHeaderPadding > 0) {
							headerState = RELEASE_To_REFRESH;
							// The header is redrawn only on the first entry into the release
							// state, so the flip animation does not restart on every move event.
							if (!isBack) {
								isBack = true;
								changeHeaderViewByState();
							}

						} else {
							headerState = PULL_To_REFRESH;
							changeHeaderViewByState();
						}
					}
					break;
				}
				// Returning false lets the ScrollView handle the touch itself while the header is
				// hidden or refreshing. Otherwise the event is consumed so the content does not
				// scroll while the header is being dragged.
				if ((lastHeaderPadding <= -1 * headerHeight) || (headerState == REFRESHING)){
					return false;
				}
				return true;
			}

		});
	}

	/**
	 * UserType is 0 when the signed-in account is a customer and 1 otherwise. The reply is handled
	 * under orderDetail in onTaskPost.
	 */
	private void requestOrderDetail() {
		GetOrderDetailRequst param = new GetOrderDetailRequst();
		param.GorderId = mGorderId;
		if (Account.getInstance().currentIsCustomer()) {
			param.UserType = 0;
		} else {
			param.UserType = 1;
		}
		param.TagType = 7;
		requestHttp(param, ApartmentAPI.orderDetail, StringResponse.class, true);
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		// The parent's handling runs first. Every request made here asks for a StringResponse,
		// which makes the cast below hold for them.
		super.onTaskPost(request, t);
		JSONObject result = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
		if (result == null) {
			return;
		}
		// The tag set by requestHttp tells which of the four requests this reply answers.
		switch ((ApartmentAPI) request.getRequestOption().getHusky()) {
		case orderDetail:
			if (result.getBooleanValue("IsError")) {
				String message = result.getString("ErrorMessage");
				ToastUtils.show(this, message);
			} else {
				// The whole reply is parsed again into an OrderDetail. This replaces mOrderDetail,
				// which the click handlers and navigation helpers read.
				mOrderDetail = JSON.parseObject(result.toJSONString(), OrderDetail.class);
				mOrderNumTv.setText(mOrderDetail.OrderId);
				mOrderStatusTv.setText(mOrderDetail.OrderStatusDesc);
				String checkintime = DateTimeUtils.changeDateFormat(mOrderDetail.ArriveDate);
				String leavetime = DateTimeUtils.changeDateFormat(mOrderDetail.LeaveDate);
				mCheckinTimeTv.setText(checkintime + "-" + leavetime);
				mHousePriceTv.setText("￥" + mOrderDetail.GorderAmount);
				mClientCountTv.setText(Integer.valueOf(mOrderDetail.CustomCount) + "人");
				mClientNameTv.setText(mOrderDetail.CustomName);

				// A null or empty address becomes "", and any '#' characters are stripped before
				// display.
				String address = TextUtils.isEmpty(mOrderDetail.ApartmentAddress) ? "" : mOrderDetail.ApartmentAddress;
				address = address.replace("#", "");
				mHouseAddresstv.setText("地址：" + address);
				mHouseNametv.setText(mOrderDetail.ApartmentName);
				mLandlordNametv.setText(mOrderDetail.LandlordName);
				// The landlord's number is shown only for OrderStatus values of 2 or more other
				// than 5.
				if (mOrderDetail.OrderStatus < 2 || mOrderDetail.OrderStatus == 5) {
					mLandlordNumbertv.setVisibility(View.GONE);
				} else {
					mLandlordNumbertv.setText(mOrderDetail.LandlordMobile);
					mLandlordNumbertv.setVisibility(View.VISIBLE);
				}
				mConnectLandlordtv.setText(R.string.contact_with_landlord);

				mCancelRuleTv.setText(mOrderDetail.Rule);

				setButtonStatus(mOrderDetail.IsCanCancel, mOrderDetail, mOrderDetail.PayStatus);
				// The landlord photo is loaded only when a non-empty URL is given; otherwise the
				// view keeps what it already shows.
				if (mOrderDetail.ImageUrl != null && !TextUtils.isEmpty(mOrderDetail.ImageUrl)) {
					ImageLoader.getInstance().displayImage(mOrderDetail.ImageUrl, mLandlordImg);
				}
				showDetail();
			}
			break;
		case orderCancel:
			if (result.getBooleanValue("IsError")) {
				ToastUtils.show(this, result.getString("ErrorMessage"));
			} else {
				// After a successful cancel, the detail is fetched again so the status text and
				// buttons reflect the new state.
				requestOrderDetail();
			}
			break;
		case orderUrge:
			if (result.getBooleanValue("IsError")) {
				ToastUtils.show(this, result.getString("ErrorMessage"));
			} else {
				ToastUtils.show(this, R.string.reminder_order);
			}
			break;
		case userConfirmCheckIn:
			if (result.getBooleanValue("IsError")) {
				ToastUtils.show(this, result.getString("ErrorMessage"));
			} else {
				// As with cancel, the detail is reloaded after a confirmed check-in.
				requestOrderDetail();
			}
			break;
		}
	}

	/**
	 * 设置订单详情页底部的按钮
	 * 
	 * @param isCanCancel
	 *            是否可以取消
	 */
	private void setButtonStatus(Boolean isCanCancel, OrderDetail mOrderDetail, Integer payStatus) {
		// 催一催
		if (mOrderDetail.UrgeBttn) {
			// The three flags share one button, so when several are true the later check wins. For
			// example, UrgeBttn and CommentBttn both true leave the evaluation text with
			// TYPE_GO_TO_EVALUATION.
			mBtnOther.setText(R.string.remind_landlord);
			mOtherBtnType = TYPE_REMIND; // 提醒
			mBtnOther.setVisibility(View.VISIBLE);
			mBottomButtonLayout.setVisibility(View.VISIBLE);
		}
		// 已入住
		if (mOrderDetail.ConfirmCheckInBttn) {
			mBtnOther.setText(R.string.had_checked_in);
			mOtherBtnType = TYPE_HAD_CHECKED_IN; // TYPE_HAD_CHECKED_IN是已入住
			mBtnOther.setVisibility(View.VISIBLE);
			mBottomButtonLayout.setVisibility(View.VISIBLE);
		}
		// 去评价
		if (mOrderDetail.CommentBttn) {
			mBtnOther.setText(R.string.go_to_evaluation);
			mOtherBtnType = TYPE_GO_TO_EVALUATION; // TYPE_GO_TO_EVALUATION是去评价
			mBtnOther.setVisibility(View.VISIBLE);
			mBottomButtonLayout.setVisibility(View.VISIBLE);
		}
		// 如果IsCanCancel是true，那么显示取消按钮
		if (isCanCancel) {
			mBtnNegative.setVisibility(View.VISIBLE);
			mBottomButtonLayout.setVisibility(View.VISIBLE);
		} else if (!mOrderDetail.UrgeBttn && !mOrderDetail.ConfirmCheckInBttn && !mOrderDetail.CommentBttn) {
			// 不可取消且没有其他按钮时隐藏整个layout
			mBottomButtonLayout.setVisibility(View.GONE);
		}
		// 去支付
		if (mOrderDetail.PayBttn) {
			// The pay flag is checked last, so it shows the bottom layout again even after the
			// branch above hid it.
			mBtnGoToPay.setVisibility(View.VISIBLE);
			mBottomButtonLayout.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {
		// Except for the "other" button branch, every case breaks to the super.onClick call at the
		// end.
		switch (v.getId()) {
		case R.id.common_head_back:
			onBackClicked();
			break;
		case R.id.tv_go_to_order_detail:
			Intent in = new Intent(MyOrderDetailActivity.this, OrderLogActivity.class);
			// The order log screen is keyed by OrderId, not by mGorderId.
			in.putExtra("orderId", mOrderDetail.OrderId);
			startActivity(in);
			break;
		// 立即取消
		case R.id.btn_order_detail_negative:
			cancelOrder();
			break;
		// 其他按钮的点击事件根据mOtherBtnType来判断
		case R.id.btn_order_detail_btn1:
			switch (mOtherBtnType) {
			// Each branch calls super.onClick itself and returns, so the call at the end of the
			// method is not made a second time.
			case TYPE_REMIND: // 提醒
				urgeOrder();
				super.onClick(v);
				return;
			case TYPE_HAD_CHECKED_IN: // 已入住
				userConfirmCheckIn();
				super.onClick(v);
				return;
			case TYPE_GO_TO_EVALUATION: // 去评价
				goToEvaluationActivity();
				super.onClick(v);
				return;
			default:
				super.onClick(v);
				return;
			}
		case R.id.btn_go_to_pay: // 去支付
			goToPay();
			break;
		case R.id.tv_hotel_name:
			gotoApartmentDetailActivity();
			break;
		case R.id.tv_hotel_adress:
			gotoMapActivity();
			break;
		case R.id.img_client_photo:
			// The landlord id is turned into a String so goToPersonalHomePages can compare it with
			// the signed-in user's id.
			goToPersonalHomePages(mOrderDetail.LandloardId + "", mOrderDetail.LandlordName);
			break;
		case R.id.tv_client_phone:
			// ACTION_DIAL opens the dialer with the displayed number filled in rather than placing
			// the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mLandlordNumbertv.getText().toString()));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;

		case R.id.tv_connect_client:
			gotoChatActivity();
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	/**
	 * When the given id equals the signed-in user's id, nothing opens; otherwise the other user's
	 * home page opens with their id and name.
	 */
	private void goToPersonalHomePages(String lUid, String name) {
		String userId = Account.getInstance().getUserId();
		if (!lUid.equals(userId)) {
			Intent intent = new Intent(MyOrderDetailActivity.this, HomePageOthersActivity.class);
			intent.putExtra("landlordId", lUid);
			intent.putExtra("landlordName", name);
			startActivity(intent);
		}
	}

	private void gotoApartmentDetailActivity() {
		Intent intent = new Intent(MyOrderDetailActivity.this, ApartmentDetailsActivity.class);
		intent.putExtra("ApartmentId", mOrderDetail.ApartmentId);
		startActivity(intent);
	}

	private void goToEvaluationActivity() {
		Intent intent = new Intent(MyOrderDetailActivity.this, PublishEvaluationActivity.class);
		intent.putExtra("checkinDateTime", mOrderDetail.ArriveDate);
		intent.putExtra("checkoutDateTime", mOrderDetail.LeaveDate);
		intent.putExtra("apartmentName", mOrderDetail.ApartmentName);
		intent.putExtra("orderId", mOrderDetail.OrderId);
		intent.putExtra("gorderId", mOrderDetail.GorderId);
		intent.putExtra("houseId", mOrderDetail.ApartmentId);
		intent.putExtra("houseCoverUrl", mOrderDetail.HouseImageUrl);
		startActivity(intent);
	}

	private void gotoMapActivity() {
		Intent intent = new Intent(this, ApartmentMapActivity.class);
		// Coordinates are passed as strings, or as null when the order has none, so the map screen
		// can tell a missing value apart.
		intent.putExtra("BaiduLatitude", mOrderDetail.BaiduLat == null ? null : mOrderDetail.BaiduLat + "");
		intent.putExtra("BaiduLongitude", mOrderDetail.BaiduLon == null ? null : mOrderDetail.BaiduLon + "");
		intent.putExtra("Address", mOrderDetail.ApartmentAddress);
		startActivity(intent);
	}

	/**
	 * 订单详情页中的取消订单
	 */
	private void cancelOrder() {

		// A non-empty CancelPromptNote switches the dialog title to the cancel rules and becomes
		// the dialog body; otherwise the generic hint is used.
		if (StringUtils.isNotEmpty(mOrderDetail.CancelPromptNote)) {
			mCancelHint = getResources().getString(R.string.cancel_rules);
		} else {
			mCancelHint = getResources().getString(R.string.order_cancel_hint);
		}

		DialogUtils.showConfirmDialog(this, mCancelHint, mOrderDetail.CancelPromptNote, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The cancel request is sent only for the positive button, and only while the
				// window is not locked.
				if (!MyOrderDetailActivity.this.isWindowLocked() && which == DialogInterface.BUTTON_POSITIVE) {
					doCancelOrder();
				}
			}
		});
	}

	/**
	 * Sends the order id and the current user's id. The reply is handled under orderCancel in
	 * onTaskPost.
	 */
	private void doCancelOrder() {
		modifyOrderReq mparam = new modifyOrderReq();
		mparam.OrderId = mOrderDetail.OrderId;
		mparam.UserId = Account.getInstance().getUserId();
		this.requestHttp(mparam, ApartmentAPI.orderCancel, StringResponse.class, true);
	}

	/**
	 * 催一催
	 */
	private void urgeOrder() {
		modifyOrderReq mparam = new modifyOrderReq();
		// Uses the group order id from the launching intent rather than mOrderDetail, so this does
		// not read the parsed detail.
		mparam.GorderId = mGorderId;
		this.requestHttp(mparam, ApartmentAPI.orderUrge, StringResponse.class, true);
	}

	/**
	 * 已入住
	 */
	private void userConfirmCheckIn() {
		// The reply is handled under userConfirmCheckIn in onTaskPost.
		modifyOrderReq mparam = new modifyOrderReq();
		mparam.OrderId = mOrderDetail.OrderId;
		this.requestHttp(mparam, ApartmentAPI.userConfirmCheckIn, StringResponse.class, true);
	}

	private void gotoChatActivity() {
		Intent intent = new Intent(this, ChatActivity.class);
		intent.putExtra("friendId", mOrderDetail.LandloardId);
		intent.putExtra("friendName", mOrderDetail.LandlordName);
		startActivity(intent);
	}

	/**
	 * 去支付
	 */
	private void goToPay() {
		// Hands the stored order to the payment screen, marking it as a continued payment that
		// came from SELF.
		Intent intent = new Intent(this, BookingSubmitedActivity.class);
		intent.putExtra("orderId", mOrderDetail.OrderId);
		intent.putExtra("gorderId", mGorderId);
		intent.putExtra("totalPrice", Double.valueOf(mOrderDetail.GorderAmount));
		intent.putExtra("hotelName", mOrderDetail.ApartmentName);

		intent.putExtra("descTitle", mOrderDetail.ApartmentName);
		intent.putExtra("isCanback", false);
		intent.putExtra("weiXinProductName", "艺龙有房(公寓订单ID: " + mOrderDetail.GorderId + ")");

		String checkinDate = mOrderDetail.ArriveDate;
		String checkoutDate = mOrderDetail.LeaveDate;
		// The night count in the subtitle comes from the arrival and departure strings, read with
		// the yyyy-MM-dd pattern.
		int totalDays = DateTimeUtils.getIntervalDays(checkinDate, checkoutDate, "yyyy-MM-dd");
		intent.putExtra("descSubhead", checkinDate + "入住  " + checkoutDate + "离店  共" + totalDays + "晚");

		intent.putExtra("cancelRule", mOrderDetail.Rule);
		intent.putExtra("ApartmentId", mOrderDetail.ApartmentId);

		intent.putExtra("isContinuePay", true);
		intent.putExtra("comeFrom", SELF);
		startActivity(intent);
	}

	/**
	 * Measures a view that has no parent yet. Width comes from its layout params against a parent
	 * size of 0. Height is EXACTLY for a positive fixed height and UNSPECIFIED otherwise;
	 * WRAP_CONTENT is negative, so a wrapping header reports its natural height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * Draws the header for headerState. REFRESHING and DONE also set the padding and
	 * lastHeaderPadding, while the two pull states leave them to the touch listener.
	 */
	private void changeHeaderViewByState() {
		switch (headerState) {
		case RELEASE_To_REFRESH:
			mArrowImageView.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.GONE);
			mTipsTextview.setVisibility(View.VISIBLE);
			mLastUpdatedTextView.setVisibility(View.VISIBLE);

			mArrowImageView.clearAnimation();
			mArrowImageView.startAnimation(mAnimation);

			mTipsTextview.setText(R.string.remind_pull);
			break;
		case PULL_To_REFRESH:
			// The reverse flip plays only when the arrow was flipped by the release state; isBack
			// is cleared so it plays once.
			if (isBack) {
				isBack = false;
				mArrowImageView.startAnimation(mReverseAnimation);
				mTipsTextview.setText(R.string.pull_down);
			}
			mTipsTextview.setText(R.string.pull_down);
			break;
		case REFRESHING:
			// A padding of 0 keeps the full header visible while the refresh runs.
			lastHeaderPadding = 0;
			mHeadView.setPadding(0, lastHeaderPadding, 0, 0);
			
			mHeadView.invalidate();
			mProgressBar.setVisibility(View.VISIBLE);
			mArrowImageView.clearAnimation();
			mArrowImageView.setVisibility(View.INVISIBLE);
			mTipsTextview.setText(R.string.reflasing);
			mLastUpdatedTextView.setVisibility(View.VISIBLE);
			break;
		case DONE:
			lastHeaderPadding = -1 * headerHeight;
			mHeadView.setPadding(0, lastHeaderPadding, 0, 0);
			
			mHeadView.invalidate();
			mProgressBar.setVisibility(View.GONE);
			mArrowImageView.clearAnimation();
			mArrowImageView.setVisibility(View.VISIBLE);
			mTipsTextview.setText(R.string.reflash_done);
			mLastUpdatedTextView.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * requestOrderDetail is called from doInBackground off the main thread. onPostExecute then
	 * calls onRefreshComplete on the main thread, and an exception from the call is only printed,
	 * so the header still resets.
	 */
	private void onRefresh() {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				try {
					requestOrderDetail();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				onRefreshComplete();
			}
		}.execute();
	}

	/**
	 * Stamps the update time and collapses the header by moving to DONE.
	 */
	public void onRefreshComplete() {

		headerState = DONE;
		mLastUpdatedTextView.setText(getString(R.string.last_update_time) + getCurrentDateTime());
		changeHeaderViewByState();
	}

	private String getCurrentDateTime() {
		// A new formatter in the default locale is made on each call. It is used for the "last
		// updated" label both when the header is built and after each refresh.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
		return format.format(new Date());
	}

	private void onBackClicked() {
		back();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key calls back() and then still passes the event to the parent's handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackClicked();
		}
		return super.onKeyDown(keyCode, event);
	}

}
