/*
 * Shows a list of titled house descriptions, passed in as a JSON array string under
 * HOUSE_DESCRIPTIONS. onCreate parses the string with fastjson into HouseDescriptionsItems and
 * binds the result to the list through a PowerAdapter. A tap on the empty view finishes the
 * activity.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.housedesc;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.HouseDescriptionsItems;

import java.util.List;

public class HouseDescActivity extends Activity {

    /**
     * Intent extra key under which callers pass the descriptions as a JSON array string.
     */
    public static final String HOUSE_DESCRIPTIONS = "extra_key_house_descriptions";
    @BindView(R.id.lv_house_desc)
    ListView lvHouseDesc;
    /**
     * Parsed list backing the adapter; it is assigned once, in onCreate.
     */
    private List<HouseDescriptionsItems> HouseDescriptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.customer.R.layout.act_house_desc);
        ButterKnife.bind(this);

        String jsonStr = getIntent().getStringExtra(HOUSE_DESCRIPTIONS);
        // Parsing must come before the adapter is built, because the adapter is given this list
        // reference.
        HouseDescriptions = JSONObject.parseArray(jsonStr, HouseDescriptionsItems.class);

        PowerAdapter<HouseDescriptionsItems> adapter = new PowerAdapter<HouseDescriptionsItems>(
                this, com.velralio.android.specialhouse.customer.R.layout.item_house_other_desc, HouseDescriptions) {
            @Override
            protected void convert(BaseViewHolder holder, HouseDescriptionsItems item) {
                // A row's texts show only when both Title and Desc are non-empty. If either is
                // null or empty, both text views are set to GONE, so an item with a title but no
                // description shows neither text.
                if (!TextUtils.isEmpty(item.Desc) && !TextUtils.isEmpty(item.Title)) {
                    holder.setVisible(com.velralio.android.specialhouse.customer.R.id.tv_title, View.VISIBLE);
                    holder.setVisible(com.velralio.android.specialhouse.customer.R.id.tv_value, View.VISIBLE);
                    holder.setText(com.velralio.android.specialhouse.customer.R.id.tv_title, item.Title);
                    holder.setText(com.velralio.android.specialhouse.customer.R.id.tv_value, item.Desc);
                } else {
                    holder.setVisible(com.velralio.android.specialhouse.customer.R.id.tv_title, View.GONE);
                    holder.setVisible(com.velralio.android.specialhouse.customer.R.id.tv_value, View.GONE);
                }
            }
        };
        lvHouseDesc.setAdapter(adapter);
    }

    @OnClick(R.id.empty_view)
    public void onBack() {
        finish();
    }
}
