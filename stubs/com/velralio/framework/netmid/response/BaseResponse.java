// Stand-in written for this project: a small working replacement of the maker's network library.
package com.velralio.framework.netmid.response;

/**
 * Holds the response body as text; toString() returns it.
 */
public class BaseResponse implements IResponse<String> {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    protected String content() {
        return content;
    }

    @Override
    public String toString() {
        return content;
    }
}
