/*
 * execute copies the text into a char array and masks every case-insensitive occurrence of each
 * sensitive word, then every mobile-number match. It builds the result from that array, so the
 * length and the positions of the other characters never change. The number pattern runs on the
 * original text, so characters already masked as words do not stop a number from being found.
 */
package com.velralio.android.specialhouse.utils.filter;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Masks what a guest and a landlord may not exchange in their messages: contact channels that
 * lead off the platform and mobile phone numbers. Each character of a match becomes '*'.
 */
public class BaseFilter {
    /**
     * Words naming an off-platform contact or payment channel; matched without regard to case.
     */
    static final String[] SENSITIVE_WORDS = {"微信", "weixin", "wechat", "QQ", "扣扣", "电话", "手机号", "支付宝", "银行卡",
            "转账", "私下交易", "线下交易"};
    /**
     * A 1, then a digit from 3 to 9, then nine more digits: eleven digits in all. find() also
     * matches inside a longer run of digits.
     */
    private static final Pattern MOBILE_NUMBER = Pattern.compile("1[3-9]\\d{9}");

    private final String mText;

    public BaseFilter(String text) {
        mText = text;
    }

    /**
     * The text with every sensitive word and mobile number masked; "" for null.
     */
    public String execute() {
        if (mText == null) {
            return "";
        }
        char[] result = mText.toCharArray();
        // Locale.ROOT keeps the lower-casing independent of the device language. For ASCII letters
        // and Chinese characters the length does not change, and the index reuse below relies on
        // that.
        String lower = mText.toLowerCase(Locale.ROOT);
        for (String word : SENSITIVE_WORDS) {
            String w = word.toLowerCase(Locale.ROOT);
            // Each search restarts after the end of the last match. Example: "QQqq" gives hits at
            // 0 and 2 and becomes "****".
            for (int i = lower.indexOf(w); i >= 0; i = lower.indexOf(w, i + w.length())) {
                mask(result, i, i + w.length());
            }
        }
        Matcher matcher = MOBILE_NUMBER.matcher(mText);
        while (matcher.find()) {
            mask(result, matcher.start(), matcher.end());
        }
        return new String(result);
    }

    private static void mask(char[] text, int start, int end) {
        for (int i = start; i < end; i++) {
            text[i] = '*';
        }
    }
}
