// Stand-in written for this project: a small working replacement of the maker's network library.
package com.velralio.framework.netmid.response;

/**
 * A response of type T handed to IResponseCallback.onTaskPost; its toString() is the body.
 */
public interface IResponse<T> {
}
