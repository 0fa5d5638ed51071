/*
 * Describes one order as shown in an order list: stay dates, guest and landlord contact data,
 * amounts, status codes and a set of flags that say which action buttons apply. fastjson fills
 * each public field from the JSON key named in its annotation. Every field is a primitive or a
 * String, so the whole item can go through Java serialization as its Serializable marker allows.
 */
package com.velralio.android.youfang.mvp.data.entity.orderlist;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Button flags are booleans that default to false, so a key absent from the JSON turns that action
 * off. Contactlandlord and IsComment are ints instead, so they carry codes rather than true or
 * false. Amounts such as Gfee, GorderAmount, GpayAmount, GsaveAmount and OriginalGpayAmount arrive
 * as strings and are kept as received: they can be shown directly but must be parsed before being
 * added or compared. RemainingTime, BaiduLat and BaiduLon fall back to 0 when missing.
 */
public class OrderListItem implements Serializable {

    /**
     * 入住时间
     */
    @JSONField(name = "ArriveDate")
    public String ArriveDate;
    /**
     * 接受
     */
    @JSONField(name = "AcceptBttn")
    public boolean AcceptBttn;
    /**
     * 点评按钮
     */
    @JSONField(name = "CommentBttn")
    public boolean CommentBttn;
    /**
     * 联系房主
     */
    @JSONField(name = "Contactlandlord")
    public int Contactlandlord;
    /**
     * 联系房客
     */
    @JSONField(name = "ContactLodgerBttn")
    public boolean ContactLodgerBttn;
    /**
     * 撤单按钮
     */
    @JSONField(name = "IsCanCancel")
    public boolean IsCanCancel;
    /**
     * 入住确认按钮
     */
    @JSONField(name = "ConfirmCheckInBttn")
    public boolean ConfirmCheckInBttn;
    /**
     * 坐标：百度纬度
     */
    @JSONField(name = "BaiduLat")
    public double BaiduLat;
    /**
     * 坐标：百度经度
     */
    @JSONField(name = "BaiduLon")
    public double BaiduLon;
    /**
     * 取消提示描述
     */
    @JSONField(name = "CancelPromptNote")
    public String CancelPromptNote;
    /**
     * 入住人数
     */
    @JSONField(name = "CustomCount")
    public int CustomCount;
    /**
     * 入住人
     */
    @JSONField(name = "CustomName")
    public String CustomName;
    /**
     * 总服务费
     */
    @JSONField(name = "Gfee")
    public String Gfee;
    /**
     * 小计
     */
    @JSONField(name = "GorderAmount")
    public String GorderAmount;
    /**
     * 网关订单号
     */
    @JSONField(name = "GorderId")
    public String GorderId;
    /**
     * 实际支付
     */
    @JSONField(name = "GpayAmount")
    public String GpayAmount;
    /**
     * 优惠金额
     */
    @JSONField(name = "GsaveAmount")
    public String GsaveAmount;
    /**
     * 房源图片url
     */
    @JSONField(name = "HouseImageUrl")
    public String HouseImageUrl;
    /**
     * 客户预览图片url
     */
    @JSONField(name = "ImageUrl")
    public String ImageUrl;
    /**
     * 是否可以写点评
     */
    @JSONField(name = "IsComment")
    public int IsComment;
    /**
     * 公寓id
     */
    @JSONField(name = "ApartmentId")
    public long ApartmentId;
    /**
     * 房主id
     */
    @JSONField(name = "LandloardId")
    public long LandloardId;
    /**
     * 房主手机号
     */
    @JSONField(name = "LandlordMobile")
    public String LandlordMobile;
    /**
     * 房主名
     */
    @JSONField(name = "LandlordName")
    public String LandlordName;
    /**
     * 离店时间
     */
    @JSONField(name = "LeaveDate")
    public String LeaveDate;

    /**
     * 房客id
     */
    @JSONField(name = "LodgerId")
    public long LodgerId;
    /**
     * 房客手机号
     */
    @JSONField(name = "LodgerMobile")
    public String LodgerMobile;
    /**
     * 房客名
     */
    @JSONField(name = "LodgerName")
    public String LodgerName;
    /**
     * 导航
     */
    @JSONField(name = "NavigationBttn")
    public boolean NavigationBttn;
    /**
     * 房客备注
     */
    @JSONField(name = "Note")
    public String Note;
    /**
     * 订单号
     */
    @JSONField(name = "OrderId")
    public String OrderId;
    /**
     * 订单状态描述
     */
    @JSONField(name = "OrderStatusDesc")
    public String OrderStatusDesc;
    /**
     * 订单状态
     */
    @JSONField(name = "OrderStatus")
    public int OrderStatus;
    /**
     * 订单状态信息类型
     */
    @JSONField(name = "OrderStatusInfoType")
    public int OrderStatusInfoType;
    /**
     * 下单起拍价
     */
    @JSONField(name = "OriginalGpayAmount")
    public String OriginalGpayAmount;
    /**
     * 支付按钮
     */
    @JSONField(name = "PayBttn")
    public boolean PayBttn;
    /**
     * 支付状态
     */
    @JSONField(name = "PayStatus")
    public int PayStatus;

    /**
     * 提示信息
     */
    @JSONField(name = "Prompt")
    public String Prompt;

    /**
     * 重新预定
     */
    @JSONField(name = "ReBookingBttn")
    public boolean ReBookingBttn;

    /**
     * 拒绝按钮
     */

    @JSONField(name = "RefuseBttn")
    public boolean RefuseBttn;
    /**
     * 剩余支付时间
     */
    @JSONField(name = "RemainingTime")
    public long RemainingTime;
    /**
     * 默认选择返现
     */
    @JSONField(name = "Rule")
    public String Rule;
    /**
     * 催单按钮
     */
    @JSONField(name = "UrgeBttn")
    public boolean UrgeBttn;

    /**
     * This JSON key begins with a lowercase letter, unlike the others in this class; a missing key
     * leaves false.
     */
    @JSONField(name = "acceptType")
    public boolean acceptType;

}
