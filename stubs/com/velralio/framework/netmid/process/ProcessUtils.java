// Stand-in written for this project: a small working replacement of the maker's network library.
package com.velralio.framework.netmid.process;

/**
 * Request text as it goes on the wire. Requests are sent unencrypted here (RsaSupportManager gives
 * no key), so the text comes back as it is, the same as the req parameter RequestOption sends.
 */
public class ProcessUtils {
    public static String encryptByKey(String text, String key) {
        return text;
    }
}
