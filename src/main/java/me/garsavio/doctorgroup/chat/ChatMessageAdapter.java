/*
 * Backs a chat ListView by mapping each ChatMessage in a list it shares with its caller to one of
 * the ViewType row kinds. getItemViewType picks the kind from the chat mode and the message's
 * showTarget, role, type and direction. createViewByType turns that kind into a G7ViewHolder,
 * which inflates the row and is stored as the row view's tag. getView rebinds that holder on every
 * call and adds a send-time label to GroupViewHolder rows. Mutators change the shared list and
 * call notifyDataSetChanged; setGroupName and setOtherAvatar only affect rows created later.
 */
package me.garsavio.doctorgroup.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.chatcommon.ChatFileUtils;
import me.garsavio.doctorgroup.R;
import me.garsavio.doctorgroup.chat.viewholder.AcademicViewHolder;
import me.garsavio.doctorgroup.chat.viewholder.GroupAudioViewHolder;
import me.garsavio.doctorgroup.chat.viewholder.GroupImageViewHolder;
import me.garsavio.doctorgroup.chat.viewholder.GroupTextViewHolder;
import me.garsavio.doctorgroup.chat.viewholder.GroupViewHolder;
import me.garsavio.doctorgroup.chat.viewholder.ReminderViewHolder;
import me.garsavio.doctorgroup.chat.viewholder.TextViewHolder;
import me.garsavio.chat.member.ChatMessage;

public class ChatMessageAdapter extends BaseAdapter {
    public static class MessageItem {
        public ChatMessage msg;

        public MessageItem(final ChatMessage chatMessage) {
            msg = chatMessage;
        }
    }

    /**
     * Row kinds used as Android view types; value is the ordinal, so the order of the constants
     * must stay in step with valueOf(int) and with getTypeCount, which ListView uses to size its
     * recycling pools.
     */
    public static enum ViewType {
        ComeText,
        ToText,
        ComeImage,
        ToImage,
        ComeAudio,
        ToAudio,
        ComeLocation,
        ToLocation,
        CommonPrompt,
        FamilyProfileReminder,
        AcademicActivity,
        Invisible,
        CustomPromptAssistOnlineReferral,
        CustomPromptReminder,
        CustomPromptDoctorBusy,
        UnKnownType;

        /**
         * Runs in static initialisation after every constant exists, so it holds 16, the number of
         * constants; every getItemViewType result must stay below it.
         */
        private static int sTypeNum = values().length;
        int value;

        private ViewType() {
            this.value = ordinal();
        }

        /**
         * Inverse of getValue, mapping an ordinal back to its constant; any number outside 0 to
         * 14, negatives included, falls through the default label to UnKnownType.
         */
        public static ViewType valueOf(final int value) {
            switch (value) {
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
                    return ComeLocation;
                case 7:
                    return ToLocation;
                case 8:
                    return CommonPrompt;
                case 9:
                    return FamilyProfileReminder;
                case 10:
                    return AcademicActivity;
                case 11:
                    return Invisible;
                case 12:
                    return CustomPromptAssistOnlineReferral;
                case 13:
                    return CustomPromptReminder;
                case 14:
                    return CustomPromptDoctorBusy;
                default:
                case 15:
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

    /**
     * This is the caller's own list, kept as passed, so changes made outside the adapter show only
     * after notifyDataSetChanged; it may be null, which getCount treats as empty.
     */
    private List<ChatMessage> mUnlimitMsgs;
    private EventBus mEventBus;
    private Context mContext;
    /**
     * In group mode every message is shown whatever its showTarget, and the last haveTimeGap
     * argument is 1 rather than 1000.
     */
    private boolean mIsGroupChat = false;
    private String mGroupName;
    private boolean mHideSendTime = false;

    // 出站消息的头像
    private String mSelfAvatar;
    // 入站消息的头像
    private String mOtherAvatar;

    public ChatMessageAdapter(final Context context, final List<ChatMessage> list, final EventBus eventBus, final String selfAvatar, final String otherAvatar, boolean isGroup, boolean hideSendTime) {
        this.mContext = context;
        this.mSelfAvatar = selfAvatar;
        this.mOtherAvatar = otherAvatar;
        this.mUnlimitMsgs = list;
        this.mEventBus = eventBus;
        this.mIsGroupChat = isGroup;
        this.mHideSendTime = hideSendTime;
    }

    /**
     * Linear scan by objectId that returns the first matching index, or -1 when no message has
     * that id.
     */
    public int getItemPosById(String objectId) {
        for (int i = 0; i < getCount(); i++) {
            if (mUnlimitMsgs.get(i).objectId.equals(objectId)) {
                return i;
            }
        }

        return -1;
    }

    public void setOtherAvatar(String otherAvatar) {
        this.mOtherAvatar = otherAvatar;
    }

    /**
     * Returning false for every row makes ListView treat no row as selectable or clickable, so any
     * interaction has to come from views inside the row.
     */
    public boolean isEnabled(final int n) {
        return false;
    }

    /**
     * Same lookup as getItemPosById, but returns the message itself, or null when no id matches.
     */
    public ChatMessage getItem(String objectId) {
        for (ChatMessage m : mUnlimitMsgs) {
            if (m.objectId.equals(objectId)) {
                return m;
            }
        }
        return null;
    }

    public int getViewTypeCount() {
        return ViewType.getTypeCount();
    }

    public int getCount() {
        return mUnlimitMsgs == null ? 0 : mUnlimitMsgs.size();
    }

    public Object getItem(final int n) {
        return mUnlimitMsgs.get(n);
    }

    /**
     * The row id is the hash of the objectId string, so it follows the message rather than its
     * position when the list shifts.
     */
    public long getItemId(final int n) {
        return mUnlimitMsgs.get(n).objectId.hashCode();
    }

    /**
     * Only a freshly created row gets the adapter's group name copied onto its message; a recycled
     * row already holds the holder for this position's view type and is just rebound.
     */
    public View getView(final int position, View inflate, final ViewGroup group) {
        final ChatMessage chatMessage = this.mUnlimitMsgs.get(position);
        if (inflate == null) {
            chatMessage.mGroupName = mGroupName;
            inflate = createViewByType(chatMessage, group, getItemViewType(position));
        }
        // Covers kinds with no case in createViewByType (ComeLocation, ToLocation, Invisible),
        // which get the empty layout; that layout carries no holder tag, so this branch inflates
        // it again each time the row is reused.
        if (inflate == null || inflate.getTag() == null || !(inflate.getTag() instanceof G7ViewHolder)) {
            inflate = LayoutInflater.from(this.mContext).inflate(R.layout.empty_msg_layout, group, false);
        } else {
            final G7ViewHolder g7ViewHolder = (G7ViewHolder) inflate.getTag();
            // Image holders get the full message list on every bind, not only at construction, so
            // they see the list as it is now.
            if (g7ViewHolder instanceof GroupImageViewHolder) {
                ((GroupImageViewHolder) g7ViewHolder).setDatas(mUnlimitMsgs);
            }
            // A failure while binding one message is printed and swallowed so that the rest of the
            // list still renders.
            try {
                g7ViewHolder.showData(this.mContext, chatMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (g7ViewHolder instanceof GroupViewHolder) {
                String timeString = "";
                if (!mHideSendTime) {
                    // Compares with the previous message's timestamp, or with the string 0 for the
                    // first row; when mHideSendTime is set the label receives an empty string
                    // instead.
                    timeString = ChatFileUtils.haveTimeGap(position == 0 ? "0" : this.mUnlimitMsgs.get(position - 1).timestamp, chatMessage.timestamp, mIsGroupChat ? 1L : 1000L);
                }
                ((GroupViewHolder) g7ViewHolder).showTimeString(timeString);
            }
        }
        return inflate;
    }

    private void hideStatusViews(final View view, final View view2) {
        view2.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
    }

    /**
     * Example: in a one-to-one chat a message with showTarget patient maps to Invisible, while one
     * with showTarget doctor and type image maps to ComeImage or ToImage depending on isComing.
     */
    public int getItemViewType(final int index) {
        final ChatMessage chatMessage = this.mUnlimitMsgs.get(index);
        ViewType viewType;

        if (mIsGroupChat || "all".equals(chatMessage.showTarget) || "doctor".equals(chatMessage.showTarget)) {
            if (chatMessage.content.isUnKnownType()) {
                viewType = ViewType.UnKnownType;
            } else {
                // Checked before the type switch because an assistant's online_referral gets its
                // own prompt; the same type from any other role falls through to CommonPrompt.
                if ("assistant".equals(chatMessage.role) && "online_referral".equals(chatMessage.getType())) {
                    return ViewType.CustomPromptAssistOnlineReferral.getValue();
                }

                final boolean bComing = chatMessage.isComing();
                switch (chatMessage.getType()) {
                    case "text":
                        viewType = bComing ? ViewType.ComeText : ViewType.ToText;
                        break;
                    case "image":
                        viewType = bComing ? ViewType.ComeImage : ViewType.ToImage;
                        break;
                    case "audio":
                        viewType = bComing ? ViewType.ComeAudio : ViewType.ToAudio;
                        break;
                    case "purchase_ehr_record":
                    case "online_referral":
                    case "offline_referral":
                    case "simple_text_reminder":
                        viewType = ViewType.CommonPrompt;
                        break;
                    case "family_profile_reminder":
                        viewType = ViewType.FamilyProfileReminder;
                        break;
                    case "academic_activity":
                        viewType = ViewType.AcademicActivity;
                        break;
                    case "busy_reminder":
                        viewType = ViewType.CustomPromptDoctorBusy;
                        break;
                    default:
                        viewType = ViewType.UnKnownType;
                        break;
                }
            }
        } else {
            viewType = ViewType.Invisible;
        }

        return viewType.getValue();
    }

    /**
     * n must come from getItemViewType. The chosen holder inflates the row and is set as its tag,
     * which getView relies on to rebind recycled views. Kinds without a case here return null.
     */
    public View createViewByType(final ChatMessage chatMessage, final ViewGroup viewGroup, final int n) {
        G7ViewHolder<ChatMessage> viewHolder;
        switch (ViewType.valueOf(n)) {
            case ToText:
            case ComeText: {
                viewHolder = new GroupTextViewHolder(mOtherAvatar, mSelfAvatar, this.mEventBus, this.mIsGroupChat);
                break;
            }
            case ToImage:
            case ComeImage: {
                viewHolder = new GroupImageViewHolder(mOtherAvatar, mSelfAvatar, this.mEventBus, this.mIsGroupChat, this.mUnlimitMsgs);
                break;
            }
            case ToAudio:
            case ComeAudio: {
                viewHolder = new GroupAudioViewHolder(mOtherAvatar, mSelfAvatar, this.mEventBus, this.mIsGroupChat);
                break;
            }
            case CommonPrompt: {
                viewHolder = new TextViewHolder();
                break;
            }
            case FamilyProfileReminder: {
                viewHolder = new ReminderViewHolder(R.string.reminder_content);
                break;
            }
            case AcademicActivity: {
                viewHolder = new AcademicViewHolder();
                break;
            }
            case CustomPromptAssistOnlineReferral: {
                // The prompt text is formatted from this message's content.text once, when the
                // holder is built.
                viewHolder = new ReminderViewHolder(String.format(this.mContext.getString(R.string.msg_assist_online_referral), chatMessage.content.text));
                break;
            }
            case CustomPromptReminder: {
                viewHolder = new ReminderViewHolder(R.string.reminder_content);
                break;
            }
            case CustomPromptDoctorBusy: {
                viewHolder = new ReminderViewHolder(R.string.msg_doctor_busy);
                break;
            }
            case UnKnownType: {
                viewHolder = new TextViewHolder();
                break;
            }
            default: {
                return null;
            }
        }

        final View inflateView = viewHolder.inflateView(this.mContext, chatMessage, viewGroup);
        inflateView.setTag(viewHolder);
        return inflateView;
    }

    /**
     * Replaces the backing list with the caller's instance and refreshes every row.
     */
    public void setUnlimitMsgs(List<ChatMessage> unlimitMsgs) {
        this.mUnlimitMsgs = unlimitMsgs;
        notifyDataSetChanged();
    }

    public List<ChatMessage> getUnlimitMsgs() {
        return this.mUnlimitMsgs;
    }

    public void remove(final ChatMessage e) {
        this.mUnlimitMsgs.remove(e);
        this.notifyDataSetChanged();
    }

    /**
     * Puts msg at the index of the entry with the same objectId, so the order is kept; nothing
     * changes when msg is null or its id is not in the list.
     */
    public void updateMsg(ChatMessage msg) {
        if(msg != null){
            int pos = this.getItemPosById(msg.objectId);
            if (pos >=0) {
                this.mUnlimitMsgs.remove(pos);
                this.mUnlimitMsgs.add(pos, msg);

                notifyDataSetChanged();
            }
        }
    }

    /**
     * No refresh follows; the name is copied onto a message only when getView creates a new row
     * for it.
     */
    public void setGroupName(String name) {
        this.mGroupName = name;
    }
}
