/*
 * Holds the comment summary inside a listing reply. The count and score arrive as strings, and
 * CommentItems holds the individual entries, which is null when the key is absent.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class Comment implements Serializable {
	@JSONField(name = "CommentsCount")
	public String CommentsCount;

	@JSONField(name = "CommentsScore")
	public String CommentsScore;

	@JSONField(name = "CommentItems")
	public List<CommentItem> CommentItems;
}
