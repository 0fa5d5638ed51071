/*
 * Holds a reviewer's comment with user id, name, avatar URL, score, text and times, all as
 * strings. The Java fields are lowercase, while the @JSONField names keep the capitalized server
 * keys.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 
 * 评论
 *
 */
public class Commentltem{
	@JSONField(name = "UserId")
	public String userId;
	@JSONField(name = "UserName")
	public String userName;
	@JSONField(name = "ImageUrl")
	public String imageUrl;
	@JSONField(name = "Score")
	public String score;
	@JSONField(name = "Content")
	public String content;
	@JSONField(name = "CommentTime")
	public String commentTime;
	@JSONField(name = "CheckinTime")
	public String checkinTime;
}
