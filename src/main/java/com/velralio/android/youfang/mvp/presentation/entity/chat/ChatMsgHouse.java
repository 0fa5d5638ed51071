/*
 * Serializable holder for the id, picture URL, price and name of a house attached to a chat
 * message.
 */
package com.velralio.android.youfang.mvp.presentation.entity.chat;

import java.io.Serializable;

public class ChatMsgHouse implements Serializable {
    public String HouseId;
    public String HousePicUrl;
    public String HousePrice;
    public String HouseName;
}
