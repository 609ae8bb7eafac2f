package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.garsavio.GarsavioDoctorClient.Global.BadgeLoader;
import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.Module.Achievement.AwardDetailActivity;
import me.garsavio.GarsavioDoctorClient.Module.Achievement.RecommendRateActivity;

import static org.junit.Assert.assertTrue;

/** Doctor homepage (services, prices, indexes), the recommend-rate detail and the award wall. */
@RunWith(RobolectricTestRunner.class)
public class AirClinicJobsTest {
    private final LoggedIn session = new LoggedIn();

    @Before
    public void logIn() throws Exception {
        session.start();
        // The user centre loads the badge summary (fans, promotion) before any of its screens opens.
        final boolean[] loaded = {false};
        BadgeLoader.loadBadge("user_center", true, RuntimeEnvironment.getApplication(), (id, data, ex) -> loaded[0] = true);
        LoggedIn.until(() -> loaded[0], 10000);
    }

    @After
    public void stop() {
        session.server.stop();
    }

    private static boolean shows(Activity a, String text) throws Exception {
        return LoggedIn.until(() -> LoggedIn.texts(a).contains(text), 10000);
    }

    @Test
    public void homepageShowsServicesPricesAndIndexes() throws Exception {
        Activity a = LoggedIn.open(DoctorHomepageActivity.class, new Intent());
        assertTrue(LoggedIn.texts(a).toString(), shows(a, "高血压、冠心病的诊治与长期管理"));
        assertTrue(LoggedIn.texts(a).toString(), LoggedIn.texts(a).containsAll(java.util.Arrays.asList("30元", "80元", "未开通", "99元/周", "128", "本月图文咨询八折", "高于98%的同科室医生")));
    }

    @Test
    public void awardWallShowsOneAwardsRuleAndProgress() throws Exception {
        Activity a = LoggedIn.open(AwardDetailActivity.class, new Intent().putExtra("b1", 1));
        assertTrue(LoggedIn.texts(a).toString(), shows(a, "金牌医生"));
        assertTrue(LoggedIn.texts(a).toString(), LoggedIn.texts(a).containsAll(java.util.Arrays.asList("RMB 500", "月回复问题数前10名", "已回复320个")));
    }

    @Test
    public void recommendRateShowsTheThreeIndexes() throws Exception {
        Activity a = LoggedIn.open(RecommendRateActivity.class, new Intent());
        assertTrue(LoggedIn.texts(a).toString(), shows(a, "高于97%的同科室医生"));
    }
}
