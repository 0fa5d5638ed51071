/*
 * Base for dialogs tied to an ElongRequest: construction runs init, which lets the subclass pick
 * the layout through setParentView, removes the title bar, clears the window background, inflates
 * the layout into mainView and makes the dialog non-cancelable. Subclasses keep the request set by
 * bindRequest so their button handlers can act on it, and the text setters fill views in the
 * inflated layout and make them visible.
 */
package com.velralio.android.specialhouse.dialog.old;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velralio.android.specialhouse.dialog.R;
import com.velralio.framework.netmid.ElongRequest;

public abstract class BaseHttpDialog extends Dialog {
    protected View mainView;
    protected int parentViewId;
    protected ElongRequest request;

    protected BaseHttpDialog(Context context) {
        super(context);
        init(context);
    }

    protected void init(final Context context) {
        // Runs inside the superclass constructor before inflation, so overrides may only assign
        // parentViewId and must not rely on subclass fields.
        setParentView();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));

        LayoutInflater inflater = LayoutInflater.from(context);
        mainView = inflater.inflate(parentViewId, null);
        setContentView(mainView);
        setCancelable(false);

    }

    public void bindRequest(ElongRequest request) {
        this.request = request;
    }

    /**
     * The setters need a layout containing the ids they look up; findViewById returns null
     * otherwise and the call throws NullPointerException.
     */
    public void setMessage(String Message) {
        mainView.findViewById(R.id.dialog_message).setVisibility(View.VISIBLE);
        TextView msgView = (TextView) mainView.findViewById(R.id.dialog_message);
        msgView.setText(Message);
    }

    public void setTitle(String Title) {
        // The title container is made visible, while the text goes into the dialog_title view
        // inside it.
        mainView.findViewById(R.id.dialog_title_container).setVisibility(View.VISIBLE);
        TextView msgView = (TextView) mainView.findViewById(R.id.dialog_title);
        msgView.setText(Title);
    }

    public void setPositiveText(String positiveString) {
        TextView msgView = (TextView) mainView.findViewById(R.id.dialog_positive_button);
        msgView.setText(positiveString);
        msgView.setVisibility(View.VISIBLE);
    }

    public void setNegativeText(String negativeString) {
        TextView msgView = (TextView) mainView.findViewById(R.id.dialog_negative_button);
        msgView.setText(negativeString);
        msgView.setVisibility(View.VISIBLE);
    }

    public abstract void setParentView();
}
