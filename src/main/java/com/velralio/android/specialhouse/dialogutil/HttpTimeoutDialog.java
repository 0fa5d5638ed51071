/*
 * Timeout dialog with a preset message and continue and cancel buttons. Continue passes the bound
 * request to onHttpContinue, and cancel cancels that request if one is bound; both then dismiss.
 */
package com.velralio.android.specialhouse.dialogutil;

import android.content.Context;
import android.view.View;

import com.velralio.android.specialhouse.R;

public class HttpTimeoutDialog extends BaseHttpDialog implements View.OnClickListener
{
	private IHttpErrorConfirmListener confirmlistener;

	public HttpTimeoutDialog(Context context)
	{
		super(context);
		mainView.findViewById(R.id.dialog_positive_button).setOnClickListener(this);
		mainView.findViewById(R.id.dialog_negative_button).setOnClickListener(this);
		this.setPositiveText("继续");
		this.setNegativeText("取消");
		this.setMessage("网络不给力");
	}

	@Override
	public void setParentView()
	{
		this.parentViewId = R.layout.dialog_normal;
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		if (id == R.id.dialog_positive_button) {
			if (confirmlistener != null) {
				confirmlistener.onHttpContinue(request);
			}
			dismiss();
		}
		else if (id == R.id.dialog_negative_button) {
			// Without a bound request the cancel button only closes the dialog.
			if (request != null)
				request.cancel();
			dismiss();
		}
	}

	/**
	 * Returns this so the listener can be chained onto the constructor call before show.
	 */
	public HttpTimeoutDialog bindHttpErrorConfirmListener(
			IHttpErrorConfirmListener confirmlistener)
	{
		this.confirmlistener = confirmlistener;
		return this;
	}

}
