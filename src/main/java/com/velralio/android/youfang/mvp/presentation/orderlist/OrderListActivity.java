/*
 * Opens the order list screen. It picks the customer or landlord list fragment by the current
 * account role and passes select_index through to it. Before that it stores the sale channel from
 * the launching intent and, in plugin mode, initializes Account.
 */
package com.velralio.android.youfang.mvp.presentation.orderlist;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.order.R;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.presentation.utils.OrderUtils;

/**
 * 订单列表Activity
 * 房客端和房东端区别
 */
public class OrderListActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_list);
        setSaleChannel();
        if (YouFangUtils.isPlugin()) {
            // Account is initialized here, before the role check below reads
            // Account.getInstance().
            Account.init(this);
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (savedInstanceState != null) {
            // On recreation the fragment manager restores the existing list fragment, so adding
            // another here would stack a second one.
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // A missing select_index gives 0, the first tab.
        int index = getIntent().getIntExtra("select_index", 0);
        Bundle args = new Bundle();
        args.putInt("select_index", index);
        if(Account.getInstance().currentIsCustomer()){
            CustomerOrderListFragment page = new CustomerOrderListFragment();
            page.setArguments(args);
            transaction.add(R.id.ll_content, page);
        }else{
            LandlordOrderListFragment page = new LandlordOrderListFragment();
            page.setArguments(args);
            transaction.add(R.id.ll_content, page);
        }
        transaction.commit();
    }


    /**
     * 设置下单来源
     */
    private void setSaleChannel() {
        Bundle bundle = getIntent().getExtras();
        // Stays "1" when the intent has no extras or no bundle_special_key string.
        String SaleChannel = "1";
        if (bundle != null) {
            SaleChannel = bundle.getString("bundle_special_key", SaleChannel);
        }
        OrderUtils.saveSaleChannel(this, SaleChannel);
    }

}
