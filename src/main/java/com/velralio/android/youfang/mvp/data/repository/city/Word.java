/*
 * Pairs a string with its letter index, so SortCity's comparators can order strings by that key.
 */
package com.velralio.android.youfang.mvp.data.repository.city;

class Word {
	/**
	 * 汉字
	 */
	private String content;
	
	/**
	 * 相对应的索引
	 */
	private Integer indexNum;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getIndexNum() {
		return indexNum;
	}

	public void setIndexNum(Integer indexNum) {
		this.indexNum = indexNum;
	}
	
	
}
