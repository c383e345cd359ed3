/*
 * Shared helpers for the Robolectric tests. holdBackground swaps the paused AsyncTask executor for
 * a list, so background work waits until runBackground runs it in order and then idles the main
 * looper to deliver results. A test calls holdBackground before anything starts a task.
 * openStarted and titleOf follow a click into the next screen and read its title.
 */
package com.calvabex.caipu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: open what an activity started, read a title bar, run the AsyncTasks' background
 * work when a test says so.
 */
public class Screens {
    /**
     * Static, so it is shared across tests; holdBackground clears whatever an earlier test left.
     */
    static final List<Runnable> background = new ArrayList<>();

    /**
     * Holds every AsyncTask's background work until runBackground.
     */
    public static void holdBackground() {
        background.clear();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    public static void runBackground() {
        while (!background.isEmpty()) {
            // Runs in submission order, and work queued while running is picked up by the same
            // loop.
            background.remove(0).run();
        }
        // Delivers the results the tasks posted back to the main thread, such as onPostExecute.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the activity that {@code from} started last, as Android would.
     */
    public static Activity openStarted(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible, so its views are
        // laid out.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static CharSequence titleOf(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText();
    }
}
