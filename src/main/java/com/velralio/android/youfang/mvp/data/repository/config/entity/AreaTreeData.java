/*
 * Wraps a list of location tree roots in a response type and measures how deep a tree goes.
 */
package com.velralio.android.youfang.mvp.data.repository.config.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.Arrays;
import java.util.List;

public class AreaTreeData extends BaseResp {
    @JSONField(name = "LocationList")
    public List<AreaItem> LocationList;

    /**
     * Recurses into every child; a null node or a node with no children gives 0.
     */
    public static int getMaxDepth(AreaItem root) {
        int depth = 0;

        if (root != null) {
            if (root.LocationList != null && root.LocationList.size() > 0) {
                int size = root.LocationList.size();
                int[] nextDepth = new int[size];
                for (int i = 0; i < size; i++) {
                    AreaItem next = root.LocationList.get(i);
                    nextDepth[i] = getMaxDepth(next);
                }

                // Sorting puts the largest child depth last; children of depth 0 and 1 give [0,
                // 1], so depth 2.
                Arrays.sort(nextDepth);
                depth = nextDepth[size - 1] + 1;
            }
        }
        return depth;
    }
}
