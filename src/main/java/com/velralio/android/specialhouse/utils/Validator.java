/*
 * Static helpers for phone numbers, passwords and verification codes. Phone numbers are sorted
 * into four dialing regions by the regexes: mainland numbers of eleven digits starting with 1 (or
 * the same with a leading 86), and Hong Kong, Macao and Taiwan numbers written with their code in
 * front. The getters use the same regexes to pick a "+" dialing prefix, to strip a leading code,
 * or to add one back for a chosen prefix.
 */
package com.velralio.android.specialhouse.utils;

import android.text.TextUtils;

public class Validator
{
    public static final String AC_CODE = "";

    public static final String AC_CODE_COMPAT = "86";

    public static final String AC_CODE_HONGKONG = "852";

    public static final String AC_CODE_MACAO = "853";

    public static final String AC_CODE_TAIWAN = "886";

    public static final String AC_DSC = "+86";

    public static final String AC_DSC_HONGKONG = "+852";

    public static final String AC_DSC_MACAO = "+853";

    public static final String AC_DSC_TAIWAN = "+886";

    private static final String MOBILE_EXPRESSION_COMPAT_A = "^1[0-9]{10}$";

    private static final String MOBILE_EXPRESSION_COMPAT_B = "^86[0-9]{11}$";


    /**
     * String.matches must match the whole input, so this holds only for 852 followed by exactly
     * eight digits, even without a leading anchor.
     */
    private static final String MOBILE_EXPRESSION_HONGKONG_A = "852[0-9]{8}$";


    private static final String MOBILE_EXPRESSION_MACAO_A = "853[0-9]{8}$";


    private static final String MOBILE_EXPRESSION_TAIWAN_A = "886[0-9]{9}$";

    /**
     * Either bare mainland form: "13812345678" matches A, and "8613812345678" (thirteen
     * characters) matches B.
     */
    private static final String MOBILE_EXPRESSION = MOBILE_EXPRESSION_COMPAT_A + "|" + MOBILE_EXPRESSION_COMPAT_B;

    /**
     * Six to thirty ASCII letters or digits; any other character fails.
     */
    private static final String PASSWORD_EXPRESSION = "^[A-Za-z0-9]{6,30}$";

    public static final String VERIFY_CODE_REGEX = "\\d{6}";


    /**
     * Tests the regions in order and returns the first match's "+" prefix. The forms differ in
     * length or leading digits, so the order never changes the result: "85212345678" fails both
     * mainland forms and gives "+852". Empty, null or unmatched input falls back to "+86".
     */
    public static final String getAreaCodePhoneNumber(String phoneNumber)
    {
        if (!TextUtils.isEmpty(phoneNumber))
        {
            if (phoneNumber.matches(MOBILE_EXPRESSION))
            {
                return AC_DSC;
            }
            else if (phoneNumber.matches(MOBILE_EXPRESSION_HONGKONG_A))
            {
                return AC_DSC_HONGKONG;
            }
            else if (phoneNumber.matches(MOBILE_EXPRESSION_MACAO_A))
            {
                return AC_DSC_MACAO;
            }
            else if (phoneNumber.matches(MOBILE_EXPRESSION_TAIWAN_A))
            {
                return AC_DSC_TAIWAN;
            }
        }
        return AC_DSC;
    }

    /**
     * Returns the number with its leading code removed, or the input unchanged when it is bare
     * mainland, unmatched, empty or null.
     */
    public static final String getPhoneNumberWithoutAreaCode(String phoneWithAc)
    {
        if (!TextUtils.isEmpty(phoneWithAc))
        {
            if (phoneWithAc.matches(MOBILE_EXPRESSION_COMPAT_A))
            {
                return phoneWithAc;
            }
            else if (phoneWithAc.matches(MOBILE_EXPRESSION_COMPAT_B))
            {
                // The regex puts the code at index 0, so indexOf returns 0 and the substring
                // starts after it: "8613812345678" gives "13812345678".
                return phoneWithAc.substring(phoneWithAc.indexOf(AC_CODE_COMPAT) + AC_CODE_COMPAT.length());
            }
            else if (phoneWithAc.matches(MOBILE_EXPRESSION_HONGKONG_A))
            {
                return phoneWithAc.substring(phoneWithAc.indexOf(AC_CODE_HONGKONG) + AC_CODE_HONGKONG.length());
            }
            else if (phoneWithAc.matches(MOBILE_EXPRESSION_MACAO_A))
            {
                return phoneWithAc.substring(phoneWithAc.indexOf(AC_CODE_MACAO) + AC_CODE_MACAO.length());
            }
            else if (phoneWithAc.matches(MOBILE_EXPRESSION_TAIWAN_A))
            {
                return phoneWithAc.substring(phoneWithAc.indexOf(AC_CODE_TAIWAN) + AC_CODE_TAIWAN.length());
            }
        }
        return phoneWithAc;
    }

    /**
     * Maps a "+" prefix back to its code and puts it in front of the number. Returns null when the
     * number is empty or the prefix is none of the four known ones.
     */
    public static String getPhoneNumber(String acDsc, String phoneNumber) {
        String phone = null;

        if (!TextUtils.isEmpty(phoneNumber)) {
            if (AC_DSC.equals(acDsc)) {
                phone = AC_CODE + phoneNumber;
            } else if (AC_DSC_HONGKONG.equals(acDsc)) {
                phone = AC_CODE_HONGKONG + phoneNumber;
            } else if (AC_DSC_MACAO.equals(acDsc)) {
                phone = AC_CODE_MACAO + phoneNumber;
            } else if (AC_DSC_TAIWAN.equals(acDsc)) {
                phone = AC_CODE_TAIWAN + phoneNumber;
            }
        }
        return phone;
    }

    /**
     * True when any of the four regional forms matches; empty or null input is false.
     */
    public static boolean isValidPhoneNo(String pno) {
        if (TextUtils.isEmpty(pno))
            return false;
        return (pno.matches(MOBILE_EXPRESSION) || pno.matches(MOBILE_EXPRESSION_HONGKONG_A)
                || pno.matches(MOBILE_EXPRESSION_MACAO_A) || pno.matches(MOBILE_EXPRESSION_TAIWAN_A));
    }

    public static boolean isValidPassword(String pwd)
    {
        return pwd != null && pwd.matches(PASSWORD_EXPRESSION);
    }

    /**
     * Only exactly six digits pass, because matches needs a full match.
     */
    public static boolean isValidVerifyCode(String vc)
    {
        return vc != null && vc.matches(VERIFY_CODE_REGEX);
    }

    /**
     * Keeps the first three characters, puts four asterisks in place of the next four, and keeps
     * the rest: "13812345678" becomes "138****5678". The input must be non-null with at least
     * seven characters, or substring throws.
     */
    public static String getObscurePhoneNumber(String phoneNumber)
    {
        int showDigitCount = 3;
        int hideDigitCount = 4;
        StringBuilder builder = new StringBuilder(phoneNumber.length());
        builder.append(phoneNumber.substring(0, showDigitCount));
        for (int i = 0; i < hideDigitCount; ++i)
        {
            builder.append('*');
        }
        builder.append(phoneNumber.substring(showDigitCount + hideDigitCount));
        return builder.toString();
    }
}
