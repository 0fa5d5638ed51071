/*
 * Serializable holder of sender and receiver ids and names as plain public strings.
 */
package com.velralio.android.specialhouse.entity;

import java.io.Serializable;

public class ImPushPayloadContent implements Serializable {
    public String senderId;
    public String recieverId;
    public String senderName;
    public String recieverName;
}
