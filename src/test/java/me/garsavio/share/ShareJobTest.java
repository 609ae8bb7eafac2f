/*
 * Opens the examination card screen for a logged-in doctor, taps its share button, and checks that
 * WeChat or QQ sharing comes back into the app as an entry activity plus a success toast. Packages
 * registered through Robolectric's package manager decide whether a target app counts as
 * installed. tap drives the share dialog, which is found by its "share" tag.
 */
package me.garsavio.share;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.garsavio.GarsavioDoctorClient.LoggedIn;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.invite.ExaminationCardActivity;
import me.garsavio.GarsavioDoctorClient.wxapi.WXEntryActivity;
import me.garsavio.qqhelper.QQLoginAndShareAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A share button's dialog hands the page to WeChat or QQ and their answers come back to the app. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {
    private final LoggedIn session = new LoggedIn();
    private ExaminationCardActivity card;

    @Before
    public void openCard() throws Exception {
        session.start();
        card = LoggedIn.open(ExaminationCardActivity.class, new android.content.Intent());
        LoggedIn.pass(1500);
    }

    @After
    public void stop() {
        session.server.stop();
    }

    @Test
    public void weixinShareReturnsThroughWXEntryActivity() throws Exception {
        // WeChat must be registered before the tap, so the share flow sees it as installed.
        install("com.tencent.mm");
        tap(R.id.dialog_tv_wx_share);
        // The card image is fetched from the server, then WeChat takes the page and answers.
        LoggedIn.until(() -> shadowOf(card).peekNextStartedActivity() != null, 3000);
        Activity entry = LoggedIn.next(card);
        assertEquals(WXEntryActivity.class, entry.getClass());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.weixin_share_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qqShareNeedsQQAndReturnsThroughItsListener() throws Exception {
        tap(R.id.dialog_tv_qzone_share);
        // Without QQ registered, the tap only toasts; QQ is then registered and the same target
        // tapped again.
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());

        install("com.tencent.mobileqq");
        tap(R.id.dialog_tv_qzone_share);
        Activity qq = LoggedIn.next(card);
        assertEquals(QQLoginAndShareAct.class, qq.getClass());
        LoggedIn.pass(200);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
    }

    /** Taps the action bar's share button, then a target in the share dialog. */
    private void tap(int target) throws Exception {
        card.getCYClinicActionBar().getRightText().performClick();
        LoggedIn.pass(200);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) card).getSupportFragmentManager().findFragmentByTag("share");
        assertNotNull("share dialog shown", dialog);
        dialog.getDialog().findViewById(target).performClick();
        LoggedIn.pass(200);
    }

    /**
     * Registers a PackageInfo that sets only the package name with Robolectric's shadow package
     * manager.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
