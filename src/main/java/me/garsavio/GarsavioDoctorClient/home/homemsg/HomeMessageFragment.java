/*
 * Shows the home message list, one HomeMessageViewHolder row per HomeMessage, loaded page by page
 * from the clinic message_list endpoint. A tap dispatches on the message type to a screen, and
 * several types clear the row badge at once. Register messages instead pass the list position as
 * the request code, so onActivityResult can clear the badge when that screen returns RESULT_OK.
 * Two local broadcasts, routed by HomeMessageFragment$$Processor, either scroll the list or reload
 * it, and PageState flags the page while it is resumed.
 */
package me.garsavio.GarsavioDoctorClient.home.homemsg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.common.login.GarsavioWapActivity;
import me.garsavio.GarsavioDoctorClient.home.addreg.AddRegDetailActivity;
import me.garsavio.GarsavioDoctorClient.home.invite.InvitePatientMessageEntryActivity;
import me.garsavio.GarsavioDoctorClient.home.message.HomeMessageViewHolder;
import me.garsavio.GarsavioDoctorClient.home.phoneservice.PhoneServiceStatusActivity;
import me.garsavio.GarsavioDoctorClient.my.group.groupMain.GroupDoctorMessageListFragment;
import me.garsavio.GarsavioDoctorClient.my.others.ThanksEntryActivity;
import me.garsavio.GarsavioDoctorClient.my.others.TodayNewsEntryActivity;
import me.garsavio.GarsavioDoctorClient.services.phone.TongdaoGonghuaInquiryDetailActivity;
import me.garsavio.GarsavioDoctorClient.services.points.ProblemListTabActivity;
import me.garsavio.GarsavioDoctorClient.services.video.VideoServiceStatusActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.consultationchat.chat.ConsultationChatActivity;
import me.garsavio.doctorgroup.apply.GroupApplyListActivity;
import me.garsavio.doctorgroup.chat.GroupChatActivity;
import me.garsavio.foundation.utils.PageState;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.patient.CandidatesActivity;
import me.garsavio.patient.PrivatePatientCardActivity;
import me.garsavio.qa.activity.MyProblemChatActivity;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.utils.FragmentWrapperActivity;
import me.garsavio.unlimit.activity.UnlimitChatActivity;

public class HomeMessageFragment extends CYListFragment<HomeMessage> {
    /**
     * Serves as both the action and the extra key of the badge-total broadcast sent by
     * postTotalBadgeNum.
     */
    public static final String BROADCAST_BADGE_NUM = "HomeMessageFragment_badge_num";
    /**
     * Must equal the action the processor lists and switches on, or onLocateMsg is never reached.
     */
    public static final String BROADCAST_LOCATE_MSG = "HomeMessageFragment_locate_msg";

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Registered before any data loads so every row uses HomeMessageViewHolder; onItemClick
        // casts each row's tag to that type.
        getAdapter().addViewHolder(HomeMessageViewHolder.class);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);

		HomeMessage msg = (HomeMessage) parent.getItemAtPosition(position);
        final HomeMessageViewHolder holder = (HomeMessageViewHolder)view.getTag();
		if ("graph".equals(msg.type)) {
			NV.o(this, MyProblemChatActivity.class, "b2", msg.id);
		} else if ("hospital_guide".equals(msg.type)) {
			NV.o(this, MyProblemChatActivity.class, "b2", msg.id, "ba", Integer.valueOf(6));
		} else if ("register".equals(msg.type)) {
            // The list position becomes the request code; onActivityResult reads it back to find
            // this message and clear its badge.
            NV.or(this, position, AddRegDetailActivity.class, "d2", msg.id);
        } else if ("phone".equals(msg.type)) {
            if(msg.isTongdaoGonghua()){
                NV.o(this, TongdaoGonghuaInquiryDetailActivity.class, "d2", msg.id);
            }else{
                NV.o(this, PhoneServiceStatusActivity.class, "d2", msg.id);
            }
            holder.hideBadge();
        } else if ("video".equals(msg.type)) {
            NV.o(this, VideoServiceStatusActivity.class, "d2", msg.id, "b2", msg.problemId, "key_status", msg.status,
                    "key_time", msg.appointTime, "b9", msg.username);
            holder.hideBadge();
        } else if ("reward_doctor".equals(msg.type)) {
            NV.o(this, ThanksEntryActivity.class);
            holder.hideBadge();
        } else if ("reading".equals(msg.type)) {
            NV.o(this, TodayNewsEntryActivity.class);
            holder.hideBadge();
        } else if ("summary".equals(msg.type)) {
            NV.o(this, ProblemListTabActivity.class, "key_tab_index", Integer.valueOf(2));
            holder.hideBadge();
        } else if ("personal_doctor".equals(msg.type)) {
            // Null or empty badgeType, missed_phone and new_message open the same chat; revisit
            // and new_patient open the patient card; any other badgeType opens nothing and keeps
            // the badge.
            if (msg.badgeType == null || "".equals(msg.badgeType)) {
                NV.o(this, UnlimitChatActivity.class, "ARG_EHR_ID", msg.ehrId, "ARG_ID", msg.userId);
            } else if ("missed_phone".equals(msg.badgeType) || "new_message".equals(msg.badgeType)) {
                NV.o(this, UnlimitChatActivity.class, "ARG_EHR_ID", msg.ehrId, "ARG_ID", msg.userId);
            } else if ("revisit".equals(msg.badgeType) || "new_patient".equals(msg.badgeType)) {
                NV.o(this, PrivatePatientCardActivity.class, "ARG_EHR_ID", msg.ehrId, "patient_id", msg.userId);
            }
        } else if ("fans".equals(msg.type)) {
			NV.o(this, CandidatesActivity.class, "patient_type", CandidatesActivity.CandidateType.My_Fans);
		} else if ("wap".equals(msg.type)) {
		    // Every wap message must be a WapHomeMessage, which carries the title and URL; any
		    // other subclass would throw ClassCastException here.
		    WapHomeMessage wapMsg = (WapHomeMessage) msg;
            NV.o(this, GarsavioWapActivity.class, "c3", wapMsg.wapTtle, "ARG_WEB_URL", wapMsg.url);
        } else if ("doctor_invite_user".equals(msg.type)){
			NV.o(this, InvitePatientMessageEntryActivity.class, "ARG_WEB_URL", msg.url);
        } else if ("doctor_group_chat".equals(msg.type)){
            NV.o(this, GroupChatActivity.class, "ARG_ID", Integer.valueOf(msg.conversationID), "group_id", msg.groupId);
        } else if ("doctor_group_chat_in_one".equals(msg.type)){
            // Records a tracking event with a fixed label, then opens the group message list
            // inside FragmentWrapperActivity.
            EventTracker.getInstance(getAppContext()).addEvent("\u533b\u751f\u96c6\u56e2-\u9996\u9875\u6d88\u606f\u680f");
            NV.o(this, FragmentWrapperActivity.class, "fragment_class", GroupDoctorMessageListFragment.class,
                    "ARG_ACTIVITY_TITLE", getString(R.string.home_message_item_title));
		} else if ("doctor_group_apply".equals(msg.type)){
            NV.o(this, GroupApplyListActivity.class, "group_id", msg.id);
        } else if ("consultation_chat".equals(msg.type)) {
            NV.o(this, ConsultationChatActivity.class, "ARG_ID", Integer.valueOf(msg.conversationID));
            holder.hideBadge();
        } else {
			// An unrecognised type shows the R.string.new_version_message toast and opens nothing.
			showToast(R.string.new_version_message);
		}
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is the list position of the clicked message
        HomeMessage msg = null;
        // Guards against the list having changed since the click: a request code at or past the
        // item count leaves msg null, so the result goes to the superclass.
        if (getListView().getCount() > requestCode) {
            msg = (HomeMessage) getListView().getItemAtPosition(requestCode);
        }
        // Only a register message returning RESULT_OK has its badge cleared locally;
        // notifyDataSetChanged redraws the row without a reload.
        if (msg != null && "register".equals(msg.type) && resultCode == Activity.RESULT_OK) {
            msg.badge = false;
            getAdapter().notifyDataSetChanged();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

	@Override
	protected NetworkOperation getLoadDataWebOperation(int page) {
		// page is divided by getPageCount and made 1-based: with a page count of 20, page 0 gives
		// page=1 and page 40 gives page=3.
		String path = "/clinic/v4/home/message_list/?page=" + ((page / getPageCount()) + 1);
		return new HomeMessageListRequest(this, path, HomeMessage.class);
	}

	/**
	 * Skipped when detached, since LocalBroadcastManager needs a context.
	 */
	final void postTotalBadgeNum(int totalNum){
	    if(getActivity() != null){
	        final Intent intent = new Intent(BROADCAST_BADGE_NUM);
	        intent.putExtra(BROADCAST_BADGE_NUM, totalNum);
	        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
	    }
	}

    @BroadcastResponder(action = BROADCAST_LOCATE_MSG)
    protected void onLocateMsg(Context context, Intent intent) {
        if(getListView() != null){
            // At the top, the first badged message is selected; anywhere else, the list jumps back
            // to the top, so a second broadcast then reaches the first badged message. With no
            // badged message, a broadcast at the top changes nothing.
            if(0 == getListView().getFirstVisiblePosition()){
                for (int i = 0; i < getAdapter().getCount(); ++i) {
                    final HomeMessage message = (HomeMessage) getAdapter().getItem(i);
                    if(message.badge){
                        getListView().setSelection(i);
                        break;
                    }
                }
            } else {
                getListView().setSelection(0);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause and set on resume, so PageState reports true only while this fragment
        // is resumed.
        PageState.setIsHomeMessagePage(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        PageState.setIsHomeMessagePage(true);
    }

    @BroadcastResponder(action = "me.garsavio.RefreshHomeMessagePage")
    protected void onRefreshPage(Context context, Intent intent) {
        // Any refresh broadcast triggers a reload through loadingData, whatever extras it carries.
        loadingData(true);
    }
}
