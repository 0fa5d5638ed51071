/*
 * Non-cancelable dialog that shows the dialog_loading layout and adds no click handlers of its
 * own.
 */
package com.velralio.android.specialhouse.dialog.old;

import android.content.Context;

import com.velralio.android.specialhouse.dialog.R;

public class HttpLoadingDialog extends BaseHttpDialog {

	public HttpLoadingDialog(Context context) {
		super(context);
	}

	@Override
	public void setParentView() {
		parentViewId = R.layout.dialog_loading;
	}

}
