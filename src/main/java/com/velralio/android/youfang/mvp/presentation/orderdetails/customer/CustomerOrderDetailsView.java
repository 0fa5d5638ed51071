package com.velralio.android.youfang.mvp.presentation.orderdetails.customer;

import android.text.SpannableString;

import com.velralio.android.youfang.mvp.presentation.orderdetails.OrderDetailsView;
import com.velralio.android.youfang.mvp.presentation.orderdetails.customer.entity.OrderBtnStatusInfo;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.OrderDetailsResp;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.PassengerListItem;

import java.util.List;

/**
 * Screen callbacks for the customer's order details, added to OrderDetailsView.
 * renderOrderBtnStatus takes one OrderBtnStatusInfo whose flags control the order action buttons.
 * renderHouseInfoBtnStatus takes three separate flags for the info, IM and location buttons.
 * toPayOrderFailed is the path taken instead of toPayOrder when the order request fails.
 */
public interface CustomerOrderDetailsView extends OrderDetailsView {

    /**
     * 显示入住出住日期
     *
     * @param checkInDate
     * @param checkOutDate
     * @param dateDesc2
     */
    void renderDate(SpannableString checkInDate, SpannableString checkOutDate, String dateDesc2);

    /**
     * @param houseName 房源名称
     */
    void renderHouseName(String houseName);

    /**
     * 显示房源地址
     *
     * @param houseAddress
     */
    void renderHouseAddress(String houseAddress, double latitude, double longitude);

    /**
     * 显示联系人，联系电话，房间列表
     *
     * @param orderNum
     * @param contactPerson
     * @param contactMobile
     * @param roomPeopleList
     */
    void renderBookInfo(String orderNum, String contactPerson, String contactMobile, List<PassengerListItem> roomPeopleList);

    /**
     * 渲染房源相关按钮
     *
     * @param showHouseInfoBtn
     * @param showHouseImBtn
     * @param showHouseLocationBtn
     */
    void renderHouseInfoBtnStatus(boolean showHouseInfoBtn, boolean showHouseImBtn, boolean showHouseLocationBtn);

    /**
     * 渲染订单状态相关按钮
     *
     * @param btnStatusInfo
     */
    void renderOrderBtnStatus(OrderBtnStatusInfo btnStatusInfo);

    /**
     * 确认入住结果
     */
    void confirmCheckinSuccess();

    /**
     * 取消订单成功
     */
    void CancelOrderSuccess();

    /**
     * 去支付
     */
    void toPayOrder(OrderDetailsResp orderInfo);

    /**
     * 去支付(下单请求失败)
     */
    void toPayOrderFailed();

    /**
     * 提醒屋东确认成功
     */
    void urgeOrderSuccess();

}
