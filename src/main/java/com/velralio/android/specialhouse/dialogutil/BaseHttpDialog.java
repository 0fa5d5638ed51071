/*
 * Base for dialogs tied to a network request. The constructor inflates a layout chosen by the
 * subclass, and the setters fill in and reveal that layout's message, title and two button views.
 * Subclasses pick the layout in setParentView and attach click handlers after super returns. Their
 * handlers then act on the request stored by bindRequest when a button is pressed.
 */
package com.velralio.android.specialhouse.dialogutil;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.framework.netmid.ElongRequest;

public abstract class BaseHttpDialog extends Dialog
{
	protected int parentViewId;
	protected ElongRequest request;
	protected View mainView;

	protected BaseHttpDialog(Context context)
	{
		super(context);
		init(context);
	}

	public abstract void setParentView();

	/**
	 * Runs from the constructor, before subclass field initializers, so setParentView may only
	 * assign parentViewId; requestWindowFeature must come before setContentView or Android throws.
	 */
	protected void init(Context context)
	{
		setParentView();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(context.getResources()
				.getColor(android.R.color.transparent)));
		LayoutInflater inflater = LayoutInflater.from(context);
		mainView = inflater.inflate(parentViewId, null);
		setContentView(mainView);
		// Not cancelable, so the back key does not close it; only a button handler's dismiss does.
		this.setCancelable(false);
	}

	public void bindRequest(ElongRequest request)
	{
		this.request = request;
	}

	/**
	 * 设置dialog的Message
	 * 
	 * @param message
	 */
	public void setMessage(String message)
	{
		mainView.findViewById(R.id.dialog_message).setVisibility(View.VISIBLE);
		TextView msgView = (TextView) mainView.findViewById(R.id.dialog_message);
		msgView.setText(message);
	}

	/**
	 * 设置dialog的Title
	 * 
	 * @param message
	 */
	public void setTitle(String message)
	{
		mainView.findViewById(R.id.dialog_title_container).setVisibility(View.VISIBLE);
		TextView msgView = (TextView) mainView.findViewById(R.id.dialog_title);
		msgView.setText(message);
	}

	/**
	 * 设置dialog的积极按钮文本
	 * 
	 * @param positiveString
	 */
	public void setPositiveText(String positiveString)
	{
		TextView msgView = (TextView) mainView.findViewById(R.id.dialog_positive_button);
		msgView.setText(positiveString);
		msgView.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置dialog的消极按钮文本
	 * 
	 * @param negativeString
	 */
	public void setNegativeText(String negativeString)
	{
		TextView msgView = (TextView) mainView.findViewById(R.id.dialog_negative_button);
		msgView.setText(negativeString);
		msgView.setVisibility(View.VISIBLE);
	}
}
