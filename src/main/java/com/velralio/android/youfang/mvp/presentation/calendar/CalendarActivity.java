/*
 * Runs a date-range picker screen for check-in and check-out. onCreate binds the views and builds
 * the presenter from a store factory, repository and interactor chain. It then hands the presenter
 * the selection passed in the intent, in a fixed order: the incoming data, the list, an optional
 * price fetch, and an optional month jump. The presenter pushes state back through the
 * ICalendarView render methods. backWithData stores the chosen dates and returns them to the
 * caller under the same extra key the screen was launched with.
 */
package com.velralio.android.youfang.mvp.presentation.calendar;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.youfang.mvp.data.repository.ProductRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.product.ProductStoreFactory;
import com.velralio.android.youfang.mvp.domain.interactor.product.GetCalendarInteractor;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.calendar.adapter.CalendarAdapter;
import com.velralio.android.youfang.mvp.presentation.calendar.entity.CalendarModel;

import java.util.List;

public class CalendarActivity extends BaseMvpActivity<CalendarPresenter> implements ICalendarView {

    /**
     * These fields are public because the binding class assigns them directly, and they stay null
     * until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.rv_calendar)
    public RecyclerView rvCalendar;
    @BindView(R.id.tv_dawn_tips)
    public TextView tvDawnTips;
    @BindView(R.id.tv_in_date)
    public TextView tvInDate;
    @BindView(R.id.tv_checkin_desc)
    public TextView tvInDateDesc;
    @BindView(R.id.iv_date_morning)
    public ImageView ivDateMorning;
    @BindView(R.id.tv_out_date)
    public TextView tvOutDate;
    @BindView(R.id.tv_checkout_desc)
    public TextView tvOutDateDesc;
    @BindView(R.id.iv_date_noon)
    public ImageView ivDateNoon;
    @BindView(R.id.tv_total_nights)
    public TextView tvTotalNights;
    @BindView(R.id.ll_nights)
    public LinearLayout llTotalNights;

    /**
     * Created on the first renderList call; later lists reuse it through replaceAll instead of
     * building a new adapter.
     */
    private CalendarAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.customer.R.layout.act_calendar);
        // Binding has to come first, because initRecyclerView dereferences rvCalendar, which is
        // null until bound.
        ButterKnife.bind(this);
        initRecyclerView();
        // The incoming selection, which is null if the caller left out the extra, reaches the
        // presenter before initList asks it to build the list.
        getPresenter().initData(getDataFromIntent());
        getPresenter().initList();
        // The price calendar is requested only when the caller sets isShowPrice to true; a missing
        // extra defaults to false and skips the fetch.
        if (getIntent().getBooleanExtra("isShowPrice", false)) {
            getPresenter().getCalendar();
        }
        // A missing or empty month string skips the jump and leaves the list at its initial
        // position.
        String date = getIntent().getStringExtra("selectedMonth");
        if (!TextUtils.isEmpty(date)) {
            getPresenter().setSelectMonth(date);
        }
    }

    private void initRecyclerView() {
        rvCalendar.setLayoutManager(
            new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Tells the RecyclerView that adapter changes never resize the view itself, so it can skip
        // re-measuring on updates.
        rvCalendar.setHasFixedSize(true);
    }

    @Override
    protected CalendarPresenter createPresenter() {
        // The interactor reads calendar data from a shared repository instance, which is built
        // from a store factory tied to this activity.
        ProductStoreFactory factory = new ProductStoreFactory(this);
        ProductRepository repository = ProductRepositoryImp.getInstance(this, factory);
        GetCalendarInteractor calendarInteractor = new GetCalendarInteractor(repository);
        return new CalendarPresenter(calendarInteractor);
    }

    @OnClick(R.id.iv_close)
    public void onBack() {
        finish();
    }

    @Override
    public void renderDawnTips(String tips) {
        tvDawnTips.setText(tips);
        // Empty or null tips use GONE rather than INVISIBLE, so the tip line takes up no space.
        tvDawnTips.setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void renderInDate(String date, String dateDesc) {
        // INVISIBLE keeps the date slot's space, so the header layout does not shift when a date
        // is cleared.
        if (!TextUtils.isEmpty(date)) {
            tvInDate.setText(date);
            tvInDate.setVisibility(View.VISIBLE);
        } else {
            tvInDate.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(dateDesc)) {
            tvInDateDesc.setText(dateDesc);
            tvInDateDesc.setVisibility(View.VISIBLE);
            // The icon is shown only when the description equals this exact literal; any other
            // text leaves it hidden.
            ivDateMorning.setVisibility(
                dateDesc.equals("今天凌晨") ? View.VISIBLE : View.INVISIBLE);
        } else {
            tvInDateDesc.setVisibility(View.INVISIBLE);
            ivDateMorning.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void renderOutDate(String date, String dateDesc) {
        if (!TextUtils.isEmpty(date)) {
            tvOutDate.setText(date);
            tvOutDate.setVisibility(View.VISIBLE);
        } else {
            tvOutDate.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(dateDesc)) {
            tvOutDateDesc.setText(dateDesc);
            tvOutDateDesc.setVisibility(View.VISIBLE);
            // Like the check-in side, the icon appears only when the description exactly matches
            // this literal.
            ivDateNoon.setVisibility(
                dateDesc.equals("今天中午") ? View.VISIBLE : View.INVISIBLE);
        } else {
            tvOutDateDesc.setVisibility(View.INVISIBLE);
            ivDateNoon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void renderTotalNights(int num) {
        tvTotalNights.setText(getString(com.velralio.android.specialhouse.customer.R.string.select_days, num));
        // The text is always formatted (for example 3 gives select_days with 3), but a count of 0
        // hides the whole row.
        llTotalNights.setVisibility(num == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void renderList(List<CalendarModel> data) {
        if (mAdapter == null) {
            mAdapter = new CalendarAdapter(this, data);
            rvCalendar.setAdapter(mAdapter);
        } else {
            mAdapter.replaceAll(data);
        }
    }

    @Override
    public void backWithData(ApartmentDatepickerParam data) {
        // A null param skips saving to preferences, yet the screen still returns RESULT_OK with a
        // null extra.
        if (data != null) {
            CustomerUtils.saveDateToSP(this,
                                       data.checkInDate.getTimeInMillis(),
                                       data.checkOutDate.getTimeInMillis());
        }

        // putExtra returns the launching intent itself, so the result carries every original extra
        // along with the replaced param.
        setResult(RESULT_OK,
                  getIntent().putExtra("ApartmentDatepickerParam", data));
        finish();
    }

    @Override
    public void scrollToPos(int scrollPos) {
        rvCalendar.scrollToPosition(scrollPos);
    }

    /**
     * Returns null when the extra is absent; the cast fails if another Serializable type was
     * stored under this key.
     */
    ApartmentDatepickerParam getDataFromIntent() {
        return (ApartmentDatepickerParam) getIntent().getSerializableExtra("ApartmentDatepickerParam");
    }

    @Override
    public void finish() {
        super.finish();
    }
}
