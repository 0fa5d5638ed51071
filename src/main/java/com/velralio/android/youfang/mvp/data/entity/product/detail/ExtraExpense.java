/*
 * Lists extra fees under a title. OtherDescription is a raw List, so its elements need a cast when
 * read.
 */
package com.velralio.android.youfang.mvp.data.entity.product.detail;

import com.velralio.android.specialhouse.entity.response.ExpenseDetail;

import java.io.Serializable;
import java.util.List;

public class ExtraExpense implements Serializable{

    /**
     * 费用详情名称
     */
    public String Title;
    /**
     * 费用详情
     */
    public List <ExpenseDetail> ExpenseDetail;

    /**
     * 额外费用
     */
    public List OtherDescription;



}
