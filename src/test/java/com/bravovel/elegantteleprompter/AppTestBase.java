/*
 * Gives the Robolectric tests their shared setup and helpers. Before each test it resets static
 * state that Robolectric carries across tests and arms a hang watchdog; after each test it closes
 * the shared database so the next test starts with a new one. Tests reach the database through
 * onDisk, which runs a call on a one-off worker thread. They wait for the UI and for background
 * work through waitFor, which runs the main looper in a polling loop. The other helpers start
 * activities as Android would and search view trees for text.
 */
package com.bravovel.elegantteleprompter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravovel.elegantteleprompter.data.AppDatabase;
import com.bravovel.elegantteleprompter.main_ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import hotchemi.android.rate.AppRate;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.base.BaseApp;
import app.settings.Prefs;
import app.scripts2.ScriptItem;

/**
 * Shared steps of the tests: the app is started as Android starts it (App from the manifest, then
 * an activity), the database is used through the app's own DAOs off the main thread, and the main
 * looper is run until what a test waits for shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Robolectric keeps static fields between tests: Prefs reads this run's preferences, the rate
     * prompt and the crash-reporting stand-in start anew...
     */
    @Before
    public void startAnew() {
        // Called first so that the hang timer counts from the start of this test.
        watchForHangs();
        // Without this, Prefs would keep the preferences object of whichever earlier test first
        // set it.
        Prefs.prefs = BaseApp.prefs;
        ReflectionHelpers.setStaticField(AppRate.class, "singleton", null);
        x7.d_2.a().a.collectionEnabled = false;
    }

    /**
     * ...and the next test opens its own database. The app may still be opening this one on a
     * background thread: Room deadlocks when a database is closed in the middle of its first
     * opening, so it is opened here first, which waits for that.
     */
    @After
    public void closeDatabase() {
        AppDatabase database = AppDatabase.instance;
        if (database != null) {
            onDisk(() -> database.getOpenHelper().getWritableDatabase());
            database.close();
        }
        // The field is cleared even when no database was opened, so the next test never gets this
        // closed instance.
        AppDatabase.instance = null;
    }

    /**
     * These two are written by each test's thread and read by the watchdog thread, hence volatile.
     */
    static volatile long testStarted;
    static volatile Thread testThread;
    /**
     * Only one watchdog is created for the whole JVM.
     */
    static Thread watchdog;

    /**
     * A test that still runs after five minutes hangs: every thread's stack is printed, the test's
     * own thread last, and the test JVM stops, so that a run ends with the cause instead of at CI's
     * time limit.
     */
    static void watchForHangs() {
        testStarted = System.currentTimeMillis();
        testThread = Thread.currentThread();
        // Later calls only reset the start time and the thread the watchdog reports on.
        if (watchdog != null) return;
        watchdog = new Thread(() -> {
            // The check runs every five seconds, so a hang is reported between 300 and about 305
            // seconds after the test began. A new test resetting testStarted pushes the deadline
            // back.
            while (System.currentTimeMillis() - testStarted < 300_000) {
                try { Thread.sleep(5_000); } catch (InterruptedException e) { return; }
            }
            StringBuilder dump = new StringBuilder("A test hangs; the threads:\n");
            Map<Thread, StackTraceElement[]> stacks = Thread.getAllStackTraces();
            // Sorting on the boolean puts false before true, so the test's own thread is printed
            // last.
            stacks.keySet().stream().sorted(Comparator.comparing((Thread thread) -> thread == testThread))
                    .forEach(thread -> {
                        dump.append('"').append(thread.getName()).append("\" ").append(thread.getState()).append('\n');
                        for (StackTraceElement frame : stacks.get(thread)) dump.append("    at ").append(frame).append('\n');
                    });
            System.err.println(dump);
            try { Thread.sleep(3_000); } catch (InterruptedException ignored) { } // the output reaches Maven
            // halt, unlike exit, runs no shutdown hooks, so nothing held by a hung thread can keep
            // the JVM from ending. The exit status is 3.
            Runtime.getRuntime().halt(3);
        }, "hang watchdog");
        // A daemon thread never keeps the JVM alive after the tests finish normally.
        watchdog.setDaemon(true);
        watchdog.start();
    }

    /** Runs a database call on a worker thread (Room refuses the main thread) and returns its result. */
    public static <T> T onDisk(Callable<T> call) {
        // Each call gets a new single-thread executor. get() blocks the caller until the call
        // finishes, and shutdown lets the thread end afterwards.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(call).get();
        } catch (Exception e) {
            // Failures arrive wrapped in ExecutionException (or as an interruption) and become an
            // AssertionError with the cause attached, so the test fails instead of the helper
            // returning null.
            throw new AssertionError(e);
        } finally {
            worker.shutdown();
        }
    }

    /** Stores a script as the editor does (linked to "All Scripts") and returns its id. */
    public static int insertScript(String title, String content) {
        // T is inferred as Long here, so the result is unboxed to long before being narrowed to
        // int.
        return (int) (long) onDisk(() -> AppDatabase.getInstance().getScriptDao().insertScript(new ScriptItem(title, content)));
    }

    /** Runs the main looper (and lets the background threads work) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // Allows ten seconds in all. Each round idles the main looper and then sleeps 20 ms, which
        // gives background threads time to post their results.
        long end = System.currentTimeMillis() + 10_000;
        RuntimeException notYet = null;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                if (condition.getAsBoolean()) return;
            } catch (RuntimeException e) {
                // Only the most recent exception is kept and attached to the timeout, showing why
                // the condition last failed. An AssertionError is not caught and ends the wait at
                // once.
                notYet = e; // a view or row that isn't there yet
            }
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        throw new AssertionError("timed out waiting for " + what, notYet);
    }

    /** A user who accepted the privacy policy on an earlier start. */
    public static void acceptPrivacyPolicy() {
        // commit writes synchronously, so the flag is stored before any activity reads it.
        BaseApp.getPrefs(org.robolectric.RuntimeEnvironment.getApplication()).edit().putBoolean("PRIVACY_POLICY", true).commit();
    }

    public static ActivityController<MainActivity> startMain() {
        // setup() takes the activity through creation to resumed and visible. Idling afterwards
        // runs the work posted during those steps.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Builds and shows the activity that the given one started, as Android would. */
    public static <T extends Activity> ActivityController<T> started(Class<T> cls, Activity from) {
        // Takes the intent out of the shadow's queue, so each started activity is consumed only
        // once. The assertion fails if a different activity was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The view of the tree that shows exactly this text, or null. */
    public static View viewWithText(View root, String text) {
        // Searches depth-first and returns the first match in child order. Unlike texts(), it does
        // not check visibility.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The texts that show in the activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Views that are not VISIBLE are skipped with their children, so only what is on screen is
        // collected, empty texts included.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
