/*
 * Binds CitySwitchHeaderView's annotated fields to views found under a source view and wires three
 * click handlers, through DebouncingOnClickListener, to the target's onClickLocationAddressCity,
 * onClickCurrSelectedCity and onRelocation. unbind clears those fields and listeners and works
 * only once; a second call throws.
 */
package com.velralio.android.youfang.mvp.presentation.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.NoScrollGridView;

public class CitySwitchHeaderView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CitySwitchHeaderView target;

  /**
   * The clickable views are kept so unbind can detach their listeners; the relocate view has no
   * field on the target.
   */
  private View locationAddressView;

  private View selectedCityView;

  private View relocationView;

  @UiThread
  public CitySwitchHeaderView_ViewBinding(CitySwitchHeaderView target) {
    // The target serves as its own search root, which matches ButterKnife.bind(this) on a view.
    this(target, target);
  }

  @UiThread
  public CitySwitchHeaderView_ViewBinding(final CitySwitchHeaderView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description names both the field and the
    // click method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_location_address, "field 'tvLocationAddress' and method 'onClickLocationAddressCity'");
    target.tvLocationAddress = Utils.castView(view, R.id.tv_location_address, "field 'tvLocationAddress'", TextView.class);
    locationAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocationAddressCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selected_city, "field 'tvSelectedCity' and method 'onClickCurrSelectedCity'");
    target.tvSelectedCity = Utils.castView(view, R.id.tv_selected_city, "field 'tvSelectedCity'", TextView.class);
    selectedCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCurrSelectedCity();
      }
    });
    target.gvSearchHistory = Utils.findRequiredViewAsType(source, R.id.gv_search_history, "field 'gvSearchHistory'", NoScrollGridView.class);
    target.tvLabelSearchHistory = Utils.findRequiredViewAsType(source, R.id.tv_label_search_history, "field 'tvLabelSearchHistory'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line_3, "field 'vLine'");
    target.gvHotCity = Utils.findRequiredViewAsType(source, R.id.gv_hot_city, "field 'gvHotCity'", NoScrollGridView.class);
    target.pbRelocation = Utils.findRequiredViewAsType(source, R.id.pb_relocation, "field 'pbRelocation'", ProgressBar.class);
    // tv_relocation has only a method binding, so no target field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_relocation, "method 'onRelocation'");
    relocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySwitchHeaderView target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocationAddress = null;
    target.tvSelectedCity = null;
    target.gvSearchHistory = null;
    target.tvLabelSearchHistory = null;
    target.vLine = null;
    target.gvHotCity = null;
    target.pbRelocation = null;

    // Listeners are removed so these views no longer call into the released target.
    locationAddressView.setOnClickListener(null);
    locationAddressView = null;
    selectedCityView.setOnClickListener(null);
    selectedCityView = null;
    relocationView.setOnClickListener(null);
    relocationView = null;
  }
}
