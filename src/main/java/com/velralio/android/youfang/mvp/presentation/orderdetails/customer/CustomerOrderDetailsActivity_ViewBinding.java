/*
 * Binds the customer order-details screen's views to fields of CustomerOrderDetailsActivity and
 * sends each clickable view's taps to a matching activity method, in the Butter Knife
 * generated-binding style. The constructor first lets the superclass bind the shared order-detail
 * views. It then looks up each customer view by resource id, casts it to its declared type and
 * assigns it to the activity. Clickable views are also kept in private fields so unbind can later
 * detach their listeners. unbind may run only once: it clears the activity's fields, removes the
 * listeners and then hands over to the superclass.
 */
package com.velralio.android.youfang.mvp.presentation.orderdetails.customer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.order.R;
import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.youfang.mvp.presentation.orderdetails.OrderDetailActivity_ViewBinding;

public class CustomerOrderDetailsActivity_ViewBinding extends OrderDetailActivity_ViewBinding {
    /**
     * The activity being bound, or null after unbind; the null value is how a second unbind call
     * is detected.
     */
    private CustomerOrderDetailsActivity target;

    /**
     * Each of these fields keeps one clickable view so unbind can remove the listener installed on
     * it. Views without click handlers are not kept here.
     */
    private View tvHouseNameView;
    private View mapView;
    private View tvDetailsBtnView;
    private View tvPhoneBtnView;
    private View tvImBtnView;
    private View tvNavigationBtnView;
    private View btnCommentView;
    private View btnConfirmView;
    private View btnPayView;
    private View btnAgainBookView;
    private View btnOtherHouseView;
    private View btnRefundView;
    private View btnReminderView;
    private View btnCancelView;

    @UiThread
    public CustomerOrderDetailsActivity_ViewBinding(CustomerOrderDetailsActivity target) {
        // Searches the whole window from the decor view down, so the activity's content view must
        // already be set; otherwise the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerOrderDetailsActivity_ViewBinding(final CustomerOrderDetailsActivity target, View source) {
        // The views shared with other order-detail screens are bound in the superclass before any
        // customer-specific view is looked up.
        super(target, source);

        // Stored so unbind can reach the activity; the click listeners below capture the final
        // parameter instead of reading this field.
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, quoting this description, if the id is
        // absent from source. castView then throws if the view is not a TextView, so a mismatched
        // layout fails here at bind time rather than as a null later.
        view = Utils.findRequiredView(source, R.id.tv_house_name, "field 'tvHouseName' and method 'nameToDetails'");
        target.tvHouseName = Utils.castView(view, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
        tvHouseNameView = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has
        // handled the previous one, so a fast double tap calls nameToDetails once. Every clickable
        // view below uses the same pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nameToDetails();
            }
        });
        // Display-only views are found and cast in one call. They are not stored in this class
        // because they have no listener to remove later.
        target.tvCheckInDate = Utils.findRequiredViewAsType(source, R.id.tv_checkin_date, "field 'tvCheckInDate'", TextView.class);
        target.tvCheckOutDate = Utils.findRequiredViewAsType(source, R.id.tv_checkout_date, "field 'tvCheckOutDate'", TextView.class);
        target.tvDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_date_desc, "field 'tvDateDesc'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // This view is stored in mapView rather than a field named after imgMap; unbind clears it
        // under that name.
        view = Utils.findRequiredView(source, R.id.img_map, "field 'imgMap' and method 'toMap'");
        target.imgMap = Utils.castView(view, R.id.img_map, "field 'imgMap'", ImageView.class);
        mapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMap();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_details_btn, "field 'tvDetailsBtn' and method 'toDetails'");
        // Several "Btn" fields are RelativeLayout containers, not Button, so the whole row is the
        // tap target. The class passed to castView has to match the activity field's declared type
        // for the assignment to compile.
        target.tvDetailsBtn = Utils.castView(view, R.id.tv_details_btn, "field 'tvDetailsBtn'", RelativeLayout.class);
        tvDetailsBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toDetails();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone_btn, "field 'tvPhoneBtn' and method 'toPhone'");
        target.tvPhoneBtn = Utils.castView(view, R.id.tv_phone_btn, "field 'tvPhoneBtn'", RelativeLayout.class);
        tvPhoneBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_im_btn, "field 'tvImBtn' and method 'toIM'");
        target.tvImBtn = Utils.castView(view, R.id.tv_im_btn, "field 'tvImBtn'", RelativeLayout.class);
        tvImBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toIM();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_navigation_btn, "field 'tvNavigationBtn' and method 'toNav'");
        target.tvNavigationBtn = Utils.castView(view, R.id.tv_navigation_btn, "field 'tvNavigationBtn'", RelativeLayout.class);
        tvNavigationBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toNav();
            }
        });
        // The order number, contact and passenger views are only filled later through the
        // activity's render methods; binding just wires the references.
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvContactPerson = Utils.findRequiredViewAsType(source, R.id.tv_contact_person, "field 'tvContactPerson'",
                TextView.class);
        target.tvContactMobile = Utils.findRequiredViewAsType(source, R.id.tv_contact_mobile, "field 'tvContactMobile'",
                TextView.class);
        target.llCheckInPeople = Utils.findRequiredViewAsType(source, R.id.ll_check_in_people, "field 'llCheckInPeople'",
                LinearLayout.class);
        // LimitedListView comes from another package of the project; this lookup only checks that
        // the view with this id is of that type.
        target.llCheckInPeopleInfo = Utils.findRequiredViewAsType(source, R.id.ll_check_in_people_info,
                "field 'llCheckInPeopleInfo'", LimitedListView.class);
        // The eight order-action buttons from here on are bound the same way. Each click is
        // forwarded to its own activity method, and the binding itself does no check on order
        // state.
        view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'toComment'");
        target.btnComment = Utils.castView(view, R.id.btn_comment, "field 'btnComment'", Button.class);
        btnCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toComment();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'toConfirm'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toConfirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'toPay'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
        btnPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toPay();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_again_book, "field 'btnAgainBook' and method 'toAgainBook'");
        target.btnAgainBook = Utils.castView(view, R.id.btn_again_book, "field 'btnAgainBook'", Button.class);
        btnAgainBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAgainBook();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_other_house, "field 'btnOtherHouse' and method 'toOtherHouse'");
        target.btnOtherHouse = Utils.castView(view, R.id.btn_other_house, "field 'btnOtherHouse'", Button.class);
        btnOtherHouseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toOtherHouse();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_refund, "field 'btnRefund' and method 'toRefund'");
        target.btnRefund = Utils.castView(view, R.id.btn_refund, "field 'btnRefund'", Button.class);
        btnRefundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toRefund();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reminder, "field 'btnReminder' and method 'toReminder'");
        target.btnReminder = Utils.castView(view, R.id.btn_reminder, "field 'btnReminder'", Button.class);
        btnReminderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toReminder();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'toCancel'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCancel();
            }
        });
    }

    /**
     * Must be called at most once and only after the constructor has finished, because the stored
     * view fields are set only there.
     */
    @Override
    public void unbind() {
        // Copying target into a local and nulling the field first means a repeated call stops at
        // the null check instead of touching views that were already cleared.
        CustomerOrderDetailsActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling the activity's view fields drops its references into the view hierarchy, so
        // those views are no longer reachable through the activity object.
        target.tvHouseName = null;
        target.tvCheckInDate = null;
        target.tvCheckOutDate = null;
        target.tvDateDesc = null;
        target.tvAddress = null;
        target.imgMap = null;
        target.tvDetailsBtn = null;
        target.tvPhoneBtn = null;
        target.tvImBtn = null;
        target.tvNavigationBtn = null;
        target.tvOrderNum = null;
        target.tvContactPerson = null;
        target.tvContactMobile = null;
        target.llCheckInPeople = null;
        target.llCheckInPeopleInfo = null;
        target.btnComment = null;
        target.btnConfirm = null;
        target.btnPay = null;
        target.btnAgainBook = null;
        target.btnOtherHouse = null;
        target.btnRefund = null;
        target.btnReminder = null;
        target.btnCancel = null;

        // The anonymous listeners hold the activity, so removing them drops each view's reference
        // back to it. Each stored view is then nulled in turn.
        tvHouseNameView.setOnClickListener(null);
        tvHouseNameView = null;
        mapView.setOnClickListener(null);
        mapView = null;
        tvDetailsBtnView.setOnClickListener(null);
        tvDetailsBtnView = null;
        tvPhoneBtnView.setOnClickListener(null);
        tvPhoneBtnView = null;
        tvImBtnView.setOnClickListener(null);
        tvImBtnView = null;
        tvNavigationBtnView.setOnClickListener(null);
        tvNavigationBtnView = null;
        btnCommentView.setOnClickListener(null);
        btnCommentView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        btnPayView.setOnClickListener(null);
        btnPayView = null;
        btnAgainBookView.setOnClickListener(null);
        btnAgainBookView = null;
        btnOtherHouseView.setOnClickListener(null);
        btnOtherHouseView = null;
        btnRefundView.setOnClickListener(null);
        btnRefundView = null;
        btnReminderView.setOnClickListener(null);
        btnReminderView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;

        // Superclass cleanup runs last, after all customer-specific bindings are gone, which
        // mirrors the constructor where the superclass bound first.
        super.unbind();
    }
}
