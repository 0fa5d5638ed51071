/*
 * Binds a DetailPhotoListActivity to its photo page. rvPhotos, tvTitle and tagFlowLayout are found
 * by id and cast to their types, and taps on btn_back call onBackClick. unbind must follow the
 * constructor exactly once: it nulls the three fields and detaches the back listener, and a second
 * call throws.
 */
package com.velralio.android.youfang.mvp.presentation.product.photos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;
import com.velralio.android.youfang.mvp.presentation.customview.flowlayout.TagFlowLayout;

public class DetailPhotoListActivity_ViewBinding implements Unbinder {
  private DetailPhotoListActivity target;

  private View view_btn_back;

  @UiThread
  public DetailPhotoListActivity_ViewBinding(DetailPhotoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailPhotoListActivity_ViewBinding(final DetailPhotoListActivity target, View source) {
    this.target = target;

    View view;
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    // The tv_title id is taken from com.velralio.android.youfang.mvp.R instead of the imported R
    // class.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.velralio.android.youfang.mvp.R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view with id photo_type_tag must be a TagFlowLayout, or the lookup throws.
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.photo_type_tag, "field 'tagFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
    view_btn_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailPhotoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.rvPhotos = null;
    target.tvTitle = null;
    target.tagFlowLayout = null;

    view_btn_back.setOnClickListener(null);
    view_btn_back = null;
  }
}
