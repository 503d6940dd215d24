/*
 * Runs the app under Robolectric and reaches the backend the tests start. waitFor and settle sleep
 * on the real thread so that replies on other threads can arrive. They then call idle, which moves
 * the emulated clock and runs the main looper's due tasks through runDue. post sends form requests
 * straight to API, and shownText searches a view tree.
 */
package cn.torvarex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** Runs the app as its host does and talks to the backend stand-in that BackendListener started. */
public final class AppRunner {
    /**
     * Read once when the class loads, so kopak.server must be set before then, as BackendListener
     * does at run start.
     */
    public static final String API = System.getProperty("kopak.server") + "packetMaster/api/v1/";

    private AppRunner() {
    }

    /** The launcher activity from the manifest, created, started and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch() throws Exception {
        // Finds the launcher activity through the package manager's launch intent; setup then
        // creates, starts, resumes and shows it.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper until done holds (the server's replies come on other threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 25 ms, about ten seconds of real time; the check after the loop
        // lets a condition that was met in the last round pass.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Lets pending replies and posted work run for a moment. */
    public static void settle() throws InterruptedException {
        // Always 20 rounds: about half a second of real time and at least one second on the
        // emulated clock.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            idle();
        }
    }

    /**
     * Runs what is due on the main looper and moves its clock on 50 ms (animations, delayed posts),
     * as Robolectric's idleFor does, but for one thing: where the tasks due at one moment keep
     * coming (a task that posts itself again until some time has passed, as a scroller's step
     * does), the clock moves on 1 ms each 50 tasks, as a phone's does while it works, instead of
     * running them for ever.
     */
    public static void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The window is fixed at the start: with the clock at 1000, a task at 1020 runs after a 20
        // ms advance, and one at 1060 waits for the next call.
        long end = SystemClock.uptimeMillis() + 50;
        for (Duration next = looper.getNextScheduledTaskTime(); !next.isZero() && next.toMillis() <= end;
                next = looper.getNextScheduledTaskTime()) {
            // Max with 0 because an overdue task must not move the clock back.
            ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, next.toMillis() - SystemClock.uptimeMillis())));
            runDue(looper);
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, end - SystemClock.uptimeMillis())));
        runDue(looper);
    }

    private static void runDue(ShadowLooper looper) {
        // Stops once nothing is due or after a million tasks; 200 tasks in a row move the clock 4
        // ms.
        for (int n = 1; !looper.isIdle() && n < 1000000; n++) {
            looper.runOneTask();
            if (n % 50 == 0) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            }
        }
    }

    /** POSTs form fields to the backend (as another client would) and returns its reply. */
    public static JSONObject post(String path, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        // Fields come as name, value pairs; only the values are URL-encoded, and an odd count ends
        // in an index error.
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(API + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter reads the whole body as one token; an error status throws from
            // getInputStream.
            return new JSONObject(s.useDelimiter("\\A").next());
        }
    }

    /** The shown text view under root that holds part. */
    public static TextView shownText(View root, String part) {
        // Depth first, parent before children, so the first match in layout order wins; isShown
        // also needs every ancestor to be visible. Returns null when nothing matches.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(part)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = shownText(((ViewGroup) root).getChildAt(i), part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
