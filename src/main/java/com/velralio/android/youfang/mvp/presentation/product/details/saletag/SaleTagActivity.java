/*
 * Shows a house's sale tags in a ListView built in code. onCreate turns the intent extra into a
 * SalesTagInfo list and passes it to SaleTagPresenter.initData. renderList, called through
 * ISaleTagView, installs an adapter that shows each tag's title and its contents joined by line
 * breaks.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.saletag;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.SalesTagInfo;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * All sale tags of a house, each with every line of its contents. The tags come in the extra
 * "salesTagInfos", as a list of sale tags or as their JSON text.
 */
public class SaleTagActivity extends BaseMvpActivity<SaleTagPresenter> implements ISaleTagView {

    private ListView mListView;

    @Override
    protected SaleTagPresenter createPresenter() {
        return new SaleTagPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is the whole content view and no layout file is inflated, so mListView must
        // exist before renderList is called.
        mListView = new ListView(this);
        setContentView(mListView);
        // A list may hold the tag class of another entity package, so both forms go through JSON.
        Serializable extra = getIntent().getSerializableExtra("salesTagInfos");
        String json = extra instanceof String ? (String) extra : JSON.toJSONString(extra);
        ArrayList<SalesTagInfo> list = new ArrayList<>();
        // A missing extra yields an empty list rather than null, so initData always receives a
        // non-null list; the json text is not parsed in that case.
        List<SalesTagInfo> parsed = extra == null ? null : JSON.parseArray(json, SalesTagInfo.class);
        if (parsed != null) {
            list.addAll(parsed);
        }
        mPresenter.initData(list);
    }

    @Override
    public void renderList(List<SalesTagInfo> list) {
        mListView.setAdapter(new PowerAdapter<SalesTagInfo>(this, R.layout.item_detail_sale_tag, list) {
            @Override
            protected void convert(BaseViewHolder holder, SalesTagInfo item) {
                holder.setText(R.id.tv_title, item.Title);
                // Null Contents shows an empty description; for example, Contents ["a","b"] shows
                // two lines, a and b.
                holder.setText(R.id.tv_desc, item.Contents == null ? "" : TextUtils.join("\n", item.Contents));
            }
        });
    }
}
