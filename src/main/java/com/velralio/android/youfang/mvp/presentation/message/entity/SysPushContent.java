/*
 * Title and description decoded from the nested JSON in PushMessageVo.content, read by the balance
 * and system message rows.
 */
package com.velralio.android.youfang.mvp.presentation.message.entity;

import java.io.Serializable;

public class SysPushContent implements Serializable {
    public String title;
    public String desc;
    public String msgTypeName;
}
