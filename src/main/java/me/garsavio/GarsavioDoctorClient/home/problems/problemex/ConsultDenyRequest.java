/*
 * Builds a consult-denial post for a problem by reusing the content-create request with an empty
 * message list, then replacing its post body with a small JSON object that carries the denial
 * text.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioDoctorClient.home.problems.answer.ContentCreateRequest;
import me.garsavio.chatcommon.message.ChatMessage;
import me.garsavio.support.network.NetworkOperation;

/**
 * Sends {"type":"deny","text":text} as the post body. The parent gets an empty message list and
 * false.
 */
public class ConsultDenyRequest extends ContentCreateRequest
{
    public ConsultDenyRequest(final String problemId, final String text, final NetworkOperation.OperationCallback operationCallback) {
        // Super must run first, so the JSON body is assigned only after the parent has finished
        // its own setup.
        super(problemId, new ArrayList<ChatMessage>(), false, operationCallback);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "deny");
            jsonObject.put("text", text);
        }
        catch (JSONException ex) {
            // A JSONException is only printed, and construction goes on with whichever keys were
            // put before it.
            ex.printStackTrace();
        }
        String postContent;
        if (!(jsonObject instanceof JSONObject)) {
            postContent = jsonObject.toString();
        }
        else {
            postContent = NBSJSONObjectInstrumentation.toString(jsonObject);
        }
        this.mPostContent = postContent;
    }
}
