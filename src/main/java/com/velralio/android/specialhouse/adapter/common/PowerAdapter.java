/*
 * Adapter base that builds rows with BaseViewHolder and passes construction on to
 * BasePowerAdapter. When a MultiItemType is given, the layout id is chosen for each position from
 * the item at that position. Otherwise, the single layout id given at construction is used for
 * every row.
 */
package com.velralio.android.specialhouse.adapter.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class PowerAdapter<T> extends BasePowerAdapter<T, BaseViewHolder> {
    public PowerAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public PowerAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    public PowerAdapter(Context context, List<T> datas, MultiItemType<T> multiItemType) {
        super(context, datas, multiItemType);
    }

    @Override
    public BaseViewHolder getAdapterHolder(int position, View convertView, ViewGroup parent) {
        return mMultiItemType != null ? BaseViewHolder.get(mContext, convertView, parent, mMultiItemType.getLayoutId(position, mDatas.get(position)), position) :
                BaseViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
    }
}
