/*
 * Base screen for order details. It inflates the shared order layout and binds its text views,
 * image and buttons to protected fields. It then hides both the bottom button bar and the detail
 * block before calling the subclass's initview. Subclasses fill these fields and call showDetail
 * to reveal the detail block once it has content.
 */
package com.velralio.android.specialhouse.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.response.OrderDetail;
import com.velralio.framework.netmid.response.IResponse;

public abstract class OrderDetailActivity extends BaseVolleyActivity<IResponse<?>> {
	protected TextView mOrderNumTv, mOrderStatusTv, mHousePriceTv, mHouseTtitleTv, mCheckinTimeTv, mClientNameTv,
			mClientCountTv, mCancelRuleTv, mOrderLogTv;

	protected ImageView mAcceptTypeIv;

	protected LinearLayout mBottomButtonLayout;

	/**
	 * Order data kept for subclasses; this class never reads it.
	 */
	protected OrderDetail mOrderDetail;
	protected Button mBtnNegative;//取消订单
	protected Button mBtnOther;//退款表单
	private LinearLayout mLayoutDetail;
	protected Button mBtnGoToPay;

	protected String mGorderId;//全局的gorderId
	protected LinearLayout mDifferentLayout;//存放入住规则

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_order_detail_activity);

		mOrderNumTv = (TextView) findViewById(R.id.tv_order_number);
		mOrderStatusTv = (TextView) findViewById(R.id.tv_order_state);
		mHouseTtitleTv = (TextView) findViewById(R.id.tv_house_name);
		mCheckinTimeTv = (TextView) findViewById(R.id.tv_checkin_time);
		mHousePriceTv = (TextView) findViewById(R.id.tv_order_price);
		mClientNameTv = (TextView) findViewById(R.id.tv_checkin_people);
		mAcceptTypeIv = (ImageView) findViewById(R.id.tv_acceptType);
		mClientCountTv = (TextView) findViewById(R.id.tv_checkin_people_num);
		mCancelRuleTv = (TextView) findViewById(R.id.tv_cancel_rules);
		mOrderLogTv = (TextView) findViewById(R.id.tv_go_to_order_detail);
		mBottomButtonLayout = (LinearLayout) findViewById(R.id.ly_bottom_button);
		//去掉
		mBottomButtonLayout.setVisibility(View.GONE);
		mDifferentLayout = (LinearLayout) findViewById(R.id.different_layout);
		mLayoutDetail = (LinearLayout) findViewById(R.id.order_detail_layout);
		// Kept hidden until showDetail is called.
		mLayoutDetail.setVisibility(View.GONE);
		mBtnNegative = (Button) findViewById(R.id.btn_order_detail_negative);// 取消订单
		mBtnOther = (Button) findViewById(R.id.btn_order_detail_btn1);// 退款或者去评价
		mBtnGoToPay = (Button) findViewById(R.id.btn_go_to_pay);
		// Runs last, after every view is bound, so a subclass can use all the fields above.
		initview();
	}

	/**
	 * Called once from initContentView, after the layout is set and all views are found.
	 */
	protected abstract void initview();
	/**
	 * The only path that makes the detail block visible, since mLayoutDetail is private to this
	 * class.
	 */
	protected void showDetail() {
		mLayoutDetail.setVisibility(View.VISIBLE);
	}
}
