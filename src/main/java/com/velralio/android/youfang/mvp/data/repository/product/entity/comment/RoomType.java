/*
 * Room-type option from the comment response, with a selection flag kept out of serialized JSON.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.comment;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RoomType implements Serializable {
    /**
     * Static, so neither fastjson nor Java serialization carries it. "-1" is the local id for the
     * all-types entry.
     */
    public static String RoomTypeAll = "-1";//自定义全部
    @JSONField(name = "RoomTypeId")
    public String RoomTypeId; // 床型id

    @JSONField(serialize = false)
    public boolean isSelected;

    @JSONField(name = "RoomTypeDesc")
    public String RoomTypeDesc;//床型。

    /**
     * Takes the description first and the id second, the reverse of the field order.
     */
    public RoomType(String roomTypeDesc, String id) {
        RoomTypeDesc = roomTypeDesc;
        RoomTypeId = id;
    }

    public RoomType() {
    }
}
