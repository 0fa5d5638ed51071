/*
 * Keeps a single horizontal LinearLayout as the scroll view's only child and rebuilds its
 * TextViews each time notifyDataSetChanged is given an adapter. The selection lives only in the
 * child views' selected flags, so a rebuild resets it to the first item. Each item's click handler
 * captures the adapter it was built from.
 */
package com.velralio.android.youfang.mvp.presentation.product.photos;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A horizontally scrolling row of menu items taken from a MenuBaseAdapter; tapping an item selects
 * it and tells the adapter (onPageChanged).
 */
public class HorizontalScrollMenu extends HorizontalScrollView {

    private final LinearLayout mItems;

    public HorizontalScrollMenu(Context context) {
        this(context, null);
    }

    public HorizontalScrollMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mItems = new LinearLayout(context);
        mItems.setOrientation(LinearLayout.HORIZONTAL);
        // HorizontalScrollView takes one child, so all items go into mItems; its WRAP_CONTENT
        // width lets the row grow past the screen and scroll.
        addView(mItems, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Rebuilds the items from adapter.getMenuItems(); the first item starts selected.
     */
    public void notifyDataSetChanged(final MenuBaseAdapter adapter) {
        mItems.removeAllViews();
        List<String> menuItems = adapter.getMenuItems();
        // 12dp of side padding, truncated to whole pixels; for example, density 1.5 gives 18 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // A null item list leaves the menu empty.
        for (int i = 0; menuItems != null && i < menuItems.size(); i++) {
            TextView item = new TextView(getContext());
            item.setText(menuItems.get(i));
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, 0, padding, 0);
            item.setSelected(i == 0);
            final int position = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every child is updated, so the previously selected item is cleared without
                    // being tracked separately.
                    for (int k = 0; k < mItems.getChildCount(); k++) {
                        mItems.getChildAt(k).setSelected(k == position);
                    }
                    adapter.onPageChanged(position, false);
                }
            });
            mItems.addView(item, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }
}
