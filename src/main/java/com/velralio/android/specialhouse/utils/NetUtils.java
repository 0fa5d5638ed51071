/*
 * Reads the device's network state: whether an active network is connected, and the first
 * non-loopback IPv4 address of its interfaces.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network state of the device.
 */
public class NetUtils {

    /** True when the device has a connected network. */
    public static boolean hasInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null; that is reported as no connection.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, which also counts as no
        // connection.
        return info != null && info.isConnected();
    }

    /** The device's IPv4 address other than loopback, or "" when it has none. */
    public static String getIpAddress(Context context) {
        try {
            // Interfaces are walked in the order the system reports them. Any exception, including
            // one from a null enumeration, ends in the "" result below.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 and loopback addresses are skipped; the first address that qualifies is
                    // returned.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
