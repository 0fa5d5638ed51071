/*
 * A plus/minus counter: taps step mCount between mMin and one past mMax. At a limit a button
 * switches from its orange icon to its gray one and its clickable flag is cleared, which stops
 * further taps on it. A count above mMax shows as "mMax+" and a count of zero shows the unlimited
 * text. setCount sets the value and both button states directly.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;

public class FilterAddSubView extends FrameLayout implements View.OnClickListener {

	private FrameLayout mRootView;
	private ImageView mMinus;
	private TextView tvCount;
	private ImageView mPlus;

	// 显示的数量,1是最小值
	private int mCount = 1;
	/**
	 * When inflated from XML the bounds come from the AddSubView styleable: index 0 is the maximum
	 * and index 1 the minimum.
	 */
	private int mMin = 1;
	private int mMax = 15;

	public FilterAddSubView(Context context) {
		super(context);
		init(context, null);
	}

	public FilterAddSubView(Context context, AttributeSet as) {
		super(context, as);
		init(context, as);
	}

	private void init(Context context, AttributeSet as) {
		mRootView = (FrameLayout) View.inflate(context,
				R.layout.filter_add_sub_view, this);

		mPlus = (ImageView) mRootView.findViewById(R.id.iv_num_plus);
		mMinus = (ImageView) mRootView.findViewById(R.id.iv_num_minus);
		tvCount = (TextView) mRootView.findViewById(R.id.tv_count);

		if (as != null && getContext() != null) {
			TypedArray styledAttributes = getContext().obtainStyledAttributes(
					as, R.styleable.AddSubView);
			if (styledAttributes != null) {
				mMax = styledAttributes.getInt(0, 15);
				mMin = styledAttributes.getInt(1, 1);
				styledAttributes.recycle();
			}
		}

		mPlus.setOnClickListener(this);
		mMinus.setOnClickListener(this);

		mPlus.setImageResource(R.drawable.icon_orange_plus);
		mMinus.setImageResource(R.drawable.icon_gray_minus);
		// The widget always starts at 1 with minus disabled, whatever mMin was read.
		mMinus.setClickable(false);

		mCount = 1;
		tvCount.setText("" + mCount);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_num_plus:
			if (mMinus.isClickable() == false) {
				mMinus.setClickable(true);
				mMinus.setImageResource(R.drawable.icon_orange_minus);
			}
			// 加至上限了，停止
			mCount++;
			if (mCount > mMax) {
				tvCount.setText(mMax + "+");
				mPlus.setClickable(false);
				mPlus.setImageResource(R.drawable.icon_gray_plus);
			} else {
				tvCount.setText(mCount + "");
			}
			break;
		case R.id.iv_num_minus:
			if (mPlus.isClickable() == false) {
				mPlus.setClickable(true);
				mPlus.setImageResource(R.drawable.icon_orange_plus);
			}
			// 减至下限了
			mCount--;
			if (mCount <= mMin && mCount != 0) {
				mMinus.setClickable(false);
				mMinus.setImageResource(R.drawable.icon_gray_minus);
				tvCount.setText(mCount + "");
			} else if (mCount <= mMin && mCount == 0) {
				mMinus.setClickable(false);
				mMinus.setImageResource(R.drawable.icon_gray_minus);
				tvCount.setText(R.string.unlimited);
			} else {
				tvCount.setText(mCount + "");
			}
			break;
		}
	}

	public int getCount() {
		return mCount;
	}

	public void setCount(int Count) {
		this.mCount = Count;

		// A count below mMin leaves both buttons as they were and updates only the text.
		if (mCount == mMin) {
			mMinus.setClickable(false);
			mPlus.setClickable(true);
			mMinus.setImageResource(R.drawable.icon_gray_minus);
			mPlus.setImageResource(R.drawable.icon_orange_plus);
		} else if (mCount > mMin && mCount <= mMax) {
			mMinus.setClickable(true);
			mPlus.setClickable(true);
			mMinus.setImageResource(R.drawable.icon_orange_minus);
			mPlus.setImageResource(R.drawable.icon_orange_plus);
		} else if (mCount > mMax) {
			mMinus.setClickable(true);
			mPlus.setClickable(false);
			mMinus.setImageResource(R.drawable.icon_orange_minus);
			mPlus.setImageResource(R.drawable.icon_gray_plus);
			tvCount.setText(mMax + "+");
			return;
		}
		if (mCount == 0) {
			tvCount.setText(R.string.unlimited);
		} else {
			tvCount.setText("" + mCount);
		}
	}

	/**
	 * Neither bound setter refreshes the buttons or the text; a new limit takes effect on the next
	 * tap or setCount.
	 */
	public void setMin(int min) {
		mMin = min;
	}

	public void setMax(int max) {
		mMax = max;
	}

}
