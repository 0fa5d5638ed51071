/*
 * Error dialog created only through ShowConfirm and ShowConfirmWithDail, which make a new dialog,
 * bind the request and listener, set the message and show it. The positive button hands the bound
 * request to onHttpErrorConfirm and closes. The negative button is shown only by
 * ShowConfirmWithDail; it calls dail and closes.
 */
package com.velralio.android.specialhouse.dialogutil;

import android.content.Context;
import android.view.View;

import com.velralio.android.specialhouse.R;
import com.velralio.framework.netmid.ElongRequest;

public class HttpErrorDialog extends BaseHttpDialog implements View.OnClickListener
{
	private IHttpErrorConfirmListener errConfirmListener;

	/**
	 * Private, so callers must use the static show methods; click handlers are attached after
	 * super has inflated mainView.
	 */
	private HttpErrorDialog(Context context)
	{
		super(context);
		mainView.findViewById(R.id.dialog_positive_button).setOnClickListener(this);
		mainView.findViewById(R.id.dialog_negative_button).setOnClickListener(this);
	}

	@Override
	public void setParentView()
	{
		parentViewId = R.layout.dialog_normal;
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		if (id == R.id.dialog_positive_button) {
			// The listener is optional; with none set, the positive button only dismisses.
			if (errConfirmListener != null) {
				errConfirmListener.onHttpErrorConfirm(request);
			}
			dismiss();

		}
		else if (id == R.id.dialog_negative_button) {
			dail();
			dismiss();
		}
	}

	private void dail()
	{
	}

	public void setErrConfirmListener(IHttpErrorConfirmListener errConfirmListener)
	{
		this.errConfirmListener = errConfirmListener;
	}

	public static void ShowConfirm(Context context, ElongRequest request, String ErrorMessage,
			IHttpErrorConfirmListener errConfirmListener)
	{
		HttpErrorDialog dialog = new HttpErrorDialog(context);
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog.setErrConfirmListener(errConfirmListener);
		dialog.bindRequest(request);
		dialog.setMessage(ErrorMessage);
		dialog.setPositiveText("确定");
		dialog.show();
	}

	public static void ShowConfirmWithDail(Context context, ElongRequest request,
			String ErrorMessage, IHttpErrorConfirmListener errConfirmListener)
	{
		HttpErrorDialog dialog = new HttpErrorDialog(context);
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog.setErrConfirmListener(errConfirmListener);
		dialog.bindRequest(request);
		dialog.setMessage(ErrorMessage);
		dialog.setPositiveText("确定");
		// Setting the negative text also makes the second button visible; ShowConfirm leaves that
		// button untouched.
		dialog.setNegativeText("电话预定");
		dialog.show();
	}
}
