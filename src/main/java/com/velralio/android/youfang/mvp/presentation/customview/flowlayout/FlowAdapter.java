/*
 * Holds the item list behind a flow layout and notifies a single listener after each change. The
 * listener is registered through the package-private setOnDataChangedListener. Subclasses build
 * each child view in getView, which receives the BaseFlowLayout parent, the position and the item.
 * Each public mutator edits the list first and then calls notifyDataChanged.
 */
package com.velralio.android.youfang.mvp.presentation.customview.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class FlowAdapter<T> {

    private List<T> mTagDatas;

    private OnDataChangedListener mOnDataChangedListener;

    public List<T> getmTagDatas() {
        return mTagDatas;
    }

    /**
     * Keeps the caller's list itself, so changes made through this adapter also show in that list.
     * A fixed-size or unmodifiable list makes add and remove throw.
     */
    public FlowAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    /**
     * Copies the array into a new ArrayList so the mutators below can grow and shrink it.
     */
    public FlowAdapter(T[] datas) {
        mTagDatas = new ArrayList<T>(Arrays.asList(datas));
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    /**
     * A null list counts as empty.
     */
    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    /**
     * A listener must be set first. The field is called without a null check, so any mutator used
     * before setOnDataChangedListener throws NullPointerException.
     */
    public void notifyDataChanged() {
        mOnDataChangedListener.onChanged();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(BaseFlowLayout parent, int position, T t);

    /**
     * Returns false by default; subclasses may override it to report an item as selected.
     */
    public boolean setSelected(int position, T t) {
        return false;
    }

    /**********************对外的一些操作方法************************/
    public void add(T elem) {
        mTagDatas.add(elem);
        notifyDataChanged();
    }

    public void addAll(List<T> elem) {
        mTagDatas.addAll(elem);
        notifyDataChanged();
    }

    public void addAll(int position, List<T> elem) {
        mTagDatas.addAll(position, elem);
        notifyDataChanged();
    }

    /**
     * oldElem must be in the list. Otherwise indexOf returns -1 and List.set throws
     * IndexOutOfBoundsException.
     */
    public void set(T oldElem, T newElem) {
        set(mTagDatas.indexOf(oldElem), newElem);
    }

    public void set(int index, T elem) {
        mTagDatas.set(index, elem);
        notifyDataChanged();
    }

    public void remove(T elem) {
        mTagDatas.remove(elem);
        notifyDataChanged();
    }

    public void remove(int index) {
        mTagDatas.remove(index);
        notifyDataChanged();
    }

    /**
     * A null or empty argument is ignored: the current items stay and no notification is sent.
     */
    public void replaceAll(List<T> elem) {
        if (null != elem && elem.size() > 0) {
            mTagDatas.clear();
            mTagDatas.addAll(elem);
            notifyDataChanged();

        }
    }

    /**
     * Does nothing, and sends no notification, when the list is null.
     */
    public void clear() {
        if (mTagDatas != null) {
            mTagDatas.clear();
            notifyDataChanged();
        }
    }

}
