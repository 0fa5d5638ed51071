/*
 * Compound view that inflates a vertical status item layout into itself and shows one timeline
 * step: a left line, a circle icon, a description and a title/date text. XML attributes read at
 * construction set the line visibility, description and icon; later, initData or the individual
 * setters change them. The child views are looked up once in initView, and every setter uses those
 * references. A null or empty text makes its view INVISIBLE rather than GONE, so its space in the
 * layout stays.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;

public class CanRuleStatusView extends LinearLayout {
	String statusDes = "", dateTime = "";
	private View statusLeftLine;
	private ImageView statusCircleImg;
	private TextView statusDescriptionTv, dateTimeTv;
	private Drawable mCircleDrawable;
	int leftLineVisibility;
	private Resources mResources;
	private Context mContext;

	public CanRuleStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mResources = mContext.getResources();
		LayoutInflater.from(context).inflate(
				R.layout.can_rule_status_vertical_item, this);
		initView(attrs);
	}

	private void initView(AttributeSet attrs) {

		if (attrs != null) {
			TypedArray ta = this.getContext().obtainStyledAttributes(attrs,
					R.styleable.CanRuleStatusView);
			// Styleable values are read by index: 0 is the line visibility (default
			// CUSTOM_VISIBLE), 1 the description and 2 the circle drawable; any visibility value
			// other than 1 hides the line.
			leftLineVisibility = ta.getInt(0, CUSTOM_VISIBLE);
			statusDes = ta.getString(1);
			mCircleDrawable = ta.getDrawable(2);
			ta.recycle();
		}
		
		
		statusLeftLine = this.findViewById(R.id.v_line_left);
		statusCircleImg = (ImageView) this.findViewById(R.id.iv_circle);
		statusDescriptionTv = (TextView) this.findViewById(R.id.content_tv);
		dateTimeTv = (TextView) this.findViewById(R.id.title_tv);
		
		// Without attrs, leftLineVisibility stays 0, so the line starts invisible.
		statusLeftLine.setVisibility(leftLineVisibility==CUSTOM_VISIBLE?VISIBLE:INVISIBLE);
		
		if (!TextUtils.isEmpty(statusDes)) {
			statusDescriptionTv.setText(statusDes);
		}
		
		if (mCircleDrawable != null) {
			statusCircleImg.setImageDrawable(mCircleDrawable);
		}
	}
	
	/**
	 * A negative circleDrawble falls back to the green circle icon; otherwise it is used as a
	 * drawable resource id. The colors are resource ids applied only when positive, so passing 0
	 * keeps the current color.
	 */
	public void initData(String des, String title, int circleDrawble,
			boolean showDownLine, int titleColor, int contentColor) {
		setStatusDes(des, contentColor);
		setStatusDateTime(title, titleColor);
		if (circleDrawble < 0) {
			statusCircleImg.setImageDrawable(mContext.getResources()
					.getDrawable(R.drawable.icon_circle_green));
		} else {
			statusCircleImg.setImageDrawable(mContext.getResources()
					.getDrawable(circleDrawble));
		}
		statusLeftLine.setVisibility(showDownLine ? VISIBLE : INVISIBLE);
	}

	
	/**
	 * color is a color resource id that is resolved through the resources and applied only when
	 * greater than 0.
	 */
	public void setStatusDes(String content, int color) {
		if (!TextUtils.isEmpty(content)) {
			statusDescriptionTv.setText(content);
			if (color > 0) {
				statusDescriptionTv.setTextColor(mResources.getColor(color));
			}
			statusDescriptionTv.setVisibility(VISIBLE);
		} else {
			statusDescriptionTv.setVisibility(INVISIBLE);
		}
	}

	public void setCircleDrawble(int drawbleid) {
		statusCircleImg.setImageDrawable(mContext.getResources().getDrawable(drawbleid));
	}
	
	/**
	 * Follows the same rules as setStatusDes, applied to the title/date text.
	 */
	public void setStatusDateTime(String dateTime, int color) {
		if (!TextUtils.isEmpty(dateTime)) {
			dateTimeTv.setText(dateTime);
			if (color > 0) {
				dateTimeTv.setTextColor(mResources.getColor(color));
			}
			dateTimeTv.setVisibility(VISIBLE);
		} else {
			dateTimeTv.setVisibility(INVISIBLE);
		}
	}
	
	/**
	 * Takes a color value directly, not a resource id, unlike setStatusDes.
	 */
	public void setStatusDesTextColor(int color) {
		if (statusDescriptionTv != null) {
			statusDescriptionTv.setTextColor(color);
		}
	}
	
	public void setDateTimeTextColor(int color) {
		if (dateTimeTv != null) {
			dateTimeTv.setTextColor(color);
		}
	}
	
	/**
	 * 自定义view状态
	 */
	private static final int CUSTOM_VISIBLE = 1;

	private static final int CUSTOM_INVISIBLE = 0;

	private static final int CUSTOM_GONE = 2;

}
