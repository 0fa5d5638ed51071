/*
 * Confirmation screen shown after a review: it binds its views and sets the header title. One
 * button opens the home page on its first tab and closes this page; the other closes this page.
 */
package com.velralio.android.specialhouse.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.base.PluginBaseActivity;

/**
 * 评价成功: shown after a review is published; it leads back to the home page or closes.
 */
public class EvaluationSucceedActivity extends PluginBaseActivity {

    @BindView(R.id.common_head_title)
    TextView headView;
    @BindView(R.id.tv_go_home)
    TextView tvGoHome;

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_evaluation_succeed);
        // Binding must come after setContentView, because ButterKnife looks the views up in the
        // content just set; until then headView is null.
        ButterKnife.bind(this);
        headView.setText("评价成功");
    }

    /**
     * Back to the home page's first tab, closing the screens above it.
     */
    @OnClick(R.id.tv_go_home)
    void onClickGoHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tabIndex", 0);
        startActivity(intent);
        // finish() removes this page too, so back on the home page cannot return to the
        // confirmation.
        finish();
    }

    @OnClick(R.id.common_head_back)
    void onClickBack() {
        back();
    }
}
