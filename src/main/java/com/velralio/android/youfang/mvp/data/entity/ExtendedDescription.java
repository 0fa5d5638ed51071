/*
 * Free-text house descriptions from the detail reply: surroundings, room, best-suited guests and
 * booking notice, each under its own fastjson key.
 */
package com.velralio.android.youfang.mvp.data.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class ExtendedDescription {
    /**
     * 周边
     */
    @JSONField(name = "HouseArountDesc")
    public String HouseArountDesc;

    /**
     * 房间描述
     */
    @JSONField(name = "HouseDesc")
    public String HouseDesc;

    /**
     * 最佳适宜人群
     */
    @JSONField(name = "GuestDemandDesc")
    public String GuestDemandDesc;

    /**
     * 预定须知
     */
    @JSONField(name = "BookingNotice")
    public String BookingNotice;
}
