package com.velralio.android.specialhouse.entity.response;

/**
 * No annotations, so the public field names are the keys; Sex reads 0 when absent. The error
 * fields come from BaseResp.
 */
public class GetMemberInfoResp extends BaseResp {

	public Long Uid;
	public String NickName;
	public String Avatar;
	public String Intro;
	public String Birth;
	public int Sex;

}
