package com.velralio.android.specialhouse.request;

import java.io.Serializable;

/**
 * One guest of a new order (an element of "passengerInfoList").
 */
public class PassengerInfoList implements Serializable {
    // 姓名
    public String name;
    // 证件号
    public String cardNo;
    // 证件类型 1:身份证 2:护照
    public int cardType;
    // 性别 M:男 F:女
    public String gender;
}
