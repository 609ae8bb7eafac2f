/*
 * Tests the doctor group screens against the test server: group detail, joining, members, academic
 * activities, group chat, the forum and the group lists. Each test uses its own logged-in session,
 * keeps its MainActivity, and reaches screens either directly or through the activity a tap
 * started. It checks screen texts and the server's stored groups data. Tests edit stored
 * memberships in place, for example to change the doctor's role, before opening a screen. The
 * static helpers at the end find views by exact text or type, click ListView rows, tap
 * RecyclerView rows, pick popup list entries and load clinic data; ConsultationJobsTest reuses
 * them.
 */
package me.garsavio.doctorgroup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.home.homemsg.HomeMessage;
import me.garsavio.GarsavioDoctorClient.home.homemsg.MainPageFragment;
import me.garsavio.doctorgroup.apply.AddGroupActivity;
import me.garsavio.doctorgroup.apply.GroupApplyListActivity;
import me.garsavio.doctorgroup.member.GroupMemberListActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Doctor groups: a group's detail, joining, members, academic activities. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GroupJobsTest {
    /**
     * A new session per test; start() logs in as doctor d1001 and returns the main screen kept in
     * main.
     */
    private final LoggedIn session = new LoggedIn();
    private Activity main;

    @Before
    public void logIn() throws Exception {
        main = session.start();
    }

    @After
    public void stop() {
        session.server.stop();
    }

    @Test
    public void groupDetailShowsMembersAndActivitiesAndQuits() throws Exception {
        // Group 501, where d1001 is a passed normal member, so the detail offers quitting.
        Activity detail = LoggedIn.open(GroupDetailActivity.class, new Intent().putExtra("ARG_ID", 501));
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(detail).containsAll(asList("钱伟",
                "心血管疾病诊疗集团", "心血管专科医生协作团队", "高血压用药新进展", "王立明")), 5000);
        assertTrue(LoggedIn.texts(detail).toString(), shown);
        // A passed normal member quits after confirming.
        detail.findViewById(R.id.group_member_quit_btn).performClick();
        // Lets the confirm dialog fragment attach before it is looked up by its tag.
        LoggedIn.pass(200);
        // Confirming the quit should finish the detail screen and remove d1001's stored
        // membership.
        click(dialog(detail, "dialog_for_make_sure"), "确定");
        assertTrue(LoggedIn.until(detail::isFinishing, 5000));
        assertNull(member("501", "d1001"));
    }

    @Test
    public void applyToJoinAGroup() throws Exception {
        // Group 503 is one d1001 has not joined, so the bottom button reads join.
        Activity detail = LoggedIn.open(GroupDetailActivity.class, new Intent().putExtra("ARG_ID", 503));
        LoggedIn.until(() -> LoggedIn.texts(detail).contains("加入集团"), 5000);
        detail.findViewById(R.id.group_detail_bottom_btn).performClick();
        AddGroupActivity add = (AddGroupActivity) LoggedIn.next(detail);
        LoggedIn.until(() -> LoggedIn.texts(add).contains("需为儿科执业医师，并填写从业年限"), 5000);
        // The action bar's right text is the submit button.
        TextView submit = add.getCYClinicActionBar().getRightText();
        submit.performClick();
        // Submitting with no reason is refused by a toast asking for one.
        assertEquals("请输入加入理由", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.add_group_reason)).setText("儿科临床十年");
        submit.performClick();
        boolean finished = LoggedIn.until(add::isFinishing, 5000);
        assertTrue(LoggedIn.texts(add).toString(), finished);
        // The stored membership keeps the reason and the status "apply".
        assertEquals("儿科临床十年", member("503", "d1001").optString("reason"));
        assertEquals("apply", member("503", "d1001").optString("apply_status"));

        // Its owner is told on Home; so is 502's secretary, who logs in: the message opens 502's applications.
        assertTrue(session.server.store().perDoctor("home", "d1003").getJSONArray("messages").toString().contains("王立明申请加入集团"));
        // Logs in as a second account and follows its Home message of type doctor_group_apply,
        // which opens a list of applications.
        Activity applications = homeMessage(session.start("13800000002", "doctor456"), "doctor_group_apply");
        assertTrue(applications instanceof GroupApplyListActivity);
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(applications).contains("加入理由: 想学习运动损伤的诊治"), 5000));
    }

    @Test
    public void ownerSearchesAndRemovesMembers() throws Exception {
        // Changing the stored roles makes d1001 the owner and d2001 a normal member before the
        // list loads.
        member("501", "d1001").put("role", "owner");
        member("501", "d2001").put("role", "normal");
        GroupMemberListActivity list = LoggedIn.open(GroupMemberListActivity.class, new Intent().putExtra("ARG_ID", "501"));
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(list).containsAll(asList("钱伟", "王立明", "共2位成员")), 5000);
        assertTrue(LoggedIn.texts(list).toString(), shown);
        // Only the owner gets the edit button; in edit mode a tap asks to remove the member.
        list.getCYClinicActionBar().getRightText().performClick();
        // In edit mode, clicking the member's row asks whether to remove them.
        clickRow(list.mContentFragment.getListView(), "钱伟");
        LoggedIn.pass(200);
        click(dialog(list, "dialog_for_make_sure"), "确定");
        assertTrue(LoggedIn.until(() -> !LoggedIn.texts(list).contains("钱伟"), 5000));
        // After confirming, d2001's stored membership of group 501 is gone.
        assertNull(member("501", "d2001"));

        EditText search = list.findViewById(R.id.group_member_search_et);
        search.setText("钱");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search by the first character waits until the other member is no longer listed.
        LoggedIn.until(() -> !LoggedIn.texts(list).contains("王立明"), 5000);
    }

    @Test
    public void listsAGroupsAcademicActivities() throws Exception {
        Activity detail = LoggedIn.open(GroupDetailActivity.class, new Intent().putExtra("ARG_ID", 501));
        LoggedIn.until(() -> LoggedIn.texts(detail).contains("钱伟"), 5000);
        // The academic title opens the group's list of academic activities.
        detail.findViewById(R.id.group_detail_academic_title).performClick();
        Activity list = LoggedIn.next(detail);
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(list).containsAll(asList("冠心病介入治疗病例讨论", "学术活动", "高血压用药新进展")), 5000);
        assertTrue(LoggedIn.texts(list).toString(), shown);
        // The list is a RecyclerView, so the row is tapped with touch events.
        tap(find(list.getWindow().getDecorView(), "高血压用药新进展"));
        Intent open = shadowOf(list).getNextStartedActivity();
        // The started detail gets the activity and group ids as strings.
        assertEquals("7001", open.getStringExtra("academic_id"));
        assertEquals("501", open.getStringExtra("group_id"));
    }

    @Test
    public void followAnActivityRemindMeAndWatchItsVideo() throws Exception {
        // Activity 7001 has not started yet, so its detail offers a reminder before the start.
        Activity coming = LoggedIn.open(me.garsavio.doctorgroup.academic.AcademicActivityDetail.class,
                new Intent().putExtra("academic_id", "7001").putExtra("group_id", "501"));
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(coming).containsAll(asList("开始前提醒我",
                "高血压用药新进展", "钱伟", "介绍近年高血压药物治疗指南的更新")), 5000);
        assertTrue(LoggedIn.texts(coming).toString(), shown);
        // Asking for the reminder turns the tip into "reminder set" and stores d1001 in the
        // activity's alerts.
        coming.findViewById(R.id.academic_detail_bottom_tip_no_alert_layout).performClick();
        shown = LoggedIn.until(() -> LoggedIn.texts(coming).contains("已设置开始提醒"), 5000);
        assertTrue(LoggedIn.texts(coming).toString(), shown);
        assertTrue(activity("7001").getJSONArray("alerts").toString().contains("d1001"));

        // Activity 7003 is over, so its detail shows the discussion and a video.
        Activity past = LoggedIn.open(me.garsavio.doctorgroup.academic.AcademicActivityDetail.class,
                new Intent().putExtra("academic_id", "7003").putExtra("group_id", "501"));
        shown = LoggedIn.until(() -> LoggedIn.texts(past).containsAll(asList("建议先处理前降支", "第一例患者为三支病变")), 5000);
        assertTrue(LoggedIn.texts(past).toString(), shown);
        past.findViewById(R.id.video_study_image).performClick();
        Intent video = shadowOf(past).getNextStartedActivity();
        // The video opens through the ACTION_CC_MEDIA action with id v301.
        assertEquals("me.garsavio.GarsavioIntent.ACTION_CC_MEDIA", video.getAction());
        assertEquals("v301", video.getStringExtra("ARG_ID"));
    }

    @Test
    public void secretaryReleasesAndEditsAnActivity() throws Exception {
        // As secretary, d1001 gets the detail's bottom button for releasing an academic activity,
        // which the test waits for by its text.
        member("501", "d1001").put("role", "secretary");
        Activity detail = LoggedIn.open(GroupDetailActivity.class, new Intent().putExtra("ARG_ID", 501));
        LoggedIn.until(() -> LoggedIn.texts(detail).contains("发起学术活动"), 5000);
        detail.findViewById(R.id.group_detail_bottom_btn).performClick();
        me.garsavio.doctorgroup.academic.ReleaseAcademicActivity release =
                (me.garsavio.doctorgroup.academic.ReleaseAcademicActivity) LoggedIn.next(detail);
        TextView publish = release.getCYClinicActionBar().getRightText();
        publish.performClick();
        // Publishing an empty form is refused by a toast asking for the theme.
        assertEquals("请输入活动主题", ShadowToast.getTextOfLatestToast());
        ((EditText) release.findViewById(R.id.activity_name_et)).setText("心衰的规范化治疗");
        ((TextView) release.findViewById(R.id.group_academic_choose_start_time)).setText("2031-05-01 20:00");
        ((TextView) release.findViewById(R.id.group_academic_choose_end_time)).setText("2031-05-01 21:30");
        ((EditText) release.findViewById(R.id.activity_intro_et)).setText("指南解读与病例分享");
        publish.performClick();
        boolean finished = LoggedIn.until(release::isFinishing, 5000);
        assertTrue(LoggedIn.texts(release).toString(), finished);
        // The form starts the new activity's detail; its academic_id finds the stored activity.
        Intent shown = shadowOf(release).getNextStartedActivity();
        JSONObject made = activity(shown.getStringExtra("academic_id"));
        assertEquals("心衰的规范化治疗", made.optString("title"));
        // The speaker shown (the owner) is the speaker saved.
        assertTrue(LoggedIn.texts(release).toString(), LoggedIn.texts(release).contains(release.getString(R.string.academic_speaker) + "钱伟"));
        assertEquals("d2001", made.optString("speaker_id"));

        // Edit: the detail offers "modify", the form loads the activity and saves a new title.
        Activity again = LoggedIn.open(me.garsavio.doctorgroup.academic.AcademicActivityDetail.class, shown);
        LoggedIn.until(() -> LoggedIn.texts(again).contains("指南解读与病例分享"), 5000);
        ((me.garsavio.support.base.CYBaseCompatActivity) again).getCYClinicActionBar().getRightSecondText().performClick();
        me.garsavio.doctorgroup.academic.ReleaseAcademicActivity edit =
                (me.garsavio.doctorgroup.academic.ReleaseAcademicActivity) LoggedIn.next(again);
        EditText name = edit.findViewById(R.id.activity_name_et);
        // Waits until the edit form has loaded the activity's title before changing it.
        LoggedIn.until(() -> name.getText().length() > 0, 5000);
        name.setText("心衰的规范化治疗（第二讲）");
        edit.getCYClinicActionBar().getRightText().performClick();
        finished = LoggedIn.until(edit::isFinishing, 5000);
        assertTrue(LoggedIn.texts(edit).toString(), finished);
        // made is the stored activity object, so it already shows the title saved by the edit.
        assertEquals("心衰的规范化治疗（第二讲）", made.optString("title"));
    }

    @Test
    public void adminReviewsJoinApplications() throws Exception {
        member("501", "d1001").put("role", "secretary");
        // As secretary of 501, d1001 can review its join applications.
        Activity list = LoggedIn.open(GroupApplyListActivity.class, new Intent().putExtra("group_id", "501"));
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(list).containsAll(asList("赵强", "加入理由: 希望参与心血管病例讨论")), 5000);
        assertTrue(LoggedIn.texts(list).toString(), shown);
        // A row's height must be under half the list's height, checking that a row wraps its
        // content; the message prints both heights.
        assertTrue(((View) list.findViewById(R.id.doc_item_tv_name).getParent()).getHeight() + " of " + list.findViewById(R.id.recycler_view).getHeight(), ((View) list.findViewById(R.id.doc_item_tv_name).getParent()).getHeight() < list.findViewById(R.id.recycler_view).getHeight() / 2); // a row is as tall as its content
        click(list.getWindow().getDecorView(), "同意");
        // Lets the confirm dialog appear; its positive button approves the application.
        LoggedIn.pass(200);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(list).contains("已通过"), 5000));
        // The approved applicant d1003 now has the stored status "pass".
        assertEquals("pass", member("501", "d1003").optString("apply_status"));
    }

    @Test
    public void groupChatTextAndALiveLecturesSlides() throws Exception {
        // Home's group message opens the list of all my group conversations.
        Activity all = homeMessage(main, "doctor_group_chat_in_one");
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(all).contains("心血管疾病诊疗集团"), 5000));
        android.widget.ListView rows = find(all.getWindow().getDecorView(), android.widget.ListView.class);
        // Clicking at position getHeaderViewsCount() skips the list's header views and opens the
        // first conversation.
        rows.performItemClick(rows, rows.getHeaderViewsCount(), 0);
        Activity chat = LoggedIn.next(all);
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(chat).containsAll(asList("收到，我准备一例心衰病例",
                "心血管疾病诊疗集团", "本周病例讨论请大家提前准备资料")), 5000);
        assertTrue(LoggedIn.texts(chat).toString(), shown);
        ((EditText) chat.findViewById(R.id.problem_chat_input_bar_edit)).setText("周三晚上八点开始");
        chat.findViewById(R.id.problem_chat_input_bar_tv_send).performClick();
        // Waits until the sent text is stored in the groups data, then until the chat shows it.
        LoggedIn.until(() -> session.server.store().data("groups").toString().contains("周三晚上八点开始"), 5000);
        LoggedIn.until(() -> LoggedIn.texts(chat).contains("周三晚上八点开始"), 3000);
        assertTrue(LoggedIn.texts(chat).toString(), LoggedIn.texts(chat).contains("周三晚上八点开始"));
        // Home's group row, pulled to refresh, shows it.
        MainPageFragment page = null;
        // Home's message list is the MainPageFragment among main's support fragments.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) if (f instanceof MainPageFragment) page = (MainPageFragment) f;
        // Refreshing makes Home load its messages again, so the group row can show the new text.
        page.onRefresh();
        android.widget.ListView homeRows = page.getListView();
        // Builds each adapter row fresh with getView and collects its texts, so rows that are not
        // laid out are included.
        java.util.function.Supplier<String> seen = () -> {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < homeRows.getCount(); i++) b.append(LoggedIn.texts(homeRows.getAdapter().getView(i, null, homeRows)));
            return b.toString();
        };
        // The group's row should show the group name and the last message joined by a colon.
        shown = LoggedIn.until(() -> seen.get().contains("心血管疾病诊疗集团:周三晚上八点开始"), 5000);
        assertTrue(seen.get(), shown);

        // A picked photo and a recorded voice go up through /files/upload/ and are sent by url.
        me.garsavio.foundation.event.EventBus2 bus = ((me.garsavio.doctorgroup.chat.GroupChatActivity) chat).getEventBus();
        // A real 40 by 30 PNG file is written to the cache dir for the image event.
        java.io.File photo = new java.io.File(chat.getCacheDir(), "g.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        bus.post(new me.garsavio.chatcommon.event.ChatEvents.FinishImageInputEvent(photo.getPath()));
        String voice = me.garsavio.chatcommon.ChatFileUtils.getAudioPath("gvoice1");
        // Four bytes are written to the audio path for the name gvoice1 so the voice upload has a
        // file.
        java.nio.file.Files.write(new java.io.File(voice).toPath(), new byte[]{1, 2, 3, 4});
        bus.post(new me.garsavio.chatcommon.event.ChatEvents.RecordFinishEvent(voice, 4));
        // Polls for up to 6000 ms until group 501 has one image and one audio message stored under
        // /media/.
        assertTrue(LoggedIn.until(() -> sent(501, "image") == 1 && sent(501, "audio") == 1, 6000));

        // A lecture under way in another group: its title board and the speaker's slides.
        Activity live = LoggedIn.open(me.garsavio.doctorgroup.chat.GroupChatActivity.class,
                new Intent().putExtra("ARG_ID", 9502).putExtra("group_id", 502));
        // The lecture shows as a visible sliding drawer together with its title.
        shown = LoggedIn.until(() -> live.findViewById(R.id.slidingdrawer).getVisibility() == View.VISIBLE && LoggedIn.texts(live).contains("前交叉韧带损伤的康复"), 5000);
        assertTrue(LoggedIn.texts(live).toString(), shown);
    }

    @Test
    public void browseTheForumAndPastActivities() throws Exception {
        ViewGroup subTabs = groupsTab();
        // Sub-tab 0 of the groups tab is the forum; the one-second pass lets it load.
        subTabs.getChildAt(0).performClick();
        LoggedIn.pass(1000);
        clickRow(main.getWindow().getDecorView(), "前交叉韧带损伤的康复");
        Intent open = shadowOf(main).getNextStartedActivity();
        // The lecture's row starts its detail through ACTION_GROUP_ACADEMIC_DETAIL with id 7002.
        assertEquals("me.garsavio.GarsavioDoctorClient.ACTION_GROUP_ACADEMIC_DETAIL", open.getAction());
        assertEquals("7002", open.getStringExtra("academic_id"));

        // The clinic filter of the past activities screen needs ClinicDataManager's lists, so they
        // are loaded first.
        dailyData();
        main.findViewById(R.id.academic_forum_header_button).performClick();
        Activity review = LoggedIn.next(main);
        LoggedIn.until(() -> LoggedIn.texts(review).contains("冠心病介入治疗病例讨论"), 5000);
        // Filter by clinic: 外科 keeps the orthopaedics lecture only.
        review.findViewById(R.id.select_layout1).performClick();
        pick("外科");
        boolean shown = LoggedIn.until(() -> !LoggedIn.texts(review).contains("冠心病介入治疗病例讨论") && LoggedIn.texts(review).contains("前交叉韧带损伤的康复"), 5000);
        assertTrue(LoggedIn.texts(review).toString(), shown);
    }

    @Test
    public void pastActivitiesRowKeepsItsTagAfterAFilterChange() throws Exception {
        dailyData();
        // Opens the past activities list directly, after the clinic data is loaded.
        Activity review = LoggedIn.open(me.garsavio.doctorgroup.home.AcademicReviewListActivity.class, new Intent());
        LoggedIn.until(() -> LoggedIn.texts(review).contains("前交叉韧带损伤的康复"), 5000);
        // 内科: the coming lecture and the finished one, whose row shows no tag.
        review.findViewById(R.id.select_layout1).performClick();
        // The internal medicine filter hides the orthopaedics lecture, which the test waits for.
        pick("内科");
        LoggedIn.until(() -> !LoggedIn.texts(review).contains("前交叉韧带损伤的康复"), 5000);
        // Back to all clinics: the lecture under way takes the finished lecture's row and shows its tag.
        review.findViewById(R.id.select_layout1).performClick();
        // Going back to all clinics reuses the rows, so the lecture under way must show its own
        // tag and not the finished lecture's empty one.
        pick("全部科室");
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(review).containsAll(asList("前交叉韧带损伤的康复", "进行中")), 5000);
        assertTrue(LoggedIn.texts(review).toString(), shown);
    }

    @Test
    public void rankingOpensItsDetailPage() throws Exception {
        // Opens the groups tab, which starts on the ranking sub-tab.
        groupsTab();
        clickRow(main.getWindow().getDecorView(), "98.5");
        Activity rank = LoggedIn.next(main);
        android.webkit.WebView web = find(rank.getWindow().getDecorView(), android.webkit.WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        // The ranking detail page is a WebView; the url it loaded names rank r1 and clinic_no=1.
        assertTrue(url, url.contains("/chat_group/rank_list/wap/r1/get_rank_detail/?clinic_no=1"));
        // Fetches the loaded url directly, because the WebView shadow does not render pages, and
        // checks the server's page content.
        String page = new String(new java.net.URL(url).openStream().readAllBytes(), "UTF-8");
        assertTrue(page, page.contains("钱伟 北京安贞医院 98.5"));
    }

    @Test
    public void myGroupsAndFindingMoreGroups() throws Exception {
        // Sub-tab 2 lists the groups the doctor joined.
        groupsTab().getChildAt(2).performClick();
        LoggedIn.pass(2000);
        // A joined group opens its chat.
        clickRow(main.getWindow().getDecorView(), "心血管疾病诊疗集团（2人）");
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("me.garsavio.GarsavioDoctorClient.ACTION_GROUP_CHAT", chat.getAction());
        // A joined group opens its chat through ACTION_GROUP_CHAT with the chat id 9501.
        assertEquals(9501, chat.getIntExtra("ARG_ID", 0));

        dailyData();
        main.findViewById(R.id.all_group_layout).performClick();
        Activity more = LoggedIn.next(main);
        LoggedIn.until(() -> LoggedIn.texts(more).contains("儿童健康协作组（1人）"), 5000);
        EditText keyword = more.findViewById(R.id.view_head_search_editText);
        // A keyword search keeps the group whose data matches the keyword and drops the others.
        keyword.setText("关节镜");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        boolean shown = LoggedIn.until(() -> !LoggedIn.texts(more).contains("儿童健康协作组（1人）") && LoggedIn.texts(more).contains("运动创伤骨科联盟（2人）"), 5000);
        assertTrue(LoggedIn.texts(more).toString(), shown);
        // An empty search clears the keyword before the region filter is applied.
        keyword.setText("");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        more.findViewById(R.id.select_layout2).performClick();
        // The second select layout filters by district; the chosen region leaves out one group.
        pick("广东");
        LoggedIn.until(() -> !LoggedIn.texts(more).contains("运动创伤骨科联盟（2人）"), 5000);
        clickRow(more.getWindow().getDecorView(), "儿童健康协作组（1人）");
        // The remaining group's row opens group 503.
        assertEquals(503, shadowOf(more).getNextStartedActivity().getIntExtra("ARG_ID", 0));
    }

    /**
     * The clinic and district lists the filters offer: the app asks for them when it starts, which
     * in tests is before the stand-in's address is set, so they are asked for again here.
     */
    public static void dailyData() throws Exception {
        // The shared ClinicDataManager; getDailyRequest asks the server for the clinic and
        // district lists again.
        me.garsavio.support.template.ClinicDataManager data = me.garsavio.support.template.ClinicDataManager.sharedInstance();
        data.getDailyRequest(org.robolectric.RuntimeEnvironment.getApplication(), null);
        // Polls for up to 5000 ms until both the district array and the first-level clinic list
        // are filled.
        LoggedIn.until(() -> data.getDistrictArray() != null && data.getFirstClassClinicList() != null, 5000);
    }

    /** Taps the Home message of type (once Home lists it); the screen it opens. */
    private static Activity homeMessage(Activity main, String type) throws Exception {
        // Single-element arrays let the polling lambda set the list and position found.
        android.widget.ListView[] list = {null};
        int[] at = {-1};
        assertTrue(LoggedIn.until(() -> {
            for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                // Fragments other than MainPageFragment set the list to null, so only Home's list
                // is searched.
                list[0] = f instanceof MainPageFragment ? ((MainPageFragment) f).getListView() : null;
                for (int i = 0; list[0] != null && i < list[0].getCount(); i++) {
                    // The last matching position wins if the type appears more than once.
                    if (list[0].getItemAtPosition(i) instanceof HomeMessage && type.equals(((HomeMessage) list[0].getItemAtPosition(i)).type)) at[0] = i;
                }
                // Returning right after the matching fragment keeps list[0] pointing at the list
                // that holds the message.
                if (at[0] >= 0) return true;
            }
            return false;
        }, 5000));
        // Clicks with a freshly built row view at the found position; the screen that opens is the
        // next started activity.
        list[0].performItemClick(list[0].getAdapter().getView(at[0], null, list[0]), at[0], 0);
        return LoggedIn.next(main);
    }

    /** Picks the row showing text in the list of the popup window shown last. */
    static void pick(String text) {
        // The list inside the popup window shown last, found as the first ListView under its
        // content.
        View content = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        android.widget.ListView list = find(content, android.widget.ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built fresh so entries that are not laid out can be matched too.
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, text) != null) {
                // Passes the real row and the adapter's item id, unlike ConsultationJobsTest's
                // pick.
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        // Fails when no popup entry shows exactly the text.
        throw new AssertionError("no " + text + " in the popup");
    }

    private ViewGroup groupsTab() throws Exception {
        // Opens the groups tab through the app's R id and returns its sub-tab bar.
        LoggedIn.tab(main, me.garsavio.GarsavioDoctorClient.R.id.main_tab_group);
        return main.findViewById(R.id.group_main_indicator);
    }

    /**
     * Depth-first search for the first view of the given type, the root included; null when there
     * is none.
     */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Clicks the row of the list under root that shows text. */
    public static void clickRow(View root, String text) {
        // Fails with every text under root when no view shows the text.
        View v = find(root, text);
        if (v == null) throw new AssertionError("no row " + text + " in " + LoggedIn.texts(root));
        while (!(v.getParent() instanceof android.widget.ListView)) v = (View) v.getParent();
        clickRow((android.widget.ListView) v.getParent(), text);
    }

    private JSONObject activity(String id) throws Exception {
        // The stored activity with this id from the server's groups data, or null when none
        // matches.
        org.json.JSONArray acts = session.server.store().data("groups").getJSONArray("activities");
        for (int i = 0; i < acts.length(); i++) if (acts.getJSONObject(i).optString("id").equals(id)) return acts.getJSONObject(i);
        return null;
    }

    /** A tap on the row of a RecyclerView that holds v. */
    public static void tap(View v) throws InterruptedException {
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        // The RecyclerView receives the touch events at the center of the row, in its coordinates.
        View list = (View) v.getParent();
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a click for the list's touch
        // handling.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Lets the click handler run before the caller checks what it started.
        LoggedIn.pass(100);
    }

    static void clickRow(android.widget.ListView lv, String text) {
        // Only laid-out children are searched, so the row must be on screen.
        for (int i = 0; i < lv.getChildCount(); i++) {
            View row = lv.getChildAt(i);
            if (find(row, text) != null) {
                // getPositionForView turns the child into its adapter position, headers included.
                int pos = lv.getPositionForView(row);
                lv.performItemClick(row, pos, lv.getItemIdAtPosition(pos));
                return;
            }
        }
        // Fails when no laid-out row shows the text.
        throw new AssertionError("no row " + text);
    }

    /** The stored membership of docId in group gid, or null. */
    private JSONObject member(String gid, String docId) throws Exception {
        // Looks in the stored groups for gid and returns that doctor's stored membership object,
        // which callers may edit in place.
        org.json.JSONArray groups = session.server.store().data("groups").getJSONArray("groups");
        for (int i = 0; i < groups.length(); i++) {
            if (!groups.getJSONObject(i).optString("id").equals(gid)) continue;
            org.json.JSONArray ms = groups.getJSONObject(i).getJSONArray("members");
            for (int j = 0; j < ms.length(); j++) if (ms.getJSONObject(j).optString("doctor_id").equals(docId)) return ms.getJSONObject(j);
        }
        // Null when the group or the membership is missing.
        return null;
    }

    /** The views of the dialog fragment shown under tag. */
    static View dialog(Activity a, String tag) {
        // The dialog fragment must be showing under that tag, or there is no dialog to search.
        android.support.v4.app.DialogFragment f = (android.support.v4.app.DialogFragment)
                ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        return f.getDialog().getWindow().getDecorView();
    }

    static void click(View root, String text) {
        View v = find(root, text);
        // Fails with every text under root when no view shows the text.
        if (v == null) throw new AssertionError("no " + text + " in " + LoggedIn.texts(root));
        v.performClick();
    }

    public static View find(View v, String text) {
        // Matches only a TextView whose whole text equals the given text, so partial texts are not
        // found.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Depth-first: the first match in child order is returned.
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        // Null when no view under v shows the text.
        return null;
    }

    /** Messages of the given type (with an uploaded file's url) that the doctor sent to group gid. */
    private int sent(int gid, String type) {
        // Counts only messages of group gid whose url starts with the server's /media/ base.
        int n = 0;
        try {
            org.json.JSONArray groups = session.server.store().data("groups").getJSONArray("groups");
            for (int i = 0; i < groups.length(); i++) {
                org.json.JSONObject g = groups.getJSONObject(i);
                // Skips other groups and groups that have no messages yet.
                if (g.optInt("id") != gid || !g.has("messages")) continue;
                for (int j = 0; j < g.getJSONArray("messages").length(); j++) {
                    org.json.JSONObject m = g.getJSONArray("messages").getJSONObject(j);
                    if (type.equals(m.optString("type")) && m.optString("url").startsWith(session.server.baseUrl() + "/media/")) n++;
                }
            }
        } catch (org.json.JSONException e) {
            // A JSON error is rethrown unchecked, so the method declares no checked exception.
            throw new IllegalStateException(e);
        }
        return n;
    }
}
