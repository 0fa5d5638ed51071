/*
 * Connects the city switch screen's views and handlers: the constructor looks up each required
 * view by id, assigns the activity's fields, and attaches click listeners and a text watcher. The
 * search box and back button views are kept so that unbind can detach their listeners and clear
 * every field. A second unbind throws.
 */
package com.velralio.android.youfang.mvp.presentation.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.specialhouse.ui.SideBar;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableListView;

public class CitySwitchActivity_ViewBinding implements Unbinder
{
    private CitySwitchActivity target;
    /**
     * Views and the watcher are kept only so unbind can detach their listeners.
     */
    private View view2131296327;
    private TextWatcher view2131296327TextWatcher;
    private View view2131296317;

    @UiThread public CitySwitchActivity_ViewBinding(CitySwitchActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread public CitySwitchActivity_ViewBinding(final CitySwitchActivity target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw when the id is missing or the view has the wrong type.
        target.olvCity = Utils.findRequiredViewAsType(source, R.id.olv_city, "field 'olvCity'", ObservableListView.class);
        // One lookup serves the field, the click handler and the text handler.
        view = Utils.findRequiredView(source, R.id.cet_search_city, "field 'cetSearchCity', method 'onClickSearch', and method 'afterTextChanged'");
        target.cetSearchCity = Utils.castView(view, R.id.cet_search_city, "field 'cetSearchCity'", ClearableEditText.class);
        view2131296327 = view;
        // The debouncing listener ignores repeated clicks that arrive too close together.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearch();
            }
        });
        view2131296327TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Each text change forwards the text, cast to Editable, to the activity's
                // afterTextChanged, so the search runs on every keystroke; the other two callbacks
                // do nothing.
                target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {

            }
        };
        ((TextView) view).addTextChangedListener(view2131296327TextWatcher);
        target.tvSeparatorFloat = Utils.findRequiredViewAsType(source, R.id.tv_city_separator_float, "field 'tvSeparatorFloat'", TextView.class);
        target.sbLetter = Utils.findRequiredViewAsType(source, R.id.sb_letter, "field 'sbLetter'", SideBar.class);
        target.tvOverlaps = Utils.findRequiredViewAsType(source, R.id.tv_overlaps, "field 'tvOverlaps'", TextView.class);
        target.olvSearchResult = Utils.findRequiredViewAsType(source, R.id.olv_search_result, "field 'olvSearchResult'", ObservableListView.class);
        target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_search_no_result, "field 'tvNoResult'", TextView.class);
        target.flCitySwitch = Utils.findRequiredViewAsType(source, R.id.fl_city_switch, "field 'flCitySwitch'", FrameLayout.class);
        // The back view only gets a click handler and is not stored in a field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
        view2131296317 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override @CallSuper public void unbind() {
        CitySwitchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so that a repeated unbind hits the check above.
        this.target = null;

        target.olvCity = null;
        target.cetSearchCity = null;
        target.tvSeparatorFloat = null;
        target.sbLetter = null;
        target.tvOverlaps = null;
        target.olvSearchResult = null;
        target.tvNoResult = null;
        target.flCitySwitch = null;

        // Detaching the listeners keeps the retained views from still calling into the activity.
        view2131296327.setOnClickListener(null);
        ((TextView) view2131296327).removeTextChangedListener(view2131296327TextWatcher);
        view2131296327TextWatcher = null;
        view2131296327 = null;
        view2131296317.setOnClickListener(null);
        view2131296317 = null;
    }
}
