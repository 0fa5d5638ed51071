/*
 * Callbacks from the positive buttons of the error and timeout dialogs, each given the bound
 * request.
 */
package com.velralio.android.specialhouse.dialogutil;

import com.velralio.framework.netmid.ElongRequest;

public interface IHttpErrorConfirmListener {
    abstract void onHttpErrorConfirm(ElongRequest request);

    abstract void onHttpContinue(ElongRequest request);
}
