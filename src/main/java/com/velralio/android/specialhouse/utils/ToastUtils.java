/*
 * Thin wrappers over Toast.makeText with LENGTH_SHORT as the default. The resource overload looks
 * up the text through the given context first.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from a text or a string resource.
 */
public class ToastUtils {

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int textRes) {
        show(context, context.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String text, int duration) {
        // Must run on a thread with a Looper, as Toast requires.
        Toast.makeText(context, text, duration).show();
    }
}
