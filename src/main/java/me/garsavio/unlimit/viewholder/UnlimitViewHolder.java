/*
 * Base for chat rows that share a bubble frame with avatar, send status, timestamp and
 * group-member labels, while each subclass supplies the inner content. inflateView inflates the
 * left or right frame chosen by message direction, inflates the subclass content layout into
 * contentLayout, then binds views through the processor found for the runtime class. setData fills
 * the frame from the message and constructor state and ends by calling showContentView.
 */
package me.garsavio.unlimit.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.chat.model2.ChatMessage;
import me.garsavio.g7anno.ProcessorLocator;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.support.widget.image.RoundedImageView;
import me.garsavio.unlimit.R;

public abstract class UnlimitViewHolder extends G7ViewHolder<ChatMessage> {

    @ViewBinding(idStr = "sendTimeView")
    TextView mSendTimeView;

    @ViewBinding(idStr = "avatar")
    RoundedImageView mAvatarView;

    @ViewBinding(idStr = "status_send_failed")
    View mStatusSendFailed;

    @ViewBinding(idStr = "status_send_start")
    View mStatusSendStart;

    @ViewBinding(idStr = "msg_badge")
    View mMsgBadge;

    @ViewBinding(idStr = "group_role_tv")
    TextView mGroupRoleView;

    @ViewBinding(idStr = "name_tv")
    TextView mNameView;

    @ViewBinding(idStr = "hospital_name_tv")
    TextView mHospitalView;

    @ViewBinding(idStr = "avatar_and_role_layout")
    LinearLayout mAvatarAndRoleLayout;

    @ViewBinding(idStr = "user_group_info_layout")
    LinearLayout mUserGroupInfoLayout;

    @ViewBinding(idStr = "contentLayout")
    ViewGroup mContentLayout;

    EventBus mEventBus;

    /**
     * Avatar URLs used only outside group chat: mLeftAvatar for incoming non-assistant messages
     * and mRightAvatar for outgoing ones.
     */
    private String mLeftAvatar;
    private String mRightAvatar;
    /**
     * Fixed per holder; it decides whether setData reads group-member info from the message or
     * falls back to the two avatar URLs.
     */
    private boolean mIsGroupChat;

    public UnlimitViewHolder(String leftAvatar, String rightAvatar, EventBus eventBus, boolean isGroupChat) {
        mLeftAvatar = leftAvatar;
        mRightAvatar = rightAvatar;
        mEventBus = eventBus;
        mIsGroupChat = isGroupChat;
    }

    @Override
    public int getViewLayout(ChatMessage message) {
        // Incoming messages use the left-aligned frame and outgoing ones the right; inflateView
        // builds the row on top of this choice.
        if (message.isComing()) {
            return R.layout.unlimit_chat_item_base_left;
        } else {
            return R.layout.unlimit_chat_item_base_right;
        }
    }

    @Override
    protected void setData(Context context, ChatMessage message) {

        // Shows or hides the role label and the name and hospital block before any text is set;
        // the role label may then be hidden again below when the message has no role text.
        setGroupRelatedInfoVisibility(mIsGroupChat);

        if (mIsGroupChat) {
            if (!TextUtils.isEmpty(message.mGroupUserInfo.mRoleText)) {
                mGroupRoleView.setVisibility(View.VISIBLE);
                if (message.mGroupUserInfo != null && message.mGroupUserInfo.isExpertDoctor()) {
                    mGroupRoleView.setBackgroundResource(R.drawable.role_bg_expert);
                    mGroupRoleView.setText(R.string.expert);
                } else {
                    mGroupRoleView.setBackgroundResource(R.drawable.role_bkg);
                    mGroupRoleView.setText(message.mGroupUserInfo.mRoleText);
                }
            } else {
                mGroupRoleView.setVisibility(View.GONE);
            }

            // The default avatar is set before any URL, so a reused row does not keep another
            // member's picture when this one has none.
            mAvatarView.setImageResource(R.drawable.default_doctor_avatar);
            if (!TextUtils.isEmpty(message.mGroupUserInfo.mAvatar)) {
                mAvatarView.setImageURL(message.mGroupUserInfo.mAvatar, context);
            }


            if (!TextUtils.isEmpty(message.mGroupUserInfo.mUserName)) {
                mNameView.setText(message.mGroupUserInfo.mUserName);
            } else {
                mNameView.setText("");
            }

            if (message.mGroupUserInfo != null && message.mGroupUserInfo.isExpertDoctor()) {
                mNameView.setTextColor(context.getResources().getColor(R.color.expert_title));
            } else {
                mNameView.setTextColor(context.getResources().getColor(R.color.gray_a2));
            }

            // Clinic and hospital names are joined with two spaces: clinic "A" and hospital "B"
            // give "A  B", hospital alone gives "  B" with the leading spaces, and clinic alone
            // gives "A".
            String hospitalName = "";
            if (!TextUtils.isEmpty(message.mGroupUserInfo.mClinicName)) {
                hospitalName += message.mGroupUserInfo.mClinicName;
            }

            if (!TextUtils.isEmpty(message.mGroupUserInfo.mHospitalName)) {
                hospitalName = hospitalName + "  " + message.mGroupUserInfo.mHospitalName;
            }

            if (!TextUtils.isEmpty(hospitalName)) {
                mHospitalView.setText(hospitalName);
            } else {
                mHospitalView.setText("");
            }

            if (message.mGroupUserInfo != null && message.mGroupUserInfo.isExpertDoctor()) {
                mHospitalView.setTextColor(context.getResources().getColor(R.color.expert_title));
            } else {
                mHospitalView.setTextColor(context.getResources().getColor(R.color.gray_a2));
            }

        } else {


            // Outside group chat the assistant always gets its fixed avatar; other incoming
            // senders get the patient default, then mLeftAvatar when it is set.
            if(message.isComing()) {
                if ("assistant".equals(message.role)) {
                    mAvatarView.setImageResource(R.drawable.default_assistant_avatar);
                } else if (!TextUtils.isEmpty(mLeftAvatar)) {
                    mAvatarView.setImageResource(R.drawable.default_patient_avatar);
                    mAvatarView.setImageURL(mLeftAvatar, context);
                } else {
                    mAvatarView.setImageResource(R.drawable.default_patient_avatar);
                }
            } else {
                // Outgoing rows load mRightAvatar only when it is set and the message type is not
                // "wap"; in the other cases this method leaves the avatar image as it was.
                if (!TextUtils.isEmpty(mRightAvatar) && !"wap".equals(message.getType())) {
                    mAvatarView.setDefaultResourceId(R.drawable.default_doctor_avatar);
                    mAvatarView.setImageURL(mRightAvatar, context);
                }
            }
        }

        if (!message.isComing()) {
            // Both status views are hidden first because the row may be reused; the switch then
            // shows at most one, and any other status leaves both hidden.
            hideStatusViews(mStatusSendStart, mStatusSendFailed);
            // A new listener is attached on every bind so that tapping the failure marker refers
            // to the message shown now, not an earlier one.
            mStatusSendFailed.setOnClickListener(new ResendClickListener(this, message));

            switch (message.status) {
                case SendFailed:
                    mStatusSendFailed.setVisibility(View.VISIBLE);
                    break;
                case SendStart:
                    mStatusSendStart.setVisibility(View.VISIBLE);
                    break;
            }
        }

        showContentView(context, message, mEventBus);
        mAvatarView.setTag(message);
        mAvatarView.setOnClickListener(new EmptyClickListener(this));
    }

    @Override
    public View inflateView(Context context, ChatMessage message, ViewGroup parent) {
        // mContentLayout must already be bound when super.inflateView returns, because the next
        // line inflates the subclass content into it.
        View view = super.inflateView(context, message, parent);
        LayoutInflater.from(context).inflate(getContentViewLayout(), mContentLayout);
        // The processor is looked up by runtime class and run after the content layout is
        // attached, so subclass fields whose views live only in that content, such as a play
        // button or text view, can be found.
        GeneralProcessor processor = (GeneralProcessor) ProcessorLocator.adaptProcessor(this.getClass());
        processor.bindViews(this, view);
        return view;
    }

    public void setGroupRelatedInfoVisibility(boolean isGroupChat) {
        if (isGroupChat) {
            mGroupRoleView.setVisibility(View.VISIBLE);
            mUserGroupInfoLayout.setVisibility(View.VISIBLE);
        } else {
            mGroupRoleView.setVisibility(View.GONE);
            mUserGroupInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty text hides the time row; setData never calls this, so the caller decides which
     * rows show a timestamp.
     */
    public void showTimeString(String timeString) {
        if (!TextUtils.isEmpty(timeString)) {
            mSendTimeView.setVisibility(View.VISIBLE);
            mSendTimeView.setText(timeString);
        } else {
            mSendTimeView.setVisibility(View.GONE);
        }
    }

    private void hideStatusViews(View statusStart, View statusFail) {
        statusFail.setVisibility(View.GONE);
        statusStart.setVisibility(View.GONE);
    }

    /**
     * Subclasses supply the layout inflated into contentLayout and fill its views on each bind.
     */
    protected abstract int getContentViewLayout();
    protected abstract void showContentView(Context context, ChatMessage message, EventBus eventBus);

}
