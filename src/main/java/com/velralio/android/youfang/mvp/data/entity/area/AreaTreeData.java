/*
 * Response holding the top-level area list, with a recursive helper that measures how deep
 * LocationList nesting goes below a node.
 */
package com.velralio.android.youfang.mvp.data.entity.area;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.Arrays;
import java.util.List;

public class AreaTreeData extends BaseResp {
    @JSONField(name = "LocationList")
    public List<AreaItem> LocationList;

    /**
     * A null node or one with no children gives 0; otherwise the result is one more than the
     * deepest child. Example: children A (a leaf) and B (one leaf child) give depths [0,1], so the
     * result is 1+1=2.
     */
    public static int getMaxDepth(AreaItem tree) {
        if (tree == null || tree.LocationList == null || tree.LocationList.size() <= 0) {
            return 0;
        }
        int nodeNum = tree.LocationList.size();
        int[] depth = new int[nodeNum];
        for (int i = 0; i < nodeNum; i++) {
            depth[i] = getMaxDepth(tree.LocationList.get(i));
        }
        Arrays.sort(depth);
        return depth[nodeNum - 1] + 1;
    }

}
