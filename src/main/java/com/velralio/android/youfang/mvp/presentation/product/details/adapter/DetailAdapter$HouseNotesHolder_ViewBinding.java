/*
 * Gives a HouseNotesHolder its one view, the LimitedListView under ll_check_in_notes, and takes it
 * away again on unbind().
 */
package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.LimitedListView;

public class DetailAdapter$HouseNotesHolder_ViewBinding implements Unbinder {
  private DetailAdapter.HouseNotesHolder target;

  @UiThread
  public DetailAdapter$HouseNotesHolder_ViewBinding(DetailAdapter.HouseNotesHolder target, View source) {
    this.target = target;

    // The id begins with ll_, but the view must be a LimitedListView, or this lookup throws naming
    // lvNotes.
    target.lvNotes = Utils.findRequiredViewAsType(source, R.id.ll_check_in_notes, "field 'lvNotes'", LimitedListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.HouseNotesHolder target = this.target;
    // unbind() is single-use: the first call clears target and any later one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvNotes = null;
  }
}
