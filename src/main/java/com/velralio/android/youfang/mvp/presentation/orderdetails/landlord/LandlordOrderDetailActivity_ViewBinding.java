package com.velralio.android.youfang.mvp.presentation.orderdetails.landlord;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.order.R;
import com.velralio.android.youfang.mvp.presentation.orderdetails.OrderDetailActivity_ViewBinding;

/**
 * Binds the landlord's booking views and the accept / refuse buttons onto
 * LandlordOrderDetailActivity, on top of the fields the parent binding sets.
 */
public class LandlordOrderDetailActivity_ViewBinding extends OrderDetailActivity_ViewBinding {
    private LandlordOrderDetailActivity target;

    private View btnAcceptView;
    private View btnRefuseView;

    @UiThread
    public LandlordOrderDetailActivity_ViewBinding(LandlordOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LandlordOrderDetailActivity_ViewBinding(final LandlordOrderDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
        target.tvDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_date_desc, "field 'tvDateDesc'", TextView.class);
        target.tvRoomNight = Utils.findRequiredViewAsType(source, R.id.tv_room_night, "field 'tvRoomNight'", TextView.class);
        target.tvContactPerson = Utils.findRequiredViewAsType(source, R.id.tv_contact_person, "field 'tvContactPerson'", TextView.class);
        target.tvContactMobile = Utils.findRequiredViewAsType(source, R.id.tv_contact_mobile, "field 'tvContactMobile'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_accept, "field 'btnAccept' and method 'onClickAccept'");
        target.btnAccept = Utils.castView(view, R.id.btn_accept, "field 'btnAccept'", Button.class);
        btnAcceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAccept();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'onClickRefuse'");
        target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
        btnRefuseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRefuse();
            }
        });
    }

    @Override
    public void unbind() {
        LandlordOrderDetailActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrderNum = null;
        target.tvHouseName = null;
        target.tvDateDesc = null;
        target.tvRoomNight = null;
        target.tvContactPerson = null;
        target.tvContactMobile = null;
        target.btnAccept = null;
        target.btnRefuse = null;

        btnAcceptView.setOnClickListener(null);
        btnAcceptView = null;
        btnRefuseView.setOnClickListener(null);
        btnRefuseView = null;

        super.unbind();
    }
}
