/*
 * One quick-filter entry; the four unannotated string fields match keys with their own names,
 * while bookingIntros reads the BookingIntro key.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.list;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class QuickFilterItem {
    public String Desc;
    public String Tiltle;
    public String Type;
    public String Value;
    @JSONField(name = "BookingIntro")
    public List<BookingIntro> bookingIntros;
}
