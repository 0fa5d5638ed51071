/*
 * Renders a list of FilterItem as text cells and keeps the single selection in the items' own
 * isSelected flags, so the caller's list is changed in place. A click flips the tapped item,
 * clears the rest and redraws everything. getSelectedFilters later reads the flags to build this
 * group's ResultFilters for the SelectedFilter interface.
 */
package com.velralio.android.youfang.mvp.presentation.product.filter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;

import java.util.ArrayList;
import java.util.List;

/**
 * One filter group whose items are picked one at a time, as a row of text cells. A tap selects the
 * item (FilterItem.isSelected) and clears the others; tapping the selected item clears it.
 */
public class SingleSelectedAdapter extends RecyclerView.Adapter<SingleSelectedAdapter.Holder> implements SelectedFilter {

    private final Context mContext;
    private final List<FilterItem> mDatas;
    private final int mFilterType;
    private final String mFilterTypeName;

    static class Holder extends RecyclerView.ViewHolder {
        final TextView textView;

        Holder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    public SingleSelectedAdapter(Context context, List<FilterItem> datas, int filterType, String filterTypeName) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount returns 0 and getSelectedFilters
        // returns null.
        mDatas = datas == null ? new ArrayList<FilterItem>() : datas;
        mFilterType = filterType;
        mFilterTypeName = filterTypeName;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_filter_text, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        FilterItem item = mDatas.get(position);
        holder.textView.setText(item.Name);
        holder.textView.setSelected(item.isSelected);
        // Text colour and selected state are set on every bind, because a recycled cell still
        // carries the previous item's state.
        holder.textView.setTextColor(mContext.getResources().getColor(item.isSelected ? R.color.orange_FFB422 : R.color.gray_888888));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind, because rows may have
                // moved since; NO_POSITION means the row is being removed, and the tap is ignored.
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                // The new state is computed before all flags are cleared. For example, tapping the
                // selected item gives select false, so every item ends up unselected.
                boolean select = !mDatas.get(current).isSelected;
                for (FilterItem filterItem : mDatas) {
                    filterItem.isSelected = false;
                }
                mDatas.get(current).isSelected = select;
                // A full refresh also redraws the previously selected cell, wherever it is.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The selected item as a ResultFilters of this group, or null when none is selected.
     */
    @Override
    public ResultFilters getSelectedFilters() {
        // More than one item is returned only if the flags were set outside this click handler,
        // which leaves at most one selected.
        List<FilterItem> filterItemList = new ArrayList<>();
        for (FilterItem filterItem : mDatas) {
            if (filterItem.isSelected) {
                filterItemList.add(filterItem);
            }
        }
        if (filterItemList.isEmpty()) {
            return null;
        }
        ResultFilters resultFilters = new ResultFilters();
        resultFilters.FilterType = mFilterType;
        resultFilters.FilterTypeName = mFilterTypeName;
        resultFilters.FilterItems = filterItemList;
        return resultFilters;
    }
}
