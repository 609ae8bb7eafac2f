/*
 * Parses one first-level content group from JSON into its creation time, id and a list of
 * second-level chat messages. parseFromJSON maps the group's type letter to a numeric message
 * type. It then parses the content string as a JSON array and hands each object, with that type,
 * to ChatPostFactory. A group with an unknown type or malformed JSON comes back as null, never
 * partly filled.
 */
package me.garsavio.problem;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;

import me.garsavio.chatcommon.message.ChatMessage;
import me.garsavio.problem.request.ChatPostFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//第一层id和内容包括两层结构
public class ProblemContentGroup {
	private Date mCreatedTime;
	private String mID;
	private LinkedList<ChatMessage> mSecondLevelContentList;

	public Date getCreatedTime() {
		return mCreatedTime;
	}
	
	public LinkedList<ChatMessage> getSecondLevelContentList() {
		return mSecondLevelContentList;
	}
	
	public String getId() {
		return mID;
	}
	
	public ProblemContentGroup() {
		
	}
	
	/**
	 * Copies the time and id and builds a new list holding the same message objects, so adding to
	 * or removing from the copy leaves the source list untouched. The source list must be
	 * non-null, as parseFromJSON sets it.
	 */
	public ProblemContentGroup(ProblemContentGroup g) {
		mCreatedTime = g.mCreatedTime;
		mID = g.mID;
		
		mSecondLevelContentList = new LinkedList<ChatMessage>();
		mSecondLevelContentList.addAll(g.mSecondLevelContentList);
	}
	
	public static ProblemContentGroup parseFromJSON(JSONObject jsonObj) {
		ProblemContentGroup content = new ProblemContentGroup();
		try {
			// Reads created_time_ms as milliseconds since the epoch; a missing or non-numeric
			// value throws JSONException, and the whole group becomes null.
			content.mCreatedTime = new Date(jsonObj.getLong("created_time_ms"));
			content.mID = jsonObj.getString("id");
			
			content.mSecondLevelContentList = new LinkedList<ChatMessage>();
			// message type code handed on to every second-level item
			int contentGroupType;
			
			// Only p, d and s are accepted, each mapped to a fixed code such as 67 for d; any
			// other letter returns null before the content is read.
			String contentGroupTypeString = jsonObj.getString("type");
			if (contentGroupTypeString.equals("p")) {
				contentGroupType = 49;
			} else if (contentGroupTypeString.equals("d")) {
				contentGroupType = 67;
			} else if (contentGroupTypeString.equals("s")) {
				contentGroupType = 83;
			} else {
				return null;
			}
			
			// The content key holds a JSON array encoded as a string, which is parsed separately
			// below.
			String secondLevelContentString = jsonObj.getString("content");
			ArrayList<ChatMessage> messages = parseSecondLevelContent(secondLevelContentString, contentGroupType);
			if (messages != null && messages.size() > 0) {
				content.mSecondLevelContentList.addAll(messages);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			content = null;
		}

		return content;
	}
	
	/**
	 * Parses the string into a JSONArray and lets JSONException reach parseFromJSON. It keeps each
	 * message ChatPostFactory returns, in array order, and skips null results; entries that are
	 * not objects reach the factory as null. For example, an array of three items where the
	 * factory rejects one yields two messages.
	 */
	private static ArrayList<ChatMessage> parseSecondLevelContent(String content, int contentGroupType) throws JSONException {
		ArrayList<ChatMessage> secondLevelContentList = new ArrayList<ChatMessage>();
		JSONArray jsonArray = NBSJSONArrayInstrumentation.init(content);
		
		for (int index = 0; index < jsonArray.length(); index++) {
			JSONObject jsonObj = jsonArray.optJSONObject(index);							
			ChatMessage message = ChatPostFactory.parseFromJSON(jsonObj, contentGroupType);
			if (message != null) {
				secondLevelContentList.add(message);
			}
		}
		return secondLevelContentList;
	}
}
