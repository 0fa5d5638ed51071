/*
 * Shows the landlord's demand text. onCreate reads the string extra "landlord_demand" and
 * renderView puts it into tvDemand. Tapping the empty view finishes the activity.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.landlorddemand;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

public class LandlordDemandActivity extends BaseMvpActivity implements BaseView {

    @BindView(R.id.tv_demand)
    public TextView tvDemand;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.customer.R.layout.act_landlord_demand);
        ButterKnife.bind(this);

        String desc = getIntent().getStringExtra("landlord_demand");
        // renderView runs after ButterKnife.bind because tvDemand is only assigned by the binding.
        // A missing extra gives null, which is passed to setText as it is.
        renderView(desc);
    }

    public void renderView(String desc) {
        tvDemand.setText(desc);
    }

    @OnClick(R.id.empty_view)
    public void onBack() {
        finish();
    }
}
