/*
 * Holds the full detail of one order as fastjson binds it from the server reply, covering the
 * apartment, landlord, lodger, stay dates, status, fees and the flags that decide which order
 * actions are offered. Each public field carries a @JSONField name equal to its own name, so keys
 * are matched exactly as the server capitalises them. Numbers and flags are boxed types, so a key
 * missing from the reply leaves the field null rather than 0 or false. Money amounts are kept as
 * strings and are not parsed here. Implementing Serializable lets an instance be written with Java
 * serialization as a whole.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 订单详情Response
 *
 */
public class OrderDetail implements Serializable {

	/**
	 * Fixes the serialization stream version; changing it makes any previously serialized
	 * OrderDetail fail to deserialize with InvalidClassException, while adding or removing fields
	 * with the value unchanged stays readable.
	 */
	private static final long serialVersionUID = -3845997885183351981L;

	/**
	 * A public no-argument constructor is needed so that fastjson and Java deserialization can
	 * create the object before filling its fields; every field therefore starts as null.
	 */
	public OrderDetail() {
    }

    /**
     * 房间名称
     */
    @JSONField(name = "ApartmentName")
    public String ApartmentName;

    /**
     * 订单号 <br/>
     * 多个订单中间用逗号隔开
     */
    @JSONField(name = "OrderId")
    public String OrderId;

    /**
     * 公寓地址
     */
    @JSONField(name = "ApartmentAddress")
    public String ApartmentAddress;

    /**
     * 公寓百度经度纬度
     */
    @JSONField(name = "BaiduLat")
    public Double BaiduLat;

    /**
     * 公寓百度经度纬度
     */
    @JSONField(name = "BaiduLon")
    public Double BaiduLon;

    /**
     * 入住人数
     */
    @JSONField(name = "CustomCount")
    public Integer CustomCount;

    /**
     * 房东id
     */
    @JSONField(name = "LandloardId")
    public Long LandloardId;

    /**
     * 房东姓名<p>
     */
    @JSONField(name = "LandlordName")
    public String LandlordName;

    /**
     * 房东电话<p>
     */
    @JSONField(name = "LandlordMobile")
    public String LandlordMobile;
    
    /**
     * 房客姓名<p>
     */
    @JSONField(name = "LodgerName")
    public String LodgerName;

    /**
     * 入住人姓名
     */
    @JSONField(name = "CustomName")
    public String CustomName;

    /**
     * 订单组号
     */
    @JSONField(name = "GorderId")
    public String GorderId;

    /**
     * 房客电话<p>
     */
    @JSONField(name = "LodgerMobile")
    public String LodgerMobile;

    /**
     * 房源id
     */
    @JSONField(name = "ApartmentId")
    public Long ApartmentId;

    /**
     * 房源图片url
     */
    @JSONField(name = "HouseImageUrl")
    public String HouseImageUrl;

    /**
     * 入住日期
     */
    @JSONField(name = "ArriveDate")
    public String ArriveDate;

    /**
     *  离开日期
     */
    @JSONField(name = "LeaveDate")
    public String LeaveDate;

    /**
     * 订单状态<br/>
     * 1.添加确认<br/>
     * 2.去支付；<br/>
     * 3.去催单；<br/>
     * 4.放弃订单；<br/>
     * 5.去取消；<br/>
     * 6.确认入住；<br/>
     * 7.去评论
     */
    @JSONField(name = "OrderStatus")
    public Integer OrderStatus;

    /**
     * 订单状态描述<br/>
     */
    @JSONField(name = "OrderStatusDesc")
    public String OrderStatusDesc;

    /**
     * 补充说明
     */
    @JSONField(name = "Note")
    public String Note;

    /**
     * 是否可评论 <br/>
     * <pre>
     * 1.未评论<br/>
     * 2.已评论<br/>
     */
    @JSONField(name = "IsComment")
    public Integer IsComment;

    /**
     * 房源须知
     */
    @JSONField(name = "Rule")
    public String Rule;

    /**
     * 取消须知
     */
    @JSONField(name = "CancelPromptNote")
    public String CancelPromptNote;

    /**
     * 退订罚金
     */
    @JSONField(name = "Fine")
    public String Fine;

    /**
     * 支付状态
     */
    @JSONField(name = "PayStatus")
    public Integer PayStatus;

    /**
     * 产品图片
     */
    @JSONField(name = "ImageUrl")
    public String ImageUrl;

    /**
     * 国内订单(门店状态)总金额
     */
    @JSONField(name = "GorderAmount")
    public String GorderAmount;

    /**
     * 原始支付金额
     */
    @JSONField(name = "OriginalGpayAmount")
    public String OriginalGpayAmount;
    /**
     * 国内订单费用信息(门店费用类型)应付
     */
    @JSONField(name = "GpayAmount")
    public String GpayAmount;
    /**
     * 国内订单(门店费用)手续费金额
     */
    @JSONField(name = "Gfee")
    public String Gfee;

    /**
     * 是否能支付
     */
    @JSONField(name = "PayBttn")
    public Boolean PayBttn;
    /**
     * 是否能取消
     */
    @JSONField(name = "IsCanCancel")
    public Boolean IsCanCancel;
    /**
     * 是否能催单
     */
    @JSONField(name = "UrgeBttn")
    public Boolean UrgeBttn;
    /**
     *  是否能评价
     */
    @JSONField(name = "CommentBttn")
    public Boolean CommentBttn;
    /**
     *  是否能接受
     */
    @JSONField(name = "AcceptBttn")
    public Boolean AcceptBttn;
    /**
     *  是否能拒绝
     */
    @JSONField(name = "RefuseBttn")
    public Boolean RefuseBttn;
    /**
     * 是否能确认入住
     */
    @JSONField(name = "ConfirmCheckInBttn")
    public Boolean ConfirmCheckInBttn;

    /**
     * 国内订单(门店)省钱总金额
     */
    @JSONField(name = "GsaveAmount")
    public String GsaveAmount;
}
