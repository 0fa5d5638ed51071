/*
 * Replaces SystemClock.sleep under Robolectric's paused looper: on the main thread it still
 * advances simulated time, and on other threads it blocks for real time.
 */
package com.velralio.android;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Test clock: SystemClock.sleep on a background thread (a banner's auto-scroll loop) really waits,
 * instead of moving the simulated clock on at once, which would turn such a loop into a busy one.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class RealSleepClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        // The check is made on every call, so the same code sleeps differently depending on the
        // thread that calls it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the sleeping loop can see it and stop.
            Thread.currentThread().interrupt();
        }
    }
}
