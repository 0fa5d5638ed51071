/*
 * Loading dialog with a light dim behind it and a close button that dismisses it. The back key
 * cannot cancel it, because the base disables cancelling.
 */
package com.velralio.android.youfang.mvp.presentation.base.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velralio.android.specialhouse.R;

public class HttpLoadingDialog extends BaseHttpDialog {

	public HttpLoadingDialog(Context context) {
		super(context);
		// Runs after super, so mainView is already inflated; any earlier, it would still be null.
		setCloseButtonOnClick();
	}
	
	public HttpLoadingDialog(Context context, int theme) {
		super(context, theme);
		setCloseButtonOnClick();
	}

	@Override
	public void setParentView() {
		parentViewId = R.layout.dialog_loading;
	}
	
	private void setCloseButtonOnClick() {
		mainView.findViewById(R.id.dialog_close_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	@Override
	protected void init(Context context) {
		// This override runs from the base constructor, so the dim amount is applied while the
		// dialog is built.
		super.init(context);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.dimAmount = 0.18f;
		window.setAttributes(lp);
	}
}
