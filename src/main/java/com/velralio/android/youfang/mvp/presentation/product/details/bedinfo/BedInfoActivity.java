/*
 * Shows a list of bed description strings passed in the launching intent, one row per string, with
 * a close button that finishes the activity. onCreate inflates the layout, binds views with
 * ButterKnife, reads the "detail_bed_info" extra and hands it to renderList, which attaches an
 * adapter only when the list has entries.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.bedinfo;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.util.List;

public class BedInfoActivity extends BaseMvpActivity implements BaseView {

    @BindView(R.id.lv_bed_data)
    public ListView lvBedInfo;

    /**
     * No presenter is created; the screen only displays data from its intent.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.customer.R.layout.act_bed_info);
        // Binding must follow setContentView so lvBedInfo exists before renderList uses it.
        ButterKnife.bind(this);
        List<String> bedInfo = (List<String>) getIntent().getSerializableExtra("detail_bed_info");
        renderList(bedInfo);
    }

    private void renderList(List<String> bedInfo) {
        // When YouFangUtils.isEmpty reports the list empty, no adapter is set and the list view
        // shows nothing.
        if (!YouFangUtils.isEmpty(bedInfo)) {
            PowerAdapter<String> mAdapter = new PowerAdapter<String>(this,
                    com.velralio.android.specialhouse.customer.R.layout.item_bed_info_detail, bedInfo) {
                @Override
                protected void convert(BaseViewHolder holder, String s) {
                    holder.setText(com.velralio.android.specialhouse.customer.R.id.tv_bed_info, s);
                }
            };
            lvBedInfo.setAdapter(mAdapter);
        }


    }

    @OnClick(R.id.tv_close_bed_info)
    public void onBack() {
        finish();
    }
}
