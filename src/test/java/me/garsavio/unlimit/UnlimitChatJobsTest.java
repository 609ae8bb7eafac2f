/*
 * Robolectric tests for the private-doctor chat: showing its history, sending text, images and
 * voice, calling a patient back from the chat and from patient cards, push broadcasts, and an
 * input bar that follows VIP status. A push either raises a notification or refreshes the open
 * chat or card. Tests change doctor d1001's "patients" data (conversations, patients, vip_info)
 * before or while screens are open, then wait with LoggedIn for rows or texts. They check stored
 * messages and calls and the shadow NotificationManager. push() builds the ordered broadcast,
 * which tests send with the unlimit_push receiver permission.
 */
package me.garsavio.unlimit;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.chat.model2.ChatUtils;
import me.garsavio.chat.model2.ShareMessageInfo;
import me.garsavio.chatcommon.event.ChatEvents;
import me.garsavio.foundation.event.EventBus2;
import me.garsavio.patient.NormalPatientCardActivity;
import me.garsavio.patient.PrivatePatientCardActivity;
import me.garsavio.unlimit.activity.UnlimitChatActivity;
import me.garsavio.unlimit.fragment.CallPatientFamilyDialog;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Private-doctor chat jobs: chat with a patient, call back, be told of new messages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class UnlimitChatJobsTest {
    private final LoggedIn session = new LoggedIn();

    @Before
    public void logIn() throws Exception {
        session.start();
    }

    @After
    public void stop() {
        session.server.stop();
    }

    /**
     * Doctor d1001's "patients" data; it holds the patients, conversations and calls read and
     * changed below.
     */
    private JSONObject mine() {
        return session.server.store().perDoctor("patients", "d1001");
    }

    /**
     * Inflates each adapter row with no view to reuse and collects its texts; a list without an
     * adapter yields an empty list instead of throwing.
     */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) out.addAll(LoggedIn.texts(list.getAdapter().getView(i, null, list)));
        return out;
    }

    @Test
    public void chatShowsHistoryAndSendsText() throws Exception {
        // Patient 103 with record 5001; conversation c103 holds the history checked below.
        UnlimitChatActivity chat = LoggedIn.open(UnlimitChatActivity.class,
                new Intent().putExtra("ARG_ID", "103").putExtra("ARG_EHR_ID", "5001"));
        ListView list = chat.findViewById(R.id.chat_listview);
        // The wait result is asserted with the rows as the message, so a timeout shows what the
        // list held.
        boolean shown = LoggedIn.until(() -> rows(list).containsAll(asList("今早150/95，昨晚145/90", "医生您好，我这两天血压有点高", "早晚各量一次血压，记下来发给我")), 4000);
        assertTrue(rows(list).toString(), shown);
        assertFalse(rows(list).toString(), rows(list).contains("状态发送失败")); // only a failed outgoing message shows it
        // Opening the chat clears the patient's new-message to-do.
        LoggedIn.until(() -> mine().optJSONObject("patients").optJSONObject("103").optJSONArray("todo_list").length() == 0, 2000);
        assertEquals(0, mine().getJSONObject("patients").getJSONObject("103").getJSONArray("todo_list").length());

        // The header's record entry opens the family members' records.
        chat.getCYClinicActionBar().getRightText().performClick();
        // The header's right text starts an intent whose action names the family record list
        // screen.
        assertEquals("me.garsavio.GarsavioDoctorClient.patient.FamilyEhrListActivity", shadowOf(chat).getNextStartedActivity().getAction());

        EditText input = chat.findViewById(R.id.problem_chat_input_bar_edit);
        assertFalse(chat.findViewById(R.id.health_test_viewpager).isShown()); // the more grid waits for 更多
        // The input must be laid out at least one text line tall.
        assertTrue(input.getHeight() >= input.getLineHeight());
        // Sending with an empty input must only toast.
        chat.findViewById(R.id.problem_chat_input_bar_tv_send).performClick();
        assertEquals("请输入提问内容", ShadowToast.getTextOfLatestToast());
        input.setText("血压还是偏高，氨氯地平加到10mg");
        chat.findViewById(R.id.problem_chat_input_bar_tv_send).performClick();
        // The array is read once and polled. Four means the three history messages plus the sent
        // text, which sits at index 3.
        JSONArray msgs = mine().getJSONObject("conversations").getJSONObject("c103").getJSONArray("messages");
        boolean stored = LoggedIn.until(() -> msgs.length() == 4, 3000);
        assertTrue(msgs.toString(), stored);
        assertEquals("血压还是偏高，氨氯地平加到10mg", msgs.getJSONObject(3).getJSONObject("content").getString("text"));
        LoggedIn.until(() -> rows(list).contains("血压还是偏高，氨氯地平加到10mg"), 2000);

        // A picked photo and a recorded voice go up through /files/upload/ and are sent by url.
        EventBus2 bus = ReflectionHelpers.getField(chat, "mCYEventBus");
        // A real 40x30 PNG in the cache directory, so the upload has a readable image file.
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        bus.post(new ChatEvents.FinishImageInputEvent(photo.getPath()));
        // This wait's result is not asserted; the count reached after the voice message is
        // asserted instead.
        LoggedIn.until(() -> msgs.length() == 5, 4000);
        // Writes four bytes at the chat file path for voice1 so the recording exists for upload.
        java.nio.file.Files.write(new java.io.File(ChatUtils.getChatFilePath("voice1")).toPath(), new byte[]{1, 2, 3, 4});
        // The event carries 5; the message is expected to store 5000, the same length counted in
        // milliseconds.
        bus.post(new ChatEvents.RecordFinishEvent(ChatUtils.getChatFilePath("voice1"), 5));
        stored = LoggedIn.until(() -> msgs.length() == 6, 4000);
        assertTrue(msgs.toString(), stored);
        JSONObject image = msgs.getJSONObject(4).getJSONObject("content"), audio = msgs.getJSONObject(5).getJSONObject("content");
        assertEquals("image", image.getString("type"));
        // Uploaded files must come back as urls under the test server's /media/ path.
        assertTrue(image.getString("url"), image.getString("url").startsWith(session.server.baseUrl() + "/media/"));
        assertEquals("audio", audio.getString("type"));
        assertEquals(5000, audio.getInt("duration"));
        assertTrue(audio.getString("url").startsWith(session.server.baseUrl() + "/media/"));
    }

    @Test
    public void aChatImageThatFailsToLoadLeavesTheScreenResponsive() throws Exception {
        // Adds a patient image message pointing at a media file that does not exist, before the
        // chat opens.
        mine().getJSONObject("conversations").getJSONObject("c103").getJSONArray("messages").put(new JSONObject().put("id", "4").put("role", "patient").put("t", -60)
                .put("content", new JSONObject().put("type", "image").put("url", session.server.baseUrl() + "/media/missing.png")));
        UnlimitChatActivity chat = LoggedIn.open(UnlimitChatActivity.class, new Intent().putExtra("ARG_ID", "103").putExtra("ARG_EHR_ID", "5001"));
        // Sixty 100 ms passes are timed by wall clock; any single pass reaching 1500 ms counts as
        // the main thread being held by the failed image load.
        long longest = 0;
        for (int i = 0; i < 60; i++) {
            long t = java.time.Instant.now().toEpochMilli();
            LoggedIn.pass(100);
            longest = Math.max(longest, java.time.Instant.now().toEpochMilli() - t);
        }
        assertTrue("main thread blocked " + longest + " ms", longest < 1500);
    }

    @Test
    public void callThePatientBackFromChatAndCard() throws Exception {
        // Opened without ARG_EHR_ID; "记录(2)" is the loaded header the wait looks for.
        UnlimitChatActivity chat = LoggedIn.open(UnlimitChatActivity.class, new Intent().putExtra("ARG_ID", "103"));
        LoggedIn.until(() -> LoggedIn.texts(chat).contains("记录(2)"), 4000);
        // The call header lists the family contacts; the son is called back.
        chat.findViewById(R.id.call_layout).performClick();
        LoggedIn.pass(300);
        // The call dialog is found by tag; it must list exactly the patient and the son, and child
        // 1 is the son's row.
        CallPatientFamilyDialog dialog = (CallPatientFamilyDialog) chat.getSupportFragmentManager().findFragmentByTag("CallFamilyFragment");
        assertEquals(asList("郑女士 (本人)", "郑小明 (儿子)"), LoggedIn.texts(dialog.getView()));
        ((android.view.ViewGroup) dialog.getView()).getChildAt(1).performClick();
        boolean started = LoggedIn.until(() -> shadowOf(chat).peekNextStartedActivity() != null, 3000);
        assertTrue(LoggedIn.texts(chat).toString(), started);
        // The dial intent carries the son's number as a tel: uri.
        assertEquals("tel:13800000104", shadowOf(chat).getNextStartedActivity().getData().toString());

        // From the private card the patient is called on the record's own number.
        PrivatePatientCardActivity card = LoggedIn.open(PrivatePatientCardActivity.class, new Intent().putExtra("patient_id", "103"));
        // The private card dials the record's own number, which differs from the son's.
        LoggedIn.until(() -> LoggedIn.texts(card).contains("郑女士"), 3000);
        card.findViewById(R.id.call_button).performClick();
        started = LoggedIn.until(() -> shadowOf(card).peekNextStartedActivity() != null, 3000);
        assertTrue(LoggedIn.texts(card).toString(), started);
        assertEquals("tel:13800000103", shadowOf(card).getNextStartedActivity().getData().toString());
        // Each call back adds one entry to the stored calls, so two calls give two entries.
        assertEquals(2, mine().getJSONArray("calls").length());

        // Only private patients can be called back.
        NormalPatientCardActivity normal = LoggedIn.open(NormalPatientCardActivity.class, new Intent().putExtra("patient_id", "101"));
        // Patient 101 opens on the normal card, where pressing call must only toast.
        LoggedIn.until(() -> LoggedIn.texts(normal).contains("王先生"), 3000);
        normal.findViewById(R.id.call_button).performClick();
        LoggedIn.until(() -> "只能回拨私人医生患者".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("只能回拨私人医生患者", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushNotifiesElsewhereAndRefreshesTheOpenChat() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Away from the chat: the push becomes a notification that opens the chat; an open card reloads.
        PrivatePatientCardActivity card = LoggedIn.open(PrivatePatientCardActivity.class, new Intent().putExtra("patient_id", "103"));
        LoggedIn.until(() -> LoggedIn.texts(card).contains("2天后到期"), 3000);
        // vip_info is changed in the store while the card is open; only the push below can make
        // the card show the new text.
        mine().getJSONObject("patients").getJSONObject("103").getJSONObject("vip_info").put("duration_str", "32天后到期");
        app.sendOrderedBroadcast(push(), "me.garsavio.GarsavioDoctorClient.unlimit_push");
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(card).contains("32天后到期"), 3000);
        assertTrue(LoggedIn.texts(card).toString(), shown);
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Away from the chat, the push must raise exactly one notification, with the push title as
        // its ticker.
        assertEquals(1, shadowOf(nm).size());
        assertEquals("郑女士发来一条消息", shadowOf(nm).getAllNotifications().get(0).tickerText.toString());

        // In the chat: the push pulls the new message into the list and no notification is added.
        // The notification opens the chat by conversation; its patient is looked up from the conversation.
        Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        UnlimitChatActivity chat = LoggedIn.open(UnlimitChatActivity.class, open);
        ListView list = chat.findViewById(R.id.chat_listview);
        LoggedIn.until(() -> rows(list).contains("今早150/95，昨晚145/90"), 4000);
        // Clearing all notifications here means a count of zero later shows that the in-chat push
        // added none.
        nm.cancelAll();
        mine().getJSONObject("conversations").getJSONObject("c103").getJSONArray("messages")
                .put(new JSONObject("{\"id\": \"9\", \"role\": \"patient\", \"t\": 0, \"content\": {\"type\": \"text\", \"text\": \"吃了药好多了\"}}"));
        app.sendOrderedBroadcast(push(), "me.garsavio.GarsavioDoctorClient.unlimit_push");
        shown = LoggedIn.until(() -> rows(list).contains("吃了药好多了"), 3000);
        assertTrue(rows(list).toString(), shown);
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void pushWhileTheChatStillLoadsIsPulledWithoutANotification() throws Exception {
        // Opened from a notification, the chat knows only the conversation until the patient is looked up.
        android.content.Context app = RuntimeEnvironment.getApplication();
        mine().getJSONObject("conversations").getJSONObject("c103").getJSONArray("messages")
                .put(new JSONObject("{\"id\": \"9\", \"role\": \"patient\", \"t\": 0, \"content\": {\"type\": \"text\", \"text\": \"吃了药好多了\"}}"));
        // ARG_ID "0" plus a conversation id leaves the chat to look its patient up; the push is
        // sent straight after opening.
        UnlimitChatActivity chat = LoggedIn.open(UnlimitChatActivity.class, new Intent().putExtra("ARG_ID", "0").putExtra("conversation_id", "c103"));
        app.sendOrderedBroadcast(push(), "me.garsavio.GarsavioDoctorClient.unlimit_push");
        // Runs the main looper's queued tasks so the broadcast has been handled before
        // notifications are counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).size());
        ListView list = chat.findViewById(R.id.chat_listview);
        boolean shown = LoggedIn.until(() -> rows(list).contains("吃了药好多了"), 4000);
        assertTrue(rows(list).toString(), shown);
    }

    @Test
    public void theInputBarComesBackWhenTheLapsedVipIsRenewed() throws Exception {
        // The controller is kept so that the chat can be paused and resumed after the VIP status
        // changes.
        org.robolectric.android.controller.ActivityController<UnlimitChatActivity> screen = org.robolectric.Robolectric
                .buildActivity(UnlimitChatActivity.class, new Intent().putExtra("ARG_ID", "103")).setup();
        UnlimitChatActivity chat = screen.get();
        assertTrue(LoggedIn.until(() -> chat.findViewById(R.id.problem_chat_input_bar_edit) != null, 4000));
        // Back on the chat after the VIP lapsed, the input bar is gone; after a renewal it is there again.
        JSONObject vip = mine().getJSONObject("patients").getJSONObject("103").getJSONObject("vip_info");
        vip.put("status", "vip_expired");
        screen.pause().resume();
        // A lapsed VIP removes the input view from the layout; findViewById returns null, the view
        // is not just hidden.
        assertTrue(LoggedIn.until(() -> chat.findViewById(R.id.problem_chat_input_bar_edit) == null, 4000));
        vip.put("status", "vip");
        screen.pause().resume();
        assertTrue(LoggedIn.until(() -> chat.findViewById(R.id.problem_chat_input_bar_edit) != null, 4000));
    }

    @Test
    public void eachConversationsNotificationOpensItsOwnChat() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Messages from two conversations: two notifications, and a tap on the older one opens its own chat.
        app.sendOrderedBroadcast(push("c103"), "me.garsavio.GarsavioDoctorClient.unlimit_push");
        // Each push is waited on separately, so the second notification must be added rather than
        // replace the first.
        LoggedIn.until(() -> shadowOf(nm).size() == 1, 3000);
        app.sendOrderedBroadcast(push("c104"), "me.garsavio.GarsavioDoctorClient.unlimit_push");
        LoggedIn.until(() -> shadowOf(nm).size() == 2, 3000);
        List<String> opens = new ArrayList<>();
        for (android.app.Notification n : shadowOf(nm).getAllNotifications()) opens.add(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("conversation_id"));
        // Sorted because the order in which notifications are listed is not part of what is
        // checked.
        java.util.Collections.sort(opens);
        assertEquals(asList("c103", "c104"), opens);
    }

    private static Intent push() {
        // Conversation c103 is the default, matching patient 103's chat.
        return push("c103");
    }

    /** The ordered broadcast the push part sends for a private-chat message. */
    private static Intent push(String conversation) {
        // The conversation id goes into both id fields of the message info and also into a
        // separate extra.
        ShareMessageInfo info = new ShareMessageInfo();
        info.unlimitChatConversationId = conversation;
        info.groupChatConversationID = conversation;
        info.title = "郑女士发来一条消息";
        return new Intent("me.garsavio.GarsavioIntent.ACTION_UNLIMIT_PUSH").putExtra("unlimited_chat_info", info)
                .putExtra("unlimited_chat_conversation_id", conversation);
    }
}
