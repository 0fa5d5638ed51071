/*
 * Callback receiving an upload's sequence number and the server's response text.
 */
package com.velralio.android.specialhouse.utils;

public interface UploadInterface {
	public void onUploadCallBack(int sequence , String responseString);
}
