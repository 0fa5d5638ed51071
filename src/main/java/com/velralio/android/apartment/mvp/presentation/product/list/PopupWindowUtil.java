/*
 * Builds and shows two full-screen modal popup lists over the activity's decor view: one picks a
 * sort order from a string-array resource, and the other picks an order quantity from strings the
 * caller supplies. Each method inflates a layout and wraps it in a focusable PopupWindow that is
 * dismissed by a touch on its root view. It fills a ListView through a PowerAdapter whose convert
 * binds each row's text, highlight and click handling. A tap reports the chosen row to an
 * IValueSelectorListener, and the sort popup also records a click event.
 */
package com.velralio.android.apartment.mvp.presentation.product.list;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.interfaces.IValueSelectorListener;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.countly.bean.InfoEvent;

import java.util.Arrays;
import java.util.List;

/**
 * Holds only static methods and no state, so each call builds and shows a new, independent window.
 */
public class PopupWindowUtil {

    /**
     * 弹窗——排序方式
     */
    public static final void popupOrderByWindow(final Activity context, String orderByText, boolean isShowDistance, IValueSelectorListener listener) {
        View v = LayoutInflater.from(context).inflate(R.layout.popwindow_list_order_by, null);
        // MATCH_PARENT in both directions makes the window cover the whole screen, and focusable
        // true lets it take key and touch input ahead of the activity.
        final PopupWindow window = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Touches that no row consumes reach the root view and close the popup; returning false
        // leaves the event unconsumed.
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                return false;
            }
        });
        window.setAnimationStyle(R.style.popoutwindow_animation);
        // Colour 0 gives a fully transparent background, so only the inflated layout's own
        // background is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // The resource's entry order fixes the row positions used below, so reordering the array
        // changes the hidden row and the reported values.
        String[] array = context.getResources().getStringArray(R.array.order_by_selection);
        List<String> orderList = Arrays.asList(array);
        ListView listView = (ListView) v.findViewById(R.id.order_type_list);
        PowerAdapter<String> adapter = new PowerAdapter<String>(context, R.layout.item_popwindow_list_order_by, orderList) {
            @Override
            protected void convert(BaseViewHolder holder, final String item) {
                final int position = holder.getPosition();
                TextView tv = (TextView) holder.getView().findViewById(R.id.tv_order_title);
                tv.setText(item);
                // The highlight comes from exact string equality with orderByText, which must
                // therefore be non-null.
                tv.setSelected(orderByText.equals(item));
                // 只有当不显示距离排序的时候，才隐藏距离排序项
                // 当需要显示距离排序的时候，所有的都显示
                if (!isShowDistance && position == 1) {
                    tv.setVisibility(View.GONE);
                } else {
                    tv.setVisibility(View.VISIBLE);
                }
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (window != null && window.isShowing()) {
                            window.dismiss();
                        }
                        if (listener != null) {
                            // The listener gets the position plus one, so tapping the third row
                            // (position 2) reports 3, unlike the quantity popup, which reports the
                            // raw position.
                            listener.onValueSelected(position + 1, item);
                        }
                        // Builds the payload {"click":[{"r":position,"i":orderByText}]}, where "r"
                        // is the zero-based row and "i" is the sort text at the time the popup
                        // opened, not the tapped item.
                        JSONArray ja = new JSONArray();
                        JSONObject jo = new JSONObject();
                        jo.put("r", position);
                        jo.put("i", orderByText);
                        ja.add(jo);
                        JSONObject info = new JSONObject();
                        info.put("click", ja);
                        InfoEvent event = new InfoEvent();
                        event.put("etinf", info);
                        // The event is recorded under the product list page name and the
                        // "sortarea" area.
                        EventReportTools.recordInfoEvent(ProductListActivity.PAGE_NAME, "sortarea", event);
                    }
                });
            }

        };
        listView.setAdapter(adapter);
        // The popup is centred over the decor view, so the activity's window must already be
        // attached when this is called.
        window.showAtLocation(context.getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
    }

    /**
     * 弹出选择下单数量的列表
     *
     * @param context
     * @param strs
     */
    public static void popupSelectProductNumList(final Activity context,
                                                 List<String> strs, final int selected, final IValueSelectorListener listener) {
        // A null or empty list shows nothing and never calls the listener.
        if (YouFangUtils.isEmpty(strs)) {
            return;
        }
        View v = LayoutInflater.from(context).inflate(
                R.layout.fill_order_select_product_num_list, null);
        final PopupWindow window = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        v.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (window.isShowing()) {
                    window.dismiss();
                }
                return false;
            }
        });
        window.setAnimationStyle(R.style.popupwindow_animation);
        window.setBackgroundDrawable(new ColorDrawable(0));
        ListView listView = (ListView) v.findViewById(R.id.lv_num);
        // A negative selected value skips the scroll; because positions start at 0, no row gets
        // the highlight colour either.
        if (selected > -1) {
            listView.setSelection(selected);
        }
        PowerAdapter<String> adapter = new PowerAdapter<String>(context,
                R.layout.fill_order_item_select_product_num_list, strs) {
            @Override
            protected void convert(BaseViewHolder holder, final String item) {
                final int position = holder.getPosition();
                TextView tv = (TextView) holder.getView().findViewById(R.id.tv_num);
                tv.setText(item);
                // Only the row whose position equals selected is orange, and every other row uses
                // the black label colour.
                tv.setTextColor(context.getResources().getColor(
                        position == selected ? R.color.theme_orange
                                : R.color.theme_label_black));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the zero-based position, so the first row reports 0; unlike the
                        // sort popup, the listener runs before the window is dismissed.
                        if (listener != null) {
                            listener.onValueSelected(position, item);
                        }
                        if (window.isShowing()) {
                            window.dismiss();
                        }

                    }
                });
            }

        };
        listView.setAdapter(adapter);
        window.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0,
                0);
    }
}
