/*
 * One cancellation rule line for an order: a title, a detail text and a text color, mapped by
 * fastjson from keys of the same names.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CancelRulesForOrder implements Serializable {
    @JSONField(name = "Title")
    public String Title;//规则标题
    @JSONField(name = "Detail")
    public String Detail;//规则描述
    @JSONField(name = "Color")
    public String Color;//文字颜色
}
