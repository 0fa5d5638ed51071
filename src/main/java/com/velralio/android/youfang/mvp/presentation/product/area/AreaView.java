/*
 * Lets the area presenter either show the formatted top-level area list or show that no data
 * exists.
 */
package com.velralio.android.youfang.mvp.presentation.product.area;

import com.velralio.android.youfang.mvp.data.repository.config.entity.AreaItem;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.util.List;

public interface AreaView extends BaseView {
    void render(List<AreaItem> data);

    void renderEmpty();
}
