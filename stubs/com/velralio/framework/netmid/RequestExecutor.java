// Stand-in written for this project: a small working replacement of the maker's network library.
package com.velralio.framework.netmid;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponseCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs requests on a few background threads; see ElongRequest.
 */
public class RequestExecutor {
    /** Connect and read timeout; a request that runs out of it ends with error 102. */
    static final int TIMEOUT_MS = 15000;
    /** After this long without a result onTaskTimeoutMessage warns once; the request goes on. */
    static final int SLOW_WARNING_MS = 10000;

    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "RequestExecutor");
            t.setDaemon(true);
            return t;
        }
    });

    /**
     * Processes the option (URL, headers) and starts it. Returns at once; the callbacks come
     * later on the main thread, onTaskReady first.
     */
    public static ElongRequest executeRequest(RequestOption option, IResponseCallback callback) {
        ElongRequest request = new ElongRequest(option, callback);
        request.start();
        return request;
    }
}
