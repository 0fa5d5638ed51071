/*
 * Runs the program once to look at it: starts the local server on port 18080, the port the tests'
 * request URLs use, builds the launcher activity through its full lifecycle, lets three seconds
 * pass and prints each text its window shows. The server is stopped in finally even when startup
 * throws.
 */
import android.content.Intent;

import com.velralio.android.Screens;
import com.velralio.android.specialhouse.activity.TabHomeActivity;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the server replacement, opens the launcher under Robolectric
 * and prints the texts its first screen shows. Not part of the test suite (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        LocalServer server = LocalServer.start(18080);
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            TabHomeActivity activity = Robolectric.buildActivity(TabHomeActivity.class, main).setup().get();
            long end = System.currentTimeMillis() + 3000;
            // The condition turns true only after three real seconds, so waitUntil keeps stepping
            // the main looper until then and stays well inside its ten-second limit.
            Screens.waitUntil(() -> System.currentTimeMillis() > end);
            System.out.println("First screen: " + activity.getClass().getSimpleName());
            for (String text : Screens.texts(activity.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
        } finally {
            server.stop();
        }
    }
}
