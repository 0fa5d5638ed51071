/*
 * Base for dialogs drawn entirely by their own layout: the constructors run init, which asks the
 * subclass for a layout through setParentView, removes the title bar, makes the window background
 * transparent, inflates the layout into mainView and makes the dialog non-cancelable.
 */
package com.velralio.android.specialhouse.dialog.mvp;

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

    /**
     * The int goes to Dialog as its theme resource; it is not stored in parentViewId, which
     * setParentView still chooses.
     */
    public BaseHttpDialog(Context context, int parentViewId) {
        super(context, parentViewId);
        init(context);
    }

    protected void init(final Context context) {

        // Called during the superclass constructor, so an override may only assign parentViewId;
        // subclass field initializers have not run yet.
        setParentView();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();

        window.setBackgroundDrawable(new ColorDrawable(context.getResources()
                .getColor(android.R.color.transparent)));

        LayoutInflater inflater = LayoutInflater.from(context);
        mainView = inflater.inflate(parentViewId, null);
        setContentView(mainView);
        setCancelable(false);

    }

    public abstract void setParentView();
}
