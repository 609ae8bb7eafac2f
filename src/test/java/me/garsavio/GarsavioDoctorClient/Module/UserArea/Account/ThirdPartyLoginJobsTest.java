/*
 * Opens the third-party login screen without extras and checks that the screen finishes itself
 * after leaving a failure toast. A session is started before the test and its server stopped after
 * it.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import me.garsavio.GarsavioDoctorClient.LoggedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Third-party (Weibo) login: the sign-in service is a stand-in, so the screen reports failure and closes. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginJobsTest {
    private final LoggedIn session = new LoggedIn();

    @Before
    public void logIn() throws Exception {
        session.start();
    }

    @After
    public void stop() {
        session.server.stop();
    }

    @Test
    public void weiboLoginReportsFailure() throws Exception {
        Activity a = LoggedIn.open(ThirdPartyLoginActivity.class, new Intent());
        // The toast is read only after the screen is finishing, so the latest toast is the failure
        // toast and not an earlier one.
        assertTrue(LoggedIn.until(a::isFinishing, 10000));
        assertEquals("微博登录失败", ShadowToast.getTextOfLatestToast());
    }
}
