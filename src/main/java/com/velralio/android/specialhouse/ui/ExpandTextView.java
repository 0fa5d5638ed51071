/*
 * Shows text folded to a set number of lines and lets it be expanded and folded again. Each
 * measure pass first lays the text out with no line limit to learn its real line count, tells an
 * ExpandUiListener whether an expand control is needed, and then re-measures with the folded limit
 * unless the view is in the expanded state. expand, collapse, toggle and setExpandText only change
 * the flag and the max-lines setting; the visible result comes from the next onMeasure.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.specialhouse.customview.R;

/**
 * 任意放在View上面，显示仅显示指定行数，超出部分以点击展开的\
 * Use
 * <p/>com.velralio.android.specialhouse.ui.ExpandTextView
 * android:id="@+id/etv_hotel_intrduction"
 * android:layout_width="match_parent"
 * android:layout_height="wrap_content"
 * android:layout_marginTop="4dp"
 * android:ellipsize="marquee"
 * android:lineSpacingExtra="4dp"
 * app:maxCollapsedLines="4"
 * android:text="酒店介绍需要占据两行较为合适"
 * android:lineSpacingMultiplier="1.4"
 * android:textColor="@color/selector_text_color_secondary" />
 */
public class ExpandTextView extends TextView {

    /**
     * Line limit while folded; overridden by the maxCollapsedLines attribute, default 4.
     */
    private int mMaxCollapsedLines = 4;

    private boolean mRelayout = false;

    /**
     * True while the full text is shown; onMeasure reads it to decide whether to re-apply the
     * folded limit.
     */
    private boolean expand = false;

    private ExpandUiListener expandUiListener;

    public interface ExpandUiListener {//文字展开时，UI的回调接口
        void onNeedHide();//不需要展开时

        void onNeedShow();//需要展开时
    }

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ExpandTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandTextView);
            mMaxCollapsedLines = typedArray.getInteger(R.styleable.ExpandTextView_maxCollapsedLines, 4);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A gone view skips the line counting and does not call the listener.
        if (getVisibility() == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        //先走成最大行数，这样就可以得到需要展示的真实行数了
        setMaxLines(Integer.MAX_VALUE);
        // This unlimited measure is what makes getLineCount return the text's real number of
        // lines.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //判断真实行数是不是大于最大行，如果不大于，则不展示逻辑
        int realLines = this.getLineCount();
        //如果当前真实行数小于等于需要显示的行数
        if (realLines <= mMaxCollapsedLines) {
            if (expandUiListener != null) {
                expandUiListener.onNeedHide();
            }
            return;
        } else {
            if (expandUiListener != null) {
                expandUiListener.onNeedShow();
            }
        }

        //用户没有点击规则
        if (!expand) {
            //需要的就是可收缩折叠的行数
            setMaxLines(mMaxCollapsedLines);
        }
        // Second measure so the size reflects the folded limit when it was just applied; when
        // expanded it repeats the unlimited measure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void toggle() {
        if (expand) {
            collapse();
        } else {
            expand();
        }
    }


    /**
     * Lets the caller restore a remembered expanded state along with new text, for example when a
     * recycled list row is bound again.
     */
    public void setExpandText(CharSequence text, boolean expand) {
        setText(text);
        setMaxLines(Integer.MAX_VALUE);
        this.expand = expand;
    }

    /**
     * 对外接口方法，展开文字
     */
    public void expand() {
        expand = true;
        setMaxLines(Integer.MAX_VALUE);
    }

    /**
     * 对外接口方法，收起文字
     */
    public void collapse() {
        expand = false;
        setMaxLines(mMaxCollapsedLines);
    }

    public void setExpandUiListener(ExpandUiListener expandUiListener) {
        this.expandUiListener = expandUiListener;
    }
}
