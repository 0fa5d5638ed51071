/*
 * Shows the sort-order dropdown under a TextView and reports the choice. The entries come from the
 * order_by_selection string array. The entry equal to the TextView's current text is highlighted,
 * or the first entry when that text is empty. Each entry's click listener dismisses the window,
 * passes a 1-based index and the text to the caller's listener, and records an analytics event.
 * The window is created, filled and shown in one call and keeps no state between calls.
 */
package com.velralio.android.youfang.mvp.presentation.product.list;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.interfaces.IValueSelectorListener;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.utils.DensityUtil;

import java.util.Arrays;
import java.util.List;

public class PopupWindowUtils {
    public static void popupOrderByWindow(Activity context, final TextView tvOrder, final boolean isShowDistance, final IValueSelectorListener listener) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.popwindow_list_order_by, null);
        // The window fills the screen and is focusable, so the area outside the list is part of
        // rootView and catches taps.
        final PopupWindow window = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT, true);
        // Any touch on the root view closes the window. Returning false lets the touch keep
        // propagating, so list rows still receive their clicks.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                return false;
            }
        });

        // 设置弹出窗体动画效果
        window.setAnimationStyle(R.style.popoutwindow_animation);
        // A zero color is fully transparent, so the full-screen window shows only the list layout
        // over the page.
        window.setBackgroundDrawable(new ColorDrawable(0));
        String[] array1 = context.getResources().getStringArray(R.array.order_by_selection);
        final List<String> orderList = Arrays.asList(array1);
        String orderByText = tvOrder.getText().toString();
        // With no current sort text the first array entry counts as selected. selText is captured
        // as final for use inside the adapter.
        if (TextUtils.isEmpty(orderByText)) {
            orderByText = orderList.get(0);
        }
        final String selText = orderByText;

        ListView listView = (ListView) rootView.findViewById(R.id.order_type_list);
        PowerAdapter<String> adapter = new PowerAdapter<String>(context, R.layout.item_popwindow_list_order_by, orderList) {

            @Override
            protected void convert(BaseViewHolder holder, final String item) {
                final int position = holder.getPosition();
                TextView tv = (TextView) holder.getView().findViewById(R.id.tv_order_title);
                tv.setText(item);
                // Selection is matched by text, not by position, so the current choice is found
                // only if the TextView holds exactly one of the array strings.
                tv.setSelected(selText.equals(item));
                // When distance sorting is not offered, the second entry (position 1) is hidden.
                // Its slot stays in the list, so the other positions keep their numbering.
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
                            // The listener gets a 1-based index. For example, tapping the third
                            // entry passes 3, while the analytics record below stores 2.
                            listener.onValueSelected(position + 1, item);
                        }
                        // Builds {"click":[{"r":position,"i":item}]} and places it under "etinf"
                        // in the event.
                        JSONArray ja = new JSONArray();
                        JSONObject jo = new JSONObject();
                        jo.put("r", position);
                        jo.put("i", item);
                        ja.add(jo);

                        JSONObject info = new JSONObject();
                        info.put("click", ja);

                        InfoEvent event = new InfoEvent();
                        event.put("etinf", info);
                        //埋点：列表页-selectbox-排序
                        EventReportTools.recordInfoEvent(ProductListActivity.PAGE_NAME, "sortarea", event);
                    }
                });
            }

        };
        listView.setAdapter(adapter);
        // Anchors the popup just below tvOrder, offset down by half a dip converted to pixels.
        window.showAsDropDown(tvOrder, 0, DensityUtil.dip2px(context, 0.5f));
    }
}
