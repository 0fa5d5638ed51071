/*
 * Connects HomePageMyActivity's fields and click handlers to the views of its layout, and undoes
 * that in unbind. The constructor looks up each view by id, failing if a required one is missing,
 * and assigns it to the matching activity field. For clickable views it also installs a debouncing
 * listener that calls the activity method. Each clickable view is kept in its own field so that
 * unbind can detach its listener later.
 */
package com.velralio.android.youfang.mvp.presentation.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.SquareImageView;

public class HomePageMyActivity_ViewBinding implements Unbinder {
  private HomePageMyActivity target;

  private View view2131296404;

  private View view2131296521;

  private View view2131296407;

  private View view2131296484;

  @UiThread
  public HomePageMyActivity_ViewBinding(HomePageMyActivity target) {
    // Activity variant: it searches the window's decor view, so it must run after setContentView,
    // as ButterKnife.bind does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePageMyActivity_ViewBinding(final HomePageMyActivity target, View source) {
    this.target = target;

    View view;
    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'portraitImageView'", SquareImageView.class);
    target.nickNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'nickNameTextView'", TextView.class);
    target.sexTextView = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'sexTextView'", TextView.class);
    target.birthdayTextView = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'birthdayTextView'", TextView.class);
    target.authImageView = Utils.findRequiredViewAsType(source, R.id.iv_auth_state, "field 'authImageView'", ImageView.class);
    target.authTextView = Utils.findRequiredViewAsType(source, R.id.tv_auth_state, "field 'authTextView'", TextView.class);
    // This view carries both a field and a click handler, so it is fetched once with
    // findRequiredView and then cast, rather than through findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_auth_fail_reason, "field 'authReasonTextView' and method 'onClickAuth'");
    target.authReasonTextView = Utils.castView(view, R.id.tv_auth_fail_reason, "field 'authReasonTextView'", TextView.class);
    view2131296407 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAuth();
      }
    });
    target.introTextView = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'introTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_menu, "field 'editTextView' and method 'onClickEdit'");
    target.editTextView = Utils.castView(view, R.id.tv_right_menu, "field 'editTextView'", TextView.class);
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'titleTextView'", TextView.class);
    // The auth row and the failure-reason text both route to onClickAuth, so tapping either one
    // leads to the same screen.
    view = Utils.findRequiredView(source, R.id.ll_auth_state, "field 'authLayout' and method 'onClickAuth'");
    target.authLayout = Utils.castView(view, R.id.ll_auth_state, "field 'authLayout'", LinearLayout.class);
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAuth();
      }
    });
    // The back button has no field in the activity; only its listener is set, and the view is kept
    // solely so that unbind can clear it.
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageMyActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitImageView = null;
    target.nickNameTextView = null;
    target.sexTextView = null;
    target.birthdayTextView = null;
    target.authImageView = null;
    target.authTextView = null;
    target.authReasonTextView = null;
    target.introTextView = null;
    target.editTextView = null;
    target.titleTextView = null;
    target.authLayout = null;

    // Listeners are removed as well as the references, so a click after unbinding cannot reach the
    // activity.
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
  }
}
