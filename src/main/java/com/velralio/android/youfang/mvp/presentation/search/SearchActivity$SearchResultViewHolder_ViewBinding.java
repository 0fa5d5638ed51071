/*
 * Binds the eight view fields of a search result row holder to the views with matching ids under a
 * given root view, and clears them again on unbind. The constructor fills every field in one pass,
 * and unbind may be called only once per binding.
 */
package com.velralio.android.youfang.mvp.presentation.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class SearchActivity$SearchResultViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the holder; it is set to null on unbind, and that null is what
   * marks the binding as cleared.
   */
  private SearchActivity.SearchResultViewHolder target;

  @UiThread
  public SearchActivity$SearchResultViewHolder_ViewBinding(SearchActivity.SearchResultViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error message, so a layout change surfaces here rather than
    // as a later NullPointerException.
    target.labelTextView = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'labelTextView'", TextView.class);
    target.typeTextView = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'typeTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.houseDesLayout = Utils.findRequiredViewAsType(source, R.id.ll_house_desc, "field 'houseDesLayout'", LinearLayout.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTextView'", TextView.class);
    target.businessAreaTextView = Utils.findRequiredViewAsType(source, R.id.tv_business_area, "field 'businessAreaTextView'", TextView.class);
    target.distanceTextView = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'distanceTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before the views are cleared, so a
    // second unbind throws IllegalStateException instead of silently clearing again.
    SearchActivity.SearchResultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelTextView = null;
    target.typeTextView = null;
    target.imageView = null;
    target.tvSubTitle = null;
    target.houseDesLayout = null;
    target.priceTextView = null;
    target.businessAreaTextView = null;
    target.distanceTextView = null;
  }
}
