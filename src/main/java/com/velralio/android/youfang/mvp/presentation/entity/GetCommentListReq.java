/*
 * Request for a page of comments on one house, optionally filtered by a LevelInfo tag and also
 * identified by hotel and room type ids. The constructor hands ProductAPI.getCommentList to
 * setHusky, and toString prints every field.
 */
package com.velralio.android.youfang.mvp.presentation.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.product.ProductAPI;
import com.velralio.android.youfang.mvp.data.repository.product.entity.comment.LevelInfo;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 获取用户评论列表
 */

public class GetCommentListReq extends RequestOption {

    /** 入住渠道 **/
    @JSONField(name = "Channel")
    public int Channel = 1;

    /** 房屋id **/
    @JSONField(name = "HouseId")
    public long HouseId;

    /** 标签筛选 **/
    @JSONField(name = "LevelInfo")
    public LevelInfo LevelInfo;

    /** 酒店id **/
    @JSONField(name = "MhotelId")
    public String MhotelId;

    /**
     * Both pagination fields start at 0, as TagType does; only Channel has a non-zero default,
     * which is 1.
     */
    @JSONField(name = "PageNumber")
    public int PageNumber;

    @JSONField(name = "PageSize")
    public int PageSize;

    /** 房型id **/
    @JSONField(name = "RoomTypeId")
    public String RoomTypeId;

    /**
     * 标签筛选的时候传入具体类型，传入0表示正常情况，传入1则表示返回标签数量
     */
    @JSONField(name = "TagType")
    public int TagType;

    public GetCommentListReq() {
        setHusky(ProductAPI.getCommentList);
    }

    @Override
    public String toString() {
        // Lists every serialized field. MhotelId is wrapped in single quotes and RoomTypeId is
        // not, and LevelInfo prints through its own toString.
        return "GetCommentListReq{" +
                "Channel=" + Channel +
                ", HouseId=" + HouseId +
                ", LevelInfo=" + LevelInfo +
                ", MhotelId='" + MhotelId + '\'' +
                ", PageNumber=" + PageNumber +
                ", PageSize=" + PageSize +
                ", RoomTypeId=" + RoomTypeId +
                ", TagType=" + TagType +
                '}';
    }
}
