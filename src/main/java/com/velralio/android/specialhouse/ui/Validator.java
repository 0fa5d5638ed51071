/*
 * Parses, validates and formats phone numbers for four regions, each identified by a dial code
 * string with a leading plus (the AC_DSC constants) and a bare numeric prefix (the AC_CODE
 * constants). Helpers come in pairs: the plain versions act only on full regex matches, while the
 * NoValidate versions look only at the leading prefix. getPhoneNumber reverses the split by
 * prefixing the bare code that belongs to a dial code. Password and verification code checks and a
 * masking helper are independent static utilities.
 */
package com.velralio.android.specialhouse.ui;

import android.text.TextUtils;

/**
 * 手机号码格式验证
 *
 */
public class Validator {

    /**
     * A bare number of eleven digits starting with 1; COMPAT_B is 86 followed by any eleven
     * digits, thirteen characters in all.
     */
    private static final String MOBILE_EXPRESSION_COMPAT_A = "^1[0-9]{10}$";

    private static final String MOBILE_EXPRESSION_COMPAT_B = "^86[0-9]{11}$";

    /**
     * String.matches requires the whole input to match, so these unanchored patterns still behave
     * as anchored: this one accepts exactly 852 plus eight digits.
     */
    private static final String MOBILE_EXPRESSION_HONGKONG_A = "852[0-9]{8}$";

    private static final String MOBILE_EXPRESSION_MACAO_A = "853[0-9]{8}$";

    private static final String MOBILE_EXPRESSION_TAIWAN_A = "886[0-9]{9}$";

    /**
     * Both mainland forms in one alternation, so getAreaCodePhoneNumber classifies bare and
     * prefixed mainland numbers together.
     */
    private static final String MOBILE_EXPRESSION = MOBILE_EXPRESSION_COMPAT_A + "|"
            + MOBILE_EXPRESSION_COMPAT_B;

    public static final String AC_DSC = "+86";
    public static final String AC_DSC_MACAO = "+853";

    public static final String AC_DSC_HONGKONG = "+852";

    public static final String AC_DSC_TAIWAN = "+886";

    public static final String AC_CODE_COMPAT = "86";

    public static final String AC_CODE_HONGKONG = "852";

    public static final String AC_CODE_MACAO = "853";

    public static final String AC_CODE_TAIWAN = "886";

    public static final String AC_CODE = "";

    private static final String PASSWORD_EXPRESSION = "^[A-Za-z0-9]{6,30}$";

    //最普通的验证码形式
    public static final String VERIFY_CODE_REGEX = "\\d{6}";

    /*** 获取电话区号*/
    public static final String getAreaCodePhoneNumber(String phoneNumWithAreaPhone) {
        // Classifies by full regex: "13812345678" and "8613812345678" give AC_DSC, "85291234567"
        // gives AC_DSC_HONGKONG. Empty, null or unmatched input also falls back to AC_DSC, so the
        // result is never null.
        if (!TextUtils.isEmpty(phoneNumWithAreaPhone)) {
            if (phoneNumWithAreaPhone.matches(MOBILE_EXPRESSION)) {
                return AC_DSC;
            } else if (phoneNumWithAreaPhone.matches(MOBILE_EXPRESSION_HONGKONG_A)) {
                return AC_DSC_HONGKONG;
            }else if (phoneNumWithAreaPhone.matches(MOBILE_EXPRESSION_MACAO_A)) {
                return AC_DSC_MACAO;
            }
            else if (phoneNumWithAreaPhone.matches(MOBILE_EXPRESSION_TAIWAN_A)) {
                return AC_DSC_TAIWAN;
            }
        }
        return AC_DSC;
    }

    /*** 获取电话区号*/
    public static final String getAreaCodeNoValidate(String phoneNumWithAreaPhone) {
        // Looks only at the leading prefix with no length check, so "8612" gives AC_DSC; a bare
        // mainland number like "13812345678" matches no prefix and also falls back to AC_DSC.
        if (!TextUtils.isEmpty(phoneNumWithAreaPhone)) {
            if (phoneNumWithAreaPhone.startsWith(AC_CODE_COMPAT)) {
                return AC_DSC;
            } else if (phoneNumWithAreaPhone.startsWith(AC_CODE_HONGKONG)) {
                return AC_DSC_HONGKONG;
            }
            else if (phoneNumWithAreaPhone.startsWith(AC_CODE_MACAO)) {
                return AC_DSC_MACAO;
            }else if (phoneNumWithAreaPhone.startsWith(AC_CODE_TAIWAN)) {
                return AC_DSC_TAIWAN;
            }
        }
        return AC_DSC;
    }

    /*** 获取电话号码主体（不带区号）*/
    public static final String getPhoneNumberWithoutAreaCode(String phoneNumWitAreaPhone) {
        // A bare mainland number comes back unchanged; the other three forms lose their prefix,
        // e.g. "886912345678" becomes "912345678". Because the pattern matched the whole string,
        // indexOf finds the code at position 0. Unmatched input, including null, is returned as
        // given.
        String phoneNum = phoneNumWitAreaPhone;
        if (!TextUtils.isEmpty(phoneNum)) {
            if (phoneNum.matches(MOBILE_EXPRESSION_COMPAT_A)) {
                return phoneNum;
            } else if (phoneNum.matches(MOBILE_EXPRESSION_COMPAT_B)) {
                phoneNum = phoneNumWitAreaPhone
                        .substring(phoneNumWitAreaPhone.indexOf(AC_CODE_COMPAT)
                                + AC_CODE_COMPAT.length());
            } else if (phoneNum.matches(MOBILE_EXPRESSION_HONGKONG_A)) {
                phoneNum = phoneNumWitAreaPhone
                        .substring(phoneNumWitAreaPhone.indexOf(AC_CODE_HONGKONG)
                                + AC_CODE_HONGKONG.length());
            }else if (phoneNum.matches(MOBILE_EXPRESSION_MACAO_A)) {
                phoneNum = phoneNumWitAreaPhone
                        .substring(phoneNumWitAreaPhone.indexOf(AC_CODE_MACAO)
                                + AC_CODE_MACAO.length());
            }else if (phoneNum.matches(MOBILE_EXPRESSION_TAIWAN_A)) {
                phoneNum = phoneNumWitAreaPhone
                        .substring(phoneNumWitAreaPhone.indexOf(AC_CODE_TAIWAN)
                                + AC_CODE_TAIWAN.length());
            }
        }
        return phoneNum;
    }

    /*** 获取电话号码主体（不校验格式）*/
    public static final String getPhoneNumberWithoutAreaCodeNoValidate(
            String phoneNumWitAreaPhone) {
        String phoneNum = phoneNumWitAreaPhone;
        // After a successful startsWith, indexOf returns 0, so substring drops exactly the prefix:
        // "8613800138000" becomes "13800138000". Input with none of the prefixes, empty or null
        // comes back unchanged.
        if (!TextUtils.isEmpty(phoneNum)) {
            if (phoneNum.startsWith(AC_CODE_COMPAT)) {
                phoneNum = phoneNumWitAreaPhone
                        .substring(phoneNumWitAreaPhone.indexOf(AC_CODE_COMPAT)
                                + AC_CODE_COMPAT.length());
            } else if (phoneNum.startsWith(AC_CODE_HONGKONG)) {
                phoneNum = phoneNumWitAreaPhone
                        .substring(phoneNumWitAreaPhone.indexOf(AC_CODE_HONGKONG)
                                + AC_CODE_HONGKONG.length());
            }else if (phoneNum.startsWith(AC_CODE_MACAO)) {
                phoneNum = phoneNumWitAreaPhone
                        .substring(phoneNumWitAreaPhone.indexOf(AC_CODE_MACAO)
                                + AC_CODE_MACAO.length());
            }else if (phoneNum.startsWith(AC_CODE_TAIWAN)) {
                phoneNum = phoneNumWitAreaPhone
                        .substring(phoneNumWitAreaPhone.indexOf(AC_CODE_TAIWAN)
                                + AC_CODE_TAIWAN.length());
            }
        }
        return phoneNum;
    }

    /**
     * Rebuilds a stored number by prefixing the AC_CODE constant that matches the dial code,
     * inverting the split done by the NoValidate helpers. Returns null when the digits are empty
     * or the dial code is none of the four.
     */
    public static String getPhoneNumber(String phoneAreaTextWithCode, String phoneNum) {
        String phoneNumber = null;
        if (!TextUtils.isEmpty(phoneNum)) {
            if (Validator.AC_DSC.equals(phoneAreaTextWithCode)) {
                phoneNumber = Validator.AC_CODE + phoneNum;
            } else if (Validator.AC_DSC_HONGKONG.equals(phoneAreaTextWithCode)) {
                phoneNumber = Validator.AC_CODE_HONGKONG + phoneNum;
            }else if (Validator.AC_DSC_MACAO.equals(phoneAreaTextWithCode)) {
                phoneNumber = Validator.AC_CODE_MACAO + phoneNum;
            }
            else if (Validator.AC_DSC_TAIWAN.equals(phoneAreaTextWithCode)) {
                phoneNumber = Validator.AC_CODE_TAIWAN + phoneNum;
            }
        }
        return phoneNumber;
    }

    /**
     * Accepts a bare mainland number or any of the four prefixed forms, so both "13812345678" and
     * "85291234567" pass; null and empty fail.
     */
    public static boolean isValidPhoneNo(String phoneWithoutAreaCode) {
        return !TextUtils.isEmpty(phoneWithoutAreaCode)
                && (phoneWithoutAreaCode.matches(MOBILE_EXPRESSION_COMPAT_A) ||
                phoneWithoutAreaCode.matches(MOBILE_EXPRESSION_COMPAT_B) ||
                phoneWithoutAreaCode.matches(MOBILE_EXPRESSION_HONGKONG_A) ||
                phoneWithoutAreaCode.matches(MOBILE_EXPRESSION_MACAO_A)
                ||phoneWithoutAreaCode.matches(MOBILE_EXPRESSION_TAIWAN_A));
    }

    /**
     * Six to thirty ASCII letters or digits; null fails instead of throwing.
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.matches(PASSWORD_EXPRESSION);
    }

    /**
     * matches needs the whole string, so exactly six digits pass: "123456" does, "1234567" does
     * not.
     */
    public static boolean isValidVerifyCode(String verifyCode) {
        return verifyCode != null && verifyCode.matches(VERIFY_CODE_REGEX);
    }

    /**
     * Keeps the first three characters, replaces characters 3 to 6 with four asterisks and keeps
     * the rest, so "13812345678" becomes "138****5678". Input shorter than seven characters, empty
     * or null gives null.
     */
    public static String getObscurePhoneNumber(String phoneNumber) {
        String obscurePhone = null;
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 7) {
            StringBuilder builder = new StringBuilder(phoneNumber.length());
            builder.append(phoneNumber.substring(0, 3)).append("****")
                    .append(phoneNumber.substring(7));
            obscurePhone = builder.toString();
        }
        return obscurePhone;
    }
}
