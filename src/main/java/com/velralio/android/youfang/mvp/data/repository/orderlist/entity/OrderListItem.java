/*
 * Holds one order row as fastjson parses it. Every field is tied to an explicit JSON key through
 * @JSONField, so the key names stay fixed even if a Java field is renamed. Amount fields are kept
 * as strings, exactly as the server's text arrives. Ids, counts, coordinates and status codes are
 * primitives, and the boolean flags whose names end in Bttn sit beside the data. Implementing
 * Serializable lets a whole item travel through Java serialization.
 */
package com.velralio.android.youfang.mvp.data.repository.orderlist.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class OrderListItem implements Serializable {

    /**
     * Amounts stay as String, so no numeric rounding or parsing happens here and any formatting in
     * the text is kept.
     */
    @JSONField(name = "GorderAmount")
    public String GorderAmount;

    @JSONField(name = "HouseImageUrl")
    public String HouseImageUrl;

    @JSONField(name = "GpayAmount")
    public String GpayAmount;

    @JSONField(name = "GsaveAmount")
    public String GsaveAmount;

    @JSONField(name = "Gfee")
    public String Gfee;

    @JSONField(name = "ImageUrl")
    public String ImageUrl;

    /**
     * Primitive fields have no null state. A key missing from the JSON leaves them at 0, 0.0 or
     * false, so an absent value cannot be told apart from a real zero.
     */
    @JSONField(name = "BaiduLon")
    public double BaiduLon;

    @JSONField(name = "BaiduLat")
    public double BaiduLat;

    @JSONField(name = "ApartmentId")
    public long ApartmentId;

    @JSONField(name = "ApartmentName")
    public String ApartmentName;

    @JSONField(name = "GorderId")
    public String GorderId;

    @JSONField(name = "CustomName")
    public String CustomName;

    @JSONField(name = "LodgerName")
    public String LodgerName;

    @JSONField(name = "OrderStatus")
    public int OrderStatus;

    @JSONField(name = "CustomCount")
    public int CustomCount;

    @JSONField(name = "ArriveDate")
    public String ArriveDate;

    @JSONField(name = "LeaveDate")
    public String LeaveDate;

    @JSONField(name = "Contactlandlord")
    public int Contactlandlord;

    @JSONField(name = "LandlordName")
    public String LandlordName;

    @JSONField(name = "LandlordMobile")
    public String LandlordMobile;

    @JSONField(name = "LodgerMobile")
    public String LodgerMobile;

    @JSONField(name = "ConfirmCheckInBttn")
    public boolean ConfirmCheckInBttn;

    @JSONField(name = "ContactLodgerBttn")
    public boolean ContactLodgerBttn;

    @JSONField(name = "NavigationBttn")
    public boolean NavigationBttn;

    @JSONField(name = "RemainingTime")
    public long RemainingTime;

    @JSONField(name = "CommentBttn")
    public boolean CommentBttn;

    @JSONField(name = "UrgeBttn")
    public boolean UrgeBttn;

    @JSONField(name = "RefuseBttn")
    public boolean RefuseBttn;

    @JSONField(name = "AcceptBttn")
    public boolean AcceptBttn;

    @JSONField(name = "LodgerId")
    public long LodgerId;

    /**
     * The annotation carries the LandloardId spelling, and that spelling is the key name used
     * here.
     */
    @JSONField(name = "LandloardId")
    public long LandloardId;

    @JSONField(name = "Note")
    public String Note;

    /**
     * Unlike its neighbours, this key is annotated with a lowercase initial.
     */
    @JSONField(name = "acceptType")
    public boolean acceptType;

    @JSONField(name = "PayStatus")
    public int PayStatus;

    @JSONField(name = "PayBttn")
    public boolean PayBttn;

    @JSONField(name = "CancelPromptNote")
    public String CancelPromptNote;

    @JSONField(name = "IsCanCancel")
    public boolean IsCanCancel;

    /**
     * OrderId and GorderId are kept as two separate strings, and nothing in this class links them.
     */
    @JSONField(name = "OrderId")
    public String OrderId;

    @JSONField(name = "IsComment")
    public int IsComment;

    @JSONField(name = "Prompt")
    public String Prompt;

    @JSONField(name = "Rule")
    public String Rule;

    @JSONField(name = "OriginalGpayAmount")
    public String OriginalGpayAmount;

    @JSONField(name = "OrderStatusInfoType")
    public int OrderStatusInfoType;

    @JSONField(name = "OrderStatusDesc")
    public String OrderStatusDesc;

    @JSONField(name = "ReBookingBttn")
    public boolean ReBookingBttn;
}
