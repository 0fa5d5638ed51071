// Stand-in written for this project: a small working replacement of the maker's network library.
package com.velralio.framework.netmid.api;

/**
 * How the request JSON travels: JAVA_GET as the query parameter req, JAVA_POST_BODY as the JSON
 * body, JAVA_POST_URL as the form field req.
 */
public enum ReqType {
    JAVA_GET,
    JAVA_POST_BODY,
    JAVA_POST_URL
}
