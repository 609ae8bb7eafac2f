/*
 * Checks the invite-medal screen in one pass. The rules and tier labels must load from the
 * session's server, the invite button must show the invite dialog fragment, and the complete
 * button must start the invite detail screen. A session is started before the test and its server
 * stopped after it.
 */
package me.garsavio.GarsavioDoctorClient.Module.Medal;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.invite.InviteDoctorDialogFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The invite medal: its rules, this month's progress, inviting and the invite detail. */
@RunWith(RobolectricTestRunner.class)
public class MedalJobsTest {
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
    public void inviteMedalShowsRulesAndProgressAndOpensTheShareSheet() throws Exception {
        InviteMedalActivity a = LoggedIn.open(InviteMedalActivity.class, new Intent());
        // The rule text is loaded from the server, so the tier labels are checked only after it
        // has appeared.
        assertTrue(LoggedIn.texts(a).toString(), LoggedIn.until(() -> LoggedIn.texts(a).contains("每成功邀请1位医生奖励50元"), 10000));
        assertTrue(LoggedIn.texts(a).toString(), LoggedIn.texts(a).containsAll(java.util.Arrays.asList("5人", "10人", "15人")));
        a.findViewById(R.id.invite_medal_btn_invite_now).performClick();
        // The dialog is found by the tag "invite doctor", which has to match the tag the activity
        // shows it under.
        assertTrue(LoggedIn.until(() -> a.getSupportFragmentManager().findFragmentByTag("invite doctor") instanceof InviteDoctorDialogFragment, 10000));
        // By the time the dialog is up, the activity's invite message content must be non-empty.
        assertTrue(a.mInviteMsg.content.length() > 0);
        a.findViewById(R.id.invite_medal_btn_complete).performClick();
        // getNextStartedActivity hands back the intent the click started without running that
        // screen.
        assertEquals(InviteDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
