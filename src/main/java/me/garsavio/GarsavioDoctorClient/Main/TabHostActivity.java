package me.garsavio.GarsavioDoctorClient.Main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import me.garsavio.GarsavioDoctorClient.Base.BaseBadgeHost;
import me.garsavio.GarsavioDoctorClient.Global.AppBadgeCounts;
import me.garsavio.GarsavioDoctorClient.Global.BadgeLoader;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.Module.AboutAndHelp.AboutAndHelpFragment;
import me.garsavio.GarsavioDoctorClient.Module.AirClinic.AirClinicFragment;
import me.garsavio.GarsavioDoctorClient.Module.Comment.CommentBadgesResult;
import me.garsavio.GarsavioDoctorClient.Module.Comment.CommentHomeFragment;
import me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain.MainProblemListFragment;
import me.garsavio.GarsavioDoctorClient.Module.ScoreIncome.PortraitLoadOperation;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.Committee.CommitteeApplyFragment;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.UserCenterFragment;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.UserManager;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYFragTabActivity;
import me.garsavio.Common.Network.OperationScheduler;
import me.garsavio.G7Annotation.Annotation.BroadcastAction;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.json.JsonModel;

/**
 * Hosts the bottom-tab screen with four tabs at indices 0 to 3. Clicking index 4, which equals
 * getTabCount(), opens the user center as a dialog instead of switching tabs.
 */
@ContentView(id = R.layout.activity_tab_host)
public class TabHostActivity extends CYFragTabActivity implements BaseBadgeHost.RemoteDataListener, BottomTabBar.BottomTabListener {
    protected static final String TAB_ID_ACCOUNT = "account";
    protected static final String TAB_ID_APPLY = "a";
    protected static final String TAB_ID_CLINIC_PROBLEM = "c";
    protected static final String TAB_ID_CLOUD_CLINIC = "me";
    protected static final String TAB_ID_COMMENT = "buttom_bar_comment";
    protected static final String TAB_ID_USER_CENTER = "my";
    protected static final String USER_CLIENT_VERSION = "user_client_version";
    BottomTabBar mBottomBar;

    /**
     * Selects the initial tab from the intent extra "a0". onNewIntent re-reads it through
     * parseExtras before switching tabs.
     */
    @IntentArgs(key = "a0")
    protected int mPos;
    UserCenterFragment mUserCenterFragment;

    public static class OldUiConfig extends JsonModel {

        @JsonField(key = "show_old_ui")
        boolean isOldVersion;
    }

    private void checkAvatarStatus() {
        AvatarStatusListener listener = new AvatarStatusListener(this, this);
        PortraitLoadOperation loadOp = new PortraitLoadOperation(listener);
        // Runs as a blocking operation, so the submitting message stays up while the portrait
        // loads.
        new OperationScheduler(this).sendBlockOperation(this, loadOp, getString(R.string.submitting));
    }

    private void checkUserVersion() {
        SharedPreferences perferences = getSharedPreferences(USER_CLIENT_VERSION, 0);
        // The flag defaults to false when absent. In that case the server decides through
        // CheckStatusListener; once it is set, the comment tab is shown without a request.
        if (!perferences.getBoolean("is_version_620", false)) {
            OperationScheduler scheduler = new OperationScheduler(this);
            ApiRequest request = new ApiRequest("/api/problem_review/check_status", OldUiConfig.class, new CheckStatusListener(this));
            scheduler.sendOperation(request);
            return;
        }
        showCommentView(true);
    }

    /**
     * Service badge counts are fetched only when no AppBadgeCounts instance exists yet; otherwise
     * the cached one is redrawn. The comment badge is fetched every time.
     */
    final void loadTabsBadge() {
        AppBadgeCounts badgecounts = AppBadgeCounts.getInstance();
        if (badgecounts == null) {
            readServiceBadge();
        } else {
            updateUI();
        }
        readCommentBadge();
    }

    private void readCommentBadge() {
        // The doctor id goes straight into the path, and a null id would format as the text
        // "null".
        String url = String.format("/api/doctor/%s/problem_review/badges", UserManager.getDocId());
        ApiRequest request = new ApiRequest(url, CommentBadgesResult.class, new CommentBadgeListener(this));
        new OperationScheduler(this).sendOperation(request);
    }

    private void readServiceBadge() {
        ApiRequest request = new ApiRequest("/api/v5/clinic/get_service_badge", AppBadgeCounts.class, new ServiceBadgeListener(this));
        new OperationScheduler(this).sendOperation(request);
    }

    final void showCommentView(boolean show) {
        this.mBottomBar.showComemntTab(show);
    }

    @Override
    protected Class<?> getFragmentForTabId(String tabId) {
        if (tabId.equals(TAB_ID_CLINIC_PROBLEM)) {
            return MainProblemListFragment.class;
        }
        if (tabId.equals(TAB_ID_APPLY)) {
            return CommitteeApplyFragment.class;
        }
        if (tabId.equals(TAB_ID_COMMENT)) {
            return CommentHomeFragment.class;
        }
        if (tabId.equals(TAB_ID_CLOUD_CLINIC)) {
            return AirClinicFragment.class;
        }
        if (tabId.equals(TAB_ID_ACCOUNT)) {
            return AboutAndHelpFragment.class;
        }
        // Any other id lands here, including "my" from the default branch of getTabId.
        return AirClinicFragment.class;
    }

    @Override
    protected int getTabCount() {
        return 4;
    }

    @Override
    protected String getTabId(int tabId) {
        switch (tabId) {
            case 0:
                // Register state 0 or 4 shows the problem list and any other state shows the apply
                // tab. AboutAndHelpFragment applies the same 0-or-4 rule.
                int registerState = UserManager.getUser(this).getRegisterState();
                if (registerState == 0 || registerState == 4) {
                    return TAB_ID_CLINIC_PROBLEM;
                }
                return TAB_ID_APPLY;
            case 1:
                return TAB_ID_COMMENT;
            case 2:
                // Same value as TAB_ID_CLOUD_CLINIC.
                return "me";
            case 3:
                return TAB_ID_ACCOUNT;
            // Not reached for indices 0 to 3.
            default:
                return "my";
        }
    }

    @Override
    protected boolean backToExitApp() {
        return true;
    }

    @BroadcastAction(action = "me.garsavio.GarsavioDoctorClient.logout")
    protected void logout(Context context, Intent intent) {
        finish();
    }

    @Override
    public void onGetRemoteDataFinish(int badgetType, Object data, Exception e) {
        // Every badge result clears the number on tab 0, whatever the data or error.
        this.mBottomBar.setTabsNumNotification(0, false);
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        // Must come before setActiveTab, the badge loads and checkUserVersion, since all of them
        // can touch mBottomBar.
        this.mBottomBar = new BottomTabBar(this, this);
        setCurrentTab(this.mPos);
        this.mBottomBar.setActiveTab(this.mPos);
        BadgeLoader.loadBadge("news", false, this, this);
        BadgeLoader.loadBadge("push", true, this, this);
        BadgeLoader.loadBadge("pro", true, this, this);
        checkAvatarStatus();
        checkUserVersion();
    }

    @Override
    protected void onContinueResume() {
        super.onContinueResume();
        // Badges are refreshed off the main thread on every resume.
        new Thread(new BadgeRefreshTask(this)).start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseExtras();
        setCurrentTab(this.mPos);
        this.mBottomBar.setActiveTab(this.mPos);
    }

    @Override
    public void tabIndexClicked(int index) {
        // the index past the last tab opens the user center as a dialog
        if (index == getTabCount()) {
            this.mUserCenterFragment = new UserCenterFragment();
            showDialog(this.mUserCenterFragment, "user_center");
            BadgeLoader.loadBadge("user_center", true, this, this);
            return;
        }
        setCurrentTab(index);
    }

    public void updateUI() {
        // Reads both singletons without a null check, so both must already exist. Tab 2 shows
        // service news and tab 1 shows comment news.
        this.mBottomBar.setTabsNumNotification(2, AppBadgeCounts.getInstance().hasNew());
        this.mBottomBar.setTabsNumNotification(1, CommentBadgesResult.getInstance().hasNew());
    }
}
