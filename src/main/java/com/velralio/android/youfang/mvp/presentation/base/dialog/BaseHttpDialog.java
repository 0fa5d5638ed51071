/*
 * Base for untitled, non-cancelable dialogs with a transparent background whose layout a subclass
 * picks. init asks setParentView for a layout id, then inflates that layout as the content view.
 */
package com.velralio.android.youfang.mvp.presentation.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public abstract class BaseHttpDialog extends Dialog {

	protected View mainView;
	protected int parentViewId;
	
	protected BaseHttpDialog(Context context) {
		super(context);
		init(context);
	}
	
	public BaseHttpDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}
	
	protected void init(Context context) {
		// Must run first: subclasses assign parentViewId here, and the inflate below uses it.
		setParentView();
		// Requesting no title has to happen before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
		LayoutInflater inflater = LayoutInflater.from(context);
		mainView = inflater.inflate(parentViewId, null);
		setContentView(mainView);
		setCancelable(false);
	}

	public abstract void setParentView();

}
