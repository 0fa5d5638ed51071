/*
 * States which kind of user information a listing provides, through CommonUserType, and carries
 * the card entries that go with it.
 */
package com.velralio.android.youfang.mvp.data.entity.product;

import com.velralio.android.specialhouse.entity.response.CardItemMode;

import java.io.Serializable;
import java.util.List;

public class CommonUserInfo implements Serializable {
    public List<CardItemMode> CardList;

    /**
     * 用户信息提供类型，0：不存在用户信息，1:房型对应iLongBookingInfo，2：酒店对应cardinfo
     */
    public int CommonUserType;
}
