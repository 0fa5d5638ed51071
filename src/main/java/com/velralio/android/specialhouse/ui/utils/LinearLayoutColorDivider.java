/*
 * Paints solid color dividers for a linear RecyclerView, in horizontal or vertical orientation.
 * getItemOffsets reserves mSize pixels beside items, and onDraw fills that same gap with a
 * ColorDrawable. Both use identical position rules, so the paint and the space line up. The
 * dividerShow bitmask chooses the gap before the first item (TOP), between items (CENTER) and
 * after the last (BOTTOM). An optional PositionInterpolator can skip any position entirely, and
 * the offsets shorten each divider across the list axis.
 */
package com.velralio.android.specialhouse.ui.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

public class LinearLayoutColorDivider extends RecyclerView.ItemDecoration {
    /**
     * Bit flags for showDivider, combined with OR. Example: TOP | BOTTOM is 6 and draws only the
     * outer edges.
     */
    public static final int CENTER = 1 << 0;
    public static final int TOP = 1 << 1;
    public static final int BOTTOM = 1 << 2;

    /**
     * Defaults to CENTER, so only the gaps between items are drawn.
     */
    private int dividerShow = CENTER;

    private final Drawable mDivider;
    private final int mSize;
    private final int mOrientation;
    /**
     * Inset in px at the end (bottom or right) of each divider across the list axis; mFirstOffset
     * is the start (top or left) inset.
     */
    private final int mSecondOffset;
    private final int mFirstOffset;
    /**
     * When set, positions for which drawOrNot returns false get neither space nor paint.
     */
    PositionInterpolator positionInterpolator;

    /**
     * Size is given in dp, converted to px, then truncated by the int cast: 0.5 dp at density 3
     * gives 1.5, stored as 1. There is no inset at either end.
     */
    public LinearLayoutColorDivider(Resources resources, int color,
            float size, int orientation) {
        mDivider = new ColorDrawable(color);
        mSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size,
                resources.getDisplayMetrics());
        mOrientation = orientation;
        mSecondOffset = 0;
        mFirstOffset = 0;
    }

    /**
     * A single dp inset, converted once and applied to both ends of each divider.
     */
    public LinearLayoutColorDivider(Resources resources, int color,
            float size, int tempOffset,
            int orientation) {
        mDivider = new ColorDrawable(color);
        mSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size,
                resources.getDisplayMetrics());
        mOrientation = orientation;
        mSecondOffset = mFirstOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                tempOffset, resources.getDisplayMetrics());
    }

    /**
     * Separate start and end insets, both converted from dp with the same truncation as the size.
     */
    public LinearLayoutColorDivider(Resources resources, int color,
            float size, int firstOffset, int secondOffset,
            int orientation) {
        mDivider = new ColorDrawable(color);
        mSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size,
                resources.getDisplayMetrics());
        mOrientation = orientation;

        mFirstOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, firstOffset,
                resources.getDisplayMetrics());
        mSecondOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, secondOffset,
                resources.getDisplayMetrics());
    }

    public void setPositionInterpolator(PositionInterpolator positionInterpolator) {
        this.positionInterpolator = positionInterpolator;
    }

    /**
     * Replaces the whole mask rather than adding to it.
     */
    public void showDivider(int dividerShow) {
        this.dividerShow = dividerShow;
    }

    private boolean isShowTop() {
        // Each check masks one bit, so the flags work independently in any combination.
        return (dividerShow & TOP) > 0;
    }

    private boolean isShowMiddle() {
        return (dividerShow & CENTER) > 0;
    }

    private boolean isShowBottom() {
        return (dividerShow & BOTTOM) > 0;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // In this branch dividerLeft holds the divider width mSize. The vertical extent is the
        // parent's padded height minus both offsets.
        if (mOrientation == LinearLayout.HORIZONTAL) {
            int dividerLeft = mSize;
            int dividerTop = parent.getPaddingTop() + mFirstOffset;
            int dividerBottom = parent.getHeight() - parent.getPaddingBottom() - mSecondOffset;
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                int position = parent.getChildPosition(child);
                int totalCount = parent.getAdapter().getItemCount();
                if (positionInterpolator == null || positionInterpolator.drawOrNot(position)) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The first item's leading divider sits just left of its left margin, in the
                    // left space that getItemOffsets reserved.
                    if (position == 0 && isShowTop()) {//first
                        final int dividerRight = child.getLeft() - params.leftMargin;
                        final int dividerLeft1 = dividerRight - dividerLeft;
                        mDivider.setBounds(dividerLeft1, dividerTop, dividerRight, dividerBottom);
                        mDivider.draw(c);
                    }
                    // The last item never gets a CENTER divider; only BOTTOM adds one after it. A
                    // one-item list is both first and last, so TOP and BOTTOM can both apply.
                    if (position == totalCount - 1) {
                        if (isShowBottom()) {//last
                            final int dividerLeft1 = child.getRight() + params.rightMargin;
                            final int dividerRight = dividerLeft1 + dividerLeft;
                            mDivider.setBounds(dividerLeft1, dividerTop, dividerRight, dividerBottom);
                            mDivider.draw(c);
                        }
                    } else {
                        if (isShowMiddle()) {
                            final int dividerLeft1 = child.getRight() + params.rightMargin;
                            final int dividerRight = dividerLeft1 + dividerLeft;
                            mDivider.setBounds(dividerLeft1, dividerTop, dividerRight, dividerBottom);
                            mDivider.draw(c);
                        }
                    }

                }
            }
        } else {
            // Here dividerTop holds the divider height mSize. The horizontal extent is the padded
            // width minus both offsets.
            int dividerLeft = parent.getPaddingLeft() + mFirstOffset;
            int dividerTop = mSize;
            int dividerRight = parent.getWidth() - parent.getPaddingRight() - mSecondOffset;
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                int position = parent.getChildPosition(child);
                int totalCount = parent.getAdapter().getItemCount();
                if (positionInterpolator == null || positionInterpolator.drawOrNot(position)) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    if (position == 0 && isShowTop()) {//first
                        final int dividerBottom = child.getTop() - params.topMargin;
                        final int dividerTop1 = dividerBottom - dividerTop;
                        mDivider.setBounds(dividerLeft, dividerTop1, dividerRight, dividerBottom);
                        mDivider.draw(c);
                    }
                    if (position == totalCount - 1) {
                        if (isShowBottom()) {//last
                            // A trailing divider starts below the bottom margin and spans mSize
                            // px, which matches outRect.bottom.
                            final int dividerTop1 = child.getBottom() + params.bottomMargin;
                            final int dividerBottom = dividerTop1 + dividerTop;
                            mDivider.setBounds(dividerLeft, dividerTop1, dividerRight, dividerBottom);
                            mDivider.draw(c);
                        }
                    } else {
                        if (isShowMiddle()) {//middle
                            final int dividerTop1 = child.getBottom() + params.bottomMargin;
                            final int dividerBottom = dividerTop1 + dividerTop;
                            mDivider.setBounds(dividerLeft, dividerTop1, dividerRight, dividerBottom);
                            mDivider.draw(c);
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors onDraw's rules, so space is reserved only where a divider will be painted. Example,
     * vertical with TOP | CENTER: item 0 gets mSize at top and bottom, and the last item gets
     * nothing at the bottom.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {
        int position = parent.getChildPosition(view);
        // Requires an attached adapter; its item count decides which position is last.
        int total = parent.getAdapter().getItemCount();
        if (positionInterpolator == null || positionInterpolator.drawOrNot(position)) {
            if (mOrientation == LinearLayout.HORIZONTAL) {
                if (position == 0 && isShowTop()) {
                    outRect.left = mSize;
                }

                if (position == total - 1) {
                    if (isShowBottom()) {
                        outRect.right = mSize;
                    }
                } else {
                    if (isShowMiddle()) {
                        outRect.right = mSize;
                    }
                }

            } else {
                if (position == 0 && isShowTop()) {
                    outRect.top = mSize;
                }
                if (position == total - 1) {
                    if (isShowBottom()) {
                        outRect.bottom = mSize;
                    }
                } else {
                    if (isShowMiddle()) {
                        outRect.bottom = mSize;
                    }
                }
            }
        }
    }
}
