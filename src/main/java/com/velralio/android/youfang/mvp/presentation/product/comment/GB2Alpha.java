package com.velralio.android.youfang.mvp.presentation.product.comment;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * Initials of Chinese text from its pinyin (中文转拼音首字母).
 */
public class GB2Alpha {

    /**
     * The first letter of the pinyin of text's first character ("张三" gives "Z"); a character
     * without pinyin stands for itself. type "b" gives upper case, any other type lower case.
     * "" for empty text.
     */
    public String String2AlphaFirst(String text, String type) {
        if (text == null || text.length() == 0) {
            return "";
        }
        String first = Pinyin.toPinyin(text.charAt(0)).substring(0, 1);
        return "b".equals(type) ? first.toUpperCase() : first.toLowerCase();
    }
}
