/*
 * Builds image URLs as SERVER_IMAGE_URL + "/i/" + tag name + "/" + slice + ".webp"; for example,
 * AH200_200 with slice "a1" ends in "/i/AH200_200/a1.webp".
 */
package com.velralio.android.specialhouse.utils;

import com.velralio.android.specialhouse.SpecialHouseConstants;

public class TagTypeUtils {
	public static String joinImageUrl(TagType type, String sliceUrl) {
		return SpecialHouseConstants.SERVER_IMAGE_URL + "/i/" + type.tagName() + "/"
				+ sliceUrl + ".webp";
	}

	public static String joinImageUrl(String tagName, String sliceUrl) {
		return SpecialHouseConstants.SERVER_IMAGE_URL + "/i/" + tagName + "/" + sliceUrl
				+ ".webp";
	}
}
