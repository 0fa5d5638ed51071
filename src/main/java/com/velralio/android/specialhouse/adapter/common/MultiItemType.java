/*
 * Lets an adapter choose a row layout and view type for each position and item.
 */
package com.velralio.android.specialhouse.adapter.common;

public interface MultiItemType<T> {
    int getLayoutId(int position, T t);

    int getViewTypeCount();

    int getItemViewType(int postion, T t);
}
