/*
 * Holds server addresses as static state; only classes in this package can change serverUrl, which
 * the endpoint enums read on every getUrl call.
 */
package com.velralio.android.specialhouse;

/**
 * Server addresses in force. IConfig.initServerUrl fills them from a raw server properties file.
 */
public class Config {

    private static String serverUrl = "";

    public static String SERVER_UPLOAD_URL = "";

    public static String getServerUrl() {
        return serverUrl;
    }

    static void setServerUrl(String url) {
        serverUrl = url;
    }
}
