package com.velralio.android.youfang.mvp.presentation.customview.flowlayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A FlowAdapter for a TagFlowLayout, which can name the tags checked when the layout is built.
 */
public abstract class TagAdapter<T> extends FlowAdapter<T> {

    private final Set<Integer> mCheckedPositions = new HashSet<Integer>();

    public TagAdapter(List<T> datas) {
        super(datas);
    }

    public TagAdapter(T[] datas) {
        super(datas);
    }

    /**
     * Checks the tags at these positions (and no others) and rebuilds the layout.
     */
    public void setSelectedList(int... positions) {
        mCheckedPositions.clear();
        for (int position : positions) {
            mCheckedPositions.add(position);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPositions;
    }
}
