/*
 * Shows the signed-in user's house orders in four tabs (all, in progress, awaiting check-in,
 * awaiting review), each with its own SuperListView, MyOrderAdapter, backing list and page index.
 * Startup runs login2YouFang; once the Account session is valid, refreshUI resets the tabs and
 * onRequestData sends the first getOrderList request. Every server reply comes back through
 * onTaskPost, which dispatches on the request's ApartmentAPI value. List replies are routed by the
 * shared mOrderStatus to one refresh method, which pages the list and may chain more requests.
 * Order actions from the adapter (cancel, confirm check-in, urge, delete) post requests whose
 * replies reset the lists and fetch page 1 again.
 */
package com.velralio.android.specialhouse.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.adapter.MyOrderAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.base.DialogUtils;
import com.velralio.android.specialhouse.entity.GetOrderListParam;
import com.velralio.android.specialhouse.entity.HouseOrderEntity;
import com.velralio.android.specialhouse.entity.response.OrderListResponse;
import com.velralio.android.specialhouse.request.CancelOrderRequest;
import com.velralio.android.specialhouse.request.ConfirmCheckInRequest;
import com.velralio.android.specialhouse.request.DeleteOrderReq;
import com.velralio.android.specialhouse.request.UrgeOrderResponse;
import com.velralio.android.specialhouse.ui.MsgImageView;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单 MyOrder
 */
public class MyOrderActivity extends BaseVolleyActivity<IResponse<?>>
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    public static final int MODE_TENANT = 0;
    public static final int MODE_LANDLORD = 1;
    public static final int LORDER_STATUS = 0;
    public static final int LORDER_ORDER_STATUS_DOING = 4; // 进行中
    public static final int LORDER_ORDER_STATUS_STAY_IN = 5; // 待入住
    public static final int LORDER_ORDER_STATUS_COMMENT = 6; // 待点评
    /**
     * The status codes 4 to 7 are sent to the server as orderStatus, and showNoRestultView also
     * uses them, minus one, as indexes into the no-result string array.
     */
    public static final int ORDER_STATUS_ALL = 7; // 全部
    public static final int ORDER_COUNT_ONETIME = 20;// 每次加载的数量
    private TextView tvMyOrderNoResult, tvMyOrderAll, tvMyOrderBeing, tvMyOrderWait, tvMyOrderFinish;
    private String mCancelHint;
    private SuperListView lvMyOrderAll, lvMyOrderWait, lvMyOrderBeing, lvMyOrderFinish;
    private MyOrderAdapter mAdapterAll, mAdapterBeing, mAdapterWait, mAdapterFinish;
    /**
     * This is the status of the visible tab. It is written by tab clicks and fillCurrentTabList
     * and read by onTaskPost when a reply arrives, so a list reply fills whichever tab is selected
     * at that moment.
     */
    private int mOrderStatus = ORDER_STATUS_ALL;
    private LinearLayout llMyOrderView, llEmptyHint;
    private List<HouseOrderEntity> mOrderListDataAll, mOrderListDataWait, mOrderListDataBeing, mOrderListDataFinish;

    /**
     * 当前页面下标
     */
    private int pageindexof_list_all = 1;
    /**
     * 当前页面下标
     */
    private int pageindexof_list_being = 1;
    /**
     * 当前页面下标
     */
    private int pageindexof_list_wait = 1;
    /**
     * 当前页面下标
     */
    private int pageindexof_list_finish = 1;
    /**
     * There is one request object for every tab; each getOrderList call overwrites its orderStatus
     * and PageNo before serializing it. onRequestData creates it lazily.
     */
    private GetOrderListParam mOrderListParam = null;
    private boolean isLogin;
    private long mUserId;
    /**
     * Holds the view id of the selected tab label, not a status code; the tab listener compares it
     * with the clicked view's id, and fillCurrentTabList switches on it.
     */
    private int currentTabID;
    private Button btnLogin;
    private YouFangLoginManager youFangLoginManager;
    private Context context;
    private MsgImageView ivMessage;
    /**
     * Set when a delete request is sent and cleared when the next order-list reply arrives, so the
     * delete-success toast appears only after the list has been reloaded.
     */
    private boolean isDeleteOrder;
    private static final String PAGE_NAME = "youfangLodgerOrderPage";

    /**
     * The initial tab id is set before onInitViews so that it matches the All label, which
     * onInitViews marks selected. Login runs next, and the order fetch waits until refreshUI
     * confirms an Account session.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Account.getInstance is used by the login, push-binding and delete code, so Account is
        // initialised first.
        Account.init(this);
        EventReportTools.sendPageOpenEvent("youfangLodgerOrderPage");
        context = this;
        currentTabID = R.id.tv_my_order_all;
        onInitViews();
        // On login success the lists are reset and reloaded through refreshUI; on failure the
        // activity goes back. The manager is created before login2YouFang, which may call
        // YouFangLogin on it.
        youFangLoginManager = YouFangLoginManager.getInstance(this, new YouFangLoginManager.YouFangLoginListener() {

            @Override
            public void onLoginSuccess() {
                Log.d("MyOrderActivity", "on youfang login success");
                refreshUI();
            }

            @Override
            public void onLoginFailed() {
                back();
            }
        });
        // bindingPushService runs right after login starts, so it binds only if Account already
        // reports a login at this point.
        login2YouFang();
        bindingPushService();
    }

    // 每次打开，就去请求一次数据。
    private void onRequestData() {
        // The param is created once and reused, so later tab, refresh and load-more requests still
        // carry the UserType, userid, TagType and PageSize set here.
        if (mOrderListParam == null) {
            mOrderListParam = new GetOrderListParam();
        }
        mOrderListParam.UserType = 0;
        mOrderListParam.userid = mUserId;
        mOrderListParam.TagType = MyOrderActivity.ORDER_STATUS_ALL;
        // The refresh methods treat any reply shorter than ORDER_COUNT_ONETIME as the last page,
        // so with 20 a full reply of 20 means more pages and a reply of 7 ends paging.
        mOrderListParam.PageSize = ORDER_COUNT_ONETIME;

        // The request uses the current mOrderStatus with the All tab's page index. refreshUI
        // resets that index to 1 before calling here, so the request asks for page 1.
        getOrderList(mOrderListParam, mOrderStatus, pageindexof_list_all);
    }

    /**
     * Serializes the shared param with fastjson and sends it to getOrderList with a loading
     * dialog. The reply is handled in onTaskPost, which sends it to one of the refresh methods.
     */
    private void getOrderList(GetOrderListParam param, int orderStatus, int pageindex) {
        param.orderStatus = orderStatus;
        param.PageNo = pageindex;

        RequestOption requestOption = new RequestOption();

        JSONObject params = (JSONObject) JSON.toJSON(param);
        requestOption.setJsonParam(params);
        requestHttp(requestOption, ApartmentAPI.getOrderList, StringResponse.class, true);
    }

    /**
     * Same request, but the caller chooses whether a loading dialog is shown. The deleteOrder
     * reply uses false so the reload after a deletion shows no dialog.
     */
    private void getOrderList(GetOrderListParam param, int orderStatus, int pageindex, boolean isShowDialog) {
        param.orderStatus = orderStatus;
        param.PageNo = pageindex;

        RequestOption requestOption = new RequestOption();

        JSONObject params = (JSONObject) JSON.toJSON(param);
        requestOption.setJsonParam(params);
        requestHttp(requestOption, ApartmentAPI.getOrderList, StringResponse.class, isShowDialog);
    }

    /**
     * Builds the four tab/list/adapter triples; each adapter wraps its own ArrayList. clearData
     * and the refresh methods later clear those same list objects, so they are never replaced.
     */
    private void onInitViews() {
        llMyOrderView = (LinearLayout) findViewById(R.id.ll_my_order_view);
        llEmptyHint = (LinearLayout) findViewById(R.id.ll_empty_hint);
        btnLogin = (Button) findViewById(R.id.btn_login);
        tvMyOrderAll = (TextView) findViewById(R.id.tv_my_order_all);
        tvMyOrderBeing = (TextView) findViewById(R.id.tv_my_order_being);
        tvMyOrderWait = (TextView) findViewById(R.id.tv_my_order_wait);
        tvMyOrderFinish = (TextView) findViewById(R.id.tv_my_order_finish);
        lvMyOrderAll = (SuperListView) findViewById(R.id.lv_my_order_all);
        lvMyOrderBeing = (SuperListView) findViewById(R.id.lv_my_order_being);
        lvMyOrderWait = (SuperListView) findViewById(R.id.lv_my_order_wait);
        lvMyOrderFinish = (SuperListView) findViewById(R.id.lv_my_order_finish);
        tvMyOrderNoResult = (TextView) findViewById(R.id.tv_my_order_noresult);
        ivMessage = (MsgImageView) findViewById(R.id.common_message);
        ivMessage.setVisibility(View.VISIBLE);

        // The All tab starts selected, which matches mOrderStatus = ORDER_STATUS_ALL and
        // currentTabID.
        tvMyOrderAll.setSelected(true);
        // 设置内得list数据类.
        mOrderListDataAll = new ArrayList<HouseOrderEntity>();
        mOrderListDataBeing = new ArrayList<HouseOrderEntity>();
        mOrderListDataWait = new ArrayList<HouseOrderEntity>();
        mOrderListDataFinish = new ArrayList<HouseOrderEntity>();
        // 设置adapter
        mAdapterAll = new MyOrderAdapter(context, mOrderListDataAll);
        mAdapterBeing = new MyOrderAdapter(context, mOrderListDataBeing);
        mAdapterWait = new MyOrderAdapter(context, mOrderListDataWait);
        mAdapterFinish = new MyOrderAdapter(context, mOrderListDataFinish);
        // All four adapters share orderclicklistener, so the cancel, pay, review, confirm, urge
        // and chat buttons behave the same in every tab.
        mAdapterAll.setHouseOrderItemClickListener(orderclicklistener);
        mAdapterBeing.setHouseOrderItemClickListener(orderclicklistener);
        mAdapterWait.setHouseOrderItemClickListener(orderclicklistener);
        mAdapterFinish.setHouseOrderItemClickListener(orderclicklistener);
        // 设置组件adpater
        lvMyOrderAll.setOnItemClickListener(this);
        lvMyOrderBeing.setOnItemClickListener(this);
        lvMyOrderWait.setOnItemClickListener(this);
        lvMyOrderFinish.setOnItemClickListener(this);
        lvMyOrderAll.setOnItemLongClickListener(this);
        lvMyOrderBeing.setOnItemLongClickListener(this);
        lvMyOrderWait.setOnItemLongClickListener(this);
        lvMyOrderFinish.setOnItemLongClickListener(this);
        // Tap and long-press on every list go to this activity; the handlers pick the adapter from
        // mOrderStatus rather than from the parent view.
        lvMyOrderAll.setAdapter(mAdapterAll);
        lvMyOrderBeing.setAdapter(mAdapterBeing);
        lvMyOrderWait.setAdapter(mAdapterWait);
        lvMyOrderFinish.setAdapter(mAdapterFinish);
        // 设置监听.
        addListener();
    }

    /**
     * The last order chosen by a tap or a delete; both paths overwrite it before reading its ids.
     */
    HouseOrderEntity item;

    /**
     * Opens the detail screen for the tapped row of the visible tab.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startOrderDetailActivity(position, id);
    }

    /**
     * List positions are shifted by one against the adapter data: position 1 reads
     * getData().get(0), position 3 reads get(2). Only the GorderId of the chosen order is passed
     * to MyOrderDetailActivity.
     */
    private void startOrderDetailActivity(int position, long id) {
        switch (mOrderStatus) {
            case ORDER_STATUS_ALL:
                item = mAdapterAll.getData().get(position - 1);
                break;
            case LORDER_ORDER_STATUS_DOING:
                item = mAdapterBeing.getData().get(position - 1);
                break;
            case LORDER_ORDER_STATUS_STAY_IN:
                item = mAdapterWait.getData().get(position - 1);
                break;
            case LORDER_ORDER_STATUS_COMMENT:
                item = mAdapterFinish.getData().get(position - 1);
                break;
            default:
                break;
        }
        Intent intent = new Intent(this, MyOrderDetailActivity.class);
        intent.putExtra("mGorderId", item.GorderId);
        startActivity(intent);
    }

    /**
     * Long-press asks for confirmation, then deletes the row at that position. position is final
     * so the dialog callback can use it later.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        DialogUtils.showConfirmDialog(context, null, getString(R.string.delete_order),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When isWindowLocked reports true, the click is ignored and nothing is
                        // sent.
                        if (isWindowLocked()) {
                            return;
                        }
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            requestDeleteOrder(position);
                        }
                    }
                });

        // Returning true consumes the long-press, so onItemClick does not also open the detail
        // screen.
        return true;
    }

    /**
     * Builds the delete request from the Account session rather than mUserId, then picks the order
     * with the same position-minus-one rule as startOrderDetailActivity.
     */
    private void requestDeleteOrder(int position) {
        DeleteOrderReq req = new DeleteOrderReq();
        // UserType is 0 when the account is currently a customer and 1 otherwise.
        req.UserType = Account.getInstance().currentIsCustomer() ? 0 : 1;
        req.UserId = Long.valueOf(Account.getInstance().getUserId());
        switch (mOrderStatus) {
            case ORDER_STATUS_ALL:
                item = mAdapterAll.getData().get(position - 1);
                break;
            case LORDER_ORDER_STATUS_DOING:
                item = mAdapterBeing.getData().get(position - 1);
                break;
            case LORDER_ORDER_STATUS_STAY_IN:
                item = mAdapterWait.getData().get(position - 1);
                break;
            case LORDER_ORDER_STATUS_COMMENT:
                item = mAdapterFinish.getData().get(position - 1);
                break;
            default:
                break;
        }
        req.orderId = item.getOrderId();

        requestHttp(req, ApartmentAPI.deleteOrder, true);
        // The flag is set after the request is queued; the deleteOrder reply triggers a reload,
        // and the reply to that reload shows the toast and clears the flag.
        isDeleteOrder = true;
    }

    /**
     * Wires the tab labels and the pull-to-refresh and load-more callbacks of all four lists. Each
     * list pages with its own index field.
     */
    private void addListener() {
        // The login button goes to this activity's onClick, which either refreshes or starts
        // login.
        btnLogin.setOnClickListener(this);
        tvMyOrderAll.setOnClickListener(tabClickListener);
        tvMyOrderBeing.setOnClickListener(tabClickListener);
        tvMyOrderWait.setOnClickListener(tabClickListener);
        tvMyOrderFinish.setOnClickListener(tabClickListener);
        // 设置List刷新事件
        lvMyOrderAll.setOnRefreshListener(new SuperListView.OnPullDownRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh resets the page index to 1. The refresh method then sees page 1,
                // clears the backing list and replaces its contents.
                pageindexof_list_all = 1;

                getOrderList(mOrderListParam, ORDER_STATUS_ALL, pageindexof_list_all);
            }
        });

        // 设置List加载更多事件
        lvMyOrderAll.setOnLoadMoreListener(new SuperListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Load more sends the index as it stands; a full previous page already advanced
                // it. Example: page 1 returns 20 orders, the index becomes 2, and this call asks
                // for page 2.
                getOrderList(mOrderListParam, ORDER_STATUS_ALL, pageindexof_list_all);
            }
        });

        lvMyOrderBeing.setOnRefreshListener(new SuperListView.OnPullDownRefreshListener() {

            @Override
            public void onRefresh() {
                pageindexof_list_being = 1;

                getOrderList(mOrderListParam, LORDER_ORDER_STATUS_DOING, pageindexof_list_being);
            }
        });

        lvMyOrderBeing.setOnLoadMoreListener(new SuperListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                getOrderList(mOrderListParam, LORDER_ORDER_STATUS_DOING, pageindexof_list_being);

            }
        });

        lvMyOrderWait.setOnRefreshListener(new SuperListView.OnPullDownRefreshListener() {

            @Override
            public void onRefresh() {
                pageindexof_list_wait = 1;

                getOrderList(mOrderListParam, LORDER_ORDER_STATUS_STAY_IN, pageindexof_list_wait);
            }
        });
        lvMyOrderWait.setOnLoadMoreListener(new SuperListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // 请求接口
                getOrderList(mOrderListParam, LORDER_ORDER_STATUS_STAY_IN, pageindexof_list_wait);
            }
        });

        lvMyOrderFinish.setOnRefreshListener(new SuperListView.OnPullDownRefreshListener() {

            @Override
            public void onRefresh() {
                pageindexof_list_finish = 1;

                getOrderList(mOrderListParam, LORDER_ORDER_STATUS_COMMENT, pageindexof_list_finish);
            }
        });
        lvMyOrderFinish.setOnLoadMoreListener(new SuperListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                getOrderList(mOrderListParam, LORDER_ORDER_STATUS_COMMENT, pageindexof_list_finish);
            }
        });
    }

    /**
     * Switches tabs. Clicking the tab that is already selected only hides the no-result text.
     * Otherwise the old list is hidden, the new list is shown, mOrderStatus is updated and the
     * label selection moves.
     */
    View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            final int id = v.getId();
            // 设置数据
            tvMyOrderNoResult.setVisibility(View.GONE);
            // 判断是否可以切换,将当前已经显示的，进行隐藏.
            if (currentTabID != id) {
                // The old tab is found from currentTabID before it is overwritten below, so only
                // the previously visible list is hidden.
                switch (currentTabID) {
                    case R.id.tv_my_order_all:
                        lvMyOrderAll.setVisibility(View.GONE);
                        break;
                    case R.id.tv_my_order_being:
                        lvMyOrderBeing.setVisibility(View.GONE);
                        break;
                    case R.id.tv_my_order_wait:
                        lvMyOrderWait.setVisibility(View.GONE);
                        break;
                    case R.id.tv_my_order_finish:
                        lvMyOrderFinish.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                // 显示当前切换要的组件
                switch (id) {
                    case R.id.tv_my_order_all:
                        // 更改当前的status
                        mOrderStatus = ORDER_STATUS_ALL;
                        lvMyOrderAll.setVisibility(View.VISIBLE);
                        // A tab fetches page 1 only when its list is empty. A tab that already has
                        // data keeps its rows and page index, and no request is sent on revisit.
                        if (mOrderListDataAll == null || mOrderListDataAll.size() == 0) {
                            getOrderList(mOrderListParam, mOrderStatus, 1);
                        }
                        break;
                    case R.id.tv_my_order_being:
                        mOrderStatus = LORDER_ORDER_STATUS_DOING;
                        lvMyOrderBeing.setVisibility(View.VISIBLE);
                        if (mOrderListDataBeing == null || mOrderListDataBeing.size() == 0) {
                            getOrderList(mOrderListParam, mOrderStatus, 1);
                        }
                        break;
                    case R.id.tv_my_order_wait:
                        mOrderStatus = LORDER_ORDER_STATUS_STAY_IN;
                        lvMyOrderWait.setVisibility(View.VISIBLE);
                        if (mOrderListDataWait == null || mOrderListDataWait.size() == 0) {
                            getOrderList(mOrderListParam, mOrderStatus, 1);
                        }
                        break;
                    case R.id.tv_my_order_finish:
                        mOrderStatus = LORDER_ORDER_STATUS_COMMENT;
                        lvMyOrderFinish.setVisibility(View.VISIBLE);
                        if (mOrderListDataFinish == null || mOrderListDataFinish.size() == 0) {
                            getOrderList(mOrderListParam, mOrderStatus, 1);
                        }
                        break;
                    default:
                        break;
                }

                // The old label is deselected through its stored id before currentTabID moves to
                // the clicked view.
                findViewById(currentTabID).setSelected(false);
                currentTabID = id;
                v.setSelected(true);
            }
        }
    };

    /**
     * Sets the order layout and header.
     */
    @Override
    protected void initContentView() {
        setContentView(R.layout.act_my_order);
        setHeader(R.string.order);
    }

    /**
     * Handles every reply from requestHttp. It returns early on a null reply, on content that
     * fastjson cannot parse, or when handleIsError reports an error, and only then branches on the
     * API stored in the request's option.
     */
    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> rs) {
        super.onTaskPost(request, rs);
        // 判断请求的包是否有效
        if (rs == null) {
            return;
        }
        // 解析请求HTTP
        Object response = rs;
        JSONObject jsonRes;
        // The reply is cast to StringResponse and its text parsed as a JSON object; any exception
        // here, including a failed cast, is logged and the reply is dropped.
        try {
            jsonRes = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
        } catch (Exception e) {
            LogWriter.logException("PluginBaseActivity", "", e);
            e.printStackTrace();
            return;
        }
        // When handleIsError returns true, none of the list or toast handling below runs.
        if (handleIsError(request, jsonRes)) {
            return;
        }

        // 按请求的接口分别处理返回
        switch ((ApartmentAPI) request.getRequestOption().getHusky()) {
            // List replies are routed by mOrderStatus as it is when the reply arrives, not by the
            // status the request was sent with, so the reply fills the tab that is visible then.
            case getOrderList:
                switch (mOrderStatus) {
                    case ORDER_STATUS_ALL:
                        refreshAllList(lvMyOrderAll, mAdapterAll, mOrderListDataAll, jsonRes);
                        break;
                    case LORDER_ORDER_STATUS_DOING:
                        refreshBeingList(lvMyOrderBeing, mAdapterBeing, mOrderListDataBeing, jsonRes);
                        break;
                    case LORDER_ORDER_STATUS_STAY_IN:
                        refreshWaitList(lvMyOrderWait, mAdapterWait, mOrderListDataWait, jsonRes);
                        break;
                    case LORDER_ORDER_STATUS_COMMENT:
                        refreshFinishList(lvMyOrderFinish, mAdapterFinish, mOrderListDataFinish, jsonRes);
                        break;
                    default:
                        break;
                }
                // This is the reload that deleteOrder triggered; the success toast is shown only
                // now, after the refreshed list is in place.
                if (isDeleteOrder) {
                    isDeleteOrder = false;
                    DialogUtils.showToast(this, getString(R.string.delete_order_succeed), true);
                }
                break;
            case orderCancel:
                // 因为取消后,状态会有变动，所以将所有的界面进行一次刷新，并显示全部的数据组，进行请求即可。
                refreshAllOrderState();
                DialogUtils.showToast(this, getString(R.string.cancel_order_succeed), true);
                break;
            case confirmCheckIn:
                // 确认入住后,状态会有变动，所以将所有的界面进行一次刷新，并显示全部的数据组，进行请求即可。
                refreshAllOrderState();
                break;
            // Urging changes no list, so it only shows a toast.
            case orderUrge:
                DialogUtils.showToast(this, getString(R.string.reminder_order), true);
                break;
            // Accept and refuse change an order's state, so like cancel they reset every tab and
            // reload All.
            case acceptOrder:
                refreshAllOrderState();
                DialogUtils.showToast(this, getString(R.string.accept_order), true);
                break;
            case refuseOrder:
                refreshAllOrderState();
                DialogUtils.showToast(this, getString(R.string.refuse_order), true);
                break;
            case deleteOrder:
                // 重新刷新正在显示的列表.同时清空其他列表数据
                getOrderList(mOrderListParam, mOrderStatus, 1, false);
                // clearData runs after the reload is queued but before its reply comes back, so
                // the page indexes are 1 again and the reply is treated as a fresh page 1.
                clearData();
                break;
            default:
                break;
        }

    }

    /**
     * Empties all four backing lists, notifies their adapters and resets every page index to 1, so
     * each tab loads from page 1 again the next time it is shown.
     */
    private void clearData() {
        mOrderListDataAll.clear();
        mOrderListDataBeing.clear();
        mOrderListDataWait.clear();
        mOrderListDataFinish.clear();
        mAdapterAll.notifyDataSetChanged();
        mAdapterBeing.notifyDataSetChanged();
        mAdapterWait.notifyDataSetChanged();
        mAdapterFinish.notifyDataSetChanged();
        pageindexof_list_all = 1;
        pageindexof_list_being = 1;
        pageindexof_list_wait = 1;
        pageindexof_list_finish = 1;
    }

    /**
     * Used after a state-changing action. performClick switches to the All tab first, while the
     * lists still hold data, so the tab switch normally sends no request; the lists are then
     * cleared and page 1 of All is requested.
     */
    private void refreshAllOrderState() {
        // show all order status
        tvMyOrderAll.performClick();
        // The clearing and index reset here match clearData; the difference is the explicit
        // All-tab switch and fetch around them.
        mOrderListDataAll.clear();
        mOrderListDataBeing.clear();
        mOrderListDataWait.clear();
        mOrderListDataFinish.clear();
        mAdapterAll.notifyDataSetChanged();
        mAdapterBeing.notifyDataSetChanged();
        mAdapterWait.notifyDataSetChanged();
        mAdapterFinish.notifyDataSetChanged();
        pageindexof_list_all = 1;
        pageindexof_list_being = 1;
        pageindexof_list_wait = 1;
        pageindexof_list_finish = 1;
        // The index was reset above, so this always asks for page 1 of all orders.
        getOrderList(mOrderListParam, ORDER_STATUS_ALL, pageindexof_list_all);
    }

    /**
     * Applies one page of the review tab. Page 1 ends the pull refresh and replaces the rows;
     * later pages end load-more and append. A short page marks the list as finished; a full page
     * advances the index. The other three refresh methods follow the same steps with their own
     * fields.
     */
    private void refreshFinishList(SuperListView listview, MyOrderAdapter adapter,
            List<HouseOrderEntity> adapterdata, Object response) {
        // The parsed JSON object is turned back into text so fastjson can bind it to
        // OrderListResponse.
        OrderListResponse entity = JSON.parseObject(response.toString(), OrderListResponse.class);
        List<HouseOrderEntity> orders = entity.getList();
        // A missing list is treated as an empty page, so count is 0 and the short-page branch
        // runs.
        if (orders == null) {
            orders = new ArrayList<HouseOrderEntity>();
        }
        int count = orders.size();
        // 判断当前的是否是加载更多
        if (pageindexof_list_finish == 1) {
            listview.onRefreshComplete();
            // refresh data
            adapterdata.clear();
        } else {
            // 加载更多
            listview.onLoadMoreComplete();
        }

        // update data
        adapter.setData(orders, pageindexof_list_finish == 1 ? false : true);

        // 如果下次继续加载的Count小于每页的Count，就不在加载更多了。
        if (count < ORDER_COUNT_ONETIME) {
            // Fewer than ORDER_COUNT_ONETIME orders means no further page: a reply of 7 stops
            // load-more, and the index stays where it is.
            listview.setLastPage();
            if (pageindexof_list_finish == 1) {
                // An empty first page hides the list and shows the review no-result text instead
                // of calling fillCurrentTabList, which would request page 1 again for an empty
                // list.
                if (orders.size() == 0) {
                    lvMyOrderFinish.setVisibility(View.GONE);
                    showNoRestultView(true, LORDER_ORDER_STATUS_COMMENT);
                } else {
                    fillCurrentTabList(currentTabID);
                }
            } else {
                fillCurrentTabList(currentTabID);
            }
        } else {
            // 如果有数据，下一页++.
            pageindexof_list_finish++;
            // 如果已经显示的item不够10，就继续请求。
            if (adapter.getCount() < 10) {
                // When the adapter holds fewer than 10 rows after a full page, the next page is
                // fetched at once instead of waiting for a load-more gesture.
                getOrderList(mOrderListParam, LORDER_ORDER_STATUS_COMMENT, pageindexof_list_finish);
            } else {
                fillCurrentTabList(currentTabID);
            }
            // A full page re-enables load-more, undoing any earlier setLastPage on this list.
            listview.cancelLastPage();
        }
    }

    /**
     * Same paging flow as refreshFinishList, driven by pageindexof_list_wait and the
     * awaiting-check-in status 5.
     */
    private void refreshWaitList(SuperListView listview, MyOrderAdapter adapter,
            List<HouseOrderEntity> adapterdata, Object response) {
        OrderListResponse entity = JSON.parseObject(response.toString(), OrderListResponse.class);
        List<HouseOrderEntity> orders = entity.getList();
        if (orders == null) {
            orders = new ArrayList<HouseOrderEntity>();
        }
        int count = orders.size();
        // 判断当前的是否是加载更多
        if (pageindexof_list_wait == 1) {
            // 刷新
            listview.onRefreshComplete();
            // refresh data
            adapterdata.clear();
        } else {
            // 加载更多
            listview.onLoadMoreComplete();
        }
        // update data
        adapter.setData(orders, pageindexof_list_wait == 1 ? false : true);
        // 如果下次继续加载的Count小于每页的Count，就不在加载更多了。
        if (count < ORDER_COUNT_ONETIME) {
            listview.setLastPage();
            if (pageindexof_list_wait == 1) {
                if (orders.size() == 0) {
                    // An empty first page hides the awaiting-check-in list and shows its no-result
                    // text.
                    lvMyOrderWait.setVisibility(View.GONE);
                    showNoRestultView(true, LORDER_ORDER_STATUS_STAY_IN);
                } else {
                    fillCurrentTabList(currentTabID);
                }
            } else {
                fillCurrentTabList(currentTabID);
            }
        } else {
            // 如果有数据，下一页++.
            pageindexof_list_wait++;
            // 如果已经显示的item不够10，就继续请求。
            if (adapter.getCount() < 10) {
                // The next awaiting-check-in page is fetched while fewer than 10 rows are shown.
                getOrderList(mOrderListParam, LORDER_ORDER_STATUS_STAY_IN, pageindexof_list_wait);
            } else {
                fillCurrentTabList(currentTabID);
            }
            listview.cancelLastPage();
        }
    }

    /**
     * Same paging flow for the in-progress tab, using pageindexof_list_being and status 4.
     */
    private void refreshBeingList(SuperListView listview, MyOrderAdapter adapter,
            List<HouseOrderEntity> adapterdata, Object response) {
        OrderListResponse entity = JSON.parseObject(response.toString(), OrderListResponse.class);
        List<HouseOrderEntity> orders = entity.getList();
        if (orders == null) {
            orders = new ArrayList<HouseOrderEntity>();
        }
        int count = orders.size();
        // 判断当前的是否是加载更多
        if (pageindexof_list_being == 1) {
            listview.onRefreshComplete();
            // refresh data
            adapterdata.clear();
        } else {
            // 加载更多
            listview.onLoadMoreComplete();
        }
        // update data
        adapter.setData(orders, pageindexof_list_being != 1);
        // 如果下次继续加载的Count小于每页的Count，就不在加载更多了。
        if (count < ORDER_COUNT_ONETIME) {
            listview.setLastPage();
            if (pageindexof_list_being == 1) {
                if (orders.size() == 0) {
                    // An empty first page hides the in-progress list and shows its no-result text.
                    lvMyOrderBeing.setVisibility(View.GONE);
                    showNoRestultView(true, LORDER_ORDER_STATUS_DOING);
                } else {
                    fillCurrentTabList(currentTabID);
                }
            } else {
                fillCurrentTabList(currentTabID);
            }
        } else {
            // 如果有数据，下一页++.
            pageindexof_list_being++;
            // 如果已经显示的item不够10，就继续请求。
            if (adapter.getCount() < 10) {
                getOrderList(mOrderListParam, LORDER_ORDER_STATUS_DOING, pageindexof_list_being);
            } else {
                fillCurrentTabList(currentTabID);
            }
            listview.cancelLastPage();
        }
    }

    /**
     * Same paging flow for the All tab. Example: the first reply has 20 orders, so the rows are
     * replaced, the index becomes 2 and load-more stays enabled; a second reply with 5 orders is
     * appended and setLastPage stops further loading.
     */
    private void refreshAllList(SuperListView listview, MyOrderAdapter adapter,
            List<HouseOrderEntity> adapterdata, Object response) {
        OrderListResponse entity = JSON.parseObject(response.toString(), OrderListResponse.class);
        List<HouseOrderEntity> orders = entity.getList();
        if (orders == null) {
            orders = new ArrayList<HouseOrderEntity>();
        }
        int count = orders.size();
        // 判断当前的是否是加载更多
        if (pageindexof_list_all == 1) {
            // Page 1 here covers the first load, pull-to-refresh and every reset path, all of
            // which set the index back to 1.
            listview.onRefreshComplete();
            // refresh data
            adapterdata.clear();
        } else {
            // 加载更多
            listview.onLoadMoreComplete();
        }
        // update data
        adapter.setData(orders, pageindexof_list_all == 1 ? false : true);
        // 如果下次继续加载的Count小于每页的Count，就不在加载更多了。
        if (count < ORDER_COUNT_ONETIME) {
            listview.setLastPage();
            if (pageindexof_list_all == 1) {
                if (orders.size() == 0) {
                    // An empty first page hides the All list and shows the All no-result text.
                    lvMyOrderAll.setVisibility(View.GONE);
                    showNoRestultView(true, ORDER_STATUS_ALL);
                } else {
                    fillCurrentTabList(currentTabID);
                }
            } else {
                fillCurrentTabList(currentTabID);

            }
        } else {
            // 如果有数据，下一页++.
            pageindexof_list_all++;
            // 如果已经显示的item不够10，就继续请求。
            if (adapter.getCount() < 10) {
                // With the index already advanced, this asks for the next All page straight away.
                getOrderList(mOrderListParam, ORDER_STATUS_ALL, pageindexof_list_all);
            } else {
                fillCurrentTabList(currentTabID);
            }
            listview.cancelLastPage();
        }
    }

    /**
     * @param ordertype 订单状态: 4-进行中; 5-待入住;6-待点评;7-全部订单
     */
    private void showNoRestultView(boolean isshow, int ordertype) {
        // The no-result text is looked up at ordertype minus one: ORDER_STATUS_ALL (7) reads index
        // 6 and LORDER_ORDER_STATUS_DOING (4) reads index 3. Any exception from the lookup is
        // logged and the text is left as it was.
        try {
            tvMyOrderNoResult.setVisibility(isshow ? View.VISIBLE : View.GONE);
            tvMyOrderNoResult.setText(getResources().getStringArray(R.array.order_noresults)[ordertype - 1]);
        } catch (Exception e) {
            LogWriter.logException("PluginBaseActivity", "", e);
        }
    }

    /**
     * Shows the list for the given tab id and resets mOrderStatus to match it. It fetches page 1
     * only when that tab's list is empty, so after a non-empty page it just makes the current tab
     * visible.
     */
    private void fillCurrentTabList(int currentTab) {
        // 填充相应的数据.
        switch (currentTab) {
            case R.id.tv_my_order_all:
                mOrderStatus = ORDER_STATUS_ALL;
                lvMyOrderAll.setVisibility(View.VISIBLE);
                if (mOrderListDataAll == null || mOrderListDataAll.size() == 0) {
                    getOrderList(mOrderListParam, mOrderStatus, 1);
                }
                break;
            case R.id.tv_my_order_being:
                mOrderStatus = LORDER_ORDER_STATUS_DOING;
                lvMyOrderBeing.setVisibility(View.VISIBLE);
                if (mOrderListDataBeing == null || mOrderListDataBeing.size() == 0) {
                    getOrderList(mOrderListParam, mOrderStatus, 1);
                }
                break;
            case R.id.tv_my_order_wait:
                mOrderStatus = LORDER_ORDER_STATUS_STAY_IN;
                lvMyOrderWait.setVisibility(View.VISIBLE);
                if (mOrderListDataWait == null || mOrderListDataWait.size() == 0) {
                    getOrderList(mOrderListParam, mOrderStatus, 1);
                }
                break;
            case R.id.tv_my_order_finish:
                mOrderStatus = LORDER_ORDER_STATUS_COMMENT;
                lvMyOrderFinish.setVisibility(View.VISIBLE);
                if (mOrderListDataFinish == null || mOrderListDataFinish.size() == 0) {
                    getOrderList(mOrderListParam, mOrderStatus, 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the action buttons inside order rows for all four adapters. Cancel, confirm check-in
     * and urge send requests whose replies arrive in onTaskPost; pay, review and chat open other
     * screens.
     */
    private MyOrderAdapter.HouseOrderItemClickListener orderclicklistener = new MyOrderAdapter.HouseOrderItemClickListener() {

        @Override
        public void onClick_cancel(final HouseOrderEntity order) {
            EventReportTools.sendPageSpotEvent(PAGE_NAME, "cancel");
            // The dialog title depends on the order's cancel prompt note: with a note, the title
            // is the cancel-rules string and the note is the message; without one, a generic
            // cancel hint is shown.
            if (StringUtils.isNotEmpty(order.getCancelPromptNote())) {
                mCancelHint = getResources().getString(R.string.cancel_rules);
            } else {
                mCancelHint = getResources().getString(R.string.order_cancel_hint);
            }
            // The request is sent only after the positive button is pressed and while the window
            // is not locked.
            DialogUtils.showConfirmDialog(context,
                    mCancelHint,
                    order.getCancelPromptNote(), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (isWindowLocked()) {
                                return;
                            }
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                cancelOrder(order);
                            }
                        }
                    });

        }

        @Override
        public void onClick_to_pay(HouseOrderEntity order) {
            EventReportTools.sendPageSpotEvent(PAGE_NAME, "pay");
            toPayOrder(order);
        }

        // The review screen receives the order ids, the house id, the cover image, the name and
        // the stay dates, all read from the order row.
        @Override
        public void onClick_to_comment(HouseOrderEntity order) {
            EventReportTools.sendPageSpotEvent(PAGE_NAME, "evaluate");
            Intent intent = new Intent(MyOrderActivity.this, PublishEvaluationActivity.class);
            intent.putExtra("orderId", order.getOrderId());
            intent.putExtra("gorderId", order.getGorderId());
            intent.putExtra("houseId", order.getApartmentId());
            intent.putExtra("houseCoverUrl", order.getHouseImageUrl());
            intent.putExtra("apartmentName", order.getApartmentName());
            intent.putExtra("checkinDateTime", order.getArriveDate());
            intent.putExtra("checkoutDateTime", order.getLeaveDate());
            startActivity(intent);
        }

        // Confirm check-in sends a request immediately, without a dialog; its reply resets all
        // tabs.
        @Override
        public void onClick_confirm(HouseOrderEntity order) {
            confirmCheckIn(order);

        }

        @Override
        public void onClick_reminder(HouseOrderEntity order) {
            reminderOrder(order);

        }

        @Override
        public void onClick_contact_he(HouseOrderEntity order) {
            Intent intent = new Intent(MyOrderActivity.this, ChatActivity.class);
            // Chat opens with the order's landlord, the other party of the guest's order.
            intent.putExtra("friendId", order.getLandloardId());
            intent.putExtra("friendName", order.getLandlordName());
            startActivity(intent);

        }
    };

    /**
     * Urges the order by its gorderId only; the reply just shows a toast.
     */
    protected void reminderOrder(HouseOrderEntity order) {
        UrgeOrderResponse req = new UrgeOrderResponse();
        req.gorderId = order.getGorderId();
        requestHttp(req, ApartmentAPI.orderUrge, StringResponse.class, true);
    }

    /**
     * Sends the order id to confirm check-in; the reply in onTaskPost triggers
     * refreshAllOrderState.
     */
    protected void confirmCheckIn(HouseOrderEntity order) {
        ConfirmCheckInRequest req = new ConfirmCheckInRequest();
        req.orderId = order.getOrderId();
        requestHttp(req, ApartmentAPI.confirmCheckIn, StringResponse.class, true);
    }

    /**
     * Opens the payment screen for an unpaid order, passing its ids, amount, apartment name and
     * cancel rule, and flags the flow as continuing an existing payment.
     */
    protected void toPayOrder(HouseOrderEntity order) {
        Intent intent = new Intent(this, BookingSubmitedActivity.class);
        intent.putExtra("orderId", order.getOrderId());
        intent.putExtra("gorderId", order.getGorderId());
        intent.putExtra("totalPrice", Double.valueOf(order.getGorderAmount()));
        intent.putExtra("hotelName", order.ApartmentName);
        intent.putExtra("descTitle", order.ApartmentName);
        intent.putExtra("isCanback", false);
        intent.putExtra("weiXinProductName", "艺龙有房(公寓订单ID: " + order.getGorderId() + ")");
        
        String checkinDate = order.getArriveDate();
        String checkoutDate = order.getLeaveDate();
        // The night count is computed from the arrival and leave strings, both parsed with the
        // yyyy-MM-dd pattern, and placed in the subtitle with the two dates.
        int totalDays = DateTimeUtils.getIntervalDays(checkinDate, checkoutDate, "yyyy-MM-dd");
        intent.putExtra("descSubhead", checkinDate + "入住  " + checkoutDate + "离店  共" + totalDays + "晚");
        intent.putExtra("cancelRule", order.Rule);
        intent.putExtra("ApartmentId", order.ApartmentId);
        intent.putExtra("isContinuePay", true);
        startActivity(intent);
    }

    /**
     * Cancels using mUserId, which refreshUI set from the Account session, and the order id; the
     * reply resets all tabs and shows a toast.
     */
    protected void cancelOrder(HouseOrderEntity order) {
        CancelOrderRequest req = new CancelOrderRequest();
        req.UserId = mUserId;
        req.OrderId = order.getOrderId();
        requestHttp(req, ApartmentAPI.orderCancel, StringResponse.class, true);
    }

    /**
     * The base class handles the click first. The login button then either reloads the orders when
     * Account is already logged in, or starts the login flow.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_login:
                if (Account.getInstance().isLogin()) {
                    refreshUI();
                } else {
                    login2YouFang();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hook called by the base class: it clears the new-message flag and then opens the message
     * list.
     */
    @Override
    public void doWhatLoginedDo() {
        PrefUtils.setIfHaveNewMessage(this, false);
        startActivity(new Intent(this, MessageListActivity.class));
    }

    /**
     * Keeps the Account session in step with the host User. When the Account token is non-empty
     * and differs from the host session token, the Account is logged out and prefs are cleared,
     * which forces a new login with the card number. A valid session goes straight to refreshUI.
     */
    protected void login2YouFang() {
        if (User.getInstance().isLogin()) {
            String elongToken = User.getInstance().getSessionToken();
            String SpecialHouseToken = Account.getInstance().getAccessToken();
            // The check only applies when Account holds a token; an empty token skips the logout
            // and leaves the login check below to decide.
            if (!TextUtils.isEmpty(SpecialHouseToken) && !elongToken.equals(SpecialHouseToken)) {
                Account.getInstance().logout();
                PrefUtils.clear(this);
                Log.e("PluginBaseActivity", "token diff");
            }

            // YouFangLogin finishes through the listener set up in onCreate, which calls refreshUI
            // on success and back on failure.
            if (!Account.getInstance().isLogin()) {
                youFangLoginManager.YouFangLogin(User.getInstance().getCardNo());
            } else {
                refreshUI();
            }
        } else {
            // With no host login, the Account session and prefs are cleared and no orders are
            // requested.
            Account.getInstance().logout();
            PrefUtils.clear(this);
        }
    }

    /**
     * Binds the push ids only for a logged-in Account whose prefs say binding has not been done
     * yet.
     */
    protected void bindingPushService() {
        if (Account.getInstance().isLogin() && !PrefUtils.getIsBindingPushService(this)) {
            youFangLoginManager.YouFangBindUidCid();
        }
    }

    /**
     * Back runs back(), which flushes the event reports, and then still passes the key to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getReceiverPriority() {
        return 100;
    }

    /**
     * With an Account login, parses the user id, clears all tabs, resets the page indexes and
     * requests orders, then shows the order view. Without a login, it shows the empty hint and
     * hides the orders.
     */
    private void refreshUI() {
        if (Account.getInstance().isLogin()) {
            // Long.parseLong throws for a user id that is not numeric; mUserId is later sent in
            // list and cancel requests.
            mUserId = Long.parseLong(Account.getInstance().getUserId());
            // The clearing only runs when the adapters exist, since onInitViews creates the lists
            // and adapters together.
            if (mAdapterAll != null) {
                mOrderListDataAll.clear();
                mOrderListDataBeing.clear();
                mOrderListDataWait.clear();
                mOrderListDataFinish.clear();
                mAdapterAll.notifyDataSetChanged();
                mAdapterBeing.notifyDataSetChanged();
                mAdapterWait.notifyDataSetChanged();
                mAdapterFinish.notifyDataSetChanged();
                pageindexof_list_all = 1;
                pageindexof_list_being = 1;
                pageindexof_list_wait = 1;
                pageindexof_list_finish = 1;
            }
            // onRequestData is called after the page indexes are reset, so the first request is
            // for page 1.
            onRequestData();
            llEmptyHint.setVisibility(View.GONE);
            llMyOrderView.setVisibility(View.VISIBLE);
        } else {
            llEmptyHint.setVisibility(View.VISIBLE);
            llMyOrderView.setVisibility(View.GONE);
        }
    }

    /**
     * Queued report events are sent immediately before the base class closes the screen.
     */
    @Override
    public void back() {
        EventReportTools.sendEventImmediately();
        super.back();
    }
}
