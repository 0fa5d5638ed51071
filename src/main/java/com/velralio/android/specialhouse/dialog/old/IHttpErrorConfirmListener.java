/*
 * Callbacks from the error and timeout dialogs, each receiving the dialog's bound request, which
 * is null if none was bound.
 */
package com.velralio.android.specialhouse.dialog.old;

import com.velralio.framework.netmid.ElongRequest;

public interface IHttpErrorConfirmListener {
    public void onHttpErrorConfirm(ElongRequest request);

    public void onHttpContinue(ElongRequest request);
}
