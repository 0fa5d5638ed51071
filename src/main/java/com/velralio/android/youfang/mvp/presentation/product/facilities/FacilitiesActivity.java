/*
 * Shows a house's facilities grouped by type. onCreate parses the JSON array string from
 * EXTRA_KEY_FACILITIES into NewFacilities groups, makes the close icon finish the activity, and
 * calls setupList. setupList binds one list row per group. For each row, setFacilitiesData fills a
 * nested two-column grid with that group's Facilities through FacilitiesAdapter.
 */
package com.velralio.android.youfang.mvp.presentation.product.facilities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.Facilities;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.NewFacilities;
import com.velralio.android.youfang.mvp.presentation.product.filter.adapter.MyGridLayoutManager;

import java.util.List;

public class FacilitiesActivity extends Activity {
    private List<NewFacilities> facilities;
    private ListView facilitiesList;
    /**
     * Intent extra key for the facilities, passed as a JSON array string.
     */
    public static final String EXTRA_KEY_FACILITIES = "extra_key_facilities";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_facilities);
        String jsonStr = getIntent().getStringExtra(EXTRA_KEY_FACILITIES);
        // facilities must be parsed before setupList runs, since the list adapter receives this
        // list.
        facilities = JSONObject.parseArray(jsonStr, NewFacilities.class);
        facilitiesList = (ListView) findViewById(R.id.facilities_list);

        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FacilitiesActivity.this.finish();
            }
        });

        setupList();
    }

    private void setupList() {
        PowerAdapter<NewFacilities> adapter = new PowerAdapter<NewFacilities>(this, R.layout.item_facilities_type_list, facilities) {
            @Override
            protected void convert(BaseViewHolder holder, NewFacilities item) {
                holder.setText(R.id.tv_type_title, item.TypeName);
                // Each group row builds its grid from item.Facilities, so the nested grid matches
                // the group being bound.
                setFacilitiesData(holder, item.Facilities);
            }
        };
        facilitiesList.setAdapter(adapter);
    }

    private void setFacilitiesData(BaseViewHolder holder, List<Facilities> facilities) {
        RecyclerView rlvFacilities = (RecyclerView) holder.getView(R.id.rlv_facilities);
        // A new adapter and layout manager are created every time a row is bound, replacing
        // whatever the recycler view held before.
        FacilitiesAdapter adapter = new FacilitiesAdapter(this, facilities);
        // Two columns per grid row: a group with five facilities fills three grid rows, the last
        // holding one item.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(this, 2);
        rlvFacilities.setLayoutManager(layoutManager);
        rlvFacilities.setAdapter(adapter);
    }
}
