/*
 * Hosts a four-tab order list in which a RadioGroup of tabs is kept in step with a ViewPager of
 * OrderListContentFragment pages, one per status id. Subclasses fill STATUS_IDS and the tab labels
 * in initStatus, which createView calls after binding views and before the adapter is built. The
 * list is swapped for a login hint whenever Account reports no login. This is rechecked on resume,
 * on visibility change, on logout and after plugin login results. In plugin mode the fragment also
 * logs in through YouFangLoginManager and binds the push client id.
 */
package com.velralio.android.youfang.mvp.presentation.orderlist;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.activity.YouFangLoginManager;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.order.R;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpFragment;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.myelong.usermanager.User;

/**
 * 订单列表容器Fragment
 */
public abstract class BaseOrderListFragment extends BaseMvpFragment<BasePresenter> {
    /**
     * Tab ids in page order. Index i pairs with page i and STATUS_IDS[i], and onPageSelected
     * indexes this array by page position, so STATUS_IDS must not be longer than this array.
     */
    private int[] TAB_IDS = new int[]{R.id.rb_order_1, R.id.rb_order_2, R.id.rb_order_3, R.id.rb_order_4};
    protected int[] STATUS_IDS ;
    /**
     * Initially selected page and tab, taken from the select_index argument and 0 when there are
     * no arguments.
     */
    private int index = 0;
    @BindView(R.id.vp_order_list)
    ViewPager viewPager;
    @BindView(R.id.ll_order_tab_group)
    RadioGroup rgOrderTabGroup;
    @BindView(R.id.rb_order_1)
    RadioButton rbOrder1;
    @BindView(R.id.rb_order_2)
    RadioButton rbOrder2;
    @BindView(R.id.rb_order_3)
    RadioButton rbOrder3;
    @BindView(R.id.rb_order_4)
    RadioButton rbOrder4;
    @BindView(R.id.ll_order_view)
    LinearLayout llOrderView;
    @BindView(R.id.ll_empty_hint)
    LinearLayout llEmptyHint;
    private YouFangLoginManager youFangLoginManager;
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_list_container, container, false);
        ButterKnife.bind(this, view);
        // Runs after ButterKnife.bind, because the login listener it installs calls refreshUI,
        // which touches the bound layouts.
        pluginDo();
        if (getArguments() != null) {
            // Any value outside 0 to 3 would overrun TAB_IDS when initTab indexes it.
            index = (int) getArguments().get("select_index");
        }
        // initStatus must come before initView, because the adapter's getCount and getItem read
        // STATUS_IDS.
        initStatus();
        initView();
        initTab(view);
        return view;
    }
    private void initView(){
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 3 with four pages keeps every page alive once it has been created.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(index);
        //滑动viewPager切换tab
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping checks the matching radio button, which fires the listener set in
                // initTab to update fonts and set the pager to the same item.
                rgOrderTabGroup.check(TAB_IDS[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    public abstract void initStatus();
    private void initTab(View view) {
        rgOrderTabGroup.check(TAB_IDS[index]);
        // The first tab is bolded directly here because the checked-change listener is attached
        // only after the first check call.
        RadioButton rb = ButterKnife.findById(view, TAB_IDS[index]);
        rb.setTypeface(Typeface.DEFAULT_BOLD);
        rgOrderTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    // Each button is looked up from the activity. The checked one turns bold and
                    // selects its page, and all the others go back to the default face.
                    RadioButton rb = ButterKnife.findById(getActivity(), TAB_IDS[i]);
                    if (TAB_IDS[i] == checkedId) {
                        viewPager.setCurrentItem(i);
                        rb.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        rb.setTypeface(Typeface.DEFAULT);
                    }
                }
            }
        });
    }

    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return STATUS_IDS.length;
        }

        @Override
        public Fragment getItem(int position) {
            // A fresh page gets its status id through the orderStatus argument.
            // FragmentPagerAdapter calls getItem only when no fragment already exists for that
            // position.
            OrderListContentFragment page = new OrderListContentFragment();
            Bundle args = new Bundle();
            args.putInt("orderStatus", STATUS_IDS[position]);
            page.setArguments(args);
            return page;
        }
    }
    @OnClick(R.id.btn_login)
    void onLoginClick(){
        // In plugin mode, login goes through YouFangLoginManager, or the host login screen opens
        // when the host is logged out. Otherwise an explicit component name opens the login
        // selection screen.
        if (YouFangUtils.isPlugin()){
            login2YouFang();
            if (!User.getInstance().isLogin()) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.dp.android.elong", "com.velralio.activity.others.LoginActivity"));
                startActivity(intent);
            }
        }else {
            Intent intent = new Intent();
            intent.setComponent(new android.content.ComponentName(
                    "com.velralio.android.youfang",
                    "com.velralio.android.youfang.mvp.presentation.LoginRegisterSelectActivity"));
            startActivity(intent);
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        refreshUI();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        refreshUI();
    }

    public void onLogout(){
        refreshUI();
    }
    private void refreshUI(){
        // Account login decides which of the two layouts is visible. When logged out, the pager's
        // adapter is also rebuilt through initView.
        if (Account.getInstance().isLogin()){
            llEmptyHint.setVisibility(View.GONE);
            llOrderView.setVisibility(View.VISIBLE);
        }else {
            llEmptyHint.setVisibility(View.VISIBLE);
            llOrderView.setVisibility(View.GONE);
            initView();
        }
    }
    private void pluginDo(){
        if (YouFangUtils.isPlugin()) {
            youFangLoginManager = YouFangLoginManager.getInstance(getActivity());
            youFangLoginManager.setListener(new YouFangLoginManager.YouFangLoginListener() {
                @Override
                public void onLoginSuccess() {
                    refreshUI();
                }

                @Override
                public void onLoginFailed() {
                    refreshUI();
                }
            });
            login2YouFang();
            bindingPushService();
        }

    }
    /**
     * 登录友房
     */
    protected void login2YouFang() {
        // If a host user is logged in, the host card number is passed to YouFangLoginManager.
        // Otherwise the local account is logged out and its preferences are cleared.
        if (User.getInstance().isLogin()) {
            youFangLoginManager.YouFangLogin(User.getInstance().getCardNo());
        } else {
            Account.getInstance().logout();
            PrefUtils.clear(getActivity());
        }
    }

    /**
     * 向服务器绑定client_id
     */
    protected void bindingPushService() {
        // Binding runs only while logged in and only when preferences do not already record the
        // push service as bound.
        if(Account.getInstance().isLogin() && (!PrefUtils.getIsBindingPushService(getActivity()))){
            youFangLoginManager.youfangBindUidCid();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs in both modes, so the manager is fetched through getInstance rather than the
        // field, which only pluginDo sets.
        YouFangLoginManager.getInstance(getActivity()).onDestroy();
    }
}
