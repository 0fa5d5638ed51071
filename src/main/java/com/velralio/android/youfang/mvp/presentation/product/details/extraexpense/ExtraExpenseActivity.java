/*
 * Shows a product's extra expenses in a list. onCreate reads an ExtraExpense from the intent extra
 * "extra_expense" and hands it to renderView. renderView adds an optional footer holding the other
 * descriptions, then binds the expense details to the list through a PowerAdapter. Tapping the
 * empty view closes the screen.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.extraexpense;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.extraexpense.ExpenseDetail;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.extraexpense.ExtraExpense;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.io.Serializable;

public class ExtraExpenseActivity extends BaseMvpActivity implements BaseView {

    @BindView(R.id.lv_extra_charge)
    public ListView lvExtraExpense;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.customer.R.layout.act_extra_expense);
        // Binding comes after setContentView so that lvExtraExpense can be found in the inflated
        // layout; renderView depends on that field.
        ButterKnife.bind(this);

        Serializable data = getIntent().getSerializableExtra("extra_expense");
        // instanceof is false for a missing extra (null) or for any other type. In that case
        // renderView is skipped and the list shows neither rows nor footer.
        if(data instanceof ExtraExpense){
            renderView((ExtraExpense) data);
        }
    }

    public void renderView(ExtraExpense extraExpense) {
        // The footer is inflated with no parent and is only attached to the list when there is
        // descriptive text to show.
        final View footerView = LayoutInflater.from(this).inflate(com.velralio.android.specialhouse.customer.R.layout.footer_extra_expense, null);
        TextView tvExtraExplain = (TextView) footerView.findViewById(com.velralio.android.specialhouse.customer.R.id.tv_other_desc);
        if (YouFangUtils.isNotEmpty(extraExpense.OtherDescription)) {
            // The footer is added before setAdapter below, which ListView required before API 19.
            lvExtraExpense.addFooterView(footerView);
            StringBuilder otherDesc = new StringBuilder();
            // Each description is followed by a newline, so the entries "a" and "b" become
            // "a\nb\n", ending with a line break.
            for (String des : extraExpense.OtherDescription) {
                otherDesc.append(des);
                otherDesc.append("\n");
            }
            tvExtraExplain.setText(otherDesc.toString());
        }

        // Each ExpenseDetail fills one row: its Charge goes to tv_expense and its Description to
        // tv_description.
        lvExtraExpense.setAdapter(new PowerAdapter<ExpenseDetail>(this, com.velralio.android.specialhouse.customer.R.layout.item_extra_expense, extraExpense.ExpenseDetail) {
            @Override
            protected void convert(BaseViewHolder holder, ExpenseDetail item) {
                holder.setText(com.velralio.android.specialhouse.customer.R.id.tv_expense, item.Charge);
                holder.setText(com.velralio.android.specialhouse.customer.R.id.tv_description, item.Description);
            }
        });
    }

    @OnClick(R.id.empty_view)
    public void onBack() {
        finish();
    }
}
