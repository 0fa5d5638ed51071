/*
 * A card entry pairing an int type code with its description, mapped by field name.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail.commonuser;

import java.io.Serializable;

public class CardItemMode implements Serializable {
    public int CardType;
    public String CardDesc;
}
