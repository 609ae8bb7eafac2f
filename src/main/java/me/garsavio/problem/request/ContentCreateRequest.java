/*
 * Posts a batch of chat messages to a problem as one new content entry. The constructor serializes
 * the messages immediately into a JSON array string stored in mPostContent. getPostData then sends
 * that string with a fixed doctor flag and an insist flag taken from force. The from value chooses
 * the endpoint, and parseResponseString reads content_id and text back into a ContentCreateResult.
 */
package me.garsavio.problem.request;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import me.garsavio.chatcommon.message.ChatMessage;
import me.garsavio.chat.message.BaseTextMessage;
import me.garsavio.chat.message.MediaMessage;
import me.garsavio.chat.message.TopicCardMessage;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.NetworkOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentCreateRequest extends NetworkOperation {
    private String mProblemId;
    private boolean mForce;
    protected String mPostContent;
    private int mFrom;

    /**
     * This form leaves mFrom at 0, so it always posts to the general problem endpoint.
     */
    public ContentCreateRequest(String problemId, ArrayList<ChatMessage> messages, boolean force, OperationCallback callback) {
        super(callback);
        this.mProblemId = problemId;
        this.mForce = force;
        this.mPostContent = generatePostContent(messages);
    }

    public ContentCreateRequest(String problemId,int from, ArrayList<ChatMessage> messages, boolean force, OperationCallback callback) {
        super(callback);
        this.mProblemId = problemId;
        this.mForce = force;
        this.mPostContent = generatePostContent(messages);
        mFrom = from;
    }

    /**
     * Each message becomes one JSON object chosen by its content type. Text and topic entries are
     * always written; audio and image only when their media URI is non-empty; all other types are
     * skipped. The casts assume each content type is carried by the matching class, and a mismatch
     * throws ClassCastException, which is not caught here. An empty list gives "[]", and a
     * JSONException gives "".
     */
    public static String generatePostContent(ArrayList<ChatMessage> messages) {
        String content = "";
        try {
            JSONArray json = new JSONArray();

            // content types: 49 text, 119 audio, 67 image, 552 topic
            for (ChatMessage message : messages) {
                JSONObject obj = new JSONObject();
                if (message.getContentType() == 49) {
                    obj.put("type", "text");
                    obj.put("text", ((BaseTextMessage) message).getContent());
                } else if (message.getContentType() == 119 && !TextUtils.isEmpty(((MediaMessage) message).getMediaURI())) {
                    obj.put("type", "audio");
                    obj.put("file", ((MediaMessage) message).getMediaURI());
                } else if (message.getContentType() == 67 && !TextUtils.isEmpty(((MediaMessage) message).getMediaURI())) {
                    obj.put("type", "image");
                    obj.put("file", ((MediaMessage) message).getMediaURI());
                    // Only images carry a tag, taken from the message content; ChatPostFactory
                    // reads it back under the same "tag" key.
                    obj.put("tag", ((MediaMessage) message).getContent());
                } else if (message.getContentType() == 552) {
                    obj.put("type", "topic");
                    obj.put("topic_id", ((TopicCardMessage) message).getTopicID());
                    obj.put("title", ((TopicCardMessage) message).getTitle());
                    obj.put("digest", ((TopicCardMessage) message).getDigest());
                } else {
                    // Skipping keeps empty objects out of the array.
                    continue;
                }
                json.put(obj);
            }
            // The array is serialized through the NBS instrumentation helper.
            content = json instanceof JSONArray ? NBSJSONArrayInstrumentation.toString(json) : json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String buildUrlQuery() {
        // 6: hospital guide problem
        if (mFrom == 6) {
            // Example: from 6 with problem "42" gives
            // /clinic/v4/hospital_guide/42/content/doctor_create/. Any other from value gives
            // /api/problem/42/content/creation/.
            return String.format("/clinic/v4/hospital_guide/%s/content/doctor_create/", mProblemId);
        }
        return String.format("/api/problem/%s/content/creation/", mProblemId);
    }

    @Override
    protected OperationResult parseResponseString(Context context, String data) {
        OperationResult response = null;
        try {
            ContentCreateResult result = new ContentCreateResult();
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(data);
            // Both keys are required. If either is missing, the JSONException is caught and null
            // is returned instead of a result.
            result.mContentId = jsonObject.getString("content_id");
            result.mText = jsonObject.getString("text");
            response = new OperationResult(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    public String[] getPostData() {
        // Alternating key/value pairs; force true sends insist=1 and false sends insist=0.
        return new String[]{"doctor", "1", "content", mPostContent, "insist", mForce ? "1" : "0"};
    }

    public static class ContentCreateResult {
        public String mContentId;
        public String mText;
    }
}
