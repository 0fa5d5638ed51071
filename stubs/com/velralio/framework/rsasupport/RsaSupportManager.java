// Stand-in written for this project: a small working replacement of the maker's network library.
package com.velralio.framework.rsasupport;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * Key for request encryption. This library sends requests unencrypted, so no request has a key.
 */
public class RsaSupportManager {
    public static String getAesKey(RequestOption option) {
        return null;
    }
}
