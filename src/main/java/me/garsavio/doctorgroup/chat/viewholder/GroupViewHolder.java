/*
 * Base view holder for group and one-to-one chat items. inflateView picks a left or right base
 * layout from the incoming flag, puts the subclass content layout into its content area and binds
 * annotated fields. setData fills in sender info and send status, then subclass content through
 * showContentView. The avatar urls, the EventBus and the group-chat flag are fixed at construction
 * and shared by every bind.
 */
package me.garsavio.doctorgroup.chat.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.chat.member.ChatMessage;
import me.garsavio.doctorgroup.R;
import me.garsavio.g7anno.ProcessorLocator;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.support.widget.image.RoundedImageView;

public abstract class GroupViewHolder extends G7ViewHolder<ChatMessage>{

    @ViewBinding(idStr = "avatar")
    RoundedImageView mAvatarView;

    @ViewBinding(idStr = "name_tv")
    TextView mNameView;

    @ViewBinding(idStr = "group_role_tv")
    TextView mGroupRoleView;

    @ViewBinding(idStr = "hospital_name_tv")
    TextView mHospitalView;

    @ViewBinding(idStr = "contentLayout")
    ViewGroup mContentLayout;

    @ViewBinding(idStr = "msg_badge")
    View mMsgBadge;

    @ViewBinding(idStr = "sendTimeView")
    TextView mSendTimeView;

    @ViewBinding(idStr = "status_send_start")
    View mStatusSendStart;

    @ViewBinding(idStr = "status_send_failed")
    View mStatusSendFailed;

    @ViewBinding(idStr = "avatar_and_role_layout")
    LinearLayout mAvatarAndRoleLayout;

    @ViewBinding(idStr = "user_group_info_layout")
    LinearLayout mUserGroupInfoLayout;

    /**
     * Avatar urls used outside group chat: left for incoming messages, right for outgoing ones.
     */
    private String mLeftAvatar;
    private String mRightAvatar;
    EventBus mEventBus;
    private boolean mIsGroupChat;

    public GroupViewHolder(String leftAvatar, String rightAvatar, EventBus eventBusArg,
                                            boolean isGroupChat){
        this.mLeftAvatar = leftAvatar;
        this.mRightAvatar = rightAvatar;
        this.mEventBus = eventBusArg ;
        this.mIsGroupChat = isGroupChat ;
    }

    @Override
    protected void setData(Context context, ChatMessage message) {
        // In group chat each item shows role, avatar, name and workplace from the message's user
        // info. Otherwise only the avatar may change, chosen by role and the fixed urls.
        setGroupRelatedInfoVisibility(mIsGroupChat);
        //是否互动群聊
        if(mIsGroupChat){
            //群聊显示角色名
            if (!TextUtils.isEmpty(message.mUserInfo.mRoleText)) {
                mGroupRoleView.setVisibility(View.VISIBLE);
                // Expert senders get the expert background and label, while others show their own
                // role text on the normal background.
                if (message.mUserInfo != null && message.mUserInfo.isExpertDoctor()) {
                    mGroupRoleView.setBackgroundResource(R.drawable.role_bg_expert);
                    mGroupRoleView.setText(R.string.expert);
                } else {
                    mGroupRoleView.setBackgroundResource(R.drawable.role_bkg);
                    mGroupRoleView.setText(message.mUserInfo.mRoleText);
                }
            } else {
                mGroupRoleView.setVisibility(View.GONE);
            }
            //群聊显示头像
            mAvatarView.setImageResource(R.drawable.default_doctor_avatar);
            // The placeholder was set just before this, so when the url is empty a reused view
            // shows it rather than the previous sender's image.
            if (!TextUtils.isEmpty(message.mUserInfo.mAvatar)) {
                mAvatarView.setImageURL(message.mUserInfo.mAvatar, context);
            }
            //群聊显示用户名
            if (!TextUtils.isEmpty(message.mUserInfo.mUserName)) {
                mNameView.setText(message.mUserInfo.mUserName);
            } else {
                mNameView.setText("");
            }

            //群聊用户昵称颜色
            if (message.mUserInfo != null && message.mUserInfo.isExpertDoctor()) {
                mNameView.setTextColor(context.getResources().getColor(R.color.expert_title));
            } else {
                mNameView.setTextColor(context.getResources().getColor(R.color.gray_a2));
            }
            //群聊用户工作单位
            String hospital = "";
            if (!TextUtils.isEmpty(message.mUserInfo.mClinicName)) {
                hospital = message.mUserInfo.mClinicName;
            }
            if (!TextUtils.isEmpty(message.mUserInfo.mHospitalName)) {
                hospital = hospital + message.mUserInfo.mHospitalName;
            }
            if (!TextUtils.isEmpty(hospital)) {
                mHospitalView.setText(hospital);
            } else {
                mHospitalView.setText("");
            }
            //群聊用户工作信息颜色
            if (message.mUserInfo != null && message.mUserInfo.isExpertDoctor()) {
                mHospitalView.setTextColor(context.getResources().getColor(R.color.expert_title));
            } else {
                mHospitalView.setTextColor(context.getResources().getColor(R.color.gray_a2));
            }
        }else if(message.isComing()){
            // Assistant messages use a fixed avatar. Otherwise the left url loads with the patient
            // placeholder as default, or the placeholder alone shows when the url is empty.
            if ("assistant".equals(message.role)) {
                mAvatarView.setImageResource(R.drawable.default_assistant_avatar);
            } else if (!TextUtils.isEmpty(mLeftAvatar)) {
                mAvatarView.setDefaultResourceId(R.drawable.default_patient_avatar);
                mAvatarView.setImageURL(mLeftAvatar, context);
            } else {
                mAvatarView.setImageResource(R.drawable.default_patient_avatar);
            }
        }else if (!TextUtils.isEmpty(mRightAvatar) && !"wap".equals(message.getType())) {
            // Reached only for outgoing non-group messages with a non-empty right url and a type
            // other than wap. In every other case the avatar is left unchanged.
            mAvatarView.setDefaultResourceId(R.drawable.default_doctor_avatar);
            mAvatarView.setImageURL(mRightAvatar, context);
        }

        // Both status views are hidden first because views are reused, then at most one is shown,
        // for failed or started. Any other status leaves both hidden. The retry listener is set on
        // every outgoing bind.
        if(!message.isComing()){
            hideStatusViews(mStatusSendStart, mStatusSendFailed);
            mStatusSendFailed.setOnClickListener(new GroupMessageClickListener(this, message));
            switch (message.status) {
                case SendFailed:
                    mStatusSendFailed.setVisibility(View.VISIBLE);
                    break;
                case SendStart:
                    mStatusSendStart.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        // Subclass content is bound after the header and status, with the bus the holder was built
        // with.
        showContentView(context,message,mEventBus);

        mAvatarView.setTag(message);
        mAvatarView.setOnClickListener(new GroupEmptyClickListener(this));
    }

    /**
     * 此方法用来显示每个聊天messageItem 根据不同的消息作用
     * 该方法如果涉及到需要用到Context的逻辑放置到内部处理
     */
    protected abstract void showContentView(Context context, ChatMessage message, EventBus eventBus);

    @Override
    public int getViewLayout(ChatMessage chatMessage) {
        return chatMessage.isComing() ? R.layout.group_chat_item_base_left : R.layout.group_chat_item_base_right;
    }

    /**
     * The content layout is inflated into mContentLayout, so that field must already be bound by
     * the super call. Binding then runs again on the full view so that fields inside the content
     * layout, such as subclass views, get resolved.
     */
    @Override
    public View inflateView(Context context, ChatMessage message, ViewGroup root) {
        View view = super.inflateView(context, message, root);
        LayoutInflater.from(context).inflate(getContentViewLayout(), mContentLayout);
        ((GeneralProcessor) ProcessorLocator.adaptProcessor(getClass())).bindViews(this, view);
        return view;
    }

    /**
     * 此方法需要实现去对应子类viewholder中去获取需要显示的具体内容
     */
    protected abstract int getContentViewLayout() ;

    /**
     * Shows or hides the role tag and the workplace block together. setData may hide the role tag
     * again when its text is empty.
     */
    public void setGroupRelatedInfoVisibility(boolean isGroup){
        if(isGroup){
            mGroupRoleView.setVisibility(View.VISIBLE);
            mUserGroupInfoLayout.setVisibility(View.VISIBLE);
        }else{
            mGroupRoleView.setVisibility(View.GONE);
            mUserGroupInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the time row only for non-empty text, and null or empty text hides it.
     */
    public void showTimeString(String time){
        if (!TextUtils.isEmpty(time)) {
            mSendTimeView.setVisibility(View.VISIBLE);
            mSendTimeView.setText(time);
        } else {
            mSendTimeView.setVisibility(View.GONE);
        }
    }

    private void hideStatusViews(View sendStartStatus, View sendFailedStatus) {
        sendFailedStatus.setVisibility(View.GONE);
        sendStartStatus.setVisibility(View.GONE);
    }
}
