/*
 * Main screen with four fragment tabs: main, group, service and my. onCreate builds MainTabBar
 * over the radio group and the inherited tab host, requests the verify status, and then logs in
 * with the auth parameters and the current server host unless a stored flag skips login once. Tab
 * indexes that come from the "b4" intent extra or from saved state go through
 * MainTabBar.onTabClick, so tab switching and check marks are handled in one place. Broadcasts
 * update the home badge or, on logout, finish the activity, and PageState records whether this
 * screen is alive.
 */
package me.garsavio.GarsavioDoctorClient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.RadioGroup;

import me.garsavio.GarsavioDoctorClient.home.homemsg.MainPageFragment;
import me.garsavio.GarsavioDoctorClient.my.MyEntryFragment;
import me.garsavio.GarsavioDoctorClient.my.header.VerifyStatus;
import me.garsavio.GarsavioDoctorClient.services.personal.setting.ServicesFragment;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.auth.AuthManager;
import me.garsavio.doctorgroup.home.GroupMainFragment;
import me.garsavio.foundation.utils.AppUtils;
import me.garsavio.foundation.utils.DeviceInfo;
import me.garsavio.foundation.utils.PageState;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.support.base.CYFragTabActivity;
import me.garsavio.support.app.AppVersion;
import me.garsavio.support.account.DoctorInfo;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.network.request.ObjectRequest;

@ContentView(id = R.layout.activity_main)
public class MainActivity extends CYFragTabActivity {
    private MainTabBar mTabBar;

    /**
     * Filled from the "b4" extra by the generated processor and in onNewIntent; tab indexes run
     * from 0 to 3.
     */
    @IntentArgs(key = "b4")
    int mIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything that uses mTabBar, such as onRestoreInstanceState and the
        // broadcast handlers.
        initTabBar();
        checkAvatarStatus();
        UserSession.getUser(this);
        loginWhenStart();
        PageState.setIsMainInStack(true);
    }

    private void initTabBar() {
        mTabBar = new MainTabBar((RadioGroup) findViewById(R.id.main_radio_group), mTabHost);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 when "tab" is missing, which selects the main tab.
        mTabBar.onTabClick(savedInstanceState.getInt("tab"));
    }

    @Override
    protected int getTabCount() {
        // Must match the four ids in getTabId and the four children that MainTabBar binds.
        return 4;
    }

    @Override
    protected String getTabId(int index) {
        // Indexes out of range fall back to "main", just as unknown ids do in getFragmentForTabId.
        String res;
        switch (index) {
            case 0:
                res = "main";
                break;
            case 1:
                res = "group";
                break;
            case 2:
                res = "service";
                break;
            case 3:
                res = "my";
                break;
            default:
                res = "main";
                break;
        }
        return res;
    }

    @Override
    protected Class<?> getFragmentForTabId(String tabID) {

        String id = tabID;
        Class<?> clz;

        if (id.equals("main")) {
            clz = MainPageFragment.class;
        } else if (id.equals("group")) {
            clz = GroupMainFragment.class;
        } else if (id.equals("service")) {
            clz = ServicesFragment.class;
        } else if (id.equals("my")) {
            clz = MyEntryFragment.class;
        } else {
            clz = MainPageFragment.class;
        }

        return clz;
    }

    /**
     * app_id must be a decimal integer string, otherwise Integer.valueOf throws
     * NumberFormatException; the app version is passed for two of the parameters.
     */
    private void initCYAuthArgs() {
        AuthManager.setURLGetParams(
                Integer.valueOf(getString(R.string.app_id)),
                AppVersion.getVersion(),
                AppVersion.getVersion(),
                AppUtils.getVendor(getApplicationContext()),
                DeviceInfo.getInstance(getApplicationContext()).getDeviceId());
        // Reads the host current at call time, which GarsavioDoctorApp.initDefaultHost has already
        // set.
        AuthManager.setHost(ServerConfig.getHost());
    }

    private void loginWhenStart() {
        initCYAuthArgs();
        // The flag defaults to true. When it is false, login is skipped this one time and the flag
        // is reset, so the next start logs in again.
        if (PreferenceUtils.get(getApplicationContext(), "key_need_login_at_mainpage", true)) {
            AuthManager.login(MainActivity.this, UserSession.getUser(this), DeviceInfo.getInstance(this).getDeviceId(), true, new LoginAuthCallback(MainActivity.this));
        } else {
            PreferenceUtils.set(getApplicationContext(), "key_need_login_at_mainpage", true);
        }
    }

    @SuppressLint("StringFormatMatches")
    final void checkForUpdate(DoctorInfo info) {
        boolean hasUpdate = false;
        if (info.mUpdateDetail != null && !TextUtils.isEmpty(info.mUpdateDetail.mNewVersion)) {
            // Versions are compared component by component as numbers. "4.7.8" against "4.7.10"
            // gives a negative result, so an update is offered.
            if (AppVersion.compareVersion(getString(R.string.app_version), info.mUpdateDetail.mNewVersion) < 0) {
                hasUpdate = true;
            }
        }
        if (!hasUpdate) {
            return;
        }
        String url = null;
        String message = null;
        if (info.mUpdateDetail != null) {
            url = info.mUpdateDetail.mUpdateUrl;
            message = String.format("发现新版本%s\n更新内容:\n%s", info.mUpdateDetail.mNewVersion, info.mUpdateDetail.mNewUpdates);
        }
        // No dialog is shown for a finishing activity, because showing one there would fail.
        if (this == null || isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.update_title);
        builder.setMessage(message);
        // Back-press cancel and the later button each have their own listener; only the download
        // button receives the update URL.
        builder.setOnCancelListener(new DialogCancelListener(this));
        builder.setPositiveButton(R.string.update_now, new DownloadClickListener(this, url));
        builder.setNegativeButton(R.string.update_later, new UpdateLaterClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // mIndex changes only when the extra is present; values outside 0..3 are stored but not
        // applied to the tab bar.
        if (intent.hasExtra("b4")) {
            mIndex = intent.getIntExtra("b4", 0);
            if (mIndex <= 3 && mIndex >= 0) {
                mTabBar.onTabClick(mIndex);
            }
        }
    }

    @Override
    protected boolean isDoubleBack() {
        return true;
    }

    @Override
    protected boolean showBackBtn() {
        return false;
    }

    private void checkAvatarStatus() {
        ObjectRequest req = new ObjectRequest("/ask/clinic/get_verify_status", VerifyStatus.class,
                new VerifyStatusCallback(this));
        // VerifyStatusCallback, which holds this activity, handles the result.
        getScheduler().sendOperation(req);
    }

    @BroadcastResponder(action = "HomeMessageFragment_badge_num")
    protected void onHomeMessageBadgeNum(Context context, Intent intent) {
        int number;
        // A missing count gives 0, which hides the badge.
        number = intent.getIntExtra("HomeMessageFragment_badge_num", 0);
        mTabBar.setHomeBadge(number);
    }

    @BroadcastResponder(action = "me.garsavio.GarsavioDoctorClient.logout")
    protected void onLogout(Context context, Intent intent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with setIsMainInStack(true) in onCreate.
        PageState.setIsMainInStack(false);
    }
}
