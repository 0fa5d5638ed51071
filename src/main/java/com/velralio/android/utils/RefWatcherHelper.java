/*
 * Exposes one static method that receives the Application instance.
 */
package com.velralio.android.utils;

import android.app.Application;

public class RefWatcherHelper {

    public static void installRefWatcher(Application app){
    }
}
