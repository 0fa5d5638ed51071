/*
 * Loading dialog on the dialog_loading layout; its close button cancels the bound request and
 * dismisses.
 */
package com.velralio.android.specialhouse.dialogutil;

import android.content.Context;
import android.view.View;

import com.velralio.android.specialhouse.R;

public class HttpLoadingDialog extends BaseHttpDialog
{
	public HttpLoadingDialog(Context context)
	{
		super(context);
		mainView.findViewById(R.id.dialog_close_button).setOnClickListener(
				new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Dereferences request directly, so bindRequest must be called before the
						// close button can be pressed.
						request.cancel();
						dismiss();
					}
				});

	}

	@Override
	public void setParentView()
	{
		parentViewId = R.layout.dialog_loading;
	}
}
