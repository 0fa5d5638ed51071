/*
 * Tells whether free text holds a word that BaseFilter masks, or, in the second check, also an
 * illegal character known to ElongValidator. Both checks return false for null.
 */
package com.velralio.android.specialhouse.utils;

import com.velralio.android.specialhouse.utils.filter.BaseFilter;

/**
 * Checks of free text (reviews, guest names) against the words BaseFilter masks and the illegal
 * characters of ElongValidator.
 */
public class EVerifyString {

    public static boolean containsLimitedWords(String text) {
        // BaseFilter.execute returns the text with its limited words masked, so any difference
        // from the input means a word was found.
        return text != null && !new BaseFilter(text).execute().equals(text);
    }

    /**
     * Also true when text holds one of ElongValidator.CHARACTER_LIMITSTRING.
     */
    public static boolean containsLimitedWordsAndSymbol(String text) {
        return containsLimitedWords(text)
                || (text != null && ElongValidator.checkStringContainsIllegalWord(text));
    }
}
