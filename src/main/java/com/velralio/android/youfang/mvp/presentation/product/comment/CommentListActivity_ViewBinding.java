/*
 * Connects CommentListActivity's annotated fields and click handlers to views through
 * ButterKnife's helpers. The constructor looks each view up under a root, assigns the fields and
 * attaches debounced click listeners that call the activity's handler methods. unbind reverses
 * this and may run only once.
 */
package com.velralio.android.youfang.mvp.presentation.product.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.AutoAdjustTextView;
import com.velralio.android.specialhouse.ui.LoadMoreRecyclerView;

public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  private View view2131296339;

  private View view2131296673;

  private View view2131296317;

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target) {
    // With only the activity given, the window's decor view is the search root, so any view in the
    // content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has another type, so a layout
    // mismatch surfaces at bind time.
    target.lvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'lvComment'", LoadMoreRecyclerView.class);
    target.atvTitle = Utils.findRequiredViewAsType(source, R.id.atv_title, "field 'atvTitle'", AutoAdjustTextView.class);
    target.roomTypeRecycler = Utils.findRequiredViewAsType(source, R.id.rv_roomType, "field 'roomTypeRecycler'", RecyclerView.class);
    // One lookup serves both a field and a click handler, and the view is kept so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.ly_roomType_container, "field 'roomTypeContainerLayout' and method 'onRoomTypeOutsideClick'");
    target.roomTypeContainerLayout = Utils.castView(view, R.id.ly_roomType_container, "field 'roomTypeContainerLayout'", LinearLayout.class);
    view2131296339 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoomTypeOutsideClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_house_filter, "field 'roomTypeFilterMenu' and method 'onRoomTypeTextClick'");
    target.roomTypeFilterMenu = Utils.castView(view, R.id.tv_house_filter, "field 'roomTypeFilterMenu'", TextView.class);
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoomTypeTextClick();
      }
    });
    // The back icon is bound to a method only, with no field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131296317 = view;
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
    CommentListActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvComment = null;
    target.atvTitle = null;
    target.roomTypeRecycler = null;
    target.roomTypeContainerLayout = null;
    target.roomTypeFilterMenu = null;

    // Removing the listeners breaks the views' references to the activity's handlers.
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
  }
}
