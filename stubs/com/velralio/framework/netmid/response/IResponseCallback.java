// Stand-in written for this project: a small working replacement of the maker's network library.
package com.velralio.framework.netmid.response;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;

/**
 * Callbacks of a request, all on the main thread: onTaskReady, onTaskDoing, then one of onTaskPost,
 * onTaskError or onTaskCancel. onTaskTimeoutMessage warns once that the request is slow; it goes on.
 */
public interface IResponseCallback {
    void onTaskReady(ElongRequest request);

    void onTaskDoing(ElongRequest request);

    void onTaskPost(ElongRequest request, IResponse<?> response);

    void onTaskCancel(ElongRequest request);

    void onTaskTimeoutMessage(ElongRequest request);

    void onTaskError(ElongRequest request, NetFrameworkError error);
}
