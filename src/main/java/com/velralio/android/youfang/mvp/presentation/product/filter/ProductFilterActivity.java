/*
 * Shows the product filter screen: a price range seek bar placed as a list header above the filter
 * groups, seeded from the incoming intent's selected filters and price range, and returns the
 * user's choices to the caller as a result. onCreate reads the intent, builds and positions the
 * seek bar, hands the prior selection to the presenter and asks it to load filter data; the
 * presenter later calls renderFeatureLabel, which installs the adapter. The seek bar works in
 * steps of ten, so prices are divided by 10 going in and multiplied by 10 coming out. Confirm
 * packs the adapter's selection and the price range into the result intent, while clear resets
 * both and reloads.
 */
package com.velralio.android.youfang.mvp.presentation.product.filter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.ui.RangeSeekBar;
import com.velralio.android.youfang.mvp.data.repository.ProductRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.product.ProductStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.domain.interactor.filter.FilterInteractor;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.product.filter.adapter.FilterAdapter;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListPriceRange;

import java.io.Serializable;
import java.util.List;

public class ProductFilterActivity extends BaseMvpActivity<ProductFilterPresenter> implements ProductFilterView {
	@BindView(R.id.list_feature_label)
	ListView listFeatureLabel;
	@BindView(R.id.tv_confirm)
	TextView tvConfirm;

	private FilterAdapter mFilterAdapter;
	/**
	 * Filters chosen before this screen opened, read from the intent; null when the caller passed
	 * none.
	 */
	private List<ResultFilters> mSelectedFilters;
	private SearchListPriceRange mSearchListPriceRange;

	RelativeLayout rlRangeSeekbar;
	TextView tvPriceHint;
	private RangeSeekBar<Integer> mSeekBar;

	/**
	 * Prices in currency units; the seek bar runs from 0 to 110 in steps of ten, and getPriceText
	 * shows the top slot above 1000 as "1000+".
	 */
	public static final int PRICE_MIN = 0;
	public static final int PRICE_MAX = 1100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.velralio.android.specialhouse.customer.R.layout.act_product_filter);
		ButterKnife.bind(this);

		// Order matters: the intent is read before the seek bar is positioned, and
		// initRangeSeekbar must run before setRangeSeekbar because it creates mSeekBar.
		getDataFromIntent();
		initRangeSeekbar();
		setRangeSeekbar(mSearchListPriceRange);
		// The prior selection reaches the presenter before loading, so the loaded filters come
		// back with their check state applied.
		mPresenter.setSelectedFilter(mSelectedFilters);
		mPresenter.getData();
	}

	private void getDataFromIntent() {
		mSelectedFilters = (List<ResultFilters>) getIntent().getSerializableExtra("all_selected_filters");
		mSearchListPriceRange = (SearchListPriceRange) getIntent().getSerializableExtra("selected_price_range");
	}

	private void initRangeSeekbar() {
		View vRangeSeekbar = LayoutInflater.from(this)
				.inflate(com.velralio.android.specialhouse.customer.R.layout.view_range_seekbar, null);
		rlRangeSeekbar = ButterKnife.findById(vRangeSeekbar,
				com.velralio.android.specialhouse.customer.R.id.rl_range_seekbar);
		tvPriceHint = ButterKnife.findById(vRangeSeekbar,
				com.velralio.android.specialhouse.customer.R.id.tv_price_hint);
		// Both ends are divided by 10, so the bar spans 0 to 110 and each step is ten currency
		// units.
		mSeekBar = new RangeSeekBar<>(PRICE_MIN/10, PRICE_MAX/10, this);
		rlRangeSeekbar.addView(mSeekBar);
		// The seek bar view becomes the list's header, added here before renderFeatureLabel sets
		// the adapter.
		listFeatureLabel.addHeaderView(vRangeSeekbar);

		// 拖动时同步改变值
		mSeekBar.setNotifyWhileDragging(true);

		//设置SeekBar 值改变监听
		mSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar
				.OnRangeSeekBarChangeListener<Integer>() {
			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar<?> seekBar, RangeSeekBar.Thumb thumb, Integer oldminValue,
			                                        Integer oldmaxValue, Integer minValue, Integer maxValue) {
				// Keeps the thumbs at least one step apart. Example: min dragged to 45 with max at
				// 50 gives a gap of 5, so max becomes 55 and the hint reads 450 to 550.
				if (thumb == RangeSeekBar.Thumb.MIN && Math.abs(maxValue - minValue) <= 10 && minValue <= 100) {
					maxValue = minValue + 10;
					mSeekBar.setSelectedMinValue(minValue);
					mSeekBar.setSelectedMaxValue(maxValue);
				} else if (minValue > 100){
					minValue = 100;
					maxValue = 110;
					mSeekBar.setSelectedMinValue(minValue);
					mSeekBar.setSelectedMaxValue(maxValue);
				}

				// Same rule for the max thumb: with min at 30 and max dragged to 35, min drops to
				// 25.
				if (thumb == RangeSeekBar.Thumb.MAX && Math.abs(maxValue - minValue) <= 10 && maxValue > 10) {
					minValue = maxValue - 10;
					mSeekBar.setSelectedMinValue(minValue);
					mSeekBar.setSelectedMaxValue(maxValue);
				} else if (maxValue < 10) {
					minValue = 0;
					maxValue = 10;
					mSeekBar.setSelectedMinValue(minValue);
					mSeekBar.setSelectedMaxValue(maxValue);
				}

				// Converts steps back to prices for the hint; a max of 110 becomes 1100 and shows
				// as 1000+.
				tvPriceHint.setText(getPriceText(minValue*10, maxValue*10));
			}
		});
	}

	/**
	 * 设置数据
	 */
	public void setRangeSeekbar(SearchListPriceRange priceRange) {
		// A null range, as passed by onClearClick, selects the full span.
		if (priceRange != null) {
			mSeekBar.setSelectedMinValue(priceRange.Low/10);
			// A High above 1000 is written back into the passed object as 1100, so the max thumb
			// lands in the top slot.
			if (priceRange.High > 1000) {
				priceRange.High = PRICE_MAX;
			}
			mSeekBar.setSelectedMaxValue(priceRange.High/10);
			// The hint takes the prices themselves, not the step values.
			tvPriceHint.setText(getPriceText(priceRange.Low, priceRange.High));
		} else {
			mSeekBar.setSelectedMinValue(PRICE_MIN/10);
			mSeekBar.setSelectedMaxValue(PRICE_MAX/10);
			tvPriceHint.setText(getPriceText(PRICE_MIN, PRICE_MAX));
		}
	}

	@OnClick(R.id.tv_confirm)
	void onClickConfirm() {
		// Stays null if the filter data never loaded and no adapter exists, so the caller then
		// receives a null filter list.
		List<ResultFilters> selectedFilters = null;
		if (mFilterAdapter != null) {
			selectedFilters = mFilterAdapter.getAllSelectedFilters();
		}
		Log.d("seleted filters", JSON.toJSONString(selectedFilters));
		Intent intent = new Intent();
		intent.putExtra("all_selected_filters", (Serializable) selectedFilters);
		// Seek bar steps are multiplied by 10 back into prices; the presenter leaves High
		// unassigned for the top slot.
		intent.putExtra("selected_price_range",
				mPresenter.getPriceRange(mSeekBar.getSelectedMinValue()*10, mSeekBar.getSelectedMaxValue()*10));
		setResult(RESULT_OK, intent);
		finish();
	}

	@OnClick(R.id.tv_cancel)
	void onClickCancel() {
		finish();
	}

	@OnClick(R.id.tv_filter_clear)
	void onClearClick() {
		// Clearing the presenter's selection before reloading means the reloaded filters get no
		// check state copied from the old selection.
		mPresenter.setSelectedFilter(null);
		setRangeSeekbar(null);
		mPresenter.getData();
	}

	/**
	 * 获取价格范围字符串
	 */
	private String getPriceText(int lowestPrice, int highestPrice) {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("每晚¥");
		stringBuffer.append(lowestPrice);
		stringBuffer.append(" - ¥");
		// Any price above 1000, such as PRICE_MAX, is shown as 1000+ instead of its number.
		if (highestPrice > 1000) {
			stringBuffer.append("1000+");
		} else {
			stringBuffer.append(highestPrice);
		}
		return stringBuffer.toString();
	}


	@Override
	protected ProductFilterPresenter createPresenter() {
		// Builds the chain store factory, repository, interactor, presenter in that order; the
		// repository comes from getInstance.
		ProductStoreFactory storeFactory = new ProductStoreFactory(this);
		ProductRepository productRepository =
				ProductRepositoryImp.getInstance(this, storeFactory);
		FilterInteractor mGetFilterInteractor =
				new FilterInteractor(productRepository);

		return new ProductFilterPresenter(mGetFilterInteractor);
	}

	@Override
	public void renderFeatureLabel(List<ResultFilters> featureLabelData) {
		// Null data leaves any existing adapter in place, so onClickConfirm still reads the
		// earlier selection.
		if (featureLabelData != null ) {
			mFilterAdapter = new FilterAdapter(this, featureLabelData);
			listFeatureLabel.setAdapter(mFilterAdapter);
		}
	}

	@Override
	public void finish() {
		super.finish();
	}
}
