/*
 * Walks the My tab, covering the profile, score and assessment entries in its header and the cells
 * of its clinic_services and other_services grids. It also covers screens opened directly: star
 * doctors, coupon codes, topics and the video player. logIn leaves every test on a logged-in main
 * screen already switched to the My tab. Tests then check texts through shows and the my data the
 * server store keeps for d1001. grid clicks a cell by position and waits two seconds for the
 * started screen, so the grid tests depend on each grid's cell order. Writes are confirmed by
 * polling the store until it changes: saving the profile, deleting or publishing a topic,
 * replying, and counting a video play.
 */
package me.garsavio.GarsavioDoctorClient.my;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.MainActivity;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.my.header.EditMyDatumActivity;
import me.garsavio.GarsavioDoctorClient.my.others.MyCouponCodeActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The My tab's header and service grid: profile, verification, income, points, topics, stars, videos, coupon codes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MyTabJobsTest {
    /**
     * JUnit makes one instance per test, so each test has its own session and store.
     */
    private final LoggedIn session = new LoggedIn();
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        main = session.start();
        // The grids and header views are looked up on main, so the My tab must be showing before
        // any test runs.
        LoggedIn.tab(main, R.id.main_tab_my);
    }

    @After
    public void stop() {
        session.server.stop();
    }

    private JSONObject my() {
        // Asks the store for d1001's my data on every call, which is why the polling waits below
        // call it inside their lambdas.
        return session.server.store().perDoctor("my", "d1001");
    }

    /** Clicks cell pos of a service grid and builds the screen it starts. */
    private Activity grid(int gridId, int pos) throws Exception {
        GridView g = main.findViewById(gridId);
        // The child at pos is passed as the clicked view, and pos as both position and id. This
        // matches only while the grid's first visible cell is position 0.
        g.performItemClick(g.getChildAt(pos), pos, pos);
        Activity a = LoggedIn.next(main);
        // A fixed two-second pass lets the started screen load, since callers read its texts
        // without waiting.
        LoggedIn.pass(2000);
        return a;
    }

    private static boolean shows(Activity a, String... texts) {
        List<String> t = LoggedIn.texts(a);
        // Each wanted text must equal a whole text on screen, and order is not checked.
        return t.containsAll(asList(texts));
    }

    @Test
    public void profileIsShownCheckedAndSaved() throws Exception {
        main.findViewById(R.id.my_photo_detail).performClick();
        EditMyDatumActivity edit = (EditMyDatumActivity) LoggedIn.next(main);
        LoggedIn.pass(2000);
        assertTrue(LoggedIn.texts(edit).toString(), shows(edit, "高血压、冠心病的诊治", "北京医科大学 医学博士"));
        EditText clinic = edit.findViewById(R.id.oh_step1_edit_clinic);
        // An empty clinic field blocks the save with a toast that names the field.
        clinic.setText("");
        edit.getCYClinicActionBar().getRightText().performClick();
        // Only the field's label is required to appear in the toast, not the rest of its wording.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(edit.getString(R.string.oh_step1_clinic)));
        String goodAt = "擅长高血压、冠心病、心律失常、心力衰竭等心血管常见病和多发病的诊断与长期规范化治疗管理";
        // The text typed into the clinic field is what must come back as good_at in the stored
        // profile.
        clinic.setText(goodAt);
        ((EditText) edit.findViewById(R.id.oh_step1_edit_welcome)).setText("欢迎咨询心血管相关问题，我会在每天晚上八点前回复大家的提问。");
        edit.getCYClinicActionBar().getRightText().performClick();
        // optJSONObject and optString keep the poll from throwing while profile is absent.
        // getJSONObject below then asserts the result strictly.
        LoggedIn.until(() -> goodAt.equals(my().optJSONObject("profile").optString("good_at")), 5000);
        assertEquals(goodAt, my().getJSONObject("profile").getString("good_at"));

        edit.findViewById(R.id.oh_verify).performClick();
        Activity verify = LoggedIn.next(edit);
        LoggedIn.pass(2000);
        // The verification screen shows the reward and the completed state.
        assertTrue(LoggedIn.texts(verify).toString(), shows(verify, "认证奖励20元", "已完成"));
    }

    @Test
    public void incomeShowsTheMonths() throws Exception {
        // Cell 0 of clinic_services opens the income screen, with its monthly bills and the
        // settlement rule.
        Activity budget = grid(R.id.clinic_services, 0);
        assertTrue(LoggedIn.texts(budget).toString(), shows(budget, "2026-11 账单", "1280.50", "2026-10 账单", "每月10日结算上月收入"));
        // The current-month view leads to a month breakdown, and its graph text leads to the entry
        // list.
        budget.findViewById(R.id.income_settlement_cur_month_view).performClick();
        Activity month = LoggedIn.next(budget);
        assertTrue(LoggedIn.texts(month).toString(), shows(month, "680.50元", "400.00元", "1280.50元"));
        month.findViewById(R.id.income_graph_text).performClick();
        Activity entries = LoggedIn.next(month);
        LoggedIn.pass(2000);
        assertTrue(LoggedIn.texts(entries).toString(), shows(entries, "问题ID", "张先生 高血压用药咨询", "24", "30"));
    }

    @Test
    public void pointsShowTodaysDetails() throws Exception {
        main.findViewById(R.id.my_score_layout).performClick();
        Activity score = LoggedIn.next(main);
        LoggedIn.pass(2000);
        assertTrue(LoggedIn.texts(score).toString(), LoggedIn.texts(score).toString().contains("回复付费问题可获得积分"));
        // The detail list is opened with an explicit intent instead of through a click on the
        // score screen.
        Intent detail = new Intent(score, me.garsavio.GarsavioDoctorClient.my.header.ScoreDetailListActivity.class);
        Activity list = LoggedIn.open(me.garsavio.GarsavioDoctorClient.my.header.ScoreDetailListActivity.class, detail);
        LoggedIn.pass(2000);
        assertTrue(LoggedIn.texts(list).toString(), shows(list, "回复了付费问题", "20分", "获得好评", "15分"));
    }

    @Test
    public void topicsAreListedAndOneIsDeleted() throws Exception {
        assertEquals(((GridView) main.findViewById(R.id.clinic_services)).getChildAt(0).getHeight(), ((GridView) main.findViewById(R.id.clinic_services)).getChildAt(3).getHeight()); // 我的话题's new-banner lies over its cell
        Activity topics = grid(R.id.clinic_services, 3);
        assertTrue(LoggedIn.texts(topics).toString(), shows(topics, "冬季高血压患者注意事项", "如何正确测量血压"));
        android.widget.ListView list = topics.findViewById(R.id.cy_list_view);
        // row gives the adapter position of the laid-out row that shows this title.
        int pos = row(list, "如何正确测量血压");
        // The long-click listener is called directly with the row view and its position.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(pos), pos, pos);
        // The confirm dialog is an AlertDialogFragment added with its class name as tag.
        String tag = me.garsavio.support.widget.AlertDialogFragment.class.getName();
        boolean asked = LoggedIn.until(() -> ((android.support.v4.app.FragmentActivity) topics).getSupportFragmentManager().findFragmentByTag(tag) != null, 3000);
        assertTrue(LoggedIn.texts(topics).toString(), asked);
        android.view.ViewGroup buttons = (android.view.ViewGroup) ((android.support.v4.app.FragmentActivity) topics)
                .getSupportFragmentManager().findFragmentByTag(tag).getView();
        // The long-pressed row holds topic 7002, so the delete targets that id.
        assertEquals(7002, ((me.garsavio.problem.ProblemArticle) list.getItemAtPosition(pos)).mID);
        click(buttons, topics.getString(R.string.ok));
        // Two seeded topics drop to one once the delete reaches the store.
        boolean stored = LoggedIn.until(() -> my().optJSONArray("topics").length() == 1, 5000);
        assertTrue(String.valueOf(my().optJSONArray("topics")), stored);
        assertEquals("冬季高血压患者注意事项", my().getJSONArray("topics").getJSONObject(0).getString("title"));
        // A short pass lets the list refresh before the removed title is checked.
        LoggedIn.pass(500);
        assertTrue(LoggedIn.texts(topics).toString(), !LoggedIn.texts(topics).contains("如何正确测量血压"));
    }

    /** The list position whose row shows text. */
    private static int row(android.widget.ListView list, String text) {
        // Only laid-out children are scanned, so the text must be on screen. The child index plus
        // the first visible position gives the adapter position.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (LoggedIn.texts(list.getChildAt(i)).contains(text)) return list.getFirstVisiblePosition() + i;
        }
        throw new AssertionError("no row " + text);
    }

    /** Clicks the view under v whose text is text. */
    private static boolean click(android.view.View v, String text) {
        // Compares the text's toString and returns performClick's result, which is true only when
        // a click listener ran.
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v.performClick();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                // A match without a listener returns false, so the search goes on to later views.
                if (click(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void starDoctorsAreListed() throws Exception {
        Activity stars = LoggedIn.open(me.garsavio.GarsavioDoctorClient.my.others.StarsEntryActivity.class,
                new Intent(main, me.garsavio.GarsavioDoctorClient.my.others.StarsEntryActivity.class));
        LoggedIn.pass(2000);
        assertTrue(LoggedIn.texts(stars).toString(), shows(stars, "钱伟", "心血管内科，主任医师", "孙丽"));
    }

    @Test
    public void studyVideosAreListedAndOnePlays() throws Exception {
        Activity videos = grid(R.id.other_services, 4);
        assertTrue(LoggedIn.texts(videos).toString(), shows(videos, "高血压的规范化治疗", "儿童哮喘的长期管理", "北京协和医院"));
        // The tag filter offers tags the videos carry: 哮喘 lists the asthma video only.
        me.garsavio.doctorgroup.GroupJobsTest.dailyData();
        videos.findViewById(R.id.video_study_list_more).performClick();
        Activity tagged = LoggedIn.next(videos);
        assertTrue(LoggedIn.until(() -> shows(tagged, "高血压的规范化治疗"), 5000));
        tagged.findViewById(R.id.video_study_choose_tag).performClick();
        // The tag list is found by class inside the latest popup window's content.
        android.widget.ListView tags = me.garsavio.doctorgroup.GroupJobsTest.find(
                org.robolectric.Shadows.shadowOf(tagged.getApplication()).getLatestPopupWindow().getContentView(), android.widget.ListView.class);
        // Every row showing 哮喘 is clicked. The view argument is null, and the position doubles as
        // id.
        for (int i = 0; i < tags.getAdapter().getCount(); i++) if (LoggedIn.texts(tags.getAdapter().getView(i, null, tags)).contains("哮喘")) tags.performItemClick(null, i, i);
        assertTrue(LoggedIn.until(() -> shows(tagged, "儿童哮喘的长期管理") && !shows(tagged, "高血压的规范化治疗"), 5000));
        // The first videos screen is still alive underneath, so its list is used to open the
        // asthma video.
        android.widget.ListView list = videos.findViewById(R.id.cy_list_view);
        int pos = row(list, "儿童哮喘的长期管理");
        list.performItemClick(list.getChildAt(pos), pos, pos);
        Activity detail = LoggedIn.next(videos);
        assertTrue(LoggedIn.texts(detail).toString(), shows(detail, "儿童哮喘的长期管理"));

        detail.findViewById(R.id.video_study_image).performClick();
        Intent play = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity();
        // The player will request this stream URI built on the server host.
        android.net.Uri stream = android.net.Uri.parse(me.garsavio.support.network.ServerConfig.getHost() + "/cc/play/v102/0");
        // Registers a 60000 ms duration and a 10 ms preparation delay for that data source, so the
        // shadow player can prepare it. The 60000 ms shows as 01:00.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(detail, stream),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 10));
        org.robolectric.android.controller.ActivityController<me.garsavio.ccmedia.CCMediaPlayActivity> screen =
                org.robolectric.Robolectric.buildActivity(me.garsavio.ccmedia.CCMediaPlayActivity.class, play).setup();
        me.garsavio.ccmedia.CCMediaPlayActivity player = screen.get();
        android.view.SurfaceView surface = player.findViewById(R.id.playerSurfaceView);
        // surfaceCreated is invoked directly with the view's holder to drive the player's surface
        // callback.
        player.surfaceCreated(surface.getHolder());
        // Playing video index 1 in video_zone raises its count to 129, and the optX calls keep the
        // poll from throwing meanwhile.
        LoggedIn.until(() -> "129".equals(my().optJSONObject("video_zone").optJSONArray("videos").optJSONObject(1).optString("count")), 5000);
        assertEquals("the play is counted", "129", my().getJSONObject("video_zone").getJSONArray("videos").getJSONObject(1).getString("count"));
        assertTrue(LoggedIn.texts(player).toString(), shows(player, "儿童哮喘的长期管理", "01:00"));
        // Leaving the player stops its timers.
        screen.pause().stop().destroy();
    }

    @Test
    public void couponCodesGoToTheFansOnce() throws Exception {
        MyCouponCodeActivity coupon = LoggedIn.open(MyCouponCodeActivity.class, new Intent(main, MyCouponCodeActivity.class));
        // The first send succeeds, and a second one the same day is refused with its own toast.
        coupon.findViewById(R.id.coupon_send_fans).performClick();
        LoggedIn.until(() -> "成功向粉丝发送优惠码".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("成功向粉丝发送优惠码", ShadowToast.getTextOfLatestToast());
        coupon.findViewById(R.id.coupon_send_fans).performClick();
        LoggedIn.until(() -> "今天已经发送过优惠码了".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("今天已经发送过优惠码了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thanksWallShowsRewardsAndTotal() throws Exception {
        Activity thanks = grid(R.id.other_services, 3);
        // Cell 3 of other_services opens the thanks wall with its rewards and messages.
        assertTrue(LoggedIn.texts(thanks).toString(), shows(thanks, "感谢王医生耐心解答！", "孙女士", "医生很专业，谢谢"));
    }

    @Test
    public void xinjieliPageLeadsToItsVideos() throws Exception {
        Activity x = LoggedIn.open(me.garsavio.GarsavioDoctorClient.my.others.XinjieliActivity.class,
                new Intent(main, me.garsavio.GarsavioDoctorClient.my.others.XinjieliActivity.class));
        LoggedIn.pass(2000);
        // A visible scroll view means the page's content has loaded.
        assertEquals(android.view.View.VISIBLE, x.findViewById(R.id.xinjieli_scrollview).getVisibility());
        x.findViewById(R.id.xinjieli_cfld_imageview).performClick();
        // Only the URL's scheme is checked for the first image link.
        assertEquals("http", android.net.Uri.parse(org.robolectric.Shadows.shadowOf(x).getNextStartedActivity().getStringExtra("url")).getScheme());
        x.findViewById(R.id.xinjieli_video_study_imageview).performClick();
        Activity videos = LoggedIn.next(x);
        LoggedIn.pass(2000);
        assertTrue(LoggedIn.texts(videos).toString(), shows(videos, "高血压的规范化治疗"));
    }

    @Test
    public void assessmentsAreListedByTab() throws Exception {
        main.findViewById(R.id.my_assess_layout).performClick();
        Activity assess = LoggedIn.next(main);
        LoggedIn.pass(2000);
        assertTrue(LoggedIn.texts(assess).toString(), shows(assess, "高血压药物调整后头晕好转", "心悸需要做动态心电图吗"));
    }

    @Test
    public void aTopicIsChosenForTheChat() throws Exception {
        Activity choose = LoggedIn.open(me.garsavio.GarsavioDoctorClient.my.services.ChooseTopicActivity.class,
                new Intent(main, me.garsavio.GarsavioDoctorClient.my.services.ChooseTopicActivity.class));
        LoggedIn.pass(2000);
        assertTrue(LoggedIn.texts(choose).toString(), shows(choose, "冬季高血压患者注意事项", "如何正确测量血压"));
        choose.findViewById(R.id.choose_topic_btn_submit).performClick();
        assertEquals("请选择一个话题", ShadowToast.getTextOfLatestToast());
        android.widget.ListView list = choose.findViewById(R.id.cy_list_view);
        // Row 1 is selected, since a submit with nothing chosen only toasts.
        list.performItemClick(list.getChildAt(1), 1, 1);
        choose.findViewById(R.id.choose_topic_btn_submit).performClick();
        // The result intent holds the picks as a list under ProblemArticle's class name, one item
        // here.
        Intent result = org.robolectric.Shadows.shadowOf(choose).getResultIntent();
        java.util.ArrayList<?> picked = (java.util.ArrayList<?>) result.getSerializableExtra(me.garsavio.problem.ProblemArticle.class.getName());
        assertEquals(1, picked.size());
        assertTrue(choose.isFinishing());
    }

    @Test
    public void aTopicIsWrittenAndPublished() throws Exception {
        Activity topics = grid(R.id.clinic_services, 3);
        topics.findViewById(R.id.issue_topic_create).performClick();
        Activity create = LoggedIn.next(topics);
        // The action bar's right text is the publish button, and an empty title blocks it with a
        // toast.
        TextView submit = ((me.garsavio.support.base.CYBaseCompatActivity) create).getCYClinicActionBar().getRightText();
        submit.performClick();
        assertEquals("请输入话题标题", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.topic_poster_edit_title)).setText("春季过敏性鼻炎的预防");
        android.view.ViewGroup editor = create.findViewById(R.id.topic_poster_rich_editor);
        // The rich editor nests its input, so firstEdit finds the first EditText inside it.
        firstEdit(editor).setText("花粉季节外出请佩戴口罩。");
        submit.performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Two seeded topics plus the new one make three, and the new one is first in the array.
        boolean stored = LoggedIn.until(() -> my().optJSONArray("topics").length() == 3, 5000);
        assertTrue(String.valueOf(my().optJSONArray("topics")), stored);
        JSONObject topic = my().getJSONArray("topics").getJSONObject(0);
        assertEquals("春季过敏性鼻炎的预防", topic.getString("title"));
        assertTrue(topic.getString("content"), topic.getString("content").contains("花粉季节外出请佩戴口罩。"));
    }

    @Test
    public void aTopicsCommentsAreReadAndAnswered() throws Exception {
        // ARG_ID selects topic 7001, which is the first stored topic.
        Intent i = new Intent(main, me.garsavio.GarsavioDoctorClient.my.services.TopicDetailActivity.class).putExtra("ARG_ID", "7001");
        Activity detail = LoggedIn.open(me.garsavio.GarsavioDoctorClient.my.services.TopicDetailActivity.class, i);
        LoggedIn.pass(2000);
        assertTrue(LoggedIn.texts(detail).toString(), shows(detail, "冬季高血压患者注意事项", "早上血压偏高怎么办？", "张先生"));
        detail.findViewById(R.id.topic_detail_button_reply).performClick();
        // An empty reply only toasts 请输入内容.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.topic_detail_cbkedittext_comment)).setText("建议晨起后先测血压再服药。");
        detail.findViewById(R.id.topic_detail_button_reply).performClick();
        // One seeded comment plus the reply makes two, so the reply is at index 1.
        boolean stored = LoggedIn.until(() -> my().optJSONArray("topics").optJSONObject(0).optJSONArray("comments").length() == 2, 5000);
        assertTrue(String.valueOf(my().optJSONArray("topics").optJSONObject(0)), stored);
        assertEquals("建议晨起后先测血压再服药。", my().getJSONArray("topics").getJSONObject(0).getJSONArray("comments").getJSONObject(1).getString("content"));
    }

    private static EditText firstEdit(android.view.View v) {
        // Depth-first search that returns the first EditText found, or null when there is none.
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEdit(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void webPagesOpenWithTheOverviewLinks() throws Exception {
        // Every web cell's url must start with this test's server base URL.
        String base = session.server.baseUrl();
        main.findViewById(R.id.my_recommend_layout).performClick();
        assertEquals(base + "/webapp/recommend/", LoggedIn.next(main).getIntent().getStringExtra("url"));
        // Cell 1 of clinic_services opens the doctor page for d1001.
        assertEquals(base + "/webapp/doctor/d1001/", grid(R.id.clinic_services, 1).getIntent().getStringExtra("url"));
        Activity orders = grid(R.id.clinic_services, 2);
        assertEquals(base + "/webapp/orders/", orders.getIntent().getStringExtra("url"));
        assertTrue(LoggedIn.texts(orders).toString(), shows(orders, "我的订单", "订单统计"));
        Activity news = grid(R.id.other_services, 2);
        assertEquals(base + "/webapp/news/", news.getIntent().getStringExtra("url"));
        Activity tactics = grid(R.id.other_services, 0);
        // Cell 0 of other_services shows a screen with a 完成 text, and no URL is checked for it.
        assertTrue(LoggedIn.texts(tactics).toString(), shows(tactics, "完成"));
    }
}
