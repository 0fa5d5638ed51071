/*
 * Contract for a dialog wrapper that exposes its underlying Dialog and controls showing,
 * dismissing, cancelability, a message given as a string resource, and positive, negative and
 * close buttons, each reporting to a DialogInterface.OnClickListener.
 */
package com.velralio.android.specialhouse.dialog;

import android.app.Dialog;
import android.content.DialogInterface;

public abstract interface ICustomDialog
{
    public abstract void dismiss();

    public abstract Dialog getDialog();

    public abstract boolean isShowing();

    public abstract void setCancelable(boolean canCancel);

    public abstract void setCloseButton(DialogInterface.OnClickListener listener);

    public abstract void setMessage(int contentResId);

    public abstract void setNegativeButton(int textId, DialogInterface.OnClickListener listener);

    public abstract void setPositiveButton(int textId, DialogInterface.OnClickListener listener);

    public abstract void show();
}
