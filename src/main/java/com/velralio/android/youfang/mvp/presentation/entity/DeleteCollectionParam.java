/*
 * Request body for removing a house from a user's collection, naming the user, the house and a
 * room index. The constructor hands ProductAPI.deleteCollectionInfo to setHusky.
 */
package com.velralio.android.youfang.mvp.presentation.entity;

import com.velralio.android.youfang.mvp.data.repository.product.ProductAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 取消收藏
 */
public class DeleteCollectionParam extends RequestOption {
    /** 用户id **/
    public String UserId;
    /** 房屋id **/
    public long HouseId;
    /** 房间序号 **/
    public int Index;

    public DeleteCollectionParam() {
        setHusky(ProductAPI.deleteCollectionInfo);
    }
}
