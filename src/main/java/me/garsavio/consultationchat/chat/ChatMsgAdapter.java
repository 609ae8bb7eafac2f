/*
 * Backs a chat ListView with a list of ChatMessage objects and maps each message to one of ten row
 * types by its content type and direction. getItemViewType picks the type, createViewByType builds
 * a G7ViewHolder for a new row and stores it as the view's tag, and getView rebinds that holder on
 * every call and adds a time header worked out from the previous message's timestamp. The list is
 * shared by reference: callers change it through getUnlimitMsgs and then call
 * notifyDataSetChanged, while setUnlimitMsgs, remove and updateMsg notify the list themselves.
 */
package me.garsavio.consultationchat.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.chatcommon.ChatFileUtils;
import me.garsavio.chat.model.ChatMessage;
import me.garsavio.consultationchat.R;
import me.garsavio.consultationchat.chat.viewholders.BaseMsgHolder;
import me.garsavio.consultationchat.chat.viewholders.ChatTextViewHolder;
import me.garsavio.consultationchat.chat.viewholders.ConsultationAudioViewHolder;
import me.garsavio.consultationchat.chat.viewholders.ConsultationImageViewHolder;
import me.garsavio.consultationchat.chat.viewholders.ConsultationViewHolder;
import me.garsavio.consultationchat.chat.viewholders.TextViewHolder;

public class ChatMsgAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, so other classes add and remove messages through getUnlimitMsgs; getCount
     * treats null as an empty list.
     */
    private List<ChatMessage> mUnlimitMsgs;
    private EventBus mEventBus;
    private boolean mHideSendTime = false;
    private String mGroupName;

    public ChatMsgAdapter(Context context, List<ChatMessage> unlimitMsgs, EventBus eventBus, boolean hideSendTime) {
        this.mContext = context;
        this.mUnlimitMsgs = unlimitMsgs;
        this.mEventBus = eventBus;
        this.mHideSendTime = hideSendTime;
    }

    /** 数据类型 */
    public enum ViewType {
        /**
         * Each value is also the ListView item view type, so the values must run without gaps from
         * 0 up to getTypeCount minus one; the ten constants give types 0 to 9.
         */
        ComeText(0), ToText(1), ComeImage(2), ToImage(3), ComeAudio(4), ToAudio(5),
        CommonPrompt(6),
        Invisible(7), // 不显示的View
        Consultation(8),
        UnKnownType(9);

        int value;
        /**
         * Computed from values() when the enum is initialised, so adding a constant also raises
         * getViewTypeCount.
         */
        private static int sTypeNum = ViewType.values().length;

        ViewType(int value) {
            this.value = value;
        }

        /**
         * Maps an item view type back to its constant; any number outside 0 to 8, such as 9 or -1,
         * gives UnKnownType.
         */
        public static ViewType valueOf(int value) {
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
                    return CommonPrompt;
                case 7:
                    return Invisible;
                case 8:
                    return Consultation;
                default:
                    return UnKnownType;
            }
        }

        public int getValue() {
            return this.value;
        }

        public static int getTypeCount() {
            return sTypeNum;
        }
    }

    /**
     * Scans by objectId and returns the first matching index, or -1 when nothing matches or the
     * list is null or empty; updateMsg depends on that -1.
     */
    public int getItemPosById(String id) {
        for (int i = 0;i < getCount();i++) {
            if (mUnlimitMsgs.get(i).objectId.equals(id))
                return i;
        }
        return -1;
    }

    public ChatMessage getItem(String msgId) {
        for (ChatMessage chatMessage : mUnlimitMsgs) {
            if (chatMessage.objectId.equals(msgId))
                return chatMessage;
        }
        return null;
    }


    /**
     * Every row reports itself as disabled, so the ListView delivers no item clicks or selection
     * for any row.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * Must be greater than every value getItemViewType returns; the ten types cover values 0 to 9.
     */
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

    /**
     * The id comes from the hash of objectId, so a row keeps its id when messages are inserted
     * ahead of it.
     */
    @Override
    public long getItemId(int position) {
        return mUnlimitMsgs.get(position).objectId.hashCode();
    }

    /**
     * A holder is created only when convertView is null; a recycled view keeps the holder from its
     * tag, and the ListView recycles only views of the same item view type.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessage msg = mUnlimitMsgs.get(position);
        if (convertView == null) {
            // Set before createViewByType, so the message already holds the group name when its
            // holder inflates the row.
            msg.mGroupName = mGroupName;
            convertView = createViewByType(msg, parent, getItemViewType(position));
        }
        // A view without a G7ViewHolder tag, including a null view from createViewByType, falls
        // through to the empty layout below.
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof G7ViewHolder) {
            @SuppressWarnings("unchecked")
            G7ViewHolder<ChatMessage> holder = (G7ViewHolder<ChatMessage>) convertView.getTag();

            // Image holders get the current list on every bind, because setUnlimitMsgs and
            // RefreshMessagesListener can swap in a different list from the one they were built
            // with.
            if (holder instanceof ConsultationImageViewHolder){
                ((ConsultationImageViewHolder) holder).setDatas(mUnlimitMsgs);
            }

            // A failure while binding one row is printed and swallowed, so the time header is
            // still set on that row.
            try {
                holder.showData(mContext, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (holder instanceof BaseMsgHolder) {
                String timeString = "";
                if (!mHideSendTime) {
                    // The first row compares its timestamp against "0"; every later row compares
                    // against the message directly above it, for example row 3 against row 2.
                    String oldTime = "0";
                    if (position != 0) {
                        oldTime = mUnlimitMsgs.get(position - 1).timestamp;
                    }
                    timeString = ChatFileUtils.haveTimeGap(oldTime, msg.timestamp, 1L);
                }
                ((BaseMsgHolder) holder).showTimeString(timeString);
            }
        } else {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.empty_msg_layout, parent, false);
        }
        return convertView;
    }

    /**
     * Text, audio and image messages get an incoming or an outgoing type, reminders and
     * consultations each get one shared type, and anything else gets UnKnownType; for example, an
     * outgoing "audio" message gives ToAudio, which is 5.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        ChatMessage msg = mUnlimitMsgs.get(position);
        // Content flagged as unknown takes priority over the type string, even when that string
        // would match one of the cases below.
        if (msg.content.isUnKnownType()) {
            return ViewType.UnKnownType.getValue();
        }
        boolean isComing = msg.isComing();
        switch (msg.getType()) {
            case "text":
                type = isComing ? ViewType.ComeText.getValue() : ViewType.ToText.getValue();
                break;

            case "audio":
                type = isComing ? ViewType.ComeAudio.getValue() : ViewType.ToAudio.getValue();
                break;

            case "image":
                type = isComing ? ViewType.ComeImage.getValue() : ViewType.ToImage.getValue();
                break;

            case "simple_text_reminder":
                type = ViewType.CommonPrompt.getValue();
                break;

            case "consultation":
                type = ViewType.Consultation.getValue();
                break;

            default:
                type = ViewType.UnKnownType.getValue();
                break;
        }

        return type;
    }

    /**
     * Builds the holder for the given type, inflates its row and sets the holder as the view's
     * tag, which getView reads back for recycled views.
     */
    public View createViewByType(ChatMessage msg, ViewGroup parent, int type) {
        ViewType viewType = ViewType.valueOf(type);
        G7ViewHolder<ChatMessage> holder;
        switch (viewType) {
            case ComeText:
            case ToText:
                holder = new ChatTextViewHolder(mEventBus);
                break;

            case ComeImage:
            case ToImage:
                holder = new ConsultationImageViewHolder(mEventBus, mUnlimitMsgs);
                break;

            case ComeAudio:
            case ToAudio:
                holder = new ConsultationAudioViewHolder(mEventBus);
                break;

            case CommonPrompt:
                holder = new TextViewHolder();
                break;
            case UnKnownType:
                holder = new TextViewHolder();
                break;

            case Consultation:
                // Consultation rows require the adapter's context to be a
                // ConsultationChatActivity; with any other context the cast throws
                // ClassCastException.
                ConsultationChatActivity activity = (ConsultationChatActivity) mContext;
                View.OnClickListener listener = activity.getOnDetailClickListener();
                holder = new ConsultationViewHolder(listener, mEventBus);
                break;

            default:
                return null;
        }
        View view = holder.inflateView(mContext, msg, parent);
        view.setTag(holder);
        return view;
    }


    /**
     * Keeps the passed list itself rather than a copy, so later changes to that list appear after
     * the next notify.
     */
    public void setUnlimitMsgs(List<ChatMessage> unlimitMsgs) {
        mUnlimitMsgs = unlimitMsgs;
        notifyDataSetChanged();
    }

    public List<ChatMessage> getUnlimitMsgs() {
        return mUnlimitMsgs;
    }

    public void remove(ChatMessage chatMessage) {
        mUnlimitMsgs.remove(chatMessage);
        notifyDataSetChanged();
    }

    /**
     * Puts the new object at the same index so the row keeps its position; nothing happens for
     * null or for a message whose objectId is not in the list.
     */
    public void updateMsg(ChatMessage chatMessage) {
        if (chatMessage != null) {
            int position = getItemPosById(chatMessage.objectId);
            if (position >= 0) {
                mUnlimitMsgs.remove(position);
                mUnlimitMsgs.add(position, chatMessage);
                notifyDataSetChanged();
            }
        }
    }

    public void setGroupName(String group) {
        this.mGroupName = group;
    }
}
