// Stand-in written for this project: a small working replacement of the maker's network library.
package com.velralio.framework.netmid;

/**
 * Settings of the network library: the API key sent with every request.
 */
public class NetConfig {
    private static volatile String apiKey;

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static String getApiKey() {
        return apiKey;
    }
}
