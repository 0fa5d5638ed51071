/*
 * Shows a full-screen single-choice list popup over an activity and reports the picked row through
 * a listener. The caller supplies the adapter, an optional title and the row to pre-check. Tapping
 * a row closes the popup and calls back with the caller's valueId and the checked position. The
 * close icon or a tap on the backdrop closes it without a callback.
 */
package com.velralio.android.specialhouse.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.specialhouse.interfaces.IValueSelectorListener;
import com.velralio.android.specialhouse.share.R;

public class Popup {

    /**
     * 列表单选，点击条目后关闭并回调选中位置
     *
     * @param activity
     * @param dataAdapter
     */
    public static void popupValueSingleCheckListAutoSelect(
            Activity activity,
            final int valueId,
            CharSequence title,
            BaseAdapter dataAdapter, int ahead,
            final IValueSelectorListener listener) {

        View view = LayoutInflater.from(activity).inflate(
                R.layout.share_popup_multicheck_list_auto_select, null);

        // Match-parent in both directions makes the layout cover the whole screen, and the true
        // flag makes the window focusable so it takes touch and key input.
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true);

        window.setAnimationStyle(R.style.share_popoutwindow_animation);
        // A fully transparent color drawable (value 0), so only the inflated layout is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));

        if (title != null) {
            TextView titleTV = (TextView) view.findViewById(R.id.bottom_popup_title);
            titleTV.setText(title);
        }

        final ListView list = (ListView) view.findViewById(R.id.popup_multicheck_list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(dataAdapter);

        // Any negative ahead falls back to row 0. For example, ahead = 3 checks row 3 and scrolls
        // to it, and ahead = -1 does the same for row 0.
        if (ahead > -1) {
            list.setItemChecked(ahead, true);
            list.setSelection(ahead);
        } else {
            list.setItemChecked(0, true);
            list.setSelection(0);
        }

        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView,
                                    int position, long id) {
                window.dismiss();
                if (listener != null) {
                    // ListView updates its checked row before calling this listener, so the
                    // position reported here is the row just tapped.
                    listener.onValueSelected(valueId, list.getCheckedItemPosition());
                }
            }

        });

        ImageView closeButton = (ImageView) view.findViewById(R.id.bottom_popup_auto_select_close);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        // Taps that reach the root layout, rather than the list or the close icon, dismiss the
        // popup without a callback.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }
}
