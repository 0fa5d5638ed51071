/*
 * Binds the shared list screen's header title, message list and back button to the activity's
 * fields. unbind undoes this.
 */
package com.velralio.android.youfang.mvp.presentation.message.sysmessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.message.R;
import com.velralio.android.specialhouse.ui.FlexibleListView;

public class BaseSysMessageListActivity_ViewBinding implements Unbinder {
    private BaseSysMessageListActivity target;

    private View view2131230727;

    @UiThread
    public BaseSysMessageListActivity_ViewBinding(BaseSysMessageListActivity target) {
        // Uses the window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseSysMessageListActivity_ViewBinding(final BaseSysMessageListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at bind time if the id is missing or the view has another
        // type, naming the field in the message.
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvHeader'", TextView.class);
        target.lvMessage = Utils.findRequiredViewAsType(source, R.id.lv_message_list, "field 'lvMessage'", FlexibleListView.class);
        view = Utils.findRequiredView(source, R.id.common_head_back, "method 'back'");
        view2131230727 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the current one is
        // handled, so back() is not called twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseSysMessageListActivity target = this.target;
        // Calling unbind a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeader = null;
        target.lvMessage = null;

        // Removing the listener releases the anonymous class, which holds a reference to the
        // activity.
        view2131230727.setOnClickListener(null);
        view2131230727 = null;
    }
}
