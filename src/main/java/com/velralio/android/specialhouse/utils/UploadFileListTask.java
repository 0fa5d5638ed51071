/*
 * Runs queued upload requests one at a time on its own thread, in the order they were added, once
 * the thread has been started. Each request gets a handler on the main looper, so its callback is
 * delivered on the main thread.
 */
package com.velralio.android.specialhouse.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class UploadFileListTask extends Thread {

    volatile boolean mQuit = false;
    Handler handler;

    private LinkedBlockingQueue<UploadRequest> playStreamQueue;

    public boolean isQuit() {
        return mQuit;
    }

    public UploadFileListTask() {
        super();
        handler = new Handler(Looper.getMainLooper());
        playStreamQueue = new LinkedBlockingQueue<UploadRequest>();
    }

    public void appendRequest(List<UploadRequest> item) {
        playStreamQueue.addAll(item);
    }

    public void appendRequest(UploadRequest item) {
        playStreamQueue.add(item);
    }

    public boolean hasRequest() {
        return playStreamQueue.size() > 0;
    }

    /**
     * The flag is set before interrupting, so the run loop exits on the interrupt instead of
     * waiting again.
     */
    public void quit() {
        mQuit = true;
        interrupt();
    }

    @Override
    public void run() {
        while (true) {
            UploadRequest uploadRequest;
            try {
                uploadRequest = playStreamQueue.take();
            } catch (InterruptedException e) {
                if (mQuit) {
                    return;
                }
                // An interrupt without quit() having been called is ignored, and the loop goes
                // back to waiting for the next request.
                continue;
            }
            uploadRequest.attachHandler(handler);
            uploadRequest.run();
        }
    }
}
