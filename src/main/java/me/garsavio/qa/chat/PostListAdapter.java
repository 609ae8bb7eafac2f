/*
 * Chat message adapter that maps each ChatMessage subclass to a view holder class, most of them
 * with a parameter object that carries the shared event bus. It also tracks send status through
 * postStatus: it can list posts with status 1, change those to 0, and clear the data while setting
 * aside status-0 posts in a separate list for the caller to fetch. The three patient-side holders
 * share one Problem instance and a portrait flag through parameter objects, which are kept as
 * fields so they can be changed after registration.
 */
package me.garsavio.qa.chat;

import android.content.Context;

import java.util.ArrayList;

import me.garsavio.problem.Problem;
import me.garsavio.chat.message.ContentMessage;
import me.garsavio.chat.message.LinkTextMessage;
import me.garsavio.chat.message.PlaceholderMessage;
import me.garsavio.chat.message.PostedAttachmentMessage;
import me.garsavio.chat.message.PostedAudioMessage;
import me.garsavio.chat.message.PostedTextMessage;
import me.garsavio.chat.message.ReceivedAttachmentMessage;
import me.garsavio.chat.message.ReceivedAudioMessage;
import me.garsavio.chat.message.ReceivedTextMessage;
import me.garsavio.chat.message.RewardMessage;
import me.garsavio.chat.message.ServiceCardMessage;
import me.garsavio.chat.message.ShareFileMessage;
import me.garsavio.chat.message.SystemTextMessage;
import me.garsavio.chat.message.TimeMessage;
import me.garsavio.chat.message.TopicCardMessage;
import me.garsavio.chatcommon.message.ChatMessage;
import me.garsavio.foundation.event.EventBus2;
import me.garsavio.qa.viewholder.AppointmentPostViewHolder;
import me.garsavio.qa.viewholder.CouponPostViewHolder;
import me.garsavio.qa.viewholder.DoctorAudioPostViewHolder;
import me.garsavio.qa.viewholder.DoctorImageViewHolder;
import me.garsavio.qa.viewholder.DoctorTextPostViewHolder;
import me.garsavio.qa.viewholder.LinkedTextViewHolder;
import me.garsavio.qa.viewholder.OpenTemplateViewHolder;
import me.garsavio.qa.viewholder.PatientAudioPostViewHolder;
import me.garsavio.qa.viewholder.PatientImagePostViewHolder;
import me.garsavio.qa.viewholder.PatientTextPostViewHolder;
import me.garsavio.qa.viewholder.RewardPostViewHolder;
import me.garsavio.qa.viewholder.SpecialServicePostViewHolder;
import me.garsavio.qa.viewholder.SystemTextPostViewHolder;
import me.garsavio.qa.viewholder.TimeStampPostViewHolder;
import me.garsavio.qa.viewholder.TopicPostViewHolder;
import me.garsavio.support.base.ViewHolderAdapter;

/**
 * The post list adapter
 * 
 */
public class PostListAdapter extends ViewHolderAdapter<ChatMessage> {

    /**
     * Kept as fields, unlike the other holders' parameter objects, so setIsShowUserPortrait can
     * change their flag after registration.
     */
    private PatientTextPostViewHolder.PatientTextPostParams textPostHolderParam;
    private PatientImagePostViewHolder.PatientImagePostParams imagePostHolderParam;
    private PatientAudioPostViewHolder.Param audioPostHolderParam;

    private boolean mIsShowUserPortrait = true;
    /**
     * Created once and never replaced: each patient parameter object holds this same reference.
     */
    private Problem mProblemDetail = new Problem();
    private boolean mNeedShowUserCard = false;
    /**
     * Filled by clearWithoutFailed and emptied by both clear methods, so a list got from
     * getFailedPosts changes on the next clear.
     */
    private ArrayList<ChatMessage> mFailedPosts = new ArrayList<ChatMessage>();
    private EventBus2 mEventBus;

    public PostListAdapter(Context context, EventBus2 eventBus, boolean shouldShowUserPortrait) {
        super(context);
        mEventBus = eventBus;
        mIsShowUserPortrait = shouldShowUserPortrait;
        // Registration happens in the constructor, so the three parameter fields are never null
        // afterwards.
        addViewHolders();
    }
    /**
     * Calls reset() before registering again; each call builds new parameter objects, and later
     * setIsShowUserPortrait calls update only these new ones.
     */
    public void addViewHolders() {
        this.reset();

        // patient text message
        this.textPostHolderParam = new PatientTextPostViewHolder.PatientTextPostParams(mIsShowUserPortrait, mEventBus, mProblemDetail);
        // The patient holder takes a parameter object built from the current portrait flag, event
        // bus and shared Problem; holders registered without one get no event bus.
        addViewHolder(ReceivedTextMessage.class, PatientTextPostViewHolder.class, this.textPostHolderParam);
        // doctor text message
        addViewHolder(PostedTextMessage.class, DoctorTextPostViewHolder.class, new DoctorTextPostViewHolder.Param(mEventBus));
        // system text
        addViewHolder(SystemTextMessage.class, SystemTextPostViewHolder.class);

        // patient image message
        this.imagePostHolderParam = new PatientImagePostViewHolder.PatientImagePostParams(mIsShowUserPortrait, mEventBus, mProblemDetail);
        addViewHolder(ReceivedAudioMessage.class, PatientImagePostViewHolder.class, this.imagePostHolderParam);
        // doctor image message
        addViewHolder(PostedAudioMessage.class, DoctorImageViewHolder.class, new DoctorImageViewHolder.Param(mEventBus));

        // patient audio message
        this.audioPostHolderParam = new PatientAudioPostViewHolder.Param(mIsShowUserPortrait, mEventBus, mProblemDetail);
        addViewHolder(ReceivedAttachmentMessage.class, PatientAudioPostViewHolder.class, this.audioPostHolderParam);
        // doctor audio message
        addViewHolder(PostedAttachmentMessage.class, DoctorAudioPostViewHolder.class, new DoctorAudioPostViewHolder.Param(mEventBus));

        // topic card message
        addViewHolder(TopicCardMessage.class, TopicPostViewHolder.class, new TopicPostViewHolder.TopicPostParams(mEventBus));
        // reward message
        addViewHolder(RewardMessage.class, RewardPostViewHolder.class, new RewardPostViewHolder.RewardPostParams(mEventBus));
        // special service message
        addViewHolder(ServiceCardMessage.class, SpecialServicePostViewHolder.class, new SpecialServicePostViewHolder.SpecialServicePostParams(mEventBus));
        // service message(appointment)
        addViewHolder(ShareFileMessage.class, AppointmentPostViewHolder.class);
        // coupon message
        addViewHolder(ContentMessage.class, CouponPostViewHolder.class);
        // time stamp message
        addViewHolder(TimeMessage.class, TimeStampPostViewHolder.class);
        // link card message
        addViewHolder(LinkTextMessage.class, LinkedTextViewHolder.class);
        // open template message
        addViewHolder(PlaceholderMessage.class, OpenTemplateViewHolder.class);
    }

    /**
     * The parameter objects copied the flag when they were built, so changing only the adapter
     * field would not reach the holders; each of the three is updated directly.
     */
    public void setIsShowUserPortrait(boolean shouldShow) {
        mIsShowUserPortrait = shouldShow;
        this.textPostHolderParam.isShowUserPortrait = shouldShow;
        this.imagePostHolderParam.isShowUserPortrait = shouldShow;
        this.audioPostHolderParam.isShowUserPortrait = shouldShow;
    }

    /**
     * set the problem detail
     * 
     * @param problemDetail the problem detail
     */
    public void setProblemDetail(Problem problemDetail) {
        // Updates the shared instance in place instead of assigning the field, so the patient
        // parameter objects, which hold this same reference, see the new details without being
        // rebuilt.
        mProblemDetail.init(problemDetail);
    }

    /**
     * set need show isShowUserCard flag
     * 
     * @param shouldShow show or hide user card
     */
    public void setNeedShowUserCard(boolean shouldShow) {
        mNeedShowUserCard = shouldShow;
    }

    /**
     * 获取数据列表中所有状态为运行中(postStatus == 1)的帖子
     */
    public ArrayList<ChatMessage> getRunningPosts() {
        // Returns a new list, so later changes to the adapter data do not alter it.
        ArrayList<ChatMessage> running = new ArrayList<ChatMessage>();
        for (ChatMessage post: getData()) {
            if (post.postStatus == 1) {
                running.add(post);
            }
        }
        return running;
    }

    /**
     * 将帖子数据列表中所有状态为运行中的帖子设置为失败(postStatus == 0)
     */
    public void setRunningPostToFailed() {
        // Changes the posts in place; for statuses [1, 2, 1] the data becomes [0, 2, 0], and the
        // next getRunningPosts call returns an empty list.
        for (ChatMessage post: getData()) {
            if (post.postStatus == 1) {
                post.postStatus = 0;
            }
        }
    }

    /**
     * we need to clear all the post,but we don't wish to remove the failed post
     */
    public void clearWithoutFailed() {
        // Emptied first so posts saved by an earlier call are not kept twice.
        mFailedPosts.clear();
        for (ChatMessage post: getData()) {
            if (post.postStatus == 0) {
                mFailedPosts.add(post);
            }
        }
        // The failed posts are removed from the data too; for statuses [1, 0, 2, 0] the data ends
        // empty and getFailedPosts holds the two status-0 posts for the caller to add back.
        super.clear();
    }

    /**
     * clear all the posts
     * 
     */
    public void clearAll() {
        mFailedPosts.clear();
        super.clear();
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public ArrayList<ChatMessage> getFailedPosts() {
        return mFailedPosts;
    }
}
