/*
 * Shows the operation log of one order as a vertical timeline. onCreate reads the order id from
 * the launching Intent and posts it as a JSON parameter to the getOrderLog API. onTaskPost checks
 * the reply and passes it to inflateListData, which parses the same content into an OrderLogResp,
 * shows the order number and binds the rows through a PowerAdapter. For each row, convert restyles
 * the timeline pieces by position, formats the operation time and fills the detail text, reading
 * the shared mDataList to find the last row.
 */
package com.velralio.android.specialhouse.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.response.OrderListLogVo;
import com.velralio.android.specialhouse.entity.response.OrderLogResp;
import com.velralio.android.specialhouse.utils.ToastUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class OrderLogActivity extends BaseVolleyActivity<IResponse<?>> implements
        AdapterView.OnItemClickListener {

    private OrderLogResp mOrderLogResp;
    private String mOrderId;
    /**
     * Starts empty and is replaced by the reply's list; resetItemStyle uses its size to find the
     * last row, so it must be the same list the adapter shows.
     */
    private ArrayList<OrderListLogVo> mDataList;
    private PowerAdapter<OrderListLogVo> mPowerAdapter;
    private TextView tvOrderNumber;
    private ListView lvOrderLog;

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_order_log);
        setHeader(R.string.title_order_log);
        lvOrderLog = (ListView) findViewById(R.id.lv_order_log_list);
        tvOrderNumber = (TextView) findViewById(R.id.tv_order_number);
        lvOrderLog.setOnItemClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // intData runs before getOrderLogList so mOrderId is already read when the request
        // parameters are built; a missing "orderId" extra leaves it null.
        intData();
        getOrderLogList();
    }

    private void intData() {
        mDataList = new ArrayList<OrderListLogVo>();
        mOrderId = getIntent().getStringExtra("orderId");
    }

    /**
     * 查询订单操作日志
     */
    public void getOrderLogList() {
        RequestOption req = new RequestOption();
        JSONObject params = new JSONObject();
        params.put("orderId", mOrderId);
        req.setJsonParam(params);
        requestHttp(req, ApartmentAPI.getOrderLog, StringResponse.class, true);
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        super.onTaskPost(request, t);
        // The API enum the request was sent for; the switch below dispatches on it, so each new
        // call type needs its own case there.
        ApartmentAPI action = (ApartmentAPI) request.getRequestOption().getHusky();
        JSONObject result;
        // Malformed JSON becomes null, so it ends in the same server-error toast as a null parse
        // result.
        try {
            result = JSON.parseObject(((StringResponse) t).getContent());
        } catch (JSONException e) {
            result = null;
        }
        if (result == null) {
            ToastUtils.show(OrderLogActivity.this, R.string.server_error);
        } else {
            // Only when handleIsError reports no error for the parsed reply is the list filled.
            if (!handleIsError(request, result)) {
                switch (action) {
                    case getOrderLog:
                        inflateListData(t);
                        break;
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {

    }

    /**
     * 数据列表的显示
     */
    private void inflateListData(IResponse<?> t) {
        if (t != null) {
            // The content is parsed a second time, now into the typed OrderLogResp.
            mOrderLogResp = JSON.parseObject(((StringResponse) t).getContent(),
                    OrderLogResp.class);
            // With a null reply, a null list or an empty list nothing is shown: the order number
            // stays unset and no adapter is attached.
            if (mOrderLogResp != null && mOrderLogResp.list != null && mOrderLogResp.list.size() > 0) {
                mDataList = mOrderLogResp.list;
                // The order number comes from the first log entry, not from mOrderId.
                tvOrderNumber.setText("订单号：" + mDataList.get(0).orderId);
                mPowerAdapter = new PowerAdapter<OrderListLogVo>(this,
                        R.layout.item_order_log_list, mDataList) {
                    @Override
                    protected void convert(BaseViewHolder holder, OrderListLogVo item) {
                        // Styles are set on every bind and in both directions, so a reused row
                        // view keeps nothing from the position it showed before.
                        resetItemStyle(holder, item);
                        showOperateTime(holder, item.opTime);
                        if (!TextUtils.isEmpty(item.opdetail)) {
                            holder.setText(R.id.tv_detail, item.opdetail);
                        }
                    }

                };
                lvOrderLog.setDividerHeight(0);
                lvOrderLog.setAdapter(mPowerAdapter);
            }
        }
    }

    private void showOperateTime(BaseViewHolder holder, String opTime) {
        // An empty or null time leaves tv_time_date untouched.
        if (TextUtils.isEmpty(opTime)) {
            return;
        }
        // Parses the full server timestamp and reformats it as time, then month and day; for
        // example 08:05:09 becomes "8:05:09", followed by the month without a leading zero, 月, the
        // two-digit day and 日.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            Date respDate = sdf.parse(opTime);
            SimpleDateFormat sdf2 = new SimpleDateFormat("H:mm:ss M月dd日", Locale.CHINA);
            String timeDate = sdf2.format(respDate);
            if (!TextUtils.isEmpty(opTime)) {
                holder.setText(R.id.tv_time_date, timeDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void resetItemStyle(BaseViewHolder holder, OrderListLogVo _item) {
        // The last row of mDataList gets a line stopped short at the bottom; every other row gets
        // a full-height line.
        if (mDataList.size() - 1 == holder.getPosition()) {
            resetLeftLine(holder, true);
        } else {
            resetLeftLine(holder, false);
        }
        resetCircleAndBgStyle(holder, _item);
    }

    private void resetLeftLine(BaseViewHolder holder, boolean isLastItem) {
        View leftLine = holder.getView(R.id.v_line_left);
        // 2dp converted to pixels for the current density; at density 2.0 the line is 4px wide and
        // the 75dp bottom margin below is 150px.
        int lineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(lineWidth,
                FrameLayout.LayoutParams.MATCH_PARENT);
        if (isLastItem) {
            params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75,
                    getResources().getDisplayMetrics());
        } else {
            params.bottomMargin = 0;
        }
        params.gravity = Gravity.CENTER_HORIZONTAL;
        leftLine.setLayoutParams(params);
    }

    private void resetCircleAndBgStyle(BaseViewHolder holder, OrderListLogVo _item) {
        ImageView circle = (ImageView) holder.getView(R.id.iv_circle);
        FrameLayout bg = (FrameLayout) holder.getView(R.id.fl_bg_order_log);
        // Only position 0 gets the big green circle and green background; every later row uses the
        // small grey circle and grey background.
        boolean isFirstItem = holder.getPosition() == 0 ? true : false;
        circle.setImageResource(isFirstItem ? R.drawable.icon_circle_green_big
                : R.drawable.icon_circle_grey_small);
        bg.setBackgroundResource(isFirstItem ? R.drawable.bg_order_log_green
                : R.drawable.bg_order_log_grey);
    }

}
