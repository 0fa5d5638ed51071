/*
 * Shows a deposit explanation. onCreate inflates the layout, binds views with ButterKnife, reads a
 * serialized DepositInfo list from the starting Intent and puts one description into the text
 * view. The back button finishes the screen.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.depositexplain;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.DepositInfo;

import java.util.List;

/**
 * 押金说明界面
 */
public class DepositExplainActivity extends Activity {
    private List<DepositInfo> list;

    @BindView(R.id.tv_deposit)
    TextView tvDeposit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.customer.R.layout.act_deposit_explain);
        ButterKnife.bind(this);
        // The Intent must carry this extra, because getDepositDesc iterates the list without a
        // null check.
        list = (List<DepositInfo>) getIntent().getSerializableExtra("DepositInfo");
        tvDeposit.setText(getDepositDesc());
    }

    /**
     * The first entry whose PaymentType is "1" wins; if none matches, an empty string is shown.
     */
    private String getDepositDesc() {
        String depositDesc = "";
        for (DepositInfo depositInfo : list) {
            if ("1".equals(depositInfo.PaymentType)) {
                depositDesc = depositInfo.Description;
                break;
            }
        }
        return depositDesc;
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }
}
