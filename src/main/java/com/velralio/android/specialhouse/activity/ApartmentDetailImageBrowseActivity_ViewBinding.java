/*
 * Binds the image-browse activity's fields to views in its layout and clears them again in unbind.
 * The first constructor takes the window's decor view as the root and passes it to the second
 * constructor, which looks up each view by id. unbind must run once only, after binding. A second
 * call throws, and after unbind the activity no longer holds any of these views.
 */
package com.velralio.android.specialhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class ApartmentDetailImageBrowseActivity_ViewBinding implements Unbinder {
    private ApartmentDetailImageBrowseActivity target;

    @UiThread
    public ApartmentDetailImageBrowseActivity_ViewBinding(ApartmentDetailImageBrowseActivity target) {
        // The decor view is the root of the whole window, so every view in the activity's content
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApartmentDetailImageBrowseActivity_ViewBinding(ApartmentDetailImageBrowseActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name is used in that error message.
        target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'tvPageNum'", TextView.class);
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
        target.tvPicDesc = Utils.findRequiredViewAsType(source, R.id.tv_pic_desc, "field 'tvPicDesc'", TextView.class);
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApartmentDetailImageBrowseActivity target = this.target;
        // This guard makes a second unbind fail loudly instead of clearing fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference before clearing the fields, so the activity is no
        // longer held from here.
        this.target = null;

        // Nulling the activity's view fields releases the view tree it would otherwise keep alive.
        target.flRoot = null;
        target.viewPager = null;
        target.tvPageNum = null;
        target.tvPageTitle = null;
        target.tvPicDesc = null;
        target.ivCancel = null;
    }
}
