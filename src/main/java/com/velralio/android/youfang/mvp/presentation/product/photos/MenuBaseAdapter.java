/*
 * Abstract menu adapter: subclasses supply the menu item strings and react to page changes, and
 * notifyDataSetChanged forwards to the attached HorizontalScrollMenu, so setHorizontalScrollMenu
 * must be called first.
 */
package com.velralio.android.youfang.mvp.presentation.product.photos;

import java.util.List;

public abstract class MenuBaseAdapter {
    private HorizontalScrollMenu mHorizontalScrollMenu;

    public void setHorizontalScrollMenu(HorizontalScrollMenu horizontalScrollMenu) {
        mHorizontalScrollMenu = horizontalScrollMenu;
    }

    public void notifyDataSetChanged() {
        mHorizontalScrollMenu.notifyDataSetChanged(this);
    }

    public abstract void onPageChanged(int position, boolean isFromLeftScroll);

    public abstract List<String> getMenuItems();
}
