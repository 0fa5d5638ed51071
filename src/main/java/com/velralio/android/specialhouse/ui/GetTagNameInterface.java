package com.velralio.android.specialhouse.ui;

/**
 * 获取tagName的接口
 *
 */
public interface GetTagNameInterface {

	/**
	 * 获取tagName
	 * @return 返回布局文件对应的tagName
	 */
	public String getTagName();
}
