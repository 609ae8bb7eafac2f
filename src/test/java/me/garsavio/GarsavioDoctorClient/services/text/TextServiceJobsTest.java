/*
 * Checks the text-consultation screens with Robolectric. The settings screen must load the saved
 * 20 元/次 price with the switch on, reject a custom price outside the allowed range, and store one
 * inside it. The orders list must show its orders, launch the chat for a tapped order with its
 * problem id, and open the settings from its right action. Stored values are read from the
 * services object for d1001 on the server of LoggedIn.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.services.Ui;
import me.garsavio.qa.activity.MyProblemChatActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The text consultation switch and price, custom price, and text consultation orders. */
@RunWith(RobolectricTestRunner.class)
public class TextServiceJobsTest {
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
    public void setCustomPriceAndSave() throws Exception {
        TextProblemSettingActivity a = LoggedIn.open(TextProblemSettingActivity.class, new Intent());
        // The test goes on only once both the saved price and the switch state have loaded. A
        // failure reports both values.
        boolean shown = LoggedIn.until(() -> a.mPriceView.getText().toString().equals("20 元/次") && a.mSwitchButton.isChecked(), 3000);
        assertTrue(a.mPriceView.getText() + ", switch on: " + a.mSwitchButton.isChecked(), shown);
        a.mPriceView.performClick();
        LoggedIn.pass(500);
        // Choosing 自定义价格 opens a dialog that Ui.dialog fills and confirms.
        assertTrue(Ui.press(a.mPopupWindow.getContentView(), "自定义价格"));
        LoggedIn.pass(200);
        // 600 is above the 1-500 range given in the toast, so it is refused and the price text
        // stays unchanged.
        Ui.dialog(a, "600", "确定");
        assertEquals("图文咨询价格为1-500元的整数", ShadowToast.getTextOfLatestToast());
        // 35 is within range and is shown at once as 35 元/次, before any save.
        Ui.dialog(a, "35", "确定");
        assertEquals("35 元/次", a.mPriceView.getText().toString());
        Ui.actionRight(a);
        boolean finished = LoggedIn.until(a::isFinishing, 3000);
        assertTrue(LoggedIn.texts(a).toString(), finished);
        assertEquals("35", session.server.store().perDoctor("services", "d1001").getJSONObject("prices").getString("pro_price"));
    }

    @Test
    public void ordersListOpensChatAndSettings() throws Exception {
        Activity list = LoggedIn.open(TextProblemListActivity.class, new Intent());
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(list).containsAll(asList("孩子反复咳嗽两周，需要拍片吗？", "张女士", "血糖控制不好，二甲双胍要加量吗？", "李先生")), 3000);
        assertTrue(LoggedIn.texts(list).toString(), shown);
        // Row 0 launches the chat, and the order's problem id p3001 is carried in the b2 extra.
        Ui.click(list, TextProblem.class, 0);
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(MyProblemChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("p3001", chat.getStringExtra("b2"));
        // The order's chat opens with its problem (the stand-in knows every listed problem).
        Activity c = LoggedIn.open(MyProblemChatActivity.class, chat);
        assertTrue(LoggedIn.until(() -> LoggedIn.texts(c).contains("孩子反复咳嗽两周，需要拍片吗？"), 5000));
        // The list is only known as an Activity here, and it is cast so that its right action can
        // be triggered, which must launch the settings screen.
        Ui.actionRight((TextProblemListActivity) list);
        assertEquals(TextProblemSettingActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
