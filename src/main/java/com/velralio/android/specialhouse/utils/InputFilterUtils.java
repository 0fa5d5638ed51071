/*
 * Checks typed text in two ways: messages are run through BaseFilter's masking, and guest names
 * are checked for forms of address. Also provides an InputFilter for EditTexts that keeps only
 * Chinese characters and Latin letters.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.velralio.android.specialhouse.utils.filter.BaseFilter;

/**
 * Checks of what users type: messages (see BaseFilter) and guest names.
 */
public class InputFilterUtils {
    /**
     * Titles that are no part of a guest's real name.
     */
    private static final String[] NAME_WORDS = {"先生", "小姐", "女士"};

    /**
     * Whether a message holds something BaseFilter masks. null holds nothing.
     */
    public static boolean containsSensitiveWords(String text, Context context) {
        // Treats the text as a message.
        return containsSensitiveWords(text, context, true);
    }

    /**
     * isMessage true checks a message (BaseFilter); false checks a guest name for titles such as
     * 先生 or 小姐.
     */
    public static boolean containsSensitiveWords(String text, Context context, boolean isMessage) {
        // Empty or null text never counts as sensitive, in either mode.
        if (text == null || text.length() == 0) {
            return false;
        }
        if (isMessage) {
            // BaseFilter masks limited words, so a changed result means at least one was found.
            return !new BaseFilter(text).execute().equals(text);
        }
        for (String word : NAME_WORDS) {
            // A plain substring match, so the word counts anywhere in the name.
            if (text.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets through only Chinese characters and Latin letters; any other typed or pasted character
     * is dropped.
     */
    public static InputFilter getZhAndEnInputFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the inserted range source[start, end) is examined; dest holds the existing
                // text, which this filter leaves alone.
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '\u4e00' && c <= '\u9fa5')) {
                        kept.append(c);
                    }
                }
                // Returning null tells the framework to accept the inserted text as it is, spans
                // included. Example: pasting "ab1" returns "ab".
                return kept.length() == end - start ? null : kept.toString();
            }
        };
    }
}
