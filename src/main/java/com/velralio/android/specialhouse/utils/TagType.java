/*
 * Enumerates image size tags, each with a numeric code, the name used in image URLs, a size label
 * and a description. It offers lookups by name or by code.
 */
package com.velralio.android.specialhouse.utils;

/**
 * 标签细节枚举
 * 
 * 
 */
public enum TagType {
	/**
	 * ORIGINAL_SIZE has code 0 and the name "ori"; it is both a regular constant and the fallback
	 * of getTagType(int).
	 */
	AH750_440(1, "AH750_440", "750*440", "宽:750,高:440"), AH750_400(2, "AH750_400", "750*400",
			"宽:750,高:400"), AH750_376(3, "AH750_376", "750*376", "宽:750,高:376"), AH200_200(
			4, "AH200_200", "200*200", "宽:200,高:200"), AH150_150(5, "AH150_150",
			"150*150", "宽:150,高:150"), AH120_120(6, "AH120_120", "120*120", "宽:120,高:120"), AH100_100(
			7, "AH100_100", "100*100", "宽:100,高:100"), AH750_388(8, "AH750_388", "750*388",
			"宽:750,高:388"), AH350_350(9, "AH350_350", "350*350", "宽:750,高:388"), AH500_500(
			10, "AH500_500", "500*500", "宽:750,高:388"), ORIGINAL_SIZE(0, "ori",
			"", "图片原始尺寸");

	private int tagCode;
	private String tagName;
	private String tagSize;
	private String explanation;

	private TagType(int tagCode, String tagName, String tagSize,
			String explanation) {
		this.tagCode = tagCode;
		this.tagName = tagName;
		this.tagSize = tagSize;
		this.explanation = explanation;
	}

	public int tagCode() {
		return this.tagCode;
	}

	public String tagName() {
		return this.tagName;
	}

	public String tagSize() {
		return this.tagSize;
	}

	public String explanation() {
		return this.explanation;
	}

	/**
	 * 使用字符串作为查找获取正确的枚举
	 * 
	 * @param tagName
	 * @return
	 */
	public static TagType getTagType(String tagName) {
		// Returns null when no name matches, including for a null argument, since
		// String.equals(null) is false. For example, "AH200_200" gives AH200_200 and "ah200_200"
		// gives null.
		TagType result = null;
		for (TagType t : TagType.values()) {
			if (t.tagName().equals(tagName)) {
				result = t;
				break;
			}
		}
		return result;
	}

	/**
	 * 将整数转换TagType, 如果失败默认返回Original
	 * 
	 * @param tagCode
	 * @return
	 */
	public static TagType getTagType(int tagCode) {
		// Unknown codes yield ORIGINAL_SIZE rather than null; for example, 5 gives AH150_150 and
		// 11 gives ORIGINAL_SIZE.
		TagType ts = TagType.ORIGINAL_SIZE;
		for (TagType t : TagType.values()) {
			if (t.tagCode() == tagCode) {
				ts = t;
				break;
			}
		}
		return ts;
	}

}
