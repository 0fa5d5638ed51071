/*
 * Keeps the selection as a set of ItemId values that outlives row binding. refreshSelectedData
 * seeds that set from the filter page's house type filter, and a row tap toggles one id and
 * rebinds all rows. buildFilters then merges the other kept filters with a newly built house type
 * filter and stores the result back, so the next tap still carries the filter page's choices.
 * clearSelectedData drops both the set and the kept filters.
 */
package com.velralio.android.apartment.mvp.presentation.product.list;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.NavigationItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The list header's row of house types (民宿类型). A tap selects or unselects a type; the listener
 * then gets the list's common filters with the house type filter (FilterType 6, one item per
 * selected type: Name = Title, Value = ItemId) in place of the old one.
 */
public class HouseTypeAdapter extends RecyclerView.Adapter<HouseTypeAdapter.Holder> {

    private static final int FILTER_TYPE_HOUSE_TYPE = 6;
    private static final String FILTER_TYPE_NAME_HOUSE_TYPE = "民宿类型";

    public interface OnItemClickListener {
        void onItemClick(List<ResultFilters> filters, int position, String title);
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView ivHouseType;
        TextView tvHouseType;

        public Holder(View itemView) {
            super(itemView);
            ivHouseType = (ImageView) itemView.findViewById(R.id.iv_house_type);
            tvHouseType = (TextView) itemView.findViewById(R.id.tv_house_type);
        }
    }

    private final Activity mActivity;
    private final List<NavigationItem> mData;
    /**
     * ItemId values currently selected; an id with no matching item in mData can stay here but
     * never reaches a built filter.
     */
    private final Set<Integer> mSelectedIds = new HashSet<Integer>();
    /**
     * The list's other common filters (from the filter page), kept when a type is tapped.
     */
    private List<ResultFilters> mCommonFilters = new ArrayList<ResultFilters>();
    private OnItemClickListener mListener;

    public HouseTypeAdapter(Activity activity, List<NavigationItem> data) {
        mActivity = activity;
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        mData = data == null ? new ArrayList<NavigationItem>() : data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Takes the common filters chosen on the filter page: the selected types follow its house
     * type filter.
     */
    public void refreshSelectedData(List<ResultFilters> commonFilters) {
        // The list is copied, so later changes the caller makes to its own list do not reach this
        // adapter.
        mCommonFilters = commonFilters == null ? new ArrayList<ResultFilters>() : new ArrayList<ResultFilters>(commonFilters);
        mSelectedIds.clear();
        for (ResultFilters filters : mCommonFilters) {
            if (filters != null && filters.FilterType == FILTER_TYPE_HOUSE_TYPE && filters.FilterItems != null) {
                for (FilterItem item : filters.FilterItems) {
                    // Example: a type 6 filter with item Values 3 and 5 leaves {3, 5} in the set,
                    // and rows whose ItemId is 3 or 5 bind as selected.
                    mSelectedIds.add(item.Value);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * isClear true unselects every type and forgets the common filters (the search was reset).
     */
    public void clearSelectedData(boolean isClear) {
        // With false nothing changes.
        if (isClear) {
            mSelectedIds.clear();
            mCommonFilters = new ArrayList<ResultFilters>();
            notifyDataSetChanged();
        }
    }

    private List<ResultFilters> buildFilters() {
        List<ResultFilters> filters = new ArrayList<ResultFilters>();
        for (ResultFilters other : mCommonFilters) {
            // Every existing house type filter is dropped here and rebuilt below from the set.
            if (other != null && other.FilterType != FILTER_TYPE_HOUSE_TYPE) {
                filters.add(other);
            }
        }
        ResultFilters houseType = new ResultFilters();
        houseType.FilterType = FILTER_TYPE_HOUSE_TYPE;
        houseType.FilterTypeName = FILTER_TYPE_NAME_HOUSE_TYPE;
        houseType.FilterItems = new ArrayList<FilterItem>();
        // Items are added in mData order, not in tap order.
        for (NavigationItem item : mData) {
            if (mSelectedIds.contains(item.ItemId)) {
                houseType.FilterItems.add(new FilterItem(item.Title, item.ItemId, true));
            }
        }
        // With nothing selected, no house type filter is sent. Example: kept filters [type 2, type
        // 6 {3}] and a tap that unselects 3 yield [type 2].
        if (!houseType.FilterItems.isEmpty()) {
            filters.add(houseType);
        }
        // Stored as a separate copy, so the listener can change the returned list without touching
        // the adapter's state.
        mCommonFilters = new ArrayList<ResultFilters>(filters);
        return filters;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.item_house_type, viewGroup, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final NavigationItem item = mData.get(position);
        ImageUtils.displayImage(mActivity, item.ImageUrl, holder.ivHouseType);
        holder.tvHouseType.setText(item.Title);
        // The selected state is set from the set on every bind, so recycled rows never keep a
        // stale state.
        holder.itemView.setSelected(mSelectedIds.contains(item.ItemId));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the id was absent, so one call both unselects and
                // tells the code to select instead.
                if (!mSelectedIds.remove(item.ItemId)) {
                    mSelectedIds.add(item.ItemId);
                }
                // Rebinds every row; buildFilters runs after the set has changed, so the listener
                // sees the new selection.
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onItemClick(buildFilters(), position, item.Title);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
