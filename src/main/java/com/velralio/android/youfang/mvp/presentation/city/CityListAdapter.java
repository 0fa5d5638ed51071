/*
 * Abstract base adapter for the city list: PowerAdapter rows of CityItem that also act as a
 * LetterSelectedListener, with subclasses such as the anonymous one in the city switch screen
 * supplying row binding and the letter lookup.
 */
package com.velralio.android.youfang.mvp.presentation.city;

import android.content.Context;

import com.velralio.android.specialhouse.adapter.common.MultiItemType;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.youfang.mvp.data.repository.city.entity.CityItem;
import com.velralio.infrastructure.ui.LetterSelectedListener;

import java.util.List;

public abstract class CityListAdapter extends PowerAdapter<CityItem> implements LetterSelectedListener {

    public CityListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public CityListAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    /**
     * Used when rows mix layouts: multiItemType picks the layout for each item instead of one
     * fixed layoutId.
     */
    public CityListAdapter(Context context, List datas, MultiItemType multiItemType) {
        super(context, datas, multiItemType);
    }
}
