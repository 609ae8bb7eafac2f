/*
 * Robolectric tests of incoming video calls. MtcCall.ring delivers a call, and the app must
 * respond by starting VideoServiceAcceptActivity. From that screen, accept leads to
 * VideoServiceLiveActivity and hangup finishes the screen. MtcCall.Mtc_CallGetName is then read
 * back to see whether the call id still has its caller.
 */
package me.garsavio.video.core;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.justalk.cloud.lemon.MtcCall;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.MainActivity;
import me.garsavio.GarsavioDoctorClient.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An incoming video call rings on the accept screen; accepting opens the live video, hanging up ends it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class VideoCallJobsTest {
    private final LoggedIn session = new LoggedIn();
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        main = session.start();
    }

    @After
    public void stop() {
        session.server.stop();
    }

    /**
     * Rings call callId from patient_7 with JSON info that carries a problem id and a duration of
     * 15. It asserts that the started intent targets the accept screen, then opens that screen
     * with the same intent.
     */
    private VideoServiceAcceptActivity ring(int callId) throws Exception {
        MtcCall.ring(RuntimeEnvironment.getApplication(), callId, "patient_7", true,
                "{\"problem_id\":\"90001\",\"duration\":\"15\",\"username\":\"张先生\",\"doc_name\":\"王立明\"}");
        LoggedIn.pass(100);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the call rings", intent);
        assertEquals(VideoServiceAcceptActivity.class.getName(), intent.getComponent().getClassName());
        return LoggedIn.open(VideoServiceAcceptActivity.class, intent);
    }

    @Test
    public void anIncomingCallRingsAndAcceptingOpensTheLiveVideo() throws Exception {
        VideoServiceAcceptActivity accept = ring(7);
        accept.findViewById(R.id.video_service_accept_btn_accept).performClick();
        Activity live = LoggedIn.next(accept);
        assertTrue(live instanceof VideoServiceLiveActivity);
        assertTrue("answered", !live.isFinishing());
        // The answered call still has its caller's name under id 7.
        assertEquals("patient_7", MtcCall.Mtc_CallGetName(7));
        // The answered call connects and its 15 minutes count down.
        TextView time = live.findViewById(R.id.video_time_countdown);
        // The duration 15 from the ring info must show as the 15:00 total after the slash.
        assertTrue(time.getText().toString(), LoggedIn.until(() -> time.getText().toString().endsWith(" / 15:00"), 3000));
    }

    @Test
    public void hangingUpOnTheRingEndsTheCall() throws Exception {
        VideoServiceAcceptActivity accept = ring(8);
        accept.findViewById(R.id.video_service_accept_btn_hangup).performClick();
        assertTrue(accept.isFinishing());
        assertEquals(accept.getString(R.string.video_hangup_tip), ShadowToast.getTextOfLatestToast());
        // After a hangup the call's name reads as an empty string.
        assertEquals("", MtcCall.Mtc_CallGetName(8));
    }
}
