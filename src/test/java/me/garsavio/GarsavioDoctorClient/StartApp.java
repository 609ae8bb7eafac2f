package me.garsavio.GarsavioDoctorClient;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.network.ServerConfig;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (run alone with -Dtest=StartApp -Dapiserver.port=8765): the test app
 * starts the API server stand-in at the address the app's servers setting names and then the
 * Application (TestGarsavioDoctorApp), whose start-up requests it answers; this launches
 * WelcomeActivity as the launcher would, lets time pass, and prints each screen it reaches. On the
 * login screen it types a seeded account, as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Both values can be overridden with -Dphone and -Dpassword; the defaults are a seeded
     * account.
     */
    static final String PHONE = System.getProperty("phone", "13800000001");
    static final String PASSWORD = System.getProperty("password", "doctor123");

    private final ApiServer server = TestGarsavioDoctorApp.server();

    @Before
    public void startServer() throws Exception {
        // Changes nothing at 8765; run without the port (as in the suite) the stand-in is on a free one.
        ServerConfig.switchHost(server.baseUrl());
        // A cold start: no doctor is logged in (the session is cached in a static field).
        UserSession.getUser(RuntimeEnvironment.getApplication()).logout(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void run() throws Exception {
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        List<String> seen = new ArrayList<>();
        // At most twelve screens are visited, so a chain of screens that keep starting one another
        // still ends.
        for (int step = 0; step < 12 && screen != null; step++) {
            // Five seconds of looper time is fifty 100 ms steps, about 2.5 s of real sleep, so
            // timers and start-up requests can finish before the texts are read.
            pass(screen, 5000);
            print(screen);
            seen.add(screen.getClass().getSimpleName());
            // The match is by simple name, so any activity class called LoginActivity gets the
            // typed account.
            if (screen.getClass().getSimpleName().equals("LoginActivity")) {
                logIn(screen);
            }
            // Robolectric returns the latest start first, as WelcomeTest relies on, so when a
            // screen starts two activities the walk follows the last one.
            Intent next = shadowOf(screen).getNextStartedActivity();
            // A screen that starts nothing, or starts an intent with no explicit component, ends
            // the walk.
            if (next == null || next.getComponent() == null) {
                break;
            }
            // The class is loaded by name and built with the started intent, so its extras arrive;
            // setup() runs it through create, start and resume.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(cls, next).setup().get();
        }
        System.out.println("screens reached: " + seen);
    }

    /**
     * Lets time pass on the main looper while background requests run for real: each 100 ms of
     * looper time also gives the request threads 50 ms of real time (slow machines included).
     */
    public static void pass(Activity activity, long millis) throws InterruptedException {
        // Time advances in whole 100 ms steps, so millis is rounded up to a multiple of 100; for
        // example 5000 gives 50 steps and 2.5 s of real sleep.
        for (long t = 0; t < millis; t += 100) {
            // idleFor runs every task that falls due in the next 100 ms, including delayed posts
            // and callbacks that request threads have posted back.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    static void logIn(Activity login) throws InterruptedException {
        EditText name = login.findViewById(R.id.login_name);
        EditText password = login.findViewById(R.id.login_psw);
        View protocol = login.findViewById(R.id.read_protocal_checkbox);
        name.setText(PHONE);
        password.setText(PASSWORD);
        // The box is clicked only when it is not already selected, so an accepted protocol is left
        // as it is.
        if (!protocol.isSelected()) {
            protocol.performClick();
        }
        // The password is masked in the printed line.
        System.out.println("  typed " + PHONE + " / ****, tapped login");
        login.findViewById(R.id.login_submit).performClick();
        // Gives the login request and whatever it starts five seconds before run() looks for the
        // next started activity.
        pass(login, 5000);
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName() + "  title: " + activity.getTitle());
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        for (String t : texts) {
            System.out.println("   " + t);
        }
    }

    static void collect(View v, List<String> out) {
        // A view that is not VISIBLE is skipped together with everything below it, so only what a
        // person could see is printed.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is a TextView, so typed fields are listed too. Empty texts are skipped, and
        // newlines become spaces so each text prints on one line.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
