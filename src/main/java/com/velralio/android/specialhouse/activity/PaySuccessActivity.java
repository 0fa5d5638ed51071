/*
 * Confirms a finished payment and offers two exits: the home screen or the order detail. Opening
 * the page and each button press are reported as events under PAGE_NAME. Either choice starts the
 * next activity and finishes this one, and the Back key is blocked so the user has to pick one.
 */
package com.velralio.android.specialhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.framework.netmid.response.IResponse;

public class PaySuccessActivity extends BaseVolleyActivity<IResponse<?>> {

    private static final int REQUEST_ACTIVITY_PAYMENT = 0;
    private static final String PAGE_NAME = "youfangPaymentSuccessPage";
    private TextView tvSeeOrder, tvReturnHome;
    private Intent mIntent;
    private String mGorderId;
    private String mApartmentName;
    private String mOrderId;

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_pay_success);
        tvSeeOrder = (TextView) findViewById(R.id.tv_see_order);
        tvReturnHome = (TextView) findViewById(R.id.tv_return_home);
        // The activity itself is the click listener, so presses on both views arrive in onClick
        // below.
        setListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventReportTools.sendPageOpenEvent(PAGE_NAME);
        initData();
    }

    private void setListener() {
        tvSeeOrder.setOnClickListener(this);
        tvReturnHome.setOnClickListener(this);
    }

    private void initData() {
        mIntent = getIntent();
        // gorderId is what the order detail page receives; it stays null if the launching Intent
        // lacks it.
        mGorderId = mIntent.getStringExtra("gorderId");
        mOrderId = mIntent.getStringExtra("orderId");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_return_home:// 返回首页
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "home");
                goToHomePage();
                break;
            case R.id.tv_see_order:// 查看订单
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "seeOrder");
                goToOrderDetailPage();
                break;
        }
    }

    /**
     * 跳转到订单详情
     */
    private void goToOrderDetailPage() {
        Intent intent = new Intent(this, MyOrderDetailActivity.class);
        // The detail page gets the id under the key "mGorderId" and is told it was not opened from
        // the order list.
        intent.putExtra("mGorderId", mGorderId);
        intent.putExtra("isFromOrderListPage", false);
        startActivity(intent);
        this.finish();
    }

    /**
     * 跳转到首页
     */
    private void goToHomePage() {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP removes the activities above an existing HomeActivity in this task, so the
        // payment screens do not stay on the back stack above home.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is swallowed without calling super, so the default back handling never starts
            // and the page can only be left through the two buttons.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
