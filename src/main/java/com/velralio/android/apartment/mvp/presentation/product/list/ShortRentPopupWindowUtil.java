/*
 * Shows two full-screen popup lists over an Activity: one to choose the sort order of the
 * short-rent product list and one to pick a room or guest count. Each method inflates a layout,
 * wraps it in a focusable PopupWindow, fills a ListView through a PowerAdapter whose convert marks
 * the current choice, and gives each row a click handler. That handler closes the window and calls
 * the IValueSelectorListener. The order popup also records an analytics event for each click.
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
 * 短租列表popupWindow util
 */
public class ShortRentPopupWindowUtil {

    /**
     *短租产品列表排序
     * @param context context
     * @param orderByText 显示文字
     * @param isShowDistance 是否显示距离排序
     * @param listener 回调函数
     */
    public static final void popupOrderByWindow(final Activity context, final String orderByText, final boolean isShowDistance, final IValueSelectorListener listener) {

        // Inflated without a parent, so the PopupWindow's MATCH_PARENT sizes decide the layout.
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_list_order_by,null);

        // Covers the whole screen and takes focus, so the content view itself receives touches
        // anywhere on screen.
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 添加触摸外面消失
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Any touch that reaches the content view closes the window; returning false
                // leaves the event unconsumed so it still reaches the view's other handling.
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                return false;
            }
        });
        // 添加动画效果
        window.setAnimationStyle(R.style.popoutwindow_animation);
        // ColorDrawable(0) is a fully transparent background.
        window.setBackgroundDrawable(new ColorDrawable(0));

        // Row text comes from the order_by_selection string array, in resource order.
        String[] array = context.getResources().getStringArray(R.array.order_by_selection);
        java.util.List<String> orderList = Arrays.asList(array);
        ListView orderByLV = (ListView)view.findViewById(R.id.order_type_list);

        PowerAdapter adapter = new PowerAdapter<String>(context,R.layout.item_popwindow_list_order_by,orderList) {
            @Override
            protected void convert(BaseViewHolder helper, final String item) {

                final int position = helper.getPosition();
                TextView orderTV = (TextView)helper.getView().findViewById(R.id.tv_order_title);
                orderTV.setText(item);
                // The row whose text equals orderByText is marked selected; orderByText must not
                // be null.
                if (orderByText.equals(item)) {
                    orderTV.setSelected(true);
                } else {
                    orderTV.setSelected(false);
                }
                // With isShowDistance false, the second entry (position 1) is hidden, while the
                // positions of the other rows stay the same.
                if (!isShowDistance && position == 1) {
                    orderTV.setVisibility(View.GONE);
                } else {
                    orderTV.setVisibility(View.VISIBLE);
                }
                orderTV.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (window != null && window.isShowing()) {
                            window.dismiss();
                        }
                        if(listener != null) {
                            // Reports a one-based value, so tapping the first row passes 1 and the
                            // third passes 3.
                            listener.onValueSelected(position+1, item);
                        }

                        // Builds {"click":[{"r":position,"i":orderByText}]}, where r is the
                        // zero-based row and i is the text shown when the popup opened, not the
                        // row tapped.
                        JSONArray ja = new JSONArray();
                        JSONObject jo = new JSONObject();
                        jo.put("r", position);
                        jo.put("i", orderByText);
                        ja.add(jo);
                        JSONObject info = new JSONObject();
                        info.put("click", ja);
                        InfoEvent event = new InfoEvent();
                        event.put("etinf", info);
                        EventReportTools.recordInfoEvent(ShortRentProductListActivity.PAGE_NAME,"sortarea", event);
                    }
                });
            }
        };

        orderByLV.setAdapter(adapter);
        // Anchored to the Activity's decor view and centred, with no offset.
        window.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }


    /***
     * popupWindow 选择房间/人数
     */
    public static void popupSelectProductNumList(final Activity context , List<String> list, final int selected, final IValueSelectorListener listener) {

        // With an empty list the method returns before inflating anything, so no popup appears.
        if(YouFangUtils.isEmpty(list)){
            return;
        }

        View  contentView = LayoutInflater.from(context).inflate(R.layout.fill_order_select_product_num_list, null);

        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 添加触摸外面消失
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (window.isShowing()) {
                    window.dismiss();
                }
                return false;
            }
        });
        // 添加动画效果
        window.setAnimationStyle(R.style.popupwindow_animation);
        window.setBackgroundDrawable(new ColorDrawable(0));

        ListView numLV = (ListView) contentView.findViewById(R.id.lv_num);
        // A negative selected means no current choice, so no row is requested as the first visible
        // one.
        if (selected > -1) {
            numLV.setSelection(selected);
        }
        PowerAdapter adapter = new PowerAdapter<String>(context,R.layout.fill_order_item_select_product_num_list,list) {
            @Override
            protected void convert(BaseViewHolder helper, final String item) {

                final int position = helper.getPosition();
                TextView numTV = (TextView)helper.getView().findViewById(R.id.tv_num);
                numTV.setText(item);
                // The row at index selected is coloured theme_orange and all others
                // theme_label_black.
                numTV.setTextColor(context.getResources().getColor(position == selected ? R.color.theme_orange : R.color.theme_label_black));
                numTV.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (listener != null) {
                            // Passes the zero-based position, unlike the order popup's one-based
                            // value; the listener runs before the window closes.
                            listener.onValueSelected(position,item);
                        }
                        if (window.isShowing()) {
                            window.dismiss();
                        }
                    }
                });
            }
        };

        numLV.setAdapter(adapter);
        window.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
