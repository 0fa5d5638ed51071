/*
 * Wraps a RecyclerView list in a fixed row order: header views, then data items from list, then
 * footer views, then one load-more row that is always last. Adapter positions are mapped to these
 * sections by counting headers, items and footers, and subclasses build and bind only the data
 * rows and the load-more row through the abstract methods. A small state machine (IDLE, LOADING,
 * HAS_NO_MORE, LOADING_FAIL) decides whether another page may be requested and is passed to the
 * load-more row on binding. The list helpers apply changes to list and send the matching notify
 * call shifted by the header count.
 */
package com.velralio.android.specialhouse.ui;

import android.support.annotation.CallSuper;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.android.specialhouse.constant.BuildConfig;

import java.util.List;

/**
 * 提供鹅厂类似上拉加载更多功能的抽象Adapter
 * 此类是一个抽象类，实现上拉加载更多提示界面，提供了设置Header和Footer的功能
 * 考虑到一般使用情况，我提供了List<T>的封装，当然你可以完全不采用我提供的List对象，而直接操作你自己的List对象，当数据更新你要调用一下这个notifyDataSetChanged();
 * 也可以调用这个对象提供的一系列方法，完成数据添加，移除等操作
 */
public abstract class LoadMoreAdapter<V extends RecyclerView.ViewHolder, L extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the load-more row; subclass item types from getMyItemType must not equal it or
     * the header and footer keys.
     */
    private static final int TYPE_FOOTER = 10086;

    protected List<T> list;

    private SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> mFooterViews = new SparseArrayCompat<>();

    /**
     * Header view types start here and count up per header; footers do the same from
     * ITEM_TYPE_FOOTER, so each extra view gets its own type.
     */
    private static final int ITEM_TYPE_HEADER = 100000;

    private static final int ITEM_TYPE_FOOTER = 200000;

    private static final String TAG = "LoadMoreAdapter";


    /**
     * 添加header
     *
     * @param view header
     */
    public void addHeaderView(View view) {
        // The first header gets key 100000, the second 100001; the key is both the view type and
        // the lookup for the view.
        mHeaderViews.put(mHeaderViews.size() + ITEM_TYPE_HEADER, view);
    }


    /**
     * 添加Footer
     *
     * @param view footer
     */
    public void addFooterView(View view) {
        mFooterViews.put(mFooterViews.size() + ITEM_TYPE_FOOTER, view);
    }

    public static final int IDLE = 1;//正常状态
    public static final int HAS_NO_MORE = 3;//加载更多时没有更多数据
    public static final int LOADING = 2;//正常加载中
    public static final int LOADING_FAIL = 4;//加载失败时显示两个按钮
    /**
     * Starts IDLE so the first scroll to the bottom may request a page.
     */
    private int loadingState = IDLE;
///////////////////////////////加载更多控制方法

    /**
     * 开始加载更多
     * Loading状态
     */
    public void startLoadMore() {

        // Only moves to LOADING from IDLE or LOADING_FAIL; this is what stops repeated requests
        // while one page is loading or after the end was reached.
        if (needConsumeLoad()) {
            loadingState = LOADING;
            if (BuildConfig.DEBUG)
                Log.d(TAG, "startLoadMore;loadingState:" + loadingState);
        }

    }

    /**
     * 没有更多了
     */
    public void loadMoreEnd() {
        loadingState = HAS_NO_MORE;
        // The load-more row is always the last position, so only that row is rebound to show the
        // new state.
        notifyItemChanged(getItemCount() - 1);
    }


    /**
     * 加载更多失败了
     */
    public void loadMoreFail() {
        loadingState = LOADING_FAIL;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * 加载更多成功了
     * 回复空闲状态
     */
    public void loadMoreComplete() {
        // Only the load-more row is refreshed; the rows of a newly loaded page must be announced
        // separately, such as through addList.
        loadingState = IDLE;
        notifyItemChanged(getItemCount() - 1);
    }


    /**
     * 是否可以开始加载更多了
     *
     * @return 是否当前可以加载更多
     */
    public boolean needConsumeLoad() {
        // LOADING_FAIL counts as ready so scrolling to the bottom again retries the failed page.
        return loadingState == IDLE || loadingState == LOADING_FAIL;
    }


    ///////////////////获取列表数据相关方法

    /**
     * 获得当前展示的列表
     *
     * @return 当前展示的列表
     */
    public List<T> getList() {
        return list;
    }

    /**
     * 获取真实item
     *
     * @param realPosition realPosition
     * @return 获取真实item
     */
    public T getRealItem(int realPosition) {
        // Out-of-range and no-list cases return null instead of throwing; negative positions are
        // not checked.
        if (list != null && realPosition < list.size()) {
            return list.get(realPosition);
        }
        return null;
    }

    /**
     * 改变整个列表
     * 调用这个方法后，会自动刷新
     *
     * @param list 当前Adapter的列表
     */
    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 删除列表中的某个项目
     *
     * @param t 要删除的项
     */
    public void remove(T t) {
        if (t == null || list == null || list.size() <= 0) return;
        int removedIndex = list.indexOf(t);
        if (removedIndex >= 0) {
            list.remove(removedIndex);
            // Data indexes are shifted by the header count to get the adapter position; with 2
            // headers, item 0 is position 2.
            notifyItemRemoved(removedIndex + mHeaderViews.size());
        }
    }

    /**
     * 删除列表中的某个项目
     *
     * @param position 真实的pos
     */
    public void remove(int position) {

        // Callers must pass a data index below list size; only negative indexes and an empty list
        // are filtered out.
        if (list == null || list.size() <= 0 || position < 0) return;
        list.remove(position);
        notifyItemRemoved(position + mHeaderViews.size());

    }

    /**
     * 替换整个列表内容
     *
     * @param tempList 替换列表
     */
    public void replaceAll(List<T> tempList) {
        // When a list already exists it is filled in place, so the caller's tempList is copied
        // rather than kept.
        if (list == null) {
            list = tempList;
            notifyDataSetChanged();
        } else {
            list.clear();
            list.addAll(tempList);
            notifyDataSetChanged();
        }


    }


    /**
     * 添加列表
     *
     * @param tempList 等待添加的列表
     */
    public void addList(List<T> tempList) {
        // The count is taken before adding so it marks where the new rows start; with 2 headers
        // and 10 items, 5 new items are announced at positions 12 to 16.
        int startPosition = getRealCount();
        if (list == null) {
            // With no list yet, the caller's list object itself becomes the adapter's list.
            list = tempList;
        } else {
            list.addAll(tempList);
        }

        int i = tempList != null ? tempList.size() : 0;
        notifyItemRangeInserted(startPosition + mHeaderViews.size(), i);

    }

    //自己加的onCreateViewHolder
    protected abstract V onCreateMyViewHolder(ViewGroup parent, int viewType);

    //自己加载更多
    protected abstract L onCreateLoadMoreHolder(ViewGroup parent);

    protected abstract int getMyItemType(int realPosition);

    //自己bind
    protected abstract void onBindMyViewHolder(V holder, int realPosition);

    protected abstract void onBindLoadMoreHolder(L holder, int loadState);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer keys are checked before TYPE_FOOTER and the subclass types, so those
        // ranges take priority.
        if (mHeaderViews.get(viewType) != null) {
            return new HeaderViewHolder(mHeaderViews.get(viewType));
        } else if (mFooterViews.get(viewType) != null) {
            return new FooterViewHolder(mFooterViews.get(viewType));
        } else if (viewType == TYPE_FOOTER) {
            return onCreateLoadMoreHolder(parent);

        } else {
            return onCreateMyViewHolder(parent, viewType);
        }
    }

    @Override
    @CallSuper
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Header and footer views are fixed and need no binding.
        if (isFooterPosition(position) || isHeaderPosition(position)) {
            return;
        } else {
            if (position == getItemCount() - 1) {
                // The last row is the load-more row, bound with the current state so it can show
                // idle, loading, failed or no-more.
                onBindLoadMoreHolder((L) holder, loadingState);
            } else {
                int realPos = position - mHeaderViews.size();
                onBindMyViewHolder((V) holder, realPos);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // Keys are kept sorted and header positions run 0 to size minus 1, so the header at
            // position n is the nth added.
            return mHeaderViews.keyAt(position);
        } else if (isFooterPosition(position)) {

            // Subtracting headers and data items gives the footer's index; with 1 header and 3
            // items, position 4 is footer 0.
            return mFooterViews.keyAt(position - mHeaderViews.size() - getRealCount());
        } else if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            int realPosition = position - mHeaderViews.size();
            return getMyItemType(realPosition);
        }
    }

    @Override
    public int getItemCount() {
        // The trailing 1 is the load-more row, present even with no data: 1 header, 3 items and no
        // footers give 5 rows.
        return mHeaderViews.size() + getRealCount() + mFooterViews.size() + 1;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 获得数据中的Item数量
     *
     * @return 获取当前列表中Item数量
     */
    public int getRealCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Header占用的Position
     *
     * @param viewHolderPosition viewHolderPosition
     * @return 获得真实位置，排除了Header的占位
     */
    public int getRealPosition(int viewHolderPosition) {
        return viewHolderPosition - mHeaderViews.size();
    }

    /**
     * 是否是真实的Item
     *
     * @param position
     * @return
     */
    public boolean isRealPosition(int position) {
        // True only for data rows, the section between headers and footers, excluding the last
        // load-more row.
        return !isHeaderPosition(position) && !isFooterPosition(position) && position != getItemCount() - 1;

    }

    protected boolean isHeaderPosition(int position) {
        return mHeaderViews.size() != 0 && position < mHeaderViews.size();
    }


    /**
     * 是否是底部布局
     *
     * @param position
     * @return
     */
    protected boolean isFooterPosition(int position) {
        // Footers occupy the range right after the data items; with 1 header, 3 items and 2
        // footers, positions 4 and 5.
        return position >= mHeaderViews.size() + getRealCount() && position < mHeaderViews.size() + getRealCount() + mFooterViews.size();
    }
}
