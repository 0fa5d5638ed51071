/*
 * Pairs a card's description with an integer card type; neither field has a JSONField annotation.
 */
package com.velralio.android.youfang.mvp.data.entity.product.detail.commonuser;

import java.io.Serializable;

public class CardItemMode implements Serializable {

    public String CardDesc; // 卡名称
    public int CardType; // 卡的类型
}
