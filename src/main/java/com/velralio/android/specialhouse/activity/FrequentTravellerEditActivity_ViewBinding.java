/*
 * Connects the header back button of the traveller edit screen to its onClickBack, using a
 * debouncing listener, and detaches it in unbind. The window's decor view is the lookup root.
 * unbind must be called once, after binding; a second call throws.
 */
package com.velralio.android.specialhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class FrequentTravellerEditActivity_ViewBinding implements Unbinder {
    private FrequentTravellerEditActivity target;

    private View backView;

    @UiThread
    public FrequentTravellerEditActivity_ViewBinding(FrequentTravellerEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FrequentTravellerEditActivity_ViewBinding(final FrequentTravellerEditActivity target, View source) {
        this.target = target;

        // The back button is bound for its click method only, so the activity has no field for it.
        View view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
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
        // Here the field itself is checked and cleared; a repeat unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Detaching the listener stops the button from keeping the activity reachable through the
        // anonymous listener.
        backView.setOnClickListener(null);
        backView = null;
    }
}
