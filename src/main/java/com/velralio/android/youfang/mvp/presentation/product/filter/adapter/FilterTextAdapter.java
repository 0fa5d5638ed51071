/*
 * Shows the items of one FilterInfo as selectable text cells in a RecyclerView and keeps each
 * FilterItem's isSelected flag in step with taps. getItemViewType picks a tag layout with a title
 * strip when FilterType is 0, and a plain text layout for any other type. The click handler set in
 * onCreateViewHolder toggles the view and updates the model, first clearing any other selection
 * for single-select types. It then hands the same FilterInfo to the SelectListener. Until
 * setFilterInfo is called, getItemCount returns 0, so no row is bound against the null filterInfo
 * field.
 */
package com.velralio.android.youfang.mvp.presentation.product.filter.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterItem;

import java.util.List;

public class FilterTextAdapter extends RecyclerView.Adapter {

    /**
     * View type values compared in onCreateViewHolder; any value other than TYPE_NORMAL gets the
     * tag layout.
     */
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_TAG = 1 << 1;
    /**
     * Shared model for all bindings and click handlers; handlers read it at click time, so they
     * act on whatever setFilterInfo last stored.
     */
    private FilterInfo filterInfo;
    private FilterAdapterNew.SelectListener selectListener;

    public FilterInfo getFilterInfo() {
        return filterInfo;
    }

    public FilterTextAdapter(FilterAdapterNew.SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Replaces the model and redraws every row; later taps write their isSelected flags directly
     * on this object's items.
     */
    public void setFilterInfo(FilterInfo filterInfo) {
        this.filterInfo = filterInfo;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORMAL) {
            final FilterTextViewHolder filterTextViewHolder = new FilterTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_text, parent, false));
            filterTextViewHolder.textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The list is looked up at click time from filterInfo rather than captured
                    // when the holder was created, because holders are reused after setFilterInfo
                    // swaps the model.
                    final List<FilterItem> filterItems = filterInfo.resultFilters.FilterItems;
                    final int currentPos = filterTextViewHolder.getPosition();
                    // The view is toggled first and its new state becomes the model value below,
                    // so the tapped row is never rebound through notifyItemChanged.
                    v.setSelected(!v.isSelected());
                    if (singleSelect()) {
                        //单选，需要先取消其他项目选择，再选中当前项
                        int legalPos = -1;
                        for (int i = 0; i < filterItems.size(); i++) {
                            if (filterItems.get(i).isSelected) {
                                legalPos = i;
                            }
                        }
                        if (-1 != legalPos && currentPos != legalPos) {
                            filterItems.get(legalPos).isSelected = false;
                            notifyItemChanged(legalPos);
                        }

                        filterItems.get(currentPos).isSelected = filterTextViewHolder.textView.isSelected();

                    } else {
                        //多选
                        filterItems.get(currentPos).isSelected = filterTextViewHolder.textView.isSelected();
                    }

                    // The listener receives the whole FilterInfo only after the model has been
                    // updated.
                    if (null != selectListener) {
                        selectListener.selectedChanged(filterInfo);
                    }
                }
            });
            return filterTextViewHolder;
        } else {
            // Same handling as the plain branch, but bound to the tag holder's text view.
            final FilterTextTagViewHolder filterTextTagViewHolder = new FilterTextTagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_text_tag, parent, false));
            filterTextTagViewHolder.textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final List<FilterItem> filterItems = filterInfo.resultFilters.FilterItems;
                    final int currentPos = filterTextTagViewHolder.getPosition();
                    v.setSelected(!v.isSelected());
                    if (singleSelect()) {
                        //单选，需要先取消其他项目选择，再选中当前项
                        int legalPos = -1;
                        for (int i = 0; i < filterItems.size(); i++) {
                            if (filterItems.get(i).isSelected) {
                                legalPos = i;
                            }
                        }
                        if (-1 != legalPos && currentPos != legalPos) {
                            filterItems.get(legalPos).isSelected = false;
                            notifyItemChanged(legalPos);
                        }

                        filterItems.get(currentPos).isSelected = filterTextTagViewHolder.textView.isSelected();

                    } else {
                        //多选
                        filterItems.get(currentPos).isSelected = filterTextTagViewHolder.textView.isSelected();
                    }

                    if (null != selectListener) {
                        selectListener.selectedChanged(filterInfo);
                    }
                }
            });
            return filterTextTagViewHolder;
        }
    }

    /**
     * Returns true for FilterType 0, 3, 5 or 10, which allow one selection at a time; every other
     * type allows many. Reads filterInfo without a null check.
     */
    public boolean singleSelect() {
        int currentFilterType = filterInfo.resultFilters.FilterType;
        if (currentFilterType == 0
                || currentFilterType == 5
                || currentFilterType == 3
                || currentFilterType == 10
                ) {
            return true;
        }

        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterItem filterItem = filterInfo.resultFilters.FilterItems.get(position);
        if (holder instanceof FilterTextViewHolder) {
            ((FilterTextViewHolder) holder).textView.setText(filterItem.Name);
            ((FilterTextViewHolder) holder).textView.setSelected(filterItem.isSelected);
        } else {
            ((FilterTextTagViewHolder) holder).textView.setText(filterItem.Name);
            ((FilterTextTagViewHolder) holder).textView.setSelected(filterItem.isSelected);

            // A cell with its own Title shows it. A cell without one, whose row has a titled
            // neighbour, takes that title but stays INVISIBLE, keeping the strip's height so the
            // row's cells line up. A row with no title hides the strip with GONE.
            if (!TextUtils.isEmpty(filterItem.Title)) {
                ((FilterTextTagViewHolder) holder).tagTextView.setText(filterItem.Title);
                ((FilterTextTagViewHolder) holder).tagTextView.setVisibility(View.VISIBLE);
            } else if (currentRowHasShowTitle(position, filterInfo.resultFilters.FilterItems)) {
                ((FilterTextTagViewHolder) holder).tagTextView.setText(getCurrentRowTitle(position, filterInfo.resultFilters.FilterItems));
                ((FilterTextTagViewHolder) holder).tagTextView.setVisibility(View.INVISIBLE);
            } else {
                ((FilterTextTagViewHolder) holder).tagTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 如果一行里有任一列有标题
     */
    public static boolean currentRowHasShowTitle(int currentPosition, List<FilterItem> filterItemList) {
        // Treats the list as rows of three. Example: position 4 gives rowNum 1 and scans 3 to 5.
        // The i < size bound cuts a short last row, so a size of 5 scans only 3 and 4. Returns
        // true at the first non-empty Title.
        int spaceCount = 3;//每行3列
        int rowNum = currentPosition / spaceCount;
        boolean showTitle = false;
        //[0,1,2]是第一行，[3,4,5]是第二行，以此类推
        int endRowContentPosition = rowNum * spaceCount + spaceCount - 1;
        int startRowContentPosition = rowNum * spaceCount;
        for (int i = startRowContentPosition; i <= endRowContentPosition && i < filterItemList.size(); i++) {
            if (!TextUtils.isEmpty(filterItemList.get(i).Title)){
                showTitle=true;
                break;
            }
        }
        return showTitle;
    }

    /**
     * Same row scan as currentRowHasShowTitle, but returns the first non-empty Title in the row,
     * or null when none has one.
     */
    public static String getCurrentRowTitle(int currentPosition, List<FilterItem> filterItemList) {
        int spaceCount = 3;//每行3列
        int rowNum = currentPosition / spaceCount;
        String showTitle = null;
        //[0,1,2]是第一行，[3,4,5]是第二行，以此类推
        int endRowContentPosition = rowNum * spaceCount + spaceCount - 1;
        int startRowContentPosition = rowNum * spaceCount;
        for (int i = startRowContentPosition; i <= endRowContentPosition && i < filterItemList.size(); i++) {
            String title = filterItemList.get(i).Title;
            if (!TextUtils.isEmpty(title)){
                showTitle=title;
                break;
            }
        }
        return showTitle;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the filter, not on the position, so every row in one list shares a
        // layout.
        int currentFilterType = filterInfo.resultFilters.FilterType;
        if (currentFilterType == 0) {
            return TYPE_TAG;
        }

        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // Without a filterInfo the list is empty.
        if (null != filterInfo) {
            // When folding applies, the count is fixed at 6 without comparing it to the list size.
            if (filterInfo.showFold && filterInfo.fold) {
                //折叠时只显示前6项
                return 6;
            }

            if (CollectionUtil.isNotEmpty(filterInfo.resultFilters.FilterItems)) {
                return filterInfo.resultFilters.FilterItems.size();
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Holder for the plain layout; the adapter reads its private textView directly, which Java
     * allows for a nested class.
     */
    public static class FilterTextViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public FilterTextViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Holder for the tag layout: tv_item holds the name and tv_tag the title strip.
     */
    public static class FilterTextTagViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private TextView tagTextView;

        public FilterTextTagViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_item);
            tagTextView = (TextView) itemView.findViewById(R.id.tv_tag);
        }
    }

}
