// Stand-in for the host app's constants (host app): its server root comes from the system property
// "host.server.url" (default the local server replacement) and the debug virtual-location flag.
package com.dp.android.elong;

public class AppConstants {
    public static String SERVER_URL = System.getProperty("host.server.url", "http://127.0.0.1:18080/");
    public static boolean isVirtualLocation = false;
}
