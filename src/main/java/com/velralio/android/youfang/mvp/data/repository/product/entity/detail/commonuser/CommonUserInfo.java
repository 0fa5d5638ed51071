/*
 * Groups an int user type with its list of CardItemMode cards, mapped by field name.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail.commonuser;

import java.io.Serializable;
import java.util.List;

public class CommonUserInfo implements Serializable {
    public int CommonUserType;
    public List<CardItemMode> CardList;
}
