/*
 * An extra-charge block: a title, itemized expense details, and a raw OtherDescription list whose
 * elements callers must cast.
 */
package com.velralio.android.youfang.mvp.data.entity.product;

import com.velralio.android.specialhouse.entity.response.ExpenseDetail;

import java.io.Serializable;
import java.util.List;

/**
 * 附加费用
 */
public class ExtraExpense implements Serializable {


    public String Title;

    public List<ExpenseDetail> ExpenseDetail;

    public List OtherDescription;
}
