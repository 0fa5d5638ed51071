/*
 * Serializable house record: id, name, picture URL and price, each held as text.
 */
package com.velralio.android.youfang.mvp.presentation.chat.entity;

import java.io.Serializable;

public class ChatMsgHouse implements Serializable {

    public String HouseId;
    public String HouseName;
    public String HousePicUrl;
    public String HousePrice;

}
