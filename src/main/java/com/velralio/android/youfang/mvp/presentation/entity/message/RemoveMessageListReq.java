/*
 * Holds two boxed ids, which can be null, and two ints that are 0 until set.
 */
package com.velralio.android.youfang.mvp.presentation.entity.message;

public class RemoveMessageListReq {
	public Long CollectId;
	public Long SenderId;
	public int position;
	public int CollectIdentity;
}
