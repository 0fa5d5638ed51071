/*
 * Holds one tracking event that fastjson serializes under the keys named in its JSONField
 * annotations. Client type, product line, activity id and OfId are copied from the current
 * LPSCountly config each time an Event is created; Page, Point and ClickTime start null and
 * Eventid starts at zero.
 */
package com.velralio.lps.countly.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.lps.countly.LPSCountly;

public class Event {
    //事件数据
    @JSONField(name = "Page")
    public String Page = null;

    @JSONField(name = "Point")
    public String Point = null;

    @JSONField(name = "ClickTime")
    public String ClickTime = null;

    @JSONField(name = "ClientType")
    public int ClientType = LPSCountly.getConfig().getClientType();
    @JSONField(name = "ProductLine")
    public int ProductLine = LPSCountly.getConfig().getProductLine();
    @JSONField(name = "ActivityId")
    public int ActivityId = LPSCountly.getConfig().getSupportConfig().getActivityId();
    @JSONField(name = "OfId")
    public int OfId = LPSCountly.getConfig().getSupportConfig().getOFId();
    @JSONField(name = "Eventid")
    public int Eventid;
}
