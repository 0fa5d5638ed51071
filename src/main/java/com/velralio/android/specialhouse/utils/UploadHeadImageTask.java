/*
 * Uploads one file with its JSON parameters on an AsyncTask background thread through the shared
 * UploadUtil. It then hands the server response to an UploadInterface on the UI thread. The
 * sequence number reported in that callback is taken from UploadSeqGenerator when the task is
 * constructed.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;

public class UploadHeadImageTask extends AsyncTask<Void, Void, String> {
	public static final String TAG_TYPE = "TagType";
	public static final String TAG = "UploadHeadImageTask";
	public static final String USER_ID = "Uid";

	private File filePath;
	private Context context;
	private UploadInterface mUploadInterface;
	private String serverUrl;
	private long startTime;
	private JSONObject param;
	private int sequence;

	public UploadHeadImageTask(Context context, String serverUrl, File filePath, JSONObject param, UploadInterface uploadInterface) {
		this.filePath = filePath;
		this.param = param;
		this.context = context;
		this.serverUrl = serverUrl;
		this.mUploadInterface = uploadInterface;
		this.sequence = UploadSeqGenerator.getSeq();
	}

	@Override
	protected String doInBackground(Void... params) {
		UploadUtil uploadTool = UploadUtil.getInstance();
		// Stays an empty string when the upload throws; the catch takes any Throwable, including
		// errors.
		String response = "";
		try {
			Log.e("UploadTask", "serverUrl " + serverUrl);
			Log.e("UploadTask", "params " + JSON.toJSONString(param));
			// A null or missing file comes back as the not-found text, which the callback receives
			// like any response.
			response = uploadTool.uploadFileNew(filePath, serverUrl, param);
			Log.e("UploadTask", "response " + response);

		} catch (Throwable e) {
			e.printStackTrace();
			Log.e("UploadTask", "response " + e.getMessage());
		}
		return response;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		startTime = System.currentTimeMillis();
	}

	@Override
	protected void onPostExecute(String response) {
		super.onPostExecute(response);
		if (mUploadInterface != null) {
			mUploadInterface.onUploadCallBack(sequence, response);
		}
	}
}
