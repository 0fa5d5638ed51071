/*
 * Shows the price breakdown of an order from the PriceDetailInfo passed as the "PriceDetails"
 * extra. initData fills the summary fields: online payment, optional deposit, total discount and
 * grand total. It then hands DayPriceList to a PowerAdapter whose convert method renders one row
 * per day and adds each row's subtotal into the TotalPrice field. The tvTotal text is read from
 * that field right after the adapter is set.
 */
package com.velralio.android.specialhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.entity.DayPriceItem;
import com.velralio.android.specialhouse.entity.PriceDetailInfo;
import com.velralio.android.specialhouse.order.R;
import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.specialhouse.utils.MathUtils;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

/**
 * 描述：费用说明界面
 */
public class PriceDetailActivity extends BaseMvpActivity {
    private TextView tvPayDescription;
    private TextView tvPayAmount;
    private TextView tvDepositDescription;
    private TextView tvDepositAmount;
    private TextView tvTotalPrice;
    private TextView tvDetailDescription;
    private LimitedListView llvPriceDetail;
    private TextView tvDiscountDescription;
    private TextView tvUnitPrice;
    private TextView tvTotal;
    private TextView tvPriceDescLable;
    private PriceDetailInfo mPriceDetails;
    /**
     * Adds up the rounded per-day subtotals in convert; it starts at 0 and is never reset.
     */
    private double TotalPrice;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_price_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvPayDescription = (TextView) findViewById(R.id.tv_pay_description);
        tvPayAmount = (TextView) findViewById(R.id.tv_pay_amount);
        tvDepositDescription = (TextView) findViewById(R.id.tv_deposit_description);
        tvDepositAmount = (TextView) findViewById(R.id.tv_deposit_amount);
        tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        tvDetailDescription = (TextView) findViewById(R.id.tv_detail_description);
        llvPriceDetail = (LimitedListView) findViewById(R.id.llv_price_detail);
        tvDiscountDescription = (TextView) findViewById(R.id.tv_discount_description);
        tvUnitPrice = (TextView) findViewById(R.id.tv_unit_price);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        tvPriceDescLable = (TextView) findViewById(R.id.tv_total_price_desc_lable);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mPriceDetails = (PriceDetailInfo) intent.getSerializableExtra("PriceDetails");
        }
        // A non-empty discount text shows the discount line, relabels the unit price header and
        // colours it red; the same check colours each row's price in convert.
        if (!TextUtils.isEmpty(mPriceDetails.DiscountDescription)) {
            tvDiscountDescription.setVisibility(View.VISIBLE);
            tvDiscountDescription.setText(mPriceDetails.DiscountDescription);
            tvUnitPrice.setText("折后价");
            tvUnitPrice.setTextColor(getResources().getColor(R.color.theme_red));
        }
        tvPayDescription.setText(mPriceDetails.OnlinePayDescription);
        // Amounts are prefixed with the yen sign and passed through MathUtils.roudingDouble with 2
        // decimal places.
        tvPayAmount.setText("\u00A5" + MathUtils.roudingDouble(mPriceDetails.OnlinePayTotalHousePrice, 2));

        // The deposit description and amount are shown only when a deposit description exists;
        // otherwise both are hidden.
        if (!TextUtils.isEmpty(mPriceDetails.OnlineDepositDescription)) {
            tvDepositDescription.setVisibility(View.VISIBLE);
            tvDepositDescription.setText(mPriceDetails.OnlineDepositDescription);
            tvDepositAmount.setVisibility(View.VISIBLE);
            tvDepositAmount.setText("\u00A5" + MathUtils.roudingDouble(mPriceDetails.OnlineDepositAmount, 2));
        } else {
            tvDepositDescription.setVisibility(View.GONE);
            tvDepositAmount.setVisibility(View.GONE);
        }

        double mTotalDiscountMoney = getTotalDiscountMoney();

        // The saving label appears only for a positive total. For example, one day with
        // DiscountMoney 10 and BookingNum 2 gives "已减20.0元", since the raw double is joined into
        // the text without rounding.
        if (mTotalDiscountMoney > 0) {
            tvPriceDescLable.setVisibility(View.VISIBLE);
            tvPriceDescLable.setText("已减" + mTotalDiscountMoney + "元");
        } else {
            tvPriceDescLable.setVisibility(View.GONE);
        }


        // The grand total is online payment plus deposit, e.g. 300 + 100 shown as ¥400.0. The
        // deposit amount is added even when its line is hidden.
        tvTotalPrice.setText("\u00A5" + MathUtils.roudingDouble(mPriceDetails.OnlinePayTotalHousePrice + mPriceDetails.OnlineDepositAmount, 2));

        tvDetailDescription.setText(mPriceDetails.DetailDescription);
        PowerAdapter<DayPriceItem> adapter = new PowerAdapter<DayPriceItem>(this, R.layout.price_detail_item, mPriceDetails.DayPriceList) {
            @Override
            protected void convert(BaseViewHolder holder, DayPriceItem item) {
                holder.setText(R.id.tv_date, item.Date);
                if (!TextUtils.isEmpty(mPriceDetails.DiscountDescription)) {
                    holder.setTextColor(R.id.tv_price, PriceDetailActivity.this.getResources().getColor(R.color.theme_red));
                }
                holder.setText(R.id.tv_price, "\u00A5" + MathUtils.roudingDouble(item.Price, 2));
                holder.setText(R.id.tv_booking_num, "\u00D7" + item.BookingNum);
                // Each row's subtotal is price times booked count, e.g. 199 × 2 = 398.0, and it is
                // rounded before both display and accumulation.
                double total = MathUtils.roudingDouble(item.Price * item.BookingNum, 2);
                holder.setText(R.id.tv_subtotal, "\u00A5" + total);
                // Each row shows its own per-unit discount, not multiplied by the booked count,
                // unlike getTotalDiscountMoney.
                if (item.DiscountMoney > 0) {
                    holder.setVisible(R.id.tv_price_desc_lable, true);
                    holder.setText(R.id.tv_price_desc_lable, "已减" + item.DiscountMoney + "元");
                } else {
                    holder.setVisible(R.id.tv_price_desc_lable, false);
                }
                TotalPrice += total;
            }
        };

        llvPriceDetail.setAdapter(adapter);
        tvTotal.setText("总计:\u00A5 " + MathUtils.roudingDouble(TotalPrice, 2));
    }

    @OnClick(R.id.iv_cancel)
    public void onClickCancel() {
        finish();
    }

    /**
     * Sums DiscountMoney × BookingNum over all days and returns 0 when DayPriceList is empty or
     * null per CollectionUtil.isNotEmpty.
     */
    public double getTotalDiscountMoney() {
        double mTotalDiscountMoney = 0;
        if (CollectionUtil.isNotEmpty(mPriceDetails.DayPriceList)) {
            for (int i = 0; i < mPriceDetails.DayPriceList.size(); i++) {
                DayPriceItem item = mPriceDetails.DayPriceList.get(i);
                mTotalDiscountMoney += item.DiscountMoney * item.BookingNum;
            }
        }

        return mTotalDiscountMoney;
    }
}
