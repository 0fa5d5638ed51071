/*
 * Prepares and converts fastjson data: one step blanks control characters in raw JSON text, and
 * two mutually recursive methods turn a JSONArray into a list of HashMaps and a JSONObject into a
 * HashMap, optionally keeping only listed keys. Nested arrays are converted all the way down,
 * while a JSONObject held directly as a value stays a JSONObject.
 */
package com.velralio.android.specialhouse.utils;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class JSONHelper {
	public static final String TAG = "JSONHelper";

	public static final String KEY_JSONHELPER_ERROR = "jsonHelperError";

	public static final String KEY_JSONHELPER_ERRORCODE = "jsonHelperErrorCode";

	public static final String DEFAULT_KEY = "default_key";

	public static final int EVENT_NETWORK_ERROR = 0;

	public static final int EVENT_SERVER_ERROR = 1;

	public static final int EVENT_JSON_ERROR = 2;

	/** 压缩阈值 */
	public static final int COMPRESS_THRESHHOLD = 5 * 1024;

	private static JSONObject s_objNetworError;

	private static JSONObject s_objServerError;

	private static JSONObject s_objJsonError;

	/**
	 * The buffer size to read data from network
	 */
	private static final byte[] DOWNLOAD_BUFFER = new byte[1024];

	/**
	 * 将Json字符串的特殊字符进行替换
	 * 
	 * @param rawstr
	 * @return
	 * @see 将Json字符串的特殊字符进行替换
	 */
	public static final String validateJsonString(String rawstr) {

		// replace the < 0x20 char in the json string
		StringBuffer tmp = new StringBuffer(rawstr);
		int iLen = rawstr.length();
		// Every char below 0x20, such as newline or tab, becomes a space, so the length and every
		// index stay the same; "a\nb" becomes "a b".
		for (int i = 0; i < iLen; i++) {
			char ch = rawstr.charAt(i);
			if (ch < 0x20) {
				tmp.setCharAt(i, ' ');
			}
		}
		rawstr = tmp.toString();
		return rawstr;
	}

	/**
	 * 把JSONArray的对象转换为HashMap的列表
	 * 
	 * @param data
	 *            数据源
	 * @param keysFilter
	 *            指定需要转换为HashMap的对象索引值
	 * @return
	 */
	public static final ArrayList<HashMap<String, Object>> convertArray2List(
			JSONArray data, ArrayList<String> keysFilter) {

		ArrayList<HashMap<String, Object>> result = null;
		if (data == null) {
			return result;
		}

		result = new ArrayList<HashMap<String, Object>>();
		try {
			int len = data.size();
			Object value;
			for (int i = 0; i < len; i++) {
				value = data.get(i);
				// Non-object elements such as strings or numbers are wrapped in a one-entry map
				// under DEFAULT_KEY, so every element yields a map; on an exception the list built
				// so far is returned.
				if (value instanceof JSONObject) {
					result.add(convert2HashMap((JSONObject) value, keysFilter));
				} else {
					HashMap<String, Object> item = new HashMap<String, Object>();
					item.put(DEFAULT_KEY, value);
					result.add(item);
				}
			}
		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);
		}

		return result;
	}

	/**
	 * 将JSONObject对象转换为HashMap对象
	 * 
	 * @param obj
	 *            源数据对象
	 * @param keysFilter
	 *            需要转换的key值
	 * @return HashMap
	 */
	public static final HashMap<String, Object> convert2HashMap(
			JSONObject obj, ArrayList<String> keysFilter) {

		HashMap<String, Object> result = new HashMap<String, Object>();
		try {
			Object value;
			// With a filter, only listed keys whose value is non-null are copied; the filter is
			// not passed down, so nested arrays keep all their keys.
			if (keysFilter != null) {
				int len = keysFilter.size();
				for (int i = 0; i < len; i++) {
					String key = keysFilter.get(i);
					value = obj.get(key);
					if (value != null) {
						if (value instanceof JSONArray) {
							value = convertArray2List((JSONArray) value, null);
						}
						result.put(key, value);
					}
				}
			} else {
				Iterator<String> iter = obj.keySet().iterator();
				while (iter.hasNext()) {
					String key = iter.next();
					value = obj.get(key);
					if (obj != null) {
						if (value instanceof JSONArray) {
							value = convertArray2List((JSONArray) value, null);
						}
						result.put(key, value);
					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "convert to hashtable failed!", e);
		}

		// On an exception the map holds the entries copied before it.
		return result;
	}

}
