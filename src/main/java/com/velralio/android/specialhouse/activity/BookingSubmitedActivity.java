/*
 * Shows the order-submitted screen and passes payment to ApartmentPaymentCounterImpl, then routes
 * according to the payment result. initData picks a mode from the "isContinuePay" extra. Normal
 * mode reads the order request and waits for the pay button, while continue-pay mode reads ids
 * from the extras and opens the payment counter at once. onActivityResult sends a successful
 * payment to the pay-success page and a cancel to the product or order detail page.
 * isFromBookingPage and mComeFrom decide whether to go back or open a new page.
 */
package com.velralio.android.specialhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.payment.ApartmentPaymentCounterImpl;
import com.velralio.android.specialhouse.request.CreateOrderReq;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.youfang.mvp.presentation.orderdetails.customer.CustomerOrderDetailsActivity;
import com.velralio.framework.netmid.response.IResponse;

/**
 * 提交订单成功
 */
public class BookingSubmitedActivity extends BaseVolleyActivity<IResponse<?>>
{

	private final static String PAGE_NAME = "youfangSubmitSuccessPage";

	private TextView tvGoToPay;

	private TextView tvReturnHome;

	/**
	 * The payment intents put this value under the "orderId" key and mOrderId under "gorderId".
	 * The pay-success page gets each value under its own name.
	 */
	private String mGorderId;

	private CreateOrderReq mCreateOrderReqParam;

	private String mOrderId;

	private String mApartmentName;

	private Intent mIntent;

	/** 订单是否已确认,是即时确认,否需要确认 */
	private boolean isConfirm;

	private static final int REQUEST_ACTIVITY_PAYMENT = 0;

	/**
	 * True only in normal mode; gotoProductDetailPage uses it to choose back() over opening the
	 * details page.
	 */
	private boolean isFromBookingPage;

	private long mApartmentId;

	/**
	 * Set only in continue-pay mode; an empty value makes goToOrderDetailPage open a new detail
	 * page.
	 */
	private String mComeFrom;

	@Override
	protected void initContentView()
	{
		setContentView(R.layout.act_booking_submited);

		tvGoToPay = (TextView) findViewById(R.id.tv_goto_pay);
		tvReturnHome = (TextView) findViewById(R.id.tv_return_home);

		setListener();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		EventReportTools.sendPageOpenEvent(PAGE_NAME);
		// initData runs after super.onCreate because onNormalPay uses findViewById, which needs
		// the content view already set.
		initData();
	}

	private void setListener()
	{
		tvGoToPay.setOnClickListener(this);
		tvReturnHome.setOnClickListener(this);
	}

	private void initData()
	{
		mIntent = getIntent();
		// A missing flag means the normal flow, entered straight from booking.
		boolean isContinuePay = mIntent.getBooleanExtra("isContinuePay", false);// 是否是继续支付
		if (isContinuePay)
		{
			isFromBookingPage = false;
			onContinuePay();
		}
		else
		{
			isFromBookingPage = true;
			onNormalPay();
		}
	}

	/**
	 * 正常支付
	 */
	private void onNormalPay()
	{
		mGorderId = mIntent.getStringExtra("gorderId");
		mOrderId = mIntent.getStringExtra("orderId");
		mApartmentName = mIntent.getStringExtra("apartmentName");
		mCreateOrderReqParam = (CreateOrderReq) mIntent.getSerializableExtra("orderReqParams");
		// A missing request is replaced by an empty one, so later reads of its fields have an
		// object to read.
		if (mCreateOrderReqParam == null)
		{
			mCreateOrderReqParam = new CreateOrderReq();
		}
		// houseId is stored as a string and parsed here. It is only used when opening the
		// apartment details page after a cancel.
		mApartmentId = Long.valueOf(mCreateOrderReqParam.houseId);
		isConfirm = mIntent.getBooleanExtra("isConfirm", false);

		// For orders confirmed at once, the first description line is hidden and the confirmed
		// wording is used.
		findViewById(R.id.tv_order_desc1).setVisibility(isConfirm ? View.GONE : View.VISIBLE);
		((TextView) findViewById(R.id.tv_order_desc)).setText(isConfirm ? R.string.order_submited_desc2_isconfirm
				: R.string.order_submited_desc2);
	}

	/**
	 * 继续支付
	 */
	private void onContinuePay()
	{
		mComeFrom = mIntent.getStringExtra("comeFrom");
		mGorderId = mIntent.getStringExtra("gorderId");
		mOrderId = mIntent.getStringExtra("orderId");
		// Defaults to 0 when the caller did not pass an apartment id.
		mApartmentId = mIntent.getLongExtra("ApartmentId", 0);
		// 支付
		Intent intent = new Intent(this, ApartmentPaymentCounterImpl.class);
		intent.putExtra("orderId", mGorderId);
		intent.putExtra("gorderId", mOrderId);
		intent.putExtra("totalPrice", mIntent.getDoubleExtra("totalPrice", 0));
		intent.putExtra("hotelName", mIntent.getStringExtra("hotelName"));
		intent.putExtra("descTitle", mIntent.getStringExtra("descTitle"));
		intent.putExtra("descSubhead", mIntent.getStringExtra("descSubhead"));
		intent.putExtra("weiXinProductName", "艺龙有房(公寓订单ID: " + mGorderId + ")");
		// Each newline in the cancel rule is doubled, so the payment page shows blank lines
		// between the rules.
		intent.putExtra("cancelRule",
				mIntent.getStringExtra("cancelRule").replace("\n", "\n\n"));
		intent.putExtra("isCanback", mIntent.getBooleanExtra("isCanback", false));
		// In this mode payment opens as soon as the screen is created, without a tap on the pay
		// button.
		startActivityForResult(intent, REQUEST_ACTIVITY_PAYMENT);
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
			case R.id.tv_goto_pay:
				EventReportTools.sendPageSpotEvent(PAGE_NAME, "pay");
				goToPay();
				break;
			case R.id.tv_return_home:
				EventReportTools.sendPageSpotEvent(PAGE_NAME, "home");
				goToHomePage();
				break;
		}
	}

	/**
	 * 去支付
	 */
	private void goToPay()
	{
		Intent intent = new Intent(this, ApartmentPaymentCounterImpl.class);
		intent.putExtra("orderId", mGorderId);
		intent.putExtra("gorderId", mOrderId);
		// sumPrice is a string in the request and is parsed here to the double the payment page
		// expects.
		intent.putExtra("totalPrice", Double.valueOf(mCreateOrderReqParam.sumPrice));
		intent.putExtra("weiXinProductName", "艺龙有房(公寓订单ID: " + mGorderId + ")");
		intent.putExtra("hotelName", mApartmentName);
		intent.putExtra("descTitle", mApartmentName);
		intent.putExtra("isCanback", false);
		intent.putExtra("cancelRule", mCreateOrderReqParam.ruleContent.replace("\n", "\n\n"));
		// 入住
		String checkinDate = mCreateOrderReqParam.arriveDate;
		// 离店
		String checkoutDate = mCreateOrderReqParam.leaveDate;
		// The night count is the day interval between the two yyyy-MM-dd dates; dates three days
		// apart give "共3晚".
		int totalDays = DateTimeUtils.getIntervalDays(checkinDate, checkoutDate, "yyyy-MM-dd");
		intent.putExtra("descSubhead", checkinDate + "入住  " + checkoutDate + "离店  共" + totalDays + "晚");
		startActivityForResult(intent, REQUEST_ACTIVITY_PAYMENT);
	}

	/**
	 * 返回首页
	 */
	private void goToHomePage()
	{
		Intent intent = new Intent(this, HomeActivity.class);
		// CLEAR_TOP returns to an existing HomeActivity and removes the activities above it.
		// tabIndex 0 selects the first tab.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("tabIndex", 0);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_ACTIVITY_PAYMENT)
		{
			// Result codes other than OK and CANCELED are ignored, and the screen stays open.
			switch (resultCode)
			{
			// 支付成功，转到支付成功页面
				case RESULT_OK:
					gotoPaySuccessPage();
					break;

				// 支付取消
				case RESULT_CANCELED:
					onPayCancel(data);
					break;
			}
		}
	}

	private void onPayCancel(Intent data)
	{
		// 未带回数据时回到订单详情页
		if (data == null)
		{
			goToOrderDetailPage();
		}
		else
		{
			// 按支付页带回的去向返回
			String whereToBack = data.getStringExtra("whereToBack");
			// A missing or unrecognised whereToBack leaves the user on this screen.
			if ("productDetail".equals(whereToBack))
			{
				gotoProductDetailPage();
			}
			else if ("orderDetail".equals(whereToBack))
			{
				goToOrderDetailPage();
			}
		}
	}

	private void gotoProductDetailPage()
	{
		// 从预订页面来的
		if (isFromBookingPage)
			back();
		else
		{
			Intent intent = new Intent(this, ApartmentDetailsActivity.class);
			intent.putExtra("ApartmentId", mApartmentId);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * 到订单详情页面
	 */
	private void goToOrderDetailPage()
	{
		// When this screen was reached from an order detail screen (matched by class name string
		// or CustomerOrderDetailsActivity.SELF), back() returns to it instead of stacking a second
		// copy.
		if (!TextUtils.isEmpty(mComeFrom)
				&& ("com.velralio.android.youfang.activity.MyOrderDetailActivity".equals(mComeFrom)
						|| CustomerOrderDetailsActivity.SELF.equals(mComeFrom)))
		{
			back();
		}
		else
		{
			// Otherwise a new order detail page opens for mGorderId, flagged as not coming from
			// the order list, and this screen finishes.
			Intent intent = new Intent(this, MyOrderDetailActivity.class);
			intent.putExtra("mGorderId", mGorderId);
			intent.putExtra("isFromOrderListPage", false);
			startActivity(intent);
			finish();
		}
	}

	private void gotoPaySuccessPage()
	{
		// finish() follows so that pressing back on the success page does not return to this
		// screen.
		Intent intent = new Intent(this, com.velralio.android.youfang.mvp.presentation.payment.PaySuccessActivity.class);
		intent.putExtra("gorderId", mGorderId);
		intent.putExtra("orderId", mOrderId);
		startActivity(intent);
		finish();
	}

}
