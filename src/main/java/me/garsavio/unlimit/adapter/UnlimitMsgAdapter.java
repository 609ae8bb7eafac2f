/*
 * Adapts a list of ChatMessage objects for a chat ListView by choosing one of seventeen view types
 * per message and handing inflation and binding to G7ViewHolder subclasses. getItemViewType maps a
 * message's visibility target, role, type and direction to a ViewType value. createViewByType then
 * builds the matching holder, inflates its view and stores the holder as the view's tag. getView
 * reuses that tag on recycled views, binds the message through showData and, for UnlimitViewHolder
 * rows, asks ChatUtils for a time string. The list reference is also passed to image holders, and
 * the methods that replace or change the list call notifyDataSetChanged.
 */
package me.garsavio.unlimit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.chat.model2.ChatMessage;
import me.garsavio.chat.model2.ChatUtils;
import me.garsavio.unlimit.R;
import me.garsavio.unlimit.viewholder.CompactProfileReminderViewHolder;
import me.garsavio.unlimit.viewholder.PhoneMessageViewHolder;
import me.garsavio.unlimit.viewholder.SimpleTextViewHolder;
import me.garsavio.unlimit.viewholder.UnlimitAppointmentViewHolder;
import me.garsavio.unlimit.viewholder.UnlimitAudioViewHolder;
import me.garsavio.unlimit.viewholder.UnlimitImageViewHolder;
import me.garsavio.unlimit.viewholder.UnlimitTextViewHolder;
import me.garsavio.unlimit.viewholder.UnlimitViewHolder;
import me.garsavio.unlimit.viewholder.UnlimitWapViewHolder;

public class UnlimitMsgAdapter extends BaseAdapter {

    public static class MsgWrapper {
        public ChatMessage msg;

        public MsgWrapper(final ChatMessage msg) {
            this.msg = msg;
        }

    }

    /**
     * Each constant's value is its ListView view type. Values run from 0 to 16 with no gaps
     * because BaseAdapter requires types in the range 0 to getViewTypeCount()-1.
     */
    public enum ViewType {
        ComeText(0), ToText(1), ComeImage(2), ToImage(3), ComeAudio(4), ToAudio(
                5), ComeWap(6), CommonPrompt(7), FamilyProfileReminder(8), ComePhoneMessage(
                9), ToPhoneMessage(10),Invisible(11), CustomPromptAssistOnlineReferral(12), CustomPromptReminder(
                13), CustomPromptDoctorBusy(14), ClinicAppointment(15), UnKnownType(
                16);

        int value;
        /**
         * Computed once from values().length, so it is 17 here and grows with any added constant;
         * it backs getViewTypeCount.
         */
        private static int sTypeNum = values().length;

        ViewType(int v) {
            value = v;
        }

        /**
         * Reverse lookup from an int view type, where any value outside 0 to 16, including
         * negatives, falls back to UnKnownType. It overloads Enum.valueOf(String), which still
         * looks up by name.
         */
        public static ViewType valueOf(int val) {
            switch (val) {
                case 0:
                    return ComeText;
                case 1:
                    return ToText;
                case 2:
                    return ComeImage;
                case 3:
                    return ToImage;
                case 4:
                    return ComeAudio;
                case 5:
                    return ToAudio;
                case 6:
                    return ComeWap;
                case 7:
                    return CommonPrompt;
                case 8:
                    return FamilyProfileReminder;
                case 9:
                    return ComePhoneMessage;
                case 10:
                    return ToPhoneMessage;
                case 11:
                    return Invisible;
                case 12:
                    return CustomPromptAssistOnlineReferral;
                case 13:
                    return CustomPromptReminder;
                case 14:
                    return CustomPromptDoctorBusy;
                case 15:
                    return ClinicAppointment;
                case 16:
                    return UnKnownType;
                default:
                    return UnKnownType;
            }
        }

        public int getValue() {
            return value;
        }

        public static int getTypeCount() {
            return sTypeNum;
        }

    }

    private Context mContext;
    private EventBus mEventBus;
    private List<ChatMessage> mUnlimitMsgs;
    private String mSelfAvatar, mOtherAvatar;
    private boolean mIsGroupChat = false;
    private boolean mHideSendTime = false;

    private String mGroupName;

    /**
     * The message list is stored by reference, so later changes the caller makes to it show up
     * after notifyDataSetChanged.
     */
    public UnlimitMsgAdapter(Context context, List<ChatMessage> msgs,
                             EventBus messageBus, String selfAvatar, String otherAvatar, boolean isGroupChat, boolean hideSendTime) {
        mContext = context;
        mSelfAvatar = selfAvatar;
        mOtherAvatar = otherAvatar;
        mUnlimitMsgs = msgs;
        mEventBus = messageBus;
        mIsGroupChat = isGroupChat;
        mHideSendTime = hideSendTime;
    }

    //填充头像
    public void setOtherAvatar(String avatar){
        // Affects only holders created after this call, because createViewByType passes the avatar
        // into each new holder's constructor.
        mOtherAvatar = avatar;
    }

    /**
     * Linear scan that returns the first index whose objectId equals id, or -1 when none matches.
     * A null list gives -1 because getCount treats it as empty.
     */
    public int getItemPosById(String id) {
        int position = -1;
        for (int i = 0; i < getCount(); i++) {
            if (mUnlimitMsgs.get(i).objectId.equals(id)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Returning false for every row makes ListView ignore item clicks and selection on all rows.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * Same scan as getItemPosById, but it returns the message itself, or null when no objectId
     * matches.
     */
    public ChatMessage getItem(String id) {
        for (ChatMessage msg : mUnlimitMsgs) {
            if (msg.objectId.equals(id)) {
                return msg;
            }
        }
        return null;
    }


    @Override
    public int getViewTypeCount() {
        return ViewType.getTypeCount();
    }

    @Override
    public int getCount() {
        return mUnlimitMsgs == null ? 0 : mUnlimitMsgs.size();
    }

    @Override
    public Object getItem(int position) {
        return mUnlimitMsgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Derived from the objectId hash, so the id follows the message rather than its position,
        // though two distinct ids can still collide.
        return mUnlimitMsgs.get(position).objectId.hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        G7ViewHolder vh = null;
        View v = null;
        ChatMessage msg = mUnlimitMsgs.get(position);
        // A row is built only when ListView has nothing to recycle. msg.mGroupName is set only on
        // this path, before inflation, so a message bound to a recycled view keeps whatever group
        // name it already had.
        if (convertView == null) {
            msg.mGroupName = mGroupName;
            int viewType = getItemViewType(position);
            v = createViewByType(msg, parent, viewType);
        } else {
            v = convertView;
        }

        // Rows from createViewByType carry their holder as the tag. A null view or one without a
        // G7ViewHolder tag falls through to the empty placeholder layout.
        if (v != null && v.getTag() != null && v.getTag() instanceof G7ViewHolder) {
            vh = (G7ViewHolder) v.getTag();
            // Image holders get the current list on every bind, because setUnlimitMsgs may have
            // replaced it after the holder was created.
            if (vh instanceof UnlimitImageViewHolder) {
                ((UnlimitImageViewHolder) vh).setDatas(mUnlimitMsgs);
            }

            // Binding errors are printed and swallowed so that one bad message still leaves the
            // row returned to the list.
            try {
                vh.showData(mContext, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //显示时间
            if (vh instanceof UnlimitViewHolder) {
                // When send times are shown, haveTimeGap compares the previous message's timestamp
                // with this one, with "0" standing in as the previous timestamp for the first row.
                // The third argument is 1 in group chats and 1000 otherwise. When times are
                // hidden, the empty string is still passed to showTimeString.
                boolean showTime = !mHideSendTime;
                String time = "";
                if (showTime) {
                    time = ChatUtils.haveTimeGap(position == 0 ? "0" : mUnlimitMsgs.get(position-1).timestamp, msg.timestamp, mIsGroupChat?1L: 1000L);
                }

                ((UnlimitViewHolder)vh).showTimeString(time);

            }
        } else {
            // Inflated against parent without attaching it, so ListView can apply the parent's
            // layout params to the placeholder.
            v = LayoutInflater.from(mContext)
                    .inflate(R.layout.empty_msg_layout, parent, false);
        }

        return v;
    }

    private void hideStatusViews(View sendSuccessView,
                                 View sendErrTV) {
        sendErrTV.setVisibility(View.GONE);
        sendSuccessView.setVisibility(View.GONE);
    }

    /**
     * Checks run in a fixed order. First, in one-to-one chats, a message whose showTarget is
     * neither "all" nor "doctor" (null included) becomes Invisible. Next, unknown content becomes
     * UnKnownType. Then assistant online referrals get their own prompt. For example, a non-group
     * "text" message with showTarget "patient" returns 11 whatever its direction.
     */
    @Override
    public int getItemViewType(int position) {
        ChatMessage msg = mUnlimitMsgs.get(position);
        if(!mIsGroupChat && !"all".equals(msg.showTarget) && !"doctor".equals(msg.showTarget)){
            return ViewType.Invisible.getValue();
        }

        if (msg.content.isUnKnownType()) {
            return ViewType.UnKnownType.getValue();
        }

        ViewType type;

        if ("assistant".equals(msg.role)) {
            if ("online_referral".equals(msg.getType())) {
                return ViewType.CustomPromptAssistOnlineReferral.getValue();
            }
        }

        boolean isComing = msg.isComing();
        // A switch on a String throws NullPointerException if getType() returns null. "wap" has
        // only an incoming layout, so outgoing wap messages become UnKnownType.
        switch (msg.getType()) {
            case "text":
                type = isComing ? ViewType.ComeText : ViewType.ToText;
                break;
            case "image":
                type = isComing ? ViewType.ComeImage : ViewType.ToImage;
                break;
            case "audio":
                type = isComing ? ViewType.ComeAudio : ViewType.ToAudio;
                break;
            case "wap":
                type = isComing ? ViewType.ComeWap : ViewType.UnKnownType;
                break;
            // These four types share the plain CommonPrompt layout. An assistant's online_referral
            // never reaches this case because it returned earlier.
            case "simple_text_reminder":
            case "offline_referral":
            case "online_referral":
            case "purchase_ehr_record":
                type = ViewType.CommonPrompt;
                break;
            case "busy_reminder":
                type = ViewType.CustomPromptDoctorBusy;
                break;
            case "call_information":
                type = isComing ? ViewType.ComePhoneMessage : ViewType.ToPhoneMessage;
                break;
            case "family_profile_reminder":
                type = ViewType.FamilyProfileReminder;
                break;
            case "clinic_appointment":
                type = ViewType.ClinicAppointment;
                break;
            default:
                type = ViewType.UnKnownType;
                break;
        }

        return type.getValue();
    }

    /**
     * Maps the int view type back to a ViewType and builds its holder. Several types share one
     * holder class and differ only by constructor arguments, such as the string resource to show.
     */
    public View createViewByType(ChatMessage msg, ViewGroup parent, int type) {
        ViewType t = ViewType.valueOf(type);
        G7ViewHolder<ChatMessage> holder = null;
        switch (t) {
            case ComeImage:
            case ToImage:
                holder = new UnlimitImageViewHolder(mOtherAvatar, mSelfAvatar, mEventBus, mIsGroupChat, mUnlimitMsgs);
                break;
            case ComeAudio:
            case ToAudio:
                holder = new UnlimitAudioViewHolder(mOtherAvatar,
                        mSelfAvatar, mEventBus, mIsGroupChat);
                break;
            case ComeText:
            case ToText:
                holder = new UnlimitTextViewHolder(mOtherAvatar,
                        mSelfAvatar, mEventBus, mIsGroupChat);
                break;
            case ComeWap:
                holder = new UnlimitWapViewHolder(mEventBus);
                break;
            case CommonPrompt:
                holder = new SimpleTextViewHolder();
                break;
            case FamilyProfileReminder:
                holder = new CompactProfileReminderViewHolder(R.string.reminder_content);
                break;
            case ComePhoneMessage:
            case ToPhoneMessage:
                holder = new PhoneMessageViewHolder(mOtherAvatar, mSelfAvatar, mEventBus);
                break;
            case ClinicAppointment:
                holder = new UnlimitAppointmentViewHolder(mSelfAvatar);
                break;
            case CustomPromptReminder:
                holder = new CompactProfileReminderViewHolder(R.string.reminder_content);
                break;
            case CustomPromptAssistOnlineReferral:
                // The message's content text is formatted into the string resource here, when the
                // view is created, rather than during binding.
                holder = new CompactProfileReminderViewHolder(String.format(mContext.getString(R.string.msg_assist_online_referral), msg.content.text));
                break;
            case CustomPromptDoctorBusy:
                holder = new CompactProfileReminderViewHolder(R.string.msg_doctor_busy);
                break;
            case UnKnownType:
                holder = new SimpleTextViewHolder();
                break;
            // Invisible is the only type that reaches this branch. The null return makes getView
            // inflate the empty placeholder row instead.
            default:
                return null;
        }

        // The holder is stored as the view's tag so that getView can find and rebind it when
        // ListView recycles the view.
        View v = holder.inflateView(mContext, msg, parent);
        v.setTag(holder);
        return v;
    }

    public void setUnlimitMsgs(List<ChatMessage> msgs) {
        // Replaces the list reference, and image holders receive the new list on their next bind
        // in getView.
        mUnlimitMsgs = msgs;
        notifyDataSetChanged();
    }

    public List<ChatMessage> getUnlimitMsgs() {
        return mUnlimitMsgs;
    }

    public void remove(ChatMessage msg) {
        // List.remove(Object) drops the first element equal to msg, and a message not in the list
        // only causes a refresh.
        mUnlimitMsgs.remove(msg);
        notifyDataSetChanged();
    }

    public void updateMsg(ChatMessage msg) {
        if (msg != null) {
            // Replaces the message that has the same objectId at its position, keeping the order.
            // Null input or an unknown id changes nothing and skips the refresh.
            int pos = getItemPosById(msg.objectId);
            if (pos >= 0) {
                mUnlimitMsgs.remove(pos);
                mUnlimitMsgs.add(pos, msg);
                notifyDataSetChanged();
            }
        }
    }

    public void setGroupName(String groupName){
        // Reaches only rows created after this call, since getView copies the name onto a message
        // only when building a new view; no refresh is triggered.
        mGroupName = groupName;
    }

}
