/*
 * Binds an area label and a phone number field to a lazily created area code dialog offering four
 * regions: mainland, Hong Kong, Macao and Taiwan. When fromModifyPhoneNo is true the label holds a
 * descriptive region name, otherwise a dial code such as PHONE_HONGKONG, and every method branches
 * on that mode. init splits a stored full number via Validator and fills both views. The click
 * handlers read the label back to preselect a dialog row before showing it, and the selection
 * listener writes the region, hint and a cleared number back.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velralio.android.specialhouse.customview.R;
import com.velralio.android.specialhouse.ui.utils.RVItemClickListener;

/**
 * 管理选择国别地区区号的对话框
 *
 */
public class PhoneAreaCodeEngine {

    /**
     * Chooses what the area label shows: the area_desc region name when true, the dial code when
     * false; init, both click handlers and the selection listener branch on it.
     */
    private boolean fromModifyPhoneNo = false;

    /**
     * Null until ensurePhoneAreaCodeDialog creates it, then reused, so its selected index and
     * listener persist across shows.
     */
    public PhoneAreaCodeDialog phoneAreaCodeDialog;

    public EditText phoneEditText;

    public TextView phoneAreaTextView;

    public Context mContext;

    /**
     * These four values equal Validator's AC_DSC constants, which lets init compare Validator
     * output against them.
     */
    public static final String PHONE_HONGKONG = "+852";

    public static final String PHONE_CHINA = "+86";

    public static final String PHONE_MACAO="+853";

    public static final String PHONE_TAIWAN="+886";

    /**
     * Only stores the views; nothing is filled in until init is called.
     */
    public PhoneAreaCodeEngine(Context mContext, TextView phoneAreaView, EditText phoneEditText,
            boolean fromModifyPhoneNo) {
        this.fromModifyPhoneNo = fromModifyPhoneNo;
        this.mContext = mContext;
        this.phoneAreaTextView = phoneAreaView;
        this.phoneEditText = phoneEditText;
    }

    public PhoneAreaCodeEngine(Context mContext, String phoneNumWithAreaCode,
            TextView phoneAreaTextView, EditText phoneEditText, boolean fromModifyPhoneNo) {
        this.fromModifyPhoneNo = fromModifyPhoneNo;
        this.mContext = mContext;
        this.phoneAreaTextView = phoneAreaTextView;
        this.phoneEditText = phoneEditText;

        // Runs after all fields are assigned, because init writes into phoneEditText and
        // phoneAreaTextView.
        init(phoneNumWithAreaCode);
    }

    /**
     * Splits a stored number such as "85291234567" into "+852" and "91234567", puts the digits in
     * the field and sets label and hint for that region. Empty or null input leaves both views
     * untouched.
     */
    public void init(String phoneNumWithAreaCode) {

        if (!TextUtils.isEmpty(phoneNumWithAreaCode)) {

            String areaCode = Validator.getAreaCodeNoValidate(phoneNumWithAreaCode);
            String phoneNumWithAreaCodeValid = Validator.getPhoneNumberWithoutAreaCodeNoValidate(
                    phoneNumWithAreaCode);
            phoneEditText.setText(phoneNumWithAreaCodeValid);
            // Puts the cursor after the last digit.
            phoneEditText.setSelection(phoneNumWithAreaCodeValid.length());
            // getAreaCodeNoValidate returns only one of the four codes, falling back to the
            // mainland one, so exactly one branch below applies.
            if (fromModifyPhoneNo) {
                if (PHONE_CHINA.equals(areaCode)) {
                    phoneAreaTextView.setText(R.string.area_desc_mainland);
                } else if (PHONE_HONGKONG.equals(areaCode)) {
                    phoneAreaTextView.setText(R.string.area_desc_hongkong);
                }else if (PHONE_MACAO.equals(areaCode)) {
                    phoneAreaTextView.setText(R.string.area_desc_macao);
                }else if (PHONE_TAIWAN.equals(areaCode)) {
                    phoneAreaTextView.setText(R.string.area_desc_taiwan);
                }
            } else {
                phoneAreaTextView.setText(areaCode);
            }

            if (PHONE_CHINA.equals(areaCode)) {
                phoneEditText.setHint(R.string.hint_mainland_phone);
            } else if (PHONE_HONGKONG.equals(areaCode)) {
                phoneEditText.setHint(R.string.hint_hongkong_phone);
            }else if (PHONE_MACAO.equals(areaCode)) {
                phoneEditText.setHint(R.string.hint_macao_phone);
            }else if (PHONE_TAIWAN.equals(areaCode)) {
                phoneEditText.setHint(R.string.hint_taiwan_phone);
            }
        }
    }

    /**
     * Maps the region name in the label to row 0 to 3, in the order mainland, Hong Kong, Macao,
     * Taiwan; if the label matches none, no index is set and the dialog keeps its previous one.
     */
    public void onModifyPhoneNoAreaCodeClick() {
        ensurePhoneAreaCodeDialog();
        String phoneNumberArea = phoneAreaTextView.getText().toString().trim();
        if (mContext.getString(R.string.area_desc_mainland).equals(phoneNumberArea)) {
            phoneAreaCodeDialog.setIsSelectedIndex(0);
        } else if (mContext.getString(R.string.area_desc_hongkong).equals(phoneNumberArea)) {
            phoneAreaCodeDialog.setIsSelectedIndex(1);
        } else if (mContext.getString(R.string.area_desc_macao).equals(phoneNumberArea)) {
            phoneAreaCodeDialog.setIsSelectedIndex(2);
        }else if (mContext.getString(R.string.area_desc_taiwan).equals(phoneNumberArea)) {
            phoneAreaCodeDialog.setIsSelectedIndex(3);
        }
        phoneAreaCodeDialog.show();
    }

    /**
     * Same lookup as onModifyPhoneNoAreaCodeClick, but matches the label against dial codes for
     * the mode where it holds text like "+86".
     */
    public void onAreaCodeClick() {
        ensurePhoneAreaCodeDialog();
        String selectedCode = phoneAreaTextView.getText().toString().trim();
        if (PHONE_CHINA.equals(selectedCode)) {
            phoneAreaCodeDialog.setIsSelectedIndex(0);
        } else if (PHONE_HONGKONG.equals(selectedCode)) {
            phoneAreaCodeDialog.setIsSelectedIndex(1);
        }else if (PHONE_MACAO.equals(selectedCode)) {
            phoneAreaCodeDialog.setIsSelectedIndex(2);
        }else if (PHONE_TAIWAN.equals(selectedCode)) {
            phoneAreaCodeDialog.setIsSelectedIndex(3);
        }
        phoneAreaCodeDialog.show();
    }


    /**
     * Creates the dialog and attaches the listener once; later calls return the same instance,
     * which is why both click handlers call this first.
     */
    public PhoneAreaCodeDialog ensurePhoneAreaCodeDialog() {
        if (phoneAreaCodeDialog == null) {
            phoneAreaCodeDialog = new PhoneAreaCodeDialog(mContext);
            phoneAreaCodeDialog.setRvItemClickListener(new RVItemClickListener<String>() {
                @Override
                public void onSelect(View view, int position, String data) {
                    // Clears digits typed for the previous region.
                    phoneEditText.setText(null);
                    // In modify mode the selected name goes straight into the label; otherwise the
                    // branches below write the matching dial code. A selection matching none of
                    // the four names still clears the field and closes the dialog.
                    if (fromModifyPhoneNo) {
                        phoneAreaTextView.setText(data);
                    }
                    if (data.equals(mContext.getString(R.string.area_desc_mainland))) {
                        phoneEditText.setHint(R.string.hint_mainland_phone);
                        if (!fromModifyPhoneNo) {
                            phoneAreaTextView.setText(Validator.AC_DSC);
                        }
                    } else if (data.equals(mContext.getString(R.string.area_desc_hongkong))) {
                        phoneEditText.setHint(R.string.hint_hongkong_phone);
                        if (!fromModifyPhoneNo) {
                            phoneAreaTextView.setText(Validator.AC_DSC_HONGKONG);
                        }
                    }else if (data.equals(mContext.getString(R.string.area_desc_macao))) {
                        phoneEditText.setHint(R.string.hint_macao_phone);
                        if (!fromModifyPhoneNo) {
                            phoneAreaTextView.setText(Validator.AC_DSC_MACAO);
                        }
                    }else if (data.equals(mContext.getString(R.string.area_desc_taiwan))) {
                        phoneEditText.setHint(R.string.hint_taiwan_phone);
                        if (!fromModifyPhoneNo) {
                            phoneAreaTextView.setText(Validator.AC_DSC_TAIWAN);
                        }
                    }
                    phoneAreaCodeDialog.dismiss();
                }
            });
        }
        return phoneAreaCodeDialog;
    }


    /**
     * Expects a dial code such as AC_DSC_MACAO and shows a long toast with that region's message;
     * empty input or any other value shows nothing.
     */
    public static void toastWhenPhoneNoWrong(String phoneNumWithAreaCode, Context context) {
        if (!TextUtils.isEmpty(phoneNumWithAreaCode)) {
            if (Validator.AC_DSC.equals(phoneNumWithAreaCode)) {
                Toast.makeText(context,
                        context.getResources().getString(R.string.toast_desc_mainland),
                        Toast.LENGTH_LONG).show();
            } else if (Validator.AC_DSC_HONGKONG.equals(phoneNumWithAreaCode)) {
                Toast.makeText(context,
                        context.getResources().getString(R.string.toast_desc_hongkong),
                        Toast.LENGTH_LONG).show();
            }else if (Validator.AC_DSC_MACAO.equals(phoneNumWithAreaCode)) {
                Toast.makeText(context,
                        context.getResources().getString(R.string.toast_desc_macao),
                        Toast.LENGTH_LONG).show();
            }
            else if (Validator.AC_DSC_TAIWAN.equals(phoneNumWithAreaCode)) {
                Toast.makeText(context,
                        context.getResources().getString(R.string.toast_desc_taiwan),
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
