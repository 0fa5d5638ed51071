/*
 * Abstract base for city selection lists that hands BasePowerAdapter its row view holders and
 * declares the adapter a LetterSelectedListener, leaving that callback to subclasses. All three
 * constructors pass straight to the parent.
 */
package com.velralio.android.specialhouse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.android.specialhouse.adapter.common.BasePowerAdapter;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.MultiItemType;
import com.velralio.infrastructure.ui.LetterSelectedListener;

import java.util.List;

public abstract class NewCitySelectAdapter <T> extends BasePowerAdapter<T,BaseViewHolder> implements LetterSelectedListener {

    public NewCitySelectAdapter(Context mContext, int itemLayoutId) {
        super(mContext, itemLayoutId);
    }

    public NewCitySelectAdapter(Context mContext, int itemLayoutId, List<T> mDatas) {
        super(mContext, itemLayoutId, mDatas);
    }

    public NewCitySelectAdapter(Context mContext, List<T> mDatas, MultiItemType<T> multiItemType) {
        super(mContext, mDatas, multiItemType);
    }

    /**
     * Chooses the row layout: with a MultiItemType the id comes from the row's position and data,
     * so position must be valid in mDatas; otherwise the single item layout is used.
     */
    @Override
    public BaseViewHolder getAdapterHolder(int position, View convertView, ViewGroup parent) {
        if (mMultiItemType != null) {//多种类型item
            return BaseViewHolder.get(mContext, convertView, parent, mMultiItemType.getLayoutId(position, mDatas.get(position)), position);
        } else {//普通item
            return BaseViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        }
    }

}
