/*
 * Parsed page of chat messages, plus room state such as the forbid-speech flag, the total count
 * and the shared slide position. Both init methods prepare the parsed messages before returning
 * the same list: each marks every message Received and gives it a fresh random objectId.
 */
package me.garsavio.chat.member;

import java.util.ArrayList;

import me.garsavio.doctorgroup2.ImageItem;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.support.utils.RandomUtils;

public class ChatMessageListResult extends JsonModel {

	@JsonField(key = "message_list")
	public ArrayList<ChatMessage> mMessageList;

	@JsonField(key = "no_words")
	public boolean mForbidSpeek;

	/**
	 * Sets isComing only when a message carries a user id, comparing it to userId while ignoring
	 * case. Messages without a user id keep isComingFlag false, so ChatMessage.isComing() works
	 * out the answer later. mMessageList must not be null.
	 */
	public ArrayList<ChatMessage> initAndGetAllMessage(String userId) {
		for (ChatMessage message : mMessageList) {
			message.status = ChatMessage.ChatMessageStatus.Received;
			if(message.mUserInfo != null && message.mUserInfo.mUserID != null) {
				message.isComing = !message.mUserInfo.mUserID.equalsIgnoreCase(userId);
				message.isComingFlag = true;
			}

			message.objectId = RandomUtils.uuid();
		}
		return mMessageList;
	}

	/**
	 * Marks every message as incoming, whoever sent it.
	 */
	public ArrayList<ChatMessage> initAndGetAllMessageForShow() {
		for(ChatMessage message : mMessageList) {
			message.status = ChatMessage.ChatMessageStatus.Received;
			message.isComing = true;
			message.isComingFlag = true;

			message.objectId = RandomUtils.uuid();
		}
		return mMessageList;
	}

	/**
	 * Declares -1 as the default value for activity_id.
	 */
	@JsonField(key = "activity_id", defValue = "-1")
	public int mActivityId;

	@JsonField(key = "total_count")
	public int mTotalCnt;

	// ppt相关
	@JsonField(key = "slide_list")
	public ArrayList<ImageItem> mSlideList;
	@JsonField(key = "slide_userid")
	public String mSlideUserId;
	@JsonField(key = "slide_index")
	public int mSlideIndex;
	@JsonField(key = "slide_scrolled")
	public boolean mSlideScrolled;
}
