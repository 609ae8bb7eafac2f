package me.garsavio.GarsavioDoctorClient;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import me.garsavio.GarsavioDoctorClient.common.login.LoginActivity;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CommonWebViewActivity40;
import me.garsavio.support.network.ServerConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash screen, its start-page ad and where a start leads. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    private final ApiServer server = new ApiServer();
    private String base;

    @Before
    public void setUp() throws Exception {
        // start(0) returns the base URL, kept so ad URLs can be compared against it.
        base = server.start(0);
        ServerConfig.switchHost(base);
        Application app = RuntimeEnvironment.getApplication();
        UserSession.getUser(app).logout(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private WelcomeActivity start() {
        return Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    @Test
    public void loggedOutStartOpensLogin() throws Exception {
        WelcomeActivity welcome = start();
        // After three seconds of looper time, a logged-out start must have started the login
        // screen and be finishing itself.
        StartApp.pass(welcome, 3000);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void startAdShowsOnNextStartAndTapOpensAdPage() throws Exception {
        // The first start fetches the ads and downloads their images; the next start shows the ad.
        StartApp.pass(start(), 3000);
        WelcomeActivity welcome = start();
        View ad = welcome.findViewById(R.id.welcome_wiv_start_ad);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // Tapping the ad starts the web page. The five seconds that follow also let the splash
        // start the login screen.
        ad.performClick();
        StartApp.pass(welcome, 5000);
        // Started last, over the login screen.
        Intent page = shadowOf(welcome).getNextStartedActivity();
        assertEquals(CommonWebViewActivity40.class.getName(), page.getComponent().getClassName());
        assertEquals(base + "/webapp/ad/start_page_doctor/", page.getStringExtra("url"));
        // The second call returns the earlier start, the login screen.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        // Builds the web screen from the captured intent. It checks the title it shows and that
        // its WebView loaded a URL beginning with the ad page, so added query parameters still
        // pass.
        CommonWebViewActivity40 web = Robolectric.buildActivity(CommonWebViewActivity40.class, page).setup().get();
        assertEquals("医生版新功能", web.getTitle().toString());
        assertTrue(shadowOf(web.getWebViewFragment().getWebView()).getLastLoadedUrl()
                .startsWith(base + "/webapp/ad/start_page_doctor/"));
    }
}
