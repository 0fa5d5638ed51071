package com.velralio.android.specialhouse.interfaces;

/**
 * 基于底部向上滚动Dialog选择value类型
 *
 */
public interface IValueSelectorListener {

    /**
     * 当确认选中时被回调
     *
     * @param id     当前所选value的Id
     * @param values 当前所选value的名字
     */
    void onValueSelected(int id, Object... values);

}
