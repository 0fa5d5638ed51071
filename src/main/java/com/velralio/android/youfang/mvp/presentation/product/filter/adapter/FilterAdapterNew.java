/*
 * Drives a RecyclerView of search filter rows, wrapping each ResultFilters in a FilterInfo row
 * shown either as a multi-select grid with a fold toggle or, when its FilterType is FILTER_PRICE,
 * as a price row with preset chips and two numeric fields. init builds the rows and marks items
 * selected from a SearchListParam, and updateFilters and resetFilter later clear and reapply those
 * marks before redrawing every row. Item selection lives on the FilterItem objects themselves. The
 * chosen price range is held apart in searchListPriceRange, which the price holder's listener
 * writes and getPriceRange reads back after putting Low and High in order.
 */
package com.velralio.android.youfang.mvp.presentation.product.filter.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListParam;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListPriceRange;

import java.util.ArrayList;
import java.util.List;

/**
 * Untyped adapter, so onBindViewHolder tells the two row kinds apart by holder class, while
 * onCreateViewHolder picks the layout from the view type.
 */
public class FilterAdapterNew extends RecyclerView.Adapter {

    /**
     * View types returned by getItemViewType: FILTER_PRICE rows get TYPE_PRICE, every other
     * FilterType gets TYPE_COMMON.
     */
    private static final int TYPE_COMMON = 1;
    private static final int TYPE_PRICE = 2;

    /**
     * One row per input ResultFilters, in input order, so an index here is also the adapter
     * position.
     */
    private List<FilterInfo> showFiltersList = new ArrayList<>();
    /**
     * Null means no price range is chosen; otherwise it holds the range from SearchListParam or
     * the last value sent by the price holder's listener.
     */
    private SearchListPriceRange searchListPriceRange;

    public static final int DEFAULT_SHOW_ROWS = 2; //折叠情况下默认显示的行数
    public static final int DEFAULT_SHOW_COLUMNS = 3; //默认显示的列数
    //筛选分类列表
    public static final int FILTER_TYPE_SPECIAL = 1;
    public static final int FILTER_TYPE_RENT = 2;
    public static final int FILTER_TYPE_FACILITY = 4;
    public static final int FILTER_ROME_NUMBERS = 3;
    public static final int FILTER_PEOPLE_NUMBERS = 5;
    public static final int FILTER_TYPE_MINSU = 6;
    public static final int FILTER_TYPE_THEME = 7;
    public static final int FILTER_HOT = 0;
    /**
     * The FilterType value that getItemViewType and getPriceRange treat as the price row.
     */
    public static final int FILTER_PRICE = 10;

    /**
     * 筛选条件点击回调
     */
    public interface SelectListener {
        /**
         * Each holder implements this to refresh its own views from the FilterInfo it is given.
         */
        void selectedChanged(FilterInfo filterInfo);
    }

    /**
     * 价格点击回调
     */
    public interface PriceSelectListener {
        /**
         * start and end are either a typed pair (blank start read as 0, blank end as
         * Integer.MAX_VALUE) or a preset's bounds; the preset path sends (-1, -1) when no chip is
         * selected, which drops the range.
         */
        void onSelectedPrice(int start, int end);
    }

    /**
     * Rows are built at once, so inputFilters must be non-null because init iterates it directly.
     */
    public FilterAdapterNew(List<ResultFilters> inputFilters, SearchListParam searchListParam) {
        init(inputFilters, searchListParam);
    }

    public List<FilterInfo> getShowFiltersList() {
        return showFiltersList;
    }

    /**
     * Puts the range in order before returning it, e.g. Low 500 and High 200 become Low 200 and
     * High 500. The fields are swapped in place on the shared object, which may be the caller's
     * SearchListParam.PriceRange, and the price row is redrawn so its fields show the new order.
     */
    public SearchListPriceRange getPriceRange() {
        /**
         * 交换价格范围
         */
        if (searchListPriceRange != null && searchListPriceRange.Low > searchListPriceRange.High) {
            int temp = searchListPriceRange.High;
            searchListPriceRange.High = searchListPriceRange.Low;
            searchListPriceRange.Low = temp;
            // Only the first price row is refreshed.
            for (int i = 0; i < showFiltersList.size(); i++) {
                FilterInfo filterInfo = showFiltersList.get(i);
                // The same test getItemViewType uses.
                if (filterInfo.resultFilters.FilterType == FILTER_PRICE) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }
        return searchListPriceRange;
    }

    /**
     * Appends to showFiltersList without clearing it, so each further call adds another copy of
     * every row. A row with more than DEFAULT_SHOW_ROWS × DEFAULT_SHOW_COLUMNS = 6 items gets true
     * as the second FilterInfo argument; a row with 6 or fewer, or with null items, gets false.
     */
    public void init(List<ResultFilters> resultFiltersList, SearchListParam searchListParam) {
        for (ResultFilters resultFilters : resultFiltersList) {
            int sizeOf = sizeOf(resultFilters.FilterItems);
            if (sizeOf > DEFAULT_SHOW_ROWS * DEFAULT_SHOW_COLUMNS) {
                showFiltersList.add(new FilterInfo(resultFilters, true, true));
            } else {
                showFiltersList.add(new FilterInfo(resultFilters, false, true));
            }
        }

        //加载默认值
        if (searchListParam != null) {
            // Keeps the caller's object rather than a copy, so later writes through the price
            // listener or getPriceRange change searchListParam.PriceRange too.
            searchListPriceRange = searchListParam.PriceRange;
            // Selections are only added here, on top of whatever isSelected the items already
            // carry. Common filters whose type has no row, or which carry no items, are skipped.
            if (searchListParam != null && CollectionUtil.isNotEmpty(searchListParam.CommonFilters)) { //更新选中项
                for (ResultFilters resultFilters : searchListParam.CommonFilters) {
                    // getFilterInfo returns the first row with this type, so if types repeat, only
                    // that row is marked.
                    FilterInfo existingFilterInfo = getFilterInfo(showFiltersList, resultFilters.FilterType);
                    if (existingFilterInfo != null && CollectionUtil.isNotEmpty(resultFilters.FilterItems)) {
                        mergeItems(existingFilterInfo.resultFilters.FilterItems, resultFilters.FilterItems);
                    }
                }
            }
        }
    }

    /**
     * A null param does nothing, not even a redraw. Otherwise every item is cleared before the
     * param's selections are reapplied, so only items named by the param stay selected, and fold
     * states are kept.
     */
    public void updateFilters(SearchListParam searchListParam) {
        if (searchListParam != null) {
            for (int i = 0; i < showFiltersList.size(); i++) {
                FilterInfo arrayFilterInfo = showFiltersList.get(i);
                if (CollectionUtil.isNotEmpty(arrayFilterInfo.resultFilters.FilterItems)) {
                    for (FilterItem filterItem : arrayFilterInfo.resultFilters.FilterItems) {
                        filterItem.isSelected = false;
                    }
                }
            }
            if (searchListParam != null && CollectionUtil.isNotEmpty(searchListParam.CommonFilters)) { //更新选中项
                for (ResultFilters resultFilters : searchListParam.CommonFilters) {
                    FilterInfo existingFilterInfo = getFilterInfo(showFiltersList, resultFilters.FilterType);
                    if (existingFilterInfo != null && CollectionUtil.isNotEmpty(resultFilters.FilterItems)) {
                        mergeItems(existingFilterInfo.resultFilters.FilterItems, resultFilters.FilterItems);
                    }
                }
            }
            // Replaced after the selection pass and before the redraw, so the price row binds with
            // the new range.
            searchListPriceRange = searchListParam.PriceRange;
            notifyDataSetChanged();
        }
    }

    public static final String SEPARATOR = "、";

    /**
     * Linear scan over the given list; returns null when no row has filterType.
     */
    public FilterInfo getFilterInfo(List<FilterInfo> filterInfoList, int filterType) {
        for (FilterInfo filterInfo : filterInfoList) {
            if (filterInfo.resultFilters.FilterType == filterType) {
                return filterInfo;
            }
        }
        return null;
    }

    /**
     * Folds every row, clears all selections and drops the price range. Like updateFilters, this
     * loop skips rows whose FilterItems is null or empty.
     */
    public void resetFilter() {
        for (int i = 0; i < showFiltersList.size(); i++) {
            FilterInfo filterInfo = showFiltersList.get(i);
            filterInfo.fold = true;
            if (CollectionUtil.isNotEmpty(filterInfo.resultFilters.FilterItems)) {
                for (FilterItem filterItem : filterInfo.resultFilters.FilterItems) {
                    filterItem.isSelected = false;
                }
            }
        }
        // With a null range, the next bind of the price row empties both fields, and because
        // getPrice(null) returns null, no preset chip compares equal.
        searchListPriceRange = null;
        notifyDataSetChanged();
    }

    /**
     * For each selected item, marks the first item in totalFilters with the same Value; selected
     * values with no match are ignored, and items already marked stay marked.
     */
    private void mergeItems(List<FilterItem> totalFilters, List<FilterItem> selectedFilters) {
        for (int i = 0; i < selectedFilters.size(); i++) {
            for (int j = 0; j < totalFilters.size(); j++) {
                if (selectedFilters.get(i).Value == totalFilters.get(j).Value) {
                    totalFilters.get(j).isSelected = true;
                    break;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_COMMON) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_common, parent, false);
            final FilterViewHolder filterViewHolder = new FilterViewHolder(view);
            viewHolder = filterViewHolder;
            // Flips the toggle's selected state first and then copies it into fold, so one click
            // folds or unfolds the row and redraws only its inner grid. On rows without showFold
            // the view state still flips, but fold is left alone and the toggle is GONE.
            filterViewHolder.folderTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(!v.isSelected());
                    FilterInfo filterInfo = showFiltersList.get(filterViewHolder.getPosition());
                    if (filterInfo.showFold) {
                        filterInfo.fold = filterViewHolder.folderTextView.isSelected();
                        filterViewHolder.filterTextRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            });
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_price, parent, false);
            FilterPriceViewHolder filterViewHolder = new FilterPriceViewHolder(view);
            viewHolder = filterViewHolder;
            // A real pair creates the range if needed and overwrites Low and High in place; (-1,
            // -1) drops it. Nothing is redrawn here, because the holder has already updated its
            // own views.
            filterViewHolder.setPriceSelectListener(new PriceSelectListener() {
                @Override
                public void onSelectedPrice(int start, int end) {
                    if (-1 != start && -1 != end) { //选择
                        if (FilterAdapterNew.this.searchListPriceRange == null) {
                            FilterAdapterNew.this.searchListPriceRange = new SearchListPriceRange();
                        }
                        FilterAdapterNew.this.searchListPriceRange.Low = start;
                        FilterAdapterNew.this.searchListPriceRange.High = end;
                    } else {
                        FilterAdapterNew.this.searchListPriceRange = null;
                    }
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterInfo filterInfo = showFiltersList.get(position);
        boolean fold = filterInfo.fold;
        if (holder instanceof FilterViewHolder) {
            ((FilterViewHolder) holder).labelTextView.setText(filterInfo.resultFilters.FilterTypeName);
            if (filterInfo.showFold) {
                ((FilterViewHolder) holder).folderTextView.setVisibility(View.VISIBLE);
                ((FilterViewHolder) holder).folderTextView.setSelected(fold);
                ((FilterViewHolder) holder).folderTextView.setText(joinSelectedItems(filterInfo));
            } else {
                ((FilterViewHolder) holder).folderTextView.setVisibility(View.GONE);
            }
            ((FilterTextAdapter) ((FilterViewHolder) holder).filterTextRecyclerView.getAdapter()).setFilterInfo(filterInfo);
        } else if (holder instanceof FilterPriceViewHolder) {
            ((FilterPriceViewHolder) holder).labelTextView.setText(filterInfo.resultFilters.FilterTypeName);
            //设置价格选中列表
            for (FilterItem filterItem : filterInfo.resultFilters.FilterItems) {
                // A chip is selected only when its Name equals the range's string form: range
                // 151–300 gives "151-300" and selects that chip, while a typed 100–200 matches
                // none. The price row's FilterItems must be non-null for this loop.
                filterItem.isSelected = filterItem.Name.equals(FilterHelper.getPrice(searchListPriceRange));
            }
            ((FilterTextAdapter) ((FilterPriceViewHolder) holder).filterTextRecyclerView.getAdapter()).setFilterInfo(filterInfo);
            ((FilterPriceViewHolder) holder).stopTextWatcher();
            if (searchListPriceRange != null) {
                ((FilterPriceViewHolder) holder).startTextView.setText(Integer.toString(searchListPriceRange.Low));
                // Integer.MAX_VALUE marks an open upper bound and is shown as an empty end field,
                // the same empty field the watcher reads back as Integer.MAX_VALUE.
                if (searchListPriceRange.High == Integer.MAX_VALUE) {
                    ((FilterPriceViewHolder) holder).endTextView.setText(null);
                } else {
                    ((FilterPriceViewHolder) holder).endTextView.setText(Integer.toString(searchListPriceRange.High));
                }
            } else {
                ((FilterPriceViewHolder) holder).startTextView.setText(null);
                ((FilterPriceViewHolder) holder).endTextView.setText(null);
            }
            ((FilterPriceViewHolder) holder).startTextWatcher();
        }
    }

    /**
     * Collects the names of selected items in list order, with the separator only between names;
     * FilterItems must be non-null.
     */
    public static String joinSelectedItems(FilterInfo filterInfo) {
        StringBuilder sb = new StringBuilder();
        for (FilterItem filterItem : filterInfo.resultFilters.FilterItems) {
            if (filterItem.isSelected) {
                if (sb.length() == 0) {
                    sb.append(filterItem.Name);
                } else {
                    sb.append(SEPARATOR);
                    sb.append(filterItem.Name);
                }
            }
        }
        return sb.toString();
    }

    @Override
    public int getItemViewType(int position) {
        FilterInfo filterInfo = showFiltersList.get(position);
        return filterInfo.resultFilters.FilterType == FILTER_PRICE ? TYPE_PRICE : TYPE_COMMON;
    }

    @Override
    public int getItemCount() {
        return showFiltersList.size();
    }

    /**
     * Item count that treats a null list as empty.
     */
    public static int sizeOf(List<FilterItem> filterItemList) {
        return filterItemList != null ? filterItemList.size() : 0;
    }

    /**
     * Holder for common rows: a label, the fold toggle, and an inner grid of DEFAULT_SHOW_COLUMNS
     * columns whose FilterTextAdapter is created once and given a new FilterInfo on each bind.
     */
    public static class FilterViewHolder extends RecyclerView.ViewHolder {
        public TextView labelTextView;
        public TextView folderTextView;
        public RecyclerView filterTextRecyclerView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            labelTextView = (TextView) itemView.findViewById(R.id.tv_label);
            folderTextView = (TextView) itemView.findViewById(R.id.tv_folder);
            filterTextRecyclerView = (RecyclerView) itemView.findViewById(R.id.filter_text_recyclerView);
            MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(itemView.getContext(), DEFAULT_SHOW_COLUMNS, 1, false);
            filterTextRecyclerView.setLayoutManager(gridLayoutManager);
            // When the grid's selection changes, only the toggle text is recomputed, without
            // rebinding the outer row.
            filterTextRecyclerView.setAdapter(new FilterTextAdapter(new SelectListener() {
                @Override
                public void selectedChanged(FilterInfo filterInfo) {
                    folderTextView.setText(joinSelectedItems(filterInfo));
                }
            }));
        }
    }

    /**
     * Holder for the price row; the preset chips and the two typed fields must stay in step, and
     * each path updates the other while the watcher is locked.
     */
    public static class FilterPriceViewHolder extends RecyclerView.ViewHolder {

        public TextView labelTextView;
        public RecyclerView filterTextRecyclerView;
        public EditText startTextView;
        public EditText endTextView;
        public PriceSelectListener priceSelectListener;
        /**
         * True while code rather than the user is setting the field text, so afterTextChanged
         * ignores those changes.
         */
        public boolean watcherLock = false;
        /**
         * One watcher is shared by both fields, so an edit in either one re-reads both.
         */
        public TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank or non-numeric start becomes 0, and a blank or non-numeric end becomes
                // Integer.MAX_VALUE. For example, start "1000" with an empty end gives "1000+" and
                // selects that chip, while "200" and "50" give "200-50", select no chip, and are
                // sent unordered for getPriceRange to swap.
                if (!watcherLock) {
                    int start;
                    int end;
                    try {
                        start = Integer.parseInt(startTextView.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        start = 0;
                    }
                    try {
                        end = Integer.parseInt(endTextView.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        end = Integer.MAX_VALUE;
                    }
                    // Uses the FilterInfo the inner adapter last received from onBindViewHolder,
                    // so the row must have been bound before the user types.
                    FilterInfo filterInfo = ((FilterTextAdapter) filterTextRecyclerView.getAdapter()).getFilterInfo();
                    for (FilterItem filterItem : filterInfo.resultFilters.FilterItems) {
                        filterItem.isSelected = filterItem.Name.equals(FilterHelper.getPrice(start, end));
                    }
                    filterTextRecyclerView.getAdapter().notifyDataSetChanged();
                    if (priceSelectListener != null) {
                        priceSelectListener.onSelectedPrice(start, end);
                    }
                }
            }
        };

        public void stopTextWatcher() {
            watcherLock = true;
        }

        public void startTextWatcher() {
            watcherLock = false;
        }

        public void setPriceSelectListener(PriceSelectListener priceSelectListener) {
            this.priceSelectListener = priceSelectListener;
        }

        public FilterPriceViewHolder(View itemView) {
            super(itemView);
            labelTextView = (TextView) itemView.findViewById(R.id.tv_label);
            filterTextRecyclerView = (RecyclerView) itemView.findViewById(R.id.filter_text_recyclerView);
            MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(itemView.getContext(), DEFAULT_SHOW_COLUMNS, 1, false);
            filterTextRecyclerView.setLayoutManager(gridLayoutManager);
            // Takes the first selected chip and locks the watcher while writing the fields. A
            // selected chip's name is turned into bounds, e.g. "1000+" becomes 1000 and
            // Integer.MAX_VALUE, shown as "1000" with an empty end field. With no chip selected,
            // both fields are cleared and (-1, -1) is sent so the range is dropped.
            filterTextRecyclerView.setAdapter(new FilterTextAdapter(new SelectListener() {
                @Override
                public void selectedChanged(FilterInfo filterInfo) {
                    ResultFilters resultFilters = filterInfo.resultFilters;
                    List<FilterItem> filterItemList = resultFilters.FilterItems;
                    int selected = -1;
                    for (int i = 0; i < filterItemList.size(); i++) {
                        if (filterItemList.get(i).isSelected) {
                            selected = i;
                            break;
                        }
                    }
                    stopTextWatcher();
                    if (-1 != selected) {
                        SearchListPriceRange price = FilterHelper.getPrice(filterItemList.get(selected).Name);
                        if (priceSelectListener != null) {
                            priceSelectListener.onSelectedPrice(price.Low, price.High);
                        }
                        startTextView.setText(Integer.toString(price.Low));
                        if (price.High == Integer.MAX_VALUE) {
                            endTextView.setText(null);
                        } else {
                            endTextView.setText(Integer.toString(price.High));
                        }
                    } else {
                        startTextView.setText(null);
                        endTextView.setText(null);
                        if (priceSelectListener != null) {
                            priceSelectListener.onSelectedPrice(-1, -1);
                        }
                    }
                    startTextWatcher();
                }
            }));

            startTextView = (EditText) itemView.findViewById(R.id.et_price_start);
            // Long click is off, and the selection callback below returns false from
            // onCreateActionMode, so no text-selection action mode starts on this field and values
            // can only be typed.
            startTextView.setLongClickable(false);
            startTextView.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }
            });
            endTextView = (EditText) itemView.findViewById(R.id.et_price_end);
            // Same restrictions as the start field.
            endTextView.setLongClickable(false);
            endTextView.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }
            });

            // Added last, after both fields exist, because the shared watcher reads both of them.
            startTextView.addTextChangedListener(textWatcher);
            endTextView.addTextChangedListener(textWatcher);
        }
    }

}
