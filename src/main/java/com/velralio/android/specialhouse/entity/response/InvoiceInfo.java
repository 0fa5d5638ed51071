package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Invoice note of a house's booking rules; Detail is the text shown.
 */
public class InvoiceInfo implements Serializable {
    @JSONField(name = "Detail")
    public String Detail;
}
