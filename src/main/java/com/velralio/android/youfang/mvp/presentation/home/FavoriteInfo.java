/*
 * Request body bound at construction to the product API's add-favorite endpoint; fastjson writes
 * State, Uid and StoryId under exactly those keys.
 */
package com.velralio.android.youfang.mvp.presentation.home;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.product.ProductAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class FavoriteInfo extends RequestOption {
    @JSONField(name = "State")
    public int State;
    @JSONField(name = "Uid")
    public long Uid;
    @JSONField(name = "StoryId")
    public long StoryId;

    public FavoriteInfo() {
        setHusky(ProductAPI.addFavoriteInfo);
    }
}
