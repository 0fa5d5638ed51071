/*
 * Callback that hands back a selected item with its view and position.
 */
package com.velralio.android.specialhouse.ui.utils;

import android.view.View;

public interface RVItemClickListener<T> {
    void onSelect(View v, int pos, T item);
}
