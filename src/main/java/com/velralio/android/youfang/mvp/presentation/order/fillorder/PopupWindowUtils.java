/*
 * Shows a full-screen popup listing quantities and reports the tapped one through
 * IValueSelectorListener. If YouFangUtils.isEmpty reports the list empty, nothing is shown.
 * Otherwise the method inflates the list layout and builds a PowerAdapter whose rows are the given
 * strings, with the row at index selected highlighted. The window is shown centered on the
 * activity's decor view and closes after a choice or on a touch that reaches its root view.
 */
package com.velralio.android.youfang.mvp.presentation.order.fillorder;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.interfaces.IValueSelectorListener;
import com.velralio.android.specialhouse.utils.YouFangUtils;

import java.util.List;

public class PopupWindowUtils {
  /**
   * 弹出选择数量列表
   * @param context activity上下文环境
   */
  public static void popupSelectProductNumList(Activity context, List<String> priceCalendars, int selected, IValueSelectorListener listener) {
    if (!YouFangUtils.isEmpty(priceCalendars)) {
      final View view = LayoutInflater.from(context).inflate(R.layout.fill_order_select_product_num_list, null);
      // -1 for width and height is MATCH_PARENT, so the window covers the screen; true makes it
      // focusable.
      final PopupWindow window = new PopupWindow(view, -1, -1, true);

      // Touches not consumed by a child dismiss the window; returning false leaves the event
      // unconsumed.
      view.setOnTouchListener(new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
          if (window.isShowing()) window.dismiss();
          return false;
        }
      });
      window.setAnimationStyle(R.style.popupwindow_animation);
      // A ColorDrawable of 0 is fully transparent, so only the inflated layout is visible.
      window.setBackgroundDrawable(new ColorDrawable(0));

      ListView listView = (ListView) view.findViewById(R.id.lv_num);

      // A negative selected means no preselection; since positions start at 0, no row is then
      // highlighted either.
      if (selected > -1) {
        listView.setSelection(selected);
      }

      PowerAdapter<String> adapter = new PowerAdapter<String>(context, R.layout.fill_order_item_select_product_num_list, priceCalendars) {
        @Override
        protected void convert(BaseViewHolder holder, final String item) {
          // For example, with selected 2 the third row is drawn in theme_orange and every other
          // row in theme_label_black.
          final int position = holder.getPosition();
          TextView textView = (TextView) holder.getView().findViewById(R.id.tv_num);
          textView.setText(item);
          textView.setTextColor(context.getResources().getColor(position == selected ? R.color.theme_orange : R.color.theme_label_black));
          textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
              // The listener gets the row index and its string; a null listener skips the
              // callback, but the window still closes.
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
      window.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
  }
}
