/*
 * Each test starts its own ApiServer on a free port, points ServerConfig at it and logs out. It
 * then drives LoginActivity through submit and moves to started screens with follow. The cases
 * are: a good login reaching MainActivity and its four tabs, a wrong password, empty fields, and a
 * restart through WelcomeActivity that logs in again with a new session. sessionCookie casts the
 * JVM-wide cookie handler to CookieManager, so it works only once the app's requests have
 * installed one.
 */
package me.garsavio.GarsavioDoctorClient;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.CookieHandler;
import java.net.HttpCookie;
import java.net.URI;

import apiserver.ApiServer;
import apiserver.Store;
import me.garsavio.GarsavioDoctorClient.common.login.LoginActivity;
import me.garsavio.GarsavioDoctorClient.home.homemsg.MainPageFragment;
import me.garsavio.GarsavioDoctorClient.my.MyEntryFragment;
import me.garsavio.GarsavioDoctorClient.services.personal.setting.ServicesFragment;
import me.garsavio.doctorgroup.home.GroupMainFragment;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.network.ServerConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with phone and password, and stay logged in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final ApiServer server = new ApiServer();
    private String base;

    @Before
    public void setUp() throws Exception {
        base = server.start(0);
        ServerConfig.switchHost(base);
        Application app = RuntimeEnvironment.getApplication();
        // Clears any login a previous test left, so a saved login exists only when a test creates
        // one.
        UserSession.getUser(app).logout(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LoginActivity submit(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The screen must already have the agreement box selected; otherwise a refusal could come
        // from that box and not from the fields a test checks.
        assertTrue(login.findViewById(R.id.read_protocal_checkbox).isSelected());
        ((EditText) login.findViewById(R.id.login_name)).setText(phone);
        ((EditText) login.findViewById(R.id.login_psw)).setText(password);
        login.findViewById(R.id.login_submit).performClick();
        // 3000 ms of looper time lets the login request answer and the screen react to it.
        StartApp.pass(login, 3000);
        return login;
    }

    private static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        // The intent names its target only through its component, so class names are compared.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T to = Robolectric.buildActivity(expected, next).setup().get();
        StartApp.pass(to, 2000);
        return to;
    }

    private String sessionCookie() throws Exception {
        // Only cookies stored for the server's base URI are searched. The one named
        // Store.SESSION_COOKIE holds the session id, and null means none was stored.
        for (HttpCookie c : ((java.net.CookieManager) CookieHandler.getDefault()).getCookieStore().get(new URI(base))) {
            if (c.getName().equals(Store.SESSION_COOKIE)) return c.getValue();
        }
        return null;
    }

    @Test
    public void goodAccountReachesMainWithFourTabs() throws Exception {
        LoginActivity login = submit("13800000001", "doctor123");
        assertTrue(login.isFinishing());
        assertTrue(UserSession.getUser(login).isLoggedIn());
        MainActivity main = follow(login, MainActivity.class);

        // The visible tab bar: Home, Groups, Services, My.
        int[] tabs = {R.id.main_tab_layout_home, R.id.main_tab_group, R.id.main_tab_service, R.id.main_tab_my};
        Class<?>[] fragments = {MainPageFragment.class, GroupMainFragment.class, ServicesFragment.class, MyEntryFragment.class};
        String[] tags = {"main", "group", "service", "my"};
        // Going from My back to Home makes every click after the first one a change of tab,
        // including the final click on Home.
        for (int i = 3; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            StartApp.pass(main, 1000);
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tags[i]);
            // A fragment under the tag fails this check if it has the wrong class or is not
            // visible; the tag serves as the assertion message.
            assertTrue(tags[i], fragments[i].isInstance(f) && f.isVisible());
        }
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        LoginActivity login = submit("13800000001", "wrong");
        // The toast must show the error text the server returned for the refused login.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(UserSession.getUser(login).isLoggedIn());
    }

    @Test
    public void emptyFieldIsRefused() throws Exception {
        LoginActivity login = submit("", "doctor123");
        // Each empty field is refused with its own hint text as the toast; the second submit
        // builds a fresh login screen.
        assertEquals(login.getString(R.string.login_username_hint), ShadowToast.getTextOfLatestToast());
        login = submit("13800000001", "");
        assertEquals(login.getString(R.string.login_password_hint), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loggedInStartGoesToMainAndReLogsInSilently() throws Exception {
        LoginActivity login = submit("13800000001", "doctor123");
        follow(login, MainActivity.class);
        String firstSession = sessionCookie();

        // The next start of the app.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        StartApp.pass(welcome, 3000);
        MainActivity main = follow(welcome, MainActivity.class);
        StartApp.pass(main, 2000);

        String secondSession = sessionCookie();
        // A different session id shows that the app logged in again on start; the server must map
        // the new session to the same doctor.
        assertNotEquals(firstSession, secondSession);
        assertEquals("d1001", server.store().doctorOfSession(secondSession).optString("doc_id"));
        assertTrue(UserSession.getUser(main).isLoggedIn());
        assertFalse(main.isFinishing());

        // Logging out (My > settings) closes the main screen through its broadcast.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("me.garsavio.GarsavioDoctorClient.logout"));
        StartApp.pass(main, 200);
        assertTrue(main.isFinishing());
    }
}
