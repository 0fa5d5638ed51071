/*
 * Renders a number stepper: a minus button, a count text box and a plus button, held between a
 * minimum and a maximum. init reads the bounds and the hint, starts at the minimum and greys
 * minus. Each click re-reads the count from the text box, moves it by one, clamps it and recolours
 * the buttons, then reports the new count to the OnAddOrSubClicked listener. Grey buttons are also
 * made unclickable, and later clicks test isClickable to decide whether to recolour. With a
 * maximum of DEFAULT_MAX or more, clicks stop at DEFAULT_MAX + 1, shown as DEFAULT_MAX followed by
 * a plus sign.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;

public class AddSubView extends FrameLayout implements View.OnClickListener {

    public static final int DEFAULT_MAX = 15; //默认最大数字
    private ImageView mMinus, mPlus;  // 加减按钮
    private FrameLayout mRootView;
    private int mCount = 1; // 当前数字
    private int mMin = 1; //最小的数字
    private int mMax = DEFAULT_MAX; //最大的数字
    private String mHint = null;//提示文字
    private ClearableEditText mCountEditText; //显示数字的文本框
    private TextView mHintText;//提示语
    private OnAddOrSubClicked mOnAddOrSubClicked;

    public AddSubView(Context context) {
        super(context);
        init(context, null);
    }

    public AddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflates into this view itself and returns this same FrameLayout, so the child views are
        // looked up from it.
        mRootView = (FrameLayout) View.inflate(context, R.layout.custom_add_sub_view, this);
        mPlus = (ImageView) mRootView.findViewById(R.id.iv_num_plus);
        mMinus = (ImageView) mRootView.findViewById(R.id.iv_num_minus);
        mCountEditText = (ClearableEditText) mRootView.findViewById(R.id.et_count);
        mHintText = (TextView) mRootView.findViewById(R.id.tv_hint);

        if (attrs != null && getContext() != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AddSubView);
            if (typedArray != null) {
                // Styled attributes are read by position: index 0 is the maximum, 1 the minimum
                // and 2 the hint. Absent ones fall back to DEFAULT_MAX, 1 and null.
                mMax = typedArray.getInt(0, DEFAULT_MAX);
                mMin = typedArray.getInt(1, 1);
                setHint(typedArray.getString(2));
                typedArray.recycle();
            }
        }

        mPlus.setOnClickListener(this);
        mMinus.setOnClickListener(this);

        mPlus.setImageResource(R.drawable.icon_orange_plus);
        mMinus.setImageResource(R.drawable.icon_gray_minus);
        // The count starts at the minimum, so minus starts grey and unclickable.
        mMinus.setClickable(false);

        mCount = mMin;

        mCountEditText.setText(mCount + ""); // 设置按钮中央显示的数字

        // Typing is off until setEditTextEnable(true), so by default clicks only see text that
        // this view wrote.
        mCountEditText.setEnabled(false);
        mCountEditText.setFocusable(false); //默认不能点击输入

        // When the minimum is not below the maximum, plus starts grey and unclickable as well.
        if (mCount >= mMax) {
            mCount = mMax;
            mPlus.setClickable(false);
            mPlus.setImageResource(R.drawable.icon_gray_plus);
        }

        if (mHint != null) {
            mCountEditText.setHint(mHint); // 显示默认提示
        }
    }


    @Override
    public void onClick(View v) {

        // editText 里面的字符串需要做的校验

        String tempCount = mCountEditText.getText().toString().trim();

        // Empty text, such as after the user clears the box, makes the click do nothing.
        if (!TextUtils.isEmpty(tempCount)) { // 不是第一初始化

            // Text with "+" counts as the smaller of max and DEFAULT_MAX, plus 1, so minus from
            // "15+" gives 15. Any other non-number counts as DEFAULT_MAX + 1 (16).
            if (tempCount.contains("+")) { //包括＋号的

                mCount = Math.min(mMax, DEFAULT_MAX) + 1;
            } else {

                try {

                    mCount = Integer.valueOf(tempCount);

                } catch (NumberFormatException e) {

                    mCount = DEFAULT_MAX + 1;
                }

            }

            switch (v.getId()) {

                case R.id.iv_num_minus:

                    // Example with max 20: the text "15+" is read as 16, minus makes 15, which is
                    // below the plus threshold of 16, so plus turns orange again and the box shows
                    // 15.
                    mCount--;

                    // Plus turns orange again only once the count is below the value at which plus grays.
                    if (!mPlus.isClickable() && mCount < (mMax < DEFAULT_MAX ? mMax : DEFAULT_MAX + 1)) {
                        mPlus.setClickable(true);
                        mPlus.setImageResource(R.drawable.icon_orange_plus);
                    }

                    // The lower clamp also greys minus, so with min 1 a minus from 2 lands on 1
                    // and blocks further decrements.
                    if (mCount <= mMin) {
                        mCount = mMin;
                        mMinus.setClickable(false);
                        mMinus.setImageResource(R.drawable.icon_gray_minus);
                    }

                    mCountEditText.setText(mCount + "");

                    // The listener gets the clamped value after the text box has been updated.
                    if (mOnAddOrSubClicked != null) {
                        mOnAddOrSubClicked.onSub(mCount);
                    }

                    break;

                case R.id.iv_num_plus:

                    mCount++;

                    // Any increment moves the count off the minimum, so minus is re-enabled here.
                    if (!mMinus.isClickable()) {
                        mMinus.setClickable(true);
                        mMinus.setImageResource(R.drawable.icon_orange_minus);
                    }

                    // With max 20 and text "15", plus gives 16, so the box shows "15+" and onAdd
                    // still receives 16; for any maximum of DEFAULT_MAX or more, clicks never pass
                    // 16. With max 10 and count 9, plus gives 10, which takes the second branch,
                    // stays at 10 and greys plus.
                    if (mMax >= DEFAULT_MAX && mCount == DEFAULT_MAX + 1) {
                        //大于最大值，变灰
                        mCountEditText.setText(DEFAULT_MAX + "+");

                        mPlus.setClickable(false);
                        mPlus.setImageResource(R.drawable.icon_gray_plus);
                    } else if (mMax < DEFAULT_MAX && mCount >= mMax) {

                        mCount = mMax;
                        mPlus.setClickable(false);
                        mPlus.setImageResource(R.drawable.icon_gray_plus);

                        mCountEditText.setText(mCount + "");
                    } else {
                        mCountEditText.setText(mCount + "");
                    }
                    if (mOnAddOrSubClicked != null) {
                        mOnAddOrSubClicked.onAdd(mCount);
                    }

                    break;

            }
        }
    }

    /**
     * Callbacks fired after each minus or plus click with the count this view just computed.
     */
    public interface OnAddOrSubClicked {

        /**
         * 增加数目, 注意最大数目会一直＋1回调
         *
         * @param count 目前的数目
         */
        void onAdd(int count);

        /**
         * 减少数目
         *
         * @param count 目前的数目
         */
        void onSub(int count);

    }

    public void setOnAddOrSubClicked(OnAddOrSubClicked onAddOrSubClicked) {
        mOnAddOrSubClicked = onAddOrSubClicked;
    }

    /**
     * Turns typed input on or off. Typed text is only read back on the next click or getCount
     * call.
     */
    public void setEditTextEnable(boolean isEnable) {
        mCountEditText.setEnabled(isEnable);
        mCountEditText.setFocusable(isEnable);
        mCountEditText.setFocusableInTouchMode(isEnable);
    }

    /**
     * Reads the count from the text box rather than the field. Empty text gives -1 and any text
     * with a plus sign gives DEFAULT_MAX + 1. Other text gives the parsed number, or DEFAULT_MAX +
     * 1 if it does not parse, and parsing also stores the result in mCount.
     */
    public int getCount() {

        int num = -1;

        String tempCount = mCountEditText.getText().toString().trim();

        if (!TextUtils.isEmpty(tempCount)) {

            if (tempCount.contains("+")) { //保存的标记

                num = DEFAULT_MAX + 1;

            } else {
                try {
                    mCount = Integer.valueOf(tempCount);

                } catch (NumberFormatException e) {
                    mCount = DEFAULT_MAX + 1;
                }
                num = mCount;
            }

        }
        return num;
    }

    /**
     * Sets the count and recolours both buttons by range. Values below the minimum are shown as
     * given and leave the buttons unchanged. Example: with max 15, setCount(20) greys plus and
     * shows "15+" while mCount holds 20.
     */
    public void setCount(int count) {
        this.mCount = count;

        if (count == mMin) {

            mMinus.setClickable(false);
            mPlus.setClickable(true);
            mMinus.setImageResource(R.drawable.icon_gray_minus);
            mPlus.setImageResource(R.drawable.icon_orange_plus);

        } else if (count > mMin && count <= mMax) {

            mMinus.setClickable(true);
            mPlus.setClickable(true);
            mMinus.setImageResource(R.drawable.icon_orange_minus);
            mPlus.setImageResource(R.drawable.icon_orange_plus);

        } else if (count > mMax) {

            mMinus.setClickable(true);
            mPlus.setClickable(false);
            mMinus.setImageResource(R.drawable.icon_orange_minus);
            mPlus.setImageResource(R.drawable.icon_gray_plus);

            mCountEditText.setText(mMax + "+");
            return;
        }
        mCountEditText.setText(count + "");
    }

    /**
     * Only stores the bound; buttons and text are not refreshed until setCount or the next click.
     */
    public void setMin(int min) {
        this.mMin = min;
    }

    public void setMax(int max) {
        this.mMax = max;
    }

    /**
     * Only stores the hint; init is what copies it into the text box, for hints given as XML
     * attributes.
     */
    public void setHint(String hint) {
        this.mHint = hint;
    }

    public EditText getCountEditText() {
        return mCountEditText;
    }

    public ImageView getAddView() {
        return mPlus;
    }
}
