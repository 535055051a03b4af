/*
 * Walks the app from LaunchActivity through every activity it goes on to start, against a
 * MonitoringServer on port 18089. For each activity it prints the class, the path of its saved
 * screenshot and its support fragments. Native graphics and the fixed screen qualifier make the
 * PNGs real rendered pixels at one set size.
 */
package daltara.max.appollution;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import daltara.max.appollution.modules.launch.LaunchActivity;
import stubs.server.MonitoringServer;

/**
 * The start (README): the stand-in server on 127.0.0.1, then LaunchActivity as Android starts it,
 * each activity the app starts in turn, a PNG of each screen in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class StartRunner {

    @Test
    public void start() throws Exception {
        // Stopped in the finally block, so the port is freed even when a step throws.
        MonitoringServer server = MonitoringServer.start(18089);
        try {
            Activity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            while (activity != null) {
                // Waits before the screenshot so the screen has time to load its data; the result
                // also decides whether another activity follows.
                boolean more = AppRun.awaitNext(6000);
                String name = activity.getClass().getSimpleName();
                System.out.println("Reached " + name + ", screen " + AppRun.screenshot(activity, name));
                if (activity instanceof FragmentActivity) {
                    for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                        // Fragments without a tag are printed by class name alone.
                        System.out.println("  fragment " + f.getClass().getSimpleName() + (f.getTag() != null ? " (" + f.getTag() + ")" : ""));
                    }
                }
                // Under native graphics the splash's reveal (a RenderNodeAnimator) never ends, so
                // the runner gives no window focus: the splash goes on when the regions arrive.
                activity = more ? AppRun.startNext(false) : null;
            }
        } finally {
            server.stop();
        }
    }
}
