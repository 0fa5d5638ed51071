/*
 * Lets the user choose a nightly price range, rental types and people and bed counts, and returns
 * them as a FilterCondition in the activity result. onCreate reads an incoming FilterCondition
 * extra and builds a range seek bar counted in steps of 10 yuan. When the extra is present,
 * setData copies its values into the views. The views and listeners set up in initContentView must
 * exist before onCreate adds the seek bar and calls setData. Confirm copies the view state back
 * into the condition in backWithResult, and reset restores the defaults and clears the condition.
 */
package com.velralio.android.specialhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.FilterCondition;
import com.velralio.android.specialhouse.ui.FilterAddSubView;
import com.velralio.android.specialhouse.ui.RangeSeekBar;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.framework.netmid.response.IResponse;

import java.util.ArrayList;
import java.util.List;

public class ApartmentFilterActivity extends BaseVolleyActivity<IResponse<?>>
		implements CompoundButton.OnCheckedChangeListener
{

	/**
	 * Page id sent with every EventReportTools open and spot event from this screen.
	 */
	private final static String PAGE_NAME = "youfangFilterPage";

	/** 选择的最高和最低价格 */
	private RangeSeekBar<Integer> mSeekBar;

	/** 布局 */
	private RelativeLayout rlRangeSeekbar;

	/** 提示语 */
	private TextView tvPriceRange;

	/** 筛选重置 */
	private TextView tvCommonReset;

	/** 房屋类型 */
	private CheckBox ckHouseTypeFull;
	private CheckBox ckHouseTypeRoom;
	private CheckBox ckHouseTypeBed;

	/** 确定 */
	private TextView tvFilterConfirm;

	/** 入住人数 */
	private FilterAddSubView peopleAddSubView;

	/** 床位数 */
	private FilterAddSubView bedAddSubView;

	/** 用于筛选List请求参数 */
	private FilterCondition mFilterCondition = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		EventReportTools.sendPageOpenEvent(PAGE_NAME);
		// The extra is absent on a first visit, which leaves null here; the null check further
		// down handles that case.
		mFilterCondition = (FilterCondition) getIntent().getSerializableExtra("FilterCondition");
		// The bar runs from 0 to 110 in steps of 10 yuan, so its top value 110 is 1100 yuan, which
		// getPriceText shows as "1000+".
		mSeekBar = new RangeSeekBar<Integer>(0, 110, this);
		rlRangeSeekbar.addView(mSeekBar);
		// Notifying while dragging keeps the price text and the minimum gap of one step up to date
		// during the drag, not only on release.
		mSeekBar.setNotifyWhileDragging(true);
		mSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>()
		{

			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, RangeSeekBar.Thumb thumb,
					Integer oldminValue, Integer oldmaxValue, Integer minValue, Integer maxValue)
			{
				// 选择最低价,最低价与最高价至少相差10
				if (thumb == RangeSeekBar.Thumb.MIN && Math.abs(maxValue - minValue) <= 10 && minValue <= 100)
				{
					// Dragging the min thumb to within 10 steps of max pushes max up to min + 10.
					// For example, min 50 and max 55 become 50 and 60, shown as 每晚¥500 - ¥600.
					maxValue = minValue + 10;
					mSeekBar.setSelectedMinValue(minValue);
					mSeekBar.setSelectedMaxValue(maxValue);
				}
				else if (minValue > 100)
				{
					// This branch is reached for either thumb. It keeps min at 100 or less so that
					// max can stay one full gap above it, at 110.
					minValue = 100;
					maxValue = 110;
					mSeekBar.setSelectedMinValue(minValue);
					mSeekBar.setSelectedMaxValue(maxValue);
				}

				// 选择最高价
				if (thumb == RangeSeekBar.Thumb.MAX && Math.abs(maxValue - minValue) <= 10 && maxValue > 10)
				{
					// Dragging the max thumb to within 10 steps of min pulls min down to max - 10.
					// For example, max 30 and min 25 become 20 and 30.
					minValue = maxValue - 10;
					mSeekBar.setSelectedMinValue(minValue);
					mSeekBar.setSelectedMaxValue(maxValue);
				}
				else if (maxValue < 10)
				{
					// A max below 10 is pinned to the bottom range 0 to 10, so the two thumbs stay
					// 10 steps apart.
					minValue = 0;
					maxValue = 10;
					mSeekBar.setSelectedMinValue(minValue);
					mSeekBar.setSelectedMaxValue(maxValue);
				}

				// Steps are multiplied by 10 to get yuan for the label.
				tvPriceRange.setText(getPriceText(minValue * 10, maxValue * 10));
			}
		});

		// Without an incoming condition, a new one is created and the views keep their layout
		// defaults.
		if (mFilterCondition == null)
		{
			mFilterCondition = new FilterCondition();
		}
		else
		{
			setData();
		}
	}

	private void setData()
	{
		// Stored prices are in yuan and are divided by 10 to get bar steps. Integer division
		// truncates, so 455 becomes step 45.
		mSeekBar.setSelectedMinValue(mFilterCondition.getLowestPrice() / 10);
		mSeekBar.setSelectedMaxValue(mFilterCondition.getHighestPrice() / 10);
		// The label uses the stored prices directly, so it can show values such as 455 that the
		// bar itself cannot hold.
		tvPriceRange.setText(getPriceText(mFilterCondition.getLowestPrice(),
				mFilterCondition.getHighestPrice()));
		if (mFilterCondition.getRentalType() != null)
		{
			// Codes 0, 1 and 2 map to the whole-home, room and bed checkboxes, the same codes
			// backWithResult writes. The checkbox listeners are already registered, so each
			// setChecked that changes a state also sends a spot event.
			for (int i = 0; i < mFilterCondition.getRentalType().size(); i++)
			{
				if (mFilterCondition.getRentalType().get(i) == 0)
				{
					ckHouseTypeFull.setChecked(true);
				}
				if (mFilterCondition.getRentalType().get(i) == 1)
				{
					ckHouseTypeRoom.setChecked(true);
				}
				if (mFilterCondition.getRentalType().get(i) == 2)
				{
					ckHouseTypeBed.setChecked(true);
				}
			}
		}
		peopleAddSubView.setCount(mFilterCondition.getNumberOfPeople());
		bedAddSubView.setCount(mFilterCondition.getNumberOfBeds());
	}

	/**
	 * 价格区间提示语，最高价超过1000时显示1000+
	 */
	private String getPriceText(int lowestPrice, int highestPrice)
	{
		// An upper price above 1000 prints as "1000+", while exactly 1000 prints as 1000. For
		// example, (200, 1100) gives 每晚¥200 - ¥1000+.
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("每晚¥");
		stringBuffer.append(lowestPrice);
		stringBuffer.append(" - ¥");
		if (highestPrice > 1000)
			stringBuffer.append("1000+");
		else
			stringBuffer.append(highestPrice);
		return stringBuffer.toString();
	}

	@Override
	protected void initContentView()
	{
		setContentView(R.layout.act_apartment_filter);
		setHeader(R.string.filter);
		rlRangeSeekbar = (RelativeLayout) findViewById(R.id.rangeseekbarlayout);
		tvPriceRange = (TextView) findViewById(R.id.price_range);
		tvCommonReset = (TextView) findViewById(R.id.common_reset);
		tvCommonReset.setVisibility(View.VISIBLE);
		ckHouseTypeFull = (CheckBox) findViewById(R.id.ck_house_type_full);
		ckHouseTypeRoom = (CheckBox) findViewById(R.id.ck_house_type_room);
		ckHouseTypeBed = (CheckBox) findViewById(R.id.ck_house_type_bed);
		tvFilterConfirm = (TextView) findViewById(R.id.tv_filter_confirm);
		peopleAddSubView = (FilterAddSubView) findViewById(R.id.peopleAddSubView);
		bedAddSubView = (FilterAddSubView) findViewById(R.id.bedAddSubView);
		// The bed counter may go down to 0, the same value reset uses for beds. The people counter
		// keeps its own minimum.
		bedAddSubView.setMin(0);

		// Both header reset and confirm clicks go to this activity's onClick.
		tvCommonReset.setOnClickListener(this);
		tvFilterConfirm.setOnClickListener(this);
		ckHouseTypeFull.setOnCheckedChangeListener(this);
		ckHouseTypeRoom.setOnCheckedChangeListener(this);
		ckHouseTypeBed.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// This only reports analytics; the checkbox states are read later, when confirm is tapped.
		switch (buttonView.getId())
		{
			case R.id.ck_house_type_full:
				EventReportTools.sendPageSpotEvent(PAGE_NAME, "whole");
				break;
			case R.id.ck_house_type_room:
				EventReportTools.sendPageSpotEvent(PAGE_NAME, "single");
				break;
			case R.id.ck_house_type_bed:
				EventReportTools.sendPageSpotEvent(PAGE_NAME, "bed");
				break;
		}
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		// 页面名,点击项ID
		switch (v.getId())
		{
			case R.id.tv_filter_confirm:
				EventReportTools.sendPageSpotEvent(PAGE_NAME, "OK");
				backWithResult();
				break;
			case R.id.common_head_back:
				EventReportTools.sendPageSpotEvent(PAGE_NAME, "back");
				back();
				break;
			case R.id.common_reset:
				EventReportTools.sendPageSpotEvent(PAGE_NAME, "reset");
				filterReset();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key follows the same route as the header back button, sending "back" and
		// calling back(). Returning true consumes the key so the default handling does not also
		// run.
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			EventReportTools.sendPageSpotEvent(PAGE_NAME, "back");
			back();
			ret = true;
		}
		else
		{
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * 返回，带回筛选条件
	 */
	private void backWithResult()
	{
		Intent intent = new Intent();
		// Bar steps are multiplied by 10 to get yuan again, so step 110 is stored as 1100.
		mFilterCondition.setLowestPrice(mSeekBar.getSelectedMinValue() * 10);
		mFilterCondition.setHighestPrice(mSeekBar.getSelectedMaxValue() * 10);
		// Counter values are narrowed to short to match the condition's setters.
		mFilterCondition.setNumberOfBeds((short) bedAddSubView.getCount());
		mFilterCondition.setNumberOfPeople((short) peopleAddSubView.getCount());
		// A new list is built on each confirm, so it replaces any earlier rental types. It is
		// empty when no checkbox is ticked.
		List<Integer> mRentalType = new ArrayList<Integer>();
		if (ckHouseTypeFull.isChecked())
		{
			mRentalType.add(0);
		}
		if (ckHouseTypeRoom.isChecked())
		{
			mRentalType.add(1);
		}
		if (ckHouseTypeBed.isChecked())
		{
			mRentalType.add(2);
		}
		mFilterCondition.setRentalType(mRentalType);
		intent.putExtra("FilterCondition", mFilterCondition);
		// The result must be set before back() so that the caller receives it.
		setResult(RESULT_OK, intent);
		back();
	}

	/**
	 * 筛选重置
	 */
	private void filterReset()
	{
		// The full span 0 to 110 matches the bounds given to the bar in onCreate.
		mSeekBar.setSelectedMinValue(0);
		mSeekBar.setSelectedMaxValue(110);
		// After a reset the label shows a fixed resource string instead of a computed range.
		tvPriceRange.setText(R.string.price_range);
		ckHouseTypeFull.setChecked(false);
		ckHouseTypeRoom.setChecked(false);
		ckHouseTypeBed.setChecked(false);
		peopleAddSubView.setCount(1);
		bedAddSubView.setCount(0);
		// The shared condition is cleared as well as the views. A later confirm refills its price,
		// count and type fields from the views.
		mFilterCondition.clear();
	}
}
