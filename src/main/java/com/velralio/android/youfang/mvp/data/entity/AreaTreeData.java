/*
 * The top of an area tree reply: the error status inherited from Error plus the root list of
 * AreaItem nodes, with a helper that measures tree depth.
 */
package com.velralio.android.youfang.mvp.data.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Arrays;
import java.util.List;

/**
 * Error here is this package's entity class, which takes precedence over java.lang.Error.
 */
public class AreaTreeData extends Error {
    public AreaTreeData() {

    }

    @JSONField(name = "LocationList")
    public List<AreaItem> LocationList;

    /**
     * Returns 0 for null or for a node without children, and otherwise one more than its deepest
     * child. For a root whose single child has one leaf, the leaf gives 0, the child 1 and the
     * root 2. Sorting the child depths and taking the last one picks that maximum.
     */
    public static int getMaxDepth(AreaItem start) {
        int max = 0;
        if (start == null || start.LocationList == null || start.LocationList.size() <= 0) {
            return max;
        }
        int size = start.LocationList.size();
        int[] maxNums = new int[size];
        for (int i = 0; i < size; i++) {
            AreaItem tep = start.LocationList.get(i);
            maxNums[i] = getMaxDepth(tep);
        }
        Arrays.sort(maxNums);
        max = maxNums[size - 1] + 1;
        return max;

    }


}
