/*
 * Drop-down for choosing the product list's sort order, anchored under a TextView that shows the
 * current order. Rows come from the order_by_selection string array; usedList is what is displayed
 * and may omit the second entry, while totalList keeps every entry so that a row's text maps to a
 * stable sort code. Selecting a row reports a click event, passes the code to OrderSelectListener
 * and dismisses the window. The highlighted row is whichever text matches the anchor TextView, so
 * no selection is stored here.
 */
package com.velralio.android.youfang.mvp.presentation.product.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.CompatPopupWindow;
import com.velralio.android.specialhouse.ui.utils.LinearLayoutColorDivider;
import com.velralio.android.specialhouse.ui.utils.PixelUtil;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.youfang.mvp.presentation.product.filter.adapter.MyGridLayoutManager;
import com.velralio.countly.bean.InfoEvent;

import java.util.ArrayList;
import java.util.List;

public class SortPopupWindow {
    private CompatPopupWindow popupWindow;
    private List<String> totalList;//完整列表，索引+1即排序类型
    private List<String> usedList;
    /**
     * Sort codes one to five, equal to positions in totalList plus one, which is what onSelect
     * passes to the listener.
     */
    public static final int INTELLIGENT = 1;
    public static final int DISTANCE_ASC = 2;
    public static final int PRICE_ASC = 3;
    public static final int PRICE_DESC = 4;
    public static final int COMMENTS_DESC = 5;
    private TextView currentOrderTextView;
    private OrderSelectListener orderSelectListener;
    /**
     * Starts true, so the constructor's removal branch never runs; only setShowDistance(false)
     * drops the entry.
     */
    private boolean isShowDistance = true;
    /**
     * Vertical gap below the anchor, set in the constructor to half a dp converted to pixels.
     */
    private int offset = 0;

    public void setOrderSelectListener(OrderSelectListener orderSelectListener) {
        this.orderSelectListener = orderSelectListener;
    }

    public void show() {
        // Does nothing while the window is already showing.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(currentOrderTextView, 0, offset);
        }
    }

    public interface OrderSelectListener {
        void onSelectOrderBy(int selectedOrderById);
    }

    public SortPopupWindow(Context context, TextView tvOrder) {
        offset = PixelUtil.dp2px(0.5f, context);
        currentOrderTextView = tvOrder;
        View v = LayoutInflater.from(context).inflate(R.layout.popwindow_list_order_by, null);
        // Runs for touches that reach the root view without a child consuming them, such as taps
        // on the dimmed area; returning false leaves the event unconsumed.
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        popupWindow = new CompatPopupWindow(v,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.popoutwindow_animation);
        // Semi-transparent black fill across the full-screen window dims the screen behind the
        // list.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x77000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        String[] array = context.getResources().getStringArray(R.array.order_by_selection);
        totalList = CollectionUtil.convertArrayToList(array);
        // Two separate lists from the same array, so removing from usedList leaves totalList
        // intact.
        usedList = CollectionUtil.convertArrayToList(array);
        if (!isShowDistance) {
            usedList.remove(1);
        }
        RecyclerView orderByRecyclerView = (RecyclerView) v.findViewById(R.id.rv_order_by);
        orderByRecyclerView.setLayoutManager(new MyGridLayoutManager(context, 1));
        orderByRecyclerView.addItemDecoration(new LinearLayoutColorDivider(context.getResources(),
                Color.parseColor("#E0E0E0"), 1.0f, 5, 1));
        orderByRecyclerView.setAdapter(new RecyclerView.Adapter<OrderByViewHolder>() {
            @Override
            public OrderByViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.item_popwindow_list_order_by, viewGroup, false);
                // Reads the text at click time rather than a stored position, so a recycled holder
                // reports the row it currently shows.
                final OrderByViewHolder holder = new OrderByViewHolder(view);
                holder.titleTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSelect(holder.titleTextView.getText().toString().trim());
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(OrderByViewHolder orderByViewHolder, int i) {
                //智能默认第一项
                String str = usedList.get(i);
                orderByViewHolder.titleTextView.setText(str);
                // Compares with the anchor's trimmed text: an empty anchor highlights row zero,
                // otherwise the row with equal text is highlighted.
                if (i == 0 && TextUtils.isEmpty(getCurrentOrder())) {
                    orderByViewHolder.titleTextView.setSelected(true);
                } else {
                    boolean isSelected = str.equals(getCurrentOrder());
                    orderByViewHolder.titleTextView.setSelected(isSelected);
                }
            }

            @Override
            public int getItemCount() {
                return CollectionUtil.size(usedList);
            }
        });
    }

    private String getCurrentOrder() {
        return currentOrderTextView.getText().toString().trim();
    }

    /**
     * Rebuilds usedList from totalList only when the flag changes, dropping index 1 when distance
     * is hidden, then refreshes the rows.
     */
    public void setShowDistance(boolean showDistance) {
        if (isShowDistance != showDistance) {
            isShowDistance = showDistance;
            usedList = new ArrayList<>();
            usedList.addAll(totalList);
            if (!isShowDistance) {
                usedList.remove(1);
            }
            RecyclerView recyclerView = (RecyclerView) popupWindow.getContentView().findViewById(R.id.rv_order_by);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void onSelect(String orderByStr) {
        if (popupWindow == null || TextUtils.isEmpty(orderByStr)) {
            return;
        }

        JSONArray ja = new JSONArray();
        JSONObject jo = new JSONObject();
        // Looks up totalList, not usedList, so hiding distance does not shift codes: with distance
        // hidden, the second visible row is totalList's third string, giving index 2 plus 1,
        // PRICE_ASC.
        int orderBy = totalList.indexOf(orderByStr) + 1;
        jo.put("r", orderBy);
        jo.put("i", orderByStr);
        ja.add(jo);
        JSONObject info = new JSONObject();
        // The reported payload is etinf = {"click": [{"r": code, "i": row text}]} under the
        // sortarea event.
        info.put("click", ja);
        InfoEvent infoEvent = new InfoEvent();
        infoEvent.put("etinf", info);
        EventReportTools.recordInfoEvent(ProductListActivity.PAGE_NAME, "sortarea", infoEvent);
        if (orderSelectListener != null) {
            orderSelectListener.onSelectOrderBy(orderBy);
        }
        // Refreshes after the listener runs, so any change it makes to the anchor text is
        // reflected in the highlight.
        RecyclerView recyclerView = (RecyclerView) popupWindow.getContentView().findViewById(R.id.rv_order_by);
        recyclerView.getAdapter().notifyDataSetChanged();
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public static class OrderByViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView;

        public OrderByViewHolder(View itemView) {
            super(itemView);
            // The item layout's root must be a TextView, since itemView is cast directly.
            titleTextView = (TextView) itemView;
        }
    }
}
