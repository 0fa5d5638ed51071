/*
 * Binds the evaluation-success activity's header title and go-home text, and routes clicks on
 * go-home and the header back button to the activity's onClickGoHome and onClickBack. Views that
 * get listeners are kept in fields so unbind can detach those listeners. unbind then clears the
 * activity's view fields as well. A second unbind throws.
 */
package com.velralio.android.specialhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class EvaluationSucceedActivity_ViewBinding implements Unbinder {
    private EvaluationSucceedActivity target;

    /**
     * These fields exist only so unbind can remove the click listeners it set on these views.
     */
    private View goHomeView;
    private View backView;

    @UiThread
    public EvaluationSucceedActivity_ViewBinding(EvaluationSucceedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluationSucceedActivity_ViewBinding(final EvaluationSucceedActivity target, View source) {
        this.target = target;

        target.headView = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'headView'", TextView.class);
        // tv_go_home is both a bound field and a click target, so the lookup message names both
        // uses.
        View view = Utils.findRequiredView(source, R.id.tv_go_home, "field 'tvGoHome' and method 'onClickGoHome'");
        target.tvGoHome = Utils.castView(view, R.id.tv_go_home, "field 'tvGoHome'", TextView.class);
        goHomeView = view;
        // DebouncingOnClickListener collapses rapid repeat clicks, so onClickGoHome is not run
        // twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGoHome();
            }
        });
        // The back button has a click method but no field, so the plain View is kept without a
        // cast.
        view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluationSucceedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headView = null;
        target.tvGoHome = null;

        // Removing the listeners stops the views from holding the anonymous classes that reference
        // the activity.
        goHomeView.setOnClickListener(null);
        goHomeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
