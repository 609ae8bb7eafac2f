/*
 * Checks MainActivity's four main tabs right after a login: Home, the groups tab, services and My.
 * Each test switches tabs with LoggedIn.tab and then reads the texts under the window's decor
 * view, view visibilities or drawable resource ids. The tall h1200dp screen qualifier lets more
 * list rows be laid out, so rows further down are present as child views to be read. The server is
 * stopped after each test.
 */
package me.garsavio.GarsavioDoctorClient.tabs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.MainActivity;
import me.garsavio.GarsavioDoctorClient.R;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's four tabs after a login, each showing its first data from the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MainTabsTest {
    /**
     * A fresh session per test; start() logs in and returns the MainActivity the tests inspect.
     */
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

    @Test
    public void homeShowsBannersBadgesAndMessages() {
        // /clinic/v4/home/infos/: banners and the new-problem badge; message_list: the messages.
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_iv_problem_badge).getVisibility());
        // Texts of every TextView under the whole window, so Home's list rows are included.
        List<String> texts = screen();
        assertTrue(texts.toString(), texts.contains("最近血压偏高，头晕，需要换药吗？"));
        assertTrue(texts.toString(), texts.contains("预约了12月16日10:00的电话问诊"));
        // total_badge_num of the message list, on the Home tab's badge.
        assertEquals("2", ((TextView) main.findViewById(R.id.main_tv_home_badge)).getText().toString());
    }

    @Test
    public void groupsShowRankingForumAndGroupList() throws Exception {
        // Switches to the groups tab, whose content lives in the doctorgroup module, hence that
        // module's R for the indicator below.
        LoggedIn.tab(main, R.id.main_tab_group);
        // The sub-tab bar; the test clicks its children by index: 0 shows the forum, 2 shows the
        // group list.
        ViewGroup subTabs = main.findViewById(me.garsavio.doctorgroup.R.id.group_main_indicator);
        // Opens on the ranking sub-tab.
        assertTrue(screen().toString(), screen().containsAll(asList("医生集团", "排行榜", "科室排行", "钱伟", "98.5")));

        // Child 0 is the forum sub-tab; the one-second pass lets its data load before the texts
        // are read.
        subTabs.getChildAt(0).performClick();
        LoggedIn.pass(1000);
        assertTrue(screen().toString(), screen().contains("高血压用药新进展"));

        // Child 2 lists the groups; it waits longer, 3000 ms, before its texts are read.
        subTabs.getChildAt(2).performClick();
        LoggedIn.pass(3000);
        assertTrue(screen().toString(), screen().containsAll(asList(
                "全部集团（3）", "心血管疾病诊疗集团（2人）", "运动创伤骨科联盟（2人）")));
    }

    @Test
    public void servicesShowEachServiceState() throws Exception {
        LoggedIn.tab(main, R.id.main_tab_service);
        assertTrue(screen().toString(), screen().containsAll(asList("服务", "图文咨询", "电话咨询", "视频咨询")));
        // Text and phone consultation show the open icon and video shows the closed one, compared
        // by the resource id each drawable was made from.
        assertEquals(R.drawable.services_status_icon_open, statusIcon(R.id.services_status_iv_text_ask));
        assertEquals(R.drawable.services_status_icon_open, statusIcon(R.id.services_status_iv_phone_ask));
        assertEquals(R.drawable.services_status_icon_close, statusIcon(R.id.services_status_iv_video_ask));
        // family_doctor is offline: no status badge.
        assertEquals(View.GONE, main.findViewById(R.id.services_status_iv_cycle_doc).getVisibility());
    }

    @Test
    public void myShowsOverallInfo() throws Exception {
        LoggedIn.tab(main, R.id.main_tab_my);
        List<String> texts = screen();
        assertTrue(texts.toString(), texts.containsAll(asList("我的资料", "王立明大夫 内科", "860", "128", "96")));
        assertTrue(texts.toString(), texts.containsAll(asList("本月积分", "收入结算", "今日必读")));
    }

    /**
     * Every text shown in the main window, used as the assertion message too so a failure prints
     * the screen.
     */
    private List<String> screen() {
        return LoggedIn.texts(main.getWindow().getDecorView());
    }

    /**
     * Returns the drawable resource id the ImageView's drawable was created from, read through its
     * Robolectric shadow, so it can be compared with R.drawable ids.
     */
    private int statusIcon(int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
