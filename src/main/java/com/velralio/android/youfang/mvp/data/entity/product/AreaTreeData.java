/*
 * A response holding the top-level location list, plus a helper that measures how deep an AreaItem
 * tree goes.
 */
package com.velralio.android.youfang.mvp.data.entity.product;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.Arrays;
import java.util.List;

public class AreaTreeData extends BaseResp {

    @JSONField(name = "LocationList")
    public List<AreaItem> LocationList;

    /**
     * Recursively counts the levels below root. A null root, or one with no children, gives 0; for
     * example root → child → grandchild gives 2.
     */
    public static int getMaxDepth(AreaItem root){
        int depth = 0;
        if(root != null && root.LocationList != null && root.LocationList.size() > 0){
            int listSize = root.LocationList.size();
            int[] depths = new int[listSize];
            for (int i = 0; i < listSize; i++){
                depths[i] = getMaxDepth(root.LocationList.get(i));
            }
            // Sorting puts the largest child depth last, and that value plus one is this level's
            // depth.
            Arrays.sort(depths);
            depth = depths[listSize - 1] + 1;
        }
        return depth;
    }
}
