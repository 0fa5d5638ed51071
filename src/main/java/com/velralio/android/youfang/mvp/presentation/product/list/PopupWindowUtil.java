/*
 * Shows full-screen popup pickers over an Activity that let the user choose one string from a list
 * and pass the choice to an IValueSelectorListener. Both methods follow the same path: inflate a
 * layout, wrap it in a focusable PopupWindow sized MATCH_PARENT in both directions, dismiss it
 * when the root view gets a touch, bind the strings through a PowerAdapter whose row click calls
 * the listener and dismisses, then show it centered on the decor view. The sort picker also
 * records each click as an analytics event.
 */
package com.velralio.android.youfang.mvp.presentation.product.list;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public class PopupWindowUtil {
  /**
   * 下单时选择产品数目的列表
   */
  public static void popupSelectProductNumList(Activity context, final List<String> list, final int selectedIndex,
      final IValueSelectorListener listener) {
    // When YouFangUtils.isEmpty reports the list empty, nothing is inflated or shown and the
    // listener is never called.
    if (!YouFangUtils.isEmpty(list)) {
      LayoutInflater inflater = LayoutInflater.from(context);
      View rootView = inflater.inflate(R.layout.fill_order_select_product_num_list, null);
      // The last argument makes the window focusable, and MATCH_PARENT lets the root view cover
      // the screen, so taps on the area around the list reach the root view's touch listener.
      final PopupWindow window = new PopupWindow(rootView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,true);
      rootView.setOnTouchListener(new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
          if (window.isShowing()) {
            window.dismiss();
          }
          // Returning false dismisses the window but leaves the touch event unconsumed.
          return false;
        }
      });
      window.setAnimationStyle(R.style.popupwindow_animation);
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      ListView lv = (ListView) rootView.findViewById(R.id.lv_num);
      // Any value of -1 or lower means no preselected row; otherwise the list scrolls to that row.
      if (selectedIndex > -1) {
        lv.setSelection(selectedIndex);
      }
      PowerAdapter<String> adapter = new PowerAdapter<String>(context, R.layout.fill_order_item_select_product_num_list,
          list) {

        @Override protected void convert(BaseViewHolder holder, final String data) {
          // The position is captured per bind, so a click on the third row reports index 2.
          final int position = holder.getPosition();
          final TextView tv = (TextView) holder.getView().findViewById(R.id.tv_num);
          tv.setText(data);
          // Only the row whose position equals selectedIndex is orange; every other row uses the
          // black label color.
          tv.setTextColor(context.getResources().getColor((position == selectedIndex ? R.color.theme_orange : R.color.theme_label_black)));
          tv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
              if (listener != null) {
                // This picker passes the zero-based row index, unlike the sort picker, which adds
                // one.
                listener.onValueSelected(position, data);
              }
              if (window.isShowing()) {
                window.dismiss();
              }
            }
          });
        }
      };
      lv.setAdapter(adapter);

      window.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

  }

  /**
   * 排序选择器
   */
  public static final void popupOrderByWindow(final Activity context,
      final String orderByToLoad, final boolean isAllowSort,
      final IValueSelectorListener listener) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.popwindow_list_order_by, null);
    final PopupWindow window =
        new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT, true);
    view.setOnTouchListener(new View.OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (window != null && window.isShowing()) {
          window.dismiss();
        }
        return false;
      }
    });
    window.setAnimationStyle(R.style.popoutwindow_animation);
    window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

    String[] orderByArray =
        context.getResources()
            .getStringArray(R.array.order_by_selection);
    List<String> array = Arrays.asList(orderByArray);
    ListView list = (ListView) view.findViewById(R.id.order_type_list);
    PowerAdapter<String> adapter = new PowerAdapter<String>(context,
        R.layout.item_popwindow_list_order_by, array) {
      protected void convert(BaseViewHolder holder, final String data) {
        final int position = holder.getPosition();
        TextView orderType = (TextView) holder.getView().findViewById(R.id.tv_order_title);
        orderType.setText(data);
        // The selected state comes from comparing the row text with orderByToLoad, so
        // orderByToLoad must be non-null or equals throws a NullPointerException.
        if (orderByToLoad.equals(data)) {
          orderType.setSelected(true);
        } else {
          orderType.setSelected(false);
        }
        // When sorting is not allowed, only the entry at index 1 is hidden. The else branch sets
        // VISIBLE, so each bind fully decides the row's visibility.
        if (!isAllowSort && position == 1) {
          orderType.setVisibility(View.GONE);
        } else {
          orderType.setVisibility(View.VISIBLE);
        }
        orderType.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (window != null && window.isShowing()) {
              window.dismiss();
            }
            if (listener != null) {
              // The listener gets a one-based index: the first option reports 1 and the third
              // reports 3.
              listener.onValueSelected(position + 1, data);
            }
            // Builds {"etinf": {"click": [{"r": position, "i": orderByToLoad}]}}, where r is the
            // zero-based row and i is the order type that was active before this click, not the
            // newly chosen one.
            JSONArray clickArray = new JSONArray();
            JSONObject clickItem = new JSONObject();
            clickItem.put("r", position);
            clickItem.put("i", orderByToLoad);
            clickArray.add(clickItem);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("click", clickArray);
            InfoEvent infoEvent = new InfoEvent();
            infoEvent.put("etinf", jsonObject);
            EventReportTools.recordInfoEvent(ProductListActivity.PAGE_NAME, "sortarea", infoEvent);
          }
        });
      }
    };
    list.setAdapter(adapter);

    // The window is centered with a zero offset over the Activity's decor view, so it covers the
    // whole screen.
    window.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER,
        0, 0);
  }

}
