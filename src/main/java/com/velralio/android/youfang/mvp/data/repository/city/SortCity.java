/*
 * Orders strings by the A–Z position of their first letter, ascending or descending. sort wraps
 * each string in a Word through indexNum, sorts the Words with Forward or Back, then returns the
 * contents in that order. getSortData only stores the given response.
 */
package com.velralio.android.youfang.mvp.data.repository.city;

import com.velralio.android.youfang.mvp.data.entity.city.GetCityListResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 对输入的文字首字母进行排序
 *
 */
public class SortCity {
	/**
	 * 获取返回来的所有数据
	 */
	private GetCityListResp cityListResp;

	/**
	 * Lookup table matched case-insensitively; a letter's position here becomes its sort key.
	 */
	private static final String array[] = new String[] { "A", "B", "C", "D",
			"E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
			"R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	/**
	 * 保存返回来的数据
	 */
	public void getSortData(GetCityListResp cityListResp){
		this.cityListResp = cityListResp;
		new SortCity();
	}

	/**
	 * 对数组排序，根据传递参数，自动调用正向排序或倒序排序
	 *
	 * @param array
	 * @param type
	 * @return
	 */
	public List<String> sort(List<String> array, String type) {
		List<Word> llList = new ArrayList<Word>();
		List<String> newApr = new ArrayList<String>();

		for (String temp : array) {
			Word word = indexNum(temp);
			llList.add(word);
		}

		// Any type other than "forward" or "back" leaves newApr empty, so an empty list is
		// returned; a null type throws.
		switch (type) {
		case "forward":
			// Collections.sort is stable, so strings that share an initial keep their input order.
			Collections.sort(llList, new Forward());
			for (Word word : llList) {
                newApr.add(word.getContent());
			}
			break;
		case "back":
			Collections.sort(llList, new Back());
			for (Word word : llList) {
                newApr.add(word.getContent());
			}
			break;

		default:
			break;
		}

		return newApr;
	}

	/**
	 * 转换对象
	 *
	 * @param temp
	 * @return
	 */
	public Word indexNum(String temp) {
		temp.split("");

		String index = "";

		Word word = new Word();

		// An empty string throws here, because substring(0, 1) needs at least one character.
		String start = temp.substring(0, 1);

		for (int j = 0; j < array.length; j++) {
			String pattern = array[j];
			if (start.equalsIgnoreCase(pattern)) {
				index += j;
				break;
			}

		}
		word.setContent(temp);
		// With no match, index stays empty and the key becomes 26, so non-letters sort after Z.
		// For example, "Beijing" gives 1 and "1st" gives 26.
		word.setIndexNum(index.isEmpty() ? array.length : Integer.parseInt(index));
		return word;
	}

	// 定义类继承Comparator，实现自己的规则
	private class Forward implements Comparator {
		public int compare(Object arg0, Object arg1) {
			Word word1 = (Word) arg0;
			Word word2 = (Word) arg1;
			// Indexes lie in 0..26, so the difference cannot overflow.
			return word1.getIndexNum() - word2.getIndexNum();
		}
	}

	// 定义类继承Comparator，实现自己的规则
	private class Back implements Comparator {
		public int compare(Object arg0, Object arg1) {
			// The arguments are swapped relative to Forward, which reverses the order.
			Word word1 = (Word) arg1;
			Word word2 = (Word) arg0;
			return word1.getIndexNum() - word2.getIndexNum();
		}
	}

}
