/*
 * Holds one comment entry within Comment, with the avatar URL, text and date as strings taken
 * directly from the keys named in each @JSONField.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

public class CommentItem implements java.io.Serializable {
	@JSONField(name = "UserImageUrl")
	public String UserImageUrl;

	@JSONField(name = "CommentContent")
	public String CommentContent;

	@JSONField(name = "CommentDate")
	public String CommentDate;
}
