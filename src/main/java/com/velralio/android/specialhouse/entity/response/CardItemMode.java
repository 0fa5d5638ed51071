/*
 * Pairs a numeric card type with its text description.
 */
package com.velralio.android.specialhouse.entity.response;

import java.io.Serializable;

public class CardItemMode implements Serializable {

    public int CardType;
    public String CardDesc;
}
