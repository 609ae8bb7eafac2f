/*
 * Shows one doctor group's details and lets the viewer apply to join, publish an academic activity
 * or quit, depending on their status and role. onCreate first copies a group id from a link URI
 * into the intent extras, then starts a load through DoctorGroupDetailLoader. fillContent renders
 * the loaded mGroupDetail into the title, the info views, up to two academic rows, the member rows
 * and one of two bottom layouts. Except for the member title, the click handlers read the same
 * mGroupDetail and return early while it or its info is missing. A refresh broadcast reloads the
 * data, and quitGroup sends RemoveMemberLoader; quitGroupSuccess then ends the screen with
 * RESULT_OK.
 */
package me.garsavio.doctorgroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.doctorgroup2.DoctorGroup;
import me.garsavio.doctorgroup2.DoctorGroupDetailLoader;
import me.garsavio.doctorgroup2.GroupMember;
import me.garsavio.doctorgroup2.RemoveMemberLoader;
import me.garsavio.doctorgroup.academic.GroupAcademicListFragment;
import me.garsavio.doctorgroup.academic.ReleaseAcademicActivity;
import me.garsavio.doctorgroup.apply.AddGroupActivity;
import me.garsavio.doctorgroup.apply.ConfirmDialog;
import me.garsavio.doctorgroup.member.GroupMemberListActivity;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYShareActivity;
import me.garsavio.support.base.CommonWebViewActivity40;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.network.UrlHelper;
import me.garsavio.support.utils.FragmentWrapperActivity;
import me.garsavio.support.widget.AlertDialogFragment;
import me.garsavio.support.widget.image.RoundedImageView;

@ContentView(idStr = "activity_group_detail")
public class GroupDetailActivity extends CYShareActivity {

	/**
	 * Values for mFrom, read from the "k1" extra; onBottomBtnClick uses them only to choose which
	 * event to record on the apply path.
	 */
	public static final int FROM_ACADEMIC_DETAIL_BOTTOM_TIP = 2;
	public static final int FROM_DEFAULT = 0;
	public static final int FROM_GROUP_RANKING = 1;

	private static final String tag = "GroupDetailActivity";

	@IntentArgs(key = "ARG_ID")
	protected int mGroupId;

	@IntentArgs(key = "k1")
	protected int mFrom = 0;

	@ViewBinding(idStr = "group_detail_icon")
	protected RoundedImageView mImageView;

	@ViewBinding(idStr = "group_detail_good_at")
	protected TextView mGoodAtTv;

	@ViewBinding(idStr = "group_detail_desc")
	protected TextView mDescTv;

	@ViewBinding(idStr = "group_detail_academic_container")
	protected LinearLayout mAcademicContainer;

	@ViewBinding(idStr = "group_detail_memeber_container")
	protected LinearLayout mMemberContainer;

	@ViewBinding(idStr = "group_detail_memeber_number_tv")
	protected TextView mMemberNumber;

	@ViewBinding(idStr = "group_academic_activities_more")
	protected View mAcademicMore;

	@ViewBinding(idStr = "group_detail_bottom_layout")
	protected View mBottomBtnLayout;

	@ViewBinding(idStr = "group_detail_bottom_btn")
	protected TextView mBottomBtn;

	@ViewBinding(idStr = "group_member_quit_layout")
	protected View mMemberQuitLayout;

	@ViewBinding(idStr = "group_member_quit_btn")
	protected TextView mMemberQuitBtn;

	/**
	 * Holds the loaded group; it is null until set from a load result, and the render methods and
	 * click handlers all read it.
	 */
	DoctorGroup mGroupDetail;

	/**
	 * Empty until fillContent finds a non-empty group name; used as the share description and
	 * passed on to the academic list.
	 */
	private String mGroupTitle = "";

	/**
	 * Set by fillContent from the loaded group and placed into the share URL.
	 */
	private String mInviteCode = "";
	private ConfirmDialog mConfirmDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so a group id taken from a link URI is already in the intent
		// extras under "ARG_ID" before the superclass setup starts.
		parseWapExtras();
		super.onCreate(savedInstanceState);
		this.setTitle("");
		// Sharing stays hidden until fillContent turns it on with loaded data.
		this.setShareVisible(false);
		loadDataFromServer();
		EventTracker.getInstance(this)
				.addEvent("\u533b\u751f\u96c6\u56e2\u8be6\u60c5\u9875");
	}

	protected void parseWapExtras() {
		Uri uri = getIntent().getData();
		if (uri != null) {
			// 如果是从wap进到APP，需要拿到 group_id 参数
			int group_id = 0;
			// getQueryParameter yields null when group_id is absent, and Integer.parseInt throws
			// NumberFormatException for null as well as for non-numeric text, so both cases leave
			// group_id at 0.
			try {
				group_id = Integer.parseInt(uri
						.getQueryParameter("group_id"));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			// Only positive ids overwrite the extra: "?group_id=42" stores 42, while
			// "group_id=abc" or "group_id=-3" leaves any existing "ARG_ID" extra as it was.
			if (group_id > 0) {
				getIntent().putExtra("ARG_ID", group_id);
			}
		}
	}

	@Override
	protected String onShareUrl() {
		// Locale.US keeps the digits ASCII; for group 15 with invite code ab12 the path is
		// /chat_group/doctor_group/15/share/?inviteCode=ab12.
		String path = String.format(Locale.US, "/chat_group/doctor_group/%d/share/?inviteCode=%s", mGroupId, mInviteCode);
		return UrlHelper.getGarsavioUrl(this, path, false);
	}

	@Override
	protected void onShareResult(boolean isSuccess) {
		if (isSuccess) {
			EventTracker.getInstance(this)
					.addEvent("\u533b\u751f\u96c6\u56e2-\u8be6\u60c5\u9875\u5206\u4eab");
		}
	}

	@Override
	protected String onDescription() {
		return this.mGroupTitle;
	}

	private void setEmptyAcademic() {
		// Clearing first means a reload replaces old rows instead of adding to them; INVISIBLE
		// hides the more link but keeps its space in the layout.
		this.mAcademicContainer.removeAllViews();
		View tmpView = LayoutInflater.from(this.getApplicationContext())
				.inflate(R.layout.cell_group_empty, null);
		this.mAcademicContainer.addView(tmpView);
		this.mAcademicMore.setVisibility(View.INVISIBLE);
	}

	private void setAcademic(final DoctorGroup.ActivityInfo info, int order) {
		View tmpView = LayoutInflater.from(this.getApplicationContext())
				.inflate(R.layout.cell_group_detail_academic, null);
		TextView title = (TextView) tmpView
				.findViewById(R.id.cell_group_academic_title);
		TextView tag = (TextView) tmpView
				.findViewById(R.id.cell_group_academic_tag);
		TextView time = (TextView) tmpView
				.findViewById(R.id.cell_group_academic_time);
		View divider = tmpView
				.findViewById(R.id.cell_group_detail_academic_divider);

		// The title is set only when it has text after trimming, so a blank title leaves the
		// cell's default text.
		if (!TextUtils.isEmpty(info.mTitle)
				&& !TextUtils.isEmpty(info.mTitle.trim())) {
			title.setText(info.mTitle.trim());
		}

		if ("not_start".equals(info.mTag)) {
			tag.setVisibility(View.VISIBLE);
			tag.setText(this.getResources().getString(R.string.group_academic_not_started));
		} else {
			tag.setVisibility(View.GONE);
		}

		// The divider appears only under the first row, and only when a second row follows it.
		if (order == 0 && this.mGroupDetail.mAcademics.size() > 1) {
			divider.setVisibility(View.VISIBLE);
		}

		time.setText(info.mTimeInfo);

		// The listener receives the activity, the item and its title view.
		tmpView.setOnClickListener(new AcademicItemClickListener(this, info, title));

		this.mAcademicContainer.addView(tmpView);

	}

	private void showConfirmDialog(String tip){
		// One ConfirmDialog is created on first use and reused, with a new tip, on each later
		// call.
		if(this.mConfirmDialog == null){
			this.mConfirmDialog = new ConfirmDialog();
		}
		this.mConfirmDialog.setTip(tip).show(this.getSupportFragmentManager(), "ConfirmDialog");
	}

	@ClickResponder(idStr = "group_detail_bottom_btn")
	public void onBottomBtnClick(View v) {
		// Clicks before the group info is loaded are ignored. The branches follow setBottomButton:
		// pass with the owner or secretary role publishes an academic activity, pass with any
		// other role and apply do nothing here, and every other status tries to apply.
		if (this.mGroupDetail == null || this.mGroupDetail.mInfo == null) {
			return;
		}

		// 已经通过
		if ("pass".equals(this.mGroupDetail.mInfo.mApplyStatus)) {
			if ("owner".equals(this.mGroupDetail.mInfo.mRole)
					|| "secretary".equals(this.mGroupDetail.mInfo.mRole)) {
				// 如果是群主或者秘书则是发布学术活动
				// The owner is the speaker offered: the name shown and the id saved are both the owner's.
				String ownerId = this.mGroupDetail.mInfo.mMemberId;
				if (this.mGroupDetail.mMembers != null) {
					for (GroupMember member : this.mGroupDetail.mMembers) {
						if ("owner".equals(member.mRole)) ownerId = member.mMemberId;
					}
				}
				NV.o(this, ReleaseAcademicActivity.class, "service_id", "add", "group_id", ""
						+ this.mGroupId, "academic_speaker_name",
						this.mGroupDetail.mInfo.mOwnerName, "ARG_ID", ownerId);
			}
			// 在群主审核中
		} else if ("apply".equals(this.mGroupDetail.mInfo.mApplyStatus)) {
			// 可申请加群状态
		} else {
			//不能申请加群时，提示tip
			if(!this.mGroupDetail.mInfo.mCanApply && !TextUtils.isEmpty(this.mGroupDetail.mInfo.mCannotReason)){
				showConfirmDialog(this.mGroupDetail.mInfo.mCannotReason);
				return;
			}
			// Reached only when applying is allowed or no reason is given; the origin in mFrom
			// picks the event recorded before AddGroupActivity opens with the int group id.
			if (this.mFrom == FROM_GROUP_RANKING) {
				EventTracker.getInstance(this).addEvent("\u533b\u751f\u96c6\u56e2-\u699c\u5355-\u7533\u8bf7\u52a0\u5165");
			} else if (this.mFrom == FROM_ACADEMIC_DETAIL_BOTTOM_TIP) {
				EventTracker.getInstance(this)
						.addEvent("\u533b\u751f\u96c6\u56e2-\u5b66\u672f\u6d3b\u52a8-\u7533\u8bf7\u52a0\u5165");
			}
			NV.o(this, AddGroupActivity.class, "ARG_ID", this.mGroupId);
		}
	}

	@ClickResponder(idStr="group_member_quit_btn")
	public void onMemberQuitBtnClick(View v) {
		showQuitGrouTip();
	}

	private void showQuitGrouTip() {
		// This assumes that mGroupDetail.mInfo is loaded, and a null name is shown as empty. The quit button is shown
		// only after setBottomButton has run on loaded info. A 10-character name becomes its first
		// 7 characters plus "...".
		String content = this.mGroupDetail.mInfo.mName == null ? "" : this.mGroupDetail.mInfo.mName;
		if(content.length() > 7) {
			content = content.substring(0, 7) + "...";
		}
		AlertDialogFragment dialogFragment = new AlertDialogFragment()
				.setTitle(getString(R.string.group_member_quit_title))
				.setMessage(String.format(getString(R.string.group_member_quit_content), content))
				.setButtons("确定", "取消")
				.setOnButtonClickListener(new QuitConfirmDialogListener(this));

		// Back and outside touches are turned off, so the choice is made through the dialog's
		// buttons.
		dialogFragment.setCanCancel(false);
		dialogFragment.setCanceledOnTouchOutside(false);
		showDialog(dialogFragment, "dialog_for_make_sure");
	}

	final void quitGroup() {
		// Needs mInfo loaded for the viewer's member id; the group id is sent as a String.
		RemoveMemberLoader loader = new RemoveMemberLoader(getApplication(),
				"" + mGroupId, this.mGroupDetail.mInfo.mMemberId);
		loader.setOnModelStatusChangedListener(new QuitGroupModelListener(this));
		loader.loadData();
	}

	final void quitGroupSuccess() {
		EventTracker.getInstance(this).addEvent("\u9000\u51fa\u533b\u751f\u96c6\u56e2PV/UV");
		this.showToast(R.string.group_member_quit_success);
		// The result is set before finish so a caller that started this screen for a result
		// receives RESULT_OK.
		this.setResult(Activity.RESULT_OK);
		finish();
	}

	@ClickResponder(idStr = "group_detail_desc_title")
	public void onDescTitleClick(View v) {
		if (this.mGroupDetail == null || this.mGroupDetail.mInfo == null) {
			return;
		}

		// Opens the detail URL from the group info in CommonWebViewActivity40, with the section
		// title string under "c3".
		NV.o(this, CommonWebViewActivity40.class, "url",
				this.mGroupDetail.mInfo.mDetailUrl, "c3", this.getResources().getString(R.string.group_detail_desc_title));
	}

	@ClickResponder(idStr = "group_detail_academic_title")
	public void onAcademicTitleClick(View v) {
		if (this.mGroupDetail == null || this.mGroupDetail.mInfo == null) {
			return;
		}

		// With no academic activities the title does nothing, which matches the empty cell that
		// initAcademic shows.
		if (this.mGroupDetail.mAcademics == null
				|| this.mGroupDetail.mAcademics.size() == 0) {
			return;
		}

		Intent intent = new Intent(this, FragmentWrapperActivity.class);
		// FragmentWrapperActivity gets the fragment class and the screen title as extras; the
		// fragment's own arguments travel as a nested Bundle under "arg_data".
		intent.putExtra("fragment_class", GroupAcademicListFragment.class);
		intent.putExtra("ARG_ACTIVITY_TITLE", this.getResources().getString
				(R.string.group_academic_activities));
		Bundle args = new Bundle();
		args.putInt("ARG_ID", this.mGroupId);
		args.putString("group_status", this.mGroupDetail.mInfo.mApplyStatus);
		args.putString("group_name", mGroupTitle);
		intent.putExtra("arg_data", args);
		startActivity(intent);
	}

	@ClickResponder(idStr = "group_detail_member_title")
	public void onMemberTitleClick(View v) {
		// Not guarded on loaded data because only mGroupId is needed; the id goes as a String
		// here, while the apply path passes the int.
		NV.o(this, GroupMemberListActivity.class, "ARG_ID",
				"" + this.mGroupId);
	}

	@BroadcastResponder(action = "me.garsavio.GarsavioDoctorClient.group_detail_refresh")
	protected void onRefresh(Context context, Intent intent) {
		loadDataFromServer();
	}

	private void loadDataFromServer() {
		// Each call builds a new loader and listener keyed by the group id as a String, so a
		// refresh reruns the whole load.
		DoctorGroupDetailLoader loader = new DoctorGroupDetailLoader(
				this.getApplication(), "" + mGroupId);
		loader.setOnModelStatusChangedListener(new GroupDetailModelListener(this));
		loader.loadData();
	}

	final void fillContent() {
		// Does nothing until a group is loaded.
		if (this.mGroupDetail == null) {
			return;
		}

		// A missing or empty name keeps the previous title instead of clearing it.
		if (this.mGroupDetail.mInfo != null
				&& !TextUtils.isEmpty(this.mGroupDetail.mInfo.mName)) {
			this.mGroupTitle = this.mGroupDetail.mInfo.mName;
			this.setTitle(this.mGroupTitle);
		}

		this.mInviteCode = this.mGroupDetail.mInviteCode;
		// 显示分享按钮
		this.setShareVisible(true);

		// Each init step checks its own part of mGroupDetail for null, so a partial response still
		// fills what it can.
		initGroupInfo();
		initAcademic();
		initMembers();
		setBottomButton();
	}

	private void setBottomButton() {
		if (this.mGroupDetail.mInfo == null) {
			return;
		}

		// Status and role map to the bottom area: pass with owner or secretary shows the blue
		// publish button, pass with another role shows the red quit layout, apply shows a gray
		// button with blue text, and any other status, null included, shows the blue join button.
		if ("pass".equals(this.mGroupDetail.mInfo.mApplyStatus)) {
			// 如果是群主或者秘书则是发布学术活动
			if ("owner".equals(this.mGroupDetail.mInfo.mRole)
					|| "secretary".equals(this.mGroupDetail.mInfo.mRole)) {
				setBottomButtonUI(true, this.getResources().getColor(R.color.blue_a1), this
								.getResources().getString(R.string.group_detail_bottom_start_academic),
						this.getResources().getColor(R.color.text_white));
				return;
			}
			setBottomButtonUI(false, this.getResources().getColor(R.color.text_red), this
					.getResources().getString(R.string.group_detail_bottom_pass_can_quit), this
					.getResources().getColor(R.color.text_white));
			// 在群主审核中
		} else if ("apply".equals(this.mGroupDetail.mInfo.mApplyStatus)) {
			setBottomButtonUI(true, this.getResources().getColor(R.color.gray_a17), this
							.getResources().getString(R.string.group_detail_bottom_apply),
					this.getResources().getColor(R.color.blue_a1));
			// 可申请加群状态
		} else {
			setBottomButtonUI(true, this.getResources().getColor(R.color.blue_a1), this
							.getResources().getString(R.string.group_detail_bottom_add),
					this.getResources().getColor(R.color.text_white));
		}
	}

	private void setBottomButtonUI(boolean canApplyOrStart, int backgroundColor, String textTip, int textColor) {
		// After each call exactly one of the two layouts is visible, and the flag also picks which
		// button receives the colors and text.
		if(canApplyOrStart) {
			this.mBottomBtnLayout.setVisibility(View.VISIBLE);
			this.mMemberQuitLayout.setVisibility(View.GONE);

			this.mBottomBtn.setBackgroundColor(backgroundColor);
			this.mBottomBtn.setText(textTip);
			this.mBottomBtn.setTextColor(textColor);
		} else {
			this.mBottomBtnLayout.setVisibility(View.GONE);
			this.mMemberQuitLayout.setVisibility(View.VISIBLE);

			this.mMemberQuitBtn.setBackgroundColor(backgroundColor);
			this.mMemberQuitBtn.setText(textTip);
			this.mMemberQuitBtn.setTextColor(textColor);
		}
	}

	private void initGroupInfo() {
		if (this.mGroupDetail.mInfo == null) {
			return;
		}

		this.mImageView.setImageURL(this.mGroupDetail.mInfo.mIcon,
				this.getApplicationContext());
		// The good-at line is the localized label with the value appended directly after it.
		this.mGoodAtTv.setText(this.getString(R.string.good_at_area)
				+ this.mGroupDetail.mInfo.mGoodAt);
		this.mDescTv.setText(this.mGroupDetail.mInfo.mIntroduction);
		// The member count fills the format argument of group_detail_member_num.
		this.mMemberNumber.setText(getResources().getString(R.string.group_detail_member_num, this.mGroupDetail.mInfo
				.mMemberCount));
	}

	private void initAcademic() {
		// A null or empty list shows the empty cell instead.
		if (this.mGroupDetail.mAcademics == null
				|| this.mGroupDetail.mAcademics.size() == 0) {
			this.setEmptyAcademic();
			return;
		}
		this.mAcademicContainer.removeAllViews();
		// At most two activities are shown; with three, items 0 and 1 are added and the divider
		// shows on item 0.
		setAcademic(this.mGroupDetail.mAcademics.get(0), 0);

		if (this.mGroupDetail.mAcademics.size() > 1) {
			setAcademic(this.mGroupDetail.mAcademics.get(1), 1);
		}
	}

	private void initMembers() {
		if (this.mGroupDetail.mMembers == null
				|| this.mGroupDetail.mMembers.size() == 0) {
			return;
		}

		// Old rows are cleared before one row per member is added in list order.
		this.mMemberContainer.removeAllViews();
		int count = this.mGroupDetail.mMembers.size();
		for (int i = 0; i < count; ++i) {
			setMember(this.mGroupDetail.mMembers.get(i), (i == (count - 1)));
		}
	}

	private void setMember(GroupMember member, boolean isLastMember) {
		// Inflated without a parent, then added to mMemberContainer at the end of the method.
		View tmpView = LayoutInflater.from(this.getApplicationContext())
				.inflate(R.layout.cell_group_detail_member, null);
		RoundedImageView headView = (RoundedImageView) tmpView
				.findViewById(R.id.group_member_doc_image);
		headView.setImageURL(member.mImage, this.getApplicationContext());

		TextView name = (TextView) tmpView
				.findViewById(R.id.group_member_doc_name);
		TextView clinicName = (TextView) tmpView
				.findViewById(R.id.group_member_doc_clinc);
		TextView hospitalName = (TextView) tmpView
				.findViewById(R.id.group_member_doc_hospital_and_title);

		// Hospital and title share one line joined by three spaces, for example "City Hospital
		// Chief".
		hospitalName.setText(member.mHospitalName + "   " + member.mTitle);
		clinicName.setText(member.mClinicName);

		name.setText(member.mName);

		mMemberContainer.addView(tmpView);
	}
}
