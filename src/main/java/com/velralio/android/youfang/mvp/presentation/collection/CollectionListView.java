/*
 * Callbacks the collection presenter uses to deliver a loaded page with its index, or the row
 * position of a confirmed deletion.
 */
package com.velralio.android.youfang.mvp.presentation.collection;

import com.velralio.android.youfang.mvp.data.repository.product.entity.collection.HouseItem;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.util.List;

public interface CollectionListView extends BaseView {
    void renderList(List<HouseItem> list, int pageIndex);

    void removeList(int deletePos);
}
