/*
 * Shows a filter panel in which each row is one filter category with its own inner label grid or
 * horizontal list, and the user can tick items in it. The constructor drops unusable categories
 * and builds one inner adapter per remaining row. The adapters are keyed by position in a map that
 * `getView` reuses, so selections survive when rows scroll and are recycled. `getItemViewType`
 * maps each category's `FilterType` to one of four row layouts, and both adapter creation and view
 * binding depend on that mapping. `getAllSelectedFilters` then asks every stored adapter for its
 * picked items.
 */
package com.velralio.android.youfang.mvp.presentation.product.filter.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Outer list adapter whose rows each host a nested adapter; the row kind comes from the category's
 * `FilterType`, not from its position.
 */
public class FilterAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<ResultFilters> mListDatas;
    /**
     * Inner adapter per row position, so it must be cleared or rebuilt if `mListDatas` ever
     * changes order or size. It is filled for every row in the constructor and topped up lazily in
     * `getView`.
     */
    private Map<Integer, SelectedFilter> mFilterAdapters;

    /**
     * Values of `ResultFilters.FilterType` as sent in the data; only 2, 3, 4 and 5 change the row
     * layout, and every other value falls back to the common tag grid.
     */
    public static final int INDEX_INDEPENDENT_FILTER = 8;//独立筛选项
    public static final int INDEX_THEME_TYPE = 7;//主题类型
    public static final int INDEX_HOMESTAY_TYPE = 6;//民宿类型
    public static final int INDEX_CHECKIN_PEOPLE = 5;//适合入住人群
    public static final int INDEX_FACILITY_SERVICE = 4;//设施服务
    public static final int INDEX_HOW_ROOM = 3;//几室
    public static final int INDEX_LEASE_TYPE = 2;//出租类型
    public static final int INDEX_SPECIAL_LABLE = 1;//特色标签

    /**
     * Row view types, which must stay in the range 0 to 3 because `getViewTypeCount` returns 4 and
     * the list recycles views by these numbers.
     */
    public static final int ITEM_TYPE_COMMON = 0; // 普通Type
    public static final int ITEM_TYPE_LEASE = 1; // 出租类型Type
    public static final int ITEM_TYPE_NUM = 2; // 几室，几人
    public static final int ITEM_TYPE_FACILITY = 3; // 设施

    public FilterAdapter(Context context, List<ResultFilters> dataList) {
        this.context = context;
        mListDatas = trimList(dataList);
        mFilterAdapters = new HashMap<>();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // `trimList` returns null for an empty input, so no inner adapters are built and
        // `getCount` reports 0.
        if (mListDatas != null) {
            for (int i = 0; i < mListDatas.size(); i++) {
                initAdapter(i);
            }
        }
    }

    /**
     * Makes a shallow copy so removals never touch the caller's list, though the `ResultFilters`
     * objects themselves are shared. Returns null rather than an empty list when the input has
     * nothing in it.
     */
    private List<ResultFilters> trimList(List<ResultFilters> dataList) {
        List<ResultFilters> resultList = null;
        if (YouFangUtils.isNotEmpty(dataList)) {
            resultList = new ArrayList<>(dataList);
            Iterator<ResultFilters> iterator = resultList.iterator();
            while (iterator.hasNext()) {
                ResultFilters resultFilter = iterator.next();
                // A category with no title or no items would render as an empty row, so it is
                // dropped. For example, input of three categories where one has an empty
                // `FilterItems` leaves two rows, and positions shift down accordingly.
                if (TextUtils.isEmpty(resultFilter.FilterTypeName) || YouFangUtils.isEmpty(resultFilter.FilterItems)) {
                    iterator.remove();
                }
            }
        }
        return resultList;
    }

    /**
     * Builds the inner adapter for row `i` from the same view type `getView` uses, which keeps the
     * casts in `getView` valid for entries stored here.
     */
    private void initAdapter(int i) {
        ResultFilters resultFilters = mListDatas.get(i);
        int itemViewType = getItemViewType(i);
        switch (itemViewType) {
            case ITEM_TYPE_LEASE:
                LeaseTypeAdapter leaseTypeAdapter = new LeaseTypeAdapter(context, R.layout.item_lease_type_label,
                        resultFilters.FilterItems, resultFilters.FilterType, resultFilters.FilterTypeName);
                mFilterAdapters.put(i, leaseTypeAdapter);
                break;
            case ITEM_TYPE_NUM:
                SingleSelectedAdapter singleSelectedAdapter = new SingleSelectedAdapter(context,
                        resultFilters.FilterItems, resultFilters.FilterType, resultFilters.FilterTypeName);
                mFilterAdapters.put(i, singleSelectedAdapter);
                break;
            case ITEM_TYPE_FACILITY:
                FacilityAdapter facilityAdapter = new FacilityAdapter(context, R.layout.item_facility_label,
                        resultFilters.FilterItems, resultFilters.FilterType, resultFilters.FilterTypeName);
                mFilterAdapters.put(i, facilityAdapter);
                break;
            case ITEM_TYPE_COMMON:
                TagAdapter tagAdapter = new TagAdapter(context, R.layout.item_feature_label,
                        resultFilters.FilterItems, resultFilters.FilterType, resultFilters.FilterTypeName);
                mFilterAdapters.put(i, tagAdapter);
                break;
        }
    }

    /**
     * Guards against a null list so the list view never calls `getItem` or `getView` when there is
     * nothing to show.
     */
    @Override
    public int getCount() {
        return mListDatas != null ? mListDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mListDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * View holders cache child views per row type so recycled rows skip repeated `findViewById`
     * calls.
     */
    public final class ViewHolderCommon {
        public TextView tvCommonTitle;
        public GridView gvFeatureLabel;
    }

    public final class ViewHolderTypeLease {
        public TextView tvLeaseTypeTitle;
        public GridView gvLeaseTypeLabel;
    }

    public final class ViewHolderHowRoom {
        public TextView tvNumTitle;
        public RecyclerView rvTypeNum;
        public TextView tvNumTitleHint;
    }

    public final class ViewHolderFacility {
        public TextView tvFacilitieTitle;
        public GridView gvFacilitieLabel;
    }

    /**
     * Reuses or inflates the row view for its type, then binds the title and attaches the cached
     * inner adapter. Because the stored adapter, not the view, holds the item state, a recycled
     * view shows the right selection for its new position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResultFilters resultFilters = mListDatas.get(position);
        int itemViewType = getItemViewType(position);
        ViewHolderCommon viewHolderCommon = null;
        ViewHolderTypeLease viewHolderTypeLease = null;
        ViewHolderHowRoom viewHolderHowRoom = null;
        ViewHolderFacility viewHolderFacility = null;
        // Each holder is stored under its layout resource id as a keyed tag. The framework only
        // hands back a `convertView` of the same view type, so the matching key is always the one
        // set when it was inflated.
        if (convertView == null) {
            switch (itemViewType) {
                case ITEM_TYPE_COMMON:
                    convertView = mInflater.inflate(R.layout.item_feature_filter, null);
                    viewHolderCommon = new ViewHolderCommon();
                    viewHolderCommon.tvCommonTitle = (TextView) convertView.findViewById(R.id.tv_common_title);
                    viewHolderCommon.gvFeatureLabel = (GridView) convertView.findViewById(R.id.gv_feature_label);
                    convertView.setTag(R.layout.item_feature_filter, viewHolderCommon);
                    break;
                case ITEM_TYPE_LEASE:
                    convertView = mInflater.inflate(R.layout.item_lease_type, null);
                    viewHolderTypeLease = new ViewHolderTypeLease();
                    viewHolderTypeLease.tvLeaseTypeTitle = (TextView) convertView.findViewById(R.id.tv_lease_type_title);
                    viewHolderTypeLease.gvLeaseTypeLabel = (GridView) convertView.findViewById(R.id.gv_lease_type_label);
                    convertView.setTag(R.layout.item_lease_type, viewHolderTypeLease);
                    break;
                case ITEM_TYPE_NUM:
                    convertView = mInflater.inflate(R.layout.item_num_filter, null);
                    viewHolderHowRoom = new ViewHolderHowRoom();
                    viewHolderHowRoom.tvNumTitle = (TextView) convertView.findViewById(R.id.tv_num_title);
                    viewHolderHowRoom.tvNumTitleHint = (TextView) convertView.findViewById(R.id.tv_num_title_hint);
                    viewHolderHowRoom.rvTypeNum = (RecyclerView) convertView.findViewById(R.id.rv_type_num);
                    convertView.setTag(R.layout.item_num_filter, viewHolderHowRoom);
                    break;
                case ITEM_TYPE_FACILITY:
                    convertView = mInflater.inflate(R.layout.item_facilitie_filter, null);
                    viewHolderFacility = new ViewHolderFacility();
                    viewHolderFacility.tvFacilitieTitle = (TextView) convertView.findViewById(R.id.tv_facilitie_title);
                    viewHolderFacility.gvFacilitieLabel = (GridView) convertView.findViewById(R.id.gv_facilitie_label);
                    convertView.setTag(R.layout.item_facilitie_filter, viewHolderFacility);
                    break;
            }
        } else {
            // A recycled view gets its holder back by the same layout-id key used when it was
            // first tagged.
            switch (itemViewType) {
                case ITEM_TYPE_COMMON:
                    viewHolderCommon = (ViewHolderCommon) convertView.getTag(R.layout.item_feature_filter);
                    break;
                case ITEM_TYPE_LEASE:
                    viewHolderTypeLease = (ViewHolderTypeLease) convertView.getTag(R.layout.item_lease_type);
                    break;
                case ITEM_TYPE_NUM:
                    viewHolderHowRoom = (ViewHolderHowRoom) convertView.getTag(R.layout.item_num_filter);
                    break;
                case ITEM_TYPE_FACILITY:
                    viewHolderFacility = (ViewHolderFacility) convertView.getTag(R.layout.item_facilitie_filter);
                    break;
            }
        }
        switch (itemViewType) {
            case ITEM_TYPE_COMMON:
                viewHolderCommon.tvCommonTitle.setText(resultFilters.FilterTypeName);
                final TagAdapter adapter;
                // Normally already filled by the constructor; this branch only creates and caches
                // an adapter if the entry is missing.
                if (mFilterAdapters.containsKey(position)) {
                    adapter = (TagAdapter) mFilterAdapters.get(position);
                } else {
                    adapter = new TagAdapter(context, R.layout.item_feature_label, resultFilters.FilterItems,
                            resultFilters.FilterType, resultFilters.FilterTypeName);
                    mFilterAdapters.put(position, adapter);
                }
                viewHolderCommon.gvFeatureLabel.setAdapter(adapter);
                // The listener is replaced on every bind so it always refers to the adapter of the
                // row now shown. The inner `position` is the cell index within the grid and
                // shadows the row position.
                viewHolderCommon.gvFeatureLabel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        FilterItem filterItem = adapter.getItem(position);
                        // Toggles selection on the `FilterItem` object itself, which is where the
                        // inner adapter reads it back. This allows multiple selection, and
                        // `notifyDataSetChanged` redraws the grid so the label's checked look
                        // updates at once.
                        filterItem.isSelected = !filterItem.isSelected;
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            case ITEM_TYPE_LEASE:
                viewHolderTypeLease.tvLeaseTypeTitle.setText(resultFilters.FilterTypeName);
                final LeaseTypeAdapter leaseTypeAdapter;
                if (mFilterAdapters.containsKey(position)) {
                    leaseTypeAdapter = (LeaseTypeAdapter) mFilterAdapters.get(position);
                } else {
                    leaseTypeAdapter = new LeaseTypeAdapter(context, R.layout.item_lease_type_label,
                            resultFilters.FilterItems, resultFilters.FilterType, resultFilters.FilterTypeName);
                    mFilterAdapters.put(position, leaseTypeAdapter);
                }
                viewHolderTypeLease.gvLeaseTypeLabel.setAdapter(leaseTypeAdapter);
                viewHolderTypeLease.gvLeaseTypeLabel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        FilterItem filterItem = leaseTypeAdapter.getItem(position);
                        filterItem.isSelected = !filterItem.isSelected;
                        leaseTypeAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case ITEM_TYPE_NUM:
                viewHolderHowRoom.tvNumTitle.setText(resultFilters.FilterTypeName);
                // The hint appears only when there are more than 5 items, for example 6 room
                // counts, because then the horizontal list must be scrolled to see them all.
                if (resultFilters.FilterItems.size() > 5) {
                    viewHolderHowRoom.tvNumTitleHint.setVisibility(View.VISIBLE);
                } else {
                    viewHolderHowRoom.tvNumTitleHint.setVisibility(View.GONE);
                }
                SingleSelectedAdapter singleSelectedAdapter;
                if (mFilterAdapters.containsKey(position)) {
                    singleSelectedAdapter = (SingleSelectedAdapter) mFilterAdapters.get(position);
                } else {
                    singleSelectedAdapter = new SingleSelectedAdapter(context, resultFilters.FilterItems,
                            resultFilters.FilterType, resultFilters.FilterTypeName);
                    mFilterAdapters.put(position, singleSelectedAdapter);
                }
                // A new horizontal layout manager is set on every bind. No click listener is
                // attached here, so selection for this row type is left entirely to
                // `SingleSelectedAdapter`.
                viewHolderHowRoom.rvTypeNum.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                viewHolderHowRoom.rvTypeNum.setAdapter(singleSelectedAdapter);
                break;
            case ITEM_TYPE_FACILITY:
                viewHolderFacility.tvFacilitieTitle.setText(resultFilters.FilterTypeName);
                final FacilityAdapter facilityAdapter;
                if (mFilterAdapters.containsKey(position)) {
                    facilityAdapter = (FacilityAdapter) mFilterAdapters.get(position);
                } else {
                    facilityAdapter = new FacilityAdapter(context, R.layout.item_facility_label,
                            resultFilters.FilterItems, resultFilters.FilterType, resultFilters.FilterTypeName);
                    mFilterAdapters.put(position, facilityAdapter);
                }
                viewHolderFacility.gvFacilitieLabel.setAdapter(facilityAdapter);
                // Same toggle-and-redraw pattern as the common grid, applied to the facility
                // labels.
                viewHolderFacility.gvFacilitieLabel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        FilterItem filterItem = facilityAdapter.getItem(position);
                        filterItem.isSelected = !filterItem.isSelected;
                        facilityAdapter.notifyDataSetChanged();
                    }
                });
                break;
        }

        return convertView;
    }

    /**
     * 获取所有选中的item
     */
    public List<ResultFilters> getAllSelectedFilters() {
        // Collects the result of every stored inner adapter; a null result means that row has
        // nothing picked and is skipped.
        List<ResultFilters> selectedFilters = new ArrayList<>();
        // The map is a `HashMap`, so the order of the returned categories is not tied to row
        // order.
        for (Map.Entry<Integer, SelectedFilter> filterAdapterEntry : mFilterAdapters.entrySet()) {
            ResultFilters result = filterAdapterEntry.getValue().getSelectedFilters();
            if (result != null) {
                selectedFilters.add(result);
            }
        }
        // Returns null instead of an empty list when nothing is selected in any row, so callers
        // must check for null.
        return selectedFilters.size() > 0 ? selectedFilters : null;
    }

    /**
     * For example, `FilterType` 3 (rooms) and 5 (check-in people) both give `ITEM_TYPE_NUM`, while
     * 1, 6, 7, 8 or any unknown value give `ITEM_TYPE_COMMON`.
     */
    @Override
    public int getItemViewType(int position) {
        ResultFilters resultFilters = mListDatas.get(position);
        int localType = ITEM_TYPE_COMMON;
        switch (resultFilters.FilterType) {
            case INDEX_LEASE_TYPE:
                localType = ITEM_TYPE_LEASE;
                break;
            case INDEX_FACILITY_SERVICE:
                localType = ITEM_TYPE_FACILITY;
                break;
            case INDEX_CHECKIN_PEOPLE:
            case INDEX_HOW_ROOM:
                localType = ITEM_TYPE_NUM;
                break;
        }
        return localType;
    }

    /**
     * Must equal the number of `ITEM_TYPE_*` constants, since each value returned by
     * `getItemViewType` has to be below this count.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }
}
