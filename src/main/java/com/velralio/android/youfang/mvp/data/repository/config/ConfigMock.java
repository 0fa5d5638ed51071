/*
 * Builds a fixed in-memory tree of AreaItem objects with up to three levels.
 */
package com.velralio.android.youfang.mvp.data.repository.config;

import com.velralio.android.youfang.mvp.data.repository.config.entity.AreaItem;

import java.util.ArrayList;
import java.util.List;

public class ConfigMock {
    /**
     * Makes 4 top items with 5 children each. Only children with j>2 under top items with i>1 get
     * 10 grandchildren, which gives 2×2×10 = 40 third-level items; every other child keeps an
     * empty list. Names join the indices, so i=2, j=3, k=0 gives "3 级230".
     */
    public List<AreaItem> mockAreaData() {
        List<AreaItem> arr = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            AreaItem item = new AreaItem();
            item.Name = "1 级" + i;
            item.LocationList = new ArrayList<>();
            for (int j = 0; j < 5; j++) {
                AreaItem item2 = new AreaItem();
                item2.Name = "2 级" + i + j;
                item2.LocationList = new ArrayList<>();
                if (j > 2 && i > 1) {
                    for (int k = 0; k < 10; k++) {
                        AreaItem item3 = new AreaItem();
                        item3.Name = "3 级" + i + j + k;
                        item2.LocationList.add(item3);
                    }
                }
                item.LocationList.add(item2);
            }
            arr.add(item);

        }
        return arr;
    }
}
