/*
 * A user type code and the user's card list, filled from JSON by field name.
 */
package com.velralio.android.youfang.mvp.data.entity;

import com.velralio.android.specialhouse.entity.response.CardItemMode;

import java.io.Serializable;
import java.util.List;

public class CommonUserInfo implements Serializable {

    public int CommonUserType;
    public List<CardItemMode> CardList;
}
