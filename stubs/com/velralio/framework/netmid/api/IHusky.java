// Stand-in written for this project: a small working replacement of the maker's network library.
package com.velralio.framework.netmid.api;

/**
 * One server endpoint: the request goes to getUrl() + getName(), with the HTTP method of getType().
 * A queue level other than 0 lets a screen cancel the request when it pauses.
 */
public interface IHusky {
    String getName();

    String getUrl();

    ReqType getType();

    int getQueneLev();
}
