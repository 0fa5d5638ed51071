/*
 * Groups a user type code with its list of CardItemMode cards; with no JSONField annotations, any
 * JSON binding uses the field names.
 */
package com.velralio.android.youfang.mvp.data.entity.product.detail.commonuser;

import java.io.Serializable;
import java.util.List;

public class CommonUserInfo implements Serializable {

    public int CommonUserType; // 用户类型

    public List<CardItemMode> CardList; // 卡片列表
}
