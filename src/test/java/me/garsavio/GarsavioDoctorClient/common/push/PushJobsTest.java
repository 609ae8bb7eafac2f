package me.garsavio.GarsavioDoctorClient.common.push;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.igexin.sdk.PushManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClient.BootBroadcastReceiver;
import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.MainActivity;
import me.garsavio.GarsavioDoctorClient.WelcomeActivity;
import me.garsavio.GarsavioDoctorClient.common.login.GarsavioWapActivity;
import me.garsavio.GarsavioDoctorClient.common.pullservice.AlarmReceiver;
import me.garsavio.GarsavioDoctorClient.common.pullservice.PaidProblemPullService;
import me.garsavio.GarsavioDoctorClient.home.message.HomeNewMessageActivity;
import me.garsavio.GarsavioDoctorClient.home.problems.chat.ToMeProblemChatActivity;
import me.garsavio.GarsavioDoctorClient.home.problems.newproblem.ProblemOverTimeActivity;
import me.garsavio.GarsavioDoctorClient.services.addreg.AddRegListActivity;
import me.garsavio.GarsavioDoctorClient.services.cycle.CycleDocPayListActivity;
import me.garsavio.patient.PrivatePatientCardActivity;
import me.garsavio.qa.activity.MyProblemChatActivity;
import me.garsavio.support.base.CommonWebViewActivity40;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push notifications through the Getui stand-in, paid-problem polling from boot and alarms. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    private final LoggedIn session = new LoggedIn();
    private Application app;

    @Before
    public void logIn() throws Exception {
        session.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        session.server.stop();
    }

    @Test
    public void clientIdReachesServerAndEachTypeOpensItsScreen() throws Exception {
        // The app started the push service; its client id was posted with the login.
        JSONObject doctor = session.server.store().doctorById("d1001");
        // Waits up to three seconds; the result is not checked here, and the assertNotNull below
        // reports a missing push_info.
        LoggedIn.until(() -> doctor.has("push_info"), 3000);
        JSONObject push = doctor.optJSONObject("push_info");
        assertNotNull("set_push_info kept", push);
        assertTrue(push.getBoolean("active"));
        assertFalse(push.getString("client_id").isEmpty());

        // Each row holds a msgType, the extra JSON fields added to the payload, and the screen its
        // notification must open; types 100 and 127 both open MainActivity.
        Object[][] routes = {
                {11, "\"problem_id\":501", ToMeProblemChatActivity.class},
                {14, "\"notice_id\":\"7\"", GarsavioWapActivity.class},
                {22, "", CycleDocPayListActivity.class},
                {23, "", AddRegListActivity.class},
                {25, "", HomeNewMessageActivity.class},
                {32, "\"url\":\"http://127.0.0.1/h5\"", CommonWebViewActivity40.class},
                {34, "", WelcomeActivity.class},
                {100, "", MainActivity.class},
                {127, "", MainActivity.class},
                {138, "\"problem_id\":502", MyProblemChatActivity.class},
                {139, "\"problem_id\":503", ProblemOverTimeActivity.class},
                {142, "\"user_id\":\"u9\"", PrivatePatientCardActivity.class},
                {143, "\"hospital_guide_id\":504", MyProblemChatActivity.class},
        };
        for (Object[] r : routes) {
            Intent opened = deliver((Integer) r[0], (String) r[1]);
            assertNotNull("type " + r[0] + " shows a notification", opened);
            assertEquals("type " + r[0], ((Class<?>) r[2]).getName(), opened.getComponent().getClassName());
            // resolveActivity checks that the target screen is declared in the manifest, so a
            // route to an undeclared screen fails here rather than on a tap.
            assertNotNull("type " + r[0] + " screen is declared", app.getPackageManager().resolveActivity(opened, 0));
        }
        // The problem id arrives as the string extra b2, and the notice id is turned into the
        // notice API path in c2.
        assertEquals("501", deliver(11, "\"problem_id\":501").getStringExtra("b2"));
        assertEquals("/api/clinic/notice/7/", deliver(14, "\"notice_id\":\"7\"").getStringExtra("c2"));
        // Two problems in the tray each open their own.
        deliver(138, "\"problem_id\":502");
        // Built by hand because deliver() would cancel the 138 notification first.
        PushManager.getInstance().deliver(app, "{\"msgType\":143,\"title\":\"t\",\"digest\":\"d\",\"task_id\":1,\"hospital_guide_id\":504}");
        LoggedIn.pass(200);
        List<String> opened = new ArrayList<>();
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            opened.add(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("b2"));
        }
        assertTrue(opened.toString(), opened.containsAll(asList("502", "504")));
    }

    @Test
    public void chatTypesGoOutAsBroadcastsAndBadPayloadsAreDropped() throws Exception {
        List<String> got = new ArrayList<>();
        // Records the action of every broadcast the app sends for the three chat push actions.
        BroadcastReceiver r = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getAction());
            }
        };
        IntentFilter f = new IntentFilter("me.garsavio.GarsavioIntent.ACTION_GROUP_CHAT_PUSH");
        f.addAction("me.garsavio.GarsavioIntent.ACTION_CONSULTATION_CHAT_PUSH");
        f.addAction("me.garsavio.GarsavioIntent.ACTION_UNLIMIT_PUSH");
        app.registerReceiver(r, f, Context.RECEIVER_NOT_EXPORTED);
        // Types 30, 33 and 140 are only checked for their broadcasts; deliver's returned
        // notification intent is ignored.
        deliver(30, "\"conversation_id\":\"g1\",\"message_id\":\"1\"");
        deliver(33, "\"conversation_id\":\"c1\",\"message_id\":\"2\"");
        deliver(140, "\"conv_id\":\"p1\",\"from_id\":3,\"to_id\":4");
        assertTrue(got.toString(), got.contains("me.garsavio.GarsavioIntent.ACTION_GROUP_CHAT_PUSH"));
        assertTrue(got.toString(), got.contains("me.garsavio.GarsavioIntent.ACTION_CONSULTATION_CHAT_PUSH"));
        // The private-chat push needs the app's unlimit_push permission, which the app holds.
        assertTrue(got.toString(), got.contains("me.garsavio.GarsavioIntent.ACTION_UNLIMIT_PUSH"));

        // No title: the whole payload is dropped; no integer problem_id: nothing shown either.
        assertNull(send("{\"msgType\":34,\"digest\":\"d\",\"task_id\":1}"));
        // A problem_id given as the string "x" instead of an integer also posts nothing.
        assertNull(deliver(11, "\"problem_id\":\"x\""));
    }

    @Test
    public void bootStartsPollingThatNotifiesNewPaidProblemsAndRearms() throws Exception {
        new BootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(PaidProblemPullService.class.getName(), start.getComponent().getClassName());
        // The service is built from the intent the boot receiver started, and onStartCommand is
        // run with start id 1.
        Robolectric.buildService(PaidProblemPullService.class, start).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        LoggedIn.until(() -> shadowOf(nm).getNotification(100) != null, 10000);
        // The seeded new paid problem (5 minutes old) is within the last hour.
        Notification n = shadowOf(nm).getNotification(100);
        assertNotNull("new paid problems notified", n);
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // The next poll is armed for the AlarmReceiver, which starts the service again.
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The next scheduled alarm's PendingIntent targets AlarmReceiver; running the receiver
        // with it must start the pull service again, closing the cycle.
        Intent alarm = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), alarm.getComponent().getClassName());
        new AlarmReceiver().onReceive(app, alarm);
        assertEquals(PaidProblemPullService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    private Intent deliver(int type, String extra) throws Exception {
        // deliver(11, "\"problem_id\":501") sends
        // {"msgType":11,"title":"t11","digest":"d","task_id":1,"problem_id":501}; an empty extra
        // adds no comma.
        return send("{\"msgType\":" + type + ",\"title\":\"t" + type + "\",\"digest\":\"d\",\"task_id\":1"
                + (extra.isEmpty() ? "" : "," + extra) + "}");
    }

    /** Hands payload to the app through the push stand-in; the intent of the notification it shows, or null. */
    private Intent send(String payload) throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears the tray, so any notification read below comes from this payload.
        nm.cancelAll();
        PushManager.getInstance().deliver(app, payload);
        LoggedIn.pass(200);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        // Only the first notification's intent is returned; null when the payload posted none.
        return all.isEmpty() ? null : shadowOf(all.get(0).contentIntent).getSavedIntent();
    }
}
