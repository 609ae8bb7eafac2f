package me.garsavio.GarsavioDoctorClient.tabs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import me.garsavio.GarsavioDoctorClient.MainActivity;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.common.login.LoginActivity;
import me.garsavio.support.network.ServerConfig;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in, logs in on the login screen as a person would and opens MainActivity. */
final class LoggedIn {
    final ApiServer server = new ApiServer();

    MainActivity start() throws Exception {
        ServerConfig.switchHost(server.start(0));
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_psw)).setText("doctor123");
        View protocol = login.findViewById(R.id.read_protocal_checkbox);
        if (!protocol.isSelected()) protocol.performClick();
        login.findViewById(R.id.login_submit).performClick();
        pass(3000);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertNotNull("login opens the main screen", main);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        pass(3000);
        return activity;
    }

    /** Clicks a tab of the bottom bar and lets its first reads come in. */
    static void tab(Activity main, int id) throws InterruptedException {
        main.findViewById(id).performClick();
        pass(3000);
    }

    /** Lets time pass on the main looper while background requests run. */
    static void pass(long millis) throws InterruptedException {
        me.garsavio.GarsavioDoctorClient.StartApp.pass(null, millis);
    }

    /** The visible texts under v, in layout order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
