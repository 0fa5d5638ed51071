/*
 * Shows the cancellation rules handed over by the previous screen. onCreate reads the list from
 * the Intent, gives it to the presenter, and the presenter returns it through renderList. There a
 * new CancleRulesAdapter is attached to the ListView, and the close button finishes the screen.
 */
package com.velralio.android.youfang.mvp.presentation.canclerules;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.CancelRulesForOrder;

import java.util.ArrayList;
import java.util.List;

public class CancleRulesActivity extends BaseMvpActivity<CancelRulesPresenter> implements CancleRuleView {


    @BindView(R.dimen.calendar_cell_height_50)
    ListView cancelList;

    //退改规则
    public static final String CANCLE_RULES = "cancle_rules";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.order.R.layout.act_cancle_rules);
        // Binding must come before initData, because renderList reaches cancelList synchronously
        // through the presenter.
        ButterKnife.bind(this);
        getPresenter().initData(getDataFromIntent());
    }

    @Override
    protected CancelRulesPresenter createPresenter() {
        return new CancelRulesPresenter();
    }

    @Override
    public void renderList(List<CancelRulesForOrder> cancelRules) {
        CancleRulesAdapter cancleRulesAdapter = new CancleRulesAdapter(this,cancelRules);
        cancelList.setAdapter(cancleRulesAdapter);
    }

    /**
     * 从上一个页面传递退改规则
     * @return
     */
    private List<CancelRulesForOrder> getDataFromIntent() {
        // The extra is cast to ArrayList, so the caller must store an ArrayList under
        // CANCLE_RULES; any other Serializable list type would throw ClassCastException here.
        return (ArrayList<CancelRulesForOrder>) getIntent().getSerializableExtra(CANCLE_RULES);
    }

    @OnClick({R.id.iv_close})
    void close() {
        finish();
    }

}
