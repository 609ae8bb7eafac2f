/*
 * Shows the doctor's account summary as a dialog pinned to the top of the screen: avatar, welcome
 * text, score, recommend rate, rank, assess count, awards, committee, clinic notice and unread
 * badges. onResume first fills the views from the cached UserSession and BadgeManager state. It
 * then starts async loads of awards, avatar and badges, which come back through
 * onGetRemoteDataFinish. Most click handlers dismiss the dialog, open another screen through NV.o
 * and flag RefreshManager's USER_CENTER_FRAGMENT refresh. Whether the clinic notice has been read
 * is kept in the "clinic_notice" preferences, keyed by notice id.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import me.garsavio.support.base.BaseRequestListener.ResponseCallback;
import me.garsavio.GarsavioDoctorClient.Global.BadgeLoader;
import me.garsavio.support.widget.image.RoundedImageView;
import me.garsavio.support.widget.image.WebImageView;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.GarsavioDoctorClient.Global.BadgeManager;
import me.garsavio.GarsavioDoctorClient.Global.BadgeManager.UserCenterResult;
import me.garsavio.GarsavioDoctorClient.Module.AboutAndHelp.AboutAndHelpActivity;
import me.garsavio.GarsavioDoctorClient.Module.Achievement.AwardDataManager;
import me.garsavio.GarsavioDoctorClient.Module.Achievement.AwardDataManager.AwardItem;
import me.garsavio.GarsavioDoctorClient.Module.Achievement.AwardDetailActivity;
import me.garsavio.GarsavioDoctorClient.Module.Achievement.RankDetailActivity;
import me.garsavio.GarsavioDoctorClient.Module.Achievement.RecommendRateActivity;
import me.garsavio.GarsavioDoctorClient.Module.Emblem.VipEmblemActivity;
import me.garsavio.GarsavioDoctorClient.Module.Medal.InviteMedalActivity;
import me.garsavio.GarsavioDoctorClient.Module.News.DoctorNewsActivity;
import me.garsavio.GarsavioDoctorClient.Module.PersonalVolunteer.PersonalVolunteerActivity;
import me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemManage.MyProblemListActivity;
import me.garsavio.GarsavioDoctorClient.Module.ScoreIncome.ScoreDetailActivity;
import me.garsavio.GarsavioDoctorClient.Module.ScoreIncome.PortraitLoadOperation;
import me.garsavio.GarsavioDoctorClient.Module.StarDoctor.StarDoctorActivity;
import me.garsavio.GarsavioDoctorClient.Module.ThankDoc.ThankDocListActivity;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.Committee.CommitteeExpertListActivity;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.Message.MessageCenterActivity;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.account.UserSession;
import me.garsavio.Common.Network.OperationScheduler;
import me.garsavio.Common.Utility.RefreshManager;
import me.garsavio.Common.Utility.RefreshManager.RefreshType;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Navigator.NV;

import me.garsavio.G7Annotation.Utils.ViewBinder;

/**
 * 这是个人信息界面。
 */
@ContentView(id = R.layout.fragment_user_center)
public class UserCenterFragment extends DialogFragment implements ResponseCallback {

    @ViewBinding(id=R.id.fragment_usercenter_linearlayout_buttons)
    protected LinearLayout mButtons;
    @ViewBinding(id=R.id.fragment_usercenter_webimageview_avatar)
    protected RoundedImageView mAvatar;
    @ViewBinding(id=R.id.fragment_usercenter_textview_welcome)
    protected TextView mWelcome;
    @ViewBinding(id=R.id.fragment_usercenter_view_assess_badge)
    protected View mAssessBadge;
    @ViewBinding(id=R.id.fragment_usercenter_message_badge)
    protected View mMessageBadge;
    @ViewBinding(id=R.id.fragment_usercenter_message_old_badge)
    protected View mMessageOldBadge;
    @ViewBinding(id=R.id.fragment_usercenter_message_new_layout)
    protected LinearLayout mMessageNewLayout;
    @ViewBinding(id=R.id.fragment_usercenter_message_old_layout)
    protected LinearLayout mMessageOldLayout;
    @ViewBinding(id=R.id.fragment_usercenter_volunteer_badge)
    protected View mVolunteerBadge;
    @ViewBinding (id=R.id.fragment_usercenter_reading_badge)
    protected View mReadingBadge;
    @ViewBinding(id=R.id.fragment_usercenter_star_doc_badge)
    protected View mDoctorStarBadge;
    @ViewBinding(id=R.id.fragment_usercenter_textview_score)
    protected TextView mScore;
    @ViewBinding(id=R.id.fragment_usercenter_textview_recommend_rate)
    protected TextView mRecommendRate;
    @ViewBinding(id=R.id.fragment_usercenter_textview_rank)
    protected TextView mRank;

    @ViewBinding(id=R.id.fragment_usercenter_textview_rank_title)
    protected TextView mRankTitle;

    @ViewBinding(id=R.id.fragment_usercenter_textview_assess)
    protected TextView mAssess;

    /**公告栏***/
    @ViewBinding(id=R.id.fragment_usercenter_notice_detail)
    protected TextView mClinicNoticeDetail;
    // Committee
    @ViewBinding(id=R.id.fragment_usercenter_committee_field)
    protected LinearLayout mCommitteeField;
    @ViewBinding(id=R.id.fragment_usercenter_committee)
    protected TextView mCommitteeName;

    /**
     * Six slots, in the order of the ids in onCreateView; an award with id n is shown in slot n-1.
     */
    private CheckedTextView[] mAwardButtons = new CheckedTextView[6];

    /**
     * Guards refreshAwardStatus so only one award load runs at a time; it is cleared when the
     * award result arrives.
     */
    private boolean mIsLoading = false;

    @ClickResponder(idStr = { "fragment_usercenter_award_image_0",
            "fragment_usercenter_award_image_1", "fragment_usercenter_award_image_2",
            "fragment_usercenter_award_image_3" })
    public void viewAward(View v) {
        // Only the first four award views reach this handler; the medal and emblem views have
        // their own.
        int botton_ids[] = { R.id.fragment_usercenter_award_image_0,
                R.id.fragment_usercenter_award_image_1, R.id.fragment_usercenter_award_image_2,
                R.id.fragment_usercenter_award_image_3 };

        // i is incremented before the compare, so the number passed is 1-based: a tap on
        // award_image_2 passes 3 as extra "b1".
        int i = 0;
        for (int id : botton_ids) {
            ++i;
            if (id == v.getId()) {
                dismiss();
                NV.o(getActivity(),
                        AwardDetailActivity.class, "b1", i);
                setShowUserCenterDialog();
                break;
            }
        }
    }

    @ClickResponder(id=R.id.fragment_usercenter_score)
    public void viewScore(View v) {
        dismiss();
        NV.o(getActivity(), ScoreDetailActivity.class);
        setShowUserCenterDialog();
    }

    @ClickResponder(id=R.id.fragment_usercenter_rank)
    public void viewRank(View v) {
        // Rank details open only for a positive clinic rank; otherwise the tap does nothing and
        // the dialog stays open.
        if (UserSession.getUser(getActivity()).getBadgeManager().getClinicRank() > 0) {
            dismiss();
            NV.o(getActivity(), RankDetailActivity.class);
            setShowUserCenterDialog();
        }
    }

    @ClickResponder(id=R.id.fragment_usercenter_gear_float)
    public void viewSetting(View v) {
        dismiss();
        NV.o(getActivity(), AboutAndHelpActivity.class);
        setShowUserCenterDialog();
    }

    @ClickResponder(id=R.id.fragment_usercenter_assess)
    public void viewAssessedProblemList(View v) {

        FlurryAgent.logEvent("FavoredProblemsSectionViewed");
        dismiss();

        // The list opens with extras "b4"=0 and "b1"=6.
        NV.o(getActivity(), MyProblemListActivity.class,
                "b4", 0, "b1", 6);

        BadgeManager badgeManager = UserSession.getUser(getActivity()).getBadgeManager();
        // The assess badge and the assess marker show while the local assess count is below the
        // server count. Syncing the local count here is what lets them clear.
        badgeManager.syncLocalAssessNum();
        badgeManager.setBadgeList();
        setShowUserCenterDialog();
    }

    @ClickResponder(id=R.id.fragment_usercenter_invite_medal)
    private void onInviteMedalClicked(View v) {
        // Unlike most handlers, this one navigates from the fragment itself and does not dismiss
        // the dialog or set the refresh flag.
        NV.o(this, InviteMedalActivity.class);
    }

    @ClickResponder(id=R.id.fragment_usercenter_vip_emblem)
    private void onVipEmblemClicked(View v) {
        NV.o(this, VipEmblemActivity.class);
    }

    @ClickResponder(id=R.id.fragment_usercenter_recommend_rate)
    public void viewRecommendRate(View v) {
        dismiss();
        NV.o(this, RecommendRateActivity.class);
        setShowUserCenterDialog();
    }

    @ClickResponder(idStr = "fragment_usercenter_committee_field")
    public void viewCommittee(View v) {
        UserSession user = UserSession.getUser(getActivity());
        // Passes the session's committee id and name as extras "a2" and "a3".
        NV.o(getActivity(), CommitteeExpertListActivity.class,
                "a2", user.getCommitteeId(), "a3", user.getCommitteeName());
        dismiss();
        setShowUserCenterDialog();
    }

    /**
     * 跳转至点评列表
     */
    @ClickResponder(id=R.id.fragment_usercenter_doctor_reviews)
    protected void viewDoctorReviews(View v) {
        dismiss();
        NV.o(getActivity(), ThankDocListActivity.class);
        setShowUserCenterDialog();
    }

    @ClickResponder(id=R.id.fragment_usercenter_linearlayout_doctor_star)
    protected void viewDoctorStar(View v) {
        dismiss();
        NV.o(getActivity(), StarDoctorActivity.class);
        setShowUserCenterDialog();
    }

    @ClickResponder(id=R.id.fragment_usercenter_linearlayout_doctor_reading)
    protected void viewReading(View v) {
        dismiss();
        NV.o(getActivity(), DoctorNewsActivity.class);
        setShowUserCenterDialog();
    }

    @ClickResponder(id=R.id.fragment_usercenter_volunteer_container)
    protected void viewVolunteer(View v) {
        dismiss();
        NV.o(getActivity(), PersonalVolunteerActivity.class);
        setShowUserCenterDialog();
    }

    @ClickResponder(id={R.id.fragment_usercenter_notice,
    			R.id.fragment_usercenter_message_layout, R.id.fragment_usercenter_message_old_layout})
    public void viewNotice(View v) {
        // Clears the new-message flag before navigating, so the next updateBadges hides both
        // message badges.
        UserSession.getUser(getActivity()).getBadgeManager().setHasNewMsg(false);
        // Extra "b1" is 1 when either message layout was tapped and 0 for the notice view.
        NV.o(getActivity(), MessageCenterActivity.class,
                "b1", v.getId() == R.id.fragment_usercenter_message_layout || v.getId() == R.id.fragment_usercenter_message_old_layout ? 1 : 0);

        // The notice and the old message layout both mark the clinic notice as read; only the new
        // message layout leaves it unread.
        if (v.getId() != R.id.fragment_usercenter_message_layout) {
            markNoticeIsRead(getActivity());
        }

        dismiss();
        setShowUserCenterDialog();
    }

    protected void updateInfo() {
        UserSession user = UserSession.getUser(getActivity());
        // With a doctor image, the avatar gets rounded corners and loads from the media URL, and
        // the buttons row is shown. Without one, the row is hidden and the corners are square.
        if (!TextUtils.isEmpty(user.getDoctorImage())) {
            mAvatar.setCornerRadius(8);
            mAvatar.setDefaultResourceId(R.drawable.default_avatar);
            mAvatar.setImageURL(ServerConfig.getMediaImageUrl(user.getDoctorImage()), getActivity());
            mAvatar.setOnClickListener(null);
            mButtons.setVisibility(View.VISIBLE);
        } else {
            mButtons.setVisibility(View.GONE);
            mAvatar.setCornerRadius(0);
        }

        // This listener is set after both branches, so the avatar always ends up with a
        // LoadInfoOperation click handler.
        mAvatar.setOnClickListener(new LoadInfoOperation(this));
        mWelcome.setText(user.getWelcomeText());
    }

    /**
     * 更新积分、推荐率、排名和评价数
     */
    protected void updateButtons() {
        UserSession user = UserSession.getUser(getActivity());
        BadgeManager badgeManager = user.getBadgeManager();
        // The new-user label stays when the summary result has a rank of 0 or less. With no
        // summary at all, the clinic rank is used if it is positive.
        String rankStr = "新用户";
        UserCenterResult ucrs = badgeManager.getUserCenterResult();

        if(ucrs!=null) {
            mScore.setText(getNumString(ucrs.mMonthScore));
            mRecommendRate.setText(ucrs.mRecommendRate);
            if (ucrs.mRank > 0) {
                rankStr = getNumString(ucrs.mRank);
            }
        } else if (badgeManager.getClinicRank() > 0 ) {
            rankStr = getNumString(badgeManager.getClinicRank());
        }
        mRank.setText(rankStr);
        int rankTrend;
        // The trend comes from the summary when there is one, or from BadgeManager otherwise. A
        // positive trend shows an up arrow, negative a down arrow, and zero shows none. Whenever
        // an arrow is shown, img_null goes on the left side.
        rankTrend =  ucrs==null? badgeManager.getRankTrend() : ucrs.mRankTrend;
        int rankDrawable = rankTrend > 0 ? R.drawable.icon_arrow_up_red : rankTrend==0? 0 :R.drawable.icon_arrow_down_red;
        int leftDrawable = rankDrawable==0 ? 0 : R.drawable.img_null;
        mRankTitle.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, rankDrawable, 0);
        mAssess.setText(getNumString(badgeManager.getAssessNum()));
        // img_null is drawn beside the assess count only while the local count is below the server
        // count, matching mAssessBadge in updateBadges.
        mAssess.setCompoundDrawablesWithIntrinsicBounds( badgeManager.getLocalAssessNum() >= badgeManager.getAssessNum() ? 0 : R.drawable.img_null, 0, 0, 0);
    }

    @SuppressLint("DefaultLocale")
    private String getNumString(int score) {
        // -1 maps to "0"; values up to 9999 print as they are; larger values are whole
        // ten-thousands by integer division, so 25000 prints "2万".
        return score == -1 ? "0" : (score < 10000) ? String.valueOf(score) : String.format("%d万",score/10000);
    }

    protected void updateAwards(ArrayList<AwardItem> awards) {
        int botton_ids[] = { R.id.fragment_usercenter_award_image_0,
                R.id.fragment_usercenter_award_image_1, R.id.fragment_usercenter_award_image_2,
                R.id.fragment_usercenter_award_image_3, R.id.fragment_usercenter_invite_medal,
                R.id.fragment_usercenter_vip_emblem};

        for (AwardItem item : awards) {
            // Ids outside 1..6 are ignored. An award that never appears here keeps its button
            // hidden, as set in onCreateView.
            if (item.id > 0 && item.id <= botton_ids.length) {
                CheckedTextView button = mAwardButtons[item.id - 1];
                button.setVisibility(View.VISIBLE);
                button.setChecked(item.isObtained);
            }
        }
    }

    protected  void updateClinicNotice(){
        UserSession user = UserSession.getUser(getActivity());
        mClinicNoticeDetail.setText(user.getFirstMessageTitle());
        // Falls back to the no-notice text when the session has no first message title.
        if (TextUtils.isEmpty(user.getFirstMessageTitle())) {
            mClinicNoticeDetail.setText("无科室公告");
        }
    }

    protected void updateCommittee() {
        UserSession user = UserSession.getUser(getActivity());
        // A committee id of -1 means no committee, and then the whole committee row is hidden.
        if (user.getCommitteeId() != -1) {
            mCommitteeField.setVisibility(View.VISIBLE);
            mCommitteeName.setText(user.getCommitteeName());
        } else {
            mCommitteeField.setVisibility(View.GONE);
        }
    }

    protected void updateBadges() {
        UserSession user = UserSession.getUser(getActivity());
        BadgeManager badgeManager = user.getBadgeManager();
        mAssessBadge.setVisibility(badgeManager.getLocalAssessNum() < badgeManager.getAssessNum() ? View.VISIBLE : View.GONE);
        // The message badges use INVISIBLE, which keeps their space in the layout, while the other
        // badges use GONE.
        mMessageBadge.setVisibility(badgeManager.getHasNewMsg() ? View.VISIBLE : View.INVISIBLE);
        mMessageOldBadge.setVisibility(badgeManager.getHasNewMsg() ? View.VISIBLE : View.INVISIBLE);

        mDoctorStarBadge.setVisibility(badgeManager.getHasDoctorStar() ? View.VISIBLE : View.GONE);
        mVolunteerBadge.setVisibility(badgeManager.getHasPersonalVolunteer() ? View.VISIBLE : View.GONE);
        mReadingBadge.setVisibility(badgeManager.getHasTodayReadingNews() ? View.VISIBLE : View.GONE);

        // Gray text marks a read notice and black an unread one. A notice id that differs from the
        // stored one resets the read state, so a new notice starts out black.
        boolean noticeIsRead = getNoticeIsRead(getActivity(),user.getClinicNotoceId());
        mClinicNoticeDetail.setTextAppearance(getActivity(), noticeIsRead ? R.style.CYTextAppearance_Large_Gray :R.style.CYTextAppearance_Large_Black);
    }

    protected void updateViews() {
        // Each step reads only cached session and badge state, so this can run before any network
        // result arrives and again after one.
        updateInfo();
        updateButtons();
        updateClinicNotice();
        updateCommittee();
        updateBadges();
    }

    public void updateCommentView() {
        // The "is_version_620" flag in "user_client_version" prefs picks the new message layout;
        // when it is absent or false, the old layout is shown.
        boolean show = getActivity().getSharedPreferences("user_client_version", Context.MODE_PRIVATE).getBoolean("is_version_620", false);
        mMessageOldLayout.setVisibility(!show ? View.VISIBLE : View.GONE);
        mMessageNewLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void setShowUserCenterDialog() {
        // Only records a pending USER_CENTER_FRAGMENT refresh in RefreshManager; what acts on it
        // lies outside this class.
        RefreshManager.setRefresh(RefreshType.USER_CENTER_FRAGMENT);
    }

    protected void refreshAwardStatus() {
        if (!mIsLoading) {
            mIsLoading = true;
            // Passes whether an AWARD_STATUS_REFRESH is pending. The result returns to
            // onGetRemoteDataFinish with code 64.
            AwardDataManager.loadAwardItems(RefreshManager.isRefresh(RefreshType.AWARD_STATUS_REFRESH),
                    -1, getActivity(), this);
        }
    }

    private void refreshAvatar() {
        // 进入账户界面自动更新头像
        PortraitLoadOperation portraitLoadOperation = new PortraitLoadOperation(
                new AvatarRefreshListener(UserCenterFragment.this, getActivity()));
        // The result goes to AvatarRefreshListener, which is given this fragment and its activity.
        new OperationScheduler(getActivity()).sendOperation(portraitLoadOperation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A frameless dialog style; cancelable means back or an outside touch can dismiss it.
        setStyle(STYLE_NO_FRAME, R.style.cyDialogTheme_Fix);
        setCancelable(true);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        // The window is pinned to the top centre, full width, with its height fitted to the
        // content.
        getDialog().getWindow().setGravity(Gravity.TOP|Gravity.CENTER);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        View content = inflater.inflate(R.layout.fragment_user_center, container);

        // The annotated fields and click handlers are bound against this inflated view, so they
        // must not be used before onCreateView runs.
        ViewBinder.bindView(content, this);
        ViewBinder.bindClicks(content, this);

        int botton_ids[] = { R.id.fragment_usercenter_award_image_0,
                R.id.fragment_usercenter_award_image_1, R.id.fragment_usercenter_award_image_2,
                R.id.fragment_usercenter_award_image_3,  R.id.fragment_usercenter_invite_medal,
                R.id.fragment_usercenter_vip_emblem};

        int i = 0;
        for (int id: botton_ids) {
            // Assumes each of the six ids is a CheckedTextView in the layout; the cast fails
            // otherwise.
            mAwardButtons[i] = (CheckedTextView) content.findViewById(id);
            // 默认隐藏，加载奖励数据后再显示
            mAwardButtons[i].setVisibility(View.GONE);
            i++;
        }
        updateCommentView();
        return content;
    }

    @Override
    public void onGetRemoteDataFinish(int what, Object result, Exception error) {
        // 奖励数据加载完成
        if (what == 64) {
            // The result is cast to the award list, and a failed load shows the error text in a
            // short toast.
            if (error == null) {
                @SuppressWarnings("unchecked")
                ArrayList<AwardItem> items = (ArrayList<AwardItem>) result;
                updateAwards(items);
            } else {
                Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
            }

            // Cleared on success and on error alike, so a failed load does not block the next
            // refreshAwardStatus.
            mIsLoading = false;
        // 徽章数据加载完成
        } else if (what == 4369) {
            updateViews();
        }
    }

    @Override
    public void onResume () {
        super.onResume();
        // The views are filled from cached state first; the three loads below update them when
        // their results arrive.
        updateViews();
        refreshAwardStatus();
        refreshAvatar();
        // The badge load calls back into onGetRemoteDataFinish, where the badge result redraws all
        // views.
        BadgeLoader.loadBadge("user_center", true, getActivity(), this);
    }

    private void markNoticeIsRead(Activity activity) {
        if (activity != null) {
            SharedPreferences prefs = activity.getSharedPreferences("clinic_notice", Context.MODE_PRIVATE);
            // Sets the read flag without touching the stored id, so it applies to whichever notice
            // id getNoticeIsRead last stored.
            prefs.edit().putBoolean("clinic_notice_is_read", true).commit();
        }
    }

    private boolean getNoticeIsRead(Activity activity,String id) {
        boolean isRead = false;
        if (activity != null) {
            SharedPreferences prefs = activity.getSharedPreferences("clinic_notice", Context.MODE_PRIVATE);
            if (prefs != null) {
                String noticeID = prefs.getString("clinic_notice_id", "");
                // The saved read flag is returned only when the id matches. Otherwise the new id
                // is stored, the flag is reset to false, and false is returned.
                if (id.equals(noticeID)) {
                    isRead = prefs.getBoolean("clinic_notice_is_read",false);
                } else {
                    prefs.edit().putString("clinic_notice_id",id).putBoolean("clinic_notice_is_read",false).commit();
                }
            }
        }
        return isRead;
    }

    /**
     * These constants hold the preference file and key names that the notice methods above spell
     * out as literals.
     */
    private final String CLINIC_NOTICE = "clinic_notice";
    private final String CLINIC_NOTICE_IS_READ = "clinic_notice_is_read";
    private final String CLINIC_NOTICE_ID = "clinic_notice_id";
}
