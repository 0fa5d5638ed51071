/*
 * Connects LandlordPageActivity to its layout: it looks up the list and title views in the
 * window's decor view, stores them in the activity's fields and wires the back button to finish().
 * unbind reverses this once, clearing the fields and the click listener.
 */
package com.velralio.android.youfang.mvp.presentation.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableListView;

public class LandlordPageActivity_ViewBinding implements Unbinder {
    private LandlordPageActivity target;
    /**
     * Holds the back button so unbind can remove its click listener.
     */
    private View view2131296317;

    @UiThread
    public LandlordPageActivity_ViewBinding(LandlordPageActivity target) {
        // Uses the decor view as the source, so lookups search the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LandlordPageActivity_ViewBinding(final LandlordPageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.olvContent = Utils.findRequiredViewAsType(source, R.id.olv_content, "field 'olvContent'", ObservableListView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view2131296317 = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
        // DebouncingOnClickListener drops a click that follows right after another, so a double
        // tap calls finish once.
        view2131296317.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LandlordPageActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.olvContent = null;
        target.tvTitle = null;

        view2131296317.setOnClickListener(null);
        view2131296317 = null;
    }
}
