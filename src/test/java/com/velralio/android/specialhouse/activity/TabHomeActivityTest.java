/*
 * Checks the manifest and the first screen together. Exactly one activity in the app's own package
 * answers the launcher intent, and it is TabHomeActivity. Started with that intent, it shows
 * HomeFragment in tab_content as a visible view.
 */
package com.velralio.android.specialhouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;

import com.velralio.android.youfang.mvp.presentation.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabHomeActivityTest {

    @Test
    public void programStartsAtItsLauncherWithTheHomeTab() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // setPackage limits the query to this app, so launcher activities of other packages don't
        // count toward the one expected.
        assertEquals(1, launchers.size());
        assertEquals(TabHomeActivity.class.getName(), launchers.get(0).activityInfo.name);

        TabHomeActivity activity = Robolectric.buildActivity(TabHomeActivity.class, main).setup().get();
        // Idling the main looper runs fragment work posted during setup, which findFragmentById
        // would otherwise not yet see.
        ShadowLooper.idleMainLooper();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(com.velralio.android.specialhouse.R.id.tab_content);
        assertTrue(shown instanceof HomeFragment);
        assertTrue(shown.getView().isShown());
    }
}
