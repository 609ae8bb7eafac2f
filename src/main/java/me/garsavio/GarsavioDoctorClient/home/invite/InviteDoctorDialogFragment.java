/*
 * Bottom-anchored, full-width dialog offering four ways to share a doctor invitation: Qzone,
 * Weixin, Weixin friends and SMS. The message arrives through setInviteMsg and is mirrored into
 * the fragment arguments, which onCreate reads back. Each share button hands the message's text
 * and register URL to ShareUtils, then dismisses the dialog.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.share.ShareUtils;
import me.garsavio.support.base.CYBaseDialogFragment;

@ContentView(id = R.layout.dialog_invite_doctor)
public class InviteDoctorDialogFragment extends CYBaseDialogFragment {
    private static final String ICON_URL = "http://cdn.example/@/media/images/2016/05/10/608376f3d19a_w350_h350_.png";
    private InviteMessageInfo mInviteMsg;

    /**
     * Call this before the dialog is shown, because setArguments can throw once the fragment is
     * active.
     */
    public void setInviteMsg(InviteMessageInfo msg) {
        mInviteMsg = msg;
        // Kept in the arguments as well, so a dialog the framework re-creates still has it.
        Bundle args = new Bundle();
        args.putSerializable("invite_msg", msg);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // This replaces mInviteMsg with the argument copy, so an instance rebuilt without a
            // setInviteMsg call still gets the message.
            mInviteMsg = (InviteMessageInfo) getArguments().getSerializable("invite_msg");
        }
        // setStyle has to run before the dialog is created, which is why it is called here in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.cyDialogTheme_Fix);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // getDialog is used here, so this fragment must be shown as a dialog. Its window is pinned
        // to the bottom edge at full width and content height.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return v;
    }

    @ClickResponder(id = R.id.invite_medal_tv_qzone_share)
    protected void onQzoneShareClicked(View v) {
        // Every share handler reads mInviteMsg without a check, so the dialog relies on a message
        // having been set.
        ShareUtils.shareToQzone(getActivity(), getString(R.string.invite_medal_share_title), ICON_URL, mInviteMsg.weixinMsg, mInviteMsg.registerUrl, null);
        dismiss();
    }

    @ClickResponder(id = R.id.invite_medal_tv_wx_share)
    protected void onWXShareClicked(View v) {
        // Weixin gets an empty string in the icon position, where the Qzone and friends shares
        // pass ICON_URL.
        ShareUtils.shareToWeixin(getActivity(), getString(R.string.invite_medal_share_title), "", mInviteMsg.weixinMsg, mInviteMsg.registerUrl, null);
        dismiss();
    }

    @ClickResponder(id = R.id.invite_medal_tv_frends_share)
    protected void onFrendsShareClicked(View v) {
        ShareUtils.shareToWeixinFriends(getActivity(), getString(R.string.invite_medal_share_title), ICON_URL, mInviteMsg.weixinMsg, mInviteMsg.registerUrl, null);
        dismiss();
    }

    @ClickResponder(id = R.id.invite_medal_tv_sms_share)
    protected void onSMSShareVlicked(View v) {
        // SMS sends only the message's content field, without the register URL.
        ShareUtils.shareToSMS(getActivity(), mInviteMsg.content, "");
        dismiss();
    }
}
