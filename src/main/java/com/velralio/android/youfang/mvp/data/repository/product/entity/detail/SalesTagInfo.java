/*
 * A sale tag's title with its content lines; the fields bind by their own names because neither
 * carries @JSONField.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail;

import java.io.Serializable;
import java.util.ArrayList;

public class SalesTagInfo implements Serializable {

    public String Title;
    public ArrayList<String> Contents;
}
