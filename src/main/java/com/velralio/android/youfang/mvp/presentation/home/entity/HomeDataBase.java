/*
 * The base for every home-page section: a type code, a title and an optional navigation item,
 * where the two-argument constructor leaves nav null.
 */
package com.velralio.android.youfang.mvp.presentation.home.entity;

import com.velralio.android.youfang.mvp.data.repository.product.entity.home.NavigationItem;

/**
 * 首页数据基类
 *
 */
public class HomeDataBase {
    // 类型
    public int type;
    // 标题
    public String title;
    // 导航按钮信息
    public NavigationItem nav;

    public HomeDataBase(int type, String title) {
        this(type, title, null);
    }

    public HomeDataBase(int type, String title, NavigationItem nav) {
        this.type = type;
        this.title = title;
        this.nav = nav;
    }
}
