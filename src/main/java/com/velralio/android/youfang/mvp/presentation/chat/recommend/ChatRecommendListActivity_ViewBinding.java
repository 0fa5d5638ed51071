/*
 * Connects a ChatRecommendListActivity to its layout. The house list goes into lvHouse and
 * forwards item taps to onItemClick, and the back button calls onBack. unbind clears the field and
 * both listeners, and may run only once.
 */
package com.velralio.android.youfang.mvp.presentation.chat.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.message.R;
import com.velralio.android.specialhouse.ui.FlexibleListView;

public class ChatRecommendListActivity_ViewBinding implements Unbinder {
  private ChatRecommendListActivity target;

  private View view_lv_house;

  private View view_ib_back;

  @UiThread
  public ChatRecommendListActivity_ViewBinding(ChatRecommendListActivity target) {
    // Lookups start at the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRecommendListActivity_ViewBinding(final ChatRecommendListActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the item click handler, and it throws if the view is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.lv_house, "field 'lvHouse' and method 'onItemClick'");
    // castView fails when the found view is not a FlexibleListView.
    target.lvHouse = Utils.castView(view, R.id.lv_house, "field 'lvHouse'", FlexibleListView.class);
    view_lv_house = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // All four arguments are passed on unchanged: the list, the tapped row, its position and
        // its row id.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBack'");
    view_ib_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRecommendListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHouse = null;

    ((AdapterView<?>) view_lv_house).setOnItemClickListener(null);
    view_lv_house = null;
    view_ib_back.setOnClickListener(null);
    view_ib_back = null;
  }
}
