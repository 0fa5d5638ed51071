/*
 * Checks user input against fixed patterns and character sets: phone and ID numbers, names,
 * passwords, verification codes and email addresses, plus an EditText filter. Most checks call
 * checkStringWithRegex, whose String.matches needs the whole input to match, so every pattern acts
 * as anchored. The forbidden-character sets are static fields that setSpecialCharacters can
 * replace with values read by key from raw resources through getStringFromFile, and checks made
 * afterwards use the new values.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.velralio.android.specialhouse.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * @see This class to judge whether correct
 */

public class ElongValidator {

	public final static String REGEX_NAME = "^[/a-zA-Z\u4e00-\u9fa5]+$"; // 姓名正则表达式

	/**
	 * With matches() this accepts exactly 11 digits starting with 1, e.g. 13812345678.
	 */
	public final static String REGEX_TELNUMBER = "^(1[0-9])\\d{9}";// 手机号码

	public final static String REGEX_HKANDMACAONAME = "^[/a-zA-Z]+$"; // 港澳台姓名

	public final static String REGEX_NUMBER = "^[0-9]+$";// 数字

	public final static String REGEX_NAME_WITH_XINGHAO = "^[*/a-zA-Z\u4e00-\u9fa5]+$";// 带星号的姓名

	public final static String REGEX_VERIFY_CODE = "^\\d{6}$";// 短信验证码

	public static final int RULE_NUMBER = 0; // 数字

	public static final int RULE_TELNUMBER = 1; // 联系电话

	public static final int RULE_NAME = 2; // 姓名

	public static final int RULE_SPECIALCHARACTER = 3; // 含特殊字符

	public static final int RULE_LIMITWORDS = 4;// 是否包含特殊词汇

	public static final int RULE_CREDITCARD_TYPE = 5; // 信用卡类型

	public static final int RULE_HOTEL_BOOKABLEDAYS = 10; // 预订有效日天数

	public static final int RULE_HOTEL_20DAYS = 11; // 生日20天

	public static final int RULE_EMAIL = 12; // 邮箱

	public static final int RULE_GROUPON_EMAIL = 13; // 团购邮箱

	public static final int RULE_INVOICE_ADDRESS = 14; // 发票地址

	public static final int RULE_HONGKANGANDMACAOCUSTOMERNAME = 21;// 港澳台人名

	public static final int RULE_NOTSAMENAME = 22; // 同行人姓名不能和同行人一样

	public static String CHARACTER_LIMITSTRING = "!@#$%^&*()_-+={}[]|\"':;?/>.<,~`0123456789～！×（）……＋|＝、〔〕｛｝：“；‘《》？，。、0123456789";// 默认的特殊字符串

	public static String CHARACTER_LIMITSTRING_WITHOUT_XINGHAO = "!@#$%^&()_-+={}[]|\"':;?/>.<,~`0123456789～！×（）……＋|＝、〔〕｛｝：“；‘《》？，。、0123456789";

	public static String CHARACTER_SpecialStr = "!@#$%^&*+|~;[]{}:;.<>?～@#￥％&×……＋|＝〔〕｛｝；《》？";

	public static String CHARACTER_LIMITSTRING_CITY = null;// 城市相关的特殊字符

	public static String CHARACTER_Card15 = "/^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$/";

	public static String CHARACTER_Card18 = "/^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{4}$/";

	/**
	 * 检查是否有匹配的文字
	 * 
	 * @param str
	 * @return
	 */
	public static boolean checkStringWithRegex(String str, String conditions) {
		return str.matches(conditions);
	}

	/**
	 * 特殊字符
	 * 
	 * @param str
	 * @return
	 */
	public static boolean checkStringContainsIllegalWord(String str) {
		boolean flag = false;
		// True as soon as any character of the set occurs anywhere in str, e.g. "ab#c" is caught
		// by '#'.
		for (int i = 0, length = CHARACTER_LIMITSTRING.length(); i < length; i++) {
			if (str.indexOf(CHARACTER_LIMITSTRING.charAt(i)) >= 0) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * 检查是否有匹配的文字
	 * 
	 * @param text
	 * @return
	 */
	public static boolean checkStringWithLimitCharacter(String text,
			String limitString) {
		boolean flag = false;
		int illegalWordsLen = 0;
		// Compares each character of text with every character of limitString and stops at the
		// first hit; an empty text or an empty set gives false.
		for (int i = 0, length = text.length(); i < length; i++) {
			char ch = text.charAt(i);
			illegalWordsLen = limitString.length();
			for (int j = 0; j < illegalWordsLen; j++) {
				if (ch == limitString.charAt(j)) {
					flag = true;
					return flag;
				}
			}
		}

		return flag;
	}

	/**
	 * 检查是否有匹配的文字
	 * 
	 * @param str
	 * @return
	 */
	public static boolean checkStringWithLimitWords(String str, String limitWord) {
		boolean falg = false;
		// Split on commas without trimming, so "a, b" holds " b" and never matches "b"; the whole
		// string must equal one word, ignoring case, e.g. "Hotel" matches "hotel,inn".
		String words[] = limitWord.split(",");
		int len = words.length;
		for (int i = 0; i < len; i++) {
			if (str.toLowerCase().equals(words[i].toLowerCase())) {
				falg = true;
				break;
			}
		}
		return falg;
	}

	/**
	 * 读取raw资源文件中的键值信息
	 * 
	 * @return
	 */
	public static final String getStringFromFile(Context context, int fileID,
			String key) {
		String result = "";
		try {
			InputStream inputStream = context.getResources().openRawResource(
					fileID);
			BufferedReader br = new BufferedReader(new InputStreamReader(
					inputStream, "utf-8"));
			String content = null;
			HashMap<String, String> kvHashMap = new HashMap<String, String>();
			// Each trimmed line is split at its first '=', so "k=a=b" maps k to "a=b"; a repeated
			// key keeps its last value.
			while ((content = br.readLine()) != null) {
				content = content.trim();
				int equalPosition = content.indexOf("=");
				kvHashMap.put(content.substring(0, equalPosition),
						content.substring(equalPosition + 1, content.length()));
			}

			// A key absent from the file gives null; any exception while reading, such as one from
			// a line without '=', returns the empty string instead.
			result = kvHashMap.get(key);

		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 设置非法字符
	 * 
	 * @return
	 */
	public static void setSpecialCharacters(Context context) {
		// The results are stored as returned, so a missing key leaves null in the field and a
		// failed read leaves the empty string.
		CHARACTER_LIMITSTRING = getStringFromFile(context, R.raw.stringtable,
				"specialcharacters");
		CHARACTER_LIMITSTRING_CITY = getStringFromFile(context,
				R.raw.stringtablecitylimit, "specialcharacterscity");
	}

	/**
	 * 身份证号码验证
	 * 
	 * @param text
	 * @return
	 */
	public static boolean personIdValidation(String text) {
		// Accepts 15 digits, 18 digits, or 17 digits followed by x or X; no date or checksum is
		// checked.
		String regx = "[0-9]{17}x";
		String reg1 = "[0-9]{15}";
		String regex = "[0-9]{18}";
		String reg = "[0-9]{17}X";
		return text.matches(regx) || text.matches(reg1) || text.matches(regex)
				|| text.matches(reg);
	}

	/**
	 * 验证电话号码
	 * 
	 * @param text
	 * @return
	 */
	public static boolean isInlandPhone(String text) {
		String regex = REGEX_TELNUMBER;
		return checkStringWithRegex(text, regex);
	}

	public static boolean isPassword(String text) {
		String regex = "^[A-Za-z0-9]{6,15}$";
		return checkStringWithRegex(text, regex);
	}

	public static boolean isVerifyCode(String text) {
		String regex = "\\d{6}";
		return checkStringWithRegex(text, regex);
	}

	public static boolean isNickName(String text) {
		// One to ten characters, each a '/', an ASCII letter or an ideograph in U+4E00 to U+9FA5;
		// spaces and digits fail.
		String regex = "^[/a-zA-Z\u4e00-\u9fa5]{1,10}$";
		return checkStringWithRegex(text, regex);
	}

	// 入住人只能输入中文 英文 长度20
	public static boolean isCheckInPerson(String text) {
		String regex = "^[/a-zA-Z\u4e00-\u9fa5]{1,20}$";
		return checkStringWithRegex(text, regex);
	}

	// 入住人姓名全部为汉字或全部为英文字母（英文名可用/或空格分隔），长度20
	public static boolean validateName(String text) {
		// Either 1 to 20 ideographs, or an ASCII letter followed by up to 19 letters, '/' or
		// spaces; mixed scripts fail both branches.
		return checkStringWithRegex(text, "^[\u4e00-\u9fa5]{1,20}$")
				|| checkStringWithRegex(text, "^[a-zA-Z][a-zA-Z/ ]{0,19}$");
	}

	public static boolean isEmail(String text) {
		String regex = "[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?";
		return checkStringWithRegex(text, regex);
	}

	/**
	 * 设置EditText只能输入中文和英文
	 * 
	 * @param ed
	 */
	public static void CanOnlyInputZhAndEn(EditText ed) {
		InputFilter filter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				// Tested against each inserted chunk, not the whole field, so the 20 limits one
				// paste but not the total length; a chunk with any other character, e.g. "ab1", is
				// dropped whole, while a deletion's empty source returns "" and still deletes.
				String regex = "^[/a-zA-Z\u4e00-\u9fa5]{1,20}$";
				if (!source.toString().matches(regex)) {
					return "";
				}
				return source;
			}
		};
		// setFilters replaces the whole array, so any filter set on ed earlier, such as a length
		// limit, is removed.
		ed.setFilters(new InputFilter[] { filter });
	}

}
