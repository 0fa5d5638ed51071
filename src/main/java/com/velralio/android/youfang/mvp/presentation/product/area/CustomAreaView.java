/*
 * A three-column cascading picker for area items. The left list shows the top-level items, the
 * middle list shows the LocationList of the selected left item, and the right list shows the
 * LocationList of the selected middle item. Selection lives in each AreaItem's isSelected flag:
 * clicks rewrite the flags within one level, and the adapters read them back when rows are bound.
 * render() and updateFilters() rebuild the columns by replaying the left, middle and right
 * selections in that order, because each step fills the next column's adapter. Only user clicks
 * reach OnAreaChangeListener and the click-event report.
 */
package com.velralio.android.youfang.mvp.presentation.product.area;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.utils.LinearLayoutColorDivider;
import com.velralio.android.specialhouse.ui.utils.PositionInterpolator;
import com.velralio.android.specialhouse.ui.utils.RVItemClickListener;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.youfang.mvp.data.repository.config.entity.AreaItem;
import com.velralio.android.youfang.mvp.data.repository.config.entity.AreaTreeData;
import com.velralio.android.youfang.mvp.presentation.product.list.ProductListActivity;
import com.velralio.android.youfang.mvp.presentation.search.SearchPresenter;
import com.velralio.countly.bean.InfoEvent;

import java.util.List;

/**
 * 多级级联地址选择控件
 */
public class CustomAreaView extends LinearLayout {


    public interface OnAreaChangeListener {
        boolean isSearchCurrentCity();

        /**
         * Called from onMidSelected and onRightSelected only when their click argument is true, so
         * the replays done by render and updateFilters never notify.
         */
        void onAreaChange(AreaItem item);
    }

    /**
     * Caches the row's text views. The two hot-text views are filled only for items that have no
     * Name but do carry a LocalBusinessArea.
     */
    public static class LocalViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private TextView hotTextView;
        private TextView hotSceneTextView;

        public LocalViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
            hotTextView = (TextView) itemView.findViewById(R.id.tv_hot_people);
            hotSceneTextView = (TextView) itemView.findViewById(R.id.tv_hot_scene);
        }
    }

    /**
     * Each row's layout is chosen per item by getItemViewType, while the adapter-wide type field
     * only decides how selectable rows are styled in onBindViewHolder.
     */
    public static class LocalAdapter extends RecyclerView.Adapter<LocalViewHolder> {

        /**
         * These values serve both as RecyclerView view types and as the styling mode stored in
         * type.
         */
        public static final int TYPE_ONE = 1;
        public static final int TYPE_TWO = 2;
        public static final int TYPE_THREE = 3;

        private int type = TYPE_ONE;

        public void setType(final int type) {
            this.type = type;
        }

        private RVItemClickListener<AreaItem> rvItemClickListener;
        private List<AreaItem> list;

        public LocalAdapter(final int tempType, final List<AreaItem> list) {
            this.list = list;
            type = tempType;
        }


        /**
         * Returns null when no list is set. An index outside the list still throws from List.get.
         */
        public AreaItem getItem(final int i) {
            return list != null ? list.get(i) : null;
        }

        public void setRvItemClickListener(
                final RVItemClickListener<AreaItem> rvItemClickListener) {
            this.rvItemClickListener = rvItemClickListener;
        }

        public List<AreaItem> getList() {
            return list;
        }

        /**
         * Dropping the list makes getItemCount return 0, which empties the column.
         */
        public void clear() {
            list = null;
            notifyDataSetChanged();
        }

        /**
         * Keeps the caller's list itself, so isSelected changes that CustomAreaView makes on the
         * same AreaItem objects appear at the next notify.
         */
        public void replaceAll(final List<AreaItem> outList) {
            list = outList;
            notifyDataSetChanged();
        }

        @Override
        public LocalViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View view = null;
            final LayoutInflater layoutInflater = (LayoutInflater) parent.getContext()
                    .getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
            // getItemViewType only ever returns these three values, so one of the branches always
            // inflates a layout.
            if (viewType == TYPE_ONE) {
                view = layoutInflater.inflate(R.layout.item_area, parent, false);
            } else if (viewType == TYPE_TWO) {
                view = layoutInflater.inflate(R.layout.item_area_hot, parent, false);
            } else if (viewType == TYPE_THREE) {
                view = layoutInflater.inflate(R.layout.item_area_sticky, parent, false);
            }
            final LocalViewHolder localViewHolder = new LocalViewHolder(view);
            localViewHolder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (rvItemClickListener != null) {
                        // The position is read when the click happens rather than when the row is
                        // bound, so it matches the row's current place after the data changes.
                        final int position = localViewHolder.getPosition();
                        rvItemClickListener.onSelect(v, position, list.get(localViewHolder
                                .getPosition()));
                    }
                }
            });
            return localViewHolder;
        }

        @Override
        public void onBindViewHolder(final LocalViewHolder holder, final int position) {
            final AreaItem areaItem = list.get(position);
            if (areaItem != null) {
                // Name wins when present. Otherwise the first BusinessName entry supplies the
                // title, and the sales and scenery descriptions go into the hot views.
                if (!TextUtils.isEmpty(areaItem.Name)) {
                    holder.textView.setText(areaItem.Name);
                } else if (areaItem.LocalBusinessArea != null && CollectionUtil.isNotEmpty(areaItem
                        .LocalBusinessArea.BusinessName)
                        && areaItem.LocalBusinessArea.BusinessName.get(0) != null) {
                    holder.textView.setText(areaItem.LocalBusinessArea.BusinessName.get(0).Name);
                    holder.hotTextView.setText(SearchPresenter.getSpannableText(areaItem
                            .LocalBusinessArea.SalesDesc));
                    holder.hotSceneTextView.setText(SearchPresenter.getSpannableText(areaItem
                            .LocalBusinessArea.SceneryDesc));
                }

                // Selectable rows are styled by the adapter's type. Non-selectable rows always get
                // the sticky background, no left drawable and dark text. The middle and right
                // click handlers ignore such rows.
                if (areaItem.canSelected) {

                    switch (type) {
                        case TYPE_ONE:
                            holder.textView.setBackground(holder.itemView.getResources()
                                    .getDrawable(R.drawable.area_item_bg));
                            holder.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                                    .comment_room_type_bg_two, 0, 0, 0);
                            holder.textView.setTextColor(Color.parseColor("#333333"));
                            break;
                        case TYPE_TWO:
                            holder.textView.setBackground(holder.itemView.getResources()
                                    .getDrawable(R.drawable.area_item_bg));
                            holder.textView.setTextColor(Color.parseColor("#333333"));
                            holder.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                                    .comment_room_type_bg, 0, 0, 0);
                            break;
                        case TYPE_THREE:
                            holder.textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            holder.textView.setTextColor(holder.itemView.getResources()
                                    .getColorStateList(R.drawable
                                            .comment_room_type_text));
                            holder.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                                    .comment_room_type_bg, 0, 0, 0);
                            break;
                        default:
                            break;
                    }
                } else {
                    holder.textView.setBackground(holder.itemView.getResources().getDrawable(R
                            .drawable.area_item_sticky_bg));
                    holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    holder.textView.setTextColor(Color.parseColor("#333333"));
                }


            }
        }

        @Override
        public int getItemViewType(final int position) {
            // For example, a selectable item with no LocalBusinessArea gets TYPE_ONE (item_area),
            // and a selectable item with one gets TYPE_TWO (item_area_hot). A null or
            // non-selectable item gets TYPE_THREE (item_area_sticky).
            final AreaItem areaItem = list.get(position);
            return areaItem != null && areaItem.canSelected ? areaItem
                    .LocalBusinessArea == null ?
                    TYPE_ONE : TYPE_TWO : TYPE_THREE;
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }
    }


    private Context context;
    /**
     * The top-level list passed to render. The left adapter shares it, and it stays null until
     * render is called.
     */
    private java.util.List<AreaItem> areaData;
    private RecyclerView lvLeft;
    private RecyclerView lvMid;
    private RecyclerView lvRight;

    private LocalAdapter mLeftAdapter;
    private LocalAdapter mMidAdapter;
    private LocalAdapter mRightAdapter;

    private OnAreaChangeListener mAreaChangeListener;

    /**
     * Builds the three vertical lists and their adapters. initLeft, initMid and initRight must run
     * in this order, because initMid reads the left adapter's list and initRight reads the middle
     * adapter's list. areaData is still null at this point, so all three columns start empty.
     */
    public CustomAreaView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.area_view, this);
        lvLeft = (RecyclerView) findViewById(R.id.lv_left);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        lvLeft.setLayoutManager(linearLayoutManager);

        lvMid = (RecyclerView) findViewById(R.id.lv_mid);
        final LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        lvMid.setLayoutManager(linearLayoutManager1);
        lvRight = (RecyclerView) findViewById(R.id.lv_right);
        final LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getContext());
        lvRight.setLayoutManager(linearLayoutManager3);

        linearLayoutColorDividerTwo = new LinearLayoutColorDivider(getResources(), Color
                .parseColor("#E0E0E0"), 1.0f, 5, 1);
        // Draws a divider only under selectable middle rows. It looks up mMidAdapter when drawing,
        // and by then initMid has assigned it.
        linearLayoutColorDividerTwo.setPositionInterpolator(new PositionInterpolator() {
            @Override
            public boolean drawOrNot(final int position) {
                return mMidAdapter.getItem(position).canSelected;
            }

        });
        linearLayoutColorDividerThree = new LinearLayoutColorDivider(getResources(), Color
                .parseColor("#E0E0E0"), 1.0f, 5, 1);
        // Same rule for the right column, reading mRightAdapter at draw time.
        linearLayoutColorDividerThree.setPositionInterpolator(new PositionInterpolator() {
            @Override
            public boolean drawOrNot(final int position) {
                return mRightAdapter.getItem(position).canSelected;
            }
        });
        initLeft();
        initMid();
        initRight();
    }

    /**
     * Assigned in the constructor before initLeft runs, even though they are declared below it.
     */
    private LinearLayoutColorDivider linearLayoutColorDividerTwo;
    private LinearLayoutColorDivider linearLayoutColorDividerThree;


    /**
     * 此api用于切换城市的，这里处理一下状态
     */
    public void switchCity() {
        // Empties all three columns but keeps areaData and its isSelected flags, so the old tree
        // stays in place until render supplies new data.
        if (mLeftAdapter != null) {
            mLeftAdapter.clear();
        }
        if (mMidAdapter != null) {
            mMidAdapter.clear();
        }
        if (mRightAdapter != null) {
            mRightAdapter.clear();
        }
    }

    public void setOnAreaChangeListener(final OnAreaChangeListener listener) {
        mAreaChangeListener = listener;
    }

    private void initLeft() {
        // The subclass marks the row view selected from the item's flag, and the click listener
        // checks that state.
        mLeftAdapter = new LocalAdapter(LocalAdapter.TYPE_ONE, areaData) {
            @Override
            public void onBindViewHolder(final LocalViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                final AreaItem areaItem = mLeftAdapter.getItem(position);
                holder.itemView.setSelected(areaItem != null && areaItem.isSelected);
            }
        };
        mLeftAdapter.setRvItemClickListener(new RVItemClickListener<AreaItem>() {
            @Override
            public void onSelect(final View view, final int i, final AreaItem areaItem) {
                // Clicking a left row that is already selected does nothing, so the middle and
                // right columns are not rebuilt.
                if (!view.isSelected()) {
                    view.setSelected(true);
                    onLeftSelected(areaItem);
                }
            }
        });
        lvLeft.setAdapter(mLeftAdapter);
    }

    /**
     * Requires areaData to be set. Matching uses equals, so exactly the items equal to areaItem
     * end up flagged. The middle column then receives areaItem's children.
     */
    private void onLeftSelected(final AreaItem areaItem) {
        if (areaItem != null) {
            for (final AreaItem item : areaData) {
                if (item != null) {
                    item.isSelected = item.equals(areaItem);
                }
            }
            mLeftAdapter.notifyDataSetChanged();
            mMidAdapter.replaceAll(getSubList(areaItem));
            // When the branch is one level deep, the middle column takes the right column's space
            // (weight 2), uses sticky styling and gets the divider. Removing the divider before
            // adding it keeps it from being added twice.
            if (AreaTreeData.getMaxDepth(areaItem) == 1) {
                mMidAdapter.setType(LocalAdapter.TYPE_THREE);
                lvRight.setVisibility(View.GONE);
                mRightAdapter.clear();
                lvMid.removeItemDecoration(linearLayoutColorDividerTwo);
                lvMid.addItemDecoration(linearLayoutColorDividerTwo);
                lvMid.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams
                        .MATCH_PARENT, 2));
            } else {
                // With a deeper branch the middle column goes back to weight 1 without the
                // divider. The right column shows the children of whichever middle item is already
                // flagged, or shows nothing if none is flagged.
                mMidAdapter.setType(LocalAdapter.TYPE_TWO);
                lvRight.setVisibility(View.VISIBLE);
                lvMid.removeItemDecoration(linearLayoutColorDividerTwo);
                lvMid.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams
                        .MATCH_PARENT, 1));
                final AreaItem mMidSelectedAreaItem = getSelectedItem(areaItem.LocationList);
                mRightAdapter.replaceAll(getSubList(mMidSelectedAreaItem));
            }
        }
    }

    private void initMid() {
        // At construction the left list is null, so this yields null and the middle column starts
        // empty.
        final AreaItem leftSelectedAreaItem = getSelectedItem(mLeftAdapter.getList());
        mMidAdapter = new LocalAdapter(LocalAdapter.TYPE_TWO, getSubList
                (leftSelectedAreaItem)) {
            @Override
            public void onBindViewHolder(final LocalViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                final AreaItem areaItem = mMidAdapter.getItem(position);
                holder.itemView.setSelected(areaItem != null && areaItem.isSelected);
            }
        };
        mMidAdapter.setRvItemClickListener(new RVItemClickListener<AreaItem>() {
            @Override
            public void onSelect(final View view, final int i, final AreaItem areaItem) {
                // Non-selectable rows ignore clicks. Every selectable click reaches onMidSelected.
                // An already-selected "不限" row only skips re-marking its view.
                if (mMidAdapter.getItem(i).canSelected) {
                    if (view.isSelected() && "不限".equals(areaItem.Name)) {
                        onMidSelected(true, areaItem);
                    } else {
                        view.setSelected(true);
                        onMidSelected(true, areaItem);
                    }
                }
            }
        });
        lvMid.setAdapter(mMidAdapter);
    }

    /**
     * Flags the matching middle item and refreshes the column. A one-level-deep item fills the
     * right column with its children. Any other item counts as a final choice, but it is reported
     * only on a click. Reporting requires a listener to be set.
     */
    private void onMidSelected(final boolean click, final AreaItem areaItem) {
        if (areaItem != null) {
            for (final AreaItem item : mMidAdapter.getList()) {
                if (item != null) {
                    item.isSelected = item.equals(areaItem);
                }
            }
            mMidAdapter.notifyDataSetChanged();
            if (AreaTreeData.getMaxDepth(areaItem) == 1) {
                mRightAdapter.replaceAll(getSubList(areaItem));
            } else {
                if (click) {
                    mAreaChangeListener.onAreaChange(areaItem);
                    // The report carries the left column's selected index and item, so the logged
                    // position is the top-level choice, not the middle row.
                    final int mLeftSelectedPosition = getSelectedPosition(mLeftAdapter.getList());
                    mvtInfoArea(mLeftSelectedPosition, mLeftAdapter.getItem
                            (mLeftSelectedPosition));
                }
            }
        }
    }

    private void initRight() {
        // Empty at construction for the same reason as in initMid.
        final AreaItem midSelectedAreaItem = getSelectedItem(mMidAdapter.getList());
        mRightAdapter = new LocalAdapter(LocalAdapter.TYPE_THREE,
                getSubList(midSelectedAreaItem)) {
            @Override
            public void onBindViewHolder(final LocalViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                final AreaItem areaItem = mRightAdapter.getItem(position);
                holder.itemView.setSelected(areaItem != null && areaItem.isSelected);
            }
        };
        mRightAdapter.setRvItemClickListener(new RVItemClickListener<AreaItem>() {
            @Override
            public void onSelect(final View view, final int i, final AreaItem areaItem) {
                if (mRightAdapter.getItem(i).canSelected) {
                    if (view.isSelected() && "不限".equals(areaItem.Name)) {
                        onRightSelected(true, areaItem);
                    } else {
                        view.setSelected(true);
                        onRightSelected(true, areaItem);
                    }
                }
            }
        });
        // The right column gets its divider once here, unlike the middle column, which toggles its
        // divider in onLeftSelected.
        lvRight.addItemDecoration(linearLayoutColorDividerThree);
        lvRight.setAdapter(mRightAdapter);
    }

    /**
     * Clears the flags of every other right item and flags the match. When click is true, it
     * notifies the listener and logs the top-level position.
     */
    public void onRightSelected(final boolean click, final AreaItem areaItem) {
        if (areaItem != null) {
            for (final AreaItem item : mRightAdapter.getList()) {
                if (item != null) {
                    item.isSelected = item.equals(areaItem);
                }
            }
            mRightAdapter.notifyDataSetChanged();
            if (click) {
                mAreaChangeListener.onAreaChange(areaItem);
                final int mLeftSelectedPosition = getSelectedPosition(mLeftAdapter.getList());
                mvtInfoArea(mLeftSelectedPosition, mLeftAdapter.getItem
                        (mLeftSelectedPosition));
            }
        }
    }

    /**
     * Stores the new tree and shows it on the left. With a target item, updateFilters locates it
     * and selects its path. Without one, the flags already in the data are replayed from left to
     * right. Because click is false, nothing is reported.
     */
    public void render(final AreaItem tempAreaItem, final java.util.List<AreaItem> data) {
        this.areaData = data;
        mLeftAdapter.replaceAll(this.areaData);
        if (tempAreaItem != null) {
            updateFilters(tempAreaItem);
        } else {
            onLeftSelected(getSelectedItem(mLeftAdapter.getList()));
            onMidSelected(false, getSelectedItem(mMidAdapter.getList()));
            onRightSelected(false, getSelectedItem(mRightAdapter.getList()));
        }
    }


    /**
     * Resets the tree to its default choice: the first top-level item, the first child in every
     * branch that has grandchildren, and the "不限" entries among grandchildren and leaf children.
     * Example: for [A, B] with A's children [X(不限, P), Y], the flagged items are A, X and X's 不限.
     * Requires areaData to be non-null.
     */
    public void clearFilters() {
        for (int i = 0; i < areaData.size(); i++) {
            final AreaItem firstAreaItem = areaData.get(i);
            if (firstAreaItem != null) {
                firstAreaItem.isSelected = i == 0;
                if (firstAreaItem.LocationList != null && firstAreaItem.LocationList.size() > 0) {
                    for (int j = 0; j < firstAreaItem.LocationList.size(); j++) {
                        final AreaItem secondAreaItem = firstAreaItem.LocationList.get(j);
                        if (secondAreaItem != null) {
                            if (secondAreaItem.LocationList != null
                                    && secondAreaItem.LocationList.size() > 0) {
                                for (int k = 0; k < secondAreaItem.LocationList.size(); k++) {
                                    final AreaItem thirdAreaItem = secondAreaItem.LocationList.get
                                            (k);
                                    thirdAreaItem.isSelected = "不限".equals(thirdAreaItem.Name);
                                }
                                secondAreaItem.isSelected = j == 0;
                            } else {
                                secondAreaItem.isSelected = "不限".equals(secondAreaItem.Name);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the deepest level is matched: grandchildren when a second-level item has children,
     * otherwise the second-level item itself. Top-level items are never matched. Example: a target
     * at areaData[1], child 0, grandchild 2 returns {1, 0, 2}. A leaf child returns {i, j, -1},
     * and no match returns all -1.
     */
    public int[] getSelectedPosition(final AreaItem areaItem) {
        final int[] positions = new int[]{-1, -1, -1};
        if (areaItem != null && areaData != null && areaData.size() > 0) {
            for (int i = 0; i < areaData.size(); i++) {
                final AreaItem firstAreaItem = areaData.get(i);
                if (firstAreaItem != null && firstAreaItem.LocationList != null
                        && firstAreaItem.LocationList.size
                        () > 0) {
                    for (int j = 0; j < firstAreaItem.LocationList.size(); j++) {
                        final AreaItem secondAreaItem = firstAreaItem.LocationList.get(j);
                        if (secondAreaItem != null) {
                            if (secondAreaItem.LocationList != null
                                    && secondAreaItem.LocationList.size() > 0) {
                                for (int k = 0; k < secondAreaItem.LocationList.size(); k++) {
                                    final AreaItem thirdAreaItem = secondAreaItem.LocationList.get
                                            (k);
                                    if (areaItem.equals(thirdAreaItem)) {
                                        positions[0] = i;
                                        positions[1] = j;
                                        positions[2] = k;
                                        return positions;
                                    }
                                }
                            } else {
                                if (areaItem.equals(secondAreaItem)) {
                                    positions[0] = i;
                                    positions[1] = j;
                                    return positions;
                                }
                            }
                        }
                    }
                }
            }
        }
        return positions;
    }

    /**
     * A target that is found has its path replayed by index. The left step refills the middle
     * adapter, so positions[1] indexes the right list, and the right step runs only when there is
     * a third index. A target that is not found, or a null target, falls back to the defaults. A
     * non-null target with null areaData changes nothing.
     */
    public void updateFilters(final AreaItem areaItem) {
        if (areaItem != null) {
            if (areaData != null) {
                final int[] positions = getSelectedPosition(areaItem);
                if (-1 != positions[0]) {
                    clearFilters();
                    onLeftSelected(mLeftAdapter.getItem(positions[0]));
                    onMidSelected(false, mMidAdapter.getItem(positions[1]));
                    if (-1 != positions[2]) {
                        onRightSelected(false, mRightAdapter.getItem(positions[2]));
                    }

                } else {
                    clearFilters();
                    onLeftSelected(getSelectedItem(mLeftAdapter.getList()));
                    onMidSelected(false, getSelectedItem(mMidAdapter.getList()));
                    onRightSelected(false, getSelectedItem(mRightAdapter.getList()));
                }
            }

        } else {
            clearFilters();
            onLeftSelected(getSelectedItem(mLeftAdapter.getList()));
            onMidSelected(false, getSelectedItem(mMidAdapter.getList()));
            onRightSelected(false, getSelectedItem(mRightAdapter.getList()));
        }
    }

    /**
     * 位置筛选数据埋点
     */
    private void mvtInfoArea(final int position, final AreaItem selectedItem) {
        // Builds {"etinf": {"click": [{"r": position, "i": name}]}} and records it under the
        // product list page with the key "positionarea". selectedItem must be non-null.
        final InfoEvent event = new InfoEvent();
        final com.alibaba.fastjson.JSONObject jo = new com.alibaba.fastjson.JSONObject();
        jo.put("r", position);
        jo.put("i", selectedItem.Name);
        final com.alibaba.fastjson.JSONArray ja = new com.alibaba.fastjson.JSONArray();
        ja.add(jo);
        final JSONObject info = new JSONObject();
        info.put("click", ja);
        event.put("etinf", info);
        EventReportTools.recordClickAndInfoEvent(ProductListActivity.PAGE_NAME, "positionarea",
                event);
    }

    /**
     * Returns the index of the first flagged item, or -1 for a null list or a list with no flag
     * set.
     */
    public int getSelectedPosition(final List<AreaItem> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                final AreaItem areaItem = list.get(i);
                if (areaItem != null && areaItem.isSelected) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the first flagged item, or null for a null list or a list with no flag set.
     */
    public AreaItem getSelectedItem(final List<AreaItem> list) {
        if (list != null) {
            for (final AreaItem areaItem : list) {
                if (areaItem != null && areaItem.isSelected) {
                    return areaItem;
                }
            }
        }
        return null;
    }


    /**
     * A null item gives a null list, which shows zero rows in the receiving adapter.
     */
    public List<AreaItem> getSubList(final AreaItem areaItem) {
        return areaItem != null ? areaItem.LocationList : null;
    }


}
