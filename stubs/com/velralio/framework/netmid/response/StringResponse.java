// Stand-in written for this project: a small working replacement of the maker's network library.
package com.velralio.framework.netmid.response;

/**
 * The response body as a string (the server's JSON).
 */
public class StringResponse extends BaseResponse {
    public String getContent() {
        return content();
    }
}
