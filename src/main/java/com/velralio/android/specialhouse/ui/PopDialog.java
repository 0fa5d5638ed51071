/*
 * A full-screen popup that lists strings as tappable rows under an optional title and is shown
 * centered over an Activity. A PowerAdapter builds the rows into a LimitedListView and draws the
 * first row in the theme orange. Row taps go to the caller's listener, which has to dismiss the
 * popup itself if it should close.
 */
package com.velralio.android.specialhouse.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PopDialog {

	private PowerAdapter<String> adapter;

	private PopupWindow window;

	private Context context;
	private TextView tvTitle;

	public PopDialog(Context context,
			AdapterView.OnItemClickListener listener) {
		this(context, null, listener);
	}

	public PopDialog(Context context, List<String> data,
			AdapterView.OnItemClickListener listener) {
		this.context = context;
		// With no data the list defaults to two rows, yes then no.
		if (data == null) {
			data = new ArrayList<String>();
			data.add("是");
			data.add("否");
		}
		
		adapter = new PowerAdapter<String>(context, R.layout.item_pop_dialog_button, data) {

			@Override
			protected void convert(BaseViewHolder h, String item) {
				// Only the first row gets a color here; the other rows keep the layout's color.
				int position = h.getPosition();
				h.setText(R.id.text, item);
				if (position == 0) {
					h.setTextColor(R.id.text, context.getResources().getColor(R.color.theme_orange));
				}
			}
		};

		View v = LayoutInflater.from(context).inflate(R.layout.pop_dialog_content, null);
		// A width and height of -1 fill the screen, and the true argument makes the popup
		// focusable.
		window = new PopupWindow(v, -1, -1, true);
		// Any touch that reaches the root view closes the popup; returning false leaves the touch
		// unconsumed.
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

		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		window.setBackgroundDrawable(new ColorDrawable(0));
		LimitedListView listView = (LimitedListView) v.findViewById(R.id.content);
		tvTitle = (TextView) v.findViewById(R.id.title);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(listener);
	}

	public void show() {
		// The context must be an Activity. Nothing is shown until the decor view has been laid out
		// with a width and height above zero.
		View parent = ((Activity) context).getWindow().getDecorView();
		if (parent.getWidth() > 0 && parent.getHeight() > 0)
			window.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	public void setTitleText(int resId) {
		tvTitle.setText(resId);
	}

	public void setTitleText(String title) {
		tvTitle.setText(title);
	}

	public void dismiss() {
		window.dismiss();
	}

}
