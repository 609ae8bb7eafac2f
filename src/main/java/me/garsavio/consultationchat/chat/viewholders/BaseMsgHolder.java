/*
 * Base for chat message rows that share one frame: avatar, name, role tag, clinic and hospital
 * line, send time and send-status indicators, with each subclass's own layout placed inside
 * mContentLayout. inflateView inflates the left or right frame chosen by getViewLayout, adds the
 * subclass layout, then binds the @ViewBinding fields. setData fills the frame and finishes with
 * the subclass's showContentView, passing the EventBus given at construction.
 */
package me.garsavio.consultationchat.chat.viewholders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.chat.model.ChatMessage;
import me.garsavio.consultationchat.R;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.g7anno.ProcessorLocator;
import me.garsavio.support.widget.image.RoundedImageView;

public abstract class BaseMsgHolder extends G7ViewHolder<ChatMessage> {
    /**
     * The two status views are shown and hidden only by setData; only mStatusSendFailed gets a
     * click listener, which requests a resend.
     */
    @ViewBinding(idStr = "status_send_start")
    View mStatusSendStart;
    @ViewBinding(idStr = "status_send_failed")
    View mStatusSendFailed;

    @ViewBinding(idStr = "avatar")
    RoundedImageView mAvatarView;
    @ViewBinding(idStr = "sendTimeView")
    TextView mSendTimeView;
    @ViewBinding(idStr = "contentLayout")
    ViewGroup mContentLayout;
    @ViewBinding(idStr = "msg_badge")
    View mMsgBadge;
    @ViewBinding(idStr = "role_tv")
    TextView mRoleView;
    @ViewBinding(idStr = "name_tv")
    TextView mNameView;
    @ViewBinding(idStr = "hospital_name_tv")
    TextView mHospitalView;
    @ViewBinding(idStr = "user_group_info_layout")
    LinearLayout mUserGroupInfoLayout;
    @ViewBinding(idStr = "avatar_and_role_layout")
    LinearLayout mAvatarAndRoleLayout;

    /**
     * Passed to showContentView and read by ResendClickListener; when it is null, resend clicks
     * post nothing.
     */
    EventBus mEventBus;

    /**
     * Subclass layout that inflateView attaches inside mContentLayout.
     */
    @LayoutRes
    protected abstract int getContentViewLayout();

    /**
     * Called last in setData, after the shared frame is filled, to fill the subclass's own content
     * views.
     */
    protected abstract void showContentView(Context context, ChatMessage message, EventBus eventBus);

    public BaseMsgHolder(EventBus eventBus) {
        mEventBus = eventBus;
    }

    @Override
    public int getViewLayout(ChatMessage item) {
        return item.isComing() ? R.layout.consultation_chat_item_base_left : R.layout.consultation_chat_item_base_right;
    }

    @Override
    protected void setData(Context mContext, final ChatMessage item) {
        // Reset to visible on every bind, so a hide applied by an earlier
        // setGroupRelatedInfoVisibility(false) call does not carry over.
        setGroupRelatedInfoVisibility(true);
        // The default doctor avatar is set first; the assistant branch and the URL branch below
        // may replace it.
        mAvatarView.setImageResource(R.drawable.default_doctor_avatar);

        String userName = "";
        if(item.mUserInfo != null && !TextUtils.isEmpty(item.mUserInfo.mUserName)){
            userName = item.mUserInfo.mUserName;
        }
        mNameView.setText(userName);
        // 角色标签(目前只有专家)
        if(item.mUserInfo != null && item.mUserInfo.isExpertDoctor()){
            // 专家标签
            mRoleView.setBackgroundResource(R.drawable.role_bg_expert);
            mRoleView.setText(R.string.expert);
            mRoleView.setVisibility(View.VISIBLE);
        }else{
            mRoleView.setVisibility(View.GONE);
        }
        // 名字颜色
        if(item.mUserInfo != null && item.mUserInfo.isExpertDoctor()){
            mNameView.setTextColor(mContext.getResources().getColor(R.color.expert_title));
        }else{
            mNameView.setTextColor(mContext.getResources().getColor(R.color.gray_a2));
        }

        // Clinic and hospital are joined with two spaces: clinic "A" and hospital "B" give "A  B",
        // and with no clinic the result is "  B", leading spaces included.
        String hospitalStr = "";
        if(item.mUserInfo != null && !TextUtils.isEmpty(item.mUserInfo.mClinicName)){
            hospitalStr = item.mUserInfo.mClinicName;
        }
        if(item.mUserInfo != null && !TextUtils.isEmpty(item.mUserInfo.mHospitalName)){
            hospitalStr = hospitalStr + "  " + item.mUserInfo.mHospitalName;
        }

        if(!TextUtils.isEmpty(hospitalStr)){
            mHospitalView.setText(hospitalStr);
        }else{
            mHospitalView.setText("");
        }
        // 医院信息颜色
        if(item.mUserInfo != null && item.mUserInfo.isExpertDoctor()){
            mHospitalView.setTextColor(mContext.getResources().getColor(R.color.expert_title));
        }else{
            mHospitalView.setTextColor(mContext.getResources().getColor(R.color.gray_a2));
        }

        // 图标
        if(item.mUserInfo != null && "assistant".equals(item.mUserInfo.mRole)){
            // 助手用单独的图标
            mAvatarView.setImageResource(R.drawable.default_assistant_avatar);
            // 助手不要医院信息了
            mHospitalView.setText("");
            // 助手加前缀
            mNameView.setText(mNameView.getContext().getResources().getString(R.string.consultation_assistant, userName));
        }else{
            // 图标
            if (item.mUserInfo != null && !TextUtils.isEmpty(item.mUserInfo.mAvatar) && !"wap".equals(item.getType())) {
                // A URL avatar is loaded only for non-assistant senders that have a non-empty
                // avatar, and only when the message type is not "wap".
                mAvatarView.setDefaultResourceId(R.drawable.default_doctor_avatar);
                mAvatarView.setImageURL(item.mUserInfo.mAvatar, mContext);
            }
        }

        // Status indicators are handled only for outgoing messages: both are hidden, then the one
        // matching item.status is shown, and any other status leaves both hidden.
        if (!item.isComing()) {
            hideStatusViews(mStatusSendStart, mStatusSendFailed);
            mStatusSendFailed.setOnClickListener(new ResendClickListener(this, item));
            switch (item.status) {
                case SendFailed:
                    mStatusSendFailed.setVisibility(View.VISIBLE);
                    break;
                case SendStart:
                    mStatusSendStart.setVisibility(View.VISIBLE);
                    break;
            }
        }

        showContentView(mContext, item, mEventBus);
        mAvatarView.setTag(item);
        mAvatarView.setOnClickListener(new AvatarClickListener(this));
    }

    @Override
    public View inflateView(Context context, final ChatMessage data, ViewGroup advert) {
        View view = super.inflateView(context, data, advert);
        // The content layout is attached into mContentLayout before the binding call, so its views
        // are already under the row root when the processor looks them up by id.
        LayoutInflater.from(context).inflate(getContentViewLayout(), mContentLayout);

        ((GeneralProcessor) ProcessorLocator.adaptProcessor(this.getClass())).bindViews(this, view);
        return view;
    }

    /**
     * Because setData sets this block back to visible, a hide takes effect only if it is applied
     * after setData.
     */
    public void setGroupRelatedInfoVisibility(boolean visible) {
        if (visible) {
            mUserGroupInfoLayout.setVisibility(View.VISIBLE);
        } else {
            mUserGroupInfoLayout.setVisibility(View.GONE);
        }
    }

    public void showTimeString(String timeString) {
        if (!TextUtils.isEmpty(timeString)) {
            mSendTimeView.setVisibility(View.VISIBLE);
            mSendTimeView.setText(timeString);
        } else {
            mSendTimeView.setVisibility(View.GONE);
        }
    }

    private void hideStatusViews(View sendStarted, View sendFailed) {
        sendFailed.setVisibility(View.GONE);
        sendStarted.setVisibility(View.GONE);
    }
}
