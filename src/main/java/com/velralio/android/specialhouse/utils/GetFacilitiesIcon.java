/*
 * Keeps one lazily created instance; the first getInstance call decodes every file in the
 * facilitiesicon assets folder into a Bitmap held in a static list under the id in its file name,
 * and getImage later finds a bitmap by that id.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetFacilitiesIcon {
	private static GetFacilitiesIcon mInstance = null;

	private static String[] list_image = null;

	private static List<Map<String, Object>> cateList = new ArrayList<Map<String, Object>>();

	private GetFacilitiesIcon() {
	}

	public static GetFacilitiesIcon getInstance(Context mContext) {
		if (mInstance == null) {
			mInstance = new GetFacilitiesIcon();
			// Loading happens only on the first call, so the Context passed on later calls is not
			// used.
			getImages(mContext);
		}
		return mInstance;
	}

	private static void getImages(Context mContext) {

		try {
			list_image = mContext.getAssets().list("facilitiesicon");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		for (int i = 0; i < list_image.length; i++) {
			InputStream is = null;
			try {
				String temp = "facilitiesicon/" + list_image[i];
				is = mContext.getAssets().open(temp);
				Bitmap bitmap = BitmapFactory.decodeStream(is);
				Map<String, Object> map = new HashMap<String, Object>();
				String temps[] = list_image[i].split("_");
				// Text after the last underscore minus ".png", e.g. "icon_12.png" gives "12".
				String id = temps[temps.length - 1].replace(".png", "");
				map.put("id", id);
				map.put("iv", bitmap);
				cateList.add(map);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

		}

	}

	public Bitmap getImage(int id) {
		Bitmap bitmap = null;
		// Matched as Integer.toString text, so a file id like "012" never matches 12; no match
		// returns null.
		String Idstr = (Integer.valueOf(id)).toString();
		for (int i = 0; i < cateList.size(); i++) {
			Map<String, Object> map = cateList.get(i);
			if (Idstr.equals((String) map.get("id"))) {
				bitmap = (Bitmap) map.get("iv");
				break;
			}
		}
		return bitmap;
	}
}
