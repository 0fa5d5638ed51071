// Stand-in for the payment library's dialog listener (billing): the same contract as the project's
// own specialhouse.dialogutil.IHttpErrorConfirmListener, so both names stand for one type.
package com.velralio.payment.dialogutil;

public interface IHttpErrorConfirmListener
        extends com.velralio.android.specialhouse.dialogutil.IHttpErrorConfirmListener {
}
