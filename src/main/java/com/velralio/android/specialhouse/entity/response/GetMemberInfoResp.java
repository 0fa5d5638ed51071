package com.velralio.android.specialhouse.entity.response;

import java.io.Serializable;

/**
 * No annotations, so the public field names are the keys; Sex reads 0 when absent.
 */
public class GetMemberInfoResp implements Serializable {

	public Long Uid;
	public String NickName;
	public String Avatar;
	public String Intro;
	public String Birth;
	public int Sex;
	public boolean IsError;
	public String ErrorCode;
	public String ErrorMessage;

}
