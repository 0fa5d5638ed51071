/*
 * Binds DetailHeaderView's seven view fields to views found by id in a source view and clears them
 * again. The one-argument constructor uses the target itself as the source; each lookup casts to
 * the field's type and names the field for the error raised when a required view is missing.
 * unbind() can run once per binding.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.customerview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.youfang.mvp.presentation.customview.banner.Banner;

public class DetailHeaderView_ViewBinding implements Unbinder {
    private DetailHeaderView target;

    @UiThread
    public DetailHeaderView_ViewBinding(DetailHeaderView target) {
        this(target, target);
    }

    @UiThread
    public DetailHeaderView_ViewBinding(DetailHeaderView target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvImageNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImageNum'", TextView.class);
        target.llSaleTag = Utils.findRequiredViewAsType(source, R.id.ll_sale_tag, "field 'llSaleTag'", FrameLayout.class);
        target.lvSaleTag = Utils.findRequiredViewAsType(source, R.id.lv_sell_tag, "field 'lvSaleTag'", LimitedListView.class);
        target.ivImageArrow = Utils.findRequiredViewAsType(source, R.id.iv_sell_tag_arrow, "field 'ivImageArrow'", ImageView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'mBanner'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailHeaderView target = this.target;
        // A second unbind finds target null and throws IllegalStateException instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding no longer holds the header view.
        this.target = null;

        // Nulling the fields drops the header's references to its child views.
        target.tvName = null;
        target.tvPrice = null;
        target.tvImageNum = null;
        target.llSaleTag = null;
        target.lvSaleTag = null;
        target.ivImageArrow = null;
        target.mBanner = null;
    }
}
