package com.ralrivel.xueku1v1.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrivel.common.utils.AppManager;
import com.ralrivel.xueku1v1.common.XuekuContext;

import net.ralrivel.aedu.manager.ActivityManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The app's host under Robolectric, shared by the tests and the start runner: the stub server on
 * a free port with this JVM's HTTP proxy pointed at it, and waiting for the app's work.
 */
public final class Host {
    /**
     * Controllers in start order. top() reads this list from the end, and pump() removes and
     * destroys the finishing ones.
     */
    private static final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    /** Intents for other apps (installer, camera, picker), in the order the app sent them. */
    public static final List<Intent> external = new ArrayList<>();

    private Host() {
    }

    /** Starts an activity the way the system does and runs the app until it settles. */
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // The intent must be explicit, because getComponent() is read without a check. Loading
            // by name lets intents the app started itself be launched too.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible, the way a real
            // start does.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            running.add(controller);
            @SuppressWarnings("unchecked") T activity = (T) controller.get();
            // Work posted in onCreate or onResume, and any activity started from there, is done
            // before the caller gets the activity.
            pump();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** One turn of the device: the main looper, activities started since, activities finished since. */
    public static void pump() {
        idle();
        Intent next;
        // This loops until no started intent is left, since launching one can start more. Intents
        // for this package become running activities; all others wait in external for the test to
        // answer.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                launch(next);
            } else {
                external.add(next);
            }
        }
        // The loop walks a copy because finished controllers are removed inside it.
        for (ActivityController<? extends Activity> c : new ArrayList<>(running)) {
            if (c.get().isFinishing()) {
                running.remove(c);
                c.pause().stop().destroy();
            }
        }
        // Runs what the launches and teardowns above posted.
        idle();
    }

    /** A fresh server with the seed's state; the app's hosts reach it through the proxy setting. */
    public static StubServer startServer() throws Exception {
        // Port 0 lets the system pick a free port. The seed path is relative to the working
        // directory.
        StubServer server = new StubServer(Paths.get("stubs/server/seed.json")).start(0);
        // Clients that follow the standard proxy properties now send plain HTTP to the stub,
        // whatever host they name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /** Static state that outlives one Application in this JVM, as a process restart would clear it. */
    public static void resetProcessState() {
        // Fields are found by name at run time, so renaming one in the app breaks this when the
        // test runs, not when it compiles.
        ReflectionHelpers.setStaticField(XuekuContext.class, "loginVo", null);
        ReflectionHelpers.setStaticField(XuekuContext.class, "userVo", null);
        ((List<?>) ReflectionHelpers.getField(AppManager.getInstance(), "mActivities")).clear();
        ((List<?>) ReflectionHelpers.getField(ActivityManager.getInstance(), "mCreatedActivities")).clear();
        ((List<?>) ReflectionHelpers.getField(ActivityManager.getInstance(), "mStartedActivities")).clear();
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(com.tornelor.aflogger.Logger.class, "loggerMap")).clear();
        // These controllers belong to the Application of the previous test.
        running.clear();
        external.clear();
        // the device's storage has room, as a phone's does
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    public static void waitUntil(BooleanSupplier condition) {
        // A 15-second limit turns a hang into a failure. Each turn pumps, checks, then waits 20
        // ms.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            pump();
            // The check comes after a pump, so even a condition already true costs one turn.
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Answers come from other threads, so wall time must pass as well as looper time.
            pass(20);
        }
    }

    /** Lets the time pass on the wall and on the main looper's clock alike. */
    private static void pass(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The paused looper's clock moves by the same amount, so delayed posts such as auto-hide
        // timers fall due.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Runs the main looper for a while, for work that should not happen. */
    public static void settle(long millis) {
        // Runs for at least millis of wall time in 20 ms steps. settle(300) is about 15 turns. Use
        // it where there is nothing to wait on.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            pump();
            pass(20);
        }
        idle();
    }

    /** The activity in front: the last one started that is still running. */
    public static Activity top() {
        // Scanning from the end skips finishing activities that pump() has not destroyed yet.
        // Returns null when none is running.
        for (int i = running.size() - 1; i >= 0; i--) {
            if (!running.get(i).get().isFinishing()) return running.get(i).get();
        }
        return null;
    }

    public static Dialog dialog() {
        // Only the latest dialog counts. If it was dismissed, this returns null even while an
        // earlier dialog still shows.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The visible texts under a view, one "class #id: text" line each. */
    public static void dump(View v, StringBuilder out) {
        // A hidden view's whole subtree is left out.
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Views without an id print "-". An id that is not a resource makes
            // getResourceEntryName throw.
            String id = v.getId() == View.NO_ID ? "-" : v.getResources().getResourceEntryName(v.getId());
            // An empty text prints its hint instead.
            out.append("  ").append(v.getClass().getSimpleName()).append(" #").append(id).append(": ")
                    .append(t.length() == 0 ? "(empty, hint=" + ((TextView) v).getHint() + ")" : t).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), out);
        }
    }
}
