/*
 * Extra charges for a house: a title, itemised expense details and other notes.
 */
package com.velralio.android.youfang.mvp.data.entity;

import com.velralio.android.specialhouse.entity.response.ExpenseDetail;

import java.io.Serializable;
import java.util.List;

public class ExtraExpense  implements Serializable {
    public String Title;
    public List<ExpenseDetail> ExpenseDetail;
    /**
     * A raw List, so its element type is whatever the JSON parser produces.
     */
    public List OtherDescription;
}
