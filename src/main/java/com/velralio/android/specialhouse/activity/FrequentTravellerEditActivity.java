/*
 * Lets the user add a frequent traveller, or edit or delete one, with a real name, an ID card or
 * passport number, and a sex for passports. The intent's "status" extra picks the mode. In edit
 * mode the passenger and its list position also come from the intent and fill the form. Saving
 * checks the fields, then passes the passenger to PassengerInteractorImp, which answers through
 * the PassengerInteractor.Callback methods. Those methods put the passenger, the position and a
 * delete flag into the result intent and close the screen. Picking a card type in a popup swaps
 * the form between two drafts, one per type.
 */
package com.velralio.android.specialhouse.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.entity.Passenger;
import com.velralio.android.specialhouse.storage.PassengerInteractor;
import com.velralio.android.specialhouse.storage.PassengerInteractorImp;
import com.velralio.android.specialhouse.utils.IDCard;
import com.velralio.android.specialhouse.utils.InputFilterUtils;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.util.List;

/**
 * 常用旅客编辑
 */

public class FrequentTravellerEditActivity extends BaseMvpActivity implements PassengerInteractor.Callback, View.OnClickListener {

    /**
     * Built on first open and reused afterwards, so its checkboxes are set from tvSex only when it
     * is created; after that its row clicks keep them in sync.
     */
    private PopupWindow sexDialog;
    /**
     * An empty passenger for add mode; in edit mode initData replaces it with the one from the
     * intent. Save overwrites its fields, and it is returned in every result intent.
     */
    private Passenger mPassenger = new Passenger();
    private LinearLayout llSex;
    private EditText etName, etIdentityCardNum;
    private TextView tvIdentityCardType, tvCommonEdit, tvDeleteTraveller, tvSex;
    private PopupWindow certificateDialog;
    /**
     * Chooses which draft setChangeData stores and loads, whether save runs the ID card check, and
     * whether sex is written on save.
     */
    private int cardType = 0;  //0代表身份证  1代表护照
    /**
     * Draft for the ID card type, kept while the passport type is on screen so that switching back
     * restores it.
     */
    private String idCardNum, idCardName;   //身份证号码,真实姓名
    /**
     * Draft for the passport type, kept while the ID card type is on screen.
     */
    private String passportNum, passportName;  //护照号码,真实姓名
    /**
     * The edited item's index in the caller's list, or -1 if the intent has none; it is sent back
     * in the edit result.
     */
    private int position;   //编辑位置
    /**
     * initData reads this with a default of -1. Only 0 is treated as add in saveFrequentTraveller
     * and back(), so any other value takes the edit path.
     */
    private int status = 0; //0代表添加 1代表编辑

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this screen calls PassengerInteractorImp directly and gets
        // callbacks on itself.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_frequent_traveller_edit);
        // ButterKnife binds only the header back button to onClickBack; initView finds the other
        // views by hand.
        ButterKnife.bind(this);
        TextView headTitle = (TextView) findViewById(R.id.common_head_title);
        headTitle.setText(R.string.edit_frequent_traveller);
        // initView must run first, because initData and setListener use the fields it assigns.
        initView();
        initData();
        setListener();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        etName = (EditText) findViewById(R.id.et_name);
        tvIdentityCardType = (TextView) findViewById(R.id.tv_identity_card_type);
        etIdentityCardNum = (EditText) findViewById(R.id.tv_identity_card_num);
        tvCommonEdit = (TextView) findViewById(R.id.common_edit);
        tvDeleteTraveller = (TextView) findViewById(R.id.tv_delete_traveller);
        tvSex = (TextView) findViewById(R.id.tv_sex);
        llSex = (LinearLayout) findViewById(R.id.ll_sex);
    }

    /**
     * 设置监听事件
     */
    private void setListener() {
        tvIdentityCardType.setOnClickListener(this);
        tvCommonEdit.setOnClickListener(this);
        tvDeleteTraveller.setOnClickListener(this);
        tvSex.setOnClickListener(this);
    }

    private void initData() {
        // The header's edit text view becomes the save button; its clicks reach onClick through
        // setListener.
        tvCommonEdit.setText(R.string.saving);
        tvCommonEdit.setVisibility(View.VISIBLE);
        Intent mIntent = getIntent();
        status = mIntent.getIntExtra("status", -1);
        if (status == 1) {
            // Replaces the default empty passenger, along with the index used in the edit and
            // delete results.
            mPassenger = (Passenger) mIntent.getSerializableExtra("Passenger");
            position = mIntent.getIntExtra("position", -1);
        }
        // Fills the form only outside add mode. The card type is chosen by comparing idCardType
        // with the passport string: a stored passport sets cardType 1, seeds the passport draft
        // and shows the sex row, and any other type is treated as an ID card.
        if (mPassenger != null && status != 0) {
            //护照
            if (mPassenger.idCardType.equals(getString(R.string.passport))) {
                cardType = 1;
                passportName = mPassenger.cName;
                passportNum = mPassenger.idCardNum;
                llSex.setVisibility(View.VISIBLE);
            } else {//身份证
                idCardName = mPassenger.cName;
                idCardNum = mPassenger.idCardNum;
                llSex.setVisibility(View.GONE);
            }
            etName.setText(mPassenger.cName);
            tvIdentityCardType.setText(mPassenger.idCardType);
            etIdentityCardNum.setText(mPassenger.idCardNum);
            // The delete button is shown only when an existing passenger is loaded.
            tvDeleteTraveller.setVisibility(View.VISIBLE);
            tvSex.setText(mPassenger.sex);
        }
        // Replaces any earlier filters; names are capped at 30 characters alongside the
        // InputFilterUtils filter.
        etName.setFilters(new InputFilter[]{InputFilterUtils.getZhAndEnInputFilter(), new InputFilter
                .LengthFilter(30)});
    }

    /**
     * Header back finishes at once, without the leave prompt that onBackPressed shows in add mode.
     */
    @OnClick(R.id.common_head_back)
    public void onClickBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Every click goes through this one listener, which picks the action by view id.
        if (v.getId() == R.id.tv_identity_card_type) {
            showIdentityCardTypeDialog();
        } else if (v.getId() == R.id.common_edit) {
            saveFrequentTraveller();
        } else if (v.getId() == R.id.tv_delete_traveller) {
            showDeleteDialog();
        } else if (v.getId() == R.id.tv_sex) {
            showSexDialog();
        }
    }

    /**
     * 删除常用旅客提示框
     */
    private void showDeleteDialog() {
        // The message is the delete hint followed by the passenger's name. On confirm, a new
        // interactor deletes the passenger at the stored position, and the outcome arrives in
        // onDeleteSuccess.
        ConfirmDialog deleteDialog = new ConfirmDialog.Builder(this)
                .setMessage(getString(R.string.delete_traveller_hint) + mPassenger.cName)
                .setPositiveButton(getString(R.string.btn_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PassengerInteractorImp pii = new PassengerInteractorImp
                                (getApplicationContext(), FrequentTravellerEditActivity.this);
                        pii.deletePassenger(mPassenger, position);
                    }
                })
                .setNegativeButton(getString(R.string.btn_cancel), null).create();
        deleteDialog.show();
    }

    /**
     * 显示选择性别选择框
     */
    private void showSexDialog() {
        // The keyboard is hidden before the popup opens, so it does not cover the popup. The
        // focused view is passed on as is.
        hidenputKeyboardImmediately(this, getCurrentFocus());
        if (sexDialog == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.dialog_sex_selecter, null);
            // Width and height of -1 make the popup fill the window; it stays focusable so it
            // receives touches.
            sexDialog = new PopupWindow(view, -1, -1, false);
            sexDialog.setOutsideTouchable(true);
            sexDialog.setFocusable(true);
            sexDialog.update();
            sexDialog.setBackgroundDrawable(new ColorDrawable(0));
            final LinearLayout maleLayout = (LinearLayout) view.findViewById(R.id.ll_sex_male);
            final LinearLayout femaleLayout = (LinearLayout) view.findViewById(R.id
                    .ll_sex_female);
            final CheckedTextView maleCheckedBox = (CheckedTextView) view.findViewById(R.id
                    .ctv_sex_male);
            final CheckedTextView femaleCheckedBox = (CheckedTextView) view.findViewById(R.id
                    .ctv_sex_female);
            // Only the exact woman string checks the female box; any other text, empty included,
            // checks the male box.
            if (getString(R.string.woman).equals(tvSex.getText().toString().trim())) {
                femaleCheckedBox.setChecked(true);
                maleCheckedBox.setChecked(false);
            } else {
                maleCheckedBox.setChecked(true);
                femaleCheckedBox.setChecked(false);
            }

            // A row click writes the sex label, syncs the two checkboxes and closes the popup. The
            // label is what save reads.
            maleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvSex.setText(R.string.man);
                    maleCheckedBox.setChecked(true);
                    femaleCheckedBox.setChecked(false);
                    if (sexDialog.isShowing()) {
                        sexDialog.dismiss();
                    }
                }
            });
            femaleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvSex.setText(R.string.woman);
                    femaleCheckedBox.setChecked(true);
                    maleCheckedBox.setChecked(false);
                    if (sexDialog.isShowing()) {
                        sexDialog.dismiss();
                    }
                }
            });
        }
        // The popup is shown centered over the window on every call, whether it was just built or
        // reused.
        sexDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 保存常用旅客
     */
    private void saveFrequentTraveller() {
        // Checks run in a fixed order: name, number, then the ID card format. The first failure
        // shows a toast and returns, so nothing is saved.
        String name = etName.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            YouFangUtils.showToast(this, "请填写真实姓名");
            return;
        }
        String cardNum = etIdentityCardNum.getText().toString().trim();
        if (StringUtils.isEmpty(cardNum)) {
            YouFangUtils.showToast(this, "请填写证件号");
            return;
        }
        // Only ID card numbers are checked with IDCard; a passport number only has to be
        // non-empty.
        if (cardType == 0) {
            IDCard isCard = new IDCard(etIdentityCardNum.getText().toString().trim());
            if (!isCard.validate()) {
                YouFangUtils.showToast(this, "请填写正确的身份证号");
                return;
            }
        }
        // The form is copied into mPassenger. Sex is written only for passports, so an ID card
        // entry keeps the sex it already had.
        mPassenger.cName = name;
        mPassenger.idCardType = tvIdentityCardType.getText().toString().trim();
        mPassenger.idCardNum = etIdentityCardNum.getText().toString().trim();
        if (cardType == 1) {
            mPassenger.sex = tvSex.getText().toString().trim();
        }
        PassengerInteractorImp pii = new PassengerInteractorImp
                (getApplicationContext(), this);
        // Add mode stores a new record and answers in onPassengerDataSaved; any other status edits
        // and answers in onEditSuccess.
        if (status == 0) {
            pii.savePassengerData(mPassenger);
        } else {
            pii.editPassenger(mPassenger);
        }
    }

    /**
     * 显示证件类型选择框
     */
    private void showIdentityCardTypeDialog() {
        // Built once like the sex popup. This layout reuses the sex ids: the first row means ID
        // card and the second means passport.
        hidenputKeyboardImmediately(this, getCurrentFocus());
        if (certificateDialog == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.dialog_certificate_selecter, null);
            certificateDialog = new PopupWindow(view, -1, -1, false);
            certificateDialog.setOutsideTouchable(true);
            certificateDialog.setFocusable(true);
            certificateDialog.update();
            certificateDialog.setBackgroundDrawable(new ColorDrawable(0));
            final LinearLayout dentityCardLayout = (LinearLayout) view.findViewById(R.id
                    .ll_sex_male);
            final LinearLayout passportLayout = (LinearLayout) view.findViewById(R.id
                    .ll_sex_female);
            final CheckedTextView maleCheckedBox = (CheckedTextView) view.findViewById(R.id
                    .ctv_sex_male);
            final CheckedTextView femaleCheckedBox = (CheckedTextView) view.findViewById(R.id
                    .ctv_sex_female);
            // The checkboxes start from the current type label: passport checks the second box,
            // and anything else checks the first.
            if (getString(R.string.passport).equals(tvIdentityCardType.getText().toString()
                    .trim())) {
                femaleCheckedBox.setChecked(true);
                maleCheckedBox.setChecked(false);
            } else {
                maleCheckedBox.setChecked(true);
                femaleCheckedBox.setChecked(false);
            }
            dentityCardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This guard matters because swapping when the type has not changed would
                    // store the on-screen values as the other type's draft and load a stale draft
                    // over them.
                    if (cardType != 0) {
                        cardType = 0;
                        setChangeData(cardType);
                    }
                    maleCheckedBox.setChecked(true);
                    femaleCheckedBox.setChecked(false);
                    if (certificateDialog.isShowing()) {
                        certificateDialog.dismiss();
                    }

                }
            });
            passportLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Same guard for passport: setChangeData runs only on a real change from ID
                    // card to passport.
                    if (cardType != 1) {
                        cardType = 1;
                        setChangeData(cardType);
                    }
                    femaleCheckedBox.setChecked(true);
                    maleCheckedBox.setChecked(false);
                    if (certificateDialog.isShowing()) {
                        certificateDialog.dismiss();
                    }

                }
            });
        }
        certificateDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 改变数据
     *
     */
    private void setChangeData(int cardType) {
        if (cardType == 0) {// 身份证
            passportName = etName.getText().toString().trim();
            passportNum = etIdentityCardNum.getText().toString().trim();
            etName.setText(idCardName);
            etIdentityCardNum.setText(idCardNum);
            tvIdentityCardType.setText(R.string.identity_card);
            llSex.setVisibility(View.GONE);
        } else if (cardType == 1) {//证件类型设置成护照
            idCardName = etName.getText().toString().trim();
            idCardNum = etIdentityCardNum.getText().toString().trim();
            etName.setText(passportName);
            etIdentityCardNum.setText(passportNum);
            tvIdentityCardType.setText(R.string.passport);
            llSex.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 键盘关闭
     */
    public static void hidenputKeyboardImmediately(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * This screen never loads a list, so this callback does nothing.
     */
    @Override
    public void onPassengerDataGeted(List<Passenger> passengerList) {

    }

    @Override
    public void onPassengerDataSaved(boolean isSuccess) {
        // A new passenger is returned with RESULT_OK, and the screen calls finish directly,
        // because back() in add mode would show the leave prompt.
        if (isSuccess) {
            Intent intent = new Intent();
            intent.putExtra("Passenger", mPassenger);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            YouFangUtils.showToast(this, "保存失败,请重试");
        }
    }

    @Override
    public void onEditSuccess(boolean isSuccedss) {
        // The result carries the edited passenger, its list position and isDelete false. back()
        // then finishes, since status is not 0 here.
        if (isSuccedss) {
            Intent intent = new Intent();
            intent.putExtra("Passenger", mPassenger);
            intent.putExtra("position", position);
            intent.putExtra("isDelete", false);
            setResult(RESULT_OK, intent);
            back();
        } else {
            YouFangUtils.showToast(this, "编辑失败,请重试");
        }
    }

    @Override
    public void onDeleteSuccess(boolean isSuccess, int position) {
        // Uses the position the interactor reports, which shadows the field, and sets isDelete
        // true so the caller removes the item.
        if (isSuccess) {
            Intent intent = new Intent();
            intent.putExtra("Passenger", mPassenger);
            intent.putExtra("position", position);
            intent.putExtra("isDelete", true);
            setResult(RESULT_OK, intent);
            back();
        } else {
            YouFangUtils.showToast(this, "删除失败,请重试");
        }
    }

    /**
     * Add mode asks before leaving, because unsaved input would be lost; any other status finishes
     * at once.
     */
    public void back() {
        if (status == 0) {
            showLeaveDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back button takes the same route as the callbacks, so add mode always asks
        // before leaving.
        back();
    }

    private void showLeaveDialog() {

        // The negative button carries the sure label and finishes; the positive button carries the
        // cancel label and only closes the dialog.
        ConfirmDialog leaveDialog = new ConfirmDialog.Builder(this).setMessage("选择退出将无法保存填写信息，是否退出？")
                .setNegativeButton(getString(R.string.btn_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setPositiveButton(getString(R.string.btn_cancel), null).create();
        leaveDialog.show();
    }
}
