/*
 * Describes one file upload, configured through chained setters. UploadFileListTask attaches a
 * main-looper handler and then calls run(). run() uploads synchronously through UploadUtil and
 * posts the sequence and response to the UploadInterface through that handler.
 */
package com.velralio.android.specialhouse.utils;

import android.os.Handler;

import com.alibaba.fastjson.JSONObject;

public class UploadRequest implements Runnable {

    public int sequence;

    private Handler handler;
    private String filePath;

    private String serverUrl;
    private JSONObject param;
    /**
     * Set by cancel() or by a completed run. It is checked before and after the upload, so a
     * cancelled request either skips the upload or drops its callback.
     */
    private boolean isFinished;
    private String jsonResponse;
    // 上传结束后的回调 （sequence ， 服务端返回内容）
    private UploadInterface mUploadInterface;

    private long startTs;
    private long endTs;

    protected void attachHandler(Handler outHandler) {
        this.handler = outHandler;
    }

    public void cancel() {
        isFinished = true;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public UploadRequest setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    public UploadRequest setParam(JSONObject param) {
        this.param = param;
        return this;
    }

    public UploadRequest setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public UploadRequest setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    public UploadRequest setUploadInterface(UploadInterface uploadInterface) {
        this.mUploadInterface = uploadInterface;
        return this;
    }

    @Override
    public void run() {
        if (isFinished) {
            return;
        }
        startTs = System.currentTimeMillis();
        UploadUtil uploadTool = UploadUtil.getInstance();
        try {
            // If the upload throws, jsonResponse keeps its previous value, which is null for a
            // fresh request, and the callback still runs with it.
            jsonResponse = uploadTool.uploadFileNew(filePath, serverUrl, param);
        } catch (Throwable e) {
            MsLog.d("UploadRequest", e.getMessage());
        }
        endTs = System.currentTimeMillis();

        if (isFinished) {
            return;
        }
        isFinished = true;
        // Without an attached handler the request is marked finished, but no callback is
        // delivered.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mUploadInterface != null) {
                        mUploadInterface.onUploadCallBack(sequence, jsonResponse);
                    }
                }
            });
        }

    }

}
