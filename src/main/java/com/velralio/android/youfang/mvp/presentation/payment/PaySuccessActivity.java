/*
 * Shows the confirmation page after a payment and offers links to the order details or the booked
 * house. onCreate builds a request from the launching intent's "gorderId" extra and hands it to
 * the presenter. The presenter later calls back through renderContactMobile with the contact
 * number and house id. The order id and house id kept in fields are then used when the user taps
 * one of the page's links. Every open and every tap is reported under the same page name.
 */
package com.velralio.android.youfang.mvp.presentation.payment;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.youfang.mvp.data.repository.OrderRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.order.OrderStoreFactory;
import com.velralio.android.youfang.mvp.domain.interactor.payment.PaySuccessInteractor;
import com.velralio.android.youfang.mvp.domain.repository.OrderRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.order.entity.GetPaySuccessInfoReq;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;

public class PaySuccessActivity extends BaseMvpActivity<PaySuccessPresenter> implements PaySuccessView {
    /**
     * Page key used for the open event in onResume and for every click event below, so all
     * analytics for this screen group together.
     */
    private static final String PAGE_NAME = "youfangPaySuccessPage";
    @BindView(R.id.tv_contact_mobile)
    TextView tvContactMobile;
    /**
     * Kept from the intent so the order-detail link can pass the same group order id without
     * reading the intent again.
     */
    private String mGorderId;
    private String mOrderId;
    /**
     * Filled only when renderContactMobile runs, so a product-detail tap before the data arrives
     * sends the long default of 0.
     */
    private long houseId;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.customer.R.layout.act_pay_success);
        ButterKnife.bind(this);
        // The layout must be bound before the request is sent, because the presenter's reply
        // writes into tvContactMobile.
        mPresenter.getData(getDataFromIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventReportTools.sendPageOpenEvent(PAGE_NAME);
    }

    @Override
    protected PaySuccessPresenter createPresenter() {
        OrderStoreFactory orderStoreFactory = new OrderStoreFactory(this);
        OrderRepository orderRepository = OrderRepositoryImp.getInstance(this, orderStoreFactory);
        PaySuccessInteractor paySuccessInteractor = new PaySuccessInteractor(orderRepository);
        return new PaySuccessPresenter(paySuccessInteractor);
    }

    /**
     * Only GorderId goes into the request; orderId is read and stored in its field but is not
     * sent.
     */
    public GetPaySuccessInfoReq getDataFromIntent() {
        GetPaySuccessInfoReq getPaySuccessInfoReq = new GetPaySuccessInfoReq();
        mIntent = getIntent();
        mGorderId = mIntent.getStringExtra("gorderId");
        mOrderId = mIntent.getStringExtra("orderId");
        getPaySuccessInfoReq.GorderId = mGorderId;
        return getPaySuccessInfoReq;
    }

    @Override
    public void renderContactMobile(String contactMobile, long houseId) {
        this.houseId = houseId;
        // Prefixes the number with a fixed Chinese notice; the house id is stored for the rebook
        // link.
        tvContactMobile.setText("订单确认短信会发送至" + contactMobile);
    }

    @OnClick(R.id.tv_order_detail)
    void onOrderDetailClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "orderdetails");
        goToOrderDetailPage();
    }

    private void goToOrderDetailPage() {
        // The order-detail screen is reached through an explicit package and class name rather
        // than a class reference, so both strings must match that activity exactly.
        ComponentName cn = new ComponentName("com.velralio.android.youfang",
                "com.velralio.android.youfang.mvp.presentation.orderdetails.customer.CustomerOrderDetailsActivity");
        Intent intent = new Intent();
        intent.setComponent(cn);
        // The extra key here is "mGorderId", not the "gorderId" key this page reads, and the flag
        // tells the target it was not opened from the order list.
        intent.putExtra("mGorderId", mGorderId);
        intent.putExtra("isFromOrderListPage", false);
        startActivity(intent);
    }

    @OnClick(R.id.tv_product_detail)
    void onProductDetailClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "rebook");
        Intent intent = new Intent(this, ProductDetailActivity.class);
        // Passes the house id from the last render under the "HouseId" key.
        intent.putExtra("HouseId", houseId);
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    void onBackClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "back");
        finish();
    }

}
