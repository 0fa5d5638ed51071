package com.velralio.android.youfang.mvp.presentation.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.message.R;
import com.velralio.android.specialhouse.ui.SuperListView;

public class BaseChatActivity_ViewBinding implements Unbinder {
    private BaseChatActivity target;

    private View tvSendView;

    @UiThread
    public BaseChatActivity_ViewBinding(BaseChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseChatActivity_ViewBinding(final BaseChatActivity target, View source) {
        this.target = target;

        target.mDiffrentLayout = Utils.findRequiredViewAsType(source, R.id.different_header, "field 'mDiffrentLayout'", LinearLayout.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input_text, "field 'etInput'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'sendNewMsg'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'",
                TextView.class);
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.sendNewMsg();
            }
        });
        target.lvMessage = Utils.findRequiredViewAsType(source, R.id.lv_chat, "field 'lvMessage'", SuperListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDiffrentLayout = null;
        target.etInput = null;
        target.tvSend = null;
        target.lvMessage = null;

        tvSendView.setOnClickListener(null);
        tvSendView = null;
    }
}
