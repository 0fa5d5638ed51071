/*
 * Base list adapter that keeps its own copy of the rows. For each row it asks the subclass for a
 * holder (getAdapterHolder), then has it filled (convert). With a MultiItemType it reports several
 * view types, so recycled rows match their layout. The add, remove and replace methods all change
 * the copy and refresh the list.
 */
package com.velralio.android.specialhouse.adapter.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a data list: subclasses pick the holder (getAdapterHolder) and fill each row (convert).
 * Every change of the data list refreshes the list.
 */
public abstract class BasePowerAdapter<T, H extends BaseViewHolder> extends BaseAdapter {
    protected final Context mContext;
    protected final List<T> mDatas;
    protected final int mItemLayoutId;
    protected MultiItemType<T> mMultiItemType;

    public BasePowerAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public BasePowerAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mItemLayoutId = layoutId;
        // The given list is copied, so later changes to the caller's list are not seen; null
        // starts an empty list.
        this.mDatas = datas == null ? new ArrayList<T>() : new ArrayList<T>(datas);
    }

    public BasePowerAdapter(Context context, List<T> datas, MultiItemType<T> multiItemType) {
        // -1 means there is no single row layout; the subclass picks a layout for each view type.
        this(context, -1, datas);
        this.mMultiItemType = multiItemType;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // Returns null outside 0..size-1 instead of throwing, so convert may receive a null item.
        return position >= 0 && position < mDatas.size() ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Callers number their types from 0 or from 1 (the city lists, the old chat), so both ranges fit. */
    @Override
    public int getViewTypeCount() {
        // For example, types numbered 1 to 3 with getViewTypeCount() of 3 give 4 here, so type 3
        // stays below the count.
        return mMultiItemType != null ? mMultiItemType.getViewTypeCount() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a MultiItemType every row has type 0.
        return mMultiItemType != null ? mMultiItemType.getItemViewType(position, mDatas.get(position)) : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder = getAdapterHolder(position, convertView, parent);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract H getAdapterHolder(int position, View convertView, ViewGroup parent);

    protected abstract void convert(H holder, T item);

    public void add(T item) {
        mDatas.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        if (items != null) {
            mDatas.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addAll(int index, List<T> items) {
        if (items != null) {
            mDatas.addAll(index, items);
        }
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> items) {
        mDatas.clear();
        // addAll does the refresh; with null items the list simply ends up empty.
        addAll(items);
    }

    public void remove(int index) {
        // Removes by position; an index outside the list throws.
        mDatas.remove(index);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
