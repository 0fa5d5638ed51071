package com.velralio.android.specialhouse.ui;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow whose MATCH_PARENT-high drop-down fills only the screen below its anchor; from
 * Android 7.0 (API 24) a full-height drop-down would cover the anchor instead.
 */
public class CompatPopupWindow extends PopupWindow {

    private final boolean mFillBelowAnchor;

    public CompatPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        mFillBelowAnchor = height == ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24 && mFillBelowAnchor) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            setHeight(screenHeight - visibleFrame.bottom);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
