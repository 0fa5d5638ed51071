/*
 * One quick filter with its title, description, type and value as strings. None of the fields has
 * a JSONField annotation, so fastjson matches them by their names as written, such as Tiltle.
 */
package com.velralio.android.youfang.mvp.data.entity.product.list;

public class QuickFilterItem {

    /**
     * 快速筛选显示的标题
     */
    public String Tiltle;
    /**
     * 快速筛选的描述
     */
    public String Desc;
    /**
     * 快速筛选的类型
     */
    public String Type;
    /**
     * 快速筛选的值
     */
    public String Value;
}
