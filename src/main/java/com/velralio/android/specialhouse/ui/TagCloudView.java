/*
 * Builds one bordered TextView per tag in setTags, each with a click listener that holds its
 * index, and places them left to right in rows. onMeasure and onLayout use the same wrapping rule.
 * A tag that would cross the right padding starts a new row, unless it is the first in its row.
 * There are 8dp between tags and between rows. onMeasure also records the widest row and the total
 * height, so the group can wrap its content.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Tags laid out in rows that wrap. A tag's text is its getTagName() (GetTagNameInterface), or its
 * toString(); a tap on a tag reports its position.
 */
public class TagCloudView extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(int position);
    }

    private OnTagClickListener mOnTagClickListener;
    /**
     * Gap in pixels between tags in a row and between rows.
     */
    private final int mSpacing;

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpacing = dp(8);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setTags(List<?> tags) {
        // Old tags are always removed first, so a null list just empties the view.
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            Object tag = tags.get(i);
            TextView tv = new TextView(getContext());
            tv.setText(tag instanceof GetTagNameInterface ? ((GetTagNameInterface) tag).getTagName() : String.valueOf(tag));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setPadding(dp(12), dp(6), dp(12), dp(6));
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            // The border width of 1 is in pixels, not dp.
            border.setStroke(1, Color.parseColor("#DDDDDD"));
            border.setCornerRadius(dp(2));
            tv.setBackgroundDrawable(border);
            // The index is captured for each view, so each listener reports its own position in
            // the list passed in.
            final int position = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(position);
                    }
                }
            });
            addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, every tag stays on one row.
        int maxRight = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each tag is measured against the parent's specs less its padding, so one tag can be
            // as wide as the whole group.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // A tag wider than the row still goes alone on its own row, rather than leaving an
            // empty row before it.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            x += w + mSpacing;
            // Example with padding 0 and spacing 8: tags 50 and 70 wide in one row leave x at 136,
            // so the used width is 128.
            usedWidth = Math.max(usedWidth, x - mSpacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Adds the last row, which the loop has not yet added to y.
        int height = y + rowHeight + getPaddingBottom();
        // An exact width is kept. Otherwise the group asks for its widest row, and resolveSize
        // caps that at any AT_MOST limit.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Applies the same wrapping rule as onMeasure, using the width given at layout.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    private int dp(float value) {
        // Rounds to the nearest pixel; for example, 8dp at density 1.5 gives 12.5, which is cut to
        // 12.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
