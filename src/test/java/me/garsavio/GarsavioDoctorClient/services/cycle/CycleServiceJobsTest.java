/*
 * Robolectric tests for the cycle service. One test switches it on with a price package, then sets
 * a custom price with only the week filled. The other checks that purchase records are listed.
 * Each test opens a screen with a fresh session and acts through Ui and the screen's fields.
 * Prices are read from doctor d1001's "services" data on the test's server.
 */
package me.garsavio.GarsavioDoctorClient.services.cycle;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.services.Ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The week…year prices of the cycle service and its purchase records. */
@RunWith(RobolectricTestRunner.class)
public class CycleServiceJobsTest {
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
    public void switchOnWithPricePackage() throws Exception {
        CycleDocSettingActivity a = LoggedIn.open(CycleDocSettingActivity.class, new Intent());
        LoggedIn.pass(1000);
        // Switching on and saving with no price must be refused with the please_input_price toast.
        a.mSwitchButton.performClick();
        Ui.actionRight(a);
        assertEquals(a.getString(R.string.please_input_price), ShadowToast.getTextOfLatestToast());
        // The price view opens a popup of packages; after the short pause the second option in its
        // container is tapped.
        a.mPriceView.performClick();
        LoggedIn.pass(300);
        ViewGroup options = a.mPopupWindow.getContentView().findViewById(R.id.setting_spinner_ll_container);
        options.getChildAt(1).performClick();
        Ui.actionRight(a);
        boolean finished = LoggedIn.until(a::isFinishing, 3000);
        assertTrue(LoggedIn.texts(a).toString(), finished);
        JSONObject prices = session.server.store().perDoctor("services", "d1001").getJSONObject("prices");
        // One package option sets all five periods at once, from week to year.
        assertEquals(asList("100", "200", "500", "800", "1200"), asList(prices.getString("fweek_price"), prices.getString("fmonth_price"),
                prices.getString("fquarter_price"), prices.getString("fmonth6_price"), prices.getString("fyear_price")));
        // Only a week price set: the other periods close.
        CycleDocSettingActivity b = LoggedIn.open(CycleDocSettingActivity.class, new Intent());
        LoggedIn.pass(1000);
        // The custom-price entry shows a CycleDocPriceSetDialog fragment. The loop finds it, fills
        // only the week field and confirms.
        b.findViewById(R.id.cycle_doc_tv_customize_price).performClick();
        LoggedIn.pass(300);
        for (android.support.v4.app.Fragment f : b.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof CycleDocPriceSetDialog)) continue;
            ((android.widget.EditText) f.getView().findViewById(R.id.cycle_setting_et_week)).setText("60");
            f.getView().findViewById(R.id.cycle_doc_btn_confirm).performClick();
        }
        Ui.actionRight(b);
        finished = LoggedIn.until(b::isFinishing, 3000);
        assertTrue(LoggedIn.texts(b).toString(), finished);
        // A period left empty is stored as "-1", which is what closes it.
        assertEquals(asList("60", "-1"), asList(prices.getString("fweek_price"), prices.getString("fmonth_price")));
    }

    @Test
    public void purchaseRecords() throws Exception {
        Activity list = LoggedIn.open(CycleDocPayListActivity.class, new Intent());
        // The records list must show each buyer with their package and service time.
        boolean shown = LoggedIn.until(() -> LoggedIn.texts(list).containsAll(asList("陈先生", "包月", "服务时间：2026-12-01 ~ 2026-12-31", "林女士", "包周")), 3000);
        assertTrue(LoggedIn.texts(list).toString(), shown);
    }
}
