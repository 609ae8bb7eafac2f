/*
 * Bottom-anchored dialog with five ways to share an invite message: two WeixinShare actions, two
 * QQShare actions and SMS. The message is kept in mInviteMsg and also saved in the fragment
 * arguments, so onCreate can restore it when the framework re-creates the fragment. onCreateView
 * inflates the layout, binds the annotated click handlers through ViewBinder and sizes the window.
 * Each handler builds its share from the message and then dismisses the dialog.
 */
package me.garsavio.GarsavioDoctorClient.Module.Medal;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import me.garsavio.GarsavioDoctorClient.Module.SNS.QQShare;
import me.garsavio.GarsavioDoctorClient.Module.SNS.WeixinShare;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.Invite.InviteRequest.InviteMessage;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.utils.ApkInstaller;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.G7Annotation.Utils.ViewBinder;

public class InviteDoctorDialogFragment extends android.support.v4.app.DialogFragment {
    /**
     * Supplies weixinMsg, registerUrl and content to the share actions; it is set by the
     * one-argument constructor and read back from the "invite_msg" argument in onCreate.
     */
    private InviteMessage mInviteMsg;

    /**
     * Used by the framework when it re-creates the dialog; the message comes back from the arguments.
     */
    public InviteDoctorDialogFragment() {
    }

    /**
     * Besides storing the message, puts it in the arguments under "invite_msg" so onCreate can
     * recover it after re-creation.
     */
    public InviteDoctorDialogFragment(InviteMessage inviteMsg) {
        mInviteMsg = inviteMsg;
        Bundle args = new Bundle();
        args.putSerializable("invite_msg", inviteMsg);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mInviteMsg keeps whatever value it already had.
        if (getArguments() != null) {
            mInviteMsg = (InviteMessage) getArguments().getSerializable("invite_msg");
        }
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        this.setStyle(STYLE_NO_TITLE, R.style.cyDialogTheme_Fix);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_invite_doctor, null);
        // Wires each ClickResponder-annotated method below to the view in root that has its id.
        ViewBinder.bindClicks(root, this);
        // The window sits at the bottom and spans the full width, with its height following the
        // content.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return root;
    }

    @ClickResponder(id = R.id.invite_btn_wx_friend_share)
    private void onFrendsShareClicked(View view) {
    	 WeixinShare share = new WeixinShare(getActivity(), getString(R.string.invite_medal_share_title), mInviteMsg.weixinMsg, mInviteMsg.registerUrl);
         // Differs from onWXShareClicked only by calling setShareToWXFrends before share.
         share.setShareToWXFrends();
         share.share();
         dismiss();
    }
    
    @ClickResponder(id = R.id.invite_btn_wx_share)
    private void onWXShareClicked(View view) {
    	WeixinShare share = new WeixinShare(getActivity(), getString(R.string.invite_medal_share_title), mInviteMsg.weixinMsg, mInviteMsg.registerUrl);
    	share.share();
        dismiss();
    }

    @ClickResponder(id = R.id.invite_btn_qq_share)
    private void onQQShareClicked(View view) {
        // Both QQ handlers reuse the weixinMsg text; the title is set separately rather than
        // passed to the constructor.
        QQShare share = new QQShare(getActivity(), mInviteMsg.weixinMsg, mInviteMsg.registerUrl);
        share.setTitle(getString(R.string.invite_medal_share_title));
        share.share();
        dismiss();
    }

    @ClickResponder(id = R.id.invite_btn_qzone_share)
    private void onQzoneShareClicked(View view) {
        QQShare share = new QQShare(getActivity(), mInviteMsg.weixinMsg, mInviteMsg.registerUrl);
        share.setTitle(getString(R.string.invite_medal_share_title));
        share.shareToQQZone();
        dismiss();
    }

    @ClickResponder(id = R.id.invite_btn_sms_share)
    private void onSMSShareVlicked(View view) {
        // SMS uses the message's content field rather than weixinMsg.
        ApkInstaller.sendSms(getActivity(), "", mInviteMsg.content);
        dismiss();
    }
}
