/*
 * Serializable holder for a house's check-in notes: title, base info, deposit entries and booking
 * cancel rule. Java serialization of it succeeds only if each non-null referenced object,
 * including every DepositInfo in the list, is serializable as well.
 */
package com.velralio.android.youfang.mvp.presentation.order.entity;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.DepositInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.bookcancelrule.BookingCancelRule;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.HouseBaseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Description 入住注意事项相关的内容
 */
public class ProductCheckinNotes implements Serializable {
    public String HouseTitle;
    public HouseBaseInfo HouseBaseInfo;
    public List<DepositInfo> DepositInfos;
    public BookingCancelRule BookingCancelRule;

}
