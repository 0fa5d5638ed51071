/*
 * Shows one tab of the order list: a pull-to-refresh, load-more list of orders for the status
 * passed in the arguments. A presenter fetches pages and performs order actions, then calls back
 * through the OrderListView methods to render pages, an empty state, a tip banner and action
 * results. Most successful actions reload the first page. Data loads lazily the first time the
 * view exists while the tab is visible, and again on resume while visible. A Handler ticks a
 * per-second countdown on each item's RemainingTime, restarted whenever page one is rendered and
 * stopped when the view is destroyed.
 */
package com.velralio.android.youfang.mvp.presentation.orderlist;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.order.R;
import com.velralio.android.specialhouse.order.R2;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.youfang.mvp.data.repository.OrderListRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.orderlist.OrderListStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderListItem;
import com.velralio.android.youfang.mvp.domain.interactor.orderlist.OrderButtonInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.orderlist.OrderListInteractor;
import com.velralio.android.youfang.mvp.domain.repository.OrderListRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpFragment;
import com.velralio.android.youfang.mvp.presentation.orderdetails.customer.CustomerOrderDetailsActivity;
import com.velralio.android.youfang.mvp.presentation.orderdetails.landlord.LandlordOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter comes from createPresenter and is reached as mPresenter; the fragment implements
 * the view interface that presenter reports back to.
 */
public class OrderListContentFragment extends BaseMvpFragment<OrderListContentPresenter> implements 
        OrderListView{
    
    /**
     * Delay between countdown ticks; each tick subtracts 1 from RemainingTime, so that field drops
     * by one per second.
     */
    private static final long MILLISECOND = 1000;

    @BindView(R2.id.lv_order_list)
    SuperListView lvOrderList;
    @BindView(R2.id.ll_order_no_result)
    LinearLayout llNoResultView;
    @BindView(R2.id.tv_order_tips)
    TextView tvTips;
    @BindView(R2.id.iv_close_order_tips)
    ImageView ivCloseTips;
    
    private PowerAdapter<OrderListItem> mOrderListAdapter;
    
    private ConfirmDialog mPopDialog;
    
    /**
     * Set in createView and cleared by the first lazy load or by onDestroyView, so the lazy load
     * runs at most once per built view.
     */
    private boolean isFirstInit;
    /**
     * Mirrors the user-visible hint; read by lazyLoadData and onResume to decide whether to load.
     */
    private boolean isVisible;
    /**
     * Status filter read from the "orderStatus" argument and handed to the presenter.
     */
    int orderStatus;

    @Override
    protected OrderListContentPresenter createPresenter() {
        // The list interactor and the button interactor share the one repository returned by
        // getInstance.
        OrderListStoreFactory factory = new OrderListStoreFactory(getContext());
        OrderListRepository repository = OrderListRepositoryImp.getInstance(factory);
        OrderListInteractor interactor = new OrderListInteractor(repository);
        OrderButtonInteractor btnInteractor = new OrderButtonInteractor(repository);
        
        return new OrderListContentPresenter(interactor, btnInteractor);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_list_content, container, false);
        // Binding must happen before initListView, which uses lvOrderList.
        ButterKnife.bind(this, view);
        
        initListView();
        // The arguments must hold an Integer under "orderStatus"; missing arguments or a missing
        // value throw here.
        orderStatus = (Integer) getArguments().get("orderStatus");
        mPresenter.setOrderStatus(orderStatus);
        // Marks a fresh view so the next visible hint triggers the first load.
        isFirstInit = true;
        
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoadData();
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
        // Forces the next createView to set the flag again, so a rebuilt view loads anew.
        isFirstInit = false;
        
        // Stops the countdown so it no longer touches the adapter once the view is gone.
        handler.removeCallbacks(runnable);
    }

    private void lazyLoadData() {
        // Both flags are required: a view that isn't shown yet, or a shown tab without a built
        // view, defers the load.
        if (isFirstInit && isVisible) {
            mPresenter.getOrderList(true);
            isFirstInit = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // 切换到前台判断该Fragment是否需要刷新
        boolean isParentHidden = false;
        // Skips the reload when the enclosing fragment is hidden, even though this tab's own hint
        // is visible.
        if (getParentFragment() != null) {
            isParentHidden = getParentFragment().isHidden();
        }
        if (isVisible && !isParentHidden) {
            // Passing true asks for page one, which replaces the current rows.
            mPresenter.getOrderList(true);
        }
    }

    private void initListView() {
        mOrderListAdapter = new PowerAdapter<OrderListItem>(getContext(), R.layout.order_list_item_container) {
            @Override
            protected void convert(BaseViewHolder holder, final OrderListItem item) {
                // Each row rebinds its listeners whenever it is converted, capturing the current
                // item so clicks act on that row's order.
                OrderListItemView view = (OrderListItemView) holder.getView(R.id.order_item);
                // Passes the presenter's customer flag along with the item data.
                view.setData(item, mPresenter.isCustomer);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoOrderDetails(item);
                    }
                });
                view.setOnOrderClickListener(listener);
            }
        };

        lvOrderList.setAdapter(mOrderListAdapter);

        lvOrderList.setOnRefreshListener(new SuperListView.OnPullDownRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down asks for page one, which renderOrderList uses to replace the adapter
                // contents.
                mPresenter.getOrderList(true);
            }
        });

        lvOrderList.setOnLoadMoreListener(new SuperListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Stops paging once the adapter holds at least totalNum rows; with totalNum 20, 20
                // rows shows the no-more toast, while 10 rows requests the next page with false.
                if (mPresenter.totalNum <= mOrderListAdapter.getCount()) {
                    lvOrderList.onLoadMoreComplete();
                    showToast("没有更多订单了");
                } else {
                    mPresenter.getOrderList(false);
                }
            }
        });
    }

    /**
     * One listener shared by every row; each handler ignores a null item and routes to either a
     * presenter call or a local dialog or screen helper.
     */
    OrderListItemView.OrderItemClickListener listener = new OrderListItemView.OrderItemClickListener() {
        //点击继续付款
        public void onClick_to_pay(final OrderListItem item) {
            if (item != null) {
                mPresenter.continuePay(item);
            }
        }
        
        //点击联系房东
        public void onClick_contact_landlord(final OrderListItem item) {
            if (item != null) {
                contactLandlord(item);
            }
        }
        
        //点击提醒房东接单
        public void onClick_reminder(final OrderListItem item) {
            if (item != null) {
                mPresenter.reminderOrder(item);
            }
        }
        
        //点击已入住
        public void onClick_confirm(final OrderListItem item) {
            if (item != null) {
                confirmCheckIn(item);
            }
        }
        
        //点击查看导航
        public void onClick_navi(final OrderListItem item) {
            if (item != null) {
                gotoMap(item);
            }
        }
        
        //点击去评价
        public void onClick_to_comment(final OrderListItem item) {
            if (item != null) {
                gotoComment(item);
            }
        }
        
        //点击预定
        public void onClick_book(final OrderListItem item) {
            if (item != null) {
                gotoHouseDetails(item);
            }
        }
        
        //点击接单
        public void onClick_accept(final OrderListItem item) {
            if (item != null) {
                mPresenter.acceptOrder(item);
            }
        }
        
        //点击拒单
        public void onClick_refuse(final OrderListItem item) {
            if (item != null) {
                // The presenter receives the refusal only after the user confirms the chosen
                // reasons and remark in the dialog.
                OrderPopupWindowUtils.popupRefuseReasonDialog(getActivity(), new OrderPopupWindowUtils.OnClickRefuseListener() {
                    @Override
                    public void confirm(List<Integer> reason, String remark) {
                        mPresenter.refuseOrder(item, reason, remark);
                    }
                });
            }
        }
        
        //点击联系客人
        public void onClick_contact_customer(final OrderListItem item) {
            if (item != null) {
                contactCustomer(item);
            }
        }
        
        //点击删除订单
        public void onClick_delete(final OrderListItem item) {
            if (item != null) {
                deleteOrder(item);
            }
        }
        
        // Takes no item and only shows the balance explanation dialog.
        public void onClick_balance_info() {
            OrderPopupWindowUtils.popupBalanceDialog(getActivity());
        }
    };
    
    /**
     * 联系房东(拨打电话或进入聊天)
     */
    private void contactLandlord(OrderListItem item) {
        // Contactlandlord 1 opens chat and 2 opens the dialer; any other value does nothing.
        if (item.Contactlandlord == 1) {
            // Chat is skipped when the landlord id is not positive.
            if (TextUtils.isEmpty("" + item.LandlordName) || item.LandloardId <= 0)
                return;
            // The chat screen is addressed by explicit package and class name rather than by class
            // reference.
            ComponentName cn = new ComponentName("com.velralio.android.youfang", "com.velralio.android.youfang.mvp.presentation.chat.CustomerChatActivity");
            Intent intent = new Intent();
            intent.setComponent(cn);
            intent.putExtra("friendId", item.LandloardId);
            intent.putExtra("friendName", item.LandlordName);
            startActivity(intent);

        } else if (item.Contactlandlord == 2) {
            // ACTION_DIAL only fills in the number; the user still places the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.LandlordMobile));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
    
    /**
     * 确认已入住
     */
    private void confirmCheckIn(final OrderListItem item) {
        // Check-in is sent only from the positive button; the cancel button just closes the
        // dialog.
        mPopDialog = new ConfirmDialog.Builder(getContext()).setMessage(getString(R.string.check_in_confirm))
                .setPositiveButton("确认入住", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.confirmCheckin(item);
                    }
                }).setNegativeButton("取消", null).create();
        mPopDialog.show();
    }
    
    /**
     * 点击查看导航
     */
    private void gotoMap(OrderListItem item) {
        // Passes the stored Baidu coordinates; the apartment name serves as both the address and
        // the house name.
        ComponentName cn = new ComponentName("com.velralio.android.youfang", "com.velralio.android.youfang.mvp.presentation.product.map.DetailMapActivity");
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.putExtra("BaiduLatitude", item.BaiduLat);
        intent.putExtra("BaiduLongitude", item.BaiduLon);
        intent.putExtra("Address", item.ApartmentName);
        intent.putExtra("houseName", item.ApartmentName);
        startActivity(intent);
    }
    
    /**
     * Gives the review screen both order ids plus the house and stay details it displays.
     */
    private void gotoComment(OrderListItem item) {
        ComponentName cn = new ComponentName("com.velralio.android.youfang", "com.velralio.android.specialhouse.activity.PublishEvaluationActivity");
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.putExtra("orderId", item.OrderId);
        intent.putExtra("gorderId", item.GorderId);
        intent.putExtra("houseId", item.ApartmentId);
        intent.putExtra("houseCoverUrl", item.HouseImageUrl);
        intent.putExtra("apartmentName", item.ApartmentName);
        intent.putExtra("checkinDateTime", item.ArriveDate);
        intent.putExtra("checkoutDateTime", item.LeaveDate);
        startActivity(intent);
    }

    private void gotoHouseDetails(OrderListItem item) {
        // Opens the product detail page for the order's apartment, keyed by ApartmentId.
        ComponentName cn = new ComponentName("com.velralio.android.youfang", "com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity");
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.putExtra("HouseId", item.ApartmentId);
        startActivity(intent);

    }

    /**
     * 联系客人
     */
    private void contactCustomer(OrderListItem item) {
        // Nothing opens unless the lodger id is positive.
        if (TextUtils.isEmpty("" + item.LodgerName) || item.LodgerId <= 0)
            return;
        ComponentName cn = new ComponentName("com.velralio.android.youfang", "com.velralio.android.youfang.mvp.presentation.chat.LandlordChatActivity");
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.putExtra("friendId", item.LodgerId);
        intent.putExtra("friendName", item.LodgerName);
        startActivity(intent);
    }
    
    /**
     * 删除订单
     */
    private void deleteOrder(final OrderListItem item) {
        // The deletion runs from the button labelled 确定, which is set as the negative button; 取消
        // is set as the positive button and does nothing.
        mPopDialog = new ConfirmDialog.Builder(getContext()).setMessage(getString(R.string.delete_order))
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.deleteOrder(item);
                    }
                }).setPositiveButton("取消", null).create();
        mPopDialog.show();
    }
    
    /**
     * Bound to the Looper of the thread that constructs the fragment; the runnable updates the
     * adapter on that thread.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Decrements every positive RemainingTime and reschedules only while some countdown
            // ran this tick; items at 2 and 0 go to 1 and 0, then 0 and 0, and the next tick finds
            // nothing positive and stops posting.
            boolean isCount = false;
            for (int i = 0; i < mOrderListAdapter.getCount(); i++) {
                OrderListItem item = mOrderListAdapter.getItem(i);
                if (item.RemainingTime > 0) {
                    item.RemainingTime -= 1;
                    isCount = true;
                }
            }
            if (isCount) {
                // Redraws so each row shows its new remaining time.
                mOrderListAdapter.notifyDataSetChanged();
                handler.postDelayed(this, MILLISECOND);
            }
        }
    };
    
    private void gotoOrderDetails(OrderListItem item) {
        // The customer flag picks the detail screen; both screens receive the group order id under
        // "mGorderId".
        Intent intent = new Intent(getActivity(), mPresenter.isCustomer ? CustomerOrderDetailsActivity.class : LandlordOrderDetailActivity.class);
        intent.putExtra("mGorderId", item.GorderId);
        startActivity(intent);
    }

    @Override
    public void onListViewComplete() {
        // lvOrderList is null once the bindings are cleared, so late presenter callbacks are
        // ignored here.
        if (lvOrderList != null) {
            lvOrderList.onRefreshComplete();
            lvOrderList.onLoadMoreComplete();
        }
    }

    @Override
    public void renderOrderList(ArrayList<OrderListItem> list, int pageIndex) {
        // Page one replaces the rows, scrolls to the top and restarts the countdown; later pages
        // are appended and leave the countdown as it is.
        if (pageIndex == 1) {
            mOrderListAdapter.replaceAll(list);
            lvOrderList.setSelection(0);

            // Removing first keeps a second runnable from ticking alongside the first, which would
            // count down twice per second.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, MILLISECOND);
        } else {
            mOrderListAdapter.addAll(list);
        }

        // Any rendered page hides the empty view.
        llNoResultView.setVisibility(View.GONE);
    }

    @Override
    public void renderEmptyView(int orderStatus) {
        llNoResultView.setVisibility(View.VISIBLE);
        mOrderListAdapter.clear();
        // The hint is expected to be the second child of the empty layout; the third child is
        // shown only for customers.
        TextView tvHint = (TextView) llNoResultView.getChildAt(1);

        String textStatus = "";
        // Statuses not listed leave textStatus empty, so the hint is formatted with an empty word;
        // 2 and 10 share the same wording.
        switch (orderStatus) {
        case 7:
            textStatus = "任何";
            break;

        case 9:
            textStatus = "待支付的";
            break;

        case 8:
            textStatus = "待接单的";
            break;

        case 2:
            textStatus = "进行中的";
            break;

        case 3:
            textStatus = "已结账的";
            break;

        case 6:
            textStatus = "待评价的";
            break;

        case 10:
            textStatus = "进行中的";
            break;
        }
        tvHint.setText(getString(R.string.empty_order_hint, textStatus));

        if (mPresenter.isCustomer) {
            llNoResultView.getChildAt(2).setVisibility(View.VISIBLE);
        } else {
            llNoResultView.getChildAt(2).setVisibility(View.GONE);
        }
    }

    @Override
    public void renderTips(String hint) {
        // A null or empty hint hides both the tip text and its close icon.
        if (TextUtils.isEmpty(hint)) {
            tvTips.setVisibility(View.GONE);
            ivCloseTips.setVisibility(View.GONE);
        } else {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(hint);
            ivCloseTips.setVisibility(View.VISIBLE);
        }
    }
    
    @OnClick(R2.id.iv_close_order_tips)
    void onCloseTips() {
        tvTips.setVisibility(View.GONE);
        ivCloseTips.setVisibility(View.GONE);
    }

    @Override
    public void deleteOrderSuccess() {
        showToast(getString(R.string.delete_order_succeed));
        mPresenter.getOrderList(true);
    }

    @Override
    public void urgeOrderSuccess() {
        showToast(getString(R.string.reminder_order));
    }

    @Override
    public void confirmCheckin() {
        mPresenter.getOrderList(true);
    }

    @Override
    public void toPayOrder(OrderListItem item) {
        // Reopens the submitted-booking screen in continue-payment mode, with isCanback set to
        // false.
        ComponentName cn = new ComponentName("com.velralio.android.youfang", "com.velralio.android.specialhouse.activity.BookingSubmitedActivity");
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.putExtra("orderId", item.OrderId);
        intent.putExtra("gorderId", item.GorderId);
        intent.putExtra("totalPrice", Double.valueOf(item.GorderAmount));
        intent.putExtra("hotelName", item.ApartmentName);
        intent.putExtra("descTitle", item.ApartmentName);
        intent.putExtra("isCanback", false);
        
        String checkinDate = item.ArriveDate;
        String checkoutDate = item.LeaveDate;
        // Nights are the interval in days between the arrive and leave dates, parsed as
        // yyyy-MM-dd, and are joined into the subtitle text.
        int totalDays = DateTimeUtils.getIntervalDays(checkinDate, checkoutDate, "yyyy-MM-dd");
        intent.putExtra("descSubhead", checkinDate + "入住  " + checkoutDate + "离店  " + "共" + totalDays + "晚");
        intent.putExtra("cancelRule", item.Rule);
        intent.putExtra("ApartmentId", item.ApartmentId);
        intent.putExtra("isContinuePay", true);
        startActivity(intent);
    }

    @Override
    public void toPayOrderFailed() {
        // Confirming reloads the list so the order shows its current state; cancel leaves the list
        // unchanged.
        mPopDialog = new ConfirmDialog.Builder(getContext()).setMessage(getString(R.string.cannot_pay_hint))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.getOrderList(true);
                    }
                }).setNegativeButton("取消", null).create();
        mPopDialog.show();
    }

    @Override
    public void acceptOrder() {
        showToast(getString(R.string.accept_order_success));
        mPresenter.getOrderList(true);
    }

    @Override
    public void refuseOrder() {
        showToast(getString(R.string.refuse_order_success));
        mPresenter.getOrderList(true);
    }
}
