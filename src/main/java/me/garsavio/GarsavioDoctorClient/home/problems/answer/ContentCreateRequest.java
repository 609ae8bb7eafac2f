/*
 * Posts a doctor's reply to a problem. The constructor turns the chat messages into a JSON array
 * string once. The network base class then asks this object for the URL, method and form fields,
 * and hands the server's reply to parseResponseString. That reply carries a content id and text,
 * which come back wrapped in a ContentResult.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.answer;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.Iterator;

import me.garsavio.chatcommon.message.ChatMessage;
import me.garsavio.chat.message.MediaMessage;
import me.garsavio.chat.message.BaseTextMessage;
import me.garsavio.chat.message.TopicCardMessage;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.NetworkOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentCreateRequest
        extends NetworkOperation {
    /**
     * Holds the JSON array serialized in the constructor, or "" if serialization threw.
     */
    protected String mPostContent;
    /**
     * Sent as the "insist" field: "1" when true, "0" otherwise.
     */
    private boolean mForce;
    /**
     * Only the value 6 switches buildUrlQuery to the hospital guide path. The four-argument
     * constructor leaves this at 0, so requests built with it always use the problem path.
     */
    private int mFrom;
    private String mProblemId;

    /**
     * The messages are serialized here, so later changes to the list do not change what is posted.
     */
    public ContentCreateRequest(String problemId, int from, ArrayList<ChatMessage> messages, boolean force, NetworkOperation.OperationCallback callback) {
        super(callback);
        this.mProblemId = problemId;
        this.mForce = force;
        this.mPostContent = generatePostContent(messages);
        this.mFrom = from;
    }

    public ContentCreateRequest(String problemId, ArrayList<ChatMessage> messages, boolean force, NetworkOperation.OperationCallback callback) {
        super(callback);
        this.mProblemId = problemId;
        this.mForce = force;
        this.mPostContent = generatePostContent(messages);
    }

    /**
     * Maps each message to a JSON object by its content type and skips any type it does not match,
     * so a list with no matching messages gives "[]". For example, a text message "hi" followed by
     * an audio message with an empty media URI gives [{"type":"text","text":"hi"}]. A
     * JSONException makes it return "".
     */
    public static String generatePostContent(ArrayList<ChatMessage> messages) {
        try {
            JSONArray array = new JSONArray();
            Iterator iterator = messages.iterator();
            while (iterator.hasNext()) {
                ChatMessage message = (ChatMessage) iterator.next();
                JSONObject object = new JSONObject();
                // Audio (119) and image (67) entries are added only when the media URI is
                // non-empty. Text (49) and topic (552) entries are added without any such check.
                if (message.getContentType() == 49) {
                    object.put("type", "text");
                    object.put("text", ((BaseTextMessage) message).getContent());
                    array.put(object);
                } else if ((message.getContentType() == 119) && (!TextUtils.isEmpty(((MediaMessage) message).getMediaURI()))) {
                    object.put("type", "audio");
                    object.put("file", ((MediaMessage) message).getMediaURI());
                    array.put(object);
                } else if ((message.getContentType() == 67) && (!TextUtils.isEmpty(((MediaMessage) message).getMediaURI()))) {
                    object.put("type", "image");
                    object.put("file", ((MediaMessage) message).getMediaURI());
                    // Image entries also carry the message content under "tag".
                    object.put("tag", ((MediaMessage) message).getContent());
                    array.put(object);
                } else if (message.getContentType() == 552) {
                    object.put("type", "topic");
                    object.put("topic_id", ((TopicCardMessage) message).getTopicID());
                    object.put("title", ((TopicCardMessage) message).getTitle());
                    object.put("digest", ((TopicCardMessage) message).getDigest());
                    array.put(object);
                }
            }
            if ((array instanceof JSONArray)) {
                return NBSJSONArrayInstrumentation.toString(array);
            }
            return array.toString();
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return "";
    }

    @Override
    public String buildUrlQuery() {
        // For example, problem id "123" with mFrom 6 gives
        // "/clinic/v4/hospital_guide/123/content/doctor_create/". Any other mFrom gives
        // "/api/problem/123/content/creation/".
        if (this.mFrom == 6) {
            return String.format("/clinic/v4/hospital_guide/%s/content/doctor_create/", this.mProblemId);
        }
        return String.format("/api/problem/%s/content/creation/", this.mProblemId);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String[] getPostData() {
        // Form fields are flat key/value pairs, and "doctor" is always "1".
        return new String[]{"doctor", "1", "content", this.mPostContent, "insist", this.mForce ? "1" : "0"};
    }

    @Override
    protected NetworkOperation.OperationResult parseResponseString(Context context, String response) {
        // Returns null when the response is not a JSON object or lacks "content_id" or "text",
        // because getString throws for a missing key.
        NetworkOperation.OperationResult result = null;
        try {
            ContentCreateRequest.ContentResult contentResult = new ContentCreateRequest.ContentResult();
            JSONObject object = NBSJSONObjectInstrumentation.init(response);
            contentResult.mContentId = object.getString("content_id");
            contentResult.mText = object.getString("text");
            return new NetworkOperation.OperationResult(contentResult);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return result;
    }

    public static class ContentResult {
        public String mContentId;
        public String mText;
    }
}
