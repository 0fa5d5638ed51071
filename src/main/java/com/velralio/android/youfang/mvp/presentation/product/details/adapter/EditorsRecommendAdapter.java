/*
 * Feeds a list of HouseRecommendItem to a list widget, one row per item with its Title and
 * Content. Collapsed, it reports at most two rows; after setMoreStatus(true) it reports all of
 * them. The flag only changes what getCount() returns, so the caller must notify the list of a
 * data change before the new count shows.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.HouseRecommendItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑推荐: one row per recommendation, its title over its content. Collapsed it shows the first
 * two rows; setMoreStatus(true) shows them all.
 */
public class EditorsRecommendAdapter extends BaseAdapter {

    /**
     * Rows shown while collapsed: with 5 items getCount() is 2, with 1 item it is 1, with none it
     * is 0.
     */
    private static final int COLLAPSED_COUNT = 2;

    private final Context mContext;
    private final List<HouseRecommendItem> mData;
    /**
     * Starts false, so a new adapter is collapsed.
     */
    private boolean mIsMore;

    public EditorsRecommendAdapter(Context context, List<HouseRecommendItem> data) {
        mContext = context;
        // A null list becomes an empty one, so getCount() never dereferences null; a non-null list
        // is kept by reference, so later changes to it show on the next count.
        mData = data == null ? new ArrayList<HouseRecommendItem>() : data;
    }

    public void setMoreStatus(boolean isMore) {
        mIsMore = isMore;
    }

    public boolean isMore() {
        return mIsMore;
    }

    @Override
    public int getCount() {
        return mIsMore ? mData.size() : Math.min(COLLAPSED_COUNT, mData.size());
    }

    @Override
    public HouseRecommendItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled: a view is inflated only when none is handed back, and both texts
            // are set on every call, so a reused row never keeps an old item's text.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_editors_recommend, parent, false);
        }
        HouseRecommendItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_recommend_title)).setText(item.Title);
        ((TextView) convertView.findViewById(R.id.tv_recommend_content)).setText(item.Content);
        return convertView;
    }
}
