package com.velralio.android.youfang.mvp.presentation.orderdetails.landlord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velralio.android.specialhouse.order.R;
import com.velralio.android.specialhouse.order.R2;
import com.velralio.android.youfang.mvp.data.repository.OrderListRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.orderlist.OrderListStoreFactory;
import com.velralio.android.youfang.mvp.domain.interactor.orderdetails.OrderDetailsInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.orderlist.OrderButtonInteractor;
import com.velralio.android.youfang.mvp.domain.repository.OrderListRepository;
import com.velralio.android.youfang.mvp.presentation.orderdetails.OrderDetailActivity;
import com.velralio.android.youfang.mvp.presentation.orderlist.OrderPopupWindowUtils;

import java.util.List;

/**
 * 房东订单详情: the landlord's view of one order (extra "mGorderId"): the booking and the guest,
 * and the accept / refuse buttons the order allows. A refusal asks for its reasons first; after
 * either answer the order is reloaded.
 */
public class LandlordOrderDetailActivity extends OrderDetailActivity<LandlordOrderDetailPresenter> implements LandlordOrderDetailView {

    @BindView(R2.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R2.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R2.id.tv_date_desc)
    TextView tvDateDesc;
    @BindView(R2.id.tv_room_night)
    TextView tvRoomNight;
    @BindView(R2.id.tv_contact_person)
    TextView tvContactPerson;
    @BindView(R2.id.tv_contact_mobile)
    TextView tvContactMobile;
    @BindView(R2.id.btn_accept)
    Button btnAccept;
    @BindView(R2.id.btn_refuse)
    Button btnRefuse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.act_landlord_order_details);
        initData();
    }

    @Override
    protected LandlordOrderDetailPresenter createPresenter() {
        OrderListStoreFactory orderListStoreFactory = new OrderListStoreFactory(getContext());
        OrderListRepository orderRepository = OrderListRepositoryImp.getInstance(orderListStoreFactory);
        OrderDetailsInteractor interactor = new OrderDetailsInteractor(orderRepository);
        OrderButtonInteractor btnInteractor = new OrderButtonInteractor(orderRepository);
        return new LandlordOrderDetailPresenter(interactor, btnInteractor);
    }

    private LandlordOrderDetailPresenter getLandlordPresenter() {
        return mPresenter;
    }

    @Override
    public void renderBookingInfo(String orderNumber, String bookShopName, String timeRange, String roomNumberAndNight, String customerName, String customerPhone) {
        tvOrderNum.setText(orderNumber);
        tvHouseName.setText(bookShopName);
        tvDateDesc.setText(timeRange);
        tvRoomNight.setText(roomNumberAndNight);
        tvContactPerson.setText(customerName);
        // The guest's number is withheld (empty) for some order states.
        tvContactMobile.setText(customerPhone);
        tvContactMobile.setVisibility(TextUtils.isEmpty(customerPhone) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initButtonStatus(boolean accept, boolean refuse) {
        btnAccept.setVisibility(accept ? View.VISIBLE : View.GONE);
        btnRefuse.setVisibility(refuse ? View.VISIBLE : View.GONE);
    }

    @Override
    public void acceptOrder() {
        showToast(getString(R.string.accept_order_success));
        mPresenter.refreshOrderDetailsData();
    }

    @Override
    public void refuseOrder() {
        showToast(getString(R.string.refuse_order_success));
        mPresenter.refreshOrderDetailsData();
    }

    @OnClick(R2.id.btn_accept)
    void onClickAccept() {
        getLandlordPresenter().acceptOrder();
    }

    @OnClick(R2.id.btn_refuse)
    void onClickRefuse() {
        OrderPopupWindowUtils.popupRefuseReasonDialog(this, new OrderPopupWindowUtils.OnClickRefuseListener() {
            @Override
            public void confirm(List<Integer> reasons, String remark) {
                getLandlordPresenter().refuseOrder(reasons, remark);
            }
        });
    }
}
