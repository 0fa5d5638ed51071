/*
 * Shared helpers for the Robolectric tests. waitUntil lets real time pass for network threads
 * while it steps the paused main looper, so their answers reach the screens; signIn and the screen
 * tests build on it. texts walks a view tree and collects the strings it displays.
 * forgetRepositories and enableClicks use reflection on private static fields to reset state that
 * would otherwise carry over from one test to the next.
 */
package com.velralio.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dp.android.elong.Globals;
import com.velralio.android.specialhouse.IConfig;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.activity.YouFangLoginManager;
import com.velralio.android.youfang.mvp.data.repository.ConfigRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.ProductRepositoryImp;
import com.velralio.myelong.usermanager.User;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/** Test helpers: wait for the app's network answers on the main looper, and read what a screen shows. */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper in small steps until the condition holds; fails after ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked first, so one that already holds returns without running the
        // looper at all.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // The real sleep gives background threads time to work; the looper step then runs
            // main-thread work that has come due, 20 simulated ms per round.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Signs the member with this host card number in as the program does (User stand-in, then YouFangLoginManager's plug-in login) and waits until Account holds that login. */
    public static void signIn(long cardNo) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Globals.init(app);
        IConfig.initServerUrl(app, R.raw.server_test);
        Account.init(app);
        // Logging out and clearing isLogining first keeps state from an earlier sign-in out of
        // this one.
        Account.getInstance().logout();
        YouFangLoginManager.isLogining = false;
        User.getInstance().signIn(cardNo, UUID.randomUUID().toString());
        YouFangLoginManager.getInstance(app).YouFangLogin(cardNo);
        // Returns only once Account reports a login, or fails after waitUntil's ten seconds.
        waitUntil(() -> Account.getInstance().isLogin());
    }

    /** The texts of every shown TextView under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view ends the walk for its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Buttons and other TextView subclasses count as well; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Drops the repositories an earlier test made: they hold that test's application and its preferences. */
    public static void forgetRepositories() throws Exception {
        for (Class<?> repository : new Class<?>[]{ProductRepositoryImp.class, ConfigRepositoryImp.class}) {
            java.lang.reflect.Field instance = repository.getDeclaredField("sInstance");
            instance.setAccessible(true);
            // Sets each class's private static sInstance field to null, which is why setAccessible
            // is needed.
            instance.set(null, null);
        }
    }

    /**
     * Lets ButterKnife take clicks again. Its listeners take one click per frame and re-enable themselves
     * with a post that an earlier test may have left in its looper when it ended; then every later click
     * would be dropped.
     */
    public static void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Sets the static enabled flag directly instead of waiting for the post that would set it.
        enabled.setBoolean(null, true);
    }
}
