/*
 * Builds the account screen with push settings, help links and logout. onCreateView inflates one
 * of two layouts according to the user's register state, binds views and click handlers, and keeps
 * the view for later calls. Only the first layout gets the three push toggles, which are read from
 * the user's BadgeManager. Click handlers open other activities through NV, show a contact dialog
 * or log out. onResume copies the BadgeManager flags back onto the toggles so they match settings
 * changed elsewhere.
 */
package me.garsavio.GarsavioDoctorClient.Module.AboutAndHelp;

import me.garsavio.GarsavioDoctorClient.my.settings.ClinicProtocolRuleActivity;

import me.garsavio.GarsavioDoctorClient.my.settings.SuggestionActivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import me.garsavio.GarsavioDoctorClient.Base.CYDoctorNetworkFragment;
import me.garsavio.support.utils.IntentConstants;
import me.garsavio.GarsavioDoctorClient.Global.BadgeManager;
import me.garsavio.GarsavioDoctorClient.my.settings.ClassicProblemActivity;
import me.garsavio.GarsavioDoctorClient.my.settings.ProblemTemplateActivity;
import me.garsavio.GarsavioDoctorClient.my.settings.ChangePasswordActivity;
import me.garsavio.GarsavioDoctorClient.common.login.LoginActivity;
import me.garsavio.support.account.UserSession;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.foundation.utils.AppUtils;
import me.garsavio.Common.Utility.RefreshManager;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Navigator.NV;

import me.garsavio.G7Annotation.Utils.ViewBinder;

@ActivityMarker
public class AboutAndHelpFragment extends CYDoctorNetworkFragment {
    /**
     * Holds paid push, free push and push sound, in that order. It stays null when the
     * committee-register layout is used.
     */
    protected ToggleButton[] toggles;
    private View mContentView;

    @ViewBinding(id = R.id.my_clinic_textview_version)
    private TextView mVersionView;

    private void initToggleButtons(View container) {
        UserSession userMgr = UserSession.getUser(getActivity());
        BadgeManager badgeMgr = userMgr.getBadgeManager();
        this.toggles = new ToggleButton[3];
        // states and ids share the same order, so index i links each stored flag to its button.
        boolean[] states = {badgeMgr.getPaidPushEnabled(), badgeMgr.getFreePushEnabled(), badgeMgr.getPushSoundEnabled()};
        int[] ids = {R.id.my_clinic_togglebutton_paid_push, R.id.my_clinic_togglebutton_free_push, R.id.my_clinic_togglebutton_push_sound};
        for (int i = 0; i < 3; i++) {
            this.toggles[i] = (ToggleButton) container.findViewById(ids[i]);
            this.toggles[i].setChecked(states[i]);
            // A checked toggle gets dark text with left padding, and an unchecked one gets light
            // text with right padding.
            if (states[i]) {
                this.toggles[i].setTextColor(Color.parseColor("#333333"));
                this.toggles[i].setPadding(10, 0, 0, 0);
            } else {
                this.toggles[i].setTextColor(Color.parseColor("#fefefd"));
                this.toggles[i].setPadding(0, 0, 10, 0);
            }
            // Each button gets its own PushToggleListener, and all of them share the same
            // BadgeManager.
            this.toggles[i].setOnCheckedChangeListener(new PushToggleListener(this, badgeMgr));
        }
    }

    @ClickResponder(idStr = "my_clinic_textview_contact")
    public void contact(View view) {
        // The dialog title is the confirm text, a newline, then the phone number. OK goes to
        // ContactClickListener, and Cancel just closes the dialog.
        String msg = String.format("%s\n%s", getString(R.string.contact_confirm), "400-555-0100");
        new AlertDialog.Builder(getActivity()).setTitle(msg).setPositiveButton(R.string.ok, new ContactClickListener(this)).setNegativeButton(R.string.cancel, null).create().show();
    }

    @ClickResponder(id = R.id.my_clinic_textview_classic_ask)
    public void gotoClassicAsk(View view) {
        NV.o(this, ClassicProblemActivity.class);
    }

    @ClickResponder(idStr = "my_clinic_textview_feedback")
    protected void gotoFeedback(View view) {
        NV.o(this, SuggestionActivity.class);
    }

    @ClickResponder(idStr = "my_clinic_textview_modify_psw")
    protected void gotoModifyPassword(View view) {
        NV.o(this, ChangePasswordActivity.class);
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        // The version line is the app_version string, two spaces, then the vendor from AppUtils.
        this.mVersionView.setText(getString(R.string.app_version) + "  " + AppUtils.getVendor(getActivity()));
    }

    @ClickResponder(idStr = "my_clinic_textview_logout")
    public void logout(View view) {
        UserSession user = UserSession.getUser(getActivity());
        // Order matters here. Refresh marks are set and the session is logged out before the
        // logout action is broadcast, and TabHostActivity answers that broadcast by finishing.
        // Then login opens and this host activity finishes.
        RefreshManager.setRefresh(RefreshManager.RefreshType.RESERVATION_LIST_REFRESH);
        RefreshManager.setRefresh(RefreshManager.RefreshType.AWARD_STATUS_REFRESH);
        user.logout(getActivity());
        Intent loginIntent = new Intent("me.garsavio.GarsavioDoctorClient.logout");
        LocalBroadcastManager.getInstance(getAppContext()).sendBroadcast(loginIntent);
        NV.o(this, LoginActivity.class);
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        UserSession userMgr = UserSession.getUser(getActivity());
        BadgeManager badgeMgr = userMgr.getBadgeManager();
        int status = userMgr.getRegisterState();
        // Register state 0 or 4 is the same test onCreateView used to choose the toggle layout;
        // the null check covers the other layout, where toggles were never created.
        boolean canModify = status == 0 || status == 4;
        if (canModify && this.toggles != null) {
            boolean[] states = {badgeMgr.getPaidPushEnabled(), badgeMgr.getFreePushEnabled(), badgeMgr.getPushSoundEnabled()};
            for (int i = 0; i < 3; i++) {
                this.toggles[i].setChecked(states[i]);
            }
        }
    }

    @ClickResponder(idStr = "my_clinic_textview_clinic_rules")
    protected void viewClinicRules(View view) {
        NV.o(this, ClinicProtocolRuleActivity.class, "b1", 0);
    }

    @ClickResponder(idStr = "my_clinic_textview_recommend_app")
    protected void viewRecommendApps(View view) {
        NV.o(this, AppsRecommendActivity.class);
    }

    @ClickResponder(idStr = "my_clinic_textview_template")
    protected void viewTemplateList(View view) {
        // Starts the template list for a result under ACTIVITY_REQUEST_USE_MODEL, passing extra b1
        // set to 1, while the rules screen above gets 0.
        NV.or(this, IntentConstants.ACTIVITY_REQUEST_USE_MODEL, ProblemTemplateActivity.class, "b1", 1);
    }

    @Override
    public void retryLoadingList() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and returned on later calls, so the layout choice and bindings
        // from the first call stay even if the register state changes.
        if (this.mContentView == null) {
            UserSession userMgr = UserSession.getUser(getActivity());
            int status = userMgr.getRegisterState();
            boolean canModify = status == 0 || status == 4;
            this.mContentView = inflater.inflate(canModify ? R.layout.fragment_about_and_help : R.layout.fragment_about_and_help_committee_register, container, false);
            // Binding has to come before initView, which writes to mVersionView.
            ViewBinder.bindView(this.mContentView, this);
            ViewBinder.bindClicks(this.mContentView, this);
            initView(this.mContentView);
            getNavigationBar(this.mContentView.findViewById(R.id.title_bar)).setTitle("账号");
            if (canModify) {
                initToggleButtons(this.mContentView);
            }
        }
        return this.mContentView;
    }
}
