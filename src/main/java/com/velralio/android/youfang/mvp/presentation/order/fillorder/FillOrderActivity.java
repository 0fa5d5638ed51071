/*
 * Runs the booking form: it reads the product request from the starting intent, hands it to
 * FillOrderPresenter, and redraws house, dates, room count, price, contact, rules and travellers
 * whenever the presenter calls the IFillOrderView render methods. User taps go either back into
 * the presenter (room count, create order) or to other screens started for a result.
 * onActivityResult then passes each returned intent to the matching presenter callback, which
 * leads to new renders. The presenter owns the selected traveller list; this screen reads it for
 * the list adapter and removes entries from it directly on delete. The back key and back button
 * both go through showDialog, and finish reports a back event and sets RESULT_OK.
 */
package com.velralio.android.youfang.mvp.presentation.order.fillorder;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.activity.FrequentTravellerEditActivity;
import com.velralio.android.specialhouse.activity.FrequentTravellerListActivity;
import com.velralio.android.specialhouse.activity.LodgerRulesActivity;
import com.velralio.android.specialhouse.activity.PriceDetailActivity;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.entity.DayPriceItem;
import com.velralio.android.specialhouse.entity.Passenger;
import com.velralio.android.specialhouse.entity.PriceDetailInfo;
import com.velralio.android.specialhouse.interfaces.IValueSelectorListener;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.specialhouse.ui.PhoneAreaCodeEngine;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.MathUtils;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.OrderRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.ProductRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.order.OrderStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.order.entity.PriceDetailItem;
import com.velralio.android.youfang.mvp.data.repository.order.entity.PriceDetailsResp;
import com.velralio.android.youfang.mvp.data.repository.product.ProductStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.bookcancelrule.BookingCancelRule;
import com.velralio.android.youfang.mvp.domain.interactor.order.FillOrderInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.product.ProductDetailsInteractor;
import com.velralio.android.youfang.mvp.domain.repository.OrderRepository;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.Router;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.canclerules.CancleRulesActivity;
import com.velralio.android.youfang.mvp.presentation.entity.GetProductDetailsReq;
import com.velralio.android.youfang.mvp.presentation.product.details.FeedBackManager;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.AggregateDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FillOrderActivity extends BaseMvpActivity<FillOrderPresenter> implements IFillOrderView {

    /**
     * Page name sent with the page-open event and with each spot event that uses this constant.
     */
    private static final String PAGE_NAME = "youfangOrderFilledPage";
    /**
     * Request codes below are matched in onActivityResult to pick the presenter callback for each
     * returned screen.
     */
    private static final int REQUEST_CODE_DATE_PICKER = 100;
    private static final int REQUEST_CODE_FREQUENT_TRAVELLER = 101;
    private static final int REQUEST_CODE_FREQUENT_TRAVELLER_EDIT = 102;
    private static final int REQUEST_CODE_FREQUENT_TRAVELLER_ADD = 103;

    @BindView(R.id.tv_house_name)
    public TextView tvHouseName;
    @BindView(R.id.tv_label_contact)
    public ImageView ivHouse;
    @BindView(R.id.tv_rental_type)
    public TextView tvRentalType;
    @BindView(R.id.cet_contact_name)
    public TextView tvRoomDesc;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_deposit_description)
    public TextView tvDepositDesc;
    @BindView(R.id.tv_total_nights)
    public TextView tvTotalNights;
    @BindView(R.id.tv_check_in_date)
    public TextView tvCheckInDate;
    @BindView(R.id.tv_check_in_date_desc)
    public TextView tvCheckInDateDesc;
    @BindView(R.id.tv_check_out_date)
    public TextView tvCheckOutDate;
    @BindView(R.id.tv_check_out_date_desc)
    public TextView tvCheckOutDateDesc;
    @BindView(R.id.tv_traveller_name)
    public ClearableEditText cetContactName;
    @BindView(R.id.tv_label_contact_info)
    public ClearableEditText cetContactPhone;
    @BindView(R.id.tv_service_score)
    public TextView tvOrderRule;
    @BindView(R.id.tv_cancel_rule)
    public TextView tvCancelRule;
    @BindView(R.id.tv_elong_rule_desc)
    public TextView tvElongRule;
    @BindView(R.id.iv_arrow)
    public ImageView ivArrow;
    @BindView(R.id.tv_label_contact_num)
    public TextView tvFacilityDetail;
    @BindView(R.id.rlFillOrderRoot)
    public RelativeLayout rlFillOrderRoot;
    @BindView(R.id.tv_max_people_num_desc)
    public TextView tvMaxInPeopleNum;
    @BindView(R.id.tv_facility_detail)
    public TextView tvLeaveNum;
    @BindView(R.id.tv_num)
    public TextView tvProductNum;
    @BindView(R.id.ll_frequent_traveller)
    public RelativeLayout llFrequentTraveller;
    @BindView(com.velralio.android.youfang.mvp.R.id.dialog_close_button)
    public LimitedListView llvFrequentTraveller;
    @BindView(R.id.tv_add_frequent_traveller)
    public LinearLayout tvAddTraveller;
    @BindView(R.id.rv_phone_area_code_select)
    public LinearLayout tvSecondAddTraveller;
    @BindView(R.id.tv_second_add_frequent_traveller)
    TextView phoneAreaCodeTextView;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.iv_house)
    public TextView rlDiscountMoneyNum;
    @BindView(R.id.cet_contact_phone)
    public RelativeLayout rlDiscountMoneyInfo;

    /**
     * Back confirmation dialog, built on the first showDialog call and then reused, so it is only
     * created once.
     */
    private ConfirmDialog mPopDialog;

    /**
     * Created in onCreate from the bound area code label and phone field; onClickPhoneAreaCode and
     * renderContactInfo both assume it already exists.
     */
    private PhoneAreaCodeEngine phoneAreaCodeEngine;

    /**
     * Forwards the area code tap to the engine, which owns the selector and the label text.
     */
    @OnClick(2131296651)
    public void onClickPhoneAreaCode() {
        phoneAreaCodeEngine.onAreaCodeClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.customer.R.layout.act_fill_order);
        // Binding must come before the engine is built, because the engine receives the bound
        // label and phone field; before binding those fields are still null.
        ButterKnife.bind(this);
        phoneAreaCodeEngine = new PhoneAreaCodeEngine(getContext(), phoneAreaCodeTextView, cetContactPhone, false);
        FeedBackManager.clearDetailShowRecord(getApplicationContext());// 每次点击预订的时候，清空点赞状态

        // The presenter is only initialised when the request extra is present; without it nothing
        // is loaded and no render method is called.
        GetProductDetailsReq getProductDetailsReq = (GetProductDetailsReq) getIntent().getSerializableExtra("getProductDetailsReq");
        if (YouFangUtils.isNotNull(getProductDetailsReq)) {
            getPresenter().initData(getProductDetailsReq);
        }

        initListener();

        renderElevation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from any child screen sends the page-open event
        // again.
        EventReportTools.sendPageOpenEvent(PAGE_NAME);
    }

    /**
     * 给按钮提层
     */
    private void renderElevation() {
        // setElevation exists only from API 21 (Lollipop); on older devices the bottom bar keeps
        // no shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rlBottom.setElevation(5f);
        }
    }

    private void initListener() {
        llvFrequentTraveller.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the presenter's selected list, which is the same list the
                // adapter draws, so row and passenger match.
                Passenger passenger = getPresenter().getSelectedPassengerList().get(position);
                // 跳转到编辑联系人界面
                Intent intent = new Intent(FillOrderActivity.this, FrequentTravellerEditActivity.class);
                // The edit screen gets the passenger, status 1 and its list position; its result
                // comes back under REQUEST_CODE_FREQUENT_TRAVELLER_EDIT. The add path uses status
                // 0 instead.
                intent.putExtra("Passenger", passenger);
                intent.putExtra("status", 1);
                intent.putExtra("position", position);
                startActivityForResult(intent, REQUEST_CODE_FREQUENT_TRAVELLER_EDIT);
            }
        });
    }

    @Override
    protected FillOrderPresenter createPresenter() {
        // Builds each dependency chain in the same order: store factory, then repository singleton
        // from getInstance, then interactor. This is done once for orders and once for products,
        // and the presenter gets this view plus both interactors.
        OrderStoreFactory orderStoreFactory = new OrderStoreFactory(this);
        OrderRepository orderRepository = OrderRepositoryImp.getInstance(this, orderStoreFactory);
        FillOrderInteractor fillOrderInteractor = new FillOrderInteractor(orderRepository);
        ProductStoreFactory productStoreFactory = new ProductStoreFactory(this);
        ProductRepository productRepository = ProductRepositoryImp.getInstance(this, productStoreFactory);
        ProductDetailsInteractor productDetailsInteractor = new ProductDetailsInteractor(productRepository);
        return new FillOrderPresenter(this, fillOrderInteractor, productDetailsInteractor);
    }

    @Override
    public void renderHouseInfo(String imageUrl, String houseName, String rentalType, String roomDesc) {
        ImageUtils.displayImage(this, imageUrl, ivHouse);
        tvHouseName.setText(houseName);
        tvRentalType.setText(rentalType);
        tvRoomDesc.setText(roomDesc);
        // The facility link is hidden when the presenter has no facilities, so the tap handler for
        // it is unreachable in that case.
        tvFacilityDetail.setVisibility(YouFangUtils.isEmpty(getPresenter().getFacilities()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void renderDate(String days, String inDate, String inDateDesc, String outDate, String outDateDesc) {
        // The night count is inserted into a format string; the two date descriptions below are
        // wrapped in parentheses, e.g. "(Mon)".
        tvTotalNights.setText(getString(com.velralio.android.specialhouse.customer.R.string.fill_order_total_nights, days));
        tvCheckInDate.setText(inDate);
        tvCheckInDateDesc.setText("(" + inDateDesc + ")");
        tvCheckOutDate.setText(outDate);
        tvCheckOutDateDesc.setText("(" + outDateDesc + ")");
    }

    @Override
    public void renderProductNum(String productNum) {
        tvProductNum.setText(productNum);
    }

    @Override
    public void renderLeaveProductNum(String leaveProductNum) {
        tvLeaveNum.setText(getString(com.velralio.android.specialhouse.customer.R.string.fill_order_only_leave_num, leaveProductNum));
        // The arrow shows only when at least two rooms are left, which matches onSelectProductNum
        // returning early for 1 or fewer. INVISIBLE keeps the arrow's space in the layout.
        ivArrow.setVisibility(getPresenter().getLeftHouse() < 2 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void renderContactInfo(String name, String oldPhoneWithAreaCode) {
        MsLog.d("FillOrderActivity", "name:" + name + ";phoneWithAreaCode:" + oldPhoneWithAreaCode);
        cetContactName.setText(name);
        // Puts the cursor after the prefilled name; name must not be null, since length() on null
        // throws.
        cetContactName.setSelection(name.length());
        // The order rule text is also filled here, so it appears together with the contact data.
        tvOrderRule.setText(mPresenter.getOrderRule());

        // The saved phone, including its area code, is handed to the engine to fill the area code
        // label and the phone field.
        phoneAreaCodeEngine.init(oldPhoneWithAreaCode);
    }

    @Override
    public void renderCancelRule(String cancelRule, boolean isCanClick) {
        // 加个star(*退订规则)
        String groupCancelRule = "*退订规则\n  " + cancelRule;
        if (isCanClick) {
            groupCancelRule += "    更多说明>";
        }
        // The text is "*退订规则", a newline and two spaces, then the rule, which starts at index 8.
        // With rule "abc" and clickable set, four spaces follow at 11–14, and "更多说明>" starts at
        // 15. The span 15..20 covers those five characters. Index 0, the star, is coloured red.
        SpannableString spannable = new SpannableString(groupCancelRule);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(com.velralio.android.specialhouse.customer.R.color.red_FF5555)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (isCanClick) {
            // indexOf finds the first occurrence, so if the rule text itself contains "更多说明" the
            // link span starts there instead of at the appended suffix.
            spannable.setSpan(new CustomClickableSpan(0), groupCancelRule.indexOf("更多说明"), groupCancelRule.indexOf("更多说明") + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvCancelRule.setText(spannable);
    }

    @Override
    public void renderElongRule() {
        // The three hint strings are joined in order, and each span's bounds are computed from
        // their lengths.
        StringBuilder stringBuilder = new StringBuilder();
        String elongRuleHintOne = getString(com.velralio.android.specialhouse.customer.R.string.fill_order_elong_rule_hint_one);
        String elongRuleHintTwo = getString(com.velralio.android.specialhouse.customer.R.string.fill_order_elong_rule_hint_two);
        String elongRuleHintThree = getString(com.velralio.android.specialhouse.customer.R.string.fill_order_elong_rule_hint_three);

        stringBuilder.append(elongRuleHintOne);
        stringBuilder.append(elongRuleHintTwo);
        stringBuilder.append(elongRuleHintThree);

        SpannableString spannable = new SpannableString(stringBuilder.toString());
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(com.velralio.android.specialhouse.customer.R.color.red_FF5555)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Example with lengths 10, 6 and 8: hint two covers 10..16 and opens rule type 0; hint
        // three covers 24−8=16..24 and opens type 1. The first character is coloured red.
        spannable.setSpan(new CustomClickableSpan(0), elongRuleHintOne.length(), elongRuleHintOne.length() + elongRuleHintTwo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new CustomClickableSpan(1), stringBuilder.length() - elongRuleHintThree.length(), stringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the ClickableSpans in the text view would receive no taps.
        tvElongRule.setMovementMethod(LinkMovementMethod.getInstance());
        tvElongRule.setText(spannable);
    }

    @Override
    public void renderMaxCheckInPeopleNum(String rentalType, String num) {
        // The line is hidden if either the rental type or the count is empty; otherwise both fill
        // the format string and its first character is coloured red.
        if (TextUtils.isEmpty(rentalType) || TextUtils.isEmpty(num)) {
            tvMaxInPeopleNum.setVisibility(View.GONE);
        } else {
            tvMaxInPeopleNum.setVisibility(View.VISIBLE);
            String maxNum = getString(com.velralio.android.specialhouse.customer.R.string.fill_order_max_people_num_desc, rentalType, num);
            SpannableString spannable = new SpannableString(maxNum);
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(com.velralio.android.specialhouse.customer.R.color.red_FF5555)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvMaxInPeopleNum.setText(spannable);
        }
    }

    /**
     * Link span whose type is passed to gotoElongRulePage as the WebType extra; it draws in light
     * blue without an underline.
     */
    private class CustomClickableSpan extends ClickableSpan {

        private int type;

        CustomClickableSpan(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            gotoElongRulePage(type);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(com.velralio.android.specialhouse.customer.R.color.blue_light));
            ds.setUnderlineText(false);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed child screen is ignored for every request code, so presenter state
        // only changes on RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Each code is tested separately; since the codes differ, at most one presenter callback
        // runs per result.
        if (requestCode == REQUEST_CODE_DATE_PICKER) {
            getPresenter().onSelectDateBack(data);
        }

        if (requestCode == REQUEST_CODE_FREQUENT_TRAVELLER) {
            getPresenter().onSelectFrequentTravellerBack(data);
        }

        if (requestCode == REQUEST_CODE_FREQUENT_TRAVELLER_ADD) {
            getPresenter().onAddFrequentTravellerBack(data);
        }

        if (requestCode == REQUEST_CODE_FREQUENT_TRAVELLER_EDIT) {
            getPresenter().onEditFrequentTravellerBack(data);
        }
    }

    @Override
    public void renderPriceDetail(String price, String priceDesc) {
        // The price is inserted into the online-pay format string; the deposit line is shown only
        // when the presenter gives a description.
        tvPrice.setText(getString(com.velralio.android.specialhouse.customer.R.string.fill_order_online_pay, price));
        if (TextUtils.isEmpty(priceDesc)) {
            tvDepositDesc.setVisibility(View.GONE);
        } else {
            tvDepositDesc.setVisibility(View.VISIBLE);
            tvDepositDesc.setText(priceDesc);
        }
    }

    @Override
    public void renderFrequentTraveller() {
        // The whole traveller section is hidden when the presenter has no common user info, but
        // the list is still rebuilt below.
        llFrequentTraveller.setVisibility(YouFangUtils.isNull(getPresenter().getCommonUserInfo()) ? View.GONE : View.VISIBLE);
        fillFrequentTraveller();
    }

    private void examineSelectedPassengerList() {
        // Shows the second add button when at least one traveller is selected; otherwise it shows
        // the first add button. A null list counts as empty.
        if (getPresenter().getSelectedPassengerList() != null && getPresenter().getSelectedPassengerList().size() > 0) {
            tvSecondAddTraveller.setVisibility(View.VISIBLE);
            tvAddTraveller.setVisibility(View.GONE);
        } else {
            tvSecondAddTraveller.setVisibility(View.GONE);
            tvAddTraveller.setVisibility(View.VISIBLE);
        }
    }


    private void fillFrequentTraveller() {
        //切换布局界面
        examineSelectedPassengerList();

        // A new adapter is built on each call over the presenter's list object itself. Each row
        // shows the name and "idCardType:idCardNum", and its icon opens the delete dialog.
        final PowerAdapter<Passenger> travellerAdapter = new PowerAdapter<Passenger>(this, com.velralio.android.specialhouse.customer.R.layout.frequent_traveller_item, getPresenter().getSelectedPassengerList()) {

            @Override
            protected void convert(final BaseViewHolder holder, Passenger item) {
                holder.setText(com.velralio.android.specialhouse.customer.R.id.tv_traveller_name, item.cName);
                holder.setText(com.velralio.android.specialhouse.customer.R.id.tv_identity_card_num, item.idCardType + ":" + item.idCardNum);
                holder.setOnClickListener(com.velralio.android.specialhouse.customer.R.id.fl_icon_detail_calander, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row position is read at click time, not at bind time, so it matches
                        // the list as it is when tapped.
                        showDeleteDialog(getPresenter().getSelectedPassengerList(), holder.getPosition());
                    }
                });
            }
        };
        llvFrequentTraveller.setAdapter(travellerAdapter);
    }

    @Override
    public void renderDiscountPriceinfo(double mTotalDiscountMoney) {
        // Shown only for a positive amount, printed with Java's default double formatting, e.g.
        // 12.5 gives "¥12.5" and 10 gives "¥10.0".
        if (mTotalDiscountMoney > 0) {
            rlDiscountMoneyInfo.setVisibility(View.VISIBLE);
            rlDiscountMoneyNum.setText("¥" + mTotalDiscountMoney);
        } else {
            rlDiscountMoneyInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void renderCreateOrderError(String errorMsg, boolean showOrderBtn) {
        // Without the order button, a single confirm button just closes the dialog. With it, the
        // positive "查看订单" button opens the order list and the negative button just closes.
        if (!showOrderBtn) {
            ConfirmDialog errorDialog = new ConfirmDialog.Builder(this)
                    .setMessage(errorMsg)
                    .setPositiveButton(getString(com.velralio.android.specialhouse.customer.R.string.btn_sure), null).create();
            errorDialog.show();
        } else {
            ConfirmDialog errorDialog = new ConfirmDialog.Builder(this)
                    .setMessage(errorMsg)
                    .setPositiveButton("查看订单", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            gotoOrderList();
                        }
                    })
                    .setNegativeButton(getString(com.velralio.android.specialhouse.customer.R.string.btn_sure), null).create();
            errorDialog.show();
        }
    }

    private void gotoOrderList() {
        Intent intent = new Intent();
        // The order list is opened by explicit package and class name strings rather than a class
        // reference, with select_index set to 1 for that screen to read.
        ComponentName comp = new ComponentName("com.velralio.android.youfang", "com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivity");
        intent.setComponent(comp);
        intent.putExtra("select_index", 1);
        startActivity(intent);
    }

    private void showDeleteDialog(final List<Passenger> SelectedPassengerList, final int position) {
        ConfirmDialog popDialog = new ConfirmDialog.Builder(FillOrderActivity.this)
                .setMessage("是否删除该入住人")
                .setPositiveButton(getString(com.velralio.android.specialhouse.customer.R.string.btn_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes from the presenter's own list, passed in by reference, then
                        // rebuilds the adapter and switches the add buttons to match the new size.
                        SelectedPassengerList.remove(position);
                        fillFrequentTraveller();
                    }
                })
                .setNegativeButton(getString(com.velralio.android.specialhouse.customer.R.string.btn_cancel), null).create();

        popDialog.show();
    }

    @OnClick(2131296656)
    public void onClickFacilityDetail() {
        // Uses the same page name as PAGE_NAME, written as a literal here.
        EventReportTools.sendPageSpotEvent("youfangOrderFilledPage", "facilitydetail");
        // go to facility page
        Intent intent = new Intent(this, AggregateDetailActivity.class);
        intent.putExtra("ProductCheckinNotes", getPresenter().getProductCheckinNotes());
        startActivity(intent);
    }

    @OnClick(2131296660)
    public void onSelectProductNum() {
        // With max rooms left, the picker offers "1".."max"; the current count minus one is the
        // preselected zero-based index. Example: max 3 gives ["1","2","3"], and picking index 2
        // sets 3 rooms.
        int max = getPresenter().getLeftHouse();
        if (max <= 1) {
            return;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < max; i++) {
            list.add((i + 1) + "");
        }
        PopupWindowUtils.popupSelectProductNumList(this, list, getPresenter().getCurrProductNum() - 1, new IValueSelectorListener() {
            @Override
            public void onValueSelected(int id, Object... values) {
                getPresenter().setCurrProductNum(id + 1);
                // The new count is drawn directly here, without waiting for a render call from the
                // presenter.
                renderProductNum((id + 1) + "");
            }
        });
    }

    @OnClick({2131296396, 2131296645})
    public void onClickAddFreqquentTraveller() {
        addFreqquentTraveller();
    }

    private void addFreqquentTraveller() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "addperson");
        // When the presenter has no saved and no selected travellers, the user goes straight to
        // the edit screen in add mode. Otherwise the list screen opens with the current selection
        // and the minimum traveller count, and its result returns under a different request code.
        if (YouFangUtils.isEmpty(getPresenter().getPassengerList()) && YouFangUtils.isEmpty(getPresenter().getSelectedPassengerList())) {
            Intent intent = new Intent(this, FrequentTravellerEditActivity.class);
            intent.putExtra("status", 0);
            startActivityForResult(intent, REQUEST_CODE_FREQUENT_TRAVELLER_ADD);
        } else {
            Intent intent = new Intent(this, FrequentTravellerListActivity.class);
            intent.putExtra("status", 0);
            // The cast needs the presenter's list to be a Serializable implementation; otherwise
            // it throws ClassCastException.
            intent.putExtra("selectedPassengerList", (Serializable) getPresenter().getSelectedPassengerList());
            intent.putExtra("MinTraveller", getPresenter().getMinTraveller());
            startActivityForResult(intent, REQUEST_CODE_FREQUENT_TRAVELLER);
        }
    }

    @OnClick(2131296384)
    public void onClickCancelRule() {
        // go to cancle rule page
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "rules");
        BookingCancelRule bookingCancelRule = getPresenter().getBookingCancelRule();
        // The rules page opens only when the rule object exists and its order rule list is not
        // empty; otherwise the tap just sends the event.
        if (bookingCancelRule != null && YouFangUtils.isNotEmpty(bookingCancelRule.CancelRulesForOrder)) {
            Intent intent = new Intent(this, CancleRulesActivity.class);
            intent.putExtra("cancle_rules", (Serializable) bookingCancelRule.CancelRulesForOrder);
            startActivity(intent);
        }
    }

    @OnClick({2131296640, 2131296324})
    public void onClickPriceDetail() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "costdetail");
        gotoPriceDetailPage();
    }

    @OnClick(2131296641)
    public void onGoToPay() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "pay", true);
        // Name, phone and the area code shown on the label are trimmed and handed to the
        // presenter, which creates the order.
        String contactName = cetContactName.getText().toString().trim();
        String contactPhone = cetContactPhone.getText().toString().trim();
        String areaCode = phoneAreaCodeTextView.getText().toString().trim();
        getPresenter().createOrder(contactName, contactPhone, areaCode);
    }

    @OnClick(2131296317)
    public void onBack() {
        showDialog();
    }

    @Override
    public void finish() {
        // 返回事件
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "back");
        // Every close, including confirming the back dialog, reports a back event and returns
        // RESULT_OK to the caller.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        switch (keyCode) {
            // The back key is consumed (returns true), so the activity is not closed by default
            // handling; only the dialog's confirm button finishes it.
            case KeyEvent.KEYCODE_BACK:
                showDialog();
                ret = true;
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    private void showDialog() {
        // A second back press while the dialog is showing just dismisses it. The negative "确定"
        // button finishes the screen, and the positive "继续填写" button only closes the dialog.
        if (mPopDialog != null && mPopDialog.isShowing()) {
            mPopDialog.dismiss();
        } else {
            if (mPopDialog == null) {
                mPopDialog = new ConfirmDialog.Builder(FillOrderActivity.this)
                        .setMessage(getString(com.velralio.android.specialhouse.customer.R.string.fill_order_back_tips))
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).setPositiveButton("继续填写", null).create();
            }
            mPopDialog.show();
        }
    }

    private void gotoPriceDetailPage() {
        PriceDetailsResp data = getPresenter().getPriceDetailsResp();
        // Before the price data has loaded, the price detail tap does nothing.
        if (data == null) {
            return;
        }
        int bookingNum = getPresenter().getCurrProductNum();
        PriceDetailInfo priceDetailInfo = new PriceDetailInfo();
        priceDetailInfo.DiscountDescription = data.DiscountDescription;
        priceDetailInfo.DiscountRate = data.DiscountRate;
        priceDetailInfo.OnlineDepositAmount = data.OnlineDepositAmount;
        priceDetailInfo.OnlineDepositDescription = data.OnlineDepositDescription;
        priceDetailInfo.OfflineDepositAmount = data.OfflineDepositAmount;
        priceDetailInfo.OfflineDepositDescription = data.OfflineDepositDescription;
        // The per-unit online amount is multiplied by the room count and rounded to two places.
        // Example: 299.9 × 3 gives 899.6999…, which becomes 899.7.
        priceDetailInfo.OnlinePayTotalHousePrice = MathUtils.roudingDouble(data.OnlinePayAmount * bookingNum, 2);
        priceDetailInfo.OnlinePayDescription = data.OnlinePayDescription;
        priceDetailInfo.DetailDescription = data.DetailDescription;
        List<PriceDetailItem> PriceDetail = data.PriceDetail;
        // DayPriceList stays unset when there are no day entries.
        if (PriceDetail != null && PriceDetail.size() > 0) {
            priceDetailInfo.DayPriceList = new ArrayList<>();
            // Each day copies its date and original price and uses the same room count. The
            // discount is parsed only when non-empty, and Double.valueOf throws
            // NumberFormatException on non-numeric text.
            for (int i = 0; i < PriceDetail.size(); i++) {
                DayPriceItem priceItem = new DayPriceItem();
                priceItem.Date = PriceDetail.get(i).Date;
                priceItem.Price = PriceDetail.get(i).OriginalPrice;
                priceItem.BookingNum = bookingNum;
                if (!TextUtils.isEmpty(PriceDetail.get(i).DiscountMoney)) {
                    priceItem.DiscountMoney = Double.valueOf(PriceDetail.get(i).DiscountMoney);
                }
                priceDetailInfo.DayPriceList.add(priceItem);
            }
        }
        Intent intent = new Intent(this, PriceDetailActivity.class);
        intent.putExtra("PriceDetails", priceDetailInfo);
        // The price detail screen is started through Router's slide-up transition, not
        // startActivity.
        Router.startActivitySlideUpIn(this, intent);
    }

    private void gotoElongRulePage(int type) {
        // WebType is the span type from CustomClickableSpan: 0 or 1 in this screen.
        Intent intent = new Intent(this, LodgerRulesActivity.class);
        intent.putExtra("WebType", type);
        startActivity(intent);
    }

}
