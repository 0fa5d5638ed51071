/*
 * Reads bundled data, namely city text from assets and apartment-type options from a JSON raw
 * resource, and inserts letter separators into a city list. It also creates a temporary picture
 * folder on external storage whose path stays in tempPicFilePath. retrieveApartmentTypeById
 * re-reads and re-parses the resource through getApartmentTypeList on every call.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;
import android.os.Environment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.entity.City;
import com.velralio.android.specialhouse.entity.response.OptionConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

public class FileUtils {
	/**
	 * Null until initTempPicFilePath runs.
	 */
	public static String tempPicFilePath;

	public static boolean saveCitiesData(Context ctx, JSONObject jsonObject) {

		jsonObject.toJSONString().getBytes();
		return true;
	}

	public static String getCitiesData(Context ctx) {

		return getCitiesData(ctx, null);
	}

	public static String getCitiesData(Context ctx, String filename) {

		byte bytes[] = null;
		try {
			if (filename == null) {
				// A null filename falls back to the cities_data.txt asset.
				bytes = readParse(ctx, "cities_data.txt");
			} else {
				bytes = readParse(ctx, filename);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		String str = null;
		try {
			str = new String(bytes, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return str;
	}

	public static byte[] readParse(Context context, String urlPath)
			throws IOException {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] data = new byte[1024];
		InputStream inStream = null;
		int len = 0;
		inStream = context.getAssets().open(urlPath);
		// Copies up to 1024 bytes at a time until read returns -1, so assets of any size come back
		// whole.
		while ((len = inStream.read(data)) != -1) {
			outStream.write(data, 0, len);
		}
		inStream.close();
		return outStream.toByteArray();
	}

	public static List<OptionConfig> getApartmentTypeList(Context ctx) {
		List<OptionConfig> list = null;
		try {
			InputStream is = ctx.getResources().openRawResource(
					R.raw.housetypelist);
			int len = is.available();
			byte[] bytes = new byte[len];
			is.read(bytes);

			String jsonString = new String(bytes);
			JSONObject jsonObject = JSONObject.parseObject(jsonString);

			// The array is serialised back to text and parsed into OptionConfig objects; a missing
			// array or an IOException leaves null.
			JSONArray array = jsonObject.getJSONArray("OptionConfigList");
			if (array != null) {
				list = JSONArray.parseArray(JSONArray.toJSONString(array),
						OptionConfig.class);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static String retrieveApartmentTypeById(Context ctx,
			int typeIdInInt) {
		List<OptionConfig> list = getApartmentTypeList(ctx);
		// Gives the name of the first option whose value equals the id, or "" when none does.
		for (OptionConfig config : list) {
			if (typeIdInInt == config.getOptionValue())
				return config.getOptionName();
		}
		return "";
	}

	public static List<City> addCityListSeparator(List<City> cities) {
		List<City> mCities = new LinkedList<City>(cities);
		// Needs cities sorted by the first letter of a non-empty jianpin. Wherever that letter
		// rises, a separator named after the new letter is inserted and i skips past it; e.g.
		// initials A, A, B give [A, a1, a2, B, b1], the leading A header being added after the
		// loop whatever the first letter.
		for (int i = 0; i < mCities.size() - 1; i++) {
			char previousChar = mCities.get(i).getJianPin().toUpperCase()
					.charAt(0);
			char nextChar = mCities.get(i + 1).getJianPin().toUpperCase()
					.charAt(0);
			if (previousChar < nextChar) {
				City separator = new City();
				separator.setCityName(nextChar + "");
				separator.setSeparator(true);
				mCities.add(i + 1, separator);
				i++;
			}
		}
		City separator = new City();
		separator.setCityName("A");
		separator.setSeparator(true);
		mCities.add(0, separator);
		return mCities;
	}

	/**
	 * 初始化照片的文件夹
	 */
	public static void initTempPicFilePath() {
		tempPicFilePath = Environment.getExternalStorageDirectory()
				+ "/Android/data/com.velralio.android.youfang/Temp/";
		File fileDic = new File(tempPicFilePath);
		if (!fileDic.exists()) {
			fileDic.mkdirs();
		}

	}

}
