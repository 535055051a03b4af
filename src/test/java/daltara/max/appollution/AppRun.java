/*
 * Helpers that drive a Robolectric run from the test thread and keep all of their state in
 * Robolectric's shadows. idle advances the paused main looper in 100 ms steps while real time
 * passes, so results posted by network threads get delivered. startNext takes the next intent
 * recorded by the shadow application and builds that activity through its lifecycle. awaitNext and
 * follow combine the two to walk a chain of activity launches. screenshot renders an activity's
 * decor view to a PNG file.
 */
package daltara.max.appollution;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of a run: idles the main looper with real time for network callbacks, starts
 * the activities the app asks for, and saves what a screen shows.
 */
public final class AppRun {

    /**
     * Static helpers only; no instances.
     */
    private AppRun() {
    }

    /** Runs the main looper for about the given real time, the clock moving along. */
    public static void idle(long millis) {
        // The deadline is wall-clock time, not looper time. Each pass moves the looper 100 ms but
        // sleeps only 20 ms, so idle(1000) runs at most about 50 passes and can push the looper
        // clock up to about 5 s ahead.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The real sleep gives background threads time to finish and post their results
                // before the next pass.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops early so the caller can still see the
                // interrupt.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Starts, as Android would, the next activity the app asked for, or returns null. */
    public static Activity startNext() throws ClassNotFoundException {
        return startNext(true);
    }

    /** As startNext; without the window focus when focus is false. */
    @SuppressWarnings("unchecked")
    public static Activity startNext(boolean focus) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent from the shadow's queue, unlike the peek in
        // awaitNext, so each requested start is built once.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) return null;
        // Assumes the intent names an explicit component, whose class is loaded by name.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // A started activity that Android shows also gets the window focus.
        return Robolectric.buildActivity(type, next).setup().windowFocusChanged(focus).get();
    }

    /** Idles until the app asks for another activity, at most the given real time; tells whether it did. */
    public static boolean awaitNext(long millis) {
        // Counts budget in 200 ms steps rather than measuring time: with 6000 ms this is at most
        // 30 checks, each followed by idle(200).
        for (long waited = 0; waited < millis; waited += 200) {
            if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) return true;
            idle(200);
        }
        // A last check catches a start requested during the final idle.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** Follows the activities the app starts until it starts no more; returns the last. */
    public static Activity follow(Activity activity, long millisEach) throws Exception {
        // Each start found replaces activity; the activities built earlier are left as they are.
        while (awaitNext(millisEach)) {
            activity = startNext();
        }
        return activity;
    }

    /**
     * Draws the activity's decor view into an ARGB_8888 bitmap and writes it to
     * target/screens/<name>.png, returning that file.
     */
    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // A width of 0 means no layout has happened; forcing 480x800 px avoids passing a zero size
        // to createBitmap, which rejects it.
        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 480, 800);
        }
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File("target/screens", name + ".png");
        // Creates target/screens on first use and does nothing when it exists.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
