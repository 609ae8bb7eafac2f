/*
 * start points the app at the shared ApiServer, logs out, and fills and submits LoginActivity's
 * form. It then waits until that screen starts another, and builds MainActivity from that intent.
 * The static helpers let tests open screens from intents and follow the screen an activity started
 * last. They also advance the main looper in 100 ms steps until a condition holds, and collect the
 * visible texts of a view tree for assertions. The server comes from TestGarsavioDoctorApp and
 * stops only when a test calls server.stop.
 */
package me.garsavio.GarsavioDoctorClient;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import me.garsavio.GarsavioDoctorClient.common.login.LoginActivity;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.network.ServerConfig;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts the stand-in, logs in on the login screen as a person would and opens
 * MainActivity; then opens the screens a job goes through and lets time pass while they load.
 */
public final class LoggedIn {
    public final ApiServer server = TestGarsavioDoctorApp.server();

    public MainActivity start() throws Exception {
        // The default account the job tests log in with.
        return start("13800000001", "doctor123");
    }

    public MainActivity start(String phone, String password) throws Exception {
        ServerConfig.switchHost(server.baseUrl());
        // Logging out first makes every start pass through the login screen, even when an earlier
        // test left a session.
        UserSession.getUser(org.robolectric.RuntimeEnvironment.getApplication())
                .logout(org.robolectric.RuntimeEnvironment.getApplication());
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_name)).setText(phone);
        ((EditText) login.findViewById(R.id.login_psw)).setText(password);
        View protocol = login.findViewById(R.id.read_protocal_checkbox);
        // The agreement checkbox must be selected before submitting; clicking only when it is
        // unselected avoids toggling it off.
        if (!protocol.isSelected()) protocol.performClick();
        login.findViewById(R.id.login_submit).performClick();
        // peek leaves the intent in place for getNextStartedActivity on the next line.
        until(() -> shadowOf(login).peekNextStartedActivity() != null, 5000);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertNotNull("login opens the main screen", main);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Gives the main screen's first requests time to answer before the test goes on.
        pass(3000);
        return activity;
    }

    /** Builds and shows the screen intent names (as Android would start it). */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Builds and shows the screen that from started last, or fails if it started none. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen is started", intent);
        // The class named in the intent's component is loaded by name and must be an Activity,
        // otherwise asSubclass throws ClassCastException.
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /**
     * Lets time pass until done holds, at most millis of looper time and at least millis of real
     * time (a loaded machine gives the request threads less); returns done's last value.
     */
    public static boolean until(BooleanSupplier done, long millis) throws InterruptedException {
        // Every wait is raised to at least 15000 ms, so until(x, 5000) can last as long as
        // until(x, 15000).
        millis = Math.max(millis, 15000); // a loaded machine answers slower; a met condition ends the wait
        // Instant.now() is the wall clock: in the sandbox System.currentTimeMillis() follows the looper.
        long start = java.time.Instant.now().toEpochMilli();
        // The loop runs while the condition is false and either looper time t (100 per step) or
        // wall time is still under millis. With millis 15000 it gives up only after both 150 steps
        // and 15 s of real time have passed.
        for (long t = 0; !done.getAsBoolean() && (t < millis || java.time.Instant.now().toEpochMilli() - start < millis); t += 100) {
            pass(100);
        }
        // Checked once more after the loop, so the caller learns whether the wait ended in success
        // or in timeout.
        return done.getAsBoolean();
    }

    /** Clicks a tab of the bottom bar and lets its first reads come in. */
    public static void tab(Activity main, int id) throws InterruptedException {
        main.findViewById(id).performClick();
        pass(3000);
    }

    /** Lets time pass on the main looper while background requests run. */
    public static void pass(long millis) throws InterruptedException {
        StartApp.pass(null, millis);
    }

    /** The visible texts under v, in layout order. */
    /** The visible texts of a screen, in layout order. */
    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not visible ends the walk for its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped, so blank labels and empty fields never appear in the list.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            // Children are visited depth first in index order, which gives the layout order that
            // tests match against.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
