/*
 * One sales tag: a title with its list of offer texts. Both fields are bound by their field names,
 * and the class is serializable.
 */
package com.velralio.android.youfang.mvp.data.entity.product.detail;

import java.io.Serializable;
import java.util.ArrayList;

public class SalesTagInfo implements Serializable {

    /**
     * 优惠描述集合
     */

    public ArrayList<String> Contents;

    /**
     * 优惠标签描述
     */
    public String Title;

}
