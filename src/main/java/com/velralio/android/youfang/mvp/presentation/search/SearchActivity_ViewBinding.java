/*
 * Connects the search activity to its layout. It finds the search box, hot business area list,
 * result container, label search row, search key text and result RecyclerView. It stores them in
 * the activity's fields and attaches listeners that forward editor actions, text changes and
 * clicks to the activity's methods. The views that got listeners, and the text watcher itself, are
 * kept here so that unbind detaches exactly those listeners before dropping every reference.
 * Construct on the UI thread after the layout exists, then unbind once.
 */
package com.velralio.android.youfang.mvp.presentation.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.ClearableEditText;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept alongside the watcher below because unbind must remove the very same TextWatcher instance
   * that was added.
   */
  private View cetSearchView;

  private TextWatcher cetSearchTextWatcher;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View llLabelSearchView;

  private View ivBackView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity layout; the content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves the field and both handlers; castView then checks that the view really is
    // a ClearableEditText before it is stored.
    view = Utils.findRequiredView(source, R.id.cet_search, "field 'cetSearch', method 'onEditorAction', and method 'onTextChanged'");
    target.cetSearch = Utils.castView(view, R.id.cet_search, "field 'cetSearch'", ClearableEditText.class);
    cetSearchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The activity's boolean is passed straight back, telling the TextView whether the editor
        // action was handled.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // Only onTextChanged is forwarded; the other two callbacks are required by TextWatcher and do
    // nothing here.
    cetSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(cetSearchTextWatcher);
    target.lvHotBusinessArea = Utils.findRequiredViewAsType(source, R.id.lv_hot_business_area, "field 'lvHotBusinessArea'", ListView.class);
    target.llSearchResultContainer = Utils.findRequiredViewAsType(source, R.id.ll_search_result_container, "field 'llSearchResultContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_label_search, "field 'llLabelSearch' and method 'onClickLabelSearch'");
    target.llLabelSearch = Utils.castView(view, R.id.ll_label_search, "field 'llLabelSearch'", LinearLayout.class);
    llLabelSearchView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onClickLabelSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLabelSearch();
      }
    });
    target.tvSearchKey = Utils.findRequiredViewAsType(source, R.id.tv_search_key, "field 'tvSearchKey'", TextView.class);
    target.lvSearchResult = Utils.findRequiredViewAsType(source, R.id.lv_search_result, "field 'lvSearchResult'", RecyclerView.class);
    // The back icon has no field in the activity, so the view is only remembered here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickCloseBtn'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; the listeners below are removed through the references this class
    // kept, since the activity's fields are already gone.
    target.cetSearch = null;
    target.lvHotBusinessArea = null;
    target.llSearchResultContainer = null;
    target.llLabelSearch = null;
    target.tvSearchKey = null;
    target.lvSearchResult = null;

    ((TextView) cetSearchView).setOnEditorActionListener(null);
    ((TextView) cetSearchView).removeTextChangedListener(cetSearchTextWatcher);
    cetSearchTextWatcher = null;
    cetSearchView = null;
    llLabelSearchView.setOnClickListener(null);
    llLabelSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
